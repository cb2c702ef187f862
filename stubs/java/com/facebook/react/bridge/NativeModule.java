// Stand-in for React Native (com.facebook.react, whose engine needs native libraries a JVM lacks):
// a Java module that JavaScript calls by its name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
