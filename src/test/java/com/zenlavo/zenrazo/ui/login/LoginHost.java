package com.zenlavo.zenrazo.ui.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.auth.PTRestAuthService;
import com.zenlavo.zenrazo.backend.services.sync.SyncController;
import com.zenlavo.zenrazo.ui.login.controller.LoginControllerImpl;

import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import app.resend.ResendAttemptsManager;
import standin.keystore.AndroidKeyStoreProvider;
import standin.server.Seed;
import standin.server.StandInServer;

/**
 * Test host of the login screens: the server stand-in with a seed, the device's keystore, and the
 * steps a user takes on the screen (type, tap, wait while the app's own threads work).
 */
final class LoginHost implements AutoCloseable {
    final Seed seed;
    final StandInServer server;

    LoginHost(Seed seed) throws Exception {
        AndroidKeyStoreProvider.install();
        this.seed = seed;
        this.server = StandInServer.start(seed);
        // clients built for an earlier test's server are not reused
        PTRestAuthService.unsetInstance();
        SyncController.clearInstance();
        ResendAttemptsManager.clearInstance();
    }

    /** Runs the app's own call on a worker thread, as its screens do, and hands back its failure. */
    static void offMain(Callable<?> call) throws Exception {
        Exception[] failure = new Exception[1];
        Thread worker = new Thread(() -> {
            try {
                call.call();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        worker.start();
        worker.join();
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /** A device activated earlier: the account, its details and the licence dates of its configuration. */
    static void activateOutsideTheScreen(Context context) throws Exception {
        LoginControllerImpl controller = new LoginControllerImpl(context);
        offMain(() -> controller.activate("C-1001", "n-ACME1234") ? controller.getDeviceConfiguration() : null);
        assertTrue(controller.validateSession());
    }

    @Override
    public void close() {
        server.close();
    }

    /** Runs the main looper until the condition holds (the app's network calls run on their own threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the screen did not get there in time", condition.getAsBoolean());
    }

    /** The fragment the activity shows. */
    static Fragment screen(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertTrue("no " + text + " to tap", view != null && view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static EditText field(Activity activity) {
        return first(activity.getWindow().getDecorView(), EditText.class);
    }

    static void type(Activity activity, String text) {
        field(activity).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (view.getVisibility() == View.VISIBLE && type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
