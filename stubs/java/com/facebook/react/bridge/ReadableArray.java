// Stand-in for React Native (com.facebook.react, whose engine needs native libraries a JVM lacks):
// an array the bridge hands between Java and the survey engine.
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
    int size();

    /** A copy with nested maps as HashMap and nested arrays as ArrayList. */
    ArrayList<Object> toArrayList();
}
