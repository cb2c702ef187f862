package callbacks;

/**
 * Whether answers exist for one lead.
 */
public interface ListenerConfig extends ResultListener {
    void onResult(boolean hasAnswers);
}
