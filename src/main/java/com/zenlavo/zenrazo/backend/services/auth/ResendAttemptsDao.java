/*
 * Persists a single resend attempt counter in a private SharedPreferences file; reads return zero
 * when nothing has been stored.
 */
package com.zenlavo.zenrazo.backend.services.auth;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared prefs backed dao for resend activation tracking.
 */

public class ResendAttemptsDao implements ResendAttempts {
	private static final String PREFS_ATTEMPTS = "PREFS_ATTEMPTS";
	private static final String PREFS_RESEND_FILE = "PREFS_RESEND_FILE";
	private final SharedPreferences mPrefs;

	public ResendAttemptsDao(final Context context) {
		mPrefs = context.getSharedPreferences(PREFS_RESEND_FILE, Context.MODE_PRIVATE);
	}

	private void setAttemptCounter(final int attempt) {
		mPrefs.edit().putInt(PREFS_ATTEMPTS, attempt).apply();
	}

	/**
	 * Removes every key in the file, which resets the counter to its default of zero.
	 */
	public void clear() {
		mPrefs.edit().clear().apply();
	}

	@Override
	public int getAttemptCounter() {
		return mPrefs.getInt(PREFS_ATTEMPTS, 0);
	}

	@Override
	public void incrementResendAttemptCounter() {
		int attempts = getAttemptCounter();
		// apply updates the in-memory value at once, so an immediate getAttemptCounter sees the
		// new count. For example, 2 becomes 3.
		setAttemptCounter(++attempts);
	}
}
