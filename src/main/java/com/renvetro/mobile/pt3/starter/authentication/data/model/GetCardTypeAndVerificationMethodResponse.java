/*
 * Adds two strings from the lookup reply, cardType and subCardType, to what AccountDetails2 holds;
 * both are null until set, and neither value is checked here.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.framework.network.base.AccountDetails2;

/**
 * Card type of the looked-up card.
 */
public class GetCardTypeAndVerificationMethodResponse extends AccountDetails2 {
    private String cardType;
    private String subCardType;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getSubCardType() {
        return subCardType;
    }

    public void setSubCardType(String subCardType) {
        this.subCardType = subCardType;
    }
}
