/*
 * Carries a create-PIN call: card id, control flow id and the new PIN, each marked @Expose and
 * @SerializedName. These sit on top of the ApiRequest base, which receives module, screen and REST
 * path from the constructor.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreatePinRequest extends ApiRequest {

    @Expose
    @SerializedName("cardId")
    private String cardId;

    @Expose
    @SerializedName("controlFlowId")
    private String controlFlowId;

    @Expose
    @SerializedName("newPin")
    private String newPin;

    public CreatePinRequest(String moduleName, String screenName, String restApiUrl) {
        super(moduleName, screenName, restApiUrl);
    }

    public String getCardId() {
        return cardId;
    }

    public String getControlFlowId() {
        return controlFlowId;
    }

    public String getNewPin() {
        return newPin;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setControlFlowId(String controlFlowId) {
        this.controlFlowId = controlFlowId;
    }

    public void setNewPin(String newPin) {
        this.newPin = newPin;
    }

    /**
     * Prints all three body fields, newPin included, in the order controlFlowId, newPin, cardId.
     */
    @Override
    public String toString() {
        return "CreatePinRequest{" +
                "controlFlowId='" + controlFlowId + '\'' +
                ", newPin='" + newPin + '\'' +
                ", cardId='" + cardId + '\'' +
                '}';
    }


    /**
     * A separate static holder for a keyDeviceId value. Its accessors are spelled getKeydeviceID
     * and setKeydeviceID, while the JSON key stays keyDeviceId.
     */
    public static class RequestParam {

        @Expose
        @SerializedName("keyDeviceId")
        private String keyDeviceId;

        public String getKeydeviceID() {
            return keyDeviceId;
        }

        public void setKeydeviceID(String keydeviceID) {
            this.keyDeviceId = keydeviceID;
        }
    }
}
