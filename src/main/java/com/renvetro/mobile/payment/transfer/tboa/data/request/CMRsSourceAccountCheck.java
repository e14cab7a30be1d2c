/*
 * Models a parsed account-listing response for transfers: source accounts, destination-to-source
 * combinations, drawee source accounts, a total linked-currency list and linked variants of the
 * account and combination lists. Gson fills the fields from the JSON keys given in
 * @SerializedName, and Parcelable lets the whole tree be passed between Android components.
 * Parceling is positional, so each class's Parcel constructor must read values in exactly the
 * order its writeToParcel writes them. Outer lists hand each element to that item class's CREATOR
 * and writeToParcel. Some JSON fields are never written to a Parcel and come back null or false
 * after a round trip.
 */
package com.renvetro.mobile.payment.transfer.tboa.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardSourceAccountResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Declares only a Parcel-reading constructor, which CREATOR uses to rebuild an instance.
 */
public class CMRsSourceAccountCheck extends BaseResponse implements Parcelable {

    /**
     * Destination entries, each with its own sourceAccountIds list; declared first but parceled
     * second, after sourceAccounts.
     */
    @Expose
    @SerializedName("destinationSourceAcctCombinations")
    private List<DestinationSourceAcctCombinationsItem> destinationSourceAcctCombinations;

    /**
     * Parceled third; items lose displayName and bankDetails in a Parcel round trip because
     * DraweeSourceAccounts does not write them.
     */
    @Expose
    @SerializedName("draweeSourceAccounts")
    private List<DraweeSourceAccounts> draweeSourceAccounts;

    /**
     * Parceled first, so the constructor's first createTypedArrayList call must stay the one for
     * this list.
     */
    @Expose
    @SerializedName("sourceAccounts")
    private List<SourceAccountsItem> sourceAccounts;

    @SerializedName("totallinkedCurrencyList")
    private List<LinkedCurrency> totalLinkedCurrencyList;

    /**
     * Reuses SourceAccountsItem, so a layout change in that class affects both this list and
     * sourceAccounts; parceled fifth.
     */
    @SerializedName("linkedSourceAccounts")
    private List<SourceAccountsItem> linkedSourceAccounts;

    /**
     * Linked counterpart of destinationSourceAcctCombinations, parceled last.
     */
    @SerializedName("linkedDestinationSourceAccountCombinations")
    private List<DestinationSourceAcctCombinationsItem> linkedDestinationSourceAccountCombinations;

    /**
     * A list written as null comes back null here, not empty, so the getters can return null after
     * unparceling as well as when the JSON omits a key.
     */
    protected CMRsSourceAccountCheck(Parcel in) {
        // Read in the same order as writeToParcel writes
        sourceAccounts = in.createTypedArrayList(SourceAccountsItem.CREATOR);
        destinationSourceAcctCombinations = in.createTypedArrayList(DestinationSourceAcctCombinationsItem.CREATOR);
        draweeSourceAccounts = in.createTypedArrayList(DraweeSourceAccounts.CREATOR);
        totalLinkedCurrencyList = in.createTypedArrayList(LinkedCurrency.CREATOR);
        linkedSourceAccounts = in.createTypedArrayList(SourceAccountsItem.CREATOR);
        linkedDestinationSourceAccountCombinations = in.createTypedArrayList(DestinationSourceAcctCombinationsItem.CREATOR);
    }

    /**
     * Android looks up this static field by name to rebuild parceled instances; newArray supplies
     * arrays of the requested size for typed array reads.
     */
    public static final Creator<CMRsSourceAccountCheck> CREATOR = new Creator<CMRsSourceAccountCheck>() {
        @Override
        public CMRsSourceAccountCheck createFromParcel(Parcel in) {
            return new CMRsSourceAccountCheck(in);
        }

        @Override
        public CMRsSourceAccountCheck[] newArray(int size) {
            return new CMRsSourceAccountCheck[size];
        }
    };

