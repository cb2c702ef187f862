/*
 * Drives LeadFormViewModel with a recording host to check saving a manual lead. buildFields makes
 * the form's fields from a lead, type sets each field's value LiveData as typing would, and
 * onSaveClicked writes the values back into that same lead object before handing it to the host.
 * The checks cover trimming, turning province and country names into codes, the order of host
 * callbacks, the missing-field count, a single-letter domain label in an email, and repeated saves
 * of an edited lead.
 */
package app.lead.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.backend.services.lead.EntryType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.model2.Lead;
import app.model2.LeadMappingKt;
import app.zenrazo.core.BackPressHandler;
import app.zenrazo.core.NfcTagListener;
import app.zenrazo.core.ScanResult;

@RunWith(RobolectricTestRunner.class)
public class LeadFormViewModelTest {

    /** The capture screen's part: it records what the form hands it, in order. */
    static final class Host implements LeadFieldHandler {
        final List<String> calls = new ArrayList<>();
        Lead selected;
        ScanResult delivered;

        @Override public void onOptionSelected(Lead item) { calls.add("selected"); selected = item; }
        @Override public void reset() { calls.add("reset"); }
        @Override public void deliverResult(ScanResult result, boolean allowStamping) { calls.add("delivered"); delivered = result; }
        @Override public void setInteractive(boolean interactive) { }
        @Override public void addTagListener(NfcTagListener listener) { }
        @Override public boolean isScanning() { return false; }
        @Override public void removeTagListener(NfcTagListener listener) { }
        @Override public void onConfigured(BackPressHandler handler) { }
    }

    /**
     * Walks the form's current field list and sets the value of the first field with that name. It
     * fails the test when buildFields made no such field, so a lead type that offers no address
     * fields would stop at typing "city".
     */
    private static void type(LeadFormViewModel form, String fieldName, String text) {
        for (LeadFieldViewModel field : form.getFieldsLiveData().getValue()) {
            if (field.getFieldName().equals(fieldName)) {
                field.getValue().setValue(text);
                return;
            }
        }
        throw new AssertionError("no field " + fieldName);
    }

    @Test
    public void manualLeadIsSavedWithItsAddressCodesAndHandedToTheHost() {
        Host host = new Host();
        LeadFormViewModel form = new LeadFormViewModel((CalroNiaApp) RuntimeEnvironment.getApplication(), host, null, false, true);
        Lead lead = LeadMappingKt.fromSource(EntryType.MANUAL);
        form.buildFields(lead);
        // The spaces around the first name show that saving trims values: " Ada " is stored as
        // "Ada".
        type(form, "firstName", " Ada ");
        type(form, "lastName", "Lovelace");
        type(form, "email", "ada@example.com");
        type(form, "city", "Toronto");
        // Names typed in free case come back as codes after the save: "ontario" becomes "ON" and
        // "Canada" becomes "CA".
        type(form, "state", "ontario");
        type(form, "country", "Canada");

        form.onSaveClicked(false, false);

        // The host is reset first, and only then given the lead and the scan result.
        assertEquals(List.of("reset", "selected", "delivered"), host.calls);
        assertSame(lead, host.selected);
        assertEquals("Ada", lead.getFirstName());
        assertEquals("ada@example.com", lead.getEmail());
        assertEquals("Toronto", lead.getWorkAddress().getCity());
        assertEquals("ON", lead.getWorkAddress().getState());
        assertEquals("CA", lead.getWorkAddress().getCountry());
        // no registration fields required: a manual lead (type 2) carrying the lead
        assertEquals(2, host.delivered.type);
        assertSame(lead, host.delivered.badge);
        // Zero means no required field was left empty when the save ran.
        assertEquals(Integer.valueOf(0), form.getMissingCountLiveData().getValue());
    }

    @Test
    public void aOneLetterDomainLabelIsAValidEmail() {
        Host host = new Host();
        LeadFormViewModel form = new LeadFormViewModel((CalroNiaApp) RuntimeEnvironment.getApplication(), host, null, false, true);
        form.buildFields(LeadMappingKt.fromSource(EntryType.MANUAL));
        type(form, "firstName", "Ada");
        type(form, "lastName", "Lovelace");
        // The host "mail.x.com" has the one-letter label "x". The save still goes through with no
        // missing fields, so the email check accepts it.
        type(form, "email", "ada@mail.x.com");

        form.onSaveClicked(false, false);

        assertEquals(Integer.valueOf(0), form.getMissingCountLiveData().getValue());
        assertEquals(List.of("reset", "selected", "delivered"), host.calls);
    }

    @Test
    public void eachUpdateOfAnEditedLeadIsReportedUntilNothingChanges() {
        Host host = new Host();
        LeadFormViewModel form = new LeadFormViewModel((CalroNiaApp) RuntimeEnvironment.getApplication(), host, null, false, true);
        Lead lead = LeadMappingKt.fromSource(EntryType.MANUAL);
        form.buildFields(lead);
        type(form, "firstName", "Ada");
        type(form, "lastName", "Lovelace");
        type(form, "email", "ada@example.com");
        // With true as the first argument, the host is told about the lead on each save that
        // changed it. The first save fills an empty lead, so the lead is selected.
        form.onSaveClicked(true, false);
        assertSame(lead, host.selected);

        type(form, "lastName", "Byron");
        form.onSaveClicked(true, false);
        assertSame(lead, host.selected);
        assertEquals("Byron", lead.getLastName());

        // Nothing changed since the last save, so onOptionSelected is called with null. That is
        // the only way selected goes back from the lead to null.
        form.onSaveClicked(true, false);
        assertNull(host.selected);
    }
}
