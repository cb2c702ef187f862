/*
 * Builds a React Native view that shows the saved answers for one local id. run puts the manager
 * into DisplayingAnswers, writes page, localId and callId into the shared bundle and renders the
 * view. When the page answers with this call id, handleResult resets the manager to Ready and
 * calls onSuccess.
 */
package app.survey.bridge;

import android.os.Bundle;
import android.view.View;

import com.facebook.react.bridge.ReadableMap;

import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;
import com.zenlavo.nucleus.lcquestions.ManagerState;
import callbacks.ScreenRequest;

public class OpenAnswersPageCall extends PageViewCall<ScreenRequest> {

    public OpenAnswersPageCall(Bundle params, String localId, ScreenRequest screenRequest) {
        super(params, localId, screenRequest);
    }

    @Override
    public boolean handleResult(ReadableMap response) {
        LCQuestionsManager.peekInstance().stateHolder.setState(ManagerState.Ready);
        if (handler != null) {
            handler.onSuccess();
        }

        return true;
    }

    @Override
    public View run(String callId, LCQuestionsManager sdk) {
        sdk.stateHolder.setState(ManagerState.DisplayingAnswers);
        // These keys are written into params itself, which then becomes the view's initial
        // properties.
        params.putCharSequence("page", "answers");
        params.putCharSequence("localId", localId);
        params.putCharSequence("callId", callId);

        return renderView(sdk.getReactNativeHost(), sdk.applicationRef.get(), params);
    }
}