    /**
     * Like the other list getters, returns the stored list itself rather than a copy, so changes
     * made by the caller alter this response.
     */
    public List<LinkedCurrency> getTotalLinkedCurrencyList() {
        return totalLinkedCurrencyList;
    }

    public List<SourceAccountsItem> getLinkedSourceAccounts() {
        return linkedSourceAccounts;
    }

    public List<DestinationSourceAcctCombinationsItem> getLinkedDestinationSourceAccountCombinations() {
        return linkedDestinationSourceAccountCombinations;
    }

    @Override
    public int describeContents() {
        // Zero means the parceled data holds no file descriptors; every class in this file returns
        // the same.
        return 0;
    }


    /**
     * Each writeTypedList stores a count (-1 for a null list) and then every element through its
     * own writeToParcel; a two-item sourceAccounts list writes 2, then each item's 18 values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(sourceAccounts);
        dest.writeTypedList(destinationSourceAcctCombinations);
        dest.writeTypedList(draweeSourceAccounts);
        dest.writeTypedList(totalLinkedCurrencyList);
        dest.writeTypedList(linkedSourceAccounts);
        dest.writeTypedList(linkedDestinationSourceAccountCombinations);
    }

    public List<SourceAccountsItem> getSourceAccounts() {
        return sourceAccounts;
    }

    /**
     * Drawee source account from JSON; only the four string fields nickname, currency code,
     * display number and drawee id survive parceling.
     */
    public static class DraweeSourceAccounts implements Parcelable {

        @SerializedName("displayName")
        @Expose
        private String displayName;

        /**
         * displayName has no getter in this class and is not parceled, so a value set here is lost
         * in a Parcel round trip.
         */
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }



        @Expose
        @SerializedName("bankDetails")
        private CardSourceAccountResponse.BankDetails2 bankDetails;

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

