/*
 * Base activity for lead screens that holds state shared with its subclasses and fragments: a
 * survey controller created in onCreate, the input method manager that shows and hides the soft
 * keyboard, and a static app account kept current by an account listener. The account listener is
 * added in onCreate and removed in onDestroy, while EventBus registration follows onResume and
 * onPause, so network-change events arrive only while the activity is in the foreground. A network
 * change schedules a sync five seconds later on the main looper, and the sync is skipped if the
 * device is offline by then.
 */
package app.zenrazo.core;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import app.data.NetworkStatus;
import ui.contract.BaseScreen;
import crash.reporter.CrashReporter;
import survey.lead.LcqController;
import survey.lead.LcqControllerImpl;

import com.zenlavo.zenrazo.backend.services.sync.SyncService;
import com.zenlavo.zenrazo.util.events.NetworkChangeEvent;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

public abstract class BaseLeadActivity
		extends AbstractScanEnabledActivity
		implements OnAccountsUpdateListener, Resettable, OfflineStatus, BaseScreen
{
	@Nullable
	public Action scanListener = null;
	public LcqController storage;
	/**
	 * Back-press handler supplied through onConfigured and held here for subclasses to act on.
	 */
	public BackPressHandler pendingCallback = null;

	@Override
	public void setEnabled(boolean enabled)
	{
		runOnUiThread(this::goBack);
	}

	@Override
	public void setDataListener(Action listener)
	{
		scanListener = listener;
	}

	private void goBack()
	{
		onBackPressed();
	}

	public InputMethodManager inputMethodManager;

	/**
	 * Static, so every instance of this activity and its subclasses shares it; onAccountsUpdated
	 * sets it to the first account of the app's type or clears it.
	 */
	public static Account leadAccount;
	public AccountManager accountManager;

	@Override
	public void onConfigured(BackPressHandler whatToDoOnBackPress)
	{
		this.pendingCallback = whatToDoOnBackPress;
	}

	@Override
	public boolean isDeviceOffline()
	{
		return NetworkStatus.getNetworkStatus(this) == 0;
	}

	@Override
	public LcqController getPresenter()
	{
		return storage;
	}

	public void getFocusAndShowKeyboard(View view)
	{
		// A null view is ignored; focus is requested first because the soft input is shown for the
		// focused view, and inputMethodManager is only set in onCreate.
		if (view != null)
		{
			view.requestFocus();
			inputMethodManager.showSoftInput(view, 0);
		}
	}

	@Override
	public void reset()
	{
		View focusedView = getCurrentFocus();
		if (focusedView != null)
		{
			inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
			focusedView.clearFocus();
		}
		else
		{
			// With no focused view, the keyboard is hidden through the content root's window token
			// instead, so it is dismissed either way.
			inputMethodManager.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
		}
	}

	@Override
	public void onAccountsUpdated(Account[] accounts)
	{
		// Loop over the accounts looking for any for this app
		for (Account account : accounts)
		{
			// The first account whose type matches wins and the method returns at once, so the
			// clearing step below is skipped.
			if ("com.zenlavo.zenrazo".equals(account.type))
			{
				leadAccount = account;

				return;
			}
		}

		// Clear out the current account
		if (null != leadAccount)
		{
			// Reached only when no account matched; the crash reporter user id is reset only if an
			// account was set before, so repeated updates without an account do nothing.
			leadAccount = null;
			CrashReporter.setUserId(null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		storage = new LcqControllerImpl(getApplicationContext());

		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		accountManager = AccountManager.get(this);
		// The final true makes AccountManager call onAccountsUpdated right away with the current
		// accounts, so leadAccount is filled in before any later change.
		accountManager.addOnAccountsUpdatedListener(this, null, true);
	}

	@Override
	public void onDestroy()
	{
		if (null != accountManager)
		{
			accountManager.removeOnAccountsUpdatedListener(this);
		}

		super.onDestroy();
	}

	@SuppressWarnings("unused")
	public void onEvent(NetworkChangeEvent event)
	{
		LogMeEasy(1, "onEvent(NetworkChangeEvent): event= " + event.toString(), Boolean.TRUE);

		// on a network change, request a sync after a short delay
		if (event.type != 0)
		{
			TimeUnit unit = TimeUnit.SECONDS;
			LogMeEasy(1, "wait [" + unit.toMillis(5) + "] ms to start sync", Boolean.FALSE);
			Handler handler = new Handler(getMainLooper());
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					// Connectivity is checked again when the task runs, because it may have
					// changed during the five-second wait.
					if (!isDeviceOffline())
					{
						SyncService.requestSync(BaseLeadActivity.this);
					}
				}
			}, unit.toMillis(5));
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		EventBus.getDefault()
		        .unregister(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		EventBus.getDefault()
		        .register(this);
	}
}
