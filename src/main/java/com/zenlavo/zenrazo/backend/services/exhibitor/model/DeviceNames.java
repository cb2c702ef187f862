/*
 * Holds a device name and device code pair that Gson maps to the deviceName and deviceCode JSON
 * keys. Two instances are equal when both strings match, with two nulls counting as a match.
 */
package com.zenlavo.zenrazo.backend.services.exhibitor.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceNames {
    @SerializedName("deviceName")
    @Expose
    private String mDeviceName;
    @SerializedName("deviceCode")
    @Expose
    private String mDeviceCode;

    public DeviceNames() {
    }

    public DeviceNames(String deviceName, String deviceCode) {
        mDeviceName = deviceName;
        mDeviceCode = deviceCode;
    }

    @Override
    public boolean equals(Object o) {
        // Anything that is not a DeviceNames falls back to identity comparison, so it is never
        // equal to this object.
        if (o == null || !(o instanceof DeviceNames)) {
            return super.equals(o);
        }

        return TextUtils.equals(mDeviceName, ((DeviceNames) o).mDeviceName)
                && TextUtils.equals(mDeviceCode, ((DeviceNames) o).mDeviceCode);
    }

    public String getDeviceCode() {
        return mDeviceCode;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    @Override
    public int hashCode() {
        // A null field concatenates as the text "null", so equal pairs, nulls included, always
        // give the same hash.
        return (mDeviceCode + mDeviceName).hashCode();
    }

    public void setDeviceCode(String deviceCode) {
        mDeviceCode = deviceCode;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }
}