        /**
         * Reads four strings in writeToParcel order; displayName and bankDetails stay null on a
         * copy built here.
         */
        protected DraweeSourceAccounts(Parcel in) {
            accountNickName = in.readString();
            currencyCode = in.readString();
            displayAccountNumber = in.readString();
            draweeId = in.readString();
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

        public String getAccountNickName() {
            return accountNickName;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getDisplayAccountNumber() {
            return displayAccountNumber;
        }

        public String getDraweeId() {
            return draweeId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * accountNickName is parceled, so a nickname set here survives a round trip.
         */
        public void setAccountNickName(String accountNickName) {
            this.accountNickName = accountNickName;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(accountNickName);
            dest.writeString(currencyCode);
            dest.writeString(displayAccountNumber);
            dest.writeString(draweeId);
        }
    }

    /**
     * Wraps one drawee id so combinations can list drawee ids as JSON objects; parcels that single
     * string.
     */
    public static class DraweeSourceAccountIds implements Parcelable {
        @Expose
        @SerializedName("draweeId")
        private String draweeId;

        protected DraweeSourceAccountIds(Parcel in) {
            draweeId = in.readString();
        }

        public static final Creator<DraweeSourceAccountIds> CREATOR = new Creator<DraweeSourceAccountIds>() {
            @Override
            public DraweeSourceAccountIds createFromParcel(Parcel in) {
                return new DraweeSourceAccountIds(in);
            }

            @Override
            public DraweeSourceAccountIds[] newArray(int size) {
                return new DraweeSourceAccountIds[size];
            }
        };

        public String getDraweeId() {
            return draweeId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(draweeId);
        }
    }

    public List<DestinationSourceAcctCombinationsItem> getDestinationSourceAcctCombinations() {
        return destinationSourceAcctCombinations;
    }

    public List<DraweeSourceAccounts> getDraweeSourceAccounts() {
        return draweeSourceAccounts;
    }

    /**
     * One source account; all eighteen fields are parceled, fifteen as strings and three as
     * doubles (availableBalance, availableCredit, currentBalance).
     */
    public static class SourceAccountsItem implements Parcelable {

        @SerializedName("accountType")
        @Expose
        private String accountType;

        /**
         * A primitive double, so a balance missing from the JSON reads as 0.0 and cannot be told
         * apart from a real zero.
         */
        @SerializedName("currentBalance")
        @Expose
        private double currentBalance;

        public String getAccountType() {
            return accountType;
        }

        public double getCurrentBalance() {
            return currentBalance;
        }

        @SerializedName("linkedDisplayName")
        @Expose
        private String linkedDisplayName;

        public String getLinkedDisplayName() {
            return linkedDisplayName;
        }

        @SerializedName("linkedCurrency")
        @Expose
        private String linkedCurrency;

        public String getLinkedCurrency() {
            return linkedCurrency;
        }

        @SerializedName("accountStatus")
        @Expose
        private String accountStatus;

        public String getAccountStatus() {
            return accountStatus;
        }


        @SerializedName("sourceAccountId")
        private String sourceAccountId;

        @SerializedName("sourceAccountCurrencyCode")
        private String sourceAccountCurrencyCode;

        @SerializedName("accountGroup")
        private String accountGroup;

        @SerializedName("displaySourceAccountNumber")
        private String displaySourceAccountNumber;

        @SerializedName("productName")
        private String productName;

        @SerializedName("availableBalance")
        private double availableBalance;

        @SerializedName("availableCredit")
        private double availableCredit;

        @SerializedName("currencyCode")
        private String currencyCode;

        @SerializedName("linkedSourceAccountId")
        private String linkedSourceAccountId;

        @SerializedName("linkedDisplaySourceAccountNumber")
        private String linkedDisplaySourceAccountNumber;

        @SerializedName("accountNickName")
        private String accountNickName;

        @SerializedName("bankName")
        private String bankName;

        @SerializedName("subAccountGroup")
        private String subAccountGroup;

        /**
         * Reads 18 values in writeToParcel order, with the doubles at positions 6, 7 and 15;
         * reading a string where a double was written shifts every later field, so a new field
         * must go into the same slot in both methods.
         */
        protected SourceAccountsItem(Parcel in) {
            sourceAccountId = in.readString();
            sourceAccountCurrencyCode = in.readString();
            accountGroup = in.readString();
            displaySourceAccountNumber = in.readString();
            productName = in.readString();
            availableBalance = in.readDouble();
            availableCredit = in.readDouble();
            currencyCode = in.readString();
            linkedSourceAccountId = in.readString();
            linkedDisplaySourceAccountNumber = in.readString();
            accountNickName = in.readString();
            bankName = in.readString();
            subAccountGroup = in.readString();
            accountType = in.readString();
            currentBalance = in.readDouble();
            linkedDisplayName = in.readString();
            linkedCurrency = in.readString();
            accountStatus = in.readString();
        }

        public static final Creator<SourceAccountsItem> CREATOR = new Creator<SourceAccountsItem>() {
            @Override
            public SourceAccountsItem createFromParcel(Parcel in) {
                return new SourceAccountsItem(in);
            }

            @Override
            public SourceAccountsItem[] newArray(int size) {
                return new SourceAccountsItem[size];
            }
        };

        public String getAccountGroup() {
            return accountGroup;
        }

        public String getAccountNickName() {
            return accountNickName;
        }

        public double getAvailableBalance() {
            return availableBalance;
        }

        public double getAvailableCredit() {
            return availableCredit;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getDisplaySourceAccountNumber() {
            return displaySourceAccountNumber;
        }

        public String getLinkedDisplaySourceAccountNumber() {
            return linkedDisplaySourceAccountNumber;
        }

        public String getLinkedSourceAccountId() {
            return linkedSourceAccountId;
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

        /**
         * The only setter in this class; productName is parceled, so the new name survives a round
         * trip.
         */
        public void setProductName(String productName) {
            this.productName = productName;
        }

        /**
         * Mirror of the Parcel constructor; the two sequences of 18 calls must stay in step.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sourceAccountId);
            dest.writeString(sourceAccountCurrencyCode);
            dest.writeString(accountGroup);
            dest.writeString(displaySourceAccountNumber);
            dest.writeString(productName);
            dest.writeDouble(availableBalance);
            dest.writeDouble(availableCredit);
            dest.writeString(currencyCode);
            dest.writeString(linkedSourceAccountId);
            dest.writeString(linkedDisplaySourceAccountNumber);
            dest.writeString(accountNickName);
            dest.writeString(bankName);
            dest.writeString(subAccountGroup);
            dest.writeString(accountType);
            dest.writeDouble(currentBalance);
            dest.writeString(linkedDisplayName);
            dest.writeString(linkedCurrency);
            dest.writeString(accountStatus);
        }
    }

    /**
     * One destination account with related source account ids, linked currencies, drawee ids and
     * payment figures such as next payment amount, minimum due and outstanding balance.
     * accountDisplayName, accountType, cardType and productType are not parceled and come back
     * null after a round trip.
     */
    public static class DestinationSourceAcctCombinationsItem implements Parcelable {

        @SerializedName("accountDisplayName")
        @Expose
        private String accountDisplayName;

        /**
         * accountDisplayName has no getter here and is not parceled, so this value is lost when
         * the item goes through a Parcel.
         */
        public void setAccountDisplayName(String accountDisplayName) {
            this.accountDisplayName = accountDisplayName;
        }


        @SerializedName("routingNumber")
        @Expose
        private String routingNumber;

        public String getRoutingNumber() {
            return routingNumber;
        }

        @SerializedName("classificationType")
        @Expose
        private String classificationType;

        public String getClassificationType() {
            return classificationType;
        }

        @SerializedName("subType")
        @Expose
        private String subType;

        public String getSubType() {
            return subType;
        }

        /**
         * Kept as a string from the JSON, unlike the double balance fields further down, so
         * numeric use needs parsing.
         */
        @SerializedName("externalTransferLimit")
        @Expose
        private String externalTransferLimit;

        public String getExternalTransferLimit() {
            return externalTransferLimit;
        }

        @SerializedName("combDestAccountId")
        @Expose
        private String combDestAccountId;

        public String getCombDestAccountId() {
            return combDestAccountId;
        }

        /**
         * A string held separately from the double availableBalance; the two are parsed and
         * parceled independently.
         */
        @SerializedName("combDestAvailableBalance")
        @Expose
        private String combDestAvailableBalance;

        public String getCombDestAvailableBalance() {
            return combDestAvailableBalance;
        }

        @SerializedName("combDestMaskedAccountId")
        @Expose
        private String combDestMaskedAccountId;

        public String getCombDestMaskedAccountId() {
            return combDestMaskedAccountId;
        }

        @SerializedName("combDestRoutingNumber")
        @Expose
        private String combDestRoutingNumber;

        public String getCombDestRoutingNumber() {
            return combDestRoutingNumber;
        }

        @SerializedName("combLinkSourceId")
        @Expose
        private String combLinkSourceId;

        public String getCombLinkSourceId() {
            return combLinkSourceId;
        }

        /**
         * selectedCurrency and currencySelected have setters but no getters in this class; both
         * are parceled, the flag as one byte.
         */
        @SerializedName("selectedCurrency")
        @Expose
        private String selectedCurrency;

        public void setSelectedCurrency(String selectedCurrency) {
            this.selectedCurrency = selectedCurrency;
        }

        @SerializedName("currencySelected")
        @Expose
        private boolean currencySelected;

        public void setCurrencySelected(boolean currencySelected) {
            this.currencySelected = currencySelected;
        }


        /**
         * The JSON key is "draweeAccountIds", not the field name; this list is parceled last.
         */
        @Expose
        @SerializedName("draweeAccountIds")
        private List<DraweeSourceAccountIds> draweeSourceAccountIds;

        @SerializedName("displayDestinationAccountNumber")
        private String displayDestinationAccountNumber;

        @SerializedName("destinationAccountCurrencyCode")
        private String destinationAccountCurrencyCode;

        @SerializedName("destinationAccountId")
        private String destinationAccountId;

        @SerializedName("productName")
        private String productName;

        @SerializedName("currentBalance")
        private double currentBalance;

        @SerializedName("availableBalance")
        private double availableBalance;

        @SerializedName("linkedCurrencyList")
        private List<LinkedCurrency> linkedCurrencyList;

        /**
         * Read through isFromNewCallDeposit() and written by setFromNewCallDeposit(); the JSON key
         * keeps the "is" prefix and must match it exactly.
         */
        @SerializedName("isFromNewCallDeposit")
        private boolean isFromNewCallDeposit;

        @SerializedName("bankName")
        private String bankName;

        @SerializedName("currencyCode")
        private String currencyCode;

        @SerializedName("accountNickName")
        private String accountNickName;

        @SerializedName("linkageType")
        private String linkageType;

        @SerializedName("paymentMethod")
        private String paymentMethod;

        @SerializedName("linkedSourceAccountId")
        private String linkedSourceAccountId;

        @SerializedName("linkedDestinationAccountId")
        private String linkedDestinationAccountId;

        @SerializedName("linkedDisplayDestinationAccountNumber")
        private String linkedDisplayDestinationAccountNumber;

        @SerializedName("accountGroup")
        private String accountGroup;

        /**
         * These four payment figures are primitive doubles, so missing JSON values become 0.0;
         * they are parceled together, right after accountGroup.
         */
        @SerializedName("nextPaymentAmount")
        private double nextPaymentAmount;

        @SerializedName("minimumDueAmount")
        private double minimumDueAmount;

        @SerializedName("outstandingBalance")
        private double outstandingBalance;

        @SerializedName("lastStatementBalance")
        private double lastStatementBalance;

        /**
         * Kept as the raw JSON string; nothing in this class parses it as a date.
         */
        @SerializedName("paymentDueDate")
        private String paymentDueDate;

        @SerializedName("greaterBayAreaAccountFlag")
        private boolean greaterBayAreaAccountFlag;

        /**
         * Each element wraps one source account id and is parceled through
         * SourceAccountIdsItem.CREATOR.
         */
        @SerializedName("sourceAccountIds")
        private List<SourceAccountIdsItem> sourceAccountIds;

        public boolean isFromNewCallDeposit() {
            return isFromNewCallDeposit;
        }

        /**
         * Values are read in a fixed order: strings, doubles, typed lists and booleans stored as
         * bytes. The sequence must stay identical to writeToParcel.
         */
        protected DestinationSourceAcctCombinationsItem(Parcel in) {
            // 36 values are read in all: 24 strings, 6 doubles, 3 typed lists and 3 boolean bytes.
            displayDestinationAccountNumber = in.readString();
            destinationAccountCurrencyCode = in.readString();
            destinationAccountId = in.readString();
            productName = in.readString();
            currentBalance = in.readDouble();
            availableBalance = in.readDouble();
            linkedCurrencyList = in.createTypedArrayList(LinkedCurrency.CREATOR);
            // Written as 1 for true and 0 for false and read back with != 0, so true goes out as 1
            // and comes back true; this byte must stay between linkedCurrencyList and bankName.
            isFromNewCallDeposit = in.readByte() != 0;
            bankName = in.readString();
            currencyCode = in.readString();
            accountNickName = in.readString();
            linkageType = in.readString();
            paymentMethod = in.readString();
            linkedSourceAccountId = in.readString();
            linkedDestinationAccountId = in.readString();
            linkedDisplayDestinationAccountNumber = in.readString();
            accountGroup = in.readString();
            nextPaymentAmount = in.readDouble();
            minimumDueAmount = in.readDouble();
            outstandingBalance = in.readDouble();
            lastStatementBalance = in.readDouble();
            paymentDueDate = in.readString();
            greaterBayAreaAccountFlag = in.readByte() != 0;
            // Nested lists are read through each item type's CREATOR; a list written as null
            // (count -1) comes back null.
            sourceAccountIds = in.createTypedArrayList(SourceAccountIdsItem.CREATOR);
            routingNumber = in.readString();
            classificationType = in.readString();
            subType = in.readString();
            externalTransferLimit = in.readString();
            combDestAccountId = in.readString();
            combDestAvailableBalance = in.readString();
            combDestMaskedAccountId = in.readString();
            combDestRoutingNumber = in.readString();
            combLinkSourceId = in.readString();
            selectedCurrency = in.readString();
            currencySelected = in.readByte() != 0;
            draweeSourceAccountIds = in.createTypedArrayList(DraweeSourceAccountIds.CREATOR);
        }

        public static final Creator<DestinationSourceAcctCombinationsItem> CREATOR = new Creator<DestinationSourceAcctCombinationsItem>() {
            @Override
            public DestinationSourceAcctCombinationsItem createFromParcel(Parcel in) {
                return new DestinationSourceAcctCombinationsItem(in);
            }

            @Override
            public DestinationSourceAcctCombinationsItem[] newArray(int size) {
                return new DestinationSourceAcctCombinationsItem[size];
            }
        };

        public String getAccountGroup() {
            return accountGroup;
        }

        public double getOutstandingBalance() {
            return outstandingBalance;
        }

        public String getAccountNickName() {
            return accountNickName;
        }

        public double getAvailableBalance() {
            return availableBalance;
        }

        public String getBankName() {
            return bankName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getCurrencyCode() {
            return currencyCode;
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

        public List<DraweeSourceAccountIds> getDraweeSourceAccountIds() {
            return draweeSourceAccountIds;
        }

        /**
         * Returns minimumDueAmount, the value from the JSON key "minimumDueAmount".
         */
        public double getMinimumBalance() {
            return minimumDueAmount;
        }

        public double getLastStatementBalance() {
            return lastStatementBalance;
        }

        public String getLinkageType() {
            return linkageType;
        }

        public List<LinkedCurrency> getLinkedCurrencyList() {
            return linkedCurrencyList;
        }

        public String getLinkedDestinationAccountId() {
            return linkedDestinationAccountId;
        }

        public String getLinkedDisplayDestinationAccountNumber() {
            return linkedDisplayDestinationAccountNumber;
        }

        public String getLinkedSourceAccountId() {
            return linkedSourceAccountId;
        }

        public double getNextPaymentAmount() {
            return nextPaymentAmount;
        }

        public String getPaymentDueDate() {
            return paymentDueDate;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public String getProductName() {
            return productName;
        }


        public List<SourceAccountIdsItem> getSourceAccountIds() {
            return sourceAccountIds;
        }

        public boolean isGreaterBayAreaAccountFlag() {
            return greaterBayAreaAccountFlag;
        }

        /**
         * Writes the same 36 values in the constructor's order, with each boolean sent as byte 1
         * or 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(displayDestinationAccountNumber);
            dest.writeString(destinationAccountCurrencyCode);
            dest.writeString(destinationAccountId);
            dest.writeString(productName);
            dest.writeDouble(currentBalance);
            dest.writeDouble(availableBalance);
            dest.writeTypedList(linkedCurrencyList);
            dest.writeByte((byte) (isFromNewCallDeposit ? 1 : 0));
            dest.writeString(bankName);
            dest.writeString(currencyCode);
            dest.writeString(accountNickName);
            dest.writeString(linkageType);
            dest.writeString(paymentMethod);
            dest.writeString(linkedSourceAccountId);
            dest.writeString(linkedDestinationAccountId);
            dest.writeString(linkedDisplayDestinationAccountNumber);
            dest.writeString(accountGroup);
            dest.writeDouble(nextPaymentAmount);
            dest.writeDouble(minimumDueAmount);
            dest.writeDouble(outstandingBalance);
            dest.writeDouble(lastStatementBalance);
            dest.writeString(paymentDueDate);
            dest.writeByte((byte) (greaterBayAreaAccountFlag ? 1 : 0));
            dest.writeTypedList(sourceAccountIds);
            dest.writeString(routingNumber);
            dest.writeString(classificationType);
            dest.writeString(subType);
            dest.writeString(externalTransferLimit);
            dest.writeString(combDestAccountId);
            dest.writeString(combDestAvailableBalance);
            dest.writeString(combDestMaskedAccountId);
            dest.writeString(combDestRoutingNumber);
            dest.writeString(combLinkSourceId);
            dest.writeString(selectedCurrency);
            dest.writeByte((byte) (currencySelected ? 1 : 0));
            dest.writeTypedList(draweeSourceAccountIds);
        }

        /**
         * These setters change parceled fields, so their values survive a round trip, except
         * setAccountType, whose field is not parceled.
         */
        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setAccountGroup(String accountGroup) {
            this.accountGroup = accountGroup;
        }

        public void setDestinationAccountCurrencyCode(String destinationAccountCurrencyCode) {
            this.destinationAccountCurrencyCode = destinationAccountCurrencyCode;
        }

        public void setFromNewCallDeposit(boolean fromNewCallDeposit) {
            isFromNewCallDeposit = fromNewCallDeposit;
        }

        /**
         * These three fields have no annotations and are not parceled; Gson maps them by field
         * name unless set to skip un-exposed fields, and after a Parcel round trip they are null.
         */
        private String accountType;
        private String cardType;
        private String productType;

        public double getCurrentBalance() {
            return currentBalance;
        }

        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        /**
         * cardType and productType have getters but no setters, so outside JSON parsing they
         * remain null.
         */
        public String getCardType() {
            return cardType;
        }

        public String getProductType() {
            return productType;
        }
    }

    /**
     * Wraps one currency code so currency lists arrive as JSON objects with a "currencyCode" key;
     * parcels that single string.
     */
    public static class LinkedCurrency implements Parcelable {

        @SerializedName("currencyCode")
        private String currencyCode;

        protected LinkedCurrency(Parcel in) {
            currencyCode = in.readString();
        }

        public static final Creator<LinkedCurrency> CREATOR = new Creator<LinkedCurrency>() {
            @Override
            public LinkedCurrency createFromParcel(Parcel in) {
                return new LinkedCurrency(in);
            }

            @Override
            public LinkedCurrency[] newArray(int size) {
                return new LinkedCurrency[size];
            }
        };

        public String getCurrencyCode() {
            return currencyCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(currencyCode);
        }
    }

    /**
     * Wraps one source account id, parceled as a single string.
     */
    public static class SourceAccountIdsItem implements Parcelable {
        @SerializedName("sourceAccountId")
        private String sourceAccountId;

        /**
         * The only public constructor among these nested types, so an item can be built from an id
         * without JSON or a Parcel.
         */
        public SourceAccountIdsItem(String accountId) {
            sourceAccountId = accountId;
        }

        protected SourceAccountIdsItem(Parcel in) {
            sourceAccountId = in.readString();
        }

        public static final Creator<SourceAccountIdsItem> CREATOR = new Creator<SourceAccountIdsItem>() {
            @Override
            public SourceAccountIdsItem createFromParcel(Parcel in) {
                return new SourceAccountIdsItem(in);
            }

            @Override
            public SourceAccountIdsItem[] newArray(int size) {
                return new SourceAccountIdsItem[size];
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
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sourceAccountId);
        }
    }

    /**
     * Holds one bank name, parceled as a single string; this class declares no getter for it.
     */
    public static class Bankdetails implements Parcelable {

        @Expose
        @SerializedName("bankName")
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bankName);
        }
    }
}
