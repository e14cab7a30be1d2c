/*
 * Holds the save-offer reply's status text, which is not interpreted here.
 */
package com.renvetro.mobile.pt3.starter.rewards.data.model;

public class RewardsSaveOfferResponse {
    private String saveOfferStatus;

    public String getSaveOfferStatus() {
        return saveOfferStatus;
    }

}
