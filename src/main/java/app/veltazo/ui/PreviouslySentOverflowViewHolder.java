/*
 * Finds a sent document's title and type views once per row. The fields are private and exposed
 * only through getters, so binding code can read them but cannot reassign them.
 */
package app.veltazo.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.zenrazo.R;

/**
 * One document of an earlier send: its title and its type.
 */
public final class PreviouslySentOverflowViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleView;
    private final TextView detailView;

    public PreviouslySentOverflowViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.previously_sent_document_title);
        detailView = itemView.findViewById(R.id.previously_sent_document_type);
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Returns the view with the previously_sent_document_type id.
     */
    public TextView getDetailView() {
        return detailView;
    }
}
