package com.zenlavo.zenrazo.ui.leads;

import static com.zenlavo.zenrazo.ui.leads.CaptureHost.current;
import static com.zenlavo.zenrazo.ui.leads.CaptureHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zenlavo.zenrazo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.lead.ui.LeadResultFragment;
import app.model2.Lead;
import lead.scan.ScanFragment;
import standin.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class CaptureLeadActivityTest {

    @Test
    public void cameraBadgeScanShowsTheAttendeeAndSavesTheLead() throws Exception {
        try (CaptureHost host = new CaptureHost(Seed.demo()).loggedInAndSynced()) {
            CaptureLeadActivity activity = host.open(new Intent()).get();
            waitFor(() -> current(activity) instanceof ScanFragment);

            ((ScanFragment) current(activity)).handleResult(new Result("R-5001", null, null, BarcodeFormat.QR_CODE));
            waitFor(() -> current(activity) instanceof LeadResultFragment && current(activity).getView() != null);

            TextView name = current(activity).getView().findViewById(R.id.leadNameLabel);
            assertEquals("Ada Lovelace", name.getText().toString());
            List<Lead> saved = host.sync().getSyncRepository().getPendingLeads();
            assertEquals(1, saved.size());
            assertEquals("ada@engines.test", saved.get(0).getEmail());
            assertTrue(!saved.get(0).isUnmatched());
        }
    }
}
