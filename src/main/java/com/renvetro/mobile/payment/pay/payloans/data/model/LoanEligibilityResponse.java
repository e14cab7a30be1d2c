/*
 * Gson model for a loan payment eligibility response with three lists: destination accounts that
 * each carry lists of source account ids and drawee ids, source accounts with balances, and drawee
 * source accounts with nested bank details. The response and each nested type implement
 * Parcelable, so they can be written to an Android Parcel and rebuilt through their CREATOR
 * fields. A Parcel stores values by position with no names, so each writeToParcel and its
 * protected Parcel constructor must handle the same fields in the same order. Lists go out through
 * writeTypedList and come back through createTypedArrayList using the element type's CREATOR.
 */
package com.renvetro.mobile.payment.pay.payloans.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class that captures response from Loans payment eligibility api.
 *
 * */

public class LoanEligibilityResponse extends AccountDetails2  implements Parcelable {


    /**
     * The entries link to the other lists only by string ids, held in SourceAccountIds and
     * DraweeIds objects, not by holding the account objects.
     */
    @SerializedName("destinationSourceAcctCombinations")
    @Expose
    private List<DestinationSourceAcctCombinations> destinationSourceAcctCombinations;
    @SerializedName("sourceAccounts")
    @Expose
    private List<SourceAccounts> sourceAccounts;
    @SerializedName("draweeSourceAccounts")
    @Expose
    private List<DraweeSourceAccounts> draweeSourceAccounts;

    /**
     * Reads sourceAccounts first and then the combinations, the same order writeToParcel uses; if
     * the two orders differ, each list is decoded with the wrong CREATOR.
     */
    protected LoanEligibilityResponse(Parcel in) {
        sourceAccounts = in.createTypedArrayList(SourceAccounts.CREATOR);
        destinationSourceAcctCombinations = in.createTypedArrayList(DestinationSourceAcctCombinations.CREATOR);
    }

    /**
     * Returns the list object Gson built, so changes a caller makes to it show up in this
     * response. It is null when the key is missing from the JSON.
     */
    public List<DestinationSourceAcctCombinations> getDestinationSourceAcctCombinations() {
        return destinationSourceAcctCombinations;
    }

    public List<DraweeSourceAccounts> getDraweeSourceAccounts() {
        return draweeSourceAccounts;
    }

    /**
     * Zero tells Android that none of the parcelled contents are file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public List<SourceAccounts> getSourceAccounts() {
        return sourceAccounts;
    }

    /**
     * writeTypedList writes the list length and then each element, or -1 for a null list, which
     * createTypedArrayList reads back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(sourceAccounts);
        dest.writeTypedList(destinationSourceAcctCombinations);
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the object, so
     * its name and type must stay as they are.
     */
    public static final Creator<LoanEligibilityResponse> CREATOR = new Creator<LoanEligibilityResponse>() {
        @Override
        public LoanEligibilityResponse createFromParcel(Parcel in) {
            return new LoanEligibilityResponse(in);
        }

        @Override
        public LoanEligibilityResponse[] newArray(int size) {
            return new LoanEligibilityResponse[size];
        }
    };

    /**
     * One entry of sourceAccounts: currency, product name, display number, id, account group and
     * subgroup, and two balance figures. Each is parcelled field by field.
     */
    public static class SourceAccounts implements Parcelable {
        @SerializedName("sourceAccountCurrencyCode")
        @Expose
        private String sourceAccountCurrencyCode;
        @SerializedName("productName")
        @Expose
        private String productName;
        @SerializedName("displaySourceAccountNumber")
        @Expose
        private String displaySourceAccountNumber;
        @SerializedName("sourceAccountId")
        @Expose
        private String sourceAccountId;
        @SerializedName("accountGroup")
        @Expose
        private String accountGroup;
        @SerializedName("availableBalance")
        @Expose
        private double availableBalance;
        @SerializedName("availableCredit")
        @Expose
        private double availableCredit;
        @SerializedName("subAccountGroup")
        @Expose
        private String subAccountGroup;

