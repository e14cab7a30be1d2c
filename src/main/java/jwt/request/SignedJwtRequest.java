/*
 * Describes the JSON body of a signed JWT request. The three constructor strings go to ApiRequest,
 * and this class adds a signing key id and a nested block of private claims. A caller builds the
 * request, creates PrivateClaims through it, fills the claims with setters, and attaches them with
 * setPrivateClaims before the request is serialized.
 */
package jwt.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignedJwtRequest extends ApiRequest {

    @SerializedName("signingKeyId")
    @Expose
    private String mSigningKeyId;

    /**
     * Serialized as a nested JSON object under privateClaims; while it is null, Gson's default
     * settings leave the key out.
     */
    @SerializedName("privateClaims")
    @Expose
    private PrivateClaims mPrivateClaims;

    /**
     * The three strings are handed to ApiRequest unchanged and in this order; this class does not
     * read them again.
     */
    public SignedJwtRequest(String jwtHeader, String jwtBody, String signaturePayload) {
        super(jwtHeader, jwtBody, signaturePayload);
    }

    /**
     * Replaces any earlier claims object; passing null removes the block from JSON written with
     * Gson's defaults.
     */
    public void setPrivateClaims(PrivateClaims mPrivateClaims) {
        this.mPrivateClaims = mPrivateClaims;
    }

    /**
     * This is a non-static inner class, so an instance can only be created through an existing
     * request, as in request.new PrivateClaims().
     */
    public class PrivateClaims {
        @SerializedName("mfaType")
        @Expose
        private String mMfaType;
        @SerializedName("mfaStatus")
        @Expose
        private String mMfaStatus;
        @SerializedName("userId")
        @Expose
        private String mUserId;
        @SerializedName("ccsId")
        @Expose
        private String mCcsId;
        @SerializedName("timeStamp")
        @Expose
        private String mTimeStamp;
        @SerializedName("customerNumber")
        @Expose
        private String mCustomerNumber;
        @SerializedName("customerType")
        @Expose
        private String mCustomerType;
        @SerializedName("userRole")
        @Expose
        private String mUserRole;

        @SerializedName("modality")
        @Expose
        private String mModality;
        @SerializedName("waiveId")
        @Expose
        private String mWaiveId;
        @SerializedName("cardNo")
        @Expose
        private String mCardNo;
        @SerializedName("consumerOrgCode")
        @Expose
        private String mConsumerOrgCode;
        @SerializedName("campaignId")
        @Expose
        private String mCampaignId;
        @SerializedName("stoRole")
        @Expose
        private String mStoRole;
        @SerializedName("stoForm")
        @Expose
        private String mStoForm;
        /**
         * Kept as a string, so the amount is written as a JSON string rather than a number, and
         * the caller chooses its format.
         */
        @SerializedName("transactionAmount")
        @Expose
        private String mTransactionAmount;
        @SerializedName("transactionCurrency")
        @Expose
        private String mTransactionCurrency;
        @SerializedName("transactionDate")
        @Expose
        private String mTransactionDate;
        @SerializedName("transactionDescription")
        @Expose
        private String mTransactionDescription;
        @SerializedName("tmxDecision")
        @Expose
        private String mTmxDecision;

        /**
         * Each setter overwrites the previous value; claims that are never set stay null and,
         * under Gson's defaults, are left out of the JSON.
         */
        public void setMfaType(String mfaType) {
            this.mMfaType = mfaType;
        }

        public void setMfaStatus(String mfaStatus) {
            this.mMfaStatus = mfaStatus;
        }

        public void setCcsId(String ccsId) {
            this.mCcsId = ccsId;
        }

        public void setCustomerType(String customerType) {
            this.mCustomerType = customerType;
        }

        public void setUserRole(String userRole) {
            this.mUserRole = userRole;
        }

        public void setModality(String modality) {
            this.mModality = modality;
        }

        public void setWaiveId(String waiveId) {
            this.mWaiveId = waiveId;
        }

        public void setCardNo(String cardNo) {
            this.mCardNo = cardNo;
        }

        public void setCampaignId(String campaignId) {
            this.mCampaignId = campaignId;
        }

        public void setStoRole(String stoRole) {
            this.mStoRole = stoRole;
        }

        public void setStoForm(String stoForm) {
            this.mStoForm = stoForm;
        }

        public void setTransactionAmount(String transactionAmount) {
            this.mTransactionAmount = transactionAmount;
        }

        public void setTransactionCurrency(String transactionCurrency) {
            this.mTransactionCurrency = transactionCurrency;
        }

        public void setTransactionDate(String transactionDate) {
            this.mTransactionDate = transactionDate;
        }

        public void setTransactionDescription(String transactionDescription) {
            this.mTransactionDescription = transactionDescription;
        }

        public void setTmxDecision(String tmxDecision) {
            this.mTmxDecision = tmxDecision;
        }

        /**
         * The parameter has the same name as the field, so the this. prefix is what makes the
         * assignment reach the field.
         */
        public void setTimeStamp(String mTimeStamp) {
            this.mTimeStamp = mTimeStamp;
        }
    }
}
