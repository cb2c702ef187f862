/*
 * Holds the state of a lead edit form: it builds one field view model per lead attribute, checks
 * those fields on save, and writes their values back into the lead. buildFields publishes the lead
 * and its fields and takes a snapshot of the lead. onSaveClicked then counts invalid fields, which
 * also stores trimmed values in the shared fieldValues map, with picked country and state names
 * turned into codes. It copies that map into the lead, and then it saves the lead, updates it, or
 * only enables the save button. The required keys (the exhibitor's list plus first and last name)
 * decide which fields get a validator, an error message and a "*" marker. Results go to the
 * LeadFieldHandler, and the other observable state goes out through LiveData.
 */
package app.lead.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.CountryConfig;
import app.data.StateConfig;

import app.zenrazo.core.ScanCallbacks;
import app.zenrazo.core.ScanResult;

import app.model2.Lead;

import address.Address;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.ExhibitorRequiredLeadFields;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import crash.reporter.CrashReporter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.text.StringsKt;

/**
 * editable is only stored and exposed through isEditable; saving does not check it.
 */
public final class LeadFormViewModel extends ViewModel {

    /**
     * Current text per field key: createField seeds it from the lead, countMissingRequired
     * overwrites it with trimmed or coded values, and applyFieldValues reads it back into the
     * lead.
     */
    public final HashMap<String, String> fieldValues = new HashMap<String, String>();

    public final MutableLiveData<Lead> leadLiveData = new MutableLiveData<Lead>();
    public final MutableLiveData<List<LeadFieldViewModel>> fieldsLiveData = new MutableLiveData<List<LeadFieldViewModel>>();
    /**
     * Set only in onSaveClicked, after the count is lowered for disabled country or state fields.
     */
    public final MutableLiveData<Integer> missingCountLiveData = new MutableLiveData<Integer>();
    /**
     * Only ever set to TRUE. That happens when registration fields are not required and some
     * fields are missing, but the names are non-empty and the email passes.
     */
    public final MutableLiveData<Boolean> saveEnabledLiveData = new MutableLiveData<Boolean>();

    public final boolean editable;
    public final LeadFieldHandler callbacks;

    public final CalroNiaApp app;
    public final ExhibitorRequiredLeadFields exhibitorFields;
    public final boolean registrationRequired;
    public final Gson gson;

    /**
     * Holds the dropDownKey names that createField checks, such as "workAddress1" rather than the
     * "address1" key used in fieldValues.
     */
    public final List<String> requiredFields;

    /**
     * Upper-cased canon names handed to the country location validator. An entry without a canon
     * appears as an empty string.
     */
    public List<String> countryNames;
    public List<String> stateNames;
    /**
     * Snapshot that updateInitialLead compares against. It is replaced in buildFields, saveLead
     * and updateInitialLead, always by a copy, so later edits to the live lead do not change it.
     */
    public Lead initialLead;

    public LeadFormViewModel(CalroNiaApp app, LeadFieldHandler callbacks, ExhibitorRequiredLeadFields exhibitorFields, boolean registrationRequired, boolean editable) {
        super();
        this.app = app;
        this.callbacks = callbacks;
        this.exhibitorFields = exhibitorFields;
        this.registrationRequired = registrationRequired;
        this.editable = editable;

        Gson gson = new GsonBuilder().create();
        this.gson = gson;

        // First and last name are always required, on top of the exhibitor's own list.
        List<String> exhibitorRequired = this.exhibitorFields != null ? this.exhibitorFields.getFields() : null;
        // Copies the exhibitor list so that adding the name keys does not change the list held by
        // exhibitorFields; a null list or null exhibitorFields gives an empty start.
        List<String> required = exhibitorRequired != null ? new ArrayList<String>(exhibitorRequired) : new ArrayList<String>();
        // Each name key is added only when absent, so this step never creates a duplicate entry.
        if (!required.contains("firstName")) {
            required.add("firstName");
        }
        if (!required.contains("lastName")) {
            required.add("lastName");
        }

        // Upper-cased names offered by the country and state pickers.
        Iterable countriesConfig = CalroNiaApp.getInstance().getCountriesConfig();
        // Presizes the list to the config size when the Iterable is a Collection, and falls back
        // to a capacity of 10 otherwise.
        ArrayList<String> countries = new ArrayList<String>((countriesConfig instanceof Collection) ? ((Collection) countriesConfig).size() : 10);
        Iterator<?> countryIterator = countriesConfig.iterator();
        while (countryIterator.hasNext()) {
            CountryConfig country = (CountryConfig) countryIterator.next();
            String canon = country.getCanon();
            // A null canon becomes "" rather than being skipped, so the list keeps one entry per
            // config entry, in config order.
            countries.add(canon != null ? canon.toUpperCase(Locale.ROOT) : "");
        }
        this.countryNames = countries;

        Iterable statesConfig = CalroNiaApp.getInstance().getStatesConfig();
        ArrayList<String> states = new ArrayList<String>((statesConfig instanceof Collection) ? ((Collection) statesConfig).size() : 10);
        Iterator<?> stateIterator = statesConfig.iterator();
        while (stateIterator.hasNext()) {
            StateConfig state = (StateConfig) stateIterator.next();
            String canon = state.getCanon();
            states.add(canon != null ? canon.toUpperCase(Locale.ROOT) : "");
        }
        this.stateNames = states;

        this.requiredFields = required;
    }

