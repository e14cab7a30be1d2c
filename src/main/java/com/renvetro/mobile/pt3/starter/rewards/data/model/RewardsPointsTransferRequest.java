/*
 * Holds the data of a reward points transfer request in plain Java fields: a business primary
 * currency, a selected card ID, and a RewardAccountsData wrapper whose list of AccountDetails each
 * carry point balances, eligibility flags, a ProgramDetails and a list of PartnerList entries.
 * Every field of the nested classes is annotated for Gson under a JSON key equal to its Java name,
 * while the outer class's three fields carry no annotations. All members are plain getters and
 * setters, so values pass through unchanged and nothing is computed, checked or shared beyond the
 * object graph itself.
 */
package com.renvetro.mobile.pt3.starter.rewards.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONObject;

/**
 * Although it extends org.json.JSONObject, the values set here live in this class's own fields,
 * not in the inherited name/value map, so JSONObject calls such as has, opt or toString do not see
 * them.
 */
public class RewardsPointsTransferRequest extends JSONObject {

    private String businessPrimaryCurrency, selectedCardId;
    private RewardAccountsData rewardAccountsData;

    // getters

    public String getBusinessPrimaryCurrency() {
        return businessPrimaryCurrency;
    }

    public RewardAccountsData getRewardAccountsData() {
        return rewardAccountsData;
    }

    public String getSelectedCardId() {
        return selectedCardId;
    }




    public static class AccountDetails {

        @Expose(serialize = true, deserialize = true)
        @SerializedName("availablePointBalance_number")
        private double availablePointBalance_number;

        /**
         * String form kept beside the numeric availablePointBalance_number; each has its own
         * setter and nothing keeps the two in step.
         */
        @Expose(serialize = true, deserialize = true)
        @SerializedName("availablePointBalance")
        private String availablePointBalance;

        @Expose(serialize = true, deserialize = true)
        @SerializedName("displayCardNumber")
        private String displayCardNumber;

        @Expose(serialize = true, deserialize = true)
        @SerializedName("accountName")
        private String accountName;

        @Expose(serialize = true, deserialize = true)
        @SerializedName("cardId")
        private String cardId;

        /**
         * An int field: a JSON number with a fractional part, such as 12.5, cannot be read into
         * it, and an absent key leaves 0.
         */
        @Expose(serialize = true, deserialize = true)
        @SerializedName("pointsEarned")
        private int pointsEarned;

        @Expose(serialize = true, deserialize = true)
        @SerializedName("lastStatementPointBalance")
        private int lastStatementPointBalance;

        /**
         * Absent flags stay false, so a missing key reads the same as an explicit false.
         */
        @Expose(serialize = true, deserialize = true)
        @SerializedName("pointsTransferEligibleFlag")
        private boolean pointsTransferEligibleFlag;

        @Expose(serialize = true, deserialize = true)
        @SerializedName("payWithPointsEligibleFlag")
        private boolean payWithPointsEligibleFlag;

        @Expose(serialize = true, deserialize = true)
        @SerializedName("eligibleForConvertToCashFlag")
        private boolean eligibleForConvertToCashFlag;

        @Expose(serialize = true, deserialize = true)
        @SerializedName("cardlogo")
        private String cardlogo;

        @Expose(serialize = true, deserialize = true)
        @SerializedName("orgCode")
        private String orgCode;

        @Expose(serialize = true, deserialize = true)
        @SerializedName("rewardCategoryCode")
        private String rewardCategoryCode;

        @Expose(serialize = true, deserialize = true)
        @SerializedName("isReward")
        private boolean isReward;

        /**
         * Stays null when the JSON omits this object, so callers need a null check before reading
         * its fields.
         */
        @Expose(serialize = true, deserialize = true)
        @SerializedName("programDetails")
        private ProgramDetails programDetails;

        /**
         * Null rather than empty when the key is missing; each element holds one partnerCode and
         * partnerCustomerId pair.
         */
        @Expose(serialize = true, deserialize = true)
        @SerializedName("partnerList")
        private List<PartnerList> partnerList;

        // getters

        public double getAvailablePointBalance_number() {
            return availablePointBalance_number;
        }

        public String getDisplayCardNumber() {
            return displayCardNumber;
        }

