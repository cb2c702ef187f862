package app.appointments;

import static app.appointments.AppointmentsHost.idleUntil;
import static com.zenlavo.zenrazo.ui.leads.LeadsSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.ui.appointments.AppointmentActivity;
import com.zenlavo.zenrazo.ui.leads.LeadFieldsFragment;
import com.zenlavo.zenrazo.ui.leads.LeadLCQWrapperActivity;
import com.zenlavo.zenrazo.ui.leads.LeadSortOrder;
import com.zenlavo.zenrazo.ui.tabs.TabsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.data.repository.AuditItemRepository;
import app.data.repository.LeadRepository;
import app.lead.ui.LeadResultFragment;
import app.model2.AuditItem;
import app.model2.EventType;
import app.model2.Lead;
import lead.scan.ScanFragment;
import standin.server.Seed;

/**
 * The appointment jobs from the tabs, against the server stand-in: Dana (staff ST-1) is logged in;
 * the demo appointment AP-1 was requested by the attendee Ada and waits for Dana's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentJobsTest {
    private AppointmentsHost host;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Seed seed = Seed.demo();
        // a second appointment that Dana herself set up with Grace, who has not answered yet
        Seed.Appointment own = new Seed.Appointment();
        own.id = "AP-2";
        own.code = "APC-2";
        own.name = "Pricing talk";
        own.start = seed.eventStart + TimeUnit.HOURS.toMillis(50);
        own.end = own.start + TimeUnit.MINUTES.toMillis(30);
        own.requesters.put(seed.exhibitor().staff.get(0).contactStub(), "confirmed");
        own.requestees.put(seed.attendees.get(1).contactStub(), "pending");
        seed.exhibitor().appointments.add(own);
        // and one two hours later that Dana declined and her colleague Lee took: only the organization list shows it
        Seed.Appointment lees = new Seed.Appointment();
        lees.id = "AP-3";
        lees.code = "APC-3";
        lees.name = "Roadmap review";
        lees.start = own.start + TimeUnit.HOURS.toMillis(2);
        lees.end = lees.start + TimeUnit.MINUTES.toMillis(30);
        lees.requesters.put(seed.attendees.get(0).contactStub(), "confirmed");
        lees.requestees.put(seed.exhibitor().staff.get(0).contactStub(), "cancelled");
        lees.requestees.put(seed.exhibitor().staff.get(1).contactStub(), "confirmed");
        seed.exhibitor().appointments.add(lees);
        host = new AppointmentsHost(seed);
        host.login("n-ACME1234", "C-1001");
    }

    @After
    public void tearDown() throws InterruptedException {
        // a sync the app started in the background (a saved lead is pushed at once) ends in this test
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("SyncTask".equals(t.getName())) {
                t.join(10_000);
            }
        }
        // closed screens leave the event bus, which outlives the test; what it already queued for the
        // main thread is delivered now (a dropped delivery would stall its main-thread poster)
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        host.close();
    }

    private <T extends android.app.Activity> ActivityController<T> opened(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup();
    }

    @Test
    @Config(qualifiers = "h1000dp") // room for all rows
    public void theAppointmentsTabListsMyCalendarAndTheOrganizationByDayAndRefreshes() throws Exception {
        TabsActivity tabs = opened(Robolectric.buildActivity(TabsActivity.class)).get();
        // home's "View all appointments" opens the appointments tab
        tap(tabs.findViewById(R.id.viewAllAppointmentsButton));
        RecyclerView list = tabs.findViewById(R.id.recycler_view_appointments);
        assertEquals(List.of(), texts(list, R.id.titleTextView));

        // pull to refresh asks the sync framework for an appointments sync, which brings them down
        SwipeRefreshLayout refresh = ancestor(list, SwipeRefreshLayout.class);
        refreshListener(refresh).onRefresh();
        assertTrue(refresh.isRefreshing());
        assertEquals(2, host.runRequestedSync());
        idleUntil(() -> !refresh.isRefreshing());

        // one day header above each day's appointments
        java.text.DateFormat day = java.text.DateFormat.getDateInstance(java.text.DateFormat.FULL);
        day.setTimeZone(java.util.TimeZone.getTimeZone(host.seed.eventTimezone));
        List<String> rows = texts(list, R.id.dateItemText, R.id.titleTextView);
        assertEquals(List.of(day.format(new java.util.Date(host.seed.exhibitor().appointments.get(0).start)), "Label printer demo",
                day.format(new java.util.Date(host.seed.exhibitor().appointments.get(1).start)), "Pricing talk"), rows);

        TabLayout inner = tabs.findViewById(R.id.appointmentTabs);
        tap(inner.getTabAt(1).getCustomView());
        assertEquals(List.of("Label printer demo", "Pricing talk", "Roadmap review"), texts(list, R.id.titleTextView));

        // a tap on a row opens that appointment
        list.getChildAt(1).findViewById(R.id.appointment_detail_container).performClick();
        Intent started = shadowOf(tabs).getNextStartedActivity();
        assertEquals(AppointmentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("AP-1", started.getStringExtra("APPOINTMENT_DETAILS_PARAM_ID"));
    }

    @Test
    public void anAppointmentOpensWithItsDetailsAndAttendees() throws Exception {
        AppointmentActivity activity = open("AP-1");
        assertEquals("Label printer demo", text(activity, R.id.titleText));
        assertEquals("Booth 12", text(activity, R.id.thirdLabel));
        assertEquals("Live demo at the booth", text(activity, R.id.firstLabel));

        TabLayout detailTabs = activity.findViewById(R.id.tabs);
        detailTabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView guests = find(activity.findViewById(R.id.tabFragmentContainer), RecyclerView.class);
        assertEquals(List.of("Attendees (1)", "Staff (1)"), texts(guests, R.id.appointment_detail_section_text));
        assertEquals(List.of("Ada Lovelace", "Dana Booth (Me)"), texts(guests, R.id.appointment_detail_list_item_name));
        assertEquals(List.of("Accepted"), texts(guests, R.id.attendee_appointment_status));
        assertEquals(List.of("Check in"), texts(guests, R.id.appointment_detail_list_item_action_button));
    }

    @Test
    public void acceptingReachesTheServerAndIsAudited() throws Exception {
        AppointmentActivity activity = open("AP-1");
        activity.findViewById(R.id.actionButton).performClick();
        View accept = ShadowDialog.getLatestDialog().findViewById(R.id.acceptButton);
        accept.performClick();

        Seed.Appointment ap1 = host.seed.exhibitor().appointments.get(0);
        idleUntil(() -> "confirmed".equals(ap1.requestees.get("staff-ST-1")) && audited(EventType.APPOINTMENT_ACCEPTED)
                && "Accepted".equals(text(activity, R.id.actionButton)));
    }

    @Test
    public void cancellingMyAppointmentReachesTheServerAndIsAudited() throws Exception {
        AppointmentActivity activity = open("AP-2");
        View cancel = activity.findViewById(R.id.secondaryButton);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Seed.Appointment ap2 = host.seed.exhibitor().appointments.get(1);
        idleUntil(() -> "CANCELLED".equals(ap2.status) && audited(EventType.APPOINTMENT_CANCELLED));
    }

    @Test
    public void thePrivateNoteOpensFromTheDetails() throws Exception {
        AppointmentActivity activity = open("AP-1");
        activity.findViewById(R.id.hintText).performClick();
        idleUntil(() -> activity.findViewById(R.id.privateNotes) != null
                && "Bring samples".contentEquals(((TextView) activity.findViewById(R.id.privateNotes)).getText()));
    }

    @Test
    public void aConfirmedAttendeeIsCheckedInAndThenQualified() throws Exception {
        AppointmentActivity activity = open("AP-1");
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView guests = find(activity.findViewById(R.id.tabFragmentContainer), RecyclerView.class);
        guests.findViewById(R.id.appointment_detail_list_item_action_button).performClick();

        LeadRepository leads = new LeadRepository(host.app.getAppInjector().getDatabase().leadDao());
        idleUntil(() -> leads.searchLeads("Lovelace", LeadSortOrder.values()[0]).size() == 1);
        Lead ada = leads.searchLeads("Lovelace", LeadSortOrder.values()[0]).get(0);
        assertEquals("AP-1", ada.getAppointmentId());
        RecyclerView list = find(activity.findViewById(R.id.tabFragmentContainer), RecyclerView.class);
        idleUntil(() -> texts(list, R.id.attendee_appointment_status).equals(List.of("Checked in")));

        // qualify from the attendee: her lead opens in the qualification screen
        View qualify = list.findViewById(R.id.appointment_detail_list_item_action_button);
        assertEquals("Qualify lead", ((TextView) qualify).getText().toString());
        qualify.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeadLCQWrapperActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ada.getLocalId(), ((Lead) started.getParcelableExtra("LeadFieldsFragment.PARAM_LEAD")).getLocalId());
    }

    @Test
    public void checkingInAnAttendeeWithoutARequiredFieldOpensTheEditorInstead() throws Exception {
        host.seed.attendees.get(0).profile.remove("email"); // the exhibitor requires an e-mail
        AppointmentActivity activity = open("AP-1");
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        find(activity.findViewById(R.id.tabFragmentContainer), RecyclerView.class)
                .findViewById(R.id.appointment_detail_list_item_action_button).performClick();

        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof LeadFieldsFragment);
        LeadRepository leads = new LeadRepository(host.app.getAppInjector().getDatabase().leadDao());
        assertEquals(0, leads.searchLeads("Lovelace", LeadSortOrder.values()[0]).size());
    }

    @Test
    public void aPendingAttendeeIsCheckedInByScanningHerBadge() throws Exception {
        AppointmentActivity activity = open("AP-2");
        // the camera decodes Grace's badge
        scanForPendingCheckIn(activity).handleResult(new Result(host.seed.attendees.get(1).referenceId, null, null, BarcodeFormat.QR_CODE));

        LeadRepository leads = new LeadRepository(host.app.getAppInjector().getDatabase().leadDao());
        idleUntil(() -> leads.searchLeads("Hopper", LeadSortOrder.values()[0]).size() == 1);
        assertEquals("AP-2", leads.searchLeads("Hopper", LeadSortOrder.values()[0]).get(0).getAppointmentId());
    }

    @Test
    public void anotherAttendeesBadgeDoesNotCheckInThePendingOne() throws Exception {
        AppointmentActivity activity = open("AP-2");
        // Ada's badge, while Grace is awaited
        scanForPendingCheckIn(activity).handleResult(new Result(host.seed.attendees.get(0).referenceId, null, null, BarcodeFormat.QR_CODE));

        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof LeadResultFragment);
        LeadRepository leads = new LeadRepository(host.app.getAppInjector().getDatabase().leadDao());
        assertEquals(0, leads.searchLeads("Lovelace", LeadSortOrder.values()[0]).size());
    }

    @Test
    public void anAttendeesNameOpensHerDetailsWithAnEMailLink() throws Exception {
        AppointmentActivity activity = open("AP-1");
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        find(activity.findViewById(R.id.tabFragmentContainer), RecyclerView.class)
                .findViewById(R.id.appointment_detail_list_item_name).performClick();

        idleUntil(() -> activity.findViewById(R.id.emailLabel) != null
                && "ada@engines.test".contentEquals(((TextView) activity.findViewById(R.id.emailLabel)).getText()));
        // the device has a mail app
        android.content.pm.ResolveInfo mailApp = new android.content.pm.ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "test.mail";
        mailApp.activityInfo.name = "test.mail.Compose";
        shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:ada@engines.test")), mailApp);
        activity.findViewById(R.id.emailLabel).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:ada@engines.test", mail.getDataString());
    }

    /** From the pending attendee's "Check in" to the camera screen (the device has a camera the app may use). */
    private ScanFragment scanForPendingCheckIn(AppointmentActivity activity) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        find(activity.findViewById(R.id.tabFragmentContainer), RecyclerView.class)
                .findViewById(R.id.appointment_detail_list_item_action_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(host.app).grantPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        activity.findViewById(R.id.scanButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (ScanFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Syncs (config, attendees, appointments) and opens the appointment as the tabs do. */
    private AppointmentActivity open(String appointmentId) throws InterruptedException {
        host.sync(0);
        Intent intent = new Intent(host.app, AppointmentActivity.class).putExtra("APPOINTMENT_DETAILS_PARAM_ID", appointmentId);
        AppointmentActivity activity = opened(Robolectric.buildActivity(AppointmentActivity.class, intent)).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private boolean audited(EventType type) {
        for (AuditItem item : new AuditItemRepository(host.app.getAppInjector().getDatabase().auditItemDao()).getAllAuditItems()) {
            if (item.getAction() == type) {
                return true;
            }
        }
        return false;
    }

    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) f.get(layout);
    }

    private static <T> T ancestor(View v, Class<T> type) {
        while (!type.isInstance(v)) {
            v = (View) v.getParent();
        }
        return type.cast(v);
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown texts of the views with these ids in the list's rows, top to bottom. */
    private static List<String> texts(RecyclerView list, int... ids) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), ids, out);
        }
        return out;
    }

    private static void collect(View v, int[] ids, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int id : ids) {
            if (v.getId() == id && v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), ids, out);
            }
        }
    }
}
