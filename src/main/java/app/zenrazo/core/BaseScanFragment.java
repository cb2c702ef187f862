/*
 * Base fragment for scan screens that connects to the hosting activity's NFC and barcode sources
 * and forwards each read to the lead scanner. onAttach casts the context to the callback, NFC host
 * and barcode host types; onStart adds this fragment as a listener on each host only when that
 * host is active and canScan returns true, and onStop removes it again. When a barcode string or
 * NFC tag arrives, the fragment records an audit item on a background thread, detaches itself from
 * that source so a second read is not taken, and hands the value to the scanner, whose results
 * come back through onResult(ScanResult). It also rebuilds the shared toolbar from
 * getToolbarConfig on each resume and routes animation start and end events either to the callback
 * or to its own hooks.
 */
package app.zenrazo.core;

import javax.inject.Inject;
import android.content.Context;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.data.AppPreferences;
import app.data.repository.AuditItemRepository;
import analytics.DialogListener;
import app.calronia.LeadScanner;
import app.calronia.LeadScannerBase;
import app.calronia.ScanResultListener;
import app.logging.LogcatLogger;
import app.logging.Logger;
import app.login.LoginCallbacks;
import app.storage2.InputMethodPrefs;
import app.ui.ToolbarHost;
import app.model2.AuditItem;
import app.model2.EventType;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.R;
import com.zenlavo.zenrazo.backend.services.sync.SyncController;

import java.lang.ref.WeakReference;
import java.util.Date;

