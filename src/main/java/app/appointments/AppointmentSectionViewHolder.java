/*
 * Row holder for a section header. It finds its TextView once, at construction, and keeps it for
 * binding.
 */
package app.appointments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.zenrazo.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Displays a section header
 */
public final class AppointmentSectionViewHolder extends RecyclerView.ViewHolder {
    public final TextView sectionText;

    public AppointmentSectionViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        View sectionView = itemView.findViewById(R.id.appointment_detail_section_text);
        // Fails immediately with a Kotlin null check if the inflated layout lacks the section text
        // view, rather than failing later during binding.
        Intrinsics.checkNotNullExpressionValue(sectionView, "itemView.findViewById(R.\u2026ment_detail_section_text)");
        this.sectionText = (TextView) sectionView;
    }

    public final TextView getSectionText() {
        return this.sectionText;
    }
}
