package com.zenlavo.zenrazo.ui.leads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;
import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.auth.PTRestAuthService;
import com.zenlavo.zenrazo.backend.services.lead.EntryType;
import com.zenlavo.zenrazo.backend.services.sync.SyncController;
import com.zenlavo.zenrazo.ui.leads.controller.LeadControllerImpl;
import com.zenlavo.zenrazo.ui.login.controller.LoginControllerImpl;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.model2.Lead;
import app.model2.LeadMappingKt;
import callbacks.InitCallback;
import errors.SurveyException;
import standin.keystore.AndroidKeyStoreProvider;
import standin.server.Seed;
import standin.server.StandInServer;

/**
 * The lead screens' test set-up: the server stand-in with its demo data, a staff member of its
 * exhibitor logged in and activated through the app's login controller, the survey engine started
 * as the login screen starts it, and leads saved through the app's lead controller.
 */
public final class LeadsSession implements AutoCloseable {
    public final StandInServer server;
    public final CalroNiaApp app;
    public final LeadControllerImpl leads;
    private final LoginControllerImpl login;

    public LeadsSession() throws Exception {
        AndroidKeyStoreProvider.install();
        server = StandInServer.start(Seed.demo());
        // clients and settings an earlier test's server left in the app's singletons are not reused
        SyncController.clearInstance();
        PTRestAuthService.unsetInstance();
        app = (CalroNiaApp) RuntimeEnvironment.getApplication();
        login = new LoginControllerImpl(app);
        if (!Executors.newSingleThreadExecutor().submit(() -> login.activate("C-1001", "n-ACME1234")).get()) {
            throw new IllegalStateException("activation failed");
        }
        login.getLcqController().initialize(new InitCallback() {
            @Override
            public void onInitialized(LCQuestionsManager manager) {
            }

            @Override
            public void onError(SurveyException exception) {
                throw new IllegalStateException(exception);
            }
        });
        settle(() -> LCQuestionsManager.peekInstance() != null);
        leads = (LeadControllerImpl) login.getLeadsController();
    }

    public Lead save(String first, String last, String company, String email, EntryType source) {
        Lead lead = LeadMappingKt.fromSource(source);
        lead.setFirstName(first);
        lead.setLastName(last);
        lead.setCompany(company);
        lead.setEmail(email);
        return leads.saveLead(lead);
    }

    /** Runs the main looper until the condition holds: the app's background work posts its results there. */
    public static void settle(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on the middle of the view, delivered from its window's root as a touch screen delivers it. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The names shown by the lead rows of the list with the given id. */
    public static List<String> rowNames(View root, int listId) {
        List<String> names = new ArrayList<>();
        ViewGroup list = root.findViewById(listId);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.leadNameLabel);
            if (name != null && name.getVisibility() == View.VISIBLE) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Override
    public void close() {
        login.clearSession();
        server.close();
    }
}
