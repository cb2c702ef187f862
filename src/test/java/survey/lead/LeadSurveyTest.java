/*
 * Drives the lead qualification survey end to end under Robolectric against a StandInServer seeded
 * with the demo data, with the first survey question marked required. Before each test the app
 * logs in and initializes the survey through the LcqController, and after each test the session is
 * cleared and the server closed. Asynchronous outcomes land in AtomicReference slots that each
 * callback fills with either its result or the SurveyException. The helper until polls them while
 * idling the main looper, so callbacks posted there can run. Blocking calls go through background,
 * which keeps the looper idling while a worker thread does the work.
 */
package survey.lead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;
import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.auth.PTRestAuthService;
import com.zenlavo.zenrazo.backend.services.lead.EntryType;
import com.zenlavo.zenrazo.backend.services.sync.SyncController;
import com.zenlavo.zenrazo.ui.leads.LeadLCQWrapperActivity;
import com.zenlavo.zenrazo.ui.login.controller.LoginControllerImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import answers.LeadAnswers;
import app.fendevio.CalroNiaManagerImpl;
import app.model2.AuditItem;
import app.model2.EventType;
import app.model2.Lead;
import app.model2.LeadMappingKt;
import callbacks.AnswersListener;
import callbacks.ConfigOptions;
import callbacks.EventRequest;
import callbacks.InitCallback;
import callbacks.ListenerConfig;
import callbacks.ScreenRequest;
import errors.SurveyException;
import standin.keystore.AndroidKeyStoreProvider;
import standin.server.Seed;
import standin.server.StandInServer;

/** The lead qualification survey, with the survey data of the server stand-in (Q-1 required). */
@RunWith(RobolectricTestRunner.class)
public class LeadSurveyTest {

    private StandInServer server;
    /**
     * Replaced on every call to logInAndStartTheSurvey, so after a re-login tests must read these
     * fields afresh rather than hold earlier values.
     */
    private LoginControllerImpl login;
    private LcqController lcq;

    @Before
    public void logIn() throws Exception {
        AndroidKeyStoreProvider.install();
        Seed seed = Seed.demo();
        // Marking the first seeded question required is what makes the navigation listener report
        // TRUE and the "1 required question is not answered" message appear.
        seed.surveyQuestions.get(0).getAsJsonObject().addProperty("required", true);
        server = StandInServer.start(seed);
        // clients and settings an earlier test's server left in the app's singletons are not reused
        SyncController.clearInstance();
        PTRestAuthService.unsetInstance();
        logInAndStartTheSurvey();
    }

    @After
    public void logOut() {
        // Clearing the session also tears the survey manager down (see
        // answersSavedBeforeAreDownloadedAtStart), so no manager outlives the test that made it.
        login.clearSession();
        server.close();
    }

