package com.renvetro.mobile.payment.transfer.p2p.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;

/**
 * Asks whether the customer may enrol for credit card payments; the request carries no fields of its own.
 */
public class CreditCardEnrollmentEligibilityRequest extends ApiRequest {

    public CreditCardEnrollmentEligibilityRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }
}