        public String getAvailablePointBalance() {
            return availablePointBalance;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getCardId() {
            return cardId;
        }

        public int getPointsEarned() {
            return pointsEarned;
        }

        public int getLastStatementPointBalance() {
            return lastStatementPointBalance;
        }

        public boolean isPointsTransferEligibleFlag() {
            return pointsTransferEligibleFlag;
        }

        public boolean isPayWithPointsEligibleFlag() {
            return payWithPointsEligibleFlag;
        }

        public boolean isEligibleForConvertToCashFlag() {
            return eligibleForConvertToCashFlag;
        }

        public String getCardlogo() {
            return cardlogo;
        }

        public List<PartnerList> getPartnerList() {
            // Returns the stored list itself, not a copy, so a caller that adds or removes entries
            // changes this object.
            return partnerList;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public String getRewardCategoryCode() {
            return rewardCategoryCode;
        }

        public boolean isReward() {
            return isReward;
        }

        public ProgramDetails getProgramDetails() {
            return programDetails;
        }

        // setters


        public void setAvailablePointBalance_number(double availablePointBalance_number) {
            // Setters store their argument as given, with no range, null or consistency check.
            this.availablePointBalance_number = availablePointBalance_number;
        }


        public void setAvailablePointBalance(String availablePointBalance) {
            this.availablePointBalance = availablePointBalance;
        }

        public void setDisplayCardNumber(String displayCardNumber) {
            this.displayCardNumber = displayCardNumber;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setPointsEarned(int pointsEarned) {
            this.pointsEarned = pointsEarned;
        }

        public void setLastStatementPointBalance(int lastStatementPointBalance) {
            this.lastStatementPointBalance = lastStatementPointBalance;
        }

        public void setPointsTransferEligibleFlag(boolean pointsTransferEligibleFlag) {
            this.pointsTransferEligibleFlag = pointsTransferEligibleFlag;
        }

        public void setPayWithPointsEligibleFlag(boolean payWithPointsEligibleFlag) {
            this.payWithPointsEligibleFlag = payWithPointsEligibleFlag;
        }

        public void setEligibleForConvertToCashFlag(boolean eligibleForConvertToCashFlag) {
            this.eligibleForConvertToCashFlag = eligibleForConvertToCashFlag;
        }

        public void setCardlogo(String cardlogo) {
            this.cardlogo = cardlogo;
        }

        public void setPartnerList(List<PartnerList> partnerList) {
            this.partnerList = partnerList;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public void setRewardCategoryCode(String rewardCategoryCode) {
            this.rewardCategoryCode = rewardCategoryCode;
        }

        public void setReward(boolean reward) {
            this.isReward = reward;
        }

        public void setProgramDetails(ProgramDetails programDetails) {
            this.programDetails = programDetails;
        }
    }

    /**
     * Element type of AccountDetails.partnerList, holding two strings read and written under their
     * own field names as JSON keys.
     */
    public static class PartnerList {

        @Expose(serialize = true, deserialize = true)
        @SerializedName("partnerCode")
        private String partnerCode;

        @Expose(serialize = true, deserialize = true)
        @SerializedName("partnerCustomerId")
        private String partnerCustomerId;

        // getters

        public String getPartnerCode() {
            return partnerCode;
        }

        public String getPartnerCustomerId() {
            return partnerCustomerId;
        }

        // setters

        public void setPartnerCode(String partnerCode) {
            this.partnerCode = partnerCode;
        }

        public void setPartnerCustomerId(String partnerCustomerId) {
            this.partnerCustomerId = partnerCustomerId;
        }
    }

    /**
     * Attached to each AccountDetails; the redeem limits and conversion rate are doubles and
     * pointsInterval an int, and no relation between them, such as the minimum not exceeding the
     * maximum, is enforced here.
     */
    public static class ProgramDetails {

        @Expose(serialize = true, deserialize = true)
        @SerializedName("programType")
        private String programType;

        @Expose(serialize = true, deserialize = true)
        @SerializedName("pointsInterval")
        private int pointsInterval;

        /**
         * Only stored and returned; this class does no point-to-currency arithmetic with it.
         */
        @Expose(serialize = true, deserialize = true)
        @SerializedName("programConversionRate")
        private double programConversionRate;

        @Expose(serialize = true, deserialize = true)
        @SerializedName("maximumPointsToRedeem")
        private double maximumPointsToRedeem;

        @Expose(serialize = true, deserialize = true)
        @SerializedName("minimumPointsToRedeem")
        private double minimumPointsToRedeem;

        @Expose(serialize = true, deserialize = true)
        @SerializedName("currencyCode")
        private String currencyCode;

        // getters

        public String getProgramType() {
            return programType;
        }

        public int getPointsInterval() {
            return pointsInterval;
        }

        public double getProgramConversionRate() {
            return programConversionRate;
        }

        public double getMaximumPointsToRedeem() {
            return maximumPointsToRedeem;
        }

        public double getMinimumPointsToRedeem() {
            return minimumPointsToRedeem;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        // setters

        public void setProgramType(String programType) {
            this.programType = programType;
        }

        public void setPointsInterval(int pointsInterval) {
            this.pointsInterval = pointsInterval;
        }

        public void setProgramConversionRate(double programConversionRate) {
            this.programConversionRate = programConversionRate;
        }

        public void setMaximumPointsToRedeem(double maximumPointsToRedeem) {
            this.maximumPointsToRedeem = maximumPointsToRedeem;
        }

        public void setMinimumPointsToRedeem(double minimumPointsToRedeem) {
            this.minimumPointsToRedeem = minimumPointsToRedeem;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }
    }

    /**
     * Wraps the account list under a rewardAccounts key, so the JSON shape is an object holding an
     * array, not a bare array.
     */
    public static class RewardAccountsData {

        @Expose(serialize = true, deserialize = true)
        @SerializedName("rewardAccounts")
        private List<AccountDetails> rewardAccounts;

        public List<AccountDetails> getRewardAccounts() {
            return rewardAccounts;
        }

        public void setRewardAccounts(List<AccountDetails> rewardAccounts) {
            // Keeps the caller's list reference, so later changes to that list show through
            // getRewardAccounts.
            this.rewardAccounts = rewardAccounts;
        }
    }

    // setters

    public void setBusinessPrimaryCurrency(String businessPrimaryCurrency) {
        // The three outer setters fill only this request's own fields and touch no nested object.
        this.businessPrimaryCurrency = businessPrimaryCurrency;
    }

    public void setRewardAccountsData(RewardAccountsData rewardAccountsData) {
        this.rewardAccountsData = rewardAccountsData;
    }

    public void setSelectedCardId(String selectedCardId) {
        this.selectedCardId = selectedCardId;
    }

}
