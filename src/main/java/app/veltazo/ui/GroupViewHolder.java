/*
 * Looks up a group header's title and toggle views once per row and keeps the Context it is given,
 * for binding code that needs resources as well as the views.
 */
package app.veltazo.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.zenrazo.R;

/**
 * A document group's header row: its name and the select-all / deselect-all toggle.
 */
public final class GroupViewHolder extends RecyclerView.ViewHolder {

    public final Context context;
    public final TextView titleView;
    public final TextView selectToggle;

    public GroupViewHolder(View itemView, Context context) {
        super(itemView);
        // Stored exactly as passed; the holder does not take it from itemView.
        this.context = context;
        titleView = itemView.findViewById(R.id.elit_group_title);
        selectToggle = itemView.findViewById(R.id.elit_group_select_toggle);
    }
}
