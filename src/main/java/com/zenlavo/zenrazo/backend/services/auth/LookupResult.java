package com.zenlavo.zenrazo.backend.services.auth;

import com.google.gson.annotations.Expose;

/**
 * This class represents the result of a lookup
 */
public class LookupResult {
	/**
	 * Gson fills these from the lookup response. Keys missing from the JSON leave the fields null.
	 */
	@Expose
	public String firstName;

	@Expose
	public String lastName;

	@Expose
	public String exhibitorName;

	@Expose
	public String confirmationCode;
}
