/*
 * Starts data initialisation on the JavaScript side for the event described by the shared
 * parameters. run emits InitializeData with the call id and those parameters, then returns null at
 * once. When the JavaScript side answers, handleResult resets the manager to Ready and calls
 * onSuccess on the listener, if one was given.
 */
package app.survey.bridge;

import android.os.Bundle;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;

import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;
import com.zenlavo.nucleus.lcquestions.ManagerState;
import errors.SurveyException;
import callbacks.ScreenRequest;

public class InitializeDataCall extends BridgeCall<ScreenRequest, Void> {


    public InitializeDataCall(Bundle params, ScreenRequest screenRequest) {
        super(params, screenRequest);
    }

    @Override
    public boolean handleResult(ReadableMap result) {
        // The result contents are not read; any answer counts as success.
        LCQuestionsManager.peekInstance().stateHolder.setState(ManagerState.Ready);
        if (handler != null) {
            handler.onSuccess();
        }

        return true;
    }

    @Override
    public Void run(String callId, LCQuestionsManager sdk) throws SurveyException {
        WritableNativeMap request = new WritableNativeMap();
        request.putString("callId", callId);

        putEventParams(request);

        LCQuestionsManager.getReactContext()
                .getJSModule(RCTNativeAppEventEmitter.class)
                .emit("LCQEvent.InitializeData", request);
        return null;
    }
}
