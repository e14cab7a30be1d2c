/*
 * Hands the negotiated URL, device code and device to ApiRequest and adds no fields or criteria.
 */
package app.network.request2;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class SimpleRequest extends ApiRequest {

	public SimpleRequest(String negotiatedUrl, String deviceCode, String device) {
		super(negotiatedUrl, deviceCode, device);
	}
}
