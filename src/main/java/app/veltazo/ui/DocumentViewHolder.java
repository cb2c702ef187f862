/*
 * Looks up a document row's name, address and checkbox views once, when the row is created, so
 * each later bind reuses them instead of searching the row again.
 */
package app.veltazo.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.zenrazo.R;

/**
 * A document row: its name, its address and the box that picks it.
 */
public final class DocumentViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameView;
    public final TextView urlView;
    public final CheckBox checkBox;

    public DocumentViewHolder(View itemView) {
        super(itemView);
        // A row layout that lacks any of these ids leaves that field null.
        nameView = itemView.findViewById(R.id.elit_document_name);
        urlView = itemView.findViewById(R.id.elit_document_url);
        checkBox = itemView.findViewById(R.id.elit_document_checkbox);
    }
}
