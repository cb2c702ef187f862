/*
 * Screen for turning NFC badge scanning on or off and for reading NFC tags while it is open. A
 * switch drives the state: turning it on when the device's NFC is enabled sets the handle-tags
 * flag, sets scan mode 2 and enables NFC dispatch, and turning it off reverses these. If device
 * NFC is off, a dialog offers the system NFC settings instead. onResume syncs the switch from the
 * stored flag before attaching its listener, onNewIntent passes plain-text NDEF tags to a
 * LeadScanner, and onResult hands each scan result to the base class.
 */
package com.zenlavo.zenrazo.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.zenlavo.zenrazo.R;

import app.zenrazo.core.BaseLeadActivity;
import app.zenrazo.core.ScanResult;
import app.data.DeviceUtils;
import app.home.RatingViewModel;
import app.storage2.GathererPrefs;
import app.storage2.InputMethodPrefs;

import androidx.core.content.res.ResourcesCompat;

import analytics.DialogListener;

import java.util.Locale;

import app.calronia.LeadScanner;
import app.calronia.LeadScannerBase;
import app.calronia.ScanResultListener;

public class InputMethodsActivity extends BaseLeadActivity implements ScanResultListener {

    /**
     * The switch, dialog and tag reader are created in onCreate, while the adapter and controller
     * come from the base class; the static accessors below read these fields.
     */
    public NfcAdapter nfcAdapter;
    public AlertDialog nfcDialog;
    public InputMethodPrefs nfcController;
    public LeadScanner nfcTagReader;
    public SwitchCompat nfcSwitch;

