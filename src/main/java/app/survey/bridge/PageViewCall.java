package app.survey.bridge;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import listeners.ResultListener;
import y6.n_2;
import y6.r_2;

/**
 * A call whose run returns a rendered view; the reply still arrives later through handleResult.
 */
public abstract class PageViewCall<Handler extends ResultListener> extends BridgeCall<Handler, View> {

    public String localId;

    public PageViewCall(Bundle params, String localId, Handler formState) {
        super(params, formState);
        this.localId = localId;
    }

    public View renderView(n_2 host, Application app, Bundle params) {
        // Adds deviceInfo to the same params Bundle that is passed on for rendering.
        putDeviceInfo(params);
        r_2 rootView = new r_2(app);
        rootView.m(host.h(), "CalroNiaQuestions", params);

        ViewGroup parent = (ViewGroup) rootView.getParent();

        // A view can have only one parent, so it is detached before being returned for the caller
        // to attach.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }
}
