/*
 * A RecyclerView holder that only wraps the given item view and keeps no state of its own.
 */
package app.lead.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LeadFieldViewHolder extends RecyclerView.ViewHolder
{
	public LeadFieldViewHolder(View itemView)
	{
		super(itemView);
	}
}
