package app.widget;

import android.content.Context;
import android.os.Bundle;

import com.zenlavo.zenrazo.backend.services.sync.SyncAdapter;
import com.zenlavo.zenrazo.backend.services.sync.SyncController;

/**
 * "Sync now": runs one full sync with the controller's audit repository and preferences on a
 * worker thread, as the sync framework runs the adapter; it ends with an EndSyncEvent.
 */
public class SyncTask {
    private final Context context;

    public SyncTask(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start(SyncController... controllers) {
        final SyncController controller = controllers[0];
        new Thread(() -> new SyncAdapter(context, false, false, controller.getAuditItemRepository(), controller.getSecurePreferencesRepository())
                .onPerformSync(null, new Bundle(), null, null, null), "SyncTask").start();
    }
}
