/*
 * Describes the JSON shape of a rewards inquiry reply for Gson. The top-level object wraps one
 * RewardsEnquiryResponse, which holds a list of AccountDetails. Each account nests a
 * ProgramDetails, a RewardAccountErrorDetails and a list of PartnerList entries. Each
 * @SerializedName gives the exact, case-sensitive JSON key that its field maps to. The classes
 * only store what is parsed, through getters and setters with no logic.
 */
package com.renvetro.mobile.pt3.starter.rewards.data.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardInquiryResponse extends BaseResponse {

    @Expose
    @SerializedName("RewardsInquiryResponse")
    private RewardsEnquiryResponse rewardsInquiryResponse;

    public RewardsEnquiryResponse getRewardsInquiryResponse() {
        return rewardsInquiryResponse;
    }

    public void setRewardsInquiryResponse(RewardsEnquiryResponse rewardsInquiryResponse) {
        this.rewardsInquiryResponse = rewardsInquiryResponse;
    }

    /**
     * Declared without static, so creating one directly in Java needs an enclosing
     * RewardInquiryResponse instance, as in outer.new AccountDetails(). The same holds for
     * RewardsEnquiryResponse and RewardAccountErrorDetails, but not for PartnerList or
     * ProgramDetails.
     */
    public class AccountDetails {

        @Expose
        @SerializedName("availablePointBalance")
        private String availablePointBalance;
        @Expose
        @SerializedName("cardId")
        private String cardId;
        @Expose
        @SerializedName("displayCardNumber")
        private String displayCardNumber;
        @Expose
        @SerializedName("lastStatementPointBalance")
        private double lastStatementPointBalance;

        @Expose
        @SerializedName("pointsEarned")
        private double pointsEarned;

        @Expose
        @SerializedName("eligibleForConvertToCashFlag")
        private boolean eligibleForConvertToCashFlag;

        @Expose
        @SerializedName("eligibleForVoucherRedemptionFlag")
        private boolean eligibleForVoucherRedemptionFlag;

        @Expose
        @SerializedName("payWithPointsEligibleFlag")
        private boolean payWithPointsEligibleFlag;

        @Expose
        @SerializedName("pointsTransferEligibleFlag")
        private boolean pointsTransferEligibleFlag;

        @Expose
        @SerializedName("programDetails")
        private ProgramDetails programDetails;

        @Expose
        @SerializedName("rewardCategoryCode")
        private String rewardCategoryCode;

        @Expose
        @SerializedName("rewardAccountErrorDetails")
        private RewardAccountErrorDetails rewardAccountErrorDetails;

        @Expose
        @SerializedName("partnerList")
        private List<PartnerList> partnerList;


        public String getAvailablePointBalance() {
            return availablePointBalance;
        }

        public void setAvailablePointBalance(String availablePointBalance) {
            this.availablePointBalance = availablePointBalance;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getDisplayCardNumber() {
            return displayCardNumber;
        }

        public void setDisplayCardNumber(String displayCardNumber) {
            this.displayCardNumber = displayCardNumber;
        }

        public double getLastStatementPointBalance() {
            return lastStatementPointBalance;
        }

        public void setLastStatementPointBalance(double lastStatementPointBalance) {
            this.lastStatementPointBalance = lastStatementPointBalance;
        }

        public double getPointsEarned() {
            return pointsEarned;
        }

        public void setPointsEarned(double pointsEarned) {
            this.pointsEarned = pointsEarned;
        }

        public ProgramDetails getProgramDetails() {
            return programDetails;
        }

        public void setProgramDetails(ProgramDetails programDetails) {
            this.programDetails = programDetails;
        }

        public boolean isEligibleForConvertToCashFlag() {
            return eligibleForConvertToCashFlag;
        }

        public void setEligibleForConvertToCashFlag(boolean eligibleForConvertToCashFlag) {
            this.eligibleForConvertToCashFlag = eligibleForConvertToCashFlag;
        }

        public boolean isEligibleForVoucherRedemptionFlag() {
            return eligibleForVoucherRedemptionFlag;
        }

        public void setEligibleForVoucherRedemptionFlag(boolean eligibleForVoucherRedemptionFlag) {
            this.eligibleForVoucherRedemptionFlag = eligibleForVoucherRedemptionFlag;
        }

        public boolean isPayWithPointsEligibleFlag() {
            return payWithPointsEligibleFlag;
        }

        public void setPayWithPointsEligibleFlag(boolean payWithPointsEligibleFlag) {
            this.payWithPointsEligibleFlag = payWithPointsEligibleFlag;
        }

        public boolean isPointsTransferEligibleFlag() {
            return pointsTransferEligibleFlag;
        }

        public void setPointsTransferEligibleFlag(boolean pointsTransferEligibleFlag) {
            this.pointsTransferEligibleFlag = pointsTransferEligibleFlag;
        }

        public String getRewardCategoryCode() {
            return rewardCategoryCode;
        }

        public void setRewardCategoryCode(String rewardCategoryCode) {
            this.rewardCategoryCode = rewardCategoryCode;
        }

        public RewardAccountErrorDetails getRewardAccountErrorDetails() {
            return rewardAccountErrorDetails;
        }

        public void setRewardAccountErrorDetails(RewardAccountErrorDetails rewardAccountErrorDetails) {
            this.rewardAccountErrorDetails = rewardAccountErrorDetails;
        }

        public List<PartnerList> getPartnerList() {
            return partnerList;
        }

        public void setPartnerList(List<PartnerList> partnerList) {
            this.partnerList = partnerList;
        }
    }

    public class RewardsEnquiryResponse extends BaseResponse {
        @Expose
        @SerializedName("rewardAccounts")
        private List<AccountDetails> rewardAccounts;

        public List<AccountDetails> getRewardAccounts() {
            return rewardAccounts;
        }

        public void setRewardAccounts(List<AccountDetails> rewardAccounts) {
            this.rewardAccounts = rewardAccounts;
        }
    }

    /**
     * All four fields are plain Strings copied as-is from the error object; nothing here
     * interprets code or type or maps them to messages.
     */
    public class RewardAccountErrorDetails {

        @Expose
        @SerializedName("code")
        private String code;

        @Expose
        @SerializedName("details")
        private String details;

        @Expose
        @SerializedName("moreInfo")
        private String moreInfo;

        @Expose
        @SerializedName("type")
        private String type;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getMoreInfo() {
            return moreInfo;
        }

        public void setMoreInfo(String moreInfo) {
            this.moreInfo = moreInfo;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Static nested, so it can be constructed without an outer instance; it carries just the two
     * identifier strings of one partnerList entry.
     */
    public static class PartnerList {

        @Expose
        @SerializedName("partnerCode")
        private String partnerCode;

        @Expose
        @SerializedName("partnerCustomerId")
        private String partnerCustomerId;

        public String getPartnerCode() {
            return partnerCode;
        }

        public void setPartnerCode(String partnerCode) {
            this.partnerCode = partnerCode;
        }

        public String getPartnerCustomerId() {
            return partnerCustomerId;
        }

        public void setPartnerCustomerId(String partnerCustomerId) {
            this.partnerCustomerId = partnerCustomerId;
        }
    }

    /**
     * Static nested like PartnerList; it holds the numeric redemption settings for an account
     * exactly as the reply states them.
     */
    public static class ProgramDetails {

        @Expose
        @SerializedName("currencyCode")
        private String currencyCode;

        /**
         * Parsed independently of minimumPointsToRedeem; nothing here checks that the minimum is
         * at most the maximum, and a missing key leaves 0.0.
         */
        @Expose
        @SerializedName("maximumPointsToRedeem")
        private double maximumPointsToRedeem;

        @Expose
        @SerializedName("minimumPointsToRedeem")
        private double minimumPointsToRedeem;

        /**
         * An int, unlike the surrounding doubles, so a JSON value with a fractional part such as
         * 1.5 makes Gson fail the parse, while the double fields accept it.
         */
        @Expose
        @SerializedName("pointsInterval")
        private int pointsInterval;

        /**
         * Stored as given with no conversion applied here; any use of it in a calculation happens
         * in the code that reads this object.
         */
        @Expose
        @SerializedName("programConversionRate")
        private double programConversionRate;

        @Expose
        @SerializedName("programType")
        private String programType;

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public double getMaximumPointsToRedeem() {
            return maximumPointsToRedeem;
        }

        public void setMaximumPointsToRedeem(double maximumPointsToRedeem) {
            this.maximumPointsToRedeem = maximumPointsToRedeem;
        }

        public double getMinimumPointsToRedeem() {
            return minimumPointsToRedeem;
        }

        public void setMinimumPointsToRedeem(double minimumPointsToRedeem) {
            this.minimumPointsToRedeem = minimumPointsToRedeem;
        }

        public int getPointsInterval() {
            return pointsInterval;
        }

        public void setPointsInterval(int pointsInterval) {
            this.pointsInterval = pointsInterval;
        }

        public double getProgramConversionRate() {
            return programConversionRate;
        }

        public void setProgramConversionRate(double programConversionRate) {
            this.programConversionRate = programConversionRate;
        }

        public String getProgramType() {
            return programType;
        }
        
        public void setProgramType(String programType) {
            this.programType = programType;
        }
    }
}
