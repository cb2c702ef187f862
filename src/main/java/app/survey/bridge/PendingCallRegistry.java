/*
 * Matches answers from the JavaScript side to the native call objects that asked for them. execute
 * gives each call a random UUID as its id, stores the call, then runs it. resolve, reject and fail
 * later look the call up by that id, let it handle the outcome and remove it. The map is created
 * on the first register.
 */
package app.survey.bridge;

import com.facebook.react.bridge.ReadableMap;

import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;
import errors.SurveyException;

import java.util.HashMap;
import java.util.UUID;

public class PendingCallRegistry {

    public LCQuestionsManager sdk;
    public HashMap<String, BridgeCall> pendingCalls;

    public PendingCallRegistry(LCQuestionsManager sdk) {
        this.sdk = sdk;
    }

    public <T> T execute(BridgeCall<?, T> call) throws SurveyException {
        String callId = UUID.randomUUID().toString();
        register(call, callId);
        // The call is registered before run, so it can be found by the time the JavaScript side is
        // able to answer.
        return call.run(callId, sdk);
    }

    public final <T> T getPending(String callId) {
        return (T) pendingCalls.get(callId);
    }

    public void resolve(String callId, ReadableMap result) {
        BridgeCall call = getPending(callId);

        //if result handled discard call object
        if (call != null) {
            // The call stays pending if handleResult returns false, so it can receive further
            // results under the same id.
            if (call.handleResult(result)) {
                pendingCalls.remove(callId);
            }
        }
    }

    public void reject(String callId, ReadableMap error) {
        BridgeCall call = getPending(callId);

        if (call != null) {
            call.reject(error);
            pendingCalls.remove(callId);
        }
    }

    public void fail(String callId, SurveyException exception) {
        BridgeCall call = getPending(callId);
        if (call != null) {
            call.fail(exception);
            pendingCalls.remove(callId);
        }
    }

    public final void register(BridgeCall call, String callId) {
        if (pendingCalls == null) {
            pendingCalls = new HashMap<>();
        }
        pendingCalls.put(callId, call);
        call.setCallId(callId);
    }

    public void discard(String callId) {
        if (pendingCalls == null)
            return;

        pendingCalls.remove(callId);
    }
}
