package com.zenlavo.zenrazo.ui.leads;

import static com.zenlavo.zenrazo.ui.leads.LeadsSession.rowNames;
import static com.zenlavo.zenrazo.ui.leads.LeadsSession.settle;
import static com.zenlavo.zenrazo.ui.leads.LeadsSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.lead.EntryType;
import com.zenlavo.zenrazo.ui.tabs.TabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LeadSearchActivityTest {

    @Test
    public void searchFindsLeadsByNameOrCompanyAndShowsTheEmptyPanelOtherwise() throws Exception {
        try (LeadsSession session = new LeadsSession()) {
            session.save("Ada", "Lovelace", "Engines", "ada@example.org", EntryType.SCANNED);
            session.save("Bob", "Zed", "Acme", "bob@example.org", EntryType.MANUAL);
            TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
            tabs.openLeadList(1);
            // Both saved leads must have rows before search opens, so the search runs over a list
            // that has finished loading.
            settle(() -> rowNames(tabs.getWindow().getDecorView(), R.id.lead_list).size() == 2);
            shadowOf(tabs).clickMenuItem(R.id.leadSearch);
            // Robolectric records a started activity instead of launching it, so the search screen
            // is built here from the recorded intent.
            Intent intent = shadowOf(tabs).getNextStartedActivity();
            LeadSearchActivity search = Robolectric.buildActivity(LeadSearchActivity.class, intent).setup().get();
            View root = search.getWindow().getDecorView();
            String noResults = search.getString(R.string.leadSearchNoResults);
            // Before any query the empty panel must not be among the visible texts.
            assertFalse(texts(root).contains(noResults));

            String[][] queries = {{"lovelace", "Ada Lovelace"}, {"Acme", "Bob Zed"}};
            for (String[] query : queries) {
                ((EditText) root.findFocus()).setText(query[0]);
                List<String> expected = Collections.singletonList(query[1]);
                settle(() -> rowNames(root, R.id.leadResultList).equals(expected));
                // The query is the assertion message, so a failure names which of the two searches
                // went wrong.
                assertEquals(query[0], expected, rowNames(root, R.id.leadResultList));
                assertFalse(texts(root).contains(noResults));
            }
            // The e-mail is no search column: an address finds nobody.
            ((EditText) root.findFocus()).setText("ada@example");
            settle(() -> texts(root).contains(noResults));
            // settle gives up silently after 200 rounds, so the panel is asserted again here.
            assertTrue(texts(root).contains(noResults));
            assertFalse(texts(root).contains("Bob Zed"));
        }
    }
}
