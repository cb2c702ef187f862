package com.zenlavo.zenrazo.backend.services.sync;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.zenlavo.zenrazo.backend.services.auth.AccountDetails;
import com.zenlavo.zenrazo.backend.services.auth.LookupException;
import com.zenlavo.zenrazo.backend.services.auth.PTRestAuthService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.appointment.AppointmentActionRequest;
import app.data.Encryptor;
import app.data.repository.AuditItemRepository;
import app.model2.AppointmentGuest;
import app.resend.ResendAttemptsManager;
import errors.ActivationException;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import standin.server.Seed;
import start.ShadowAuthenticatingAccountManager;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowAuthenticatingAccountManager.class)
public class AuthJobsTest {
    /**
     * Kept as a field so a test can change seeded data while the server runs, as the
     * expired-licence test does.
     */
    private Seed seed;
    private BackendHost host;

    @Before
    public void setUp() throws Exception {
        seed = Seed.demo();
        host = new BackendHost(seed);
    }

    @After
    public void tearDown() {
        host.server.close();
    }

    /**
     * Runs the body on a new thread and joins it. The one-element array carries an exception out
     * of the lambda, and rethrowing it fails the test with the real cause instead of losing it on
     * the other thread.
     */
    private void onWorker(ThrowingRunnable r) throws Exception {
        Exception[] failure = new Exception[1];
        Thread t = new Thread(() -> { try { r.run(); } catch (Exception e) { failure[0] = e; } });
        t.start();
        t.join();
        if (failure[0] != null) throw failure[0];
    }

    interface ThrowingRunnable { void run() throws Exception; }

    @Test
    public void loginNeedsActivationAndAnExpiredLicenceIsRefused() throws Exception {
        PTRestAuthService auth = PTRestAuthService.getInstance();
        // Before activation, authenticate is refused with code 4, and activating with an unknown
        // confirmation code gives the same code.
        assertEquals(4, assertThrows(ActivationException.class, () -> auth.authenticate("n-ACME1234", "dev-1")).getErrorCode());
        assertEquals(4, assertThrows(ActivationException.class, () -> auth.activate("C-9999", "n-ACME1234", "dev-1")).getErrorCode());
        AccountDetails details = auth.activate("C-1001", "n-ACME1234", "dev-1");
        assertEquals("ST-1", details.getExhibitorAttendeeId());
        assertEquals("EV-100", details.getEventId());
        assertTrue(details.getLicenseExpirationUTC() > System.currentTimeMillis());
        assertNotNull(auth.authenticate("n-ACME1234", "dev-1").getToken());

        // Moving the seeded licence expiry one second into the past turns the next authenticate
        // into a refusal with code 6 instead of a token.
        seed.exhibitor().licenceExpiration = System.currentTimeMillis() - 1000;
        assertEquals(6, assertThrows(ActivationException.class, () -> auth.authenticate("n-ACME1234", "dev-1")).getErrorCode());
    }

    @Test
    public void lookupFindsStaffByConfirmationOrTagCode() throws Exception {
        PTRestAuthService auth = PTRestAuthService.getInstance();
        // With false the second argument is matched as a confirmation code, and with true as a tag
        // code.
        assertEquals("Lee", auth.lookupAccount("n-ACME1234", "C-1002", false).firstName);
        assertEquals("Dana", auth.lookupAccount("n-ACME1234", "EPC-S1", true).firstName);
        assertEquals(LookupException.USER_ERROR, assertThrows(LookupException.class,
                () -> auth.lookupAccount("n-ACME1234", "C-0000", false)).reason);
    }

    @Test
    public void configFieldsGiveTheTicketHashAndFilestackKey() throws Exception {
        host.login("n-ACME1234", "C-1001");
        onWorker(() -> SyncController.getInstance(host.app).refreshExhibitorSettings());
        // After the refresh, the app must hash a ticket code exactly as the server does, which
        // shows the hash settings came from the config fields.
        assertEquals(host.server.hash("R-5002"), Encryptor.getInstance().hash("R-5002"));
        String[] key = new String[1];
        onWorker(() -> key[0] = SyncController.getInstance(host.app).getFilestackApiKey());
        assertEquals("FSKEY-1", key[0]);
    }

