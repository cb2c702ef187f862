package callbacks;

/**
 * Outcome of opening the paginated questions page: whether saving is enabled on it.
 */
public interface ViewOptions extends ResultListener {
    void onSuccess(boolean isSaveEnabled);
}