        /**
         * Reads strings and doubles by position, with availableBalance third. If writeToParcel put
         * productName and availableBalance in a different order, the double's bytes would be read
         * as a string and every later field would shift, with no error raised.
         */
        protected SourceAccounts(Parcel in) {
            sourceAccountCurrencyCode = in.readString();
            productName = in.readString();
            availableBalance = in.readDouble();
            displaySourceAccountNumber = in.readString();
            sourceAccountId = in.readString();
            accountGroup = in.readString();
            availableCredit = in.readDouble();
            subAccountGroup = in.readString();
        }

        public String getAccountGroup() {
            return accountGroup;
        }

        /**
         * Returns 0.0 when the key is missing from the JSON, the same value as a true zero
         * balance.
         */
        public double getAvailableBalance() {
            return availableBalance;
        }

        public double getAvailableCredit() {
            return availableCredit;
        }

        public String getDisplaySourceAccountNumber() {
            return displaySourceAccountNumber;
        }

        public int describeContents() {
            return 0;
        }

        public String getProductName() {
            return productName;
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


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the reading constructor
            dest.writeString(sourceAccountCurrencyCode);
            dest.writeString(productName);
            dest.writeDouble(availableBalance);
            dest.writeString(displaySourceAccountNumber);
            dest.writeString(sourceAccountId);
            dest.writeString(accountGroup);
            dest.writeDouble(availableCredit);
            dest.writeString(subAccountGroup);
        }

        /**
         * Used by createTypedArrayList in the outer Parcel constructor to rebuild each element of
         * sourceAccounts.
         */
        public static final Creator<SourceAccounts> CREATOR = new Creator<SourceAccounts>() {
            @Override
            public SourceAccounts createFromParcel(Parcel in) {
                return new SourceAccounts(in);
            }

            @Override
            public SourceAccounts[] newArray(int size) {
                return new SourceAccounts[size];
            }
        };


    }

    /**
     * One destination account with the source account ids and drawee ids listed under it, plus its
     * balances, due amounts, next payment amount and due date as sent in the JSON.
     */
    public static class DestinationSourceAcctCombinations implements Parcelable{
        @SerializedName("sourceAccountIds")
        @Expose
        private List<SourceAccountIds> sourceAccountIds;
        /**
         * The Java name differs from the JSON key draweeAccountIds. Gson matches on the
         * SerializedName value, so renaming the field doesn't affect parsing, but changing the
         * annotation does.
         */
        @SerializedName("draweeAccountIds")
        @Expose
        private List<DraweeIds> draweeIds;
        @SerializedName("displayDestinationAccountNumber")
        @Expose
        private String displayDestinationAccountNumber;
        @SerializedName("subAccountGroup")
        @Expose
        private String subAccountGroup;
        @SerializedName("productName")
        @Expose
        private String productName;
        @SerializedName("availableBalance")
        @Expose
        private double availableBalance;
        @SerializedName("destinationAccountCurrencyCode")
        @Expose
        private String destinationAccountCurrencyCode;
        @SerializedName("outstandingBalance")
        @Expose
        private double outstandingBalance;
        @SerializedName("installmentAmount")
        @Expose
        private double installmentAmount;
        @SerializedName("lastStatementBalance")
        @Expose
        private double lastStatementBalance;
        @SerializedName("paymentDueDate")
        @Expose
        private String paymentDueDate;
        @SerializedName("destinationAccountId")
        @Expose
        private String destinationAccountId;
        @SerializedName("nextPaymentAmount")
        @Expose
        private double nextPaymentAmount;
        @SerializedName("minimumDueAmount")
        @Expose
        private double minimumDueAmount;

