/*
 * Declares the calls an app uses to start a survey question manager and to build, open, configure
 * and feed survey views and events through it. In CalroNiaManagerImpl, initialize builds the
 * shared LCQuestionsManager from the app's current endpoint and passes the callback to its
 * builder. The later calls forward to whatever instance LCQuestionsManager.peekInstance() returns,
 * so every caller works on one underlying manager.
 */
package app.fendevio;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.callbacks.BooleanCallback;
import callbacks.AnswersListener;
import callbacks.ConfigOptions;
import callbacks.EventRequest;
import callbacks.FormState;
import callbacks.InitCallback;
import callbacks.ListenerConfig;
import callbacks.ScreenRequest;
import callbacks.ViewOptions;
import errors.SurveyException;

import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;
import com.zenlavo.nucleus.lcquestions.delegates.LCQNavigationChangeDelegate;

import java.util.ArrayList;

/**
 * In CalroNiaManagerImpl every method except initialize, isReady, createFragment and getManager
 * dereferences the current manager, so call them only after initialize has produced one and
 * isReady() returns true.
 */
public abstract interface CalroNiaManager {
  public abstract View createView(String targetType, ScreenRequest screenRequest)
      throws SurveyException;

  public abstract LCQuestionsManager getManager();

  /**
   * In CalroNiaManagerImpl the fragment is created at once and handed to the callback before the
   * method returns, without touching the manager.
   */
  public abstract void createFragment(String token, String recipientToken, BooleanCallback<Fragment> callback, String locale);

  /**
   * In CalroNiaManagerImpl this is true only when peekInstance returns an instance whose
   * stateHolder reports ready; a missing instance gives false instead of an exception.
   */
  public abstract boolean isReady();

  /**
   * In CalroNiaManagerImpl, a blank LCQ base URL falls back to the host of the endpoint's base
   * URL, and the locale comes from the device default. Any exception while building goes to
   * callback.onError as a SurveyException, and is dropped if callback is null.
   */
  public abstract void initialize(Application application, String backendUrl, String userEmail, String eventToken, String accessCode, InitCallback callback);

  public abstract void bindDelegate(String delegateName, ListenerConfig listenerConfig)
      throws SurveyException;

  public abstract void configure(ConfigOptions config);

  public abstract View createEmbeddedView(String targetType, ScreenRequest screenRequest)
      throws SurveyException;

  public abstract void fetchAll(ArrayList<String> targetType, AnswersListener listener)
      throws SurveyException;

  public abstract void applyState(FormState config)
      throws SurveyException;

  public abstract View createViewWithDelegate(String targetType, ViewOptions config, LCQNavigationChangeDelegate delegate)
      throws SurveyException;

  public abstract void dismiss(ScreenRequest screenRequest)
      throws SurveyException;

  public abstract void handleEvent(EventRequest<Boolean> eventRequest)
      throws SurveyException;

  public abstract void openSection(String sectionName, ScreenRequest reference)
      throws SurveyException;
}
