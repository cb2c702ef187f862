/*
 * Asks the JavaScript side to refresh the survey for one event and exhibitor, then reports to a
 * ScreenRequest listener. run sends only the call id, eventId and exhibitorId, not the full shared
 * parameters. handleResult resets the manager to Ready and calls onSuccess. reject also resets the
 * state and reports an InvalidToken error as an InvalidTokenException, so the listener can tell it
 * apart from other failures.
 */
package app.survey.bridge;

import android.os.Bundle;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;

import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;
import com.zenlavo.nucleus.lcquestions.ManagerError;
import com.zenlavo.nucleus.lcquestions.ManagerState;
import errors.InvalidTokenException;
import errors.SurveyException;
import callbacks.ScreenRequest;

public class RefreshSurveyCall extends BridgeCall<ScreenRequest, Void> {

    public RefreshSurveyCall(Bundle params, ScreenRequest screenRequest) {
        super(params, screenRequest);
    }

    @Override
    public boolean handleResult(ReadableMap result) {
        LCQuestionsManager.peekInstance().stateHolder.setState(ManagerState.Ready);
        handler.onSuccess();

        return true;
    }

    @Override
    public void reject(ReadableMap error) {
        LCQuestionsManager.peekInstance().stateHolder.setState(ManagerState.Ready);
        ManagerError type = SurveyException.getErrorType(error);

        if (ManagerError.InvalidToken.equals(type)) {
            handler.onError(new InvalidTokenException(error));
        } else {
            handler.onError(new SurveyException(error));
        }
    }

    @Override
    public Void run(String callId, LCQuestionsManager sdk) throws SurveyException {

        WritableNativeMap request = new WritableNativeMap();
        request.putString("callId", callId);
        // Only these two settings are copied; token, locale and device info are not sent.
        request.putString("eventId", params.getString("eventId"));
        request.putString("exhibitorId", params.getString("exhibitorId"));

        LCQuestionsManager.getReactContext()
                .getJSModule(RCTNativeAppEventEmitter.class)
                .emit("LCQEvent.RefreshSurvey", request);
        return null;
    }
}
