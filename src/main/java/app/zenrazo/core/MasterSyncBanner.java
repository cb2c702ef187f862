/*
 * Builds and shows a banner that is visible while the system-wide automatic sync setting is off.
 * The label starts with a bold link that, when tapped, turns master sync on, reports this to the
 * app's analytics tracker and runs updateVisibility to hide the banner; the remaining text gets
 * its own style. refresh reapplies the prebuilt text and recomputes visibility, and each time sync
 * is found off a disabled event with the label text goes to the tracker.
 */
package app.zenrazo.core;

import android.content.ContentResolver;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import analytics.DialogListener;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.R;

public class MasterSyncBanner
{
	public final View                view;
	public final TextView            statusLabel;
	public final Spannable           text;

	public MasterSyncBanner(View view)
	{
		this.view = view;
		Context context = view.getContext();
		text = buildLabel(context);
		statusLabel = view.findViewById(R.id.masterSyncStatusLabel);
		// The ClickableSpan only receives taps when the label uses LinkMovementMethod.
		statusLabel.setMovementMethod(new LinkMovementMethod());
		statusLabel.setText(text);
	}

	public final Spannable buildLabel(Context context)
	{
		SpannableStringBuilder text = new SpannableStringBuilder(context.getString(R.string.enableMasterSyncLink));

		// linkEnd marks where the link text stops, so the first two spans cover only the link and
		// the last covers the appended rest.
		int linkEnd = text.length();

		ClickableSpan openSystemSettings = new ClickableSpan()
		{
			@Override
			public void onClick(View widget)
			{
				ContentResolver.setMasterSyncAutomatically(true);
				CalroNiaApp.getInstance().getMixpanelTracker().onSyncEnabled(DialogListener.SyncType.MASTER_SYNC);
				updateVisibility();
			}
		};

		text.setSpan(openSystemSettings, 0, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		text.setSpan(new TextAppearanceSpan(context, R.style.LeadRetrieval_SmallText_Inverse_Bold), 0, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		text.append(" ");
		text.append(context.getString(R.string.enableMasterSyncRest));

		text.setSpan(new TextAppearanceSpan(context, R.style.LeadRetrieval_SmallText_Inverse), linkEnd, text.length(),
		                   Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return text;
	}

	public void refresh()
	{
		statusLabel.setText(text);
		updateVisibility();
	}

	public final void updateVisibility()
	{
		view.setVisibility(ContentResolver.getMasterSyncAutomatically() ? View.GONE : View.VISIBLE);

		if (!ContentResolver.getMasterSyncAutomatically())
		{
			// Each call made while sync is off sends another disabled event, so repeated refresh
			// calls report repeatedly.
			CalroNiaApp.getInstance().getMixpanelTracker().onSyncDisabled(DialogListener.SyncType.MASTER_SYNC, text != null ? text.toString() : null);
		}
	}
}