    /**
     * Default-argument helper: bit 32 of the mask means contentType was not given, so it is
     * replaced with 16384. The buildFields calls pass 0 with mask 32, so those fields always get
     * 16384.
     */
    public static /* synthetic */ LeadFieldViewModel createField$default(LeadFormViewModel receiver, String headerLabel, String value, String key, String dropDownKey, String errorMessage, int contentType, int i, Object obj) {
        if ((i & 32) != 0) contentType = 16384;
        return receiver.createField(headerLabel, value, key, dropDownKey, errorMessage, contentType);
    }

    /**
     * Stores the value under key, then picks a validator by dropDownKey. Required keys always get
     * a validator, the error message and a "*" marker. Optional keys get null for both error and
     * marker, and a validator only for email, workCountry and workState.
     */
    public final LeadFieldViewModel createField(String headerLabel, String value, final String key, final String dropDownKey, String errorMessage, int contentType) {
        FieldFilter validator;
        String requiredError;
        String requiredMarker;
        // Seeding happens for every field, required or not, so applyFieldValues sees the lead's
        // original value even for fields that countMissingRequired has not yet visited.
        this.fieldValues.put(key, value);
        // dropDownKey must not be null: contains may accept null, but the hashCode call in either
        // branch would then throw.
        if (this.requiredFields.contains(dropDownKey)) {
            // Each hash case is confirmed with equals, so a different key that shares the hash
            // falls back to the not-empty check.
            switch (dropDownKey.hashCode()) {
                case 96619420:
                    if (dropDownKey.equals("email")) {
                        validator = FieldValidators.getEmailValidator();
                    } else {
                        validator = FieldValidators.getNotEmptyValidator();
                    }
                    break;
                case 806241093:
                    if (dropDownKey.equals("workCountry")) {
                        // Both location validators receive the upper-cased lists built in the
                        // constructor; the country validator gets true and the state validator
                        // gets false.
                        validator = FieldValidators.createLocationValidator(this.countryNames, true);
                    } else {
                        validator = FieldValidators.getNotEmptyValidator();
                    }
                    break;
                case 1079431168:
                    if (dropDownKey.equals("workState")) {
                        validator = FieldValidators.createLocationValidator(this.stateNames, false);
                    } else {
                        validator = FieldValidators.getNotEmptyValidator();
                    }
                    break;
                default:
                    validator = FieldValidators.getNotEmptyValidator();
                    break;
            }
            requiredError = errorMessage;
            requiredMarker = "*";
        } else {
            // When a key is optional, email, country and state input is still checked, so an
            // entered value in the wrong format still fails; every other optional field gets a
            // null validator.
            switch (dropDownKey.hashCode()) {
                case 96619420:
                    if (dropDownKey.equals("email")) {
                        validator = FieldValidators.getEmailValidator();
                    } else {
                        validator = null;
                    }
                    break;
                case 806241093:
                    if (dropDownKey.equals("workCountry")) {
                        validator = FieldValidators.createLocationValidator(this.countryNames, true);
                    } else {
                        validator = null;
                    }
                    break;
                case 1079431168:
                    if (dropDownKey.equals("workState")) {
                        validator = FieldValidators.createLocationValidator(this.stateNames, false);
                    } else {
                        validator = null;
                    }
                    break;
                default:
                    validator = null;
                    break;
            }
            requiredError = null;
            requiredMarker = null;
        }
        return new LeadFieldViewModel(this.app, headerLabel, value, key, requiredError, validator, requiredMarker, contentType, this.gson);
    }

