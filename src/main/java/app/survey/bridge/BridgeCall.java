/*
 * Base for every request sent from native code to the React Native JavaScript side. A subclass's
 * run builds and sends the request under a call id. The registry keeps the object until the
 * JavaScript side answers, then calls handleResult, reject or fail for that id. The object holds
 * the caller's listener and the parameter bundle from which subclasses read their event settings.
 * putEventParams and putDeviceInfo copy those settings, plus device details, into an outgoing map
 * or bundle.
 */
package app.survey.bridge;

import android.os.Build;
import android.os.Bundle;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.TimeZone;

import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;
import com.zenlavo.nucleus.lcquestions.ManagerState;
import errors.SurveyException;
import callbacks.ResultListener;

public abstract class BridgeCall<Handler extends ResultListener, ReturnValue> {

    /**
     * Listener told of the outcome; may be null, which the shared fail path checks.
     */
    public Handler handler;
    /**
     * Caller's settings; page calls also write their page keys into this same bundle.
     */
    public Bundle params;
    /**
     * Set by the registry in register, before run is called.
     */
    public String callId;

    public BridgeCall(Bundle params, Handler handler) {
        this.handler = handler;
        this.params = params;
    }

    public String getCallId() {
        return callId;
    }

    /**
     * Sends the request tagged with callId; the returned value goes straight back to the caller of
     * the registry's execute, before any answer arrives.
     */
    public abstract ReturnValue run(String callId, LCQuestionsManager sdk) throws SurveyException;

    /**
     * Returns whether the result was handled; when it is true, the registry removes the pending
     * call.
     */
    public abstract boolean handleResult(ReadableMap result);

    /**
     * Wraps the JavaScript error map in a SurveyException and follows the same path as a native
     * failure.
     */
    public void reject(ReadableMap error) {
        fail(new SurveyException(error));
    }

    public void fail(SurveyException exception) {
        // Puts the manager back to Ready before telling the listener, so a failed call does not
        // leave the state that its run set.
        LCQuestionsManager.peekInstance().stateHolder.setState(ManagerState.Ready);
        if (handler != null) {
            handler.onError(exception);
        }
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    /**
     * Nests a deviceInfo bundle in the given bundle; page views use this because their initial
     * properties are a Bundle, not a WritableNativeMap.
     */
    public void putDeviceInfo(Bundle deviceInfo) {
        Bundle lcqDeviceInfo = new Bundle();
        lcqDeviceInfo.putString("appVersion", params.getString("appVersion"));
        lcqDeviceInfo.putString("bundleId", params.getString("bundleId"));
        lcqDeviceInfo.putString("timezone", TimeZone.getDefault().getID());
        lcqDeviceInfo.putString("model", Build.MODEL);
        lcqDeviceInfo.putString("manufacturer", Build.MANUFACTURER);
        lcqDeviceInfo.putString("osVersion", Build.VERSION.RELEASE);
        deviceInfo.putBundle("deviceInfo", lcqDeviceInfo);
    }

    public void putEventParams(WritableNativeMap request) {
        request.putString("eventId", params.getString("eventId"));
        request.putString("exhibitorId", params.getString("exhibitorId"));
        request.putString("token", params.getString("token"));
        request.putString("accessCode", params.getString("accessCode"));
        request.putString("locale", params.getString("locale"));

        // baseURL is sent only when it is set, so the JavaScript side sees no key rather than a
        // null value.
        if (params.getString("baseURL") != null) {
            request.putString("baseURL", params.getString("baseURL"));
        }

        // Both flags default to false when they are missing from the bundle.
        request.putBoolean("persistToCQQService", params.getBoolean("persistToCQQService", false));
        request.putBoolean("enableDebugLogs", params.getBoolean("enableDebugLogs", false));

        WritableNativeMap lcqDeviceInfo = new WritableNativeMap();
        lcqDeviceInfo.putString("appVersion", params.getString("appVersion"));
        lcqDeviceInfo.putString("bundleId", params.getString("bundleId"));
        lcqDeviceInfo.putString("timezone", TimeZone.getDefault().getID());
        lcqDeviceInfo.putString("model", Build.MODEL);
        lcqDeviceInfo.putString("manufacturer", Build.MANUFACTURER);
        lcqDeviceInfo.putString("osVersion", Build.VERSION.RELEASE);
        // appId is also added only when present; putDeviceInfo never adds it.
        if (params.getString("appId") != null) {
            lcqDeviceInfo.putString("appId", params.getString("appId"));
        }
        request.putMap("deviceInfo", lcqDeviceInfo);
    }
}
