/*
 * Checks that AsyncCallbackTask runs runInBackground on a worker thread and passes its result to
 * onSuccess on the main thread. The background step records whether its thread name starts with
 * "CoroutinesAsyncTask", and the callback records which thread it ran on.
 */
package app.storage2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsyncCallbackTaskTest {
    @Test
    public void backgroundResultReachesTheCallbackOnTheMainThread() {
        // Index 0 holds the delivered value and index 1 the thread the callback ran on. An array
        // lets the anonymous callback write both.
        final String[] delivered = new String[2];
        AsyncCallbackTask<String, String> task = new AsyncCallbackTask<String, String>(new ResultCallback<String>() {
            @Override
            public void onSuccess(String value) {
                delivered[0] = value;
                delivered[1] = Thread.currentThread() == Looper.getMainLooper().getThread() ? "main" : "other";
            }

            @Override
            public void onError(String message, Exception e) {
            }
        }) {
            @Override
            public String runInBackground(String... params) {
                return params[0].toUpperCase() + "@" + Thread.currentThread().getName().startsWith("CoroutinesAsyncTask");
            }
        };
        task.execute("lead");
        // get waits for the background result. The main looper is then idled so work queued for
        // it, the callback included, runs before the asserts.
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
        // "lead" is upper-cased, then joined with "@" to the result of the thread-name check,
        // giving "LEAD@true".
        assertEquals("LEAD@true", delivered[0]);
        assertEquals("main", delivered[1]);
    }
}