    @Test
    public void logoutEndsTheSessionOnTheServer() throws Exception {
        AccountDetails details = host.login("n-ACME1234", "C-1001");
        String token = android.accounts.AccountManager.get(host.app).peekAuthToken(
                new account.AccountServiceImpl(android.accounts.AccountManager.get(host.app)).getAccount(), "BEARER");
        assertTrue(host.server.tokenValid(token));
        PTRestAuthService.getInstance().logout(host.app.getCurrentEndpoint().getClientId());
        // Logout may finish after the call returns, so this polls up to 100 times at 50 ms each,
        // about 5 s, for the token to stop being valid.
        for (int i = 0; i < 100 && host.server.tokenValid(token); i++) {
            Thread.sleep(50);
        }
        assertFalse(host.server.tokenValid(token));
    }

    @Test
    public void resendIsAllowedOnlyForAKnownEmail() throws Exception {
        boolean[] allowed = new boolean[2];
        onWorker(() -> allowed[0] = ResendAttemptsManager.getInstance(host.app).checkResendAllowed("lee@acme.test"));
        // Dropping the singleton makes the second check start from a new manager rather than the
        // first one's state.
        ResendAttemptsManager.clearInstance();
        onWorker(() -> allowed[1] = ResendAttemptsManager.getInstance(host.app).checkResendAllowed("nobody@acme.test"));
        assertTrue(allowed[0]);
        assertFalse(allowed[1]);
        // The server must record exactly one probe, and it must be for the known address.
        assertEquals(List.of("lee@acme.test"), host.server.resendProbes());
    }

    @Test
    public void appointmentActionComesBackWithTheNextAppointmentSync() throws Exception {
        host.login("n-ACME1234", "C-1001");
        CountDownLatch posted = new CountDownLatch(1);
        SyncController.getInstance(host.app).enqueueFileRequest(new AppointmentActionRequest("accept", "AP-1", "staff-ST-1"),
                new Callback<ResponseBody>() {
                    public void onResponse(Call<ResponseBody> c, Response<ResponseBody> r) { if (r.isSuccessful()) posted.countDown(); }
                    public void onFailure(Call<ResponseBody> c, Throwable t) { }
                });
        // Waits up to 10 s for a successful response to the action; await returns false on
        // timeout, which fails the assertion.
        assertTrue(posted.await(10, TimeUnit.SECONDS));
        Bundle extras = new Bundle();
        extras.putInt("SyncScopeKey", 2);
        SyncAdapter adapter = new SyncAdapter(host.app, false, false, new AuditItemRepository(host.db.auditItemDao()), host.securePrefs);
        // Runs the sync on a worker with only the extras set; account, authority, provider and
        // result are passed as null.
        onWorker(() -> adapter.onPerformSync(null, extras, null, null, null));
        String status = null;
        // Looks for the guest that the action named. If none matches, status stays null and the
        // assertion fails.
        for (AppointmentGuest g : SyncController.getInstance(host.app).getAppointmentGuestRepository().getGuestsByAppointment("AP-1")) {
            if ("staff-ST-1".equals(g.getContactStub())) status = g.getStatus();
        }
        assertEquals("confirmed", status);
    }

    @Test
    public void auditReportIsUploaded() throws Exception {
        host.login("n-ACME1234", "C-1001");
        java.io.File report = new java.io.File(host.app.getCacheDir(), "audit-1.csv");
        // A small CSV whose row text can later be found in what the server received.
        java.nio.file.Files.writeString(report.toPath(), "type,time\nsync started,1\n");
        app.data.repository.AuditReportRepository reports = SyncController.getInstance(host.app).getAuditReportRepository();
        boolean[] ok = new boolean[1];
        onWorker(() -> ok[0] = reports.uploadReport("production", "EV-100", "ACC-7", report));
        assertTrue(ok[0]);
        assertEquals("audit-1.csv", reports.getLatestUploadedFilename());
        assertTrue(host.server.auditReports().get(0).get("content").getAsString().contains("sync started"));
    }

    @Test
    public void expiredTokenIsRefreshedOnce() throws Exception {
        host.login("n-ACME1234", "C-1001");
        // Binds the registered shadow account manager to the app before the server expires every
        // token.
        ShadowAuthenticatingAccountManager.bind(host.app);
        host.server.expireTokens();
        Object[] body = new Object[1];
        onWorker(() -> body[0] = SyncController.getInstance(host.app).fetchUpdatedLeadValues(null));
        // Every token is expired on the server, so a non-null body shows the fetch got through
        // with a fresh token.
        assertNotNull(body[0]);
    }
}
