/*
 * Sends badge content and its parse configuration to the JavaScript side, then returns the parsed
 * text to a BadgeCallback. run emits ParseBadge with the call id, the config converted by toMap
 * and the raw content. handleResult resets the manager to Ready and passes the data string to the
 * listener.
 */
package app.survey.bridge;

import android.os.Bundle;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;

import com.zenlavo.nucleus.lcquestions.LCQuestionsManager;
import com.zenlavo.nucleus.lcquestions.ManagerState;
import errors.SurveyException;
import callbacks.BadgeCallback;
import reactnative.NativeBadgeConfig;

public class ParseBadgeCall extends BridgeCall<BadgeCallback, Boolean> {


    /**
     * Converted with toMap into the nested config map of the request.
     */
    public final NativeBadgeConfig config;
    public final String content;

    public ParseBadgeCall(Bundle params, NativeBadgeConfig config, String content, BadgeCallback badgeCallback) {
        super(params, badgeCallback);
        this.config = config;
        this.content = content;
    }


    @Override
    public boolean handleResult(ReadableMap result) {
        LCQuestionsManager.peekInstance().stateHolder.setState(ManagerState.Ready);
        if (handler != null) {
            // The parsed output comes back under the data key as a string.
            handler.onBadgeParsed(result.getString("data"));
        }

        return true;
    }


    @Override
    public Boolean run(String callId, LCQuestionsManager sdk) throws SurveyException {
        WritableNativeMap request = new WritableNativeMap();
        request.putString("callId", callId);
        // Unlike most calls, the shared event parameters are not added, so the JavaScript side
        // receives only the call id, config and content.
        request.putMap("config", config.toMap());
        request.putString("content", content);

        LCQuestionsManager.getReactContext()
                .getJSModule(RCTNativeAppEventEmitter.class)
                .emit("LCQEvent.ParseBadge", request);

        return true;
    }
}
