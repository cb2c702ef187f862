package com.zenlavo.zenrazo.backend.services.auth;

import java.io.IOException;

/**
 * Exception thrown on a failure to lookup login for device.
 */
public class LookupException extends IOException {
	/**
	 * The lookup interceptor uses USER_ERROR for 401 and 404 and SERVER_FAILURE for every other
	 * non-200 status.
	 */
	public static final int USER_ERROR = 0;
	public static final int SERVER_FAILURE = 1;

	/**
	 * This holds USER_ERROR or SERVER_FAILURE. The marker annotation does not restrict the values.
	 */
	@Reason
	public final int reason;

	public LookupException(@Reason int reason) {
		this.reason = reason;
	}

	public @interface Reason {}
}
