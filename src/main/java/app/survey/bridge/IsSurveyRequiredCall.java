/*
 * Asks the JavaScript side whether filling in the survey is required and passes the answer to an
 * EventRequest listener. run emits IsSurveyRequired with the call id and the shared parameters.
 * handleResult reads the isSurveyRequired key and calls onSuccess with it, leaving the manager
 * state as it is.
 */
package app.survey.bridge;

import android.os.Bundle;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;

import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;
import errors.SurveyException;
import callbacks.EventRequest;

public class IsSurveyRequiredCall extends BridgeCall<EventRequest<Boolean>, Boolean> {

    public IsSurveyRequiredCall(Bundle params, EventRequest<Boolean> eventRequest) {
        super(params, eventRequest);
    }

    @Override
    public boolean handleResult(ReadableMap result) {
        boolean isSurveyRequired = result.getBoolean("isSurveyRequired");

        if (handler != null)
            handler.onSuccess(isSurveyRequired);

        return true;
    }

    @Override
    public Boolean run(String callId, LCQuestionsManager sdk) throws SurveyException {
        WritableNativeMap request = new WritableNativeMap();
        request.putString("callId", callId);
        putEventParams(request);

        // With no React context the event is skipped and true is still returned, so no result
        // comes back for this call id.
        if (LCQuestionsManager.getReactContext() != null) {
            LCQuestionsManager.getReactContext()
                    .getJSModule(RCTNativeAppEventEmitter.class)
                    .emit("LCQEvent.IsSurveyRequired", request);
        }

        return true;
    }
}
