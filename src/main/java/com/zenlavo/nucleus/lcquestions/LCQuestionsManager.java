package com.zenlavo.nucleus.lcquestions;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.zenlavo.nucleus.lcquestions.delegates.LCQNavigationChangeDelegate;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.soloader.SoLoader;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;

import model.StateHolder;
import errors.SurveyException;

import callbacks.AnswersListener;
import callbacks.BadgeCallback;
import callbacks.ConfigOptions;
import callbacks.EventRequest;
import callbacks.FormState;
import callbacks.InitCallback;
import callbacks.ListenerConfig;
import callbacks.ScreenRequest;
import callbacks.ViewOptions;

import app.survey.bridge.BridgeCall;
import app.survey.bridge.HasAnswersForLocalIdCall;
import app.survey.bridge.IsPaginatedSurveyCall;
import app.survey.bridge.IsSurveyRequiredCall;
import app.survey.bridge.OpenAnswersPageCall;
import app.survey.bridge.OpenQuestionsPageCall;
import app.survey.bridge.OpenQuestionsPageNoSaveCall;
import app.survey.bridge.PageViewCall;
import app.survey.bridge.ParseBadgeCall;
import app.survey.bridge.PendingCallRegistry;
import app.survey.bridge.PersistAnswersCall;
import app.survey.bridge.RefreshSurveyCall;
import app.survey.bridge.ResetSurveyCall;
import app.survey.bridge.UpdateTokenCall;
import app.survey.bridge.AnswerSetsCall;
import app.survey.bridge.DownloadAllAnswersCall;
import app.survey.bridge.InitializeDataCall;

import reactnative.NativeBadgeConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.shell.MainReactPackage;

/**
 * The {@code LCQuestionsManager} is the configuration manager that creates
 * views, fetches and submits answers for the {@code LCQuestions}.
 */
public class LCQuestionsManager extends Object implements ReactPackage {

  /**
   * The builder class for the {@code LCQuestionsManager}.
   */
  public static class Builder {

    public String token;
    public String eventId;
    public String exhibitorId;
    public String accessCode;
    public String appId;
    public boolean useDeveloperSupport;
    public boolean persistToCQQService;
    public boolean enableDebugLogs;
    public String baseUrl;
    public String locale;

    /**
     * <p>Set the token.</p>
     *
     * @param token: The access token
     */
    public void setToken(String token) {
      this.token = token;
    }

    /**
     * <p>Set the accessCode.</p>
     *
     * @param accessCode: The access code
     */
    public void setAccessCode(String accessCode) {
      this.accessCode = accessCode;
    }

    /**
     * <p>Set whether to use developer support.</p>
     *
     * @param debugSupport: boolean representing whether to use the Debug or Release bundle
     */
    public void setUseDeveloperSupport(boolean debugSupport) {
      this.useDeveloperSupport = debugSupport;
    }

    /**
     * <p>Set the base url. It is only passed on when not null.</p>
     *
     * @param baseUrl: The base url.
     */
    public void setBaseUrl(String baseUrl) {
      this.baseUrl = baseUrl;
    }

    /**
     * <p>Set the eventId.</p>
     *
     * @param eventId: The eventId to get data for.
     */
    public void setEventId(String eventId) {
      this.eventId = eventId;
    }

    /**
     * <p>Set the exhibitorId.</p>
     *
     * @param exhibitorId: The exhibitorId to get data for.
     */
    public void setExhibitorId(String exhibitorId) {
      this.exhibitorId = exhibitorId;
    }

    /**
     * <p>Set the locale for localization.</p>
     *
     * @param locale: Supported locale code
     */
    public void setLocale(String locale) {
      this.locale = locale;
    }

    /**
     * <p>Whether entered answers should be persisted by the CQQ service.</p>
     *
     * @param persistToCQQService boolean true = will persist, false = will not persist.
     */
    public void setPersistToCQQService(boolean persistToCQQService) {
      this.persistToCQQService = persistToCQQService;
    }