    public final boolean isEditable() {
        return this.editable;
    }

    public final MutableLiveData<Lead> getLeadLiveData() {
        return this.leadLiveData;
    }

    public final MutableLiveData<List<LeadFieldViewModel>> getFieldsLiveData() {
        return this.fieldsLiveData;
    }

    public final MutableLiveData<Integer> getMissingCountLiveData() {
        return this.missingCountLiveData;
    }

    public final MutableLiveData<Boolean> getSaveEnabledLiveData() {
        return this.saveEnabledLiveData;
    }

    /**
     * Looks up the first field named "country" or "state" and returns the current value of its
     * isValid LiveData, whatever the method name suggests. The result is false when there is no
     * field list, no such field, no LiveData or no value yet.
     */
    public final boolean isRegionRequired(boolean isCountry) {
        List<LeadFieldViewModel> list = this.fieldsLiveData.getValue();
        Boolean bool = null;
        LeadFieldViewModel orNull = null;
        if (list != null) {
            for (LeadFieldViewModel element : list) {
                if (Objects.equals(element.getFieldName(), isCountry ? "country" : "state")) {
                    orNull = element;
                    break;
                }
            }
            if (orNull != null) {
                LiveData<Boolean> liveData = orNull.getIsValid();
                if (liveData != null) {
                    bool = liveData.getValue();
                }
            }
        }
        return bool == null ? false : bool.booleanValue();
    }

    /**
     * Same lookup as isRegionRequired, but it reads isEnabled and defaults to true, so a field is
     * treated as enabled until told otherwise.
     */
    public final boolean isRegionEnabled(boolean isCountry) {
        List<LeadFieldViewModel> list = this.fieldsLiveData.getValue();
        Boolean bool = null;
        LeadFieldViewModel orNull = null;
        if (list != null) {
            for (LeadFieldViewModel element : list) {
                if (Objects.equals(element.getFieldName(), isCountry ? "country" : "state")) {
                    orNull = element;
                    break;
                }
            }
            if (orNull != null) {
                LiveData<Boolean> liveData = orNull.getIsEnabled();
                if (liveData != null) {
                    bool = liveData.getValue();
                }
            }
        }
        return bool == null ? true : bool.booleanValue();
    }

