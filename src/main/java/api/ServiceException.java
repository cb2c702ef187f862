package api;

/**
 * The backend service could not be used at all; sync code rethrows it to end the whole run.
 */
public class ServiceException extends Exception {
}
