// Stand-in for React Native (com.facebook.react, whose engine needs native libraries a JVM lacks):
// a native view type that JavaScript may create; the survey page uses none of its own.
package com.facebook.react.uimanager;

public abstract class ViewManager {
    public abstract String getName();
}
