/*
 * Plain RecyclerView holder that wraps an inflated item view and adds no fields or binding logic
 * of its own.
 */
package app.veltazo.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(@NotNull View inflate) {
        super(inflate);
        Intrinsics.checkNotNullParameter(inflate, "inflate");
    }
}
