/*
 * Passes a token to the JavaScript side and reports completion to a ScreenRequest listener. run
 * emits UpdateToken with the call id, the token and then the shared parameters. handleResult
 * resets the manager to Ready and calls onSuccess.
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

public class UpdateTokenCall extends BridgeCall<ScreenRequest, Boolean> {

    public String token;

    public UpdateTokenCall(String token, Bundle params, ScreenRequest screenRequest) {
        super(params, screenRequest);
        this.token = token;
    }

    @Override
    public boolean handleResult(ReadableMap result) {
        // The result contents are not read; the state is reset before onSuccess runs.
        LCQuestionsManager.peekInstance().stateHolder.setState(ManagerState.Ready);
        if (handler != null) {
            handler.onSuccess();
        }

        return true;
    }

    @Override
    public Boolean run(String callId, LCQuestionsManager sdk) throws SurveyException {
        WritableNativeMap request = new WritableNativeMap();
        request.putString("callId", callId);
        request.putString("token", token);
        putEventParams(request);

        LCQuestionsManager.getReactContext()
                .getJSModule(RCTNativeAppEventEmitter.class)
                .emit("LCQEvent.UpdateToken", request);
        return true;
    }
}
