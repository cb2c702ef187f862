/*
 * Tells the user that an attendee's check-in is pending and offers two buttons that report back to
 * the host view. newInstance packs the reference hash, appointment id and names into arguments.
 * onCreateView restores the first two into fields and formats the names into the message. The
 * cancel button asks the host for a scan, and the scan button reports the stored reference hash
 * and appointment id as a selected attendee. Scanning is not allowed here, and a discovered tag
 * disables both buttons until onStart enables them again.
 */
package app.appointments;

import android.content.Context;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenlavo.zenrazo.R;

import java.util.Locale;

import app.zenrazo.core.BannerConfig;
import app.zenrazo.core.BaseScanFragment;

/**
 * Shows a check-in pending message for an attendee, with cancel and scan actions
 */
public class CheckInPendingFragment extends BaseScanFragment<AttendeeActionsView> {

    /**
     * Filled from the arguments in onCreateView and read when the scan button is tapped. Stays
     * null if there are no arguments.
     */
    public String referenceIdHash;
    public String appointmentId;
    public Button cancelButton;
    public Button scanButton;

    private void onCancelClicked(View v) {
        callback.onScanRequested();
    }

    private void onScanClicked(View v) {
        callback.onAttendeeSelected(referenceIdHash, appointmentId);
    }

    public static CheckInPendingFragment newInstance(String referenceIdHash, String firstName, String lastName, String appointmentId) {
        CheckInPendingFragment fragment = new CheckInPendingFragment();
        Bundle bundle = new Bundle();
        // These keys must match onCreateView. The names are used only for the message and are not
        // kept in fields.
        bundle.putString("CheckInPendingAttendeeFragment.ReferenceIdHash", referenceIdHash);
        bundle.putString("CheckInPendingAttendeeFragment.AppointmentId", appointmentId);
        bundle.putString("CheckInPendingAttendeeFragment.FirstName", firstName);
        bundle.putString("CheckInPendingAttendeeFragment.LastName", lastName);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public boolean canScan() {
        return false;
    }

    @Override
    public void onTagDiscovered(Tag tag) {
        // The null checks cover a tag arriving before the view, and therefore the buttons, exist.
        if (cancelButton != null) {
            cancelButton.setEnabled(false);
        }
        if (scanButton != null) {
            scanButton.setEnabled(false);
        }
        super.onTagDiscovered(tag);
    }

    @Override
    public BannerConfig getToolbarConfig() {
        return new BannerConfig(true, getResources().getString(R.string.attention), null, false, false);
    }

    @Override
    public void onAttach(Context context) {
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_checkin_pending_attendee, container, false);

        String firstName = null;
        String lastName = null;

        Bundle arguments = getArguments();
        if (arguments != null) {
            referenceIdHash = arguments.getString("CheckInPendingAttendeeFragment.ReferenceIdHash", null);
            appointmentId = arguments.getString("CheckInPendingAttendeeFragment.AppointmentId", null);
            firstName = arguments.getString("CheckInPendingAttendeeFragment.FirstName", null);
            lastName = arguments.getString("CheckInPendingAttendeeFragment.LastName", null);
        }

        cancelButton = rootView.findViewById(R.id.cancelButton);
        scanButton = rootView.findViewById(R.id.scanButton);
        cancelButton.setOnClickListener((v) -> { onCancelClicked(v); });
        scanButton.setOnClickListener((v) -> { onScanClicked(v); });

        // The message resource is formatted with Locale.US, taking the first and last name as
        // arguments. A missing name is passed in as null.
        String message = String.format(Locale.US, getContext().getResources().getString(R.string.checkInPendingMessage), firstName, lastName);
        ((TextView) rootView.findViewById(R.id.pendingMessage)).setText(message);

        return rootView;
    }

    @Override
    public void onStart() {
        cancelButton.setEnabled(true);
        scanButton.setEnabled(true);
        super.onStart();
    }
}
