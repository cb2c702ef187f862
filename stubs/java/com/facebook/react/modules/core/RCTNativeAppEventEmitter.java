// Stand-in for React Native (com.facebook.react, whose engine needs native libraries a JVM lacks):
// the JavaScript module that receives events emitted from Java.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public interface RCTNativeAppEventEmitter extends JavaScriptModule {
    void emit(String eventName, Object data);
}
