/*
 * Response to getP2PTemplateList: one page of payee templates plus the nextStartIndex value that a
 * later P2PTemplateListRequest can send back. Fields have @SerializedName but no @Expose, so a
 * Gson that requires @Expose would leave them all unset.
 */
package com.renvetro.mobile.payment.transfer.p2p.data.response;

import com.renvetro.mobile.framework.network.base.ApiResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class P2PTemplateListResponse extends ApiResponseBase {

    @SerializedName("nextStartIndex")
    private String nextStartIndex;

    /**
     * This is null rather than empty when the key is missing from the JSON, so code that iterates
     * it needs a null check.
     */
    @SerializedName("payeeTemplateList")
    private List<PayeeTemplate> payeeTemplateList;

    public List<PayeeTemplate> getPayeeTemplateList() {
        return payeeTemplateList;
    }

    public String getNextStartIndex() {
        return nextStartIndex;
    }

    /**
     * One saved template. Int fields such as favouritePayeeFlag and payeeFrequency become 0 when
     * their keys are absent, while the String fields become null.
     */
    public static class PayeeTemplate {

        @SerializedName("accountId")
        private String accountId;

        @SerializedName("beneficiaryBankCode")
        private String beneficiaryBankCode;

        @SerializedName("beneficiaryBankName")
        private String beneficiaryBankName;

        @SerializedName("displayAccountNumber")
        private String displayAccountNumber;

        @SerializedName("favouritePayeeFlag")
        private int favouritePayeeFlag;

        @SerializedName("payeeFrequency")
        private int payeeFrequency;

        @SerializedName("payeeId")
        private String payeeId;

        @SerializedName("payeeNickname")
        private String payeeNickname;

        @SerializedName("payeeTemplateUsageCount")
        private String payeeTemplateUsageCount;

        @SerializedName("payeeType")
        private String payeeType;

        @SerializedName("templateId")
        private String templateId;

        public String getBeneficiaryBankCode() {
            return beneficiaryBankCode;
        }

        public String getBeneficiaryBankName() {
            return beneficiaryBankName;
        }

        public String getDisplayAccountNumber() {
            return displayAccountNumber;
        }

        public int getPayeeFrequency() {
            return payeeFrequency;
        }

        public String getPayeeId() {
            return payeeId;
        }

        public String getPayeeNickname() {
            return payeeNickname;
        }

        public String getPayeeType() {
            return payeeType;
        }

        /**
         * This is the only setter here; it changes payeeFrequency on an already parsed template
         * without touching the other fields.
         */
        public void setPayeeFrequency(int payeeFrequency) {
            this.payeeFrequency = payeeFrequency;
        }
    }
}