        /**
         * Reads the two nested lists first and then subAccountGroup before
         * displayDestinationAccountNumber, which is the reverse of their declaration order. Only
         * the match with writeToParcel's sequence matters.
         */
        protected DestinationSourceAcctCombinations(Parcel in) {
            sourceAccountIds = in.createTypedArrayList(SourceAccountIds.CREATOR);
            draweeIds = in.createTypedArrayList(DraweeIds.CREATOR);
            subAccountGroup = in.readString();
            displayDestinationAccountNumber = in.readString();
            productName = in.readString();
            availableBalance = in.readDouble();
            destinationAccountCurrencyCode = in.readString();
            outstandingBalance = in.readDouble();
            installmentAmount = in.readDouble();
            paymentDueDate = in.readString();
            destinationAccountId = in.readString();
            nextPaymentAmount = in.readDouble();
            lastStatementBalance = in.readDouble();
        }

        public double getAvailableBalance() {
            return availableBalance;
        }

        public String getDestinationAccountCurrencyCode() {
            return destinationAccountCurrencyCode;
        }

        public String getDestinationAccountId() {
            return destinationAccountId;
        }

        public String getDisplayDestinationAccountNumber() {
            return displayDestinationAccountNumber;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Returns the list Gson built from the draweeAccountIds key, or null when that key was
         * absent.
         */
        public List<DraweeIds> getDraweeIds() {
            return draweeIds;
        }

        public double getInstallmentAmount() {
            return installmentAmount;
        }

        public double getLastStatementBalance() {
            return lastStatementBalance;
        }

        public double getMinimumDueAmount() {
            return minimumDueAmount;
        }

        public double getNextPaymentAmount() {
            return nextPaymentAmount;
        }

        public double getOutstandingBalance() {
            return outstandingBalance;
        }

        public String getPaymentDueDate() {
            return paymentDueDate;
        }

        public String getProductName() {
            return productName;
        }

        public List<SourceAccountIds> getSourceAccountIds() {
            return sourceAccountIds;
        }

        public String getSubAccountGroup() {
            return subAccountGroup;
        }

        /**
         * Used by the outer response's Parcel constructor to rebuild each element of
         * destinationSourceAcctCombinations.
         */
        public static final Creator<DestinationSourceAcctCombinations> CREATOR = new Creator<DestinationSourceAcctCombinations>() {
            @Override
            public DestinationSourceAcctCombinations createFromParcel(Parcel in) {
                return new DestinationSourceAcctCombinations(in);
            }

            @Override
            public DestinationSourceAcctCombinations[] newArray(int size) {
                return new DestinationSourceAcctCombinations[size];
            }
        };

        /**
         * The one setter across these response models. The new value is what getInstallmentAmount
         * returns and what writeToParcel writes afterwards.
         */
        public void setInstallmentAmount(double installmentAmount) {
            this.installmentAmount = installmentAmount;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the reading constructor
            dest.writeTypedList(sourceAccountIds);
            // draweeIds comes straight after sourceAccountIds because the constructor creates both
            // typed lists before it reads any scalar field.
            dest.writeTypedList(draweeIds);
            dest.writeString(subAccountGroup);
            dest.writeString(displayDestinationAccountNumber);
            dest.writeString(productName);
            dest.writeDouble(availableBalance);
            dest.writeString(destinationAccountCurrencyCode);
            dest.writeDouble(outstandingBalance);
            dest.writeDouble(installmentAmount);
            dest.writeString(paymentDueDate);
            dest.writeString(destinationAccountId);
            dest.writeDouble(nextPaymentAmount);
            dest.writeDouble(lastStatementBalance);
        }
    }

    /**
     * A drawee account with nickname, currency, display number and id, and a nested Bankdetails
     * object that is parcelled as its own Parcelable.
     */
    public static class DraweeSourceAccounts implements Parcelable {

        @SerializedName("bankDetails")
        @Expose
        private Bankdetails bankDetails;
        @SerializedName("accountNickName")
        @Expose
        private String accountNickName;
        @SerializedName("currencyCode")
        @Expose
        private String currencyCode;
        @SerializedName("displayAccountNumber")
        @Expose
        private String displayAccountNumber;
        @SerializedName("draweeId")
        @Expose
        private String draweeId;