    public final void attachSwitchListener() {
        // Replaces any earlier listener; onResume calls this on every resume, so one listener is
        // attached at a time.
        nfcSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Prefs are read on each toggle so the scan mode check sees the currently stored
                // value.
                GathererPrefs gathererPrefs = new GathererPrefs(InputMethodsActivity.this.getPreferences());

                if (!isChecked) {
                    InputMethodsActivity.this.getLcTracking().trackEvent(DialogListener.Events.AnalyticsEvents.nfcSwitchToggled(), DialogListener.Actions.Action.disabled());
                    getNfcController(InputMethodsActivity.this).setHandleNfcTags(false);
                    // When NFC is turned off the model's visibility follows isAvailable(), while
                    // turning it on always hides it.
                    getActivityPresenter(InputMethodsActivity.this).setVisible(InputMethodsActivity.this.isAvailable());
                    if (gathererPrefs.getScanMode() == 2) {// NFC scan mode was active; switch away from it
                        gathererPrefs.setScanMode(0);
                    }
                    refreshNfcStatus(InputMethodsActivity.this);
                } else {
                    // Enabling is refused when the device's NFC is off: the switch is set back and
                    // the settings dialog is shown instead.
                    if (DeviceUtils.isNfcEnabled(getNfcAdapter(InputMethodsActivity.this))) {
                        InputMethodsActivity.this.getLcTracking().trackEvent(DialogListener.Events.AnalyticsEvents.nfcSwitchToggled(), DialogListener.Actions.Action.enabled());
                        getNfcController(InputMethodsActivity.this).setHandleNfcTags(true);
                        getActivityHelper(InputMethodsActivity.this).setVisible(false);
                        gathererPrefs = new GathererPrefs(InputMethodsActivity.this.getPreferences());
                        // Scan mode 2 marks NFC as the active mode; the off branch resets only
                        // this value to 0 and leaves any other mode as it is.
                        gathererPrefs.setScanMode(2);
                        startNfcSession(InputMethodsActivity.this);
                    } else {
                        // Unchecking here fires this listener again with isChecked false, so the
                        // off branch runs first (tracking a disabled event, clearing the flag and
                        // disabling dispatch) before the dialog appears.
                        getNfcSwitch(InputMethodsActivity.this).setChecked(false);
                        getNfcDialog(InputMethodsActivity.this).show();
                    }
                }
            }
        });
    }

    /**
     * Turned off while a tag is handled in onNewIntent and turned back on in onResume.
     */
    public final void setSwitchEnabled(boolean enabled) {
        nfcSwitch.setEnabled(enabled);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_methods);
        // The tag reader is built with this activity, and scanTag later gets the activity as its
        // listener too.
        nfcTagReader = new LeadScannerBase(this);
        nfcAdapter = super.getNfcAdapter();
        // onResume allows this to be null and then shows the switch as off.
        nfcController = super.getNfcReader();
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.customToolbar);
        toolbar.setTitle(null);
        TextView screenLabel = (TextView)toolbar.findViewById(R.id.screenLabel);
        screenLabel.setText(this.getString(R.string.inputMethods));
        ImageButton closeButton = (ImageButton)toolbar.findViewById(R.id.closeButton);
        closeButton.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.close, this.getTheme()));
        // Only the close button is shown; the next button is hidden.
        closeButton.setVisibility(View.VISIBLE);
        toolbar.findViewById(R.id.nextButton).setVisibility(View.GONE);
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodsActivity.this.onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        nfcSwitch = (SwitchCompat)this.findViewById(R.id.nfcSwitch);
        // Built once and reused each time enabling is refused; button labels are upper-cased in
        // the default locale.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setPositiveButton(this.getString(R.string.openSettings).toUpperCase(Locale.getDefault()),
                (DialogInterface.OnClickListener) (dialogInterface, i) -> InputMethodsActivity.this.openNfcSettings(dialogInterface, i));
        builder.setNegativeButton(this.getString(R.string.cancel).toUpperCase(Locale.getDefault()),
                (DialogInterface.OnClickListener) (dialogInterface, i) -> cancelDialog(dialogInterface, i));
        builder.setCancelable(true);
        builder.setMessage(this.getString(R.string.nfcDialogDesc));
        nfcDialog = builder.create();
        // The dialog shows only the message and buttons. This has to be requested before the
        // dialog is first shown.
        nfcDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void openNfcSettings(DialogInterface dialog, int which) {
        // Opens the system NFC settings screen by its intent action.
        this.startActivity(new Intent("android.settings.NFC_SETTINGS"));
    }

    public static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean off = false;
        super.LogMeEasy(0, "InputMethodsActivity#onNewIntent", off);
        // Only NDEF intents with the text/plain MIME type are scanned; NDEF of any other type gets
        // a toast and a log line, TAG and TECH discoveries get only the toast, and any other
        // action is ignored.
        if ("android.nfc.action.NDEF_DISCOVERED".equals(intent.getAction())) {
            String mimeType = intent.getType();
            if ("text/plain".equals(mimeType)) {
                // Reads the tag from the standard NfcAdapter EXTRA_TAG key.
                Tag tag = (Tag)intent.getParcelableExtra("android.nfc.extra.TAG");
                // Locks the switch so NFC can't be toggled while the tag is handled; onResume,
                // which follows onNewIntent, turns it back on.
                this.setSwitchEnabled(off);
                this.nfcTagReader.scanTag(this, tag);
            } else {
                Toast.makeText(this, this.getString(R.string.nfcInvalidToast), Toast.LENGTH_LONG).show();
                super.LogMeEasy(3, "Unsupported mime type: " + mimeType, Boolean.FALSE);
            }
        } else if ("android.nfc.action.TAG_DISCOVERED".equals(intent.getAction()) || "android.nfc.action.TECH_DISCOVERED".equals(intent.getAction())) {
            Toast.makeText(this, this.getString(R.string.nfcInvalidToast), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean handleNfc;
        // The switch shows on only if device NFC is enabled, a controller exists and its
        // handle-tags flag is set; if any of these fails it shows off.
        if(DeviceUtils.isNfcEnabled(nfcAdapter) && nfcController != null && nfcController.isHandleNfcTags()) {
            boolean active = true;
            handleNfc = active;
        } else {
            boolean inactive = false;
            handleNfc = inactive;
        }

        // The state is set before this call attaches the listener: on the first resume no listener
        // exists yet, so no toggle logic runs, but on later resumes the previous listener is still
        // attached and runs if the state changes.
        if(nfcSwitch != null) {
            nfcSwitch.setChecked(handleNfc);
        }

        // Turns the switch back on after onNewIntent turned it off for a scan.
        boolean enabled = true;
        setSwitchEnabled(enabled);
        this.attachSwitchListener();
    }

    @Override
    public void onResult(ScanResult scanResult) {
        // Sets the dismiss flag on the controller before the result is passed to the base class.
        getNfcController(this).setDismissNfcSnackbar(true);
        super.deliverResult(scanResult, false);
    }

    /**
     * Returns the same model as getActivityHelper.
     */
    public static RatingViewModel getActivityPresenter(InputMethodsActivity activity) {
        return activity.scanFeatureStateModel;
    }

    /**
     * Only disables NFC dispatch; startNfcSession is its counterpart.
     */
    public static void refreshNfcStatus(InputMethodsActivity activity) {
        activity.disableNfcDispatch();
    }

    public static RatingViewModel getActivityHelper(InputMethodsActivity activity) {
        return activity.scanFeatureStateModel;
    }

    /**
     * Enables NFC dispatch; the switch listener calls it when NFC is turned on.
     */
    public static void startNfcSession(InputMethodsActivity activity) {
        activity.enableNfcDispatch();
    }

    public static AlertDialog getNfcDialog(InputMethodsActivity activity) {
        return activity.nfcDialog;
    }

    public static InputMethodPrefs getNfcController(InputMethodsActivity activity) {
        return activity.nfcController;
    }

    public static NfcAdapter getNfcAdapter(InputMethodsActivity activity) {
        return activity.nfcAdapter;
    }

    public static SwitchCompat getNfcSwitch(InputMethodsActivity activity) {
        return activity.nfcSwitch;
    }
}
