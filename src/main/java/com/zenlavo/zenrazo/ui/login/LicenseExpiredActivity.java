/*
 * Screen shown once the licence has expired, offering two ways out: signing out and going back to
 * login, or opening the support link in an external viewer. onCreate builds a DashboardController
 * as the SessionManager that the back-to-login handler later signs out with. The two click
 * handlers are static and receive the activity as an argument.
 */
package com.zenlavo.zenrazo.ui.login;

import app.ui.ToolbarHost;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.zenlavo.zenrazo.R;

import app.auth.session.DashboardController;
import app.auth.session.SessionManager;

import de.greenrobot.event.EventBus;

public final class LicenseExpiredActivity extends ToolbarHost {
    public SessionManager dashboardController;

    /**
     * Empty body: the back key does nothing on this screen, so the user leaves through one of the
     * two buttons.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_expired);
        Context applicationContext = getApplicationContext();
        EventBus eventBus = EventBus.getDefault();
        this.dashboardController = new DashboardController(applicationContext, eventBus);
        ((AppCompatButton) findViewById(R.id.back_to_login_button)).setOnClickListener(view -> onBackToLoginClicked(this, view));
        ((AppCompatButton) findViewById(R.id.zenlavo_support_button)).setOnClickListener(view -> onSupportClicked(this, view));
    }

    public static final void onBackToLoginClicked(LicenseExpiredActivity licenseExpiredActivity, View view) {
        SessionManager sessionManager = licenseExpiredActivity.dashboardController;
        sessionManager.signOut();
        // Sign-out runs before LoginActivity starts with logout_action set to true; finish then
        // removes this screen so it cannot be returned to.
        Intent putExtra = new Intent(licenseExpiredActivity, LoginActivity.class).putExtra("logout_action", true);
        licenseExpiredActivity.startActivity(putExtra);
        licenseExpiredActivity.overridePendingTransition(R.anim.enter_top, R.anim.exit_bottom);
        licenseExpiredActivity.finish();
    }

    public static final void onSupportClicked(LicenseExpiredActivity licenseExpiredActivity, View view) {
        licenseExpiredActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(licenseExpiredActivity.getResources().getString(R.string.zenlavo_support_link))));
    }
}
