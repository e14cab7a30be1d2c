/*
 * Holds one offer's account id, card id, combined campaign-and-wave id, expiry date and priority,
 * all as strings with plain getters and setters.
 */
package com.renvetro.mobile.pt3.starter.rewards.data.model;

public class CopsOffer {
    private String accountId;
    /**
     * A single string, whereas RewardsEasyPaymentPlanOffer carries campaignId and waveId as
     * separate fields.
     */
    private String campainIdAndWaveId;
    private String cardId;
    private String expiryDate;

    public String getAccountId() {
        return accountId;
    }

    public String getCampainIdAndWaveId() {
        return campainIdAndWaveId;
    }

    public String getCardId() {
        return cardId;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCampainIdAndWaveId(String campainIdAndWaveId) {
        this.campainIdAndWaveId = campainIdAndWaveId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    private String priority;

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

}