    /**
     * <p>Whether debug logs should be printed.</p>
     * @param enableDebugLogs boolean true = will log, false = will not log.
     */
    public void setEnableDebugLogs(boolean enableDebugLogs) {
      this.enableDebugLogs = enableDebugLogs;
    }

    /**
     * <p>Use the Builder to initialize the {@code LCQuestionsManager} instance.</p>
     * <p>The result is reported through the given {@link InitCallback}.</p>
     *
     * @param application The application's {@code Context}
     * @param callback callback to call after resolving
     */
    public void initialize(final Application application, final InitCallback callback) {
      // Passes a null activity. appId has no setter, so it reaches the manager only if the public
      // field was assigned directly.
      LCQuestionsManager.initialize(application, null, this.token, this.eventId, this.exhibitorId, this.accessCode, this.appId,
          this.useDeveloperSupport, this.persistToCQQService, this.enableDebugLogs, this.baseUrl, this.locale, callback);
    }
  }

  /**
   * Set by createInstance. Cleared by clearInstance and when destroyManager completes.
   */
  public static LCQuestionsManager instance;

  public ReactNativeHost reactNativeHost;
  /**
   * Created on the first executeRequest and reused afterwards. LCQuestionsModule resolves and
   * rejects bridge results through this same registry.
   */
  public PendingCallRegistry requestExecutor;
  public View attachedView;
  /**
   * The call id of the call that created attachedView. swapView uses it to end that call when the
   * view is replaced.
   */
  public String viewId;
  public StateHolder stateHolder;

  public String token;
  public String eventId;
  public String exhibitorId;
  public String accessCode;
  public String appId;
  public boolean useDeveloperSupport;
  public InitCallback initCallback;
  public boolean persistToCQQService;
  public boolean enableDebugLogs;
  public String baseUrl;
  public String locale;
  public Activity activity;
  /**
   * Held weakly because the manager lives in a static field and would otherwise keep the
   * Application reachable.
   */
  public WeakReference<Application> applicationRef;

  /**
   * <p>Get the current instance of the {@code LCQuestionsManager} that was initialized.</p>
   *
   * @return The initialized {@code LCQuestionsManager}, or null.
   */
  public static LCQuestionsManager getInstance() {
    return LCQuestionsManager.instance;
  }

  /**
   * <p>Initialize the LCQuestionsManager.</p>
   *
   * @param application The application's {@code Context}
   * @param activity The activity passed to the react instance, may be null
   * @param token The access token
   * @param eventId The eventId to get data for.
   * @param exhibitorId The exhibitorId to get data for.
   * @param accessCode The access code
   * @param appId Optional app id, only passed on when not null
   * @param useDeveloperSupport boolean representing whether to use the Debug or Release bundle
   * @param persistToCQQService Whether answers should be persisted by the CQQ service
   * @param enableDebugLogs boolean representing whether to print logs
   * @param baseUrl Optional base url, only passed on when not null
   * @param locale Supported locale code
   * @param initCallback The callback to call after the {@code LCQuestionsManager}
   *                  is initialized or failed to initialize.
   */
  public static void initialize(
      final Application application,
      final Activity activity,
      final String token,
      final String eventId,
      final String exhibitorId,
      final String accessCode,
      final String appId,
      final boolean useDeveloperSupport,
      final boolean persistToCQQService,
      final boolean enableDebugLogs,
      final String baseUrl,
      final String locale,
      final InitCallback initCallback) {
    LCQuestionsManager.createInstance(application, activity, token, eventId, exhibitorId, accessCode, appId, useDeveloperSupport, persistToCQQService, enableDebugLogs, baseUrl, locale, initCallback);
  }

