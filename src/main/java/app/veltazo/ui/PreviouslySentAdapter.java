/*
 * Lists a lead's previously sent attachments in a RecyclerView, one row per attachment. Each bound
 * row shows the send date as a relative date and a pluralised count of that attachment's
 * documents. Tapping a row passes the lead and that send date to the LeadEditView callbacks to
 * schedule a follow-up.
 */
package app.veltazo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.data.DateTimeUtils;

import model.Attachment;

import app.lead.ui.LeadEditView;

import app.model2.Lead;

import com.zenlavo.zenrazo.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import org.joda.time.DateTime;

public final class PreviouslySentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final Lead lead;
    public final List<Attachment> sentItems;
    public final LeadEditView callbacks;

    public PreviouslySentAdapter(Context context, Lead lead, List<Attachment> sentItems, LeadEditView callbacks) {
        this.context = context;
        this.lead = lead;
        this.sentItems = sentItems;
        this.callbacks = callbacks;
    }

    @NotNull
    @Override
    public PreviouslySentViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.veltazo_previously_sent_list_item, parent, false);
        return new PreviouslySentViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {

        // Holders of any other type are left unbound. onCreateViewHolder here only ever creates
        // PreviouslySentViewHolder.
        if (holder instanceof PreviouslySentViewHolder) {
            PreviouslySentViewHolder _holder = (PreviouslySentViewHolder) holder;
            // The listener captures the position from bind time, so a tap reports the attachment
            // that row was bound to.
            _holder.getContainer().setOnClickListener(view -> onItemClicked(position, view));
            _holder.getDateText().setText(DateTimeUtils.formatSentRelativeDate(new DateTime(sentItems.get(position).getSentDate()), context));
            // The document count is passed twice: once to choose the plural form and once as the
            // format argument. For example, a count of 1 selects the singular string.
            _holder.getCountText().setText(context.getResources().getQuantityString(R.plurals.elitPreviouslySentCount, sentItems.get(position).getDocuments().size(), sentItems.get(position).getDocuments().size()));
        }
    }

    @Override

    public int getItemCount() {
        return sentItems.size();
    }

    private void onItemClicked(int position, View view) {
        // The send date goes to the callback unchanged, together with the adapter's own lead.
        callbacks.scheduleFollowUp(this.lead, sentItems.get(position).getSentDate());
    }

}
