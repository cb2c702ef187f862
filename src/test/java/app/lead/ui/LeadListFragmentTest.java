/*
 * Checks how the lead list tab sorts and filters three saved leads, one for each filter category.
 * leadsTab saves the leads, opens the tabs activity on the lead list and waits for three rows.
 * Each test then opens the sort sheet or a filter chip, applies an option through pick, and uses
 * settle to poll the visible row names until they match before asserting. names reads the row
 * names from the lead_list view in the activity's window.
 */
package app.lead.ui;

import static com.zenlavo.zenrazo.ui.leads.LeadsSession.rowNames;
import static com.zenlavo.zenrazo.ui.leads.LeadsSession.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;

import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.lead.EntryType;
import com.zenlavo.zenrazo.ui.leads.LeadSortOrder;
import com.zenlavo.zenrazo.ui.leads.LeadsSession;
import com.zenlavo.zenrazo.ui.tabs.TabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.model2.Lead;
import model.Attachment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LeadListFragmentTest {

    @Test
    public void theListIsSortedByEachSortOrder() throws Exception {
        try (LeadsSession session = new LeadsSession()) {
            TabsActivity tabs = leadsTab(session);
            // Each row is the expected name order for the LeadSortOrder with the same ordinal.
            // Adding or reordering enum constants therefore needs a matching row here.
            String[][] orders = {
                    {"Ada Lovelace", "Bob Zed", "Cy Young"},
                    {"Cy Young", "Bob Zed", "Ada Lovelace"},
                    {"Ada Lovelace", "Cy Young", "Bob Zed"},
                    {"Bob Zed", "Cy Young", "Ada Lovelace"},
                    {"Cy Young", "Bob Zed", "Ada Lovelace"},
                    {"Ada Lovelace", "Bob Zed", "Cy Young"}};
            for (LeadSortOrder order : LeadSortOrder.values()) {
                // The sort menu item opens the sheet that pick then finds as the latest dialog.
                shadowOf(tabs).clickMenuItem(R.id.leadSort);
                pick(order.getResId());
                List<String> expected = Arrays.asList(orders[order.ordinal()]);
                // The list updates asynchronously, so settle waits for the expected order first.
                // The assertion then fails with the order's name if it never came.
                settle(() -> names(tabs).equals(expected));
                assertEquals(order.name(), expected, names(tabs));
            }
        }
    }

    @Test
    public void theListIsFilteredByEachCategoryAndTheFiltersClear() throws Exception {
        try (LeadsSession session = new LeadsSession()) {
            TabsActivity tabs = leadsTab(session);
            // matches[i] is the only lead expected to show for the i-th chip in filtersContainer,
            // so the chip order and this array must agree.
            String[] matches = {"Ada Lovelace", "Bob Zed", "Cy Young"};
            for (int i = 0; i < matches.length; i++) {
                // The chips: qualified, e-literature sent, appointments.
                ((ViewGroup) tabs.findViewById(R.id.filtersContainer)).getChildAt(i).performClick();
                // Clicking the chip opens a sheet, and its first radio option is the one applied.
                pick(R.id.radioButtonSortFirstOption);
                List<String> expected = Collections.singletonList(matches[i]);
                settle(() -> names(tabs).equals(expected));
                assertEquals(expected, names(tabs));
                // Clearing before the next chip means each filter is checked on its own against
                // all three leads.
                tabs.findViewById(R.id.clearFilters).performClick();
                settle(() -> names(tabs).size() == 3);
                assertEquals(3, names(tabs).size());
            }
        }
    }

    /** Three leads, one per category (qualified; sent e-literature; checked in), made a minute apart. */
    private static TabsActivity leadsTab(LeadsSession session) {
        // The ages 3, 2 and 1 minutes make Ada the oldest lead and Cy the newest. Each lead is
        // saved again after its category field is set, so the change is stored.
        Lead ada = lead(session, "Ada", "Lovelace", 3);
        ada.setQualified(true);
        session.leads.saveLead(ada);
        Lead bob = lead(session, "Bob", "Zed", 2);
        bob.setVeltaZoRequests(new ArrayList<>(Collections.singletonList(new Attachment("R-1", new Date(), new ArrayList<>()))));
        session.leads.saveLead(bob);
        Lead cy = lead(session, "Cy", "Young", 1);
        cy.setAppointmentId("AP-1");
        session.leads.saveLead(cy);
        // The activity is built only after all three leads are saved, and openLeadList(1) shows
        // the list tab.
        TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
        tabs.openLeadList(1);
        settle(() -> names(tabs).size() == 3);
        return tabs;
    }

    private static Lead lead(LeadsSession session, String first, String last, int minutesAgo) {
        Lead lead = session.save(first, last, null, null, EntryType.SCANNED);
        // The long literal makes the product long, so 3 minutes gives a creation time 180000 ms
        // before now.
        lead.setLocalCreatedAt(new Date(System.currentTimeMillis() - minutesAgo * 60_000L));
        return lead;
    }

    /** Checks an option of the sort or filter sheet the screen just opened and applies it. */
    private static void pick(int optionId) {
        // The sheet is the most recent dialog. The option is clicked first and acceptButton
        // second, because the selection is applied on accept.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(optionId).performClick();
        sheet.findViewById(R.id.acceptButton).performClick();
    }

    private static List<String> names(TabsActivity tabs) {
        return rowNames(tabs.getWindow().getDecorView(), R.id.lead_list);
    }
}
