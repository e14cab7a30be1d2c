package com.renvetro.mobile.pt3.starter.common.utils;

import android.text.TextUtils;

import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

public class ErrorHandler extends CommonErrorHandler {

	/**
	 * Generates the error code for authentication failure messages
	 *
	 * @return The policy name, "_BIO_" and the error code, or an empty string when there is no policy name
	 */
	private String getAuthErrorCode(IdentityServiceError mIdentityServiceError) {

		final String BIO_FINGERPRINT_PREFIX = "_BIO_";

		// With no policy name the key becomes just "Msg_", so the lookup usually falls back to the
		// default. For example, policy "P1" with code 3 gives "P1_BIO_3".
		if (!TextUtils.isEmpty(mIdentityServiceError.getPolicyName()))
			return mIdentityServiceError.getPolicyName() + BIO_FINGERPRINT_PREFIX + mIdentityServiceError.getErrorCode();
		else
			return "";
	}

	/**
	 * Returns the error message for authentication failure messages
	 *
	 * The message is looked up under "Msg_" followed by the error code,
	 * falling back to the default message.
	 */
	public String getAuthenticationErrorMsg(IdentityServiceError mIdentityServiceError) {
		final String AUTH_MSG_PREFIX = "Msg_";
		final String DEFAULT_AUTH_MSG_PREFIX = "Msg_Default";
		final String AUTHENTICATION_KEY = AUTH_MSG_PREFIX + getAuthErrorCode(mIdentityServiceError);
		// The default comes from mErrorContent, but the specific key is looked up in
		// getNgaTransmitObjects(). "Generic Error" is used only when mErrorContent has no
		// "Msg_Default".
		final String DEFAULT_AUTH_ERROR = mErrorContent.optString(DEFAULT_AUTH_MSG_PREFIX, "Generic Error");

		return getNgaTransmitObjects().optString(AUTHENTICATION_KEY, DEFAULT_AUTH_ERROR);
	}
}
