/*
 * Backs a lead form with three editable fields (first name, last name and email), each seeded from
 * the given Lead and sharing one Gson instance. Three watcher objects share Ref.BooleanRef flags
 * and recompute a combined validity LiveData whenever any field's value LiveData emits. copyToLead
 * writes the current field values back into a Lead. isAllValid trims each field and runs each
 * field's own validator.
 */
package app.veltazo.ui;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.zenlavo.zenrazo.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.lead.ui.FieldValidators;
import app.lead.ui.LeadFieldViewModel;

import app.model2.Lead;

public final class LeadFormViewModel extends ViewModel {

    public final Context context;
    public final Lead lead;
    public final Gson gson;

    public LeadFormViewModel(Context context, Lead lead) {
        this.context = context;
        this.lead = lead;
        // A single Gson instance is passed to all three field view models.
        gson = new GsonBuilder().create();

        firstNameField = new LeadFieldViewModel(context,
                context.getString(R.string.leadFieldFirstName),
                lead.getFirstName(),
                "firstName",
                context.getString(R.string.firstNameRequired),
                FieldValidators.getNotEmptyValidator(),
                null,
                16384,
                gson);

        lastNameField = new LeadFieldViewModel(context,
                context.getString(R.string.leadFieldLastName),
                lead.getLastName(),
                "lastName",
                context.getString(R.string.lastNameRequired),
                FieldValidators.getNotEmptyValidator(),
                null,
                16384,
                gson);

        // This field gets the email validator, which isAllValid uses. The live validity flag below
        // checks only that the value is non-empty.
        emailField = new LeadFieldViewModel(context,
                context.getString(R.string.leadFieldEmail),
                lead.getEmail(),
                "email",
                context.getString(R.string.invalid_email_error),
                FieldValidators.getEmailValidator(),
                null,
                32,
                gson);

        // Each flag starts false, so validity stays false until all three fields have emitted a
        // non-empty value. Each watcher writes its own flag and reads the other two, so all three
        // must share these same instances.
        Ref.BooleanRef firstNameValid = new Ref.BooleanRef();
        Ref.BooleanRef lastNameValid = new Ref.BooleanRef();
        Ref.BooleanRef emailValid = new Ref.BooleanRef();

        // validity is non-null here even though it is declared further down, because field
        // initializers run before the constructor body.
        FirstNameWatcher firstNameWatcher = new FirstNameWatcher(firstNameValid, validity, lastNameValid, emailValid);
        // MediatorLiveData forwards source values only while validity has an active observer, so
        // the flags update only while something observes getValidity().
        validity.addSource(firstNameField.getValue(), value -> firstNameWatcher.invoke(value));
        LastNameWatcher lastNameWatcher = new LastNameWatcher(lastNameValid, validity, firstNameValid, emailValid);
        validity.addSource(lastNameField.getValue(), value -> lastNameWatcher.invoke(value));
        EmailWatcher emailWatcher = new EmailWatcher(emailValid, validity, firstNameValid, lastNameValid);
        validity.addSource(emailField.getValue(), value -> emailWatcher.invoke(value));
    }

    public final LeadFieldViewModel firstNameField;

    public final LeadFieldViewModel getFirstNameField() {
        return firstNameField;
    }

    public final LeadFieldViewModel lastNameField;

    public final LeadFieldViewModel getLastNameField() {
        return lastNameField;
    }

    public final LeadFieldViewModel emailField;


    public final LeadFieldViewModel getEmailField() {
        return emailField;
    }

    /**
     * Combined form state, recomputed by each watcher. It holds no value until the first source
     * emission reaches it.
     */
    public final MediatorLiveData<Boolean> validity = new MediatorLiveData<>();

    public final LiveData<Boolean> getValidity() {
        return validity;
    }

    private static void updateValidity(MediatorLiveData<Boolean> validity, Ref.BooleanRef firstNameValid, Ref.BooleanRef lastNameValid, Ref.BooleanRef emailValid) {
        // Logical AND of the three flags. For example, a non-empty first and last name with an
        // empty email gives false.
        boolean isValid = firstNameValid.element && lastNameValid.element && emailValid.element;
        // setValue must run on the main thread, as the LiveData source callbacks do.
        validity.setValue(isValid);
    }