        /**
         * readParcelable uses the class loader it is given to resolve the class name that
         * writeParcelable recorded. Passing Bankdetails' own loader lets that name resolve to
         * Bankdetails and its CREATOR.
         */
        protected DraweeSourceAccounts(Parcel in) {
            bankDetails = in.readParcelable(Bankdetails.class.getClassLoader());
            accountNickName = in.readString();
            currencyCode = in.readString();
            displayAccountNumber = in.readString();
            draweeId = in.readString();
        }

        public String getAccountNickName() {
            return accountNickName;
        }

        public Bankdetails getBankDetails() {
            return bankDetails;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getDisplayAccountNumber() {
            return displayAccountNumber;
        }

        public int describeContents() {
            return 0;
        }

        public String getDraweeId() {
            return draweeId;
        }

        public static final Creator<DraweeSourceAccounts> CREATOR = new Creator<DraweeSourceAccounts>() {
            @Override
            public DraweeSourceAccounts createFromParcel(Parcel in) {
                return new DraweeSourceAccounts(in);
            }

            @Override
            public DraweeSourceAccounts[] newArray(int size) {
                return new DraweeSourceAccounts[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the class name before the contents. A null bankDetails is
            // written as a null name and reads back as null. The flags are passed through to
            // Bankdetails.writeToParcel.
            dest.writeParcelable(bankDetails, flags);
            dest.writeString(accountNickName);
            dest.writeString(currencyCode);
            dest.writeString(displayAccountNumber);
            dest.writeString(draweeId);
        }
    }

    /**
     * Holds only the bank name. It is parcelled inside DraweeSourceAccounts through
     * writeParcelable and readParcelable.
     */
    public static class Bankdetails implements Parcelable{
        @SerializedName("bankName")
        @Expose
        private String bankName;

        protected Bankdetails(Parcel in) {
            bankName = in.readString();
        }

        public static final Creator<Bankdetails> CREATOR = new Creator<Bankdetails>() {
            @Override
            public Bankdetails createFromParcel(Parcel in) {
                return new Bankdetails(in);
            }

            @Override
            public Bankdetails[] newArray(int size) {
                return new Bankdetails[size];
            }
        };

        public String getBankName() {
            return bankName;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bankName);
        }
    }

    /**
     * A single-field wrapper because each drawee id arrives in the JSON as an object with a
     * draweeId key, not as a bare string.
     */
    public static class DraweeIds implements Parcelable{
        @SerializedName("draweeId")
        @Expose
        private String draweeId;

        protected DraweeIds(Parcel in) {
            draweeId = in.readString();
        }

        public static final Creator<DraweeIds> CREATOR = new Creator<DraweeIds>() {
            @Override
            public DraweeIds createFromParcel(Parcel in) {
                return new DraweeIds(in);
            }

            @Override
            public DraweeIds[] newArray(int size) {
                return new DraweeIds[size];
            }
        };

        public String getDraweeId() {
            return draweeId;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(draweeId);
        }
    }

    /**
     * Same shape as DraweeIds, for source account ids: each list element in the JSON is an object
     * holding one sourceAccountId string.
     */
    public static class SourceAccountIds implements Parcelable{
        @SerializedName("sourceAccountId")
        @Expose
        private String sourceAccountId;

        protected SourceAccountIds(Parcel in) {
            sourceAccountId = in.readString();
        }

        public static final Creator<SourceAccountIds> CREATOR = new Creator<SourceAccountIds>() {
            @Override
            public SourceAccountIds createFromParcel(Parcel in) {
                return new SourceAccountIds(in);
            }

            @Override
            public SourceAccountIds[] newArray(int size) {
                return new SourceAccountIds[size];
            }
        };

        public String getSourceAccountId() {
            return sourceAccountId;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Writes one string per element, which createTypedArrayList reads back through CREATOR for
         * each element of the list.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sourceAccountId);
        }
    }


}
