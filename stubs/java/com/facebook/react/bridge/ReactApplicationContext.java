// Stand-in for React Native (com.facebook.react, whose engine needs native libraries a JVM lacks):
// the React context built on the application's context.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context);
    }
}
