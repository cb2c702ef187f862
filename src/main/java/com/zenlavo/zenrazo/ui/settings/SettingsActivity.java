/*
 * Settings screen that places a DeviceNamesFragment in the base layout's fragment container
 * through addFragmentIfAbsent.
 */
package com.zenlavo.zenrazo.ui.settings;

import android.os.Bundle;

import com.zenlavo.zenrazo.R;

import devicenames.DeviceNamesFragment;

import app.zenrazo.core.AbstractScanEnabledActivity;
import app.zenrazo.core.OverlayCallbacks;

public class SettingsActivity extends AbstractScanEnabledActivity implements OverlayCallbacks {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        addFragmentIfAbsent(DeviceNamesFragment.newInstance(), R.id.fragmentContainer);
    }
    @Override
    public void setInteractive(boolean interactive) {
        // The interactive flag is ignored; every call triggers back navigation.
        onBackPressed();
    }

}
