package callbacks;

/**
 * Outcome of a survey call that returns nothing (page shown, data loaded, answers downloaded ...).
 */
public interface ScreenRequest extends ResultListener {
    void onSuccess();
}
