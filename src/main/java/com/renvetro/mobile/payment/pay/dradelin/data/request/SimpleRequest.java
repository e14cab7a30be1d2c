/*
 * Request with no body fields of its own; it only passes the access point ID, user segment and
 * user group to the ApiRequest constructor.
 */
package com.renvetro.mobile.payment.pay.dradelin.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class SimpleRequest extends ApiRequest {
    public SimpleRequest(String mAccessPointID, String mUserSegment, String mUserGroup) {
        super(mAccessPointID, mUserSegment, mUserGroup);
    }
}
