/*
 * Caches the views of one lead list row, so that binding code can reach each of them through a
 * getter without searching the layout again.
 */
package app.lead.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.zenrazo.R;

import app.model2.Lead;

public final class LeadViewHolder extends RecyclerView.ViewHolder {

  private final TextView nameLabel;
  private final TextView titleCompanyLabel;
  private final TextView scanDateLabel;
  private final TextView scanStatusLabel;
  private final TextView addressLabel;
  private final TextView checkedInChip;
  private final TextView qualifiedChip;
  private final TextView literatureChip;
  private final View contentView;
  private final Button qualifyButton;
  private final ImageView warningIcon;

  /**
   * The lead bound to this row. It is null until setLead is called and is replaced each time the
   * holder is reused.
   */
  private Lead lead;

  /**
   * Looks up each child view once by id and casts it to its widget type. A layout whose view under
   * one of these ids has a different type throws ClassCastException here. A missing id leaves that
   * field null.
   */
  public LeadViewHolder(View view) {
    super(view);

    View nameView = view.findViewById(R.id.leadNameLabel);
    nameLabel = (TextView)nameView;

    View titleView = view.findViewById(R.id.leadTitleAndCompanyLabel);
    titleCompanyLabel = (TextView)titleView;

    View addressView = view.findViewById(R.id.leadAddressLabel);
    addressLabel = (TextView)addressView;

    View statusView = view.findViewById(R.id.leadScanStatus);
    scanStatusLabel = (TextView)statusView;

    View checkedInView = view.findViewById(R.id.checkedInChip);
    checkedInChip = (TextView)checkedInView;

    View scanDateView = view.findViewById(R.id.leadScanDateLabel);
    scanDateLabel = (TextView)scanDateView;

    View contentView = view.findViewById(R.id.leadListContentItem);
    this.contentView = contentView;

    View qualifiedView = view.findViewById(R.id.qualifiedChip);
    qualifiedChip = (TextView)qualifiedView;

    // The literature chip is found under the veltazoChip id.
    View literatureView = view.findViewById(R.id.veltazoChip);
    literatureChip = (TextView)literatureView;

    View buttonView = view.findViewById(R.id.lead_qualify_button);
    qualifyButton = (Button)buttonView;

    // The warning icon comes from the transcriptionFailedWarning view in the row layout.
    View warningView = view.findViewById(R.id.transcriptionFailedWarning);
    warningIcon = (ImageView)warningView;
  }

  public final Lead getLead() { return lead; }

  public final void setLead(Lead lead) { this.lead = lead; }

  public final TextView getNameLabel() { return nameLabel; }

  public final TextView getTitleCompanyLabel() { return titleCompanyLabel; }

  public final TextView getAddressLabel() { return addressLabel; }

  public final TextView getScanStatusLabel() { return scanStatusLabel; }

  public final TextView getCheckedInChip() { return checkedInChip; }

  public final TextView getScanDateLabel() { return scanDateLabel; }

  public final View getContentView() { return contentView; }

  public final TextView getQualifiedChip() { return qualifiedChip; }

  public final TextView getLiteratureChip() { return literatureChip; }

  public final Button getQualifyButton() { return qualifyButton; }

  public final ImageView getWarningIcon() { return warningIcon; }

}
