/*
 * Base for calls whose run returns a React Native view instead of emitting an event. renderView
 * adds device info to the initial properties and starts the CalroNiaQuestions component inside a
 * new root view.
 */
package app.survey.bridge;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import callbacks.ResultListener;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;

public abstract class PageViewCall<Handler extends ResultListener> extends BridgeCall<Handler, View> {

    public String localId;

    public PageViewCall(Bundle params, String localId, Handler formState) {
        super(params, formState);
        this.localId = localId;
    }

    public View renderView(ReactNativeHost host, Application app, Bundle params) {
        putDeviceInfo(params);
        ReactRootView rootView = new ReactRootView(app);
        rootView.startReactApplication(host.getReactInstanceManager(), "CalroNiaQuestions", params);

        // Detaches the root view from any parent, so the caller can add it to its own layout;
        // Android's addView throws when the child already has a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();

        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }
}
