/*
 * Holds the parsed reply used to pay billers: the accounts a customer may pay from, the payees
 * with the IDs of the source accounts each accepts, drawee accounts with bank details, and a
 * nextStartIndex string. Gson fills it from JSON, and the Parcelable parts let it pass between
 * Android components. Each nested type writes its fields to a Parcel in one fixed order and reads
 * them back in the same order in its Parcel constructor, which its CREATOR calls. The outer object
 * parcels only the source accounts and the payee combinations.
 */
package com.renvetro.mobile.payment.pay.paybills.data.billPayee;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PayeeSourceAccountResponse extends AccountDetails2 implements Parcelable {

    /**
     * Drawee accounts from the reply; writeToParcel does not write them, so an instance rebuilt
     * from a Parcel has this as null.
     */
    @Expose
    @SerializedName("draweeSourceAccounts")
    private List<DraweeSourceAccounts> draweesourceaccounts;

    /**
     * Kept as the raw string from the reply; like the drawee list, it is not parceled and reads as
     * null after recreation from a Parcel.
     */
    @Expose
    @SerializedName("nextStartIndex")
    private String nextStartIndex;

    public String getNextStartIndex() {
        return nextStartIndex;
    }

    public List<DraweeSourceAccounts> getDraweeSourceAccounts() {
        return draweesourceaccounts;
    }

    /**
     * Each entry describes one payee and holds sourceAccountIds, whose elements use the same JSON
     * key, sourceAccountId, as the SourceAccounts entries.
     */
    @Expose
    @SerializedName("payeeSourceAccountCombinations")
    private List<PayeeSourceAccountCombinations> payeesourceaccountcombinations;

    public List<PayeeSourceAccountCombinations> getPayeeSourceAccountCombinations() {
        return payeesourceaccountcombinations;
    }

    @Expose
    @SerializedName("sourceAccounts")
    private List<SourceAccounts> sourceaccounts;

    public List<SourceAccounts> getSourceAccounts() {
        return sourceaccounts;
    }

    /**
     * One payee and its biller details, either filled by Gson from the reply or built through the
     * public no-argument constructor, which leaves every field null for the setters to fill.
     */
    public static class PayeeSourceAccountCombinations implements Parcelable {
        @Expose
        @SerializedName("payeeId")
        private String payeeid;

        @Expose
        @SerializedName("displayPayeeAccountNumber")
        private String displaypayeeaccountnumber;

        @Expose
        @SerializedName("payeeAccountCurrencyCode")
        private String payeeaccountcurrencycode;

        @Expose
        @SerializedName("payeeNickName")
        private String payeenickname;

        @Expose
        @SerializedName("payeeName")
        private String payeeName;
        @Expose
        @SerializedName("merchantNumber")
        private String merchantNumber;
        @Expose
        @SerializedName("remarks")
        private String remarks;
        /**
         * Unlike its neighbours it carries no Expose, so a Gson instance that excludes fields
         * without Expose leaves it null; setBillTypeCode can still set it, and it is parceled with
         * the rest.
         */
        @SerializedName("billTypeCode")
        private String billTypeCode;

        public String getBillTypeCode() {
            return billTypeCode;
        }

        public void setBillTypeCode(String billtypecode) {
            billTypeCode = billtypecode;
        }

        public void setPayeeName(String payeeName) {
            this.payeeName = payeeName;
        }

        public void setMerchantNumber(String merchantNumber) {
            this.merchantNumber = merchantNumber;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getMerchantNumber() {
            return merchantNumber;
        }

        public String getRemarks() {
            return remarks;
        }

        public PayeeSourceAccountCombinations(){
            super();
        }

        public String getMerchantSlaAllowableDays() {
            return merchantSlaAllowableDays;
        }

        public String getPayeeName() {
            return payeeName;
        }

        public void setPayeeAccountCurrencyCode(String payeeaccountcurrencycode) {
            this.payeeaccountcurrencycode = payeeaccountcurrencycode;
        }

        public void setPayeeId(String payeeid) {
            this.payeeid = payeeid;
        }

        public void setPayeeNickName(String payeenickname) {
            this.payeenickname = payeenickname;
        }

        public void setDisplayPayeeAccountNumber(String displaypayeeaccountnumber) {
            this.displaypayeeaccountnumber = displaypayeeaccountnumber;
        }

        /**
         * Declared as ArrayList to match what createTypedArrayList returns in the Parcel
         * constructor; null when the reply omits the key.
         */
        @Expose
        @SerializedName("sourceAccountIds")
        private ArrayList<SourceAccountIds> sourceaccountids;

        @Expose
        @SerializedName("merchantSlaAllowableDays")
        private String merchantSlaAllowableDays;
        @Expose
        @SerializedName("billerName")
        private String billerName;
        @Expose
        @SerializedName("billerId")
        private String billerId;

        public String getBillerName() {
            return billerName;
        }

        public String getBillerId() {
            return billerId;
        }

        public String getPayeeId() {
            return payeeid;
        }

        public String getDisplayPayeeAccountNumber() {
            return displaypayeeaccountnumber;
        }

        public String getPayeeAccountCurrencyCode() {
            return payeeaccountcurrencycode;
        }

        public String getPayeeNickName() {
            return payeenickname;
        }

        public ArrayList<SourceAccountIds> getSourceAccountIds() {
            return sourceaccountids;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes twelve values in a fixed order: the eight strings from payeeid to
            // billTypeCode, then the sourceAccountIds list, then the SLA days, biller name and
            // biller ID. The Parcel constructor must read them in exactly this order, since a
            // Parcel keeps no field names.
            dest.writeString(payeeid);
            dest.writeString(displaypayeeaccountnumber);
            dest.writeString(payeeaccountcurrencycode);
            dest.writeString(payeenickname);
            dest.writeString(payeeName);
            dest.writeString(merchantNumber);
            dest.writeString(remarks);
            dest.writeString(billTypeCode);
            // writeTypedList records a null list distinctly, so createTypedArrayList gives null
            // back rather than an empty list.
            dest.writeTypedList(sourceaccountids);
            dest.writeString(merchantSlaAllowableDays);
            dest.writeString(billerName);
            dest.writeString(billerId);
        }

        /**
         * Used by Parcel, and by createTypedArrayList in the outer Parcel constructor, to rebuild
         * combinations.
         */
        public static final Parcelable.Creator<PayeeSourceAccountCombinations> CREATOR
                = new Parcelable.Creator<PayeeSourceAccountCombinations>() {
            public PayeeSourceAccountCombinations createFromParcel(Parcel in) {
                return new PayeeSourceAccountCombinations(in);
            }
            public PayeeSourceAccountCombinations[] newArray(int size) {
                return new PayeeSourceAccountCombinations[size];
            }
        };

        /**
         * Mirrors writeToParcel step by step; adding, removing or reordering a read here without
         * the matching write would shift every later value into the wrong field.
         */
        protected PayeeSourceAccountCombinations(Parcel in) {
            payeeid = in.readString();
            displaypayeeaccountnumber = in.readString();
            payeeaccountcurrencycode = in.readString();
            payeenickname = in.readString();
            payeeName = in.readString();
            merchantNumber = in.readString();
            remarks = in.readString();
            billTypeCode = in.readString();
            sourceaccountids = in.createTypedArrayList(SourceAccountIds.CREATOR);
            merchantSlaAllowableDays = in.readString();
            billerName = in.readString();
            billerId = in.readString();
        }

    }

    /**
     * Wraps one source account ID so it can sit in a typed, parcelable list; its only constructor
     * takes a Parcel.
     */
    public static class SourceAccountIds implements Parcelable {
        @Expose
        @SerializedName("sourceAccountId")
        private String sourceaccountid;

        public SourceAccountIds(Parcel in){
            sourceaccountid = in.readString();
        }

        public String getSourceAccountId() {
            return sourceaccountid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sourceaccountid);
        }

        /**
         * Passed to createTypedArrayList in the PayeeSourceAccountCombinations Parcel constructor
         * to rebuild the ID list.
         */
        public static final Parcelable.Creator<SourceAccountIds> CREATOR = new Parcelable.Creator<SourceAccountIds>() {
            public SourceAccountIds createFromParcel(Parcel in) {
                return new SourceAccountIds(in);
            }

            public SourceAccountIds[] newArray(int size) {
                return new SourceAccountIds[size];
            }
        };
    }

    /**
     * A drawee account with its bank details, account nickname, currency and display number; its
     * Parcel order puts the bank details first and the drawee ID last.
     */
    public static class DraweeSourceAccounts implements Parcelable{

        @Expose
        @SerializedName("draweeId")
        private String draweeid;

        @Expose
        @SerializedName("bankDetails")
        private  Bankdetails bankdetails;
        @Expose
        @SerializedName("accountNickName")
        private  String accountnickname;

        @Expose
        @SerializedName("currencyCode")
        private String currencycode;

        @Expose
        @SerializedName("displayAccountNumber")
        private String displayaccountnumber;
        protected DraweeSourceAccounts(Parcel in) {
            // readParcelable needs a class loader that can find Bankdetails, and it returns null
            // when writeParcelable was given null, so a missing bankDetails object stays null.
            bankdetails = in.readParcelable(Bankdetails.class.getClassLoader());
            accountnickname = in.readString();
            currencycode = in.readString();
            displayaccountnumber = in.readString();
            draweeid = in.readString();
        }

        public Bankdetails getBankDetails() {
            return bankdetails;
        }


        public String getCurrencyCode() {
            return currencycode;
        }

        public String getDisplayAccountNumber() {
            return displayaccountnumber;
        }

        public String getAccountNickname() {
            return accountnickname;
        }

        public String getDraweeId() {
            return draweeid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable stores the class name before the content, which is how
            // readParcelable in the constructor finds Bankdetails.CREATOR.
            dest.writeParcelable(bankdetails, flags);
            dest.writeString(accountnickname);
            dest.writeString(currencycode);
            dest.writeString(displayaccountnumber);
            dest.writeString(draweeid);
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
    }

    /**
     * Bank details of a drawee account; only the bank name is kept and parceled.
     */
    public static class Bankdetails implements Parcelable {
        @Expose
        @SerializedName("bankName")
        private String bankname;

        protected Bankdetails(Parcel in) {
            bankname = in.readString();
        }

        public String getBankName(){
            return bankname;
        }

        /**
         * Looked up by readParcelable in the DraweeSourceAccounts Parcel constructor.
         */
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
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bankname);
        }
    }

    /**
     * One account the customer can pay from, with balance, credit, grouping, product and naming
     * fields.
     */
    public static class SourceAccounts implements Parcelable {
        @Expose
        @SerializedName("sourceAccountId")
        private String sourceaccountid;

        @Expose
        @SerializedName("productName")
        private String productname;
        @Expose
        @SerializedName("accountGroup")
        private String accountgroup;
         @Expose
        @SerializedName("displaySourceAccountNumber")
        private String displaysourceaccountnumber;
        /**
         * Balances and credit are primitive doubles, so a reply that omits them gives 0.0 rather
         * than null, and a zero balance cannot be told apart from a missing one.
         */
        @Expose
        @SerializedName("availableBalance")
        private double availablebalance;
        @Expose
        @SerializedName("sourceAccountCurrencyCode")
        private String sourceaccountcurrencycode;
        @Expose
        @SerializedName("availableCredit")
        private double availableCredit;

        @Expose
        @SerializedName("subAccountGroup")
        private String subAccountGroup;

        @Expose
        @SerializedName("accountType")
        private String accountType;

        @Expose
        @SerializedName("accountName")
        private String accountName;

        @Expose
        @SerializedName("balance")
        private double balance;

        @Expose
        @SerializedName("productType")
        private String productType;

        @Expose
        @SerializedName("nickname")
        private String nickname;

        /**
         * Has no Expose or SerializedName, unlike the fields above; setDisplayName is its only
         * setter, and it is parceled last, so a value set before the object is passed along
         * survives the trip.
         */
        private String displayName;

        /**
         * Order here, currency code first and the added fields last, must match writeToParcel
         * exactly.
         */
        protected SourceAccounts(Parcel in) {
            sourceaccountcurrencycode = in.readString();
            productname = in.readString();
            availablebalance = in.readDouble();
            displaysourceaccountnumber = in.readString();
            sourceaccountid = in.readString();
            accountgroup = in.readString();
            availableCredit = in.readDouble();
            subAccountGroup = in.readString();
            accountType = in.readString();
            accountName = in.readString();
            balance = in.readDouble();
            productType = in.readString();
            nickname = in.readString();
            displayName = in.readString();
        }

        public String getAccountType() {
            return accountType;
        }

        public String getAccountName() {
            return accountName;
        }

        public double getBalance() {
            return balance;
        }

        public String getProductType() {
            return productType;
        }

        public String getNickname() {
            return nickname;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getAccountGroup() {
            return accountgroup;
        }
        
        public double getAvailableCredit() {
            return availableCredit;
        }

        public double getAvailableBalance() {
            return availablebalance;
        }

        public String getDisplaySourceAccountNumber() {
            return displaysourceaccountnumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getProductName() {
            return productname;
        }

        /**
         * Lets callers replace the product name from the reply; writeToParcel then sends the new
         * value on.
         */
        public void setProductName(String productname) {

            this.productname = productname;
        }

        public String getSourceAccountCurrencyCode() {
            return sourceaccountcurrencycode;
        }

        public String getSourceAccountId() {
            return sourceaccountid;
        }

        public String getSubAccountGroup() {
            return subAccountGroup;
        }

        /**
         * Passed to createTypedArrayList by the outer Parcel constructor.
         */
        public static final Parcelable.Creator<SourceAccounts> CREATOR = new Parcelable.Creator<SourceAccounts>() {
            @Override
            public SourceAccounts createFromParcel(Parcel in) {
                return new SourceAccounts(in);
            }

            @Override
            public SourceAccounts[] newArray(int size) {
                return new SourceAccounts[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fourteen values, three of them doubles, written in the same order the Parcel
            // constructor reads them.
            dest.writeString(sourceaccountcurrencycode);
            dest.writeString(productname);
            dest.writeDouble(availablebalance);
            dest.writeString(displaysourceaccountnumber);
            dest.writeString(sourceaccountid);
            dest.writeString(accountgroup);
            dest.writeDouble(availableCredit);
            dest.writeString(subAccountGroup);
            dest.writeString(accountType);
            dest.writeString(accountName);
            dest.writeDouble(balance);
            dest.writeString(productType);
            dest.writeString(nickname);
            dest.writeString(displayName);
        }
    }

    /**
     * Zero, as none of the parceled values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these two lists are written, source accounts before combinations, and the Parcel
        // constructor reads them in that order; this method does not write the drawee list,
        // nextStartIndex or any AccountDetails2 fields.
        dest.writeTypedList(sourceaccounts);
        dest.writeTypedList(payeesourceaccountcombinations);
    }

    /**
     * Leaves every list null until Gson or a caller fills them; the Parcel constructor is the only
     * other way to build one.
     */
    public PayeeSourceAccountResponse() {}

    protected PayeeSourceAccountResponse(Parcel in) {
        // Each list comes back as a new ArrayList built with its element type's CREATOR, or as
        // null if a null list was written.
        sourceaccounts = in.createTypedArrayList(SourceAccounts.CREATOR);
        payeesourceaccountcombinations = in.createTypedArrayList(PayeeSourceAccountCombinations.CREATOR);
    }

    public static final Creator<PayeeSourceAccountResponse> CREATOR = new Creator<PayeeSourceAccountResponse>() {
        @Override
        public PayeeSourceAccountResponse createFromParcel(Parcel in) {
            return new PayeeSourceAccountResponse(in);
        }

        @Override
        public PayeeSourceAccountResponse[] newArray(int size) {
            return new PayeeSourceAccountResponse[size];
        }
    };

    @Override
    public String toString() {
        // Calls size() on both lists, so both must be non-null; for example, 3 source accounts and
        // 2 combinations give "Source Accounts :3 Payee Source Account Combinations :2".
        return "Source Accounts :"+sourceaccounts.size()+" Payee Source Account Combinations :"+
                payeesourceaccountcombinations.size();
    }




}
