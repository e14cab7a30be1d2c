/*
 * Parses the eligibility reply that pairs bill payees with the accounts allowed to pay them. It
 * holds three lists: source accounts, payee and source combinations that name source accounts by
 * id, and drawee accounts whose element type comes from PayeeSourceAccountResponse. Gson fills
 * every field from JSON. The Parcelable side moves only sourceAccounts and then
 * payeeSourceAccountCombinations, so nextStartIndex and draweeSourceAccounts are null after a
 * Parcel round trip. Each nested Parcelable type reads its fields in the exact order its
 * writeToParcel writes them.
 */
package com.renvetro.mobile.payment.id_payments.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.renvetro.mobile.payment.pay.paybills.data.billPayee.PayeeSourceAccountResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class IDPayBillEligibilityResponse extends AccountDetails2 implements Parcelable {
    @SerializedName("nextStartIndex")
    private String nextStartIndex;
    @Expose
    @SerializedName("sourceAccounts")
    private ArrayList<SourceAccounts> sourceAccounts;
    @Expose
    @SerializedName("payeeSourceAccountCombinations")
    private ArrayList<PayeeSourceAccountCombinations> payeeSourceAccountCombinations;

    /**
     * This list is not written to the parcel, so it is null on any copy rebuilt from one.
     */
    @Expose
    @SerializedName("draweeSourceAccounts")
    private ArrayList<PayeeSourceAccountResponse.DraweeSourceAccounts> draweeSourceAccounts;



    /**
     * createTypedArrayList reads a count and then that many elements through the given CREATOR. A
     * null list is written by writeTypedList as a count of -1 and read back as null, so a missing
     * list stays missing rather than becoming empty.
     */
    protected IDPayBillEligibilityResponse(Parcel in) {
        sourceAccounts = in.createTypedArrayList(SourceAccounts.CREATOR);
        payeeSourceAccountCombinations = in.createTypedArrayList(PayeeSourceAccountCombinations.CREATOR);
    }

    /**
     * Android finds this field by name to rebuild the object; it delegates to the protected Parcel
     * constructor above.
     */
    public static final Creator<IDPayBillEligibilityResponse> CREATOR = new Creator<IDPayBillEligibilityResponse>() {
        @Override
        public IDPayBillEligibilityResponse createFromParcel(Parcel in) {
            return new IDPayBillEligibilityResponse(in);
        }

        @Override
        public IDPayBillEligibilityResponse[] newArray(int size) {
            return new IDPayBillEligibilityResponse[size];
        }
    };

    public ArrayList<PayeeSourceAccountResponse.DraweeSourceAccounts> getDraweeSourceAccounts() {
        return draweeSourceAccounts;
    }

    public ArrayList<PayeeSourceAccountCombinations> getPayeeSourceAccountCombinations() {
        return payeeSourceAccountCombinations;
    }

    public ArrayList<SourceAccounts> getSourceAccounts() {
        return sourceAccounts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNextStartIndex() {
        return nextStartIndex;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written in the order the constructor reads them; each element is flattened by its own
        // writeToParcel.
        parcel.writeTypedList(sourceAccounts);
        parcel.writeTypedList(payeeSourceAccountCombinations);
    }

    /**
     * One account that can fund a payment, with balance and credit held as doubles and the rest as
     * strings.
     */
    public static class SourceAccounts implements Parcelable {
        @Expose
        @SerializedName("sourceAccountCurrencyCode")
        private String sourceAccountCurrencyCode;
        @Expose
        @SerializedName("productName")
        private String productName;
        /**
         * A primitive double, so when the key is absent from the JSON it stays 0.0, which cannot
         * be told apart from a real zero balance.
         */
        @Expose
        @SerializedName("availableBalance")
        private double availableBalance;
        @Expose
        @SerializedName("availableCredit")
        private double availableCredit;
        @Expose
        @SerializedName("displaySourceAccountNumber")
        private String displaySourceAccountNumber;
        @Expose
        @SerializedName("sourceAccountId")
        private String sourceAccountId;

        @Expose
        @SerializedName("accountGroup")
        private String accountGroup;

        @Expose
        @SerializedName("subAccountGroup")
        private String subAccountGroup;

        @Expose
        @SerializedName("nickname")
        private String nickname;

        /**
         * Nine reads in the order writeToParcel writes: two strings, two doubles, then five
         * strings. For example, reading availableCredit before availableBalance would silently
         * swap the two amounts.
         */
        protected SourceAccounts(Parcel in) {
            sourceAccountCurrencyCode = in.readString();
            productName = in.readString();
            availableBalance = in.readDouble();
            availableCredit = in.readDouble();
            displaySourceAccountNumber = in.readString();
            sourceAccountId = in.readString();
            accountGroup = in.readString();
            subAccountGroup = in.readString();
            nickname = in.readString();
        }

        public String getNickname() {
            return nickname;
        }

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

        public String getAccountGroup() {
            return accountGroup;
        }

        public double getAvailableCredit() {
            return availableCredit;
        }

        public double getAvailableBalance() {
            return availableBalance;
        }

        public String getDisplaySourceAccountNumber() {
            return displaySourceAccountNumber;
        }

        @Override
        public int describeContents() {
            return 0;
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
        public void writeToParcel(Parcel parcel, int i) {
            // Any field added to this class needs a write here and a read at the same position in
            // the constructor, or every later value shifts.
            parcel.writeString(sourceAccountCurrencyCode);
            parcel.writeString(productName);
            parcel.writeDouble(availableBalance);
            parcel.writeDouble(availableCredit);
            parcel.writeString(displaySourceAccountNumber);
            parcel.writeString(sourceAccountId);
            parcel.writeString(accountGroup);
            parcel.writeString(subAccountGroup);
            parcel.writeString(nickname);
        }
    }

    /**
     * A payee the user may pay, with the ids of the source accounts allowed for it, three flags,
     * and display strings.
     */
    public static class PayeeSourceAccountCombinations implements Parcelable {
        @Expose
        @SerializedName("sourceAccountIds")
        private List<SourceAccountIds> sourceAccountIds;
        @Expose
        @SerializedName("payeeId")
        private String payeeId;
        /**
         * The three flags are primitive booleans, so each defaults to false when its key is
         * missing from the JSON.
         */
        @Expose
        @SerializedName("merchantInquiryFlag")
        private boolean merchantInquiryFlag;
        @Expose
        @SerializedName("invoiceInquiryFlag")
        private boolean invoiceInquiryFlag;
        @Expose
        @SerializedName("merchantPrepaidFlag")
        private boolean merchantPrepaidFlag;
        @Expose
        @SerializedName("merchantNumber")
        private String merchantNumber;
        @Expose
        @SerializedName("displayPayeeAccountNumber")
        private String displayPayeeAccountNumber;
        @Expose
        @SerializedName("payeeAccountCurrencyCode")
        private String payeeAccountCurrencyCode;
        @Expose
        @SerializedName("payeeName")
        private String payeeName;
        @Expose
        @SerializedName("payeeNickName")
        private String payeeNickName;
        @Expose
        @SerializedName("billerName")
        private String billerName;

        /**
         * The id list is read first, then the payee id, then the three flags as single bytes where
         * any nonzero byte means true, then six strings, matching writeToParcel.
         */
        protected PayeeSourceAccountCombinations(Parcel in) {
            sourceAccountIds = in.createTypedArrayList(SourceAccountIds.CREATOR);
            payeeId = in.readString();
            merchantInquiryFlag = in.readByte() != 0;
            invoiceInquiryFlag = in.readByte() != 0;
            merchantPrepaidFlag = in.readByte() != 0;
            merchantNumber = in.readString();
            displayPayeeAccountNumber = in.readString();
            payeeAccountCurrencyCode = in.readString();
            payeeName = in.readString();
            payeeNickName = in.readString();
            billerName = in.readString();
        }

        public String getBillerName() {
            return billerName;
        }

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

        public String getDisplayPayeeAccountNumber() {
            return displayPayeeAccountNumber;
        }

        public boolean isInvoiceInquiryFlag() {
            return invoiceInquiryFlag;
        }

        public boolean isMerchantInquiryFlag() {
            return merchantInquiryFlag;
        }

        public String getMerchantNumber() {
            return merchantNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public boolean isMerchantPrepaidFlag() {
            return merchantPrepaidFlag;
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

        public List<SourceAccountIds> getSourceAccountIds() {
            return sourceAccountIds;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The typed list must come first, because the constructor reads it before any other
            // field.
            parcel.writeTypedList(sourceAccountIds);
            parcel.writeString(payeeId);
            // Each boolean travels as one byte, 1 or 0, since Parcel is read back by testing the
            // byte against zero.
            parcel.writeByte((byte) (merchantInquiryFlag ? 1 : 0));
            parcel.writeByte((byte) (invoiceInquiryFlag ? 1 : 0));
            parcel.writeByte((byte) (merchantPrepaidFlag ? 1 : 0));
            parcel.writeString(merchantNumber);
            parcel.writeString(displayPayeeAccountNumber);
            parcel.writeString(payeeAccountCurrencyCode);
            parcel.writeString(payeeName);
            parcel.writeString(payeeNickName);
            parcel.writeString(billerName);
        }
    }

    /**
     * Wraps a single id string so that a JSON array of objects, each with a "sourceAccountId" key,
     * maps onto a typed list.
     */
    public static class SourceAccountIds implements Parcelable {
        @Expose
        @SerializedName("sourceAccountId")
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(sourceAccountId);
        }
    }

    /**
     * A drawee account with its bank details held as a nested Parcelable and four strings.
     */
    public static class DraweeSourceAccounts implements Parcelable {
        @Expose
        @SerializedName("bankDetails")
        private Bankdetails bankDetails;
        @Expose
        @SerializedName("accountNickName")
        private String accountNickName;
        @Expose
        @SerializedName("currencyCode")
        private String currencyCode;
        @Expose
        @SerializedName("displayAccountNumber")
        private String displayAccountNumber;
        @Expose
        @SerializedName("draweeId")
        private String draweeId;

        protected DraweeSourceAccounts(Parcel in) {
            // readParcelable reads the class name written by writeParcelable and resolves
            // Bankdetails.CREATOR through this class loader; a null bankDetails written earlier
            // comes back as null.
            bankDetails= in.readParcelable(Bankdetails.class.getClassLoader());
            accountNickName= in.readString();
            currencyCode= in.readString();
            displayAccountNumber= in.readString();
            draweeId= in.readString();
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
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // writeParcelable records the class name before the data, which is what lets
            // readParcelable in the constructor pick the right CREATOR.
            parcel.writeParcelable(bankDetails, i);
            parcel.writeString(accountNickName);
            parcel.writeString(currencyCode);
            parcel.writeString(displayAccountNumber);
            parcel.writeString(draweeId);
        }
    }

    /**
     * Holds the single bankName string found under the "bankDetails" key.
     */
    public static class Bankdetails implements Parcelable {
        @Expose
        @SerializedName("bankName")
        private String bankName;
        protected Bankdetails(Parcel in) {
            bankName= in.readString();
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(bankName);
        }
    }
}
