/*
 * Request that declares no fields of its own. Its constructor hands the user name, content type
 * and channel ID straight to ApiRequest.
 */
package com.renvetro.mobile.payment.pay.paybills.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class BasicBillRequest extends ApiRequest {
    public BasicBillRequest(String userName, String contentType, String channelID) {
        super(userName, contentType, channelID);
    }
}