  /**
   * If a required argument is missing, the error is reported and the constructor returns with
   * every field unset.
   */
  public LCQuestionsManager(final Application application, final Activity activity,
                             final String token, final String eventId, final String exhibitorId,
                             final String accessCode, final String appId,
                             final boolean useDeveloperSupport, final boolean persistToCQQService,
                             final boolean enableDebugLogs, final String baseUrl, final String locale,
                             final InitCallback initCallback) {
    // Checks run in this order, so only the first missing argument is reported. appId and baseUrl
    // are optional and not checked.
    if (token == null) {
      initCallback.onError(new SurveyException(ManagerError.InternalError, "Cannot initialize manager without a token"));
      return;
    }
    if (eventId == null) {
      initCallback.onError(new SurveyException(ManagerError.InternalError, "Cannot initialize manager without a eventId"));
      return;
    }
    if (exhibitorId == null) {
      initCallback.onError(new SurveyException(ManagerError.InternalError, "Cannot initialize manager without a exhibitorId"));
      return;
    }
    if (accessCode == null) {
      initCallback.onError(new SurveyException(ManagerError.InternalError, "Cannot initialize manager without a accessCode"));
      return;
    }
    if (locale == null) {
      initCallback.onError(new SurveyException(ManagerError.InternalError, "Cannot initialize manager without a locale"));
      return;
    }

    this.token = token;
    this.eventId = eventId;
    this.exhibitorId = exhibitorId;
    this.locale = locale;
    this.accessCode = accessCode;
    this.appId = appId;
    this.initCallback = initCallback;
    this.persistToCQQService = persistToCQQService;
    this.useDeveloperSupport = useDeveloperSupport;
    this.enableDebugLogs = enableDebugLogs;
    this.baseUrl = baseUrl;

    this.stateHolder = new StateHolder();
    // Must stay after the argument checks. createInstance treats a null applicationRef as a failed
    // construction.
    this.applicationRef = new WeakReference<>(application);
    this.activity = activity;
  }

  /**
   * <p>Creates the navigation view and registers the navigation listener.</p>
   *
   * @param appName - Name of the registered react-native component.
   * @param viewOptions - Options for the view.
   * @param listener - Receives the navigation changes.
   * @return the attached View
   * @throws SurveyException
   */
  public View createNavigationView(final String appName, ViewOptions viewOptions, final LCQNavigationChangeDelegate listener) throws SurveyException {
    Bundle bundle = this.buildBundle();
    // The module holds a single listener, so this replaces the listener of any earlier navigation
    // view. It is registered before the page call runs.
    LCQNavigationChangeModule.addListener(listener);
    final OpenQuestionsPageCall call = new OpenQuestionsPageCall(bundle, appName, viewOptions);
    View surveyView = this.executeRequest(call);
    // The new view replaces any previously attached view and ends that view's pending call.
    return swapView(surveyView, call);
  }

  /**
   * <p>Creates the questions view.</p>
   *
   * @param appName - Name of the registered react-native component.
   * @param initializeListener - This gives the status of the call.
   * @return the attached View
   * @throws SurveyException
   */
  public View createSurveyView(final String appName, final ScreenRequest initializeListener) throws SurveyException  {
    Bundle bundle = this.buildBundle();
    final OpenQuestionsPageNoSaveCall call = new OpenQuestionsPageNoSaveCall(bundle, appName, initializeListener);
    View surveyView = this.executeRequest(call);
    return swapView(surveyView, call);
  }

  /**
   * <p>Creates an answers page view.</p>
   *
   * @param appName - Name of the registered react-native component.
   * @param initializeListener - This gives the status of the call.
   * @return the attached View
   * @throws SurveyException
   */
  public View createView(final String appName, final ScreenRequest initializeListener) throws SurveyException {
    Bundle bundle = this.buildBundle();
    final OpenAnswersPageCall call = new OpenAnswersPageCall(bundle, appName, initializeListener);
    View answerView = this.executeRequest(call);
    return swapView(answerView, call);
  }

  /**
   * <p>Updates the token at runtime.</p>
   *
   * @param newToken - The new access token.
   * @param listener - This gives the status of the call.
   * @throws SurveyException if the token is null
   */
  public void updateToken(final String newToken, final ScreenRequest listener) throws SurveyException {
    if (newToken == null) {
      throw new SurveyException(ManagerError.ValidationError, "Cannot set the token to null");
    }

    // Stored before building the bundle, so the call below already carries the new token. The
    // field keeps the new token even if the call fails.
    this.token = newToken;

    final Bundle bundle = this.buildBundle();
    UpdateTokenCall call = new UpdateTokenCall(newToken, bundle, listener);
    this.executeRequest(call);
  }


