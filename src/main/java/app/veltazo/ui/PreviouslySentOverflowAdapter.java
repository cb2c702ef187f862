/*
 * Shows a list of DocumentItem entries, each row holding the item's display name and its type
 * value. The list starts out null and is supplied later through setItems; until then the adapter
 * reports zero rows.
 */
package app.veltazo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.documents.DocumentItem;

import com.zenlavo.zenrazo.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PreviouslySentOverflowAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public List<DocumentItem> items;

    public PreviouslySentOverflowAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @NotNull
    @Override
    public PreviouslySentOverflowViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.veltazo_previously_sent_overflow_list_item, parent, false);
        return new PreviouslySentOverflowViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PreviouslySentOverflowViewHolder) {
            PreviouslySentOverflowViewHolder _holder = (PreviouslySentOverflowViewHolder) holder;
            TextView titleView = _holder.getTitleView();
            // A null list or a null entry sets null text, so the row is cleared rather than
            // skipped.
            titleView.setText(items != null && items.get(position) != null ? items.get(position).getDisplayName() : null);
            TextView detailView = _holder.getDetailView();
            // The detail text also needs a non-null type; otherwise it is set to null.
            detailView.setText(items != null && items.get(position) != null && items.get(position).getType() != null
                    ? items.get(position).getType().getValue() : null);
        }
    }

    public void setItems(List<DocumentItem> items) {
        // Replaces the list only when none is set or the new one differs by equals. An equal list
        // keeps the existing reference.
        if (this.items == null || !Intrinsics.areEqual(items, this.items))
            this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which keeps onBindViewHolder from being called before
        // setItems.
        return items == null ? 0 : items.size();
    }
}
