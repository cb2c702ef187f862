/*
 * Asks the JavaScript side whether answers exist for one local id and passes the yes or no answer
 * to a ListenerConfig listener. run emits HasAnswersForLocalId with the call id, that id and the
 * shared event parameters. handleResult reads the boolean result key, resets the manager to Ready
 * and calls onResult.
 */
package app.survey.bridge;

import android.os.Bundle;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;

import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;
import com.zenlavo.nucleus.lcquestions.ManagerState;
import errors.SurveyException;
import callbacks.ListenerConfig;

public class HasAnswersForLocalIdCall extends BridgeCall<ListenerConfig, Boolean> {

    public final String localId;

    public HasAnswersForLocalIdCall(Bundle params, String localId, ListenerConfig listenerConfig) {
        super(params, listenerConfig);
        this.localId = localId;
    }

    @Override
    public boolean handleResult(ReadableMap result) {
        // The actual answer arrives here asynchronously, not through run's return value.
        boolean hasAnswers = result.getBoolean("result");
        LCQuestionsManager.peekInstance().stateHolder.setState(ManagerState.Ready);
        handler.onResult(hasAnswers);
        return true;
    }

    @Override
    public Boolean run(String callId, LCQuestionsManager sdk) throws SurveyException {
        WritableNativeMap request = new WritableNativeMap();
        request.putString("callId", callId);
        request.putString("localId", localId);
        putEventParams(request);

        LCQuestionsManager.getReactContext()
                .getJSModule(RCTNativeAppEventEmitter.class)
                .emit("LCQEvent.HasAnswersForLocalId", request);

        // True only means the event was sent, not that answers exist.
        return true;
    }


}