public abstract class BaseScanFragment<Callback>
		extends Fragment
		implements NfcTagListener, TextResultListener, ScanResultListener, Logger
{
	public TextView nextButton;
	public ImageButton closeButton;

	/**
	 * One logger per instance, tagged with the concrete subclass; both LogMeEasy overloads
	 * delegate to it.
	 */
	public final LogcatLogger logger = new LogcatLogger(getClass(), "CalroNia");

	/**
	 * Preferences object; onResult(ScanResult) sets its dismiss-NFC-snackbar flag on every
	 * delivered result.
	 */
	public InputMethodPrefs loader;

	/**
	 * Created in onCreate; receives the strings and tags taken in by onResult(String) and
	 * onTagDiscovered.
	 */
	public LeadScanner scanner;

	@Deprecated
	public String getScreenName()
	{
		return getClass().getSimpleName();
	}

	@Deprecated
	public String getScreenTitle()
	{
		return getClass().getSimpleName();
	}

	/**
	 * Our callback to the Activity that's attaching us
	 */
	public Callback callback;
	/**
	 * nfcHost and barcodeHost are the attached context cast to the two scan interfaces in
	 * onAttach.
	 */
	public ScanCallbacks nfcHost;
	public ResultSource barcodeHost;
	public AppPreferences syncSettings;

	/**
	 * Read from a boolean resource in onCreate.
	 */
	public boolean lowerEnv;

	/**
	 * Injected repository where each badge read is stored as an audit item.
	 */
	@Inject
	public AuditItemRepository scanQueue;

	/**
	 * The activity this fragment is attached to, or null before onAttach and after onDetach.
	 */
	public final FragmentActivity getLifecycleActivity()
	{
		return getActivity();
	}

	public DialogListener getLeadStore()
	{
		return CalroNiaApp.getInstance()
		                     .getMixpanelTracker();
	}

	@CallSuper
	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);

		LogMeEasy(1, "onAttach()", Boolean.FALSE);

		// The ScanCallbacks check runs first so a host lacking it gets a clear message; a host
		// lacking ResultSource makes the cast below throw ClassCastException, which is rethrown as
		// IllegalArgumentException. The cast to Callback is unchecked because of erasure and
		// cannot fail here.
		if (!(context instanceof ScanCallbacks))
		{
			throw new IllegalArgumentException("AbstractCalroNiaFragments must only be attached to Activities that implement NfcTagCallbacks");
		}

		try
		{
			callback = (Callback) context;
			nfcHost = (ScanCallbacks) context;
			barcodeHost = (ResultSource) context;
		}
		catch (ClassCastException e)
		{
			throw new IllegalArgumentException("AbstractCalroNiaFragments must only be attached to Activities that implement their callbacks", e);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		LogMeEasy(1, "onCreate()", Boolean.FALSE);

		lowerEnv = getResources().getBoolean(R.bool.isLowerEnv);
		syncSettings = AppPreferences.getInstance(getContext());

		scanner = new LeadScannerBase(getContext());
		loader = new InputMethodPrefs(getContext());
	}

	@Override
	public android.view.animation.Animation onCreateAnimation(int transit, boolean enter, int nextAnim)
	{
		LogMeEasy(1, "onCreateAnimation(" + transit + ", " + enter + ", " + nextAnim + ")", Boolean.FALSE);

		AnimationSet animationSet = new AnimationSet(false);
		// A nextAnim of 0 means no transition resource was given, so the no_op animation is loaded
		// and there is always an animation to attach a listener to.
		android.view.animation.Animation animation = AnimationUtils.loadAnimation(getLifecycleActivity(), nextAnim == 0 ? R.anim.no_op : nextAnim);

		// When the callback implements LegacyValueListener, animation events go to it through a
		// weak reference; otherwise they return to this fragment's onFragmentAnimationStart and
		// onFragmentAnimationEnd with the transit and enter values.
		if (callback instanceof LegacyValueListener)
		{
			LogMeEasy(1, "Controller controls the animation callbacks()", Boolean.FALSE);
			animation.setAnimationListener(new AnimationCallback((LegacyValueListener) callback));
		}
		else
			animation.setAnimationListener(new AnimationCallback(transit, enter));

		animationSet.addAnimation(animation);
		// The wrapping set takes the inner animation's duration so the transition keeps its
		// timing.
		animationSet.setDuration(animation.getDuration());

		return animationSet;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		LogMeEasy(1, "onCreateView()", Boolean.FALSE);

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDetach()
	{
		super.onDetach();

		LogMeEasy(1, "onDetach()", Boolean.FALSE);

		// A bit of clean up
		if (callback instanceof LoginCallbacks)
			((LoginCallbacks) callback).onFragmentDetached();

		callback = null;
	}

	@CallSuper
	@Override
	public void onPause()
	{
		super.onPause();

		LogMeEasy(1, "onPause()", Boolean.FALSE);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		LogMeEasy(1, "onResume()", Boolean.FALSE);

		updateToolbar();
	}

	@Override
	public void onStart()
	{
		super.onStart();

		LogMeEasy(1, "onStart()", Boolean.FALSE);

		// Listeners are added only when the host is scanning or available and the subclass allows
		// scanning; onStop removes them whenever canScan is true, whatever the host state.
		if (nfcHost != null && nfcHost.isScanning() && canScan())
		{
			nfcHost.addTagListener(this);
		}

		if (barcodeHost != null && barcodeHost.isAvailable() && canScan())
		{
			barcodeHost.addResultListener(this);
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();

		LogMeEasy(1, "onStop()", Boolean.FALSE);

		if (nfcHost != null && canScan())
		{
			nfcHost.removeTagListener(this);
		}

		if (barcodeHost != null && canScan())
		{
			barcodeHost.removeResultListener(this);
		}
	}

	public void onFragmentAnimationEnd(int transit, boolean enter)
	{
		LogMeEasy(1, "onFragmentAnimationEnd(" + transit + ", " + enter + ")", Boolean.FALSE);
	}

	public void onFragmentAnimationStart(int transit, boolean enter)
	{
		LogMeEasy(1, "onFragmentAnimationStart(" + transit + ", " + enter + ")", Boolean.FALSE);
	}

	public void updateToolbar()
	{
		// Without a view there is no root to search for the toolbar, so nothing changes.
		if (getView() == null)
		{
			return;
		}

		BannerConfig config = getToolbarConfig();
		Toolbar toolbar = getView()
				.getRootView()
				.findViewById(R.id.customToolbar);

		// A null config, the default from getToolbarConfig, hides the toolbar; a subclass returns
		// a BannerConfig to show it.
		if (config != null && toolbar != null)
		{
			// The title is cleared so only the screenLabel text appears.
			toolbar.setTitle(null);
			((ToolbarHost) getLifecycleActivity()).setToolbar(toolbar);

			closeButton = toolbar.findViewById(R.id.closeButton);
			setupCloseButton(config.isError, config.iconRes, config.isAnimated);

			TextView screenLabel = toolbar.findViewById(R.id.screenLabel);
			screenLabel.setText(config.message);

			nextButton = toolbar.findViewById(R.id.nextButton);
			// The next button appears only when the config has a title, and its enabled state
			// follows isDismissible.
			if (config.title != null)
			{
				nextButton.setVisibility(View.VISIBLE);
				nextButton.setText(config.title);
				setNextEnabled(config.isDismissible);
				nextButton.setOnClickListener(config.actionListener);
			}
			else
			{
				nextButton.setVisibility(View.GONE);
			}

			toolbar.setElevation(config.elevation);

			View view = toolbar.findViewById(R.id.editLeadButton);
			// The edit-lead button is shown only when config.isCancelable is true.
			view.setVisibility(config.isCancelable ? View.VISIBLE : View.GONE);

			toolbar.setVisibility(View.VISIBLE);
		}
		else if (toolbar != null)
		{
			toolbar.setVisibility(View.GONE);
		}
	}

	public void onPreviousFragmentDetached(int transit, boolean enter)
	{
		LogMeEasy(1, "previousFragmentFullyDetached(" + transit + ", " + enter + ")", Boolean.FALSE);
	}

	public void setNextEnabled(boolean isEnabled)
	{
		if (nextButton != null)
		{
			nextButton.setEnabled(isEnabled);
			setNextTextColor(isEnabled);
		}
	}

	public void setNextTextColor(boolean isEnabled)
	{
		if (nextButton != null)
		{
			// The text colour follows the enabled state so a disabled next button also looks
			// disabled.
			@ColorRes int colorId = isEnabled ? R.color.buttonTextColorEnabled : R.color.buttonTextColorDisabled;
			nextButton.setTextColor(getResources().getColor(colorId));
		}
	}

	public void setupCloseButton(boolean showCancel, Integer drawableResource, boolean doInteractiveCallback)
	{
		Toolbar toolbar = getView()
				.getRootView()
				.findViewById(R.id.customToolbar);
		// The click listener is set whether or not the button ends up visible.
		closeButton.setOnClickListener(view -> notifyCloseClicked(doInteractiveCallback, view));

		if (showCancel)
		{
			// A null drawable falls back to the left-arrow icon.
			if (drawableResource != null)
			{
				closeButton.setImageDrawable(
						ResourcesCompat.getDrawable(getResources(), drawableResource, requireContext().getTheme())
				);
			}
			else
			{
				closeButton.setImageDrawable(
						ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrows_arrow_left, requireContext().getTheme())
				);
			}
			closeButton.setVisibility(View.VISIBLE);
			// Zeroing the content insets lets the visible close button sit at the toolbar's start
			// edge.
			toolbar.setContentInsetsAbsolute(0, 0);
		}
		else
			closeButton.setVisibility(View.GONE);
	}

	/**
	 * Subclasses report whether this screen accepts scans; the answer gates listener registration,
	 * removal and handling of each incoming read.
	 */
	public abstract boolean canScan();

	@Override
	public void LogMeEasy(int level, String message, Throwable throwable, Boolean suppressLog)
	{
		logger.LogMeEasy(level, message, throwable, suppressLog);
	}

	@Override
	public void LogMeEasy(int level, String message, Boolean suppressLog)
	{
		logger.LogMeEasy(level, message, suppressLog);
	}

	@Override
	public void onResult(ScanResult scanResult)
	{
		loader.setDismissNfcSnackbar(true);
		// The NFC host is preferred while it is scanning and scanning is allowed; otherwise the
		// result goes to the barcode host, with the false flag passed through unchanged.
		if (nfcHost != null && nfcHost.isScanning() && canScan())
		{
			nfcHost.deliverResult(scanResult, false);
		}
		else
		{
			barcodeHost.deliverResult(scanResult, false);
		}
	}

	@Override
	public void onResult(String result)
	{
		if (barcodeHost != null && canScan())
		{
			// The audit insert runs on its own thread so the database write stays off the calling
			// thread; the listener is then removed so the same source is not handled again while
			// the scanner works on this value.
			new Thread(() -> submitScannedValue(result)).start();

			barcodeHost.removeResultListener(this);
			scanner.scanString(this, result);
		}
	}

	@Override
	public void onTagDiscovered(@Nullable Tag tag)
	{
		if (nfcHost != null && canScan())
		{
			// Same order as for barcodes: audit on a new thread, drop the tag listener, then pass
			// the tag to the scanner.
			new Thread(() -> submitNfcTag(tag)).start();

			nfcHost.removeTagListener(this);
			scanner.scanTag(this, tag);
		}
	}

	private void submitScannedValue(String value)
	{
		// The audit payload embeds the raw scanned value and the scan type ZEBRA, together with
		// the current event id from SyncController and a timestamp.
		scanQueue.insertAuditItems(
				new AuditItem(
						null,
						EventType.BADGE_SCANNED,
						"\"scannedValue->" + value + ",scanType->ZEBRA\"",
						SyncController.getInstance(requireContext()).getEventId(), new Date()
				)
		);
	}

	private void submitNfcTag(Tag tag)
	{
		// The tag's text is read here, on the background thread, and stored with scan type NFC.
		scanQueue.insertAuditItems(
				new AuditItem(
						null,
						EventType.BADGE_SCANNED,
						"\"scannedValue->" + NfcTagReader.readTagText(tag) + ",scanType->NFC\"",
						SyncController.getInstance(requireContext()).getEventId(),
						new Date()
				)
		);
	}

	private void notifyCloseClicked(boolean doInteractive, View view)
	{
		// Only OverlayCallbacks hosts receive the interactive flag; other callbacks get nothing on
		// close.
		if (callback instanceof OverlayCallbacks)
		{
			((OverlayCallbacks) callback).setInteractive(doInteractive);
		}
	}

	/**
	 * Returning null keeps the toolbar hidden; subclasses override this to show one.
	 */
	public BannerConfig getToolbarConfig()
	{
		return null;
	}

	/**
	 * Reports animation start and end either to the fragment's own hooks (transit and enter
	 * constructor) or to a LegacyValueListener held weakly, so a running animation does not keep
	 * that listener alive.
	 */
	public class AnimationCallback implements android.view.animation.Animation.AnimationListener
	{
		@Deprecated
		public final WeakReference<LegacyValueListener> callbackRef;

		public int transit;
		public boolean enter;

		public AnimationCallback(int transit, boolean enter)
		{
			super();

			callbackRef = null;

			this.transit = transit;
			this.enter = enter;
		}

		public AnimationCallback(LegacyValueListener callback)
		{
			super();

			callbackRef = new WeakReference<>(callback);
		}

		@Override
		public void onAnimationStart(android.view.animation.Animation animation)
		{
			// A null reference marks the transit and enter mode; a cleared weak reference means
			// the listener is gone and the event is dropped.
			if (callbackRef == null)
			{
				BaseScanFragment.this.onFragmentAnimationStart(transit, enter);
			}
			else if (callbackRef.get() != null)
			{
				callbackRef.get()
				           .onFieldChanged(BaseScanFragment.this.getClass()
				                                               .getSimpleName(), BaseScanFragment.this.getScreenTitle());
			}
		}

		@Override
		public void onAnimationRepeat(android.view.animation.Animation animation)
		{

		}

		@Override
		public void onAnimationEnd(android.view.animation.Animation animation)
		{
			// The listener is detached first so this callback and what it references are released
			// once the animation finishes.
			animation.setAnimationListener(null);

			if (callbackRef == null)
			{
				BaseScanFragment.this.onFragmentAnimationEnd(transit, enter);
			}
			else if (callbackRef.get() != null)
			{
				callbackRef.get()
				           .onValueSet(BaseScanFragment.this.getClass()
				                                            .getSimpleName(), BaseScanFragment.this.getScreenName());
			}
		}
	}
}
