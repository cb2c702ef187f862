/*
 * Shows a dialog saying fields are missing and offers two choices: save the lead anyway, or go
 * back to editing. Both button handlers act on the LeadFormViewModel passed to setViewModel.
 * Without a view model, save does nothing and edit only dismisses the dialog.
 */
package app.lead.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zenlavo.zenrazo.R;

import app.model2.Lead;

public final class MissingFieldsDialogFragment extends DialogFragment
{
	public LeadFormViewModel viewModel;

	public void setViewModel(LeadFormViewModel leadFieldListViewModel)
	{
		viewModel = leadFieldListViewModel;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Activity activity = getActivity();
		if (activity == null)
		{
			// The dialog is built from the attached activity, so creating it while the fragment is
			// detached fails here.
			throw new RuntimeException("Activity must not be null");
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogStyle);
		builder.setMessage(activity.getString(R.string.missingFieldsDialogMsg))
				.setPositiveButton(activity.getString(R.string.saveLead),
						(dialog, which) -> onSaveClicked(this, dialog, which))
				.setNegativeButton(activity.getString(R.string.editLead),
						(dialog, which) ->  onEditClicked(this, dialog, which));

		AlertDialog alertDialog = builder.create();
		return alertDialog;
	}

	public static final void onSaveClicked(MissingFieldsDialogFragment fragment, DialogInterface dialogInterface, int i)
	{
		LeadFormViewModel leadFormViewModel = fragment.viewModel;
		Lead lead;
		// Nothing happens if the form holds no lead yet.
		if (leadFormViewModel != null && (lead = leadFormViewModel.getLeadLiveData().getValue()) != null)
		{
			// Editable forms go through updateInitialLead; otherwise the lead is saved with the
			// flag set to true.
			if (fragment.viewModel.isEditable())
			{
				fragment.viewModel.updateInitialLead(lead);
			}
			else
			{
				fragment.viewModel.saveLead(lead, true);
			}
		}
	}

	public static final void onEditClicked(MissingFieldsDialogFragment fragment, DialogInterface dialogInterface, int i)
	{
		if (fragment.viewModel != null)
		{
			// Save is turned off before the dialog closes.
			fragment.viewModel.getSaveEnabledLiveData().setValue(false);
		}
		dialogInterface.dismiss();
	}
}