    /**
     * Does nothing until buildFields has published a lead. The order matters: countMissingRequired
     * trims the fields and writes coded values into fieldValues before applyFieldValues copies
     * them into the lead. isEmailValid also runs after the trim.
     */
    public final void onSaveClicked(boolean updateOnly, boolean finish) {
        Lead lead = this.leadLiveData.getValue();
        if (lead == null) {
            return;
        }
        int missingRequiredFields = countMissingRequired();
        boolean isEmailValid = isEmailValid();
        // All four region flags are read before the lead is changed, and they reflect the field
        // LiveData as the counting pass left it.
        boolean isCountryRequired = isRegionRequired(true);
        boolean isStateRequired = isRegionRequired(false);
        boolean isCountryEnabled = isRegionEnabled(true);
        boolean isStateEnabled = isRegionEnabled(false);
        // The lead is updated in place even when nothing is saved, so the LiveData's lead holds
        // the edited values afterwards.
        applyFieldValues(lead);
        boolean filledRequirements = missingRequiredFields == 0;
        StringBuilder stringBuilder = new StringBuilder().append("Lead Fields onSaveClicked: filled requirements : ");
        stringBuilder.append(filledRequirements);
        CrashReporter.leaveBreadcrumb(stringBuilder.toString());
        // Set before the branch below, so the status is part of the lead that updateInitialLead
        // compares with the snapshot.
        if (updateOnly && finish) {
            lead.setTranscriptionStatus("completed");
        }
        // A required country or state that is disabled does not count as missing.
        if (!isCountryEnabled && isCountryRequired) {
            // Worked case: one invalid field, with country disabled and its isValid true, gives 1
            // - 1 = 0, and the save proceeds. Each region lowers the count by at most one.
            missingRequiredFields--;
        }
        if (!isStateEnabled && isStateRequired) {
            missingRequiredFields--;
        }
        this.missingCountLiveData.setValue(Integer.valueOf(missingRequiredFields));
        // When the exhibitor requires registration fields, any missing field blocks saving
        // silently; the only feedback is the published count.
        if (this.exhibitorFields != null && this.exhibitorFields.getRegistrationFieldsRequired()) {
            if (missingRequiredFields == 0) {
                if (updateOnly) {
                    updateInitialLead(lead);
                } else {
                    saveLead(lead, false);
                }
            }
        } else if (missingRequiredFields != 0) {
            String firstName = lead.getFirstName();
            if (firstName != null && firstName.length() > 0) {
                String lastName = lead.getLastName();
                if (lastName != null && lastName.length() > 0) {
                    if (isEmailValid) {
                        this.saveEnabledLiveData.setValue(Boolean.TRUE);
                    }
                }
            }
        } else if (updateOnly) {
            updateInitialLead(lead);
        } else {
            saveLead(lead, false);
        }
    }

    /**
     * Every value is trimmed, and an absent key becomes null. Country and state are resolved from
     * codes back to display names for the address, and a value with no matching code is kept as
     * typed.
     */
    public final void applyFieldValues(Lead lead) {
        lead.setFirstName(this.fieldValues.get("firstName") != null ? StringsKt.trim((CharSequence) this.fieldValues.get("firstName")).toString() : null);
        lead.setLastName(this.fieldValues.get("lastName") != null ? StringsKt.trim((CharSequence) this.fieldValues.get("lastName")).toString() : null);
        lead.setEmail(this.fieldValues.get("email") != null ? StringsKt.trim((CharSequence) this.fieldValues.get("email")).toString() : null);
        lead.setWorkPhone(this.fieldValues.get("workPhone") != null ? StringsKt.trim((CharSequence) this.fieldValues.get("workPhone")).toString() : null);
        lead.setMobilePhone(this.fieldValues.get("mobilePhone") != null ? StringsKt.trim((CharSequence) this.fieldValues.get("mobilePhone")).toString() : null);
        lead.setHomePhone(this.fieldValues.get("homePhone") != null ? StringsKt.trim((CharSequence) this.fieldValues.get("homePhone")).toString() : null);
        lead.setCompany(this.fieldValues.get("company") != null ? StringsKt.trim((CharSequence) this.fieldValues.get("company")).toString() : null);
        lead.setTitle(this.fieldValues.get("title") != null ? StringsKt.trim((CharSequence) this.fieldValues.get("title")).toString() : null);
        String address1 = this.fieldValues.get("address1") != null ? StringsKt.trim((CharSequence) this.fieldValues.get("address1")).toString() : null;
        String address2 = this.fieldValues.get("address2") != null ? StringsKt.trim((CharSequence) this.fieldValues.get("address2")).toString() : null;
        String city = this.fieldValues.get("city") != null ? StringsKt.trim((CharSequence) this.fieldValues.get("city")).toString() : null;
        String state = this.fieldValues.get("state") != null ? StringsKt.trim((CharSequence) this.fieldValues.get("state")).toString() : null;
        String zip = this.fieldValues.get("zip") != null ? StringsKt.trim((CharSequence) this.fieldValues.get("zip")).toString() : null;
        String country = this.fieldValues.get("country") != null ? StringsKt.trim((CharSequence) this.fieldValues.get("country")).toString() : null;

        // The stored values are codes; look up the display names for the address.
        StateConfig matchedState = null;
        // The first config entry whose code equals the value wins. A null state matches an entry
        // with a null code, because Objects.equals treats two nulls as equal.
        Iterator<?> stateIterator = this.app.getStatesConfig().iterator();
        while (stateIterator.hasNext()) {
            StateConfig candidate = (StateConfig) stateIterator.next();
            if (Objects.equals(candidate.getCode(), state)) {
                matchedState = candidate;
                break;
            }
        }
        // Falls back to the raw value, so an unknown code such as "XX" is used as both the name
        // and the code.
        String stateName = state;
        if (matchedState != null) {
            String canon = matchedState.getCanon();
            if (canon != null) {
                stateName = canon;
            }
        }

        CountryConfig matchedCountry = null;
        Iterator<?> countryIterator = this.app.getCountriesConfig().iterator();
        while (countryIterator.hasNext()) {
            CountryConfig candidate = (CountryConfig) countryIterator.next();
            if (Objects.equals(candidate.getCode(), country)) {
                matchedCountry = candidate;
                break;
            }
        }
        String countryName = country;
        if (matchedCountry != null) {
            String canon = matchedCountry.getCanon();
            if (canon != null) {
                countryName = canon;
            }
        }

        // The work address is cleared only when every address part, both names and both codes, is
        // null or empty. A single non-empty part is enough to build a full Address, with the other
        // parts possibly null.
        if ((address1 == null || address1.length() == 0) && (address2 == null || address2.length() == 0) && (city == null || city.length() == 0) && (stateName == null || stateName.length() == 0) && (zip == null || zip.length() == 0) && (countryName == null || countryName.length() == 0) && (country == null || country.length() == 0) && (state == null || state.length() == 0)) {
            if ((address1 == null || address1.length() == 0) && (address2 == null || address2.length() == 0) && (city == null || city.length() == 0) && (stateName == null || stateName.length() == 0) && (zip == null || zip.length() == 0) && (countryName == null || countryName.length() == 0) && (country == null || country.length() == 0) && (state == null || state.length() == 0)) {
                lead.setWorkAddress(null);
            }
        } else {
            lead.setWorkAddress(new Address(address1, address2, countryName, stateName, city, zip, country, state));
        }
    }

