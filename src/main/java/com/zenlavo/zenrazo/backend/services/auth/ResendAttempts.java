package com.zenlavo.zenrazo.backend.services.auth;

/**
 * Keeps track of number of resend attempts to activate a device
 */
public interface ResendAttempts {
	/**
	 * Max resend attempts a user can do to activate a device
	 */
	int MAX_ATTEMPTS = 3;

	/**
	 * Nothing here caps the counter at MAX_ATTEMPTS. Callers must compare against it.
	 */
	int getAttemptCounter();
	void incrementResendAttemptCounter();
}