  /**
   * <p>Refreshes the answers.</p>
   *
   * @param listener: This gives the status of the call.
   * @throws SurveyException
   */
  public void fetchAnswers(final ScreenRequest listener) throws SurveyException {
    Bundle bundle =this.buildBundle();
    RefreshSurveyCall call = new RefreshSurveyCall(bundle, listener);
    this.executeRequest(call);
  }

  /**
   * <p>Resets the manager and clears the singleton instance, whether the reset succeeds or fails.</p>
   *
   * @param listener - This holds the callbacks when this call was done.
   * @throws SurveyException
   */
  public void destroyManager(final ScreenRequest listener) throws SurveyException {
    Bundle bundle = this.buildBundle();
    // Both outcomes mark Reset and clear the singleton before notifying the listener. This lets
    // the listener call initialize again right away.
    ResetSurveyCall call = new ResetSurveyCall(bundle, new ScreenRequest() {
      @Override
      public void onSuccess() {
        stateHolder.setState(ManagerState.Reset);
        clearInstance();
        listener.onSuccess();
      }

      @Override
      public void onError(SurveyException EXCEPTION) {
        stateHolder.setState(ManagerState.Reset);
        clearInstance();
        listener.onError(EXCEPTION);
      }
    });
    this.executeRequest(call);
  }

  /**
   * <p>Checks whether answering is required.</p>
   *
   * @param listener - Receives the result when done.
   * @throws SurveyException
   */
  public void fetchStatus(EventRequest<Boolean> listener) throws SurveyException {
    Bundle bundle = this.buildBundle();
    IsSurveyRequiredCall call = new IsSurveyRequiredCall(bundle, listener);
    this.executeRequest(call);
  }



  /**
   * <p>Checks whether the questions are paginated.</p>
   *
   * @param formState - Receives the result.
   * @throws SurveyException
   */
  public void subscribeEvents(FormState formState) throws SurveyException {
    Bundle bundle = this.buildBundle();
    IsPaginatedSurveyCall call = new IsPaginatedSurveyCall(bundle, formState);
    this.executeRequest(call);
  }


  /**
   * <p>Sends the badge configuration and payload and reports the result to the {@link BadgeCallback}.</p>
   *
   * @param navType - The badge configuration.
   * @param payload - The payload, may be null.
   * @param badgeCallback - Receives the result.
   * @throws SurveyException
   */
  public void sendFeedback(NativeBadgeConfig navType, String payload, BadgeCallback badgeCallback) throws SurveyException {
    Bundle bundle = this.buildBundle();
    ParseBadgeCall call = new ParseBadgeCall(bundle,navType, payload, badgeCallback);
    this.executeRequest(call);
  }


  /**
   * <p>Persists the answers. Failures are reported to the callback.</p>
   *
   * @param configOptions - It receives the callback for success and error.
   */
  public void fetchSettings(final ConfigOptions configOptions) {
    // Unlike the other calls, failures from executeRequest go to configOptions.onError instead of
    // being thrown to the caller.
    Bundle bundle = this.buildBundle();
    PersistAnswersCall call = new PersistAnswersCall(bundle,  configOptions);
    try {
      this.executeRequest(call);
    } catch (SurveyException exception) {
      configOptions.onError(exception);
    }
  }

  /**
   * <p>Checks whether there are answers for the given local id.</p>
   *
   * @param keyword - The local id.
   * @param fieldListener - Receives the result.
   */
  public void callFunction(String keyword, ListenerConfig fieldListener) throws SurveyException {
    Bundle bundle = this.buildBundle();
    HasAnswersForLocalIdCall call = new HasAnswersForLocalIdCall(bundle, keyword, fieldListener);
    this.executeRequest(call);
  }


