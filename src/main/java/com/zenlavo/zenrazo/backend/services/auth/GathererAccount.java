package com.zenlavo.zenrazo.backend.services.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//todo add validation json validation bean to this class
/**
 * this class represents the account details
 */
public class GathererAccount {

	/**
	 * The SerializedName values are the JSON keys sent in the login and refresh request bodies.
	 */
	@Expose
	@SerializedName("confirmationCode")
	private String mConfirmationNumber;

	@Expose
	@SerializedName("accessCode")
	private String mAccessCode;

	@Expose
	@SerializedName("deviceId")
	private String mDeviceId;

	/**
	 * This is true for activate and refreshLogin and false for a plain authenticate call.
	 */
	@Expose
	@SerializedName("activate")
	private boolean mActivate;

	public GathererAccount(String confirmationNumber, String accessCode, String deviceId, boolean activate) {
		mConfirmationNumber = confirmationNumber;
		mAccessCode = accessCode;
		mDeviceId = deviceId;
		mActivate = activate;
	}

	/**
	 * This leaves the confirmation number null. Default Gson skips null fields, so
	 * "confirmationCode" is left out of the body.
	 */
	public GathererAccount(String accessCode, String deviceId, boolean activate) {
		this(null, accessCode, deviceId, activate);
	}

	/**
	 * @return the mAcessCode
	 */
	public String getAccessCode() {
		return mAccessCode;
	}

	/**
	 * @return the mConfirmationNumber
	 */
	public String getConfirmationNumber() {
		return mConfirmationNumber;
	}

	/**
	 * @return the mDeviceId
	 */
	public String getDeviceId() {
		return mDeviceId;
	}

	public boolean isActivated() {
		return mActivate;
	}

	/**
	 * @param accessCode
	 *         the mAcessCode to set
	 */
	public void setAccessCode(String accessCode) {
		mAccessCode = accessCode;
	}
}
