package callbacks;

/**
 * Receives a badge parsed by the survey engine, as JSON text.
 */
public interface BadgeCallback extends ResultListener {
    void onBadgeParsed(String badge);
}