  /**
   * <p>Requests the answer sets for the given fields.</p>
   *
   * @param fields - The fields to request.
   * @param listener - Receives the result.
   */
  public void submitAnswers(ArrayList<String> fields, AnswersListener listener) throws SurveyException{
    Bundle bundle = this.buildBundle();
    AnswerSetsCall call = new AnswerSetsCall(bundle, fields, listener);
    this.executeRequest(call);
  }


  /**
   * <p>Downloads all answers. Called during initialization after the data is prepared.</p>
   *
   * @param listener - Contains the completion and error handler.
   * @throws SurveyException
   */
  public void downloadAnswers(final ScreenRequest listener) throws SurveyException {
    Bundle bundle = this.buildBundle();
    DownloadAllAnswersCall call = new DownloadAllAnswersCall(bundle, listener);
    this.executeRequest(call);
  }


  public static ReactContext getReactContext() {
    if (LCQuestionsManager.instance != null) {
      // Returns null when no manager instance exists.
      return LCQuestionsManager.instance.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }

    return null;
  }

  /**
   * Checks if an instance was already created, if not creates it and starts react-native.
   */
  public static void createInstance(final Application application, final Activity activity,
      final String token, final String eventId, final String exhibitorId,
      final String accessCode, final String appId,
      final boolean useDeveloperSupport, final boolean persistToCQQService, final boolean enableDebugLogs,
      final String baseUrl, final String locale, final InitCallback callback) {
    // A second initialize fails and leaves the existing instance untouched. destroyManager or
    // clearInstance must run first.
    if (LCQuestionsManager.instance != null) {
      String message = "There is already an existing LCQuestionsManager instance";
      callback.onError(new SurveyException(ManagerError.AttemptToReinitializeManager, message));
      return;
    }

    // Assigned before initReactNative, so the init callbacks and LCQuestionsModule can find the
    // instance through getInstance and peekInstance.
    LCQuestionsManager.instance =
        new LCQuestionsManager(application, activity, token, eventId, exhibitorId, accessCode, appId, useDeveloperSupport, persistToCQQService, enableDebugLogs, baseUrl, locale, callback);

    // the constructor already reported the missing argument to the callback
    if (LCQuestionsManager.instance.applicationRef == null) {
      LCQuestionsManager.instance = null;
      return;
    }

    // If this throws, the error is reported and the instance is cleared, so initialize can be
    // called again.
    try {
      LCQuestionsManager.instance.initReactNative(application);
    } catch (Exception EXCEPTION) {
      LCQuestionsManager.instance = null;
      String message = "Failed initialization";
      callback.onError(new SurveyException(message, EXCEPTION));
    }
  }

  /**
   * Replaces the attached view, releasing the previous one and notifying its pending call.
   *
   * @param view     the view to attach
   * @param old      the call that created the view
   * @return the newly attached View
   * @throws SurveyException
   */
  public final View swapView(final View view, final PageViewCall old) throws SurveyException {
    if (this.attachedView != null) {
      // Any attached view must be a ReactRootView, otherwise this cast throws ClassCastException.
      ReactRootView previousView = (ReactRootView) this.attachedView;
      previousView.unmountReactApplication();  //release the previously attached view

      // The type of the incoming call decides how the previous call, identified by viewId, is
      // ended. An answers page fails it with ViewContextExpired; other pages discard it without
      // notice.
      if (old instanceof OpenAnswersPageCall) {
        SurveyException EXCEPTION = new SurveyException(
            ManagerError.ViewContextExpired,
            "This view has expired because another view has been attached to the React instance"
        );

        this.requestExecutor.fail(this.viewId, EXCEPTION);
      } else {
        this.requestExecutor.discard(this.viewId);
      }
    }

    this.attachedView = view;    //set the ref
    // The incoming call's id becomes viewId, so the next swap ends this call.
    this.viewId = old.getCallId();   //set the id

    return (this.attachedView);  //return to the caller
  }

  /**
   * This package contributes no view managers.
   */
  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // Both bridge modules are created for each React context. LCQuestionsModule routes call
    // results back, and LCQNavigationChangeModule forwards navigation changes.
    final ArrayList<NativeModule> modules = new ArrayList<>();

