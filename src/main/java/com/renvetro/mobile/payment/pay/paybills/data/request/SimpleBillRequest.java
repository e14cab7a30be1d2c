/*
 * Request with no body fields of its own. The constructor passes the user name, content type and
 * channel ID directly to ApiRequest.
 */
package com.renvetro.mobile.payment.pay.paybills.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class SimpleBillRequest extends ApiRequest {


    public SimpleBillRequest(String userName, String contentType, String channelID) {
        super(userName, contentType, channelID);
    }
}
