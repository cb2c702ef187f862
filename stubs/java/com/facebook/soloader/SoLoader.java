// Stand-in for SoLoader (com.facebook.soloader), React Native's loader of native libraries: the
// stand-in engine runs on the JVM and needs no native library, so there is nothing to load.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    public static void init(Context context, boolean nativeExopackage) {
    }
}
