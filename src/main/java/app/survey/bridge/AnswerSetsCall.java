/*
 * Asks the JavaScript side for the saved answer sets of a list of local ids and hands them back as
 * LeadAnswers objects. run first checks that the manager is ready, then emits an AnswerSetsForIds
 * event carrying the call id, the shared event parameters and the ids. The answer comes back later
 * through the registry, which calls handleResult for the matching call id. handleResult turns each
 * non-null entry of the answers array into a LeadAnswers, puts the manager back to Ready and
 * passes the list to the listener.
 */
package app.survey.bridge;

import android.os.Bundle;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;
import com.zenlavo.nucleus.lcquestions.ManagerError;
import com.zenlavo.nucleus.lcquestions.ManagerState;
import errors.SurveyException;
import callbacks.AnswersListener;
import answers.LeadAnswers;

public class AnswerSetsCall extends BridgeCall<AnswersListener, Boolean> {

    /**
     * Local ids sent in this order as the localIds array; an empty list sends an empty array.
     */
    public final List<String> answerIds;

    public AnswerSetsCall(Bundle params, List<String> answerIds, AnswersListener answersListener) {
        super(params, answersListener);
        this.answerIds = answerIds;
    }

    @Override
    public boolean handleResult(ReadableMap result) {
        // ReadableArray.toArrayList yields nested JavaScript objects as HashMap instances, which
        // the cast below relies on.
        List<Object> answersList = result.getArray("answers").toArrayList();
        List<LeadAnswers> leadAnswers = new ArrayList<>();

        for (Object object : answersList) {
            // Null entries are skipped, so the list passed on can be shorter than the array
            // received: three entries with one null give two LeadAnswers.
            if (object != null) {
                HashMap<String, Object> answers = (HashMap<String, Object>) object;
                leadAnswers.add(new LeadAnswers(answers));
            }
        }

        // State is reset before the listener runs, so a listener that starts another call finds
        // the manager ready.
        LCQuestionsManager.peekInstance().stateHolder.setState(ManagerState.Ready);

        if (handler != null) {
            ((AnswersListener) handler).onAnswersFetched(leadAnswers);
        }

        // Always true, so the registry drops the call after its first result.
        return true;
    }

    @Override
    public Boolean run(String callId, LCQuestionsManager sdk) throws SurveyException {
        // Refuses with IllegalManagerState unless the manager is ready; no event is emitted in
        // that case.
        if (!sdk.stateHolder.isReady()) {
            throw new SurveyException(ManagerError.IllegalManagerState, "Not ready to fetch answers yet!");
        }

        WritableNativeMap request = new WritableNativeMap();
        request.putString("callId", callId);
        putEventParams(request);
        WritableArray localIds = new WritableNativeArray();

        for (String id : answerIds) {
            localIds.pushString(id);
        }

        request.putArray("localIds", localIds);

        LCQuestionsManager.getReactContext()
                .getJSModule(RCTNativeAppEventEmitter.class)
                .emit("LCQEvent.AnswerSetsForIds", request);

        return true;
    }
}
