/*
 * Holds the input of a card-info request: the card number, a new-user flag, three key strings and
 * a list of field groups. The groups are typed as InitCardActivationResponse.RegUserFields, not
 * GetCardInfoResponse.RegUserFields, so groups taken from a card-info reply have to be copied
 * across before they can be set here.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import java.util.List;

/**
 * Card-info request of registration. The repository reads the card number and the new-user flag; the key data and field groups come from the init reply.
 */
public class GetCardInfoRequest {
    private String cardNumber;
    /**
     * Primitive boolean, so a request built without calling setNewUser carries false.
     */
    private boolean newUser;
    private String eiName;
    private String fek;
    private String fekName;
    private List<InitCardActivationResponse.RegUserFields> regUserFields;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public String getEiName() {
        return eiName;
    }

    public void setEiName(String eiName) {
        this.eiName = eiName;
    }

    public String getFek() {
        return fek;
    }

    public void setFek(String fek) {
        this.fek = fek;
    }

    public String getFekName() {
        return fekName;
    }

    public void setFekName(String fekName) {
        this.fekName = fekName;
    }

    public List<InitCardActivationResponse.RegUserFields> getRegUserFields() {
        return regUserFields;
    }

    public void setRegUserFields(List<InitCardActivationResponse.RegUserFields> regUserFields) {
        this.regUserFields = regUserFields;
    }
}