    /**
     * Sends the handler the lead only if it differs from the snapshot by Objects.equals, and sends
     * null otherwise, so the handler can tell a real change from a no-op.
     */
    public final void updateInitialLead(Lead lead) {
        LeadFieldHandler handler = this.callbacks;
        Lead override = this.initialLead;
        // On a change, the timestamp is set and a copy of this lead becomes the new snapshot.
        if (!Objects.equals(lead, override)) {
            // The timestamp is set after the comparison and before the copy, so the new snapshot
            // includes it.
            lead.setLocalLastUpdated(System.currentTimeMillis());
            this.initialLead = lead.copyOf();
        } else {
            lead = null;
        }
        handler.onOptionSelected(lead);
    }

    /**
     * Stamps and snapshots the lead, then calls the handler in a fixed order: reset (the keyboard
     * goes away), onOptionSelected, then deliverResult. The result code depends only on registrationRequired.
     */
    public final void saveLead(Lead lead, boolean saveAndSend) {
        lead.setLocalLastUpdated(System.currentTimeMillis());
        this.initialLead = lead.copyOf();
        ScanResult leadCreateResult = this.registrationRequired ? ScanResult.create(0, null, lead) : ScanResult.create(2, null, lead);
        this.callbacks.reset();
        this.callbacks.onOptionSelected(lead);
        ScanCallbacks leadFieldHandler = this.callbacks;
        leadFieldHandler.deliverResult(leadCreateResult, saveAndSend);
    }

