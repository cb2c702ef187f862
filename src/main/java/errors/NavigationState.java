package errors;

import com.facebook.react.bridge.ReadableMap;

/**
 * State of the survey page the user is on, as the survey engine reports it on a navigation change
 * or a refused save: a {@link SurveyException} whose type is ValidationError while required answers
 * are missing, with their count under "requiredCount".
 */
public class NavigationState extends SurveyException {

    public final int requiredCount;

    public NavigationState(ReadableMap state) {
        super(state);
        this.requiredCount = state != null && state.hasKey("requiredCount") ? state.getInt("requiredCount") : 0;
    }

    public int getRequiredCount() {
        return requiredCount;
    }
}
