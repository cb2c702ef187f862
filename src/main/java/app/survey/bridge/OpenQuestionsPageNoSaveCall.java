/*
 * Renders the questions page for one local id, like the ViewOptions variant, but reports to a
 * ScreenRequest listener whose onSuccess takes no save flag. run sets the manager to Answering and
 * renders the view with page, localId and callId. handleResult resets the manager to Ready and
 * calls onSuccess without reading the result.
 */
package app.survey.bridge;

import android.os.Bundle;
import android.view.View;

import com.facebook.react.bridge.ReadableMap;

import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;
import com.zenlavo.nucleus.lcquestions.ManagerState;
import callbacks.ScreenRequest;

public class OpenQuestionsPageNoSaveCall extends PageViewCall<ScreenRequest> {

    public OpenQuestionsPageNoSaveCall(Bundle params, String localId, ScreenRequest screenRequest) {
        super(params, localId, screenRequest);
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
    public View run(String callId, LCQuestionsManager sdk) {
        sdk.stateHolder.setState(ManagerState.Answering);
        params.putCharSequence("page", "questions");
        params.putCharSequence("localId", localId);
        params.putCharSequence("callId", callId);

        return renderView(sdk.getReactNativeHost(), sdk.applicationRef.get(), params);
    }
}
