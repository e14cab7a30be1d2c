/*
 * Models the reply listing who can pay whom: the user's drawee accounts, their source accounts,
 * and payee/source combinations that name which source accounts may fund each payee. Gson fills
 * the three lists from JSON. Each combination points at source accounts only through
 * SourceAccountRef ids, so resolving them means matching those ids against getSourceAccountId() of
 * the SourceAccount2 entries. DraweeAccount and SourceAccount2 compare by id alone, so sets and
 * contains checks treat entries with the same id as one. Only PayeeSourceAccountCombinations is
 * Parcelable, and it carries just its string fields.
 */
package com.renvetro.mobile.payment.transfer.p2p.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class P2PPayeeSourceAccountResponse extends BaseResponse {

    /**
     * The field name is lower-cased, but the JSON key and the accessors use draweeSourceAccounts.
     * Nothing here initialises the three lists, so each is null when its key is absent.
     */
    @SerializedName("draweeSourceAccounts")
    @Expose
    private List<DraweeAccount> draweesourceaccounts;
    @Expose
    @SerializedName("payeeSourceAccountCombinations")
    private List<PayeeSourceAccountCombinations> payeeSourceAccountCombinations;
    @Expose
    @SerializedName("sourceAccounts")
    private List<SourceAccount2> sourceAccounts;

    public List<DraweeAccount> getDraweeSourceAccounts() {
        return draweesourceaccounts;
    }

    public void setDraweeSourceAccounts(List<DraweeAccount> draweeSourceAccounts) {
        this.draweesourceaccounts = draweeSourceAccounts;
    }


    /**
     * Kept as the raw String from the reply and never parsed here, so callers get the value
     * unchanged, or null if the key is absent.
     */
    @Expose
    @SerializedName("nextStartIndex")
    private String nextStartIndex;

    public String getNextStartIndex() {
        return nextStartIndex;
    }

    public List<PayeeSourceAccountCombinations> getPayeeSourceAccountCombinations() {return payeeSourceAccountCombinations;}

    public void setPayeeSourceAccountCombinations(List<PayeeSourceAccountCombinations> payeeSourceAccountCombinations) {
        this.payeeSourceAccountCombinations = payeeSourceAccountCombinations;
    }

    public List<SourceAccount2> getSourceAccounts() {
        return sourceAccounts;
    }

    public void setSourceAccounts(List<SourceAccount2> sourceAccounts) {
        this.sourceAccounts = sourceAccounts;
    }

    /**
     * One drawee account with its bank details; its identity rests on draweeId only.
     */
    public static class DraweeAccount{
        @SerializedName("accountNickName")
        @Expose
     private String accountnickname;
        @SerializedName("bankDetails")
        @Expose
     private BankDetails2 bankdetails;
        @SerializedName("currencyCode")
        @Expose
     private String currencycode;
        @SerializedName("displayAccountNumber")
        @Expose
     private String displayaccountnumber;
        @SerializedName("draweeId")
        @Expose
     private String draweeid;

        public String getAccountNickName() {
            return accountnickname;
        }


        public BankDetails2 getBankDetails() {
            return bankdetails;
        }



        public String getCurrencyCode() {
            return currencycode;
        }

        public String getDisplayAccountNumber() {
            return displayaccountnumber;
        }

        public String getDraweeId() {
            return draweeid;
        }

        /**
         * Two accounts are equal when their draweeIds match, whatever their names or numbers. Two
         * accounts that both lack a draweeId also compare equal, because Objects.equals(null,
         * null) is true, so a HashSet keeps just one of them. The getClass check makes a subclass
         * instance never equal to this class.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DraweeAccount ref = (DraweeAccount) o;
            return Objects.equals(draweeid, ref.draweeid);
        }

        /**
         * Hashes the same single field that equals compares, which keeps the equals/hashCode
         * contract. Objects.hash wraps the id in an array, so a null id hashes to 31 instead of
         * throwing.
         */
        @Override
        public int hashCode() {
            return Objects.hash(draweeid);
        }

    }
    /**
     * Only an id pointing at a SourceAccount2 in sourceAccounts. It has no equals, so two refs
     * with the same id are distinct objects to collections.
     */
    public static class SourceAccountRef{
        @SerializedName("sourceAccountId")
        @Expose
        private String sourceAccountId;

        public String getSourceAccountId() {
            return sourceAccountId;
        }
    }
    /**
     * A funding account with its balances. The three amounts are primitive doubles, so an omitted
     * balance reads as 0.0.
     */
    public static class SourceAccount2{

        @Expose
        @SerializedName("productName")
        private String productName;

        @SerializedName("availableBalance")
        @Expose
        private double availableBalance;

        @SerializedName("residencyStatus")
        @Expose
        private String residencyStatus;

        @SerializedName("currentBalance")
        @Expose
        private double currentBalance;

        @SerializedName("displaySourceAccountNumber")
        @Expose
        private String displaySourceAccountNumber;

        @SerializedName("subAccountGroup")
        @Expose
        private String subAccountGroup;

        @SerializedName("sourceAccountCurrencyCode")
        @Expose
        private String sourceAccountCurrencyCode;

        @SerializedName("sourceAccountId")
        @Expose
        private String sourceAccountId;

        @SerializedName("availableCredit")
        @Expose
        private double availableCredit;

        @SerializedName("accountGroup")
        @Expose
        private String accountGroup;

        public String getAccountGroup() {
            return accountGroup;
        }

        public double getAvailableBalance() {
            return availableBalance;
        }

        public double getAvailableCredit() {
            return availableCredit;
        }

        public double getCurrentBalance() {
            return currentBalance;
        }

        public String getDisplaySourceAccountNumber() {
            return displaySourceAccountNumber;
        }

        /**
         * Equality and hashCode both rest on sourceAccountId alone. For example, the same account
         * returned twice with different availableBalance values counts as one element in a Set,
         * and List.contains finds it either way.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass())
                return false;
            SourceAccount2 ref = (SourceAccount2) o;
            return Objects.equals(sourceAccountId, ref.sourceAccountId);
        }

        public String getProductName() {
            return productName;
        }

        public String getResidencyStatus() {
            return residencyStatus;
        }

        public String getSourceAccountCurrencyCode() {
            return sourceAccountCurrencyCode;
        }

        @Override
        public int hashCode() {
            return Objects.hash(sourceAccountId);
        }

        public String getSourceAccountId() {
            return sourceAccountId;
        }

        public String getSubAccountGroup() {
            return subAccountGroup;
        }

        /**
         * The only setter on this class, so productName is the one field that can be replaced
         * after parsing.
         */
        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
    /**
     * Bank code and name, used by both DraweeAccount and PayeeSourceAccountCombinations; the
     * setters allow filling one without JSON.
     */
    public static class  BankDetails2{
        @SerializedName("bankCode")
        @Expose
        private String bankCode;

        public String getBankCode() {
            return bankCode;
        }

        @SerializedName("bankName")
        @Expose
        private String bankName;

        public String getBankName() {
            return bankName;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }
    /**
     * One payee together with the source accounts allowed to pay it. Gson fills it from the reply,
     * while the public no-arg constructor and the setters let code build an instance by hand.
     */
    public static class PayeeSourceAccountCombinations implements Parcelable {

        @SerializedName("payeeAccountNumber")
        @Expose
        private String payeeAccountNumber;

        public String getPayeeAccountNumber() {
            return payeeAccountNumber;
        }

        @Expose
        @SerializedName("payeeAccountCurrencyCode")
        private String payeeAccountCurrencyCode;
        /**
         * Elements are typed as Object, so Gson turns each into its generic form (maps, lists,
         * strings, doubles or booleans) rather than into a model class.
         */
        @Expose
        @SerializedName("paymentMethods")
        private List<Object> paymentMethods;
        @Expose
        @SerializedName("sourceAccountIds")
        private List<SourceAccountRef> sourceAccountIds;
        @Expose
        @SerializedName("bankDetails")
        private BankDetails2 bankDetails;

        @Expose
        @SerializedName("payeeId")
        private String payeeId;

        @Expose
        @SerializedName("displayPayeeAccountNumber")
        private String displayPayeeAccountNumber;

        @Expose
        @SerializedName("payeeName")
        private String payeeName;

        public BankDetails2 getBankDetails() {
            return bankDetails;
        }


        public String getDisplayPayeeAccountNumber() {
            return displayPayeeAccountNumber;
        }

        public String getPayeeAccountCurrencyCode() {
            return payeeAccountCurrencyCode;
        }

        public String getPayeeId() {
            return payeeId;
        }



        public String getPayeeName() {
            return payeeName;
        }

        public String getPayeeNickName() {
            return payeeNickName;
        }

        public String getPaymentType() {
            return paymentType;
        }

        @Expose
        @SerializedName("payeeNickName")
        private String payeeNickName;

        @Expose
        @SerializedName("paymentType")
        private String paymentType;
        /**
         * Parsed, but it has no getter and is not written to the parcel, so an unparcelled copy
         * always holds false.
         */
        @Expose
        @SerializedName("hybridAddressFlag")
        private boolean hybridAddressFlag;

        public List<SourceAccountRef> getSourceAccountIds() {
            return sourceAccountIds;
        }

        public PayeeSourceAccountCombinations(){

        }

        public void setBankDetails(BankDetails2 bankDetails) {
            this.bankDetails = bankDetails;
        }

        public void setDisplayPayeeAccountNumber(String displayPayeeAccountNumber) {
            this.displayPayeeAccountNumber = displayPayeeAccountNumber;
        }

        public void setPayeeAccountCurrencyCode(String payeeAccountCurrencyCode) {
            this.payeeAccountCurrencyCode = payeeAccountCurrencyCode;
        }

        public void setPayeeId(String payeeId) {
            this.payeeId = payeeId;
        }

        public void setPayeeName(String payeeName) {
            this.payeeName = payeeName;
        }

        public void setPayeeNickName(String payeeNickName) {
            this.payeeNickName = payeeNickName;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        /**
         * Reads the seven strings in exactly the order writeToParcel writes them. bankDetails,
         * paymentMethods and sourceAccountIds are not carried, so on an unparcelled copy
         * getBankDetails() and getSourceAccountIds() return null.
         */
        protected PayeeSourceAccountCombinations(Parcel in) {
            payeeId = in.readString();
            paymentType = in.readString();
            displayPayeeAccountNumber = in.readString();
            payeeAccountCurrencyCode= in.readString();
            payeeNickName= in.readString();
            payeeName= in.readString();
            payeeAccountNumber = in.readString();
        }

        /**
         * Android finds this CREATOR by name to rebuild combinations, for example from an Intent
         * extra or a parcelled list.
         */
        public static final Creator<PayeeSourceAccountCombinations> CREATOR = new Creator<PayeeSourceAccountCombinations>() {
            @Override
            public PayeeSourceAccountCombinations createFromParcel(Parcel in) {
                return new PayeeSourceAccountCombinations(in);
            }

            @Override
            public PayeeSourceAccountCombinations[] newArray(int size) {
                return new PayeeSourceAccountCombinations[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order must match the Parcel constructor field for field. A new string written right
         * after payeeId without a matching read would come back as paymentType, and every later
         * value would shift by one.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(payeeId);
            dest.writeString(paymentType);
            dest.writeString(displayPayeeAccountNumber);
            dest.writeString(payeeAccountCurrencyCode);
            dest.writeString(payeeNickName);
            dest.writeString(payeeName);
            dest.writeString(payeeAccountNumber);
        }
    }
}
