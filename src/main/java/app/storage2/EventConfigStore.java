/*
 * Persists event configuration in the private "EventConfigsDaoPrefs" preferences file: a set of
 * restricted profile field names, and a badge config serialized with Gson. filterRestrictedFields
 * reads the stored field list and reshapes a profile JSON string. It drops the restricted keys,
 * renames officePhone to workPhone, and nests the flat address keys under homeAddress unless that
 * group was restricted. Each method fetches the preferences through getPrefs, so the only state
 * held is the context.
 */
package app.storage2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlavo.zenrazo.backend.services.common.model.BadgeConfigModel;
import com.zenlavo.zenrazo.backend.services.common.model.RestrictedTicketFields;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class EventConfigStore {
    @NonNull
    public final Context context;

    /**
     * EventConfigsDao
     *
     * @param context Context
     */
    public EventConfigStore(@NonNull final Context context) {
        super();
        this.context = context;
    }

    @NonNull
    public final SharedPreferences getPrefs(@NonNull Context context2) {
        // Uses its argument rather than the context field; every caller here passes the stored
        // context.
        return context2.getSharedPreferences("EventConfigsDaoPrefs", Context.MODE_PRIVATE);
    }

    public void clear() {
        getPrefs(context).edit().clear().apply();
    }

    /**
     * get the RestrictedTicketFields stored in prefs
     *
     * @return RestrictedTicketFields
     */
    @NonNull
    public final RestrictedTicketFields getRestrictedTicketFields() {
        // Null when nothing was stored or after clear(). In that case the model gets an empty list
        // instead of null.
        final Set<String> restrictedFieldSet = getPrefs(context)
                .getStringSet("EventConfigsDao.KEY_EVENT_FIELDS", null);
        final RestrictedTicketFields restrictedTicketFields = new RestrictedTicketFields();
        final List<String> profileFields = new ArrayList<>();
        if (restrictedFieldSet != null) {
            profileFields.addAll(restrictedFieldSet);
        }
        restrictedTicketFields.setProfileFields(profileFields);
        return restrictedTicketFields;
    }

    public void setRestrictedTicketFields(@NonNull final RestrictedTicketFields restrictedTicketFields) {
        final SharedPreferences.Editor prefsEditor = getPrefs(context).edit();
        // Stores whatever set the model returns, under the same key the getter reads.
        prefsEditor.putStringSet("EventConfigsDao.KEY_EVENT_FIELDS", restrictedTicketFields.getProfileFieldsSet());
        prefsEditor.apply();
    }

    /**
     * get Badge ConfigModel
     *
     * @return BadgeConfigModel
     */
    @Nullable
    public BadgeConfigModel getBadgeConfig() {
        final String badgeConfigStr = getPrefs(context).getString("EventConfigsDao.KEY_BADGE_CONFIG", null);
        if (badgeConfigStr != null) {
            final Gson gson = new Gson();
            // The text must be JSON in the shape setBadgeConfig wrote; a fresh default Gson parses
            // it.
            return gson.fromJson(badgeConfigStr, BadgeConfigModel.class);
        }

        return null;
    }

    public void setBadgeConfig(@Nullable final BadgeConfigModel badgeConfigModel) {
        final SharedPreferences.Editor prefsEditor = getPrefs(context).edit();
        final Gson gson = new Gson();
        prefsEditor.putString("EventConfigsDao.KEY_BADGE_CONFIG",
                badgeConfigModel == null ? null : gson.toJson(badgeConfigModel));
        prefsEditor.apply();
    }

    /**
     * get profile fields which are restricted
     *
     * @return List of restricted profile fields
     */
    @NonNull
    public List<String> getProfileFields() {
        return getRestrictedTicketFields().getProfileFields();
    }

    /**
     * filters the restricted Fields
     * from Profile JSON.
     *
     * @param profileParamJson Profile Json
     * @return modified profile JSon
     */
    @Nullable
    public String filterRestrictedFields(@Nullable final String profileParamJson) {

        // Null input is passed through unchanged without reading preferences.
        if (profileParamJson == null) {
            return null;
        }

        final List<String> profileFields = getProfileFields();
        try {
            // A parse failure here, or any later JSON error, goes to the catch below, which
            // returns the input unchanged.
            JSONObject filteredProfileJson = new JSONObject(profileParamJson);

            boolean isAddressRemoved = false;
            // "homeAddress" removes all six flat address keys and records that the group is gone.
            // "workPhone" removes the input key officePhone, because the input still uses the old
            // name. Any other name removes the key with that exact name.
            for (String field : profileFields) {
                switch (field) {
                    case "homeAddress":
                        isAddressRemoved = true;
                        filteredProfileJson.remove("address1");
                        filteredProfileJson.remove("address2");
                        filteredProfileJson.remove("country");
                        filteredProfileJson.remove("city");
                        filteredProfileJson.remove("state");
                        filteredProfileJson.remove("zip");
                        break;
                    case "workPhone":
                        filteredProfileJson.remove("officePhone");
                        break;
                    default:
                        filteredProfileJson.remove(field);
                }
            }

            // Rename runs after filtering, so only an officePhone that was not restricted is kept,
            // now as workPhone.
            if (filteredProfileJson.has("officePhone")) {
                // rename officePhone to workPhone
                filteredProfileJson.put("workPhone", filteredProfileJson.getString("officePhone"));
                filteredProfileJson.remove("officePhone");
            }

            // Example: input {"city":"X","zip":"1","email":"e"} with restricted ["email"] becomes
            // {"homeAddress":{"city":"X","zip":"1"}}. Keys absent from the input are simply not
            // copied.
            if (!isAddressRemoved) {
                // move the address fields into a homeAddress object
                Map<String, String> homeAddress = new HashMap<>();
                if (filteredProfileJson.has("address1")) {
                    homeAddress.put("address1", filteredProfileJson.getString("address1"));
                    filteredProfileJson.remove("address1");
                }
                if (filteredProfileJson.has("address2")) {
                    homeAddress.put("address2", filteredProfileJson.getString("address2"));
                    filteredProfileJson.remove("address2");
                }
                if (filteredProfileJson.has("country")) {
                    homeAddress.put("country", filteredProfileJson.getString("country"));
                    filteredProfileJson.remove("country");
                }
                if (filteredProfileJson.has("city")) {
                    homeAddress.put("city", filteredProfileJson.getString("city"));
                    filteredProfileJson.remove("city");
                }
                if (filteredProfileJson.has("state")) {
                    homeAddress.put("state", filteredProfileJson.getString("state"));
                    filteredProfileJson.remove("state");
                }
                if (filteredProfileJson.has("zip")) {
                    homeAddress.put("zip", filteredProfileJson.getString("zip"));
                    filteredProfileJson.remove("zip");
                }
                // Added even when no address keys were present, giving "homeAddress":{}. An
                // existing homeAddress key in the input is replaced.
                filteredProfileJson.put("homeAddress", new JSONObject(homeAddress));
            }

            return filteredProfileJson.toString();

        } catch (Exception e) {
            // Any failure returns the original string unfiltered, rather than a partly filtered
            // result.
            return profileParamJson;
        }
    }
}
