/*
 * Signs in with the shared demo access code to reach the badge step and checks three ways of
 * telling which staff member holds the device. These are a QR result handed to the scan fragment,
 * an NFC tag delivered as a new intent, and a confirmation code typed in when no camera exists.
 * signInToTheBadgeScan takes an unstarted controller, so the NFC path can later send newIntent to
 * the same activity. Each path must end on the activation screen showing the staff member the code
 * belongs to.
 */
package com.zenlavo.zenrazo.ui.login;

import static com.zenlavo.zenrazo.ui.login.LoginHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.zenlavo.zenrazo.R;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import standin.server.Seed;

/**
 * Two staff share the demo access code, so signing in asks which of them holds the device: the
 * badge tells, by the camera, by NFC or by the confirmation code typed in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginBadgeAssociationTest {
    private LoginHost host;

    @Before
    public void setUp() throws Exception {
        host = new LoginHost(Seed.demo());
        // The camera permission is granted in both tests, so which scan fragment appears depends
        // only on whether a camera is registered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Sets up the controller and signs in, waits for the scan-success fragment that two matching
     * staff lead to, and taps on to the badge step.
     */
    private LoginActivity signInToTheBadgeScan(ActivityController<LoginActivity> controller) throws Exception {
        LoginActivity login = controller.setup().get();
        await(() -> shows(login, "Sign in"));
        type(login, "n-ACME1234");
        tap(login, "Sign in");
        await(() -> screen(login) instanceof LoginQrCodeScanSuccessFragment);
        tap(login, "Scan badge");
        return login;
    }

    @Test
    public void theBadgeIsReadByTheCameraOrByNfc() throws Exception {
        // A back-facing camera registered with ShadowCamera makes the scan fragment the badge
        // step; without it the manual lookup fragment appears.
        Camera.CameraInfo rear = new Camera.CameraInfo();
        rear.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, rear);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class);
        LoginActivity login = signInToTheBadgeScan(controller);
        await(() -> screen(login) instanceof LoginScanBadgeFragment);

        ((LoginScanBadgeFragment) screen(login)).handleResult(new Result("CONF:C-1002;", null, null, BarcodeFormat.QR_CODE));
        await(() -> screen(login) instanceof LoginActivateFragment && shows(login, "Lee Stand"));

        // Cancel returns to the scan fragment, so the same activity can then take the NFC path.
        tap(login, "Cancel");
        await(() -> screen(login) instanceof LoginScanBadgeFragment);
        // The tag arrives as an ACTION_NDEF_DISCOVERED intent with the tag extra, the form the
        // platform uses when a tag is discovered.
        controller.newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, badgeTag("EPC-S1")));
        await(() -> screen(login) instanceof LoginActivateFragment && shows(login, "Dana Booth"));
    }

    @Test
    public void withoutACameraTheConfirmationCodeIsTypedIn() throws Exception {
        LoginActivity login = signInToTheBadgeScan(Robolectric.buildActivity(LoginActivity.class));
        await(() -> screen(login) instanceof LoginManualLookupFragment);
        // An unknown confirmation code must fail with the user error, and after OK a known code
        // must succeed.
        type(login, "C-0000");
        tap(login, "Submit");
        await(() -> screen(login) instanceof LoginFailedFragment);
        assertTrue(shows(login, RuntimeEnvironment.getApplication().getString(R.string.userErrorMessage)));
        tap(login, "OK");
        await(() -> screen(login) instanceof LoginManualLookupFragment);
        type(login, "C-1001");
        tap(login, "Submit");
        await(() -> screen(login) instanceof LoginActivateFragment && shows(login, "Dana Booth"));
    }

    /** An NFC badge whose NDEF text record holds the code. */
    private static Tag badgeTag(String text) {
        // The bundle carries the extras the NDEF technology reads from a mock tag: the message
        // with one text record, its maximum length, read-only state and tag type.
        Bundle ndef = new Bundle();
        ndef.putParcelable("ndefmsg", new NdefMessage(NdefRecord.createTextRecord("en", text)));
        ndef.putInt("ndefmaxlength", 1024);
        ndef.putInt("ndefcardstate", Ndef.NDEF_MODE_READ_ONLY);
        ndef.putInt("ndeftype", Ndef.TYPE_2);
        return Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{6}, new Bundle[]{ndef}, 0L);
    }
}
