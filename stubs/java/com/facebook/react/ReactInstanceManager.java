// Stand-in for React Native (com.facebook.react, whose engine needs native libraries a JVM lacks):
// runs one JavaScript instance. Here the "bundle" is standin.survey.SurveyEngine, the survey page's
// part played in Java; the manager registers the packages' native modules by name, lets the engine
// call their @ReactMethod methods (on a native-modules thread, as React Native does) and hands it
// the root views to render. Developer support (a Metro server) is not played: the engine always runs.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.survey.SurveyEngine;

public class ReactInstanceManager {

    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final Application application;
    private final List<ReactPackage> packages;
    private final List<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, NativeModule> nativeModules = new ConcurrentHashMap<>();
    private final ExecutorService nativeModulesThread =
            Executors.newSingleThreadExecutor(r -> daemon(r, "mqt_native_modules"));
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> pendingRootViews = new ArrayList<>();
    private volatile ReactContext currentReactContext;
    private volatile SurveyEngine engine;
    private Activity currentActivity;

    ReactInstanceManager(Application application, List<ReactPackage> packages, boolean useDeveloperSupport) {
        this.application = application;
        this.packages = new ArrayList<>(packages);
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    /** Loads the bundle on its JavaScript thread; the listeners hear of the context on the main thread. */
    public void createReactContextInBackground() {
        // Each call builds a new engine and context that replace the earlier ones, whereas React
        // Native rejects a second createReactContextInBackground and expects
        // recreateReactContextInBackground.
        SurveyEngine newEngine = new SurveyEngine(this::callNativeModule);
        newEngine.runOnJsThread(() -> {
            ReactApplicationContext context = new ReactApplicationContext(application);
            for (ReactPackage reactPackage : packages) {
                for (NativeModule module : reactPackage.createNativeModules(context)) {
                    nativeModules.put(module.getName(), module);
                }
            }
            context.registerJSModule(RCTNativeAppEventEmitter.class, newEngine);
            mainHandler.post(() -> {
                engine = newEngine;
                currentReactContext = context;
                for (ReactInstanceEventListener listener : listeners) {
                    listener.onReactContextInitialized(context);
                }
                for (Runnable start : pendingRootViews) {
                    start.run();
                }
                pendingRootViews.clear();
            });
        });
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public void onHostResume(Activity activity) {
        // Only records the activity; React Native also moves the context to the resumed state and
        // notifies its lifecycle listeners, which this stub never does.
        currentActivity = activity;
    }

    /** JavaScript calling module.method(args) of a native module, on the native-modules thread. */
    private void callNativeModule(String moduleName, String methodName, Object... args) {
        nativeModulesThread.execute(() -> {
            NativeModule module = nativeModules.get(moduleName);
            if (module == null) {
                throw new IllegalStateException("No native module " + moduleName);
            }
            for (Method method : module.getClass().getMethods()) {
                if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)) {
                    try {
                        method.invoke(module, args);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(moduleName + "." + methodName, e);
                    }
                    return;
                }
            }
            throw new IllegalStateException("No @ReactMethod " + moduleName + "." + methodName);
        });
    }

    void attachRootView(ReactRootView rootView, String moduleName, Bundle initialProperties) {
        Runnable start = () -> engine.runApplication(rootView, moduleName, initialProperties);
        if (Looper.myLooper() == Looper.getMainLooper() && engine != null) {
            start.run();
        } else {
            mainHandler.post(() -> {
                if (engine != null) {
                    start.run();
                } else {
                    pendingRootViews.add(start);
                }
            });
        }
    }

    void detachRootView(ReactRootView rootView) {
        if (engine != null) {
            engine.stopApplication(rootView);
        }
    }

    private static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }
}
