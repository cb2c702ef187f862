// Stand-in for React Native (com.facebook.react, whose engine needs native libraries a JVM lacks).
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
    void pushString(String value);

    void pushMap(ReadableMap value);

    void pushArray(ReadableArray value);

    void pushBoolean(boolean value);

    void pushDouble(double value);

    void pushNull();
}
