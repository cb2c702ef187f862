package util.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Executes tasks on the thread of the given looper. */

public class MainThreadExecutor implements Executor {
	public final Handler handler;

	public MainThreadExecutor( Looper looper ) {
		this.handler = new Handler( looper );
	}

	@Override public void execute( Runnable command ) {
		// Posts rather than running inline, so even callers already on this looper's thread are
		// deferred.
		handler.post( command );
	}
}
