/*
 * Mutable holder for a reward-points eligibility result. It holds a list of reward detail entries
 * from PayAllEligibilityWithRewardPointsResponse, a point total as a double, and descriptive
 * strings such as message, program, tier, status, expiry and currency. All values go in through
 * setters and come out through getters unchanged; no method derives one value from another.
 */
package com.renvetro.mobile.payment.pay.data.model;

import com.renvetro.mobile.payment.pay.paybills.model.PayAllEligibilityWithRewardPointsResponse;

import java.util.ArrayList;

public class RewardPointsEligibility {
    /**
     * Stored and returned by reference, null included, so the getter hands back the same list the
     * setter received, and adding to it changes this object's contents.
     */
    private ArrayList<PayAllEligibilityWithRewardPointsResponse.RewardDetail> rewardItems;

    public ArrayList<PayAllEligibilityWithRewardPointsResponse.RewardDetail> getRewardItems() {
        return rewardItems;
    }
    /**
     * Defaults to 0.0 when never set, so a zero balance and a missing one read the same.
     */
    private double totalPoints;
    private String eligibilityMessage;
    private String rewardsProgram;
    private String expiryDate;
    private String tierName;
    private String redemptionStatus;
    private String eligibilityCode;
    /**
     * pointsValue and minimumPoints are strings while totalPoints is a double, so this class does
     * no numeric comparison between the balance and the minimum.
     */
    private String pointsValue;
    private String minimumPoints;
    private String currencyCode;
    /**
     * Kept as text, so leading zeros, as in "0123", survive where an int field would drop them.
     */
    private String cardLast4;

    public double getTotalPoints() {
        return totalPoints;
    }

    public String getEligibilityMessage() {
        return eligibilityMessage;
    }

    public String getRewardsProgram() {
        return rewardsProgram;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getTierName() {
        return tierName;
    }

    public String getRedemptionStatus() {
        return redemptionStatus;
    }

    public String getEligibilityCode() {
        return eligibilityCode;
    }

    public String getPointsValue() {
        return pointsValue;
    }

    public String getMinimumPoints() {
        return minimumPoints;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCardLast4() {
        return cardLast4;
    }

    public void setRewardItems(ArrayList<PayAllEligibilityWithRewardPointsResponse.RewardDetail> rewardItems) {
        this.rewardItems = rewardItems;
    }

    public void setTotalPoints(double totalPoints) {
        this.totalPoints = totalPoints;
    }

    public void setEligibilityMessage(String eligibilityMessage) {
        this.eligibilityMessage = eligibilityMessage;
    }

    public void setRewardsProgram(String rewardsProgram) {
        this.rewardsProgram = rewardsProgram;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setTierName(String tierName) {
        this.tierName = tierName;
    }

    public void setRedemptionStatus(String redemptionStatus) {
        this.redemptionStatus = redemptionStatus;
    }

    public void setEligibilityCode(String eligibilityCode) {
        this.eligibilityCode = eligibilityCode;
    }

    public void setPointsValue(String pointsValue) {
        this.pointsValue = pointsValue;
    }

    public void setMinimumPoints(String minimumPoints) {
        this.minimumPoints = minimumPoints;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCardLast4(String cardLast4) {
        this.cardLast4 = cardLast4;
    }
}
