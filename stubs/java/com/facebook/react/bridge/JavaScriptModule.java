// Stand-in for React Native (com.facebook.react, whose engine needs native libraries a JVM lacks):
// marks an interface that Java calls into the JavaScript side through.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
