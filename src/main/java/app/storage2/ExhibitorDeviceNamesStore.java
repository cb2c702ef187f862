/*
 * Keeps exhibitor device names as Gson JSON in the private "ExhibitorsDaoPrefs" file: the list of
 * available names, the selected name and an invalid-name flag. A "NONE" entry labelled with the
 * localized device_name_none string acts as a placeholder. getDeviceNames puts one at the front of
 * every list it returns, and resetSelectedDeviceName stores one as the selection.
 * setSelectedDeviceName replaces a placeholder whose name is still the raw "NONE" with the
 * localized label before saving.
 */
package app.storage2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.exhibitor.model.DeviceNames;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ExhibitorDeviceNamesStore {
    @NonNull
    public final Context context;
    @NonNull
    public final Gson gson;

    public ExhibitorDeviceNamesStore(@NonNull Context context) {
        this.context = context;
        // One Gson instance is reused for every read and write in this store.
        this.gson = new GsonBuilder().create();
    }

    @NonNull
    public final SharedPreferences getPrefs(@NonNull Context context) {
        return context.getSharedPreferences("ExhibitorsDaoPrefs", Context.MODE_PRIVATE);
    }

    public void clear() {
        getPrefs(context).edit().clear().apply();
    }

    /**
     * get the Device Names
     *
     * @return List of DeviceNames.
     */
    @NonNull
    public List<DeviceNames> getDeviceNames() {
        final String deviceNamesStr = getPrefs(context).getString("ExhibitorsDao.KEY_DEVICE_NAMES", null);
        // The TypeToken keeps the ArrayList<DeviceNames> element type, so Gson builds DeviceNames
        // objects instead of generic maps.
        final Type deviceNamesListType = new TypeToken<ArrayList<DeviceNames>>() {
        }.getType();
        // With no stored string, Gson returns null for null input, and the next check turns that
        // into an empty list.
        List<DeviceNames> deviceNames = gson.fromJson(deviceNamesStr, deviceNamesListType);
        if (deviceNames == null) {
            deviceNames = new ArrayList<>();
        }
        DeviceNames none = new DeviceNames(context.getString(R.string.device_name_none), "NONE");
        // The placeholder is inserted on each read and is not persisted here. If this list is
        // passed back to setDeviceNames, the placeholder is saved along with it.
        deviceNames.add(0, none);
        return deviceNames;
    }

    public void setDeviceNames(@NonNull final List<DeviceNames> deviceNamesList) {
        final SharedPreferences.Editor prefsEditor = getPrefs(context).edit();
        prefsEditor.putString("ExhibitorsDao.KEY_DEVICE_NAMES", gson.toJson(deviceNamesList));
        prefsEditor.apply();
    }

    /**
     * get Selected Device Name
     * @return device name
     */
    @Nullable
    public DeviceNames getSelectedDeviceName() {
        final String selectedDeviceNameStr = getPrefs(context).getString("ExhibitorsDao.KEY_SELECTED_DEVICE_NAME", null);
        if (selectedDeviceNameStr != null) {
            return gson.fromJson(selectedDeviceNameStr, DeviceNames.class);
        }

        return null;
    }

    /**
     * set Selected Device Name
     */
    public void setSelectedDeviceName(@Nullable final DeviceNames deviceName) {
        final SharedPreferences.Editor prefsEditor = getPrefs(context).edit();
        // Only an entry whose code and name are both "NONE" is relabelled. The caller's object is
        // mutated, so it keeps the localized label afterwards.
        if (deviceName != null
                && "NONE".equals(deviceName.getDeviceCode())
                && "NONE".equals(deviceName.getDeviceName())) {
            deviceName.setDeviceName(context.getString(R.string.device_name_none));
        }
        // A null argument serializes to the text "null". getSelectedDeviceName parses that back to
        // null, but the key still exists.
        prefsEditor.putString("ExhibitorsDao.KEY_SELECTED_DEVICE_NAME", gson.toJson(deviceName));
        prefsEditor.apply();
    }

    public void clearSelectedDeviceName() {
        final SharedPreferences.Editor prefsEditor = getPrefs(context).edit();
        // Removes the key, so getSelectedDeviceName returns null. resetSelectedDeviceName instead
        // stores the placeholder.
        prefsEditor.remove("ExhibitorsDao.KEY_SELECTED_DEVICE_NAME");
        prefsEditor.apply();
    }
    /**
     * get Invalid Device Name
     *
     * @return invalidDeviceName boolean
     */
    public boolean isInvalidDeviceName() {
        return getPrefs(context).getBoolean("ExhibitorsDao.KEY_INVALID_DEVICE_NAME", false);
    }

    /**
     * set Invalid Device Name
     */
    public void setInvalidDeviceName(final boolean invalidDeviceName) {
        final SharedPreferences.Editor prefsEditor = getPrefs(context).edit();
        prefsEditor.putBoolean("ExhibitorsDao.KEY_INVALID_DEVICE_NAME", invalidDeviceName);
        prefsEditor.apply();
    }

    public void resetSelectedDeviceName() {
        final SharedPreferences.Editor prefsEditor = getPrefs(context).edit();
        // Built the same way as the list placeholder in getDeviceNames, so both compare alike by
        // code "NONE".
        final DeviceNames deviceName = new DeviceNames(context.getString(R.string.device_name_none), "NONE");
        prefsEditor.putString("ExhibitorsDao.KEY_SELECTED_DEVICE_NAME", gson.toJson(deviceName));
        prefsEditor.apply();
    }

}
