/*
 * Holds a server reply, parsed by Gson, that lists two kinds of payment source: drawee accounts,
 * each with bank details and a payee, and source accounts with balances and currency codes. Gson
 * fills the private fields from the JSON keys named in @SerializedName. No setters are declared,
 * so after parsing callers can only read the values back through the getters. The drawee entries
 * reuse the bank details type nested in CardSourceAccountResponse.
 */
package com.renvetro.mobile.payment.pay.dradelin.data.request;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardSourceAccountResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdhocSrcAccResponse extends BaseResponse {

    /**
     * Stays null when the reply has no "draweeSourceAccounts" key, so callers that loop over it
     * must check for null first.
     */
    @SerializedName("draweeSourceAccounts")
    @Expose
    private List<DraweeAccount> draweeSourceAccounts;
    @SerializedName("sourceAccounts")
    @Expose
    private List<SourceAccount2> sourceAccounts;

    public List<DraweeAccount> getDraweeSourceAccounts() {
        return draweeSourceAccounts;
    }

    public List<SourceAccount2> getSourceAccounts() {
        return sourceAccounts;
    }


    /**
     * One entry in the "draweeSourceAccounts" array; Gson ignores any keys in an entry that have
     * no matching field here.
     */
    public static class DraweeAccount {

        @SerializedName("draweeId")
        @Expose
        private String draweeId;

        @SerializedName("currencyCode")
        @Expose
        private String currencyCode;

        @SerializedName("accountNickName")
        @Expose
        private String accountNickName;
        @SerializedName("displayAccountNumber")
        @Expose
        private String displayAccountNumber;

        /**
         * Parsed into CardSourceAccountResponse's nested BankDetails2, which is not the same type
         * as TransferRequest.BankDetails2 in this package.
         */
        @SerializedName("bankDetails")
        @Expose
        private CardSourceAccountResponse.BankDetails2 bankDetails;

        public String getDraweeId() {
            return draweeId;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getAccountNickName() {
            return accountNickName;
        }

        public String getDisplayAccountNumber() {
            return displayAccountNumber;
        }

        public CardSourceAccountResponse.BankDetails2 getBankDetails() {
            return bankDetails;
        }

        /**
         * The field comes after the getters, but Gson binds fields by key and not by their order
         * in the class, so moving it changes nothing.
         */
        @SerializedName("payee")
        @Expose
        private Payee payee;

        public Payee getPayee() {
            return payee;
        }

    }

    /**
     * Only "name" is mapped, so any other keys inside the "payee" object are dropped when the
     * reply is parsed.
     */
    public static class Payee {

        @SerializedName("name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class SourceAccount2 {

        @SerializedName("sourceAccountId")
        @Expose
        private String sourceAccountId;
        @SerializedName("displaySourceAccountNumber")
        @Expose
        private String displaySourceAccountNumber;
        @SerializedName("accountGroup")
        @Expose
        private String accountGroup;
        @SerializedName("sourceAccountCurrencyCode")
        @Expose
        private String sourceAccountCurrencyCode;
        /**
         * These are primitive doubles, so a reply without "availableBalance" leaves 0.0 and
         * getAvailableBalance() then returns the same value it would for a real zero balance.
         */
        @SerializedName("availableBalance")
        @Expose
        private double availableBalance;
        @SerializedName("availableCredit")
        @Expose
        private double availableCredit;
        @SerializedName("localCurrencyCode")
        @Expose
        private String localCurrencyCode;
        @SerializedName("subAccountGroup")
        @Expose
        private String subAccountGroup;

        public String getAccountGroup() {
            return accountGroup;
        }

        public double getAvailableBalance() {
            return availableBalance;
        }

        public double getAvailableCredit() {
            return availableCredit;
        }

        public String getDisplaySourceAccountNumber() {
            return displaySourceAccountNumber;
        }

        public String getSourceAccountCurrencyCode() {
            return sourceAccountCurrencyCode;
        }

        public String getSourceAccountId() {
            return sourceAccountId;
        }


        public String getSubAccountGroup() {
            return subAccountGroup;
        }

    }

}
