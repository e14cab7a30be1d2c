/*
 * Forwards the negotiated URL, device code and device to ApiRequest unchanged and declares no body
 * fields or criteria.
 */
package app.network.request2;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class DefaultRequest extends ApiRequest {

	public DefaultRequest(String negotiatedUrl, String deviceCode, String device) {
		super(negotiatedUrl, deviceCode, device);
	}
}
