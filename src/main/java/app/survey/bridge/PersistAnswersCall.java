/*
 * Asks the JavaScript side to save the current answers, then reports the saved local id and a
 * dirty flag to a ConfigOptions listener. run emits PersistAnswers with the call id and the shared
 * parameters. On success, handleResult reads the optional localId and dirty keys. On rejection,
 * reject separates validation errors from other errors.
 */
package app.survey.bridge;

import android.os.Bundle;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;

import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;
import com.zenlavo.nucleus.lcquestions.ManagerError;
import com.zenlavo.nucleus.lcquestions.ManagerState;
import errors.NavigationState;
import errors.SurveyException;
import callbacks.ConfigOptions;

public class PersistAnswersCall extends BridgeCall<ConfigOptions, Boolean> {


    public PersistAnswersCall(Bundle params, ConfigOptions configOptions) {
        super(params, configOptions);
    }

    @Override
    public boolean handleResult(ReadableMap result) {
        // Both keys are optional; without localId the listener is not called at all, though the
        // state is still reset.
        String localId = null;
        boolean dirty = false;

        if (result.hasKey("localId")) {
            localId = result.getString("localId");
        }

        if (result.hasKey("dirty")) {
            dirty = result.getBoolean("dirty");
        }

        LCQuestionsManager.peekInstance().stateHolder.setState(ManagerState.Ready);

        if (handler != null && localId != null) {
            handler.onAnswersPersisted(localId, dirty);
        }

        return true;
    }

    @Override
    public void reject(ReadableMap error) {
        // Resets to Ready before the null check, so the state is restored even when there is no
        // listener.
        LCQuestionsManager.peekInstance().stateHolder.setState(ManagerState.Ready);
        if (handler == null) {
            return;
        }
        ManagerError type = SurveyException.getErrorType(error);
        // A ValidationError becomes a NavigationState; any other type becomes a plain
        // SurveyException.
        if (ManagerError.ValidationError.equals(type)) {
            handler.onError(new NavigationState(error));
        } else {
            handler.onError(new SurveyException(error));
        }
    }

    @Override
    public Boolean run(String callId, LCQuestionsManager sdk) {
        WritableNativeMap request = new WritableNativeMap();
        request.putString("callId", callId);

        putEventParams(request);

        LCQuestionsManager.getReactContext()
                .getJSModule(RCTNativeAppEventEmitter.class)
                .emit("LCQEvent.PersistAnswers", request);

        return true;
    }

}