    @Test
    public void theSurveyIsRequiredWhenAQuestionIs() throws Exception {
        AtomicReference<Object> required = new AtomicReference<>();
        // An error lands in the same slot as a result, so a failure shows up as the assertEquals
        // mismatch printing the exception instead of as a timeout.
        lcq.setNavigationListener(new EventRequest<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                required.set(result);
            }

            @Override
            public void onError(SurveyException exception) {
                required.set(exception);
            }
        });
        assertEquals(Boolean.TRUE, await(required));
    }

    @Test
    public void answeringTheQuestionsQualifiesTheLead() throws Exception {
        Lead lead = LeadMappingKt.fromSource(EntryType.MANUAL);
        lead.setFirstName("Ada");
        // saveLead runs on a worker thread while until keeps idling the main looper, so anything
        // it posts to the main thread still runs.
        background(() -> login.getLeadsController().saveLead(lead));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeadLCQWrapperActivity.class)
                .putExtra("LeadFieldsFragment.PARAM_LEAD", lead);
        Activity activity = Robolectric.buildActivity(LeadLCQWrapperActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The choice "Now" appearing means the survey page has rendered, which must happen before
        // the first click.
        until(() -> find(screen, RadioButton.class, "Now") != null);

        // Saving without the required answer is refused and said so.
        activity.findViewById(R.id.nextButton).performClick();
        until(() -> find(screen, TextView.class, "1 required question is not answered") != null);

        find(screen, RadioButton.class, "Now").performClick();
        ((EditText) find(screen, EditText.class, null)).setText("Call back in May");
        activity.findViewById(R.id.nextButton).performClick();
        // Finishing is asynchronous after the click, so it is polled before the result code is
        // read.
        until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Lead saved = background(() -> login.getLeadRepository().getLeadById(lead.getLocalId()));
        assertTrue(saved.isQualified());
        // The raw respondent string is the assertion message, so a failure shows the stored
        // answers JSON.
        assertTrue(saved.getCqqRespondent(), saved.getCqqRespondent().contains("\"Q-1\":\"Now\""));
        // The LEAD_QUALIFIED audit entry may be written after the activity finishes, so it is
        // polled.
        until(() -> qualifiedAudit(lead) != null);
    }

    @Test
    public void answersSavedBeforeAreDownloadedAtStart() throws Exception {
        answer("L-1", "Later");
        // Logging out tears the survey manager down; the next login starts a new one.
        login.clearSession();
        // A null here proves clearSession dropped the manager instead of keeping it for the next
        // login.
        assertNull(LCQuestionsManager.peekInstance());
        logInAndStartTheSurvey();

        AtomicReference<Object> hasAnswers = new AtomicReference<>();
        // In the new session, bindDelegate must report that answers exist for L-1, the lead
        // answered in the previous session.
        new CalroNiaManagerImpl().bindDelegate("L-1", new ListenerConfig() {
            @Override
            public void onResult(boolean result) {
                hasAnswers.set(result);
            }

            @Override
            public void onError(SurveyException exception) {
                hasAnswers.set(exception);
            }
        });
        assertEquals(Boolean.TRUE, await(hasAnswers));
        // The answers page renders each answer as "question: answer", which is the text waited for
        // below.
        View answersPage = lcq.getAnswersView("L-1", screenRequest(new AtomicReference<>()));
        until(() -> find(answersPage, TextView.class, "Timeframe to buy?: Later") != null);
    }

    @Test
    public void theAnswersOfALeadAreFetchedByItsLocalId() throws Exception {
        answer("L-2", "This year");
        // loadQuestions keeps the manager on the access token.
        AtomicReference<Object> tokenSent = new AtomicReference<>();
        background(() -> {
            ((LcqControllerImpl) lcq).loadQuestions("L-2", screenRequest(tokenSent));
            return null;
        });
        await(tokenSent);

        AtomicReference<Object> fetched = new AtomicReference<>();
        // One local id in must give exactly one LeadAnswers back, whose answers JSON holds the
        // choice saved through answer.
        lcq.fetchAnswers(new ArrayList<>(Collections.singletonList("L-2")), new AnswersListener() {
            @Override
            public void onAnswersFetched(List<LeadAnswers> answers) {
                fetched.set(answers);
            }

            @Override
            public void onError(SurveyException exception) {
                fetched.set(exception);
            }
        });
        List<?> answers = (List<?>) await(fetched);
        assertEquals(1, answers.size());
        assertTrue(((LeadAnswers) answers.get(0)).answers.contains("\"Q-1\":\"This year\""));
    }

    @Test
    public void theSurveyStaysInitializedWhileAPageIsOpen() throws Exception {
        // Opening a page first means the second initialize below runs while the survey is in use,
        // and it must hand back the existing manager (assertSame), not a new one.
        lcq.getAnswersView("L-3", screenRequest(new AtomicReference<>()));
        assertTrue(lcq.isInitialized());
        AtomicReference<Object> again = new AtomicReference<>();
        lcq.initialize(initCallback(again));
        assertSame(LCQuestionsManager.peekInstance(), await(again));
    }

    private void logInAndStartTheSurvey() throws Exception {
        login = new LoginControllerImpl(RuntimeEnvironment.getApplication());
        // activate runs on a worker thread and returns whether the activation succeeded.
        assertTrue(background(() -> login.activate("C-1001", "n-ACME1234")));
        lcq = login.getLcqController();
        AtomicReference<Object> started = new AtomicReference<>();
        lcq.initialize(initCallback(started));
        // The second await returns at once with the same value; String.valueOf puts the exception,
        // if that is what arrived, into the failure message.
        assertTrue(String.valueOf(await(started)), await(started) instanceof LCQuestionsManager);
    }

    /** Answers Q-1 of the lead on the questions page and saves the answers. */
    private void answer(String localId, String choice) throws Exception {
        // The outcome of opening the page is ignored; waiting for the choice to render is the
        // readiness check.
        View page = lcq.getQuestionsView(localId, screenRequest(new AtomicReference<>()));
        until(() -> find(page, RadioButton.class, choice) != null);
        find(page, RadioButton.class, choice).performClick();
        AtomicReference<Object> saved = new AtomicReference<>();
        lcq.setSurveyListener(new ConfigOptions() {
            @Override
            public void onAnswersPersisted(String savedId, boolean dirty) {
                saved.set(savedId);
            }

            @Override
            public void onError(SurveyException exception) {
                saved.set(exception);
            }
        });
        // The id reported by onAnswersPersisted must be the one whose answers were just chosen.
        assertEquals(localId, await(saved));
    }

    /**
     * Scans every audit item for a LEAD_QUALIFIED entry whose value is "leadLocalId->" plus the
     * lead's local id. It returns null when there is none, which lets until keep polling.
     */
    private AuditItem qualifiedAudit(Lead lead) {
        for (AuditItem item : login.getAuditItemRepository().getAllAuditItems()) {
            if (item.getAction() == EventType.LEAD_QUALIFIED && item.getActionValue().equals("leadLocalId->" + lead.getLocalId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * The manager or the exception goes into one slot, so await ends on failure too and the
     * caller's assertion shows what went wrong.
     */
    private static InitCallback initCallback(AtomicReference<Object> outcome) {
        return new InitCallback() {
            @Override
            public void onInitialized(LCQuestionsManager manager) {
                outcome.set(manager);
            }

            @Override
            public void onError(SurveyException exception) {
                outcome.set(exception);
            }
        };
    }

    /**
     * onSuccess carries no value, so true marks success; an exception marks failure.
     */
    private static ScreenRequest screenRequest(AtomicReference<Object> outcome) {
        return new ScreenRequest() {
            @Override
            public void onSuccess() {
                outcome.set(true);
            }

            @Override
            public void onError(SurveyException exception) {
                outcome.set(exception);
            }
        };
    }

    /**
     * Polls isDone through until instead of blocking on get, so work that waits for main-thread
     * callbacks can finish. get then returns the value or rethrows the failure wrapped in
     * ExecutionException.
     */
    private static <T> T background(Callable<T> work) throws Exception {
        Future<T> result = Executors.newSingleThreadExecutor().submit(work);
        until(result::isDone);
        return result.get();
    }

    /**
     * A slot holding null counts as not yet answered, so a callback that stored null would run
     * into the ten-second timeout.
     */
    private static Object await(AtomicReference<Object> value) throws InterruptedException {
        until(() -> value.get() != null);
        return value.get();
    }

    /** Runs the main looper until done; fails after ten seconds. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // Each round idles the looper and then sleeps 5 ms, giving worker threads time. For
        // example, a condition that turns true on the third check returns after about 10 ms of
        // sleep. Past the deadline, assertTrue throws an AssertionError.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private static View find(View view, Class<?> type, String text) {
        // Searches depth first in child order and returns the first match. A non-null text is
        // compared with getText, which needs type to be TextView or a subclass, as RadioButton and
        // EditText are.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