    modules.add(new LCQuestionsModule(reactContext));
    modules.add(new LCQNavigationChangeModule(reactContext));

    return (modules);
  }

  /**
   * <p>The survey API for the lead whose questions page is attached.</p>
   */
  public SurveyApi getSurveyApi() {
    return new SurveyApi();
  }

  public class SurveyApi {
    public LeadHandler getLeadHandler() {
      return new LeadHandler();
    }
  }

  /**
   * Finishes or saves the lead whose questions page is attached.
   */
  public class LeadHandler {
    /** Releases the attached page and drops its pending call. */
    public void finishLead() {
      if (attachedView != null) {
        ((ReactRootView) attachedView).unmountReactApplication();
        requestExecutor.discard(viewId);
        attachedView = null;
        stateHolder.setState(ManagerState.Ready);
      }
    }

    /** Persists the answers of the attached page; the outcome is only logged. */
    public void saveLead(Activity activity, Activity host) {
      fetchSettings(new ConfigOptions() {
        @Override
        public void onAnswersPersisted(String localId, boolean dirty) {
          Log.d(LCQuestionsManager.class.getSimpleName(), "Answers saved for " + localId);
        }

        @Override
        public void onError(SurveyException exception) {
          Log.w(exception.getTag(), exception.getMessage());
        }
      });
    }
  }

  /**
   * Every bridge call goes through here. The result type depends on the call; page calls return
   * the View to attach.
   */
  public final <T> T executeRequest(final BridgeCall<?, T> request) throws SurveyException {
    if (this.requestExecutor == null) {
      this.requestExecutor = new PendingCallRegistry(this);
    }

    return this.requestExecutor.execute(request);
  }

  /**
   * A fresh bundle is built for each call from the current fields, so a token updated with
   * updateToken applies to every later call.
   */
  public final Bundle buildBundle() {
    final Bundle bundle = new Bundle();
    bundle.putString("token", token);
    bundle.putString("eventId", this.eventId);
    bundle.putString("exhibitorId", this.exhibitorId);
    bundle.putString("accessCode", this.accessCode);
    bundle.putString("locale", this.locale);
    bundle.putBoolean("persistToCQQService", this.persistToCQQService);
    bundle.putBoolean("enableDebugLogs", this.enableDebugLogs);
    // Optional values are left out rather than stored as null. Note that the base url key is
    // spelled "baseURL".
    if(appId != null) {
      bundle.putString("appId", this.appId);
    }
    if(baseUrl != null) {
      bundle.putString("baseURL", this.baseUrl);
    }
    // Reads the Application through the weak reference.
    String packageName = this.applicationRef.get().getPackageName();
    try {
      String appVersion = this.applicationRef.get().getPackageManager().getPackageInfo(packageName, 0).versionName;
      bundle.putString("appVersion", appVersion);
      bundle.putString("bundleId", packageName);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      bundle.putString("appVersion", "-");
      bundle.putString("bundleId", packageName);
    }
    return bundle;
  }

  public ReactNativeHost getReactNativeHost() {
    return reactNativeHost;
  }

  /**
   * <p>Get the init callback to call after resolving</p>
   * @return init callback function
   */
  public static InitCallback getInitCallback(final LCQuestionsManager instance) {
    // The static accessors take the manager explicitly, so the callbacks below work with the
    // captured manager rather than the static field. A null argument throws NullPointerException.
    return instance.initCallback;
  }

  /**
   * <p>Get the LCQuestionsManager instance.</p>
   * @return a LCQuestionsManager instance
   */
  public static LCQuestionsManager peekInstance() {
    // Same as getInstance; null when no manager exists.
    return LCQuestionsManager.instance;
  }

  /**
   * <p>Get if using DeveloperSupport</p>
   * @return boolean representing whether to use the Debug or Release bundle
   */
  public static boolean getUseDeveloperSupport(LCQuestionsManager instance) {
    return instance.useDeveloperSupport;
  }

  /**
   * <p>Get the activity of the manager instance.</p>
   * @return activity instance
   */
  public static Activity getActivity(final LCQuestionsManager instance) {
    return instance.activity;
  }

  /**
   * <p>Get the react-native host of the manager instance.</p>
   * @return the react-native host
   */
  public static ReactNativeHost getReactNativeHostOf(final LCQuestionsManager instance) {
    return instance.reactNativeHost;
  }

  /**
   * <p>Clear the LCQuestionsManager singleton instance by assigning the instance of LCQuestionsManager as null.</p>
   */
  public static void clearInstance() {
    // Only drops the static reference. The React host and attached view are not released here.
    LCQuestionsManager.instance = null;
  }

  /**
   * initialize the react-native instance
   */
  public void initReactNative(final Application app) {

    SoLoader.init(app, false);   //enable react-native loading system

    // Captured so the callbacks act on this manager even if the static instance is later cleared
    // or replaced.
    final LCQuestionsManager manager = this;

    this.reactNativeHost = new ReactNativeHost(app) {

      @Override
      public List<ReactPackage> getPackages() {
        // The manager is listed among the packages so that the modules from d are registered.
        return Arrays.asList(
            new MainReactPackage(),
            new AsyncStoragePackage(),
            new NetInfoPackage(),
            new aa.f_2(),
            manager
        );
      }

      @Override
      public boolean getUseDeveloperSupport() {
        return LCQuestionsManager.getUseDeveloperSupport(manager); //toggle between debug and release mode
      }
    };

    this.reactNativeHost.getReactInstanceManager().addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
      @Override
      public void onReactContextInitialized(ReactContext cvnReactContext) {
        try {

          getReactNativeHostOf(manager).getReactInstanceManager().onHostResume(LCQuestionsManager.getActivity(manager));
          // Initialization runs prepareData, then downloadAnswers, then reports to the init
          // callback. Only a failure in prepareData is reported as an init error.
          prepareData(new ScreenRequest() {
            @Override
            public void onSuccess() {
              try {
                downloadAnswers(new ScreenRequest() {
                  @Override
                  public void onSuccess() {
                    // Ready is set on a successful download and, as the manager is usable, on a
                    // failed one too.
                    stateHolder.setState(ManagerState.Ready);
                    LCQuestionsManager.getInitCallback(manager).onInitialized(LCQuestionsManager.getInstance());
                  }

                  @Override
                  public void onError(SurveyException EXCEPTION) {
                    // initialization still succeeds when downloading answers fails
                    stateHolder.setState(ManagerState.Ready);
                    LCQuestionsManager.getInitCallback(manager).onInitialized(LCQuestionsManager.getInstance());
                    Log.w(EXCEPTION.getTag(), EXCEPTION.getMessage());
                  }
                });
              } catch (SurveyException EXCEPTION) {
                // If downloadAnswers throws instead of calling back, initialization still
                // succeeds, as it does for a failed download.
                stateHolder.setState(ManagerState.Ready);
                LCQuestionsManager.getInitCallback(manager).onInitialized(LCQuestionsManager.getInstance());
                Log.w(LCQuestionsManager.class.getSimpleName(), "Failed to download answers");
              }
            }

            @Override
            public void onError(SurveyException EXCEPTION) {
              LCQuestionsManager.getInitCallback(manager).onError(EXCEPTION);
            }
          });
        } catch (SurveyException EXCEPTION) {
          // A throw from prepareData is reported to the init callback as an error.
          Log.w(LCQuestionsManager.class.getSimpleName(), "Failed to initialize data");
          LCQuestionsManager.getInitCallback(manager).onError(EXCEPTION);
        }
      }
    });

    this.reactNativeHost.getReactInstanceManager().createReactContextInBackground();
  }

  /**
   * First bridge call of the initialization sequence. downloadAnswers runs only after it succeeds.
   */
  public void prepareData(final ScreenRequest listener) throws SurveyException {
    Bundle bundle = this.buildBundle();
    InitializeDataCall call = new InitializeDataCall(bundle, listener);
    this.executeRequest(call);
  }
}
