// Stand-in for React Native (com.facebook.react, whose engine needs native libraries a JVM lacks):
// the context of one running JavaScript instance, through which Java reaches its JavaScript modules.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReactContext extends ContextWrapper {

    private final Map<Class<?>, JavaScriptModule> jsModules = new ConcurrentHashMap<>();

    public ReactContext(Context base) {
        super(base);
    }

    /** The JavaScript side's implementation of jsInterface; null until the bundle has registered one. */
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(jsModules.get(jsInterface));
    }

    /** Called by the instance manager when the loaded bundle provides a JavaScript module. */
    public <T extends JavaScriptModule> void registerJSModule(Class<T> jsInterface, T module) {
        jsModules.put(jsInterface, module);
    }
}
