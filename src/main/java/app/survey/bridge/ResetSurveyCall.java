/*
 * Tells the JavaScript side to reset the survey and reports completion to a ScreenRequest
 * listener. run emits Reset with only the call id. handleResult resets the manager to Ready and
 * calls onSuccess if a listener was given.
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

public class ResetSurveyCall extends BridgeCall<ScreenRequest, Boolean> {


    public ResetSurveyCall(Bundle params, ScreenRequest screenRequest) {
        super(params, screenRequest);
    }

    @Override
    public boolean handleResult(ReadableMap result) {
        LCQuestionsManager.peekInstance().stateHolder.setState(ManagerState.Ready);
        if (handler != null) {
            handler.onSuccess();
        }

        return true;
    }

    @Override
    public Boolean run(String callId, LCQuestionsManager sdk) throws SurveyException {
        WritableNativeMap request = new WritableNativeMap();
        // No event parameters are added; the request holds the call id alone.
        request.putString("callId", callId);

        LCQuestionsManager.getReactContext()
                .getJSModule(RCTNativeAppEventEmitter.class)
                .emit("LCQEvent.Reset", request);
        return true;
    }
}