    /**
     * Kotlin Function1 wrapper that turns first-name emissions into a flag update. It holds the
     * same three flag objects as the other watchers.
     */
    private static final class FirstNameWatcher extends Lambda implements Function1 {

        private final MediatorLiveData<Boolean> validity;
        private final Ref.BooleanRef firstNameValid;
        private final Ref.BooleanRef lastNameValid;
        private final Ref.BooleanRef emailValid;

        private FirstNameWatcher(Ref.BooleanRef firstNameValid, MediatorLiveData<Boolean> validity, Ref.BooleanRef lastNameValid, Ref.BooleanRef emailValid) {
            super(1);
            this.firstNameValid = firstNameValid;
            this.validity = validity;
            this.lastNameValid = lastNameValid;
            this.emailValid = emailValid;
        }

        private void onFirstNameChanged(String newFirstName) {

            // A null or zero-length value is invalid. There is no trimming here, so a single space
            // counts as valid until isAllValid trims it.
            firstNameValid.element = !(newFirstName == null || newFirstName.length() == 0);
            updateValidity(validity, firstNameValid, lastNameValid, emailValid);
        }

        @Override
        public Object invoke(Object o) {
            // The cast assumes the source emits String values. Unit is returned because the
            // Function1 contract needs a result.
            onFirstNameChanged((String) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Same pattern as FirstNameWatcher, but for the last-name field's flag.
     */
    private static final class LastNameWatcher extends Lambda implements Function1 {

        private final Ref.BooleanRef lastNameValid;
        private final MediatorLiveData<Boolean> validity;
        private final Ref.BooleanRef firstNameValid;
        private final Ref.BooleanRef emailValid;

        private LastNameWatcher(Ref.BooleanRef lastNameValid, MediatorLiveData<Boolean> validity, Ref.BooleanRef firstNameValid, Ref.BooleanRef emailValid) {
            super(1);
            this.lastNameValid = lastNameValid;
            this.validity = validity;
            this.firstNameValid = firstNameValid;
            this.emailValid = emailValid;
        }

        private void onLastNameChanged(String newLastName) {
            // Null or zero-length makes the last name invalid; any other text counts as valid.
            lastNameValid.element = !(newLastName == null || newLastName.length() == 0);
            updateValidity(validity, firstNameValid, lastNameValid, emailValid);
        }

        @Override
        public Object invoke(Object o) {
            onLastNameChanged((String) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Same pattern again, for the email field's flag.
     */
    private static final class EmailWatcher extends Lambda implements Function1 {

        private final Ref.BooleanRef emailValid;
        private final MediatorLiveData<Boolean> validity;
        private final Ref.BooleanRef firstNameValid;
        private final Ref.BooleanRef lastNameValid;


        private EmailWatcher(Ref.BooleanRef emailValid, MediatorLiveData<Boolean> validity,
                             Ref.BooleanRef firstNameValid, Ref.BooleanRef lastNameValid) {
            super(1);
            this.emailValid = emailValid;
            this.validity = validity;
            this.firstNameValid = firstNameValid;
            this.lastNameValid = lastNameValid;

        }

        private void onEmailChanged(String newEmail) {
            // Only non-emptiness is checked here; the email format is checked only by the field
            // validator run in isAllValid.
            emailValid.element = !(newEmail == null || newEmail.length() == 0);
            updateValidity(validity, firstNameValid, lastNameValid, emailValid);
        }

        @Override
        public Object invoke(Object o) {
            onEmailChanged((String) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Writes into the Lead passed in, which need not be the one used to seed the fields. A field
     * whose LiveData holds no value writes null.
     */
    public final void copyToLead(Lead lead) {
        lead.setFirstName(firstNameField.getValue().getValue());
        lead.setLastName(lastNameField.getValue().getValue());
        lead.setEmail(emailField.getValue().getValue());
    }

    public final boolean isAllValid() {
        // Trimming happens before validation, so the validators and later reads see the trimmed
        // text.
        firstNameField.trimValue();
        lastNameField.trimValue();
        emailField.trimValue();
        // The && short-circuits: if the first name fails, the last-name and email validators are
        // not run.
        return firstNameField.runValidation() && lastNameField.runValidation() && emailField.runValidation();
    }

}
