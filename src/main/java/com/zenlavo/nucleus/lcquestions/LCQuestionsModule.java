/*
 * Bridge module registered as "LCQuestionsManager" through which JavaScript reports how
 * native-initiated calls ended. Each result or error carries the token of its call and is routed
 * to the current manager's PendingCallRegistry, resolve for success and reject for failure.
 */
package com.zenlavo.nucleus.lcquestions;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class LCQuestionsModule extends ReactContextBaseJavaModule {

  private static final String INTERNAL_MODULE_NAME = "LCQuestionsManager";

  @Override
  public String getName() {
    return INTERNAL_MODULE_NAME;
  }

  public LCQuestionsModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @ReactMethod
  public void javascriptErrorEncountered(ReadableMap error, boolean isFatal) {
  }

  @ReactMethod
  public void functionCallCompleted(String token, ReadableMap result) {
    // After clearInstance, for example once destroyManager finishes, no instance exists, so late
    // completions are dropped.
    LCQuestionsManager instance = LCQuestionsManager.peekInstance();
    if (instance != null) {
      instance.requestExecutor.resolve(token, result);
    }
  }

  @ReactMethod
  public void functionCallFailed(String token, ReadableMap error) {
    LCQuestionsManager instance = LCQuestionsManager.peekInstance();
    if (instance != null) {
      instance.requestExecutor.reject(token, error);
    }
  }
}
