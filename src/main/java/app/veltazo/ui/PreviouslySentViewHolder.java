/*
 * Finds the container, date and count views of one earlier send once per row. The getters hand
 * them out, so each bind skips the lookups.
 */
package app.veltazo.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.zenrazo.R;

/**
 * One earlier send of a lead: when it was sent and how many documents it held.
 */
public final class PreviouslySentViewHolder extends RecyclerView.ViewHolder {

    private final View container;
    private final TextView dateText;
    private final TextView countText;

    public PreviouslySentViewHolder(View itemView) {
        super(itemView);
        // The container is a child found by its id, not itemView itself, so a listener or
        // visibility set on it covers only that child.
        container = itemView.findViewById(R.id.previously_sent_container);
        dateText = itemView.findViewById(R.id.previously_sent_date);
        countText = itemView.findViewById(R.id.previously_sent_count);
    }

    public View getContainer() {
        return container;
    }

    public TextView getDateText() {
        return dateText;
    }

    public TextView getCountText() {
        return countText;
    }
}
