package api;

/**
 * A backend call answered with an error the caller has to handle.
 */
public class ApiException extends Exception {
}