    /**
     * Builds fourteen fields in a fixed display order. Email uses content type 32, the three
     * phones use 3, and the rest use the 16384 default. Address fields are stored under short keys
     * but checked against work-prefixed required names, and a null work address leaves all six
     * address values null.
     */
    public final void buildFields(Lead lead) {
        List<LeadFieldViewModel> fields = new ArrayList<LeadFieldViewModel>();
        String headerLabel = this.app.getString(R.string.leadFieldFirstName);
        String value = lead.getFirstName();
        String errorMessage = this.app.getString(R.string.firstNameRequired);
        fields.add(createField$default(this, headerLabel, value, "firstName", "firstName", errorMessage, 0, 32, null));
        String headerLabel2 = this.app.getString(R.string.leadFieldLastName);
        String value2 = lead.getLastName();
        String errorMessage2 = this.app.getString(R.string.lastNameRequired);
        fields.add(createField$default(this, headerLabel2, value2, "lastName", "lastName", errorMessage2, 0, 32, null));
        String headerLabel3 = this.app.getString(R.string.leadFieldEmail);
        String value3 = lead.getEmail();
        String errorMessage3 = this.app.getString(R.string.invalid_email_error);
        // Email and phone fields call createField directly, because they pass their own content
        // type instead of the default.
        fields.add(createField(headerLabel3, value3, "email", "email", errorMessage3, 32));
        String headerLabel4 = this.app.getString(R.string.leadFieldCompany);
        String value4 = lead.getCompany();
        String errorMessage4 = this.app.getString(R.string.companyRequired);
        fields.add(createField$default(this, headerLabel4, value4, "company", "company", errorMessage4, 0, 32, null));
        String headerLabel5 = this.app.getString(R.string.leadFieldTitle);
        String value5 = lead.getTitle();
        String errorMessage5 = this.app.getString(R.string.titleRequired);
        fields.add(createField$default(this, headerLabel5, value5, "title", "title", errorMessage5, 0, 32, null));
        String headerLabel6 = this.app.getString(R.string.leadFieldWorkPhone);
        String value6 = lead.getWorkPhone();
        String errorMessage6 = this.app.getString(R.string.workPhoneRequired);
        fields.add(createField(headerLabel6, value6, "workPhone", "workPhone", errorMessage6, 3));
        String headerLabel7 = this.app.getString(R.string.leadFieldMobilePhone);
        String value7 = lead.getMobilePhone();
        String errorMessage7 = this.app.getString(R.string.mobilePhoneRequired);
        fields.add(createField(headerLabel7, value7, "mobilePhone", "mobilePhone", errorMessage7, 3));
        String headerLabel8 = this.app.getString(R.string.leadFieldHomePhone);
        String value8 = lead.getHomePhone();
        String errorMessage8 = this.app.getString(R.string.homePhoneRequired);
        fields.add(createField(headerLabel8, value8, "homePhone", "homePhone", errorMessage8, 3));
        Address leadWorkAddress = lead.getWorkAddress();
        String headerLabel9 = this.app.getString(R.string.leadFieldAddress1);
        String value9 = leadWorkAddress != null ? leadWorkAddress.getAddress1() : null;
        String errorMessage9 = this.app.getString(R.string.address1Required);
        fields.add(createField$default(this, headerLabel9, value9, "address1", "workAddress1", errorMessage9, 0, 32, null));
        String headerLabel10 = this.app.getString(R.string.leadFieldAddress2);
        String value10 = leadWorkAddress != null ? leadWorkAddress.getAddress2() : null;
        String errorMessage10 = this.app.getString(R.string.address2Required);
        fields.add(createField$default(this, headerLabel10, value10, "address2", "workAddress2", errorMessage10, 0, 32, null));
        String headerLabel11 = this.app.getString(R.string.leadFieldCity);
        String value11 = leadWorkAddress != null ? leadWorkAddress.getCity() : null;
        String errorMessage11 = this.app.getString(R.string.cityRequired);
        fields.add(createField$default(this, headerLabel11, value11, "city", "workCity", errorMessage11, 0, 32, null));
        String headerLabel12 = this.app.getString(R.string.leadFieldState);
        String value12 = leadWorkAddress != null ? leadWorkAddress.getState() : null;
        String errorMessage12 = this.app.getString(R.string.stateRequired);
        // This field and the country field below are named "state" and "country", which
        // isRegionRequired, isRegionEnabled and applyFieldValues look up.
        fields.add(createField$default(this, headerLabel12, value12, "state", "workState", errorMessage12, 0, 32, null));
        String headerLabel13 = this.app.getString(R.string.leadFieldCountry);
        String value13 = leadWorkAddress != null ? leadWorkAddress.getCountry() : null;
        String errorMessage13 = this.app.getString(R.string.countryRequired);
        fields.add(createField$default(this, headerLabel13, value13, "country", "workCountry", errorMessage13, 0, 32, null));
        String headerLabel14 = this.app.getString(R.string.leadFieldZip);
        String value14 = leadWorkAddress != null ? leadWorkAddress.getZip() : null;
        String errorMessage14 = this.app.getString(R.string.zipRequired);
        fields.add(createField$default(this, headerLabel14, value14, "zip", "workZip", errorMessage14, 0, 32, null));
        // The snapshot is taken before anything is published, so an observer reacting to the
        // LiveData cannot see a stale initialLead.
        this.initialLead = lead.copyOf();
        this.leadLiveData.setValue(lead);
        // The fields are published last; until this runs, isEmailValid, countMissingRequired and
        // the region checks find no list.
        this.fieldsLiveData.setValue(fields);
    }

