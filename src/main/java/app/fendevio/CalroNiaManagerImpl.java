package app.fendevio;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import reactnative.NativeBadgeConfig;
import app.callbacks.BooleanCallback;
import callbacks.AnswersListener;
import callbacks.BadgeCallback;
import callbacks.ConfigOptions;
import callbacks.EventRequest;
import callbacks.FormState;
import callbacks.InitCallback;
import callbacks.ListenerConfig;
import callbacks.ScreenRequest;
import callbacks.ViewOptions;
import errors.SurveyException;
import app.logging.LogcatLogger;
import survey.lead.LeadSurveyFragment;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.backend.services.common.model.BadgeConfigModel;
import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;
import com.zenlavo.nucleus.lcquestions.delegates.LCQNavigationChangeDelegate;

import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds no manager of its own and looks up the LCQuestionsManager instance on every call, so a
 * manager built after this object is created is still found.
 */
public class CalroNiaManagerImpl implements CalroNiaManager {
  public final LogcatLogger logger;

  public CalroNiaManagerImpl() {
    this.logger = new LogcatLogger(CalroNiaManagerImpl.class,"CalroNia");
  }

  /**
   * Retrieves the current instance of the manager.
   *
   * @return LCQuestionsManager or null
   */
  @Override
  public LCQuestionsManager getManager() {
    return LCQuestionsManager.peekInstance();
  }

  @Override
  public void openSection(String sectionName,ScreenRequest reference) throws SurveyException{
    getManager().updateToken(sectionName,reference);
  }

  @Override
  public void createFragment(String token, String recipientToken, BooleanCallback<Fragment> callback,String locale) {
    // The third argument is always true here, whatever the caller passes.
    callback.onResult(LeadSurveyFragment.newInstance(token,recipientToken,true,locale));
  }

  /**
   * Returns whether the manager exists and is ready.
   *
   * @return boolean true if the manager is available and ready, false otherwise
   */
  @Override
  public boolean isReady() {
    // The null check comes first so isReady() returns false instead of throwing before initialize
    // has built a manager.
    return LCQuestionsManager.peekInstance() != null && LCQuestionsManager.peekInstance().stateHolder.isReady();
  }





  /**
   * Initializes the Lead Capture Questions (LCQ) manager. Errors while building it are
   * reported to the callback.
   */
  @Override
  public void initialize(Application application, String backendUrl, String userEmail, String eventToken, String accessCode, InitCallback callback) {
    try {
      String lcqBaseUrl = CalroNiaApp.getInstance().getCurrentEndpoint().getLcqBaseUrl();
      if (TextUtils.isEmpty(lcqBaseUrl)) {
        lcqBaseUrl = new URL(CalroNiaApp.getInstance().getCurrentEndpoint().getBaseUrl()).getHost();
      }
      LCQuestionsManager.Builder builder = new LCQuestionsManager.Builder();
      // Arguments reach the builder under other names: backendUrl becomes the token, userEmail the
      // access code, eventToken the event id and accessCode the exhibitor id.
      builder.setToken(backendUrl);
      builder.setAccessCode(userEmail);
      builder.setBaseUrl(lcqBaseUrl);
      builder.setEventId(eventToken);
      builder.setExhibitorId(accessCode);
      builder.setPersistToCQQService(false);
      builder.setUseDeveloperSupport(false);
      // Read once from the device default at initialization, so a later change of the default
      // locale does not reach an existing manager.
      builder.setLocale(formatLanguageTag(Locale.getDefault()));
      builder.setEnableDebugLogs(false);
      builder.initialize(application, callback);
    } catch (Exception e) {
      if (callback != null) {
        callback.onError(new SurveyException("Some error while building the LCQ manager",e));
      }
    }
  }

  @Override
  public void bindDelegate(String delegateName, ListenerConfig listenerConfig) throws SurveyException {
    getManager().callFunction(delegateName,listenerConfig);
  }

  /** Creates and returns a survey view for the given reference. */
  @Override
  public android.view.View createView(String targetType, ScreenRequest screenRequest)
          throws SurveyException {
    return getManager().createSurveyView(targetType,screenRequest);
  }


  public void configureBadge(BadgeConfigModel config, String eventId, BadgeCallback callback) throws SurveyException {
    // The badge model is converted before sending, and the manager only receives the converted
    // config.
    NativeBadgeConfig reactNativeBadgeConfig = BadgeConfigModel.getReactNativeBadgeConfig(config);
    getManager().sendFeedback(reactNativeBadgeConfig,eventId,callback);
  }

  /**
   * Converts the Locale to a string in the format expected by the LCQuestionsManager.
   * Produces a string of language and country tags in the format `aa` or
   * `aa-cc`
   * For example: this method could produce "en-US"
   *
   * @param locale Get a language tag from this locale
   * @return the string tag based of the format
   */
  public final String formatLanguageTag(Locale locale) {
    final StringBuilder tag = new StringBuilder();
    if (locale.getLanguage() != null) {
      tag.append(locale.getLanguage());
    }
    if (!TextUtils.isEmpty(locale.getCountry())) {
      // The hyphen is added only when a language was appended before the country.
      tag.append(tag.length() > 0 ? "-" : "").append(locale.getCountry());
    }
    logger.LogMeEasy(1,"toLanguageTag() = " + tag.toString(),false);
    return tag.toString();
  }

  @Override
  public void configure(ConfigOptions config) {
    getManager().fetchSettings(config);
  }

  @Override
  public View createEmbeddedView(String targetType, ScreenRequest screenRequest) throws SurveyException {
      // Forwards to the manager's createView, whereas createView in this class forwards to
      // createSurveyView.
      return getManager().createView(targetType,screenRequest);
  }

  @Override
  public void fetchAll(ArrayList<String> targetType, AnswersListener listener) throws SurveyException {
    getManager().submitAnswers(targetType, listener);
  }

  @Override
  public void applyState(FormState config) throws SurveyException {
    getManager().subscribeEvents(config);
  }

  @Override
  public View createViewWithDelegate(String targetType, ViewOptions config, LCQNavigationChangeDelegate delegate) throws SurveyException {
    return getManager().createNavigationView(targetType,config,delegate);
  }

  /**
   * Dismiss the view
   */
  @Override
  public void dismiss(ScreenRequest screenRequest) throws SurveyException {
    // Forwards to fetchAnswers on the manager with the same request.
    getManager().fetchAnswers(screenRequest);
  }

  /**
   * Handle the event
   */
  @Override
  public void handleEvent(EventRequest<Boolean> eventRequest) throws SurveyException {
    // Forwards to fetchStatus on the manager with the same request.
    getManager().fetchStatus(eventRequest);
  }
}
