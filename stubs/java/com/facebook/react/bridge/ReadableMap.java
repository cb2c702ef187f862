// Stand-in for React Native (com.facebook.react, whose engine needs native libraries a JVM lacks):
// a map the bridge hands between Java and the survey engine.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
    boolean hasKey(String name);

    boolean getBoolean(String name);

    int getInt(String name);

    String getString(String name);

    ReadableArray getArray(String name);

    ReadableMap getMap(String name);

    /** A copy with nested maps as HashMap and nested arrays as ArrayList. */
    HashMap<String, Object> toHashMap();
}
