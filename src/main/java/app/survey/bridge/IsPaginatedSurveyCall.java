/*
 * Asks the JavaScript side whether the survey is paginated and passes the answer to a FormState
 * listener. run emits IsPaginatedSurvey with the call id and the shared parameters. handleResult
 * reads isPaginatedSurvey and calls onPaginatedSurveyResult.
 */
package app.survey.bridge;

import android.os.Bundle;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;

import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;
import errors.SurveyException;
import callbacks.FormState;

public class IsPaginatedSurveyCall extends BridgeCall<FormState, Boolean> {


    public IsPaginatedSurveyCall(Bundle params, FormState formState) {
        super(params, formState);
    }

    @Override
    public boolean handleResult(ReadableMap result) {
        // Unlike most calls here, the manager state is left unchanged when the result arrives.
        boolean isPaginatedSurvey = result.getBoolean("isPaginatedSurvey");

        if (handler != null)
            handler.onPaginatedSurveyResult(isPaginatedSurvey);

        return true;
    }

    @Override
    public Boolean run(String callId, LCQuestionsManager sdk) throws SurveyException {
        WritableNativeMap request = new WritableNativeMap();
        request.putString("callId", callId);

        putEventParams(request);

        // With no React context nothing is emitted and true is still returned, so no answer
        // arrives for this call id.
        if (LCQuestionsManager.getReactContext() != null) {
            LCQuestionsManager.getReactContext()
                    .getJSModule(RCTNativeAppEventEmitter.class)
                    .emit("LCQEvent.IsPaginatedSurvey", request);
        }

        return true;
    }

}
