// Stand-in for React Native (com.facebook.react, whose engine needs native libraries a JVM lacks):
// the back-button contract a host activity implements for the React Native view.
package com.facebook.react.modules.core;

/** Called when JavaScript does not handle a Back press, so the host handles it itself. */
public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
