/*
 * Gson request body for the card preprocess call when the payee is new. The constructor passes the
 * three access values to the shared card request, and the setters fill the payment fields plus a
 * nested Payee that holds a Bank. Each field is written under the JSON name in its
 * @SerializedName, and @Expose marks it for Gson setups that leave out unannotated fields. Only
 * setters are shown, so the object is built, filled and handed to serialization without being read
 * back here.
 */
package com.renvetro.mobile.payment.pay.dradelin.data.request;

import com.renvetro.mobile.payment.transfer.p2p.data.request.RepeatInfo;
import com.renvetro.mobile.payment.transfer.p2p.data.request.StandingInstruction;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Card payment preprocess to a new (adhoc) payee that is created with the payment: the payee and
 * its bank travel with the payment fields. Sent through the same card preprocess call.
 */
public class AdhocCardPaymentPreprocessRequest extends CardPaymentPreprocessRequest {

    /**
     * Stays null until setPayee runs. With Gson's default settings a null field is left out of the
     * JSON, so an unset payee sends no payee object.
     */
    @SerializedName("payee") @Expose private Payee payee;
    @SerializedName("payeeId") @Expose private String payeeId;
    @SerializedName("transferMode") @Expose private String transferMode;
    @SerializedName("remarks") @Expose private String remarks;
    @SerializedName("chargeBearer") @Expose private String chargeBearer;
    @SerializedName("sourceAccountId") @Expose private String sourceAccountId;
    @SerializedName("currencyOption") @Expose private String currencyOption;
    @SerializedName("transferPurpose") @Expose private String transferPurpose;
    @SerializedName("repeatInfo") @Expose private RepeatInfo repeatInfo;
    @SerializedName("recurringDetails") @Expose private StandingInstruction recurringDetails;

    /**
     * Passes the access point, segment and group straight to CardPaymentPreprocessRequest; every
     * field declared here starts unset.
     */
    public AdhocCardPaymentPreprocessRequest(String mAccessPointID, String mUserSegment, String mUserGroup) {
        super(mAccessPointID, mUserSegment, mUserGroup);
    }

    public void setPayee(Payee payee) { this.payee = payee; }

    public void setPayeeId(String payeeId) { this.payeeId = payeeId; }

    public void setTransferMode(String transferMode) { this.transferMode = transferMode; }

    public void setRemarks(String remarks) { this.remarks = remarks; }

    public void setChargeBearer(String chargeBearer) { this.chargeBearer = chargeBearer; }

    public void setSourceAccountId(String sourceAccountId) { this.sourceAccountId = sourceAccountId; }

    public void setCurrencyOption(String currencyOption) { this.currencyOption = currencyOption; }

    public void setTransferPurpose(String transferPurpose) { this.transferPurpose = transferPurpose; }

    public void setRepeatInfo(RepeatInfo repeatInfo) { this.repeatInfo = repeatInfo; }

    public void setRecurringDetails(StandingInstruction recurringDetails) { this.recurringDetails = recurringDetails; }

    public static class Payee {
        @SerializedName("accountNumber") @Expose private String accountNumber;
        @SerializedName("name") @Expose private String name;
        /**
         * A primitive boolean, so unlike the String fields it is never null. It is always written,
         * as false unless setSavePayee(true) was called.
         */
        @SerializedName("savePayee") @Expose private boolean savePayee;
        @SerializedName("nickname") @Expose private String nickname;
        @SerializedName("cardReference") @Expose private String cardReference;
        @SerializedName("bank") @Expose private Bank bank;

        public void setAccountNumber(String accountNumber) { this.accountNumber = accountNumber; }

        public void setName(String name) { this.name = name; }

        public void setSavePayee(boolean savePayee) { this.savePayee = savePayee; }

        public void setNickname(String nickname) { this.nickname = nickname; }

        public void setCardReference(String cardReference) { this.cardReference = cardReference; }

        public void setBank(Bank bank) { this.bank = bank; }
    }

    /**
     * Sent under Payee.bank. Its three values go out only when a Bank is built and passed to
     * Payee.setBank.
     */
    public static class Bank {
        @SerializedName("name") @Expose private String name;
        @SerializedName("code") @Expose private String code;
        @SerializedName("country") @Expose private String country;

        public void setName(String name) { this.name = name; }

        public void setCode(String code) { this.code = code; }

        public void setCountry(String country) { this.country = country; }
    }
}
