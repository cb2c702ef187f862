package callbacks;

/**
 * Outcome of persisting the answers of the open questions page: the lead's local id and whether
 * its answers changed.
 */
public interface ConfigOptions extends ResultListener {
    void onAnswersPersisted(String localId, boolean dirty);
}
