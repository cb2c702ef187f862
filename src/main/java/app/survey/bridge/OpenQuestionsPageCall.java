/*
 * Builds a React Native view in which the questions for one local id are answered. run sets the
 * manager to Answering, writes page as questions, localId and callId into the shared bundle and
 * renders the view. When the page answers, handleResult resets the manager to Ready and passes
 * whether saving is enabled to the ViewOptions listener.
 */
package app.survey.bridge;

import android.os.Bundle;
import android.view.View;

import com.facebook.react.bridge.ReadableMap;

import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;
import com.zenlavo.nucleus.lcquestions.ManagerState;
import callbacks.ViewOptions;

public class OpenQuestionsPageCall extends PageViewCall<ViewOptions> {

    public OpenQuestionsPageCall(Bundle params, String localId, ViewOptions viewOptions) {
        super(params, localId, viewOptions);
    }

    @Override
    public boolean handleResult(ReadableMap result) {
        // Defaults to false when the page sends no isSaveEnabled key.
        boolean isSaveEnabled = result.hasKey("isSaveEnabled") ? result.getBoolean("isSaveEnabled") : false;

        LCQuestionsManager.peekInstance().stateHolder.setState(ManagerState.Ready);
        if (handler != null) {
            handler.onSuccess(isSaveEnabled);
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
