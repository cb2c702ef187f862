/*
 * Shows an attendee's name, company, title, email and phone; tapping the email or phone opens a
 * mail or dial app. newInstance passes name, company, title and a reference id as arguments.
 * onCreateView reads them and asks the host's LeadScanner to resolve the reference id. The result
 * listener then calls bindDetails, either with the scanned lead's data or with the argument values
 * and no contact details. Scanning is allowed on this screen. A discovered tag disables the
 * contact links until onStart enables the visible ones again.
 */
package app.appointments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.nfc.Tag;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlavo.zenrazo.R;

import app.zenrazo.core.BannerConfig;
import app.zenrazo.core.BaseScanFragment;
import app.zenrazo.core.ScanResult;

import app.calronia.ScanResultListener;

import app.model2.Lead;

public class AttendeeDetailsFragment extends BaseScanFragment<AppointmentListPresenterView> {

    /**
     * Argument values are kept here so the scan listener can fall back to them when no lead comes
     * back.
     */
    public String firstName = null;
    public String lastName = null;
    public String company = null;
    public String title = null;
    /**
     * Looked up once in onCreateView, then reused by bindDetails, the tag handler and onStart.
     */
    public TextView emailLabel;
    public TextView phoneLabel;
    public View rootView;

    /**
     * These bundle keys must match the ones read in onCreateView. Any value may be null and is
     * then passed on as null.
     */
    public static AttendeeDetailsFragment newInstance(String firstName, String lastName, String company, String title, String referenceId) {
        AttendeeDetailsFragment fragment = new AttendeeDetailsFragment();
        Bundle bundle = new Bundle();

        bundle.putString("AttendeeDetailsFragment.mFirstName", firstName);
        bundle.putString("AttendeeDetailsFragment.mLastName", lastName);
        bundle.putString("AttendeeDetailsFragment.mCompany", company);
        bundle.putString("AttendeeDetailsFragment.mTitle", title);
        bundle.putString("AttendeeDetailsFragment.referenceId", referenceId);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Hides each optional label whose value is null or empty. Because the name is joined with a
     * space, a missing first name still leaves a leading space: null and "Lee" show " Lee".
     */
    public final void bindDetails(String firstName, String lastName, String company, String title, final String email, final String phone) {
        TextView nameLabel = rootView.findViewById(R.id.nameLabel);
        TextView companyLabel = rootView.findViewById(R.id.companyLabel);
        TextView titleLabel = rootView.findViewById(R.id.titleLabel);

        // A null name part is shown as empty text.
        nameLabel.setText((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName));
        if (TextUtils.isEmpty(company)) {
            companyLabel.setVisibility(View.GONE);
        } else {
            companyLabel.setText(company);
        }

        if (TextUtils.isEmpty(title)) {
            titleLabel.setVisibility(View.GONE);
        } else {
            titleLabel.setText(title);
        }

        if (TextUtils.isEmpty(email)) {
            emailLabel.setVisibility(View.GONE);
        } else {
            this.emailLabel.setText(email);
            this.emailLabel.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:" + email));

                    // The mail intent starts only if some app can handle mailto; otherwise the tap
                    // does nothing.
                    if (emailIntent.resolveActivity(getLifecycleActivity().getPackageManager()) != null) {
                        startActivity(emailIntent);
                    }
                }
            });
        }

        if (TextUtils.isEmpty(phone)) {
            phoneLabel.setVisibility(View.GONE);
        } else {
            this.phoneLabel.setText(phone);
            this.phoneLabel.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                    phoneIntent.setData(Uri.parse("tel:" + phone));

                    // Uses the same guard as the mail link. ACTION_DIAL opens the dialer with the
                    // number filled in and does not place the call.
                    if (phoneIntent.resolveActivity(getLifecycleActivity().getPackageManager()) != null) {
                        startActivity(phoneIntent);
                    }
                }
            });
        }
    }

    @Override
    public boolean canScan() {
        return true;
    }

    @Override
    public void onTagDiscovered(Tag tag) {
        // Contact links are disabled while a tag is handled, so a tap cannot start another
        // activity in the meantime. onStart enables them again.
        phoneLabel.setEnabled(false);
        emailLabel.setEnabled(false);
        super.onTagDiscovered(tag);
    }

    @Override
    public BannerConfig getToolbarConfig() {
        return new BannerConfig(true, getString(R.string.attendeeDetails), null, false, false);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, the order that Dagger's Android support uses for
        // fragments.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_attendee_details, container, false);

        String referenceId = null;
        Bundle extras = getArguments();
        if (extras != null) {
            firstName = extras.getString("AttendeeDetailsFragment.mFirstName", null);
            lastName = extras.getString("AttendeeDetailsFragment.mLastName", null);
            company = extras.getString("AttendeeDetailsFragment.mCompany", null);
            title = extras.getString("AttendeeDetailsFragment.mTitle", null);
            referenceId = extras.getString("AttendeeDetailsFragment.referenceId", null);
        }

        callback.getListPresenter().scanString(new ScanResultListener() {
            @Override
            public void onResult(ScanResult scanResult) {
                // A result of type 0 that carries a badge fills all six fields from that lead. Any
                // other result, including null, falls back to the arguments with email and phone
                // absent, which hides both contact labels.
                if (scanResult != null && scanResult.type == 0 && scanResult.badge != null) {
                    Lead badge = scanResult.badge;
                    AttendeeDetailsFragment.this.bindDetails(badge.getFirstName(),
                            badge.getLastName(),
                            badge.getCompany(),
                            badge.getTitle(),
                            badge.getEmail(),
                            badge.getWorkPhone());
                } else {
                    AttendeeDetailsFragment.this.bindDetails(firstName, lastName, company, title, null, null);
                }
            }
        }, referenceId);

        emailLabel = rootView.findViewById(R.id.emailLabel);
        phoneLabel = rootView.findViewById(R.id.phoneLabel);

        return rootView;
    }

    @Override
    public void onStart() {
        // Only visible labels are re-enabled; labels hidden by bindDetails stay hidden. The null
        // checks guard labels that are not yet assigned.
        if (phoneLabel != null && phoneLabel.getVisibility() == View.VISIBLE) {
            phoneLabel.setEnabled(true);
        }
        if (emailLabel != null && emailLabel.getVisibility() == View.VISIBLE) {
            emailLabel.setEnabled(true);
        }
        super.onStart();
    }
}