    /**
     * Returns false when there is no field list or no "email" field, and true when the email is
     * empty, so a blank optional email does not block saving. Otherwise the field's validator
     * decides.
     */
    public final boolean isEmailValid() {
        List<LeadFieldViewModel> list = this.fieldsLiveData.getValue();
        boolean result = false;
        if (list != null) {
            LeadFieldViewModel emailField = null;
            for (LeadFieldViewModel element : list) {
                if (Objects.equals(element.getFieldName(), "email")) {
                    emailField = element;
                    break;
                }
            }
            if (emailField != null) {
                CharSequence email = emailField.getValue().getValue();
                boolean isEmpty = true;
                if (!(email == null || email.length() == 0)) {
                    isEmpty = false;
                }
                if (!isEmpty) {
                    return emailField.runValidation();
                }
                return true;
            }
        }
        return result;
    }

    /**
     * Counts every field whose runValidation fails, not only required ones, and returns 0 when no
     * fields are published. As a side effect, it trims each field and records its resolved value
     * in fieldValues under the field name.
     */
    public final int countMissingRequired() {
        List<LeadFieldViewModel> list = this.fieldsLiveData.getValue();
        if (list == null) {
            return 0;
        }
        int missingRequired = 0;
        for (LeadFieldViewModel field : list) {
            // Trimming happens before the read, so the stored value and the validation both see
            // the trimmed text.
            field.trimValue();
            String value = field.getValue().getValue();
            if (value == null) {
                // A null value becomes "" so the upper-casing below cannot throw; fieldValues
                // therefore stores "" rather than null for such fields.
                value = "";
            }
            HashMap<String, String> values = this.fieldValues;
            String fieldName = field.getFieldName();
            // Picked country and state names are stored as their codes.
            if (!field.isCountryField()) {
                if (field.isStateField()) {
                    StateConfig matchedState = null;
                    Iterator<StateConfig> iterator = field.getStates().iterator();
                    while (iterator.hasNext()) {
                        StateConfig candidate = iterator.next();
                        String canon = candidate.getCanon();
                        // The match ignores case under Locale.ROOT. For example, typed "ohio"
                        // matches the canon "Ohio" and is replaced by that entry's code, while
                        // text with no match is stored as typed.
                        if (Objects.equals(canon != null ? canon.toUpperCase(Locale.ROOT) : null, value.toUpperCase(Locale.ROOT))) {
                            matchedState = candidate;
                            break;
                        }
                    }
                    if (matchedState != null) {
                        String code = matchedState.getCode();
                        if (code != null) {
                            value = code;
                        }
                    }
                }
            } else {
                CountryConfig matchedCountry = null;
                Iterator<CountryConfig> iterator = field.getCountries().iterator();
                while (iterator.hasNext()) {
                    CountryConfig candidate = iterator.next();
                    String canon = candidate.getCanon();
                    if (Objects.equals(canon != null ? canon.toUpperCase(Locale.ROOT) : null, value.toUpperCase(Locale.ROOT))) {
                        matchedCountry = candidate;
                        break;
                    }
                }
                if (matchedCountry != null) {
                    String code = matchedCountry.getCode();
                    if (code != null) {
                        value = code;
                    }
                }
            }
            // This write always happens before validation, so fieldValues is filled even for
            // fields that fail.
            values.put(fieldName, value);
            if (!field.runValidation()) {
                missingRequired++;
            }
        }
        return missingRequired;
    }
}
