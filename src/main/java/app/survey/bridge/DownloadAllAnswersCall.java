/*
 * Tells the JavaScript side to download all answers for the event named in the shared parameters,
 * and reports completion to a ScreenRequest listener. run only emits the DownloadAllAnswers event
 * and returns null. handleResult resets the manager to Ready and calls onSuccess without reading
 * the result.
 */
package app.survey.bridge;

import android.os.Bundle;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;

import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;
import com.zenlavo.nucleus.lcquestions.ManagerState;
import callbacks.ScreenRequest;

public class DownloadAllAnswersCall extends BridgeCall<ScreenRequest, Void> {


    public DownloadAllAnswersCall(Bundle params, ScreenRequest screenRequest) {
        super(params, screenRequest);
    }

    @Override
    public boolean handleResult(ReadableMap result) {
        LCQuestionsManager.peekInstance().stateHolder.setState(ManagerState.Ready);
        handler.onSuccess();

        return true;
    }

    @Override
    public Void run(String callId, LCQuestionsManager sdk) {
        WritableNativeMap request = new WritableNativeMap();
        request.putString("callId", callId);
        putEventParams(request);

        LCQuestionsManager.getReactContext()
                .getJSModule(RCTNativeAppEventEmitter.class)
                .emit("LCQEvent.DownloadAllAnswers", request);
        // This is a Void call, so the caller of execute receives null.
        return null;
    }
}
