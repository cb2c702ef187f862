/*
 * Passes navigation changes reported from JavaScript to one native listener kept in a static
 * field. LCQuestionsManager.createNavigationView installs the listener through addListener, and
 * each later call replaces the earlier one. removeListener clears it. onNavigationChange wraps the
 * data in a NavigationState and hands it on only while a listener is set.
 */
package com.zenlavo.nucleus.lcquestions;

import com.zenlavo.nucleus.lcquestions.delegates.LCQNavigationChangeDelegate;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import errors.NavigationState;

public class LCQNavigationChangeModule extends ReactContextBaseJavaModule {

  private static final String INTERNAL_MODULE_NAME = "LCQNavigationChangeModule";

  /**
   * Static, so every instance of this module shares one listener, whether or not the module
   * existed when the listener was set.
   */
  private static LCQNavigationChangeDelegate
      navigationChangeDelegate; // Holds the listener for the delegate

  public LCQNavigationChangeModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return INTERNAL_MODULE_NAME;
  }

  public static void addListener(final LCQNavigationChangeDelegate listener) {
    navigationChangeDelegate = listener;
  }

  public static void removeListener() {
    navigationChangeDelegate = null;
  }

  @ReactMethod
  public void onNavigationChange(boolean canGoBack, ReadableMap data) {
    NavigationState navigationState = new NavigationState(data);
    // Read once into a local, so a removeListener call between the null check and the call cannot
    // null the listener out under us.
    LCQNavigationChangeDelegate delegate = navigationChangeDelegate;
    if (delegate != null) {
      delegate.onNavigationChanged(canGoBack, navigationState);
    }
  }
}
