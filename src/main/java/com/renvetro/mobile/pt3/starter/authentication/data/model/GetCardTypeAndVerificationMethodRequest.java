/*
 * Carries the card number as the body of a lookup request; the one constructor hands module name,
 * screen name and API path to ApiRequest, and cardNumber stays null until setCardNumber is called.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

/**
 * Pre-login card type lookup by card number.
 */
public class GetCardTypeAndVerificationMethodRequest extends ApiRequest {
    private String cardNumber;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
    public GetCardTypeAndVerificationMethodRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }
}
