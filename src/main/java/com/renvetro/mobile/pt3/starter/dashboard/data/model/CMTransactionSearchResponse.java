/*
 * Holds a Gson-mapped transaction search reply: three lists of rows and a next-start-index string,
 * plus the nested row types those lists contain. Gson fills each field from the JSON key named in
 * its @SerializedName. A key missing from the reply leaves its list or string null, and each
 * getter hands that null straight to the caller. Transaction rows implement Parcelable:
 * writeToParcel emits 28 strings and the Parcel constructor reads them back in exactly the same
 * sequence. InvestmentTransaction and TransactionDocumentList are not Parcelable and carry no
 * logic beyond their accessors.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.ralvirio.mobile.domain_common.common.model.AdditionalInformations;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level reply object. Gson also maps fields declared in superclasses, so whatever
 * AccountDetails2 declares is filled from the same JSON object as the four fields below.
 */
public class CMTransactionSearchResponse extends AccountDetails2 {
    @SerializedName("investmentTransaction")
    @Expose
    private List<InvestmentTransaction> investmentTransaction = null;
    /**
     * The JSON key is plural ("transactions") while the field and its accessors are singular, so a
     * search of the JSON for "transaction" alone will not locate this list.
     */
    @SerializedName("transactions")
    @Expose
    private List<Transaction> transaction = null;
    /**
     * Uses the same element type as the list above but is read from its own key, so a reply may
     * fill either list, both or neither. Each one is null independently when its key is absent.
     */
    @SerializedName("transactionHistory")
    @Expose
    private List<Transaction> transactionHistory = null;
    /**
     * Kept as the raw JSON text, not a number. A caller that needs arithmetic must parse it and
     * must handle null when the key is missing.
     */
    @SerializedName("nextStartIndex")
    @Expose
    private String nextStartIndex;

    /**
     * Returns the stored reference itself, not a copy. Entries a caller adds or removes change
     * this response, and the result may be null.
     */
    public List<InvestmentTransaction> getInvestmentTransaction() {
        return investmentTransaction;
    }

    /**
     * Stores the given reference as is. Passing null puts the object back into the state of a
     * reply that lacked the key.
     */
    public void setInvestmentTransaction(List<InvestmentTransaction> investmentTransaction) {
        this.investmentTransaction = investmentTransaction;
    }

    /**
     * @return The transaction
     */
    public List<Transaction> getTransaction() {
        // Returns the list read from the "transactions" key, or null when the reply did not
        // contain it.
        return transaction;
    }

    /**
     * @param transaction The transaction
     */
    public void setTransaction(List<Transaction> transaction) {
        this.transaction = transaction;
    }

    /**
     * @return The transactionHistory
     */
    public List<Transaction> getTransactionHistory() {
        // Returns the list read from the "transactionHistory" key. This is a different list object
        // from getTransaction even though both hold Transaction rows.
        return transactionHistory;
    }

    /**
     * @param transactionHistory The transactionHistory
     */
    public void setTransactionHistory(List<Transaction> transactionHistory) {
        this.transactionHistory = transactionHistory;
    }

    /**
     * No format check happens here, so the value may be null, empty or any text the server sent.
     */
    public String getNextStartIndex() {
        return nextStartIndex;
    }

    public void setNextStartIndex(String nexStartIndex) {
        this.nextStartIndex = nexStartIndex;
    }

    /**
     * One transaction row, usable both as a Gson target and as a Parcelable. It has 30 data
     * fields: 28 strings travel through a Parcel, while the two lists are neither written nor
     * read. A copy rebuilt from a parcel therefore has additionalInformations and
     * transactionDocumentList null.
     */
    public static class Transaction implements Parcelable {

        /**
         * Every scalar field in this class is a String, including amounts, rates, dates, flags and
         * codes. Values keep the exact text from the JSON, and the class does no parsing or
         * validation.
         */
        @SerializedName("transactionType")
        @Expose
        private String transactionType;
        @SerializedName("transactionReferenceId")
        @Expose
        private String transactionReferenceId;
        /**
         * Only a getter exists for this private field, so within this class it is set only by Gson
         * or by the Parcel constructor.
         */
        @SerializedName("transactionAcquirerReferenceNumber")
        @Expose
        private String transactionAcquirerReferenceNumber;
        /**
         * Kept as text, so sign, decimals and grouping stay as sent. Comparing or summing amounts
         * requires parsing them first.
         */
        @SerializedName("transactionAmount")
        @Expose
        private String transactionAmount;
        @SerializedName("displayAccountNumber")
        @Expose
        private String displayAccountNumber;
        /**
         * Stored independently of foreignCurrencyCode and foreignExchangeRate. Any of the three
         * can be null while the others are present, since nothing here ties them together.
         */
        @SerializedName("foreignTransactionAmount")
        @Expose
        private String foreignTransactionAmount;
        @SerializedName("currencyCode")
        @Expose
        private String currencyCode;
        @SerializedName("transactionCode")
        @Expose
        private String transactionCode;
        @SerializedName("transactionPostingDate")
        @Expose
        private String transactionPostingDate;
        @SerializedName("foreignExchangeRate")
        @Expose
        private String foreignExchangeRate;
        @SerializedName("transactionDescription")
        @Expose
        private String transactionDescription;
        @SerializedName("transactionDate")
        @Expose
        private String transactionDate;
        @SerializedName("runningBalance")
        @Expose
        private String runningBalance;
        @SerializedName("statementDate")
        @Expose
        private String statementDate;
        /**
         * Despite the flag-style name, the value is a String. A check on it has to compare text
         * rather than test a boolean.
         */
        @SerializedName("transactionDetailViewFlag")
        @Expose
        private String transactionDetailViewFlag;
        @SerializedName("checkSerialNumber")
        @Expose
        private String checkSerialNumber;
        @SerializedName("foreignCurrencyCode")
        @Expose
        private String foreignCurrencyCode;
        @SerializedName("transactionStatus")
        @Expose
        private String transactionStatus;
        @SerializedName("merchantName")
        @Expose
        private String merchantName;
        /**
         * Also text rather than a boolean. Its getter and setter pass the raw string through
         * unchanged.
         */
        @SerializedName("eligibleForEqualPaymentPlan")
        @Expose
        private String eligibleForEqualPaymentPlan;
        @SerializedName("transactionAuthorizationCode")
        @Expose
        private String transactionAuthorizationCode;
        /**
         * This field is public and also has a getter and setter, so it can be changed either
         * directly or through the accessors; both reach the same storage.
         */
        @SerializedName("beneficiaryName")
        @Expose
        public String beneficiaryName;
        @SerializedName("beneficiaryBankName")
        @Expose
        public String beneficiaryBankName;
        /**
         * Separate from transactionReferenceId above. Each has its own JSON key and its own
         * position in the parcel, and the two are never copied into one another here.
         */
        @SerializedName("transactionReferenceNo")
        @Expose
        public String transactionReferenceNo;
        @SerializedName("additionalInformations")
        public List<AdditionalInformations> additionalInformations;
        @SerializedName("transactionDocumentList")
        public List<TransactionDocumentList> transactionDocumentList;
        /**
         * Uses a different key from currencyCode. The two are stored and parcelled separately, and
         * nothing in this class reconciles them.
         */
        @SerializedName("transactionCurrencyCode")
        @Expose
        public String transactionCurrencyCode;
        @SerializedName("remitterName")
        @Expose
        public String remitterName;
        @SerializedName("reversalRequestId")
        @Expose
        private String reversalRequestId;
        /**
         * The last field in the parcel order. A new parcelled field has to be added at the same
         * relative position in both writeToParcel and the Parcel constructor.
         */
        @SerializedName("internationalTransactionReferenceNo")
        @Expose
        public String internationalTransactionReferenceNo;

        /**
         * Rebuilds a row by reading strings in exactly the order writeToParcel wrote them.
         * readString gives back null where null was written, so missing values survive the round
         * trip. All 28 values share the String type, so reading out of order would not fail; it
         * would silently shift each value into the wrong field. The two list fields are left at
         * their default of null.
         */
        protected Transaction(Parcel in) {
            transactionType = in.readString();
            transactionReferenceId = in.readString();
            transactionAcquirerReferenceNumber = in.readString();
            transactionAmount = in.readString();
            displayAccountNumber = in.readString();
            foreignTransactionAmount = in.readString();
            currencyCode = in.readString();
            transactionCode = in.readString();
            transactionPostingDate = in.readString();
            foreignExchangeRate = in.readString();
            transactionDescription = in.readString();
            transactionDate = in.readString();
            runningBalance = in.readString();
            statementDate = in.readString();
            transactionDetailViewFlag = in.readString();
            checkSerialNumber = in.readString();
            foreignCurrencyCode = in.readString();
            transactionStatus = in.readString();
            merchantName = in.readString();
            eligibleForEqualPaymentPlan = in.readString();
            transactionAuthorizationCode = in.readString();
            // The public fields are read in the same place they are written, directly after
            // transactionAuthorizationCode.
            beneficiaryName = in.readString();
            beneficiaryBankName = in.readString();
            transactionReferenceNo = in.readString();
            transactionCurrencyCode = in.readString();
            remitterName = in.readString();
            reversalRequestId = in.readString();
            internationalTransactionReferenceNo = in.readString();
        }

        /**
         * Android's Parcelable contract requires this static field; it is used to rebuild single
         * rows and arrays of rows.
         */
        public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
            @Override
            public Transaction createFromParcel(Parcel in) {
                // Delegates to the protected constructor, the only constructor this class
                // declares. Code outside this package and its subclasses therefore cannot call new
                // Transaction().
                return new Transaction(in);
            }

            @Override
            public Transaction[] newArray(int size) {
                // Returns an array of the requested length whose slots are all null until the
                // caller fills them. A size of zero gives an empty array.
                return new Transaction[size];
            }
        };

        /**
         * Returns the stored list or null. It is always null on a copy rebuilt from a parcel,
         * because that list is not parcelled.
         */
        public List<AdditionalInformations> getAdditionalInformations() {
            return additionalInformations;
        }

        public void setAdditionalInformations(List<AdditionalInformations> additionalInformations) {
            this.additionalInformations = additionalInformations;
        }

        public String getBeneficiaryBankName() {
            return beneficiaryBankName;
        }

        public void setBeneficiaryBankName(String beneficiaryBankName) {
            this.beneficiaryBankName = beneficiaryBankName;
        }

        public String getBeneficiaryName() {
            return beneficiaryName;
        }

        public void setBeneficiaryName(String beneficiaryName) {
            this.beneficiaryName = beneficiaryName;
        }

        /**
         * Same behaviour as the list getter above: the live reference, null when absent or after a
         * parcel round trip.
         */
        public List<TransactionDocumentList> getTransactionDocumentList() {
            return transactionDocumentList;
        }

        public void setTransactionDocumentList(List<TransactionDocumentList> transactionDocumentList) {
            this.transactionDocumentList = transactionDocumentList;
        }

        /**
         * @return The transactionType
         */
        public String getTransactionType() {
            return transactionType;
        }

        /**
         * @param transactionType The transactionType
         */
        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

        /**
         * @return The transactionReferenceId
         */
        public String getTransactionReferenceId() {
            return transactionReferenceId;
        }

        /**
         * @param transactionReferenceId The transactionReferenceId
         */
        public void setTransactionReferenceId(String transactionReferenceId) {
            this.transactionReferenceId = transactionReferenceId;
        }

        /**
         * @return The transactionAcquirerReferenceNumber
         */
        public String getTransactionAcquirerReferenceNumber() {
            // This field has no matching setter, so callers can read the value but cannot replace
            // it through this class's API.
            return transactionAcquirerReferenceNumber;
        }

        /**
         * @return The transactionAmount
         */
        public String getTransactionAmount() {
            return transactionAmount;
        }

        /**
         * @param transactionAmount The transactionAmount
         */
        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        /**
         * @return The displayAccountNumber
         */
        public String getDisplayAccountNumber() {
            return displayAccountNumber;
        }

        /**
         * @param displayAccountNumber The displayAccountNumber
         */
        public void setDisplayAccountNumber(String displayAccountNumber) {
            this.displayAccountNumber = displayAccountNumber;
        }

        /**
         * @return The foreignTransactionAmount
         */
        public String getForeignTransactionAmount() {
            return foreignTransactionAmount;
        }

        /**
         * @param foreignTransactionAmount The foreignTransactionAmount
         */
        public void setForeignTransactionAmount(String foreignTransactionAmount) {
            this.foreignTransactionAmount = foreignTransactionAmount;
        }

        /**
         * @return The currencyCode
         */
        public String getCurrencyCode() {
            return currencyCode;
        }

        /**
         * @param currencyCode The currencyCode
         */
        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        /**
         * @return The transactionCode
         */
        public String getTransactionCode() {
            return transactionCode;
        }

        /**
         * @param transactionCode The transactionCode
         */
        public void setTransactionCode(String transactionCode) {
            this.transactionCode = transactionCode;
        }

        /**
         * @return The transactionPostingDate
         */
        public String getTransactionPostingDate() {
            return transactionPostingDate;
        }

        /**
         * @param transactionPostingDate The transactionPostingDate
         */
        public void setTransactionPostingDate(String transactionPostingDate) {
            this.transactionPostingDate = transactionPostingDate;
        }

        /**
         * @return The foreignExchangeRate
         */
        public String getForeignExchangeRate() {
            return foreignExchangeRate;
        }

        /**
         * @param foreignExchangeRate The foreignExchangeRate
         */
        public void setForeignExchangeRate(String foreignExchangeRate) {
            this.foreignExchangeRate = foreignExchangeRate;
        }

        /**
         * @return The transactionDescription
         */
        public String getTransactionDescription() {
            return transactionDescription;
        }

        /**
         * @param transactionDescription The transactionDescription
         */
        public void setTransactionDescription(String transactionDescription) {
            this.transactionDescription = transactionDescription;
        }

        /**
         * @return The transactionDate
         */
        public String getTransactionDate() {
            return transactionDate;
        }

        /**
         * @param transactionDate The transactionDate
         */
        public void setTransactionDate(String transactionDate) {
            this.transactionDate = transactionDate;
        }

        /**
         * @return The runningBalance
         */
        public String getRunningBalance() {
            return runningBalance;
        }

        /**
         * @param runningBalance The runningBalance
         */
        public void setRunningBalance(String runningBalance) {
            this.runningBalance = runningBalance;
        }

        /**
         * @return The statementDate
         */
        public String getStatementDate() {
            return statementDate;
        }

        /**
         * @param statementDate The statementDate
         */
        public void setStatementDate(String statementDate) {
            this.statementDate = statementDate;
        }

        /**
         * @return The transactionDetailViewFlag
         */
        public String getTransactionDetailViewFlag() {
            return transactionDetailViewFlag;
        }

        /**
         * @param transactionDetailViewFlag The transactionDetailViewFlag
         */
        public void setTransactionDetailViewFlag(String transactionDetailViewFlag) {
            this.transactionDetailViewFlag = transactionDetailViewFlag;
        }

        /**
         * @return The checkSerialNumber
         */
        public String getCheckSerialNumber() {
            return checkSerialNumber;
        }

        /**
         * @param checkSerialNumber The checkSerialNumber
         */
        public void setCheckSerialNumber(String checkSerialNumber) {
            this.checkSerialNumber = checkSerialNumber;
        }

        /**
         * @return The foreignCurrencyCode
         */
        public String getForeignCurrencyCode() {
            return foreignCurrencyCode;
        }

        /**
         * @param foreignCurrencyCode The foreignCurrencyCode
         */
        public void setForeignCurrencyCode(String foreignCurrencyCode) {
            this.foreignCurrencyCode = foreignCurrencyCode;
        }

        /**
         * @return The transactionStatus
         */
        public String getTransactionStatus() {
            return transactionStatus;
        }

        /**
         * @param transactionStatus The transactionStatus
         */
        public void setTransactionStatus(String transactionStatus) {
            this.transactionStatus = transactionStatus;
        }

        /**
         * @return The merchantName
         */
        public String getMerchantName() {
            return merchantName;
        }

        /**
         * @param merchantName The merchantName
         */
        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        /**
         * Returns the raw string. No conversion to a boolean and no check against a fixed set of
         * values happens here.
         */
        public String getEligibleForEqualPaymentPlan() {
            return eligibleForEqualPaymentPlan;
        }

        /**
         * Stores the argument unchanged. Null is accepted and is written to the parcel as null.
         */
        public void setEligibleForEqualPaymentPlan(String epp) {
            this.eligibleForEqualPaymentPlan = epp;
        }

        /**
         * @return The transactionAuthorizationCode
         */
        public String getTransactionAuthorizationCode() {
            return transactionAuthorizationCode;
        }

        /**
         * @param transactionAuthorizationCode The transactionAuthorizationCode
         */
        public void setTransactionAuthorizationCode(String transactionAuthorizationCode) {
            this.transactionAuthorizationCode = transactionAuthorizationCode;
        }

        public String getTransactionReferenceNo() {
            return transactionReferenceNo;
        }

        public void setTransactionReferenceNo(String transactionReferenceNo) {
            this.transactionReferenceNo = transactionReferenceNo;
        }

        public String getTransactionCurrencyCode() {
            return transactionCurrencyCode;
        }

        public void setTransactionCurrencyCode(String transactionCurrencyCode) {
            this.transactionCurrencyCode = transactionCurrencyCode;
        }

        public String getRemitterName() {
            return remitterName;
        }

        public void setRemitterName(String remitterName) {
            this.remitterName = remitterName;
        }

        /**
         * Private field with a getter and setter, unlike the public fields around it. It is still
         * parcelled, second to last.
         */
        public String getReversalRequestId() {
            return reversalRequestId;
        }

        public void setReversalRequestId(String reversalRequestId) {
            this.reversalRequestId = reversalRequestId;
        }

        public String getInternationalTransactionReferenceNo() {
            return internationalTransactionReferenceNo;
        }

        public void setInternationalTransactionReferenceNo(String internationalTransactionReferenceNo) {
            this.internationalTransactionReferenceNo = internationalTransactionReferenceNo;
        }

        /**
         * Zero means the parcel contains no file descriptors, which fits because writeToParcel
         * writes only strings.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the 28 string fields in a fixed order that the Parcel constructor mirrors line
         * for line. The flags argument is not consulted because no written field is itself
         * Parcelable.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(transactionType);
            dest.writeString(transactionReferenceId);
            dest.writeString(transactionAcquirerReferenceNumber);
            dest.writeString(transactionAmount);
            dest.writeString(displayAccountNumber);
            dest.writeString(foreignTransactionAmount);
            dest.writeString(currencyCode);
            dest.writeString(transactionCode);
            dest.writeString(transactionPostingDate);
            dest.writeString(foreignExchangeRate);
            dest.writeString(transactionDescription);
            dest.writeString(transactionDate);
            dest.writeString(runningBalance);
            dest.writeString(statementDate);
            dest.writeString(transactionDetailViewFlag);
            dest.writeString(checkSerialNumber);
            dest.writeString(foreignCurrencyCode);
            dest.writeString(transactionStatus);
            dest.writeString(merchantName);
            dest.writeString(eligibleForEqualPaymentPlan);
            dest.writeString(transactionAuthorizationCode);
            // The public fields are written in the same sequence as they are read, right after
            // transactionAuthorizationCode.
            dest.writeString(beneficiaryName);
            dest.writeString(beneficiaryBankName);
            dest.writeString(transactionReferenceNo);
            dest.writeString(transactionCurrencyCode);
            dest.writeString(remitterName);
            dest.writeString(reversalRequestId);
            // Nothing is written after this value, so additionalInformations and
            // transactionDocumentList are not part of the parcel.
            dest.writeString(internationalTransactionReferenceNo);
        }
    }

    /**
     * A static nested holder for one document entry. Being static, it can be created without an
     * enclosing response instance, and Gson maps it like any top-level class.
     */
    public static class TransactionDocumentList {
        @SerializedName("transactionDocument")
        public String transactionDocument;

        public String getTransactionDocument() {
            return transactionDocument;
        }

        public void setTransactionDocument(String transactionDocument) {
            this.transactionDocument = transactionDocument;
        }
    }

    /**
     * A non-static inner class: creating one with new needs an enclosing response instance,
     * written as response.new InvestmentTransaction(), and each instance keeps a reference to that
     * response. It is not Parcelable.
     */
    public class InvestmentTransaction {
        /**
         * The blank line between the two annotations has no effect; both still apply to
         * balanceQuantity.
         */
        @SerializedName("balanceQuantity")

        @Expose
        private String balanceQuantity;
        /**
         * Quantities, amounts, price, code and dates in this class are all Strings, copied
         * verbatim from the JSON with no parsing.
         */
        @SerializedName("code")
        @Expose
        private String code;
        /**
         * Same JSON key as Transaction's currencyCode, but this is a separate field in a separate
         * class, filled only for investment rows.
         */
        @SerializedName("currencyCode")
        @Expose
        private String currencyCode;
        @SerializedName("filledQuantity")
        @Expose
        private String filledQuantity;
        @SerializedName("grossAmount")
        @Expose
        private String grossAmount;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("orderDate")
        @Expose
        private String orderDate;
        @SerializedName("orderMedium")
        @Expose
        private String orderMedium;
        @SerializedName("orderQuantity")
        @Expose
        private String orderQuantity;
        @SerializedName("orderReferenceId")
        @Expose
        private String orderReferenceId;
        @SerializedName("orderStatus")
        @Expose
        private String orderStatus;
        @SerializedName("orderType")
        @Expose
        private String orderType;
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("stockMarketCode")
        @Expose
        private String stockMarketCode;
        /**
         * Shares its key name with Transaction's transactionAmount. Each class maps the key
         * independently, and no conversion exists between the two row types.
         */
        @SerializedName("transactionAmount")
        @Expose
        private String transactionAmount;

        /**
         * @return The balanceQuantity
         */
        public String getBalanceQuantity() {
            return balanceQuantity;
        }

        /**
         * @param balanceQuantity The balanceQuantity
         */
        public void setBalanceQuantity(String balanceQuantity) {
            this.balanceQuantity = balanceQuantity;
        }

        /**
         * @return The code
         */
        public String getCode() {
            return code;
        }

        /**
         * @param code The code
         */
        public void setCode(String code) {
            this.code = code;
        }

        /**
         * @return The currencyCode
         */
        public String getCurrencyCode() {
            return currencyCode;
        }

        /**
         * @param currencyCode The currencyCode
         */
        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        /**
         * @return The filledQuantity
         */
        public String getFilledQuantity() {
            return filledQuantity;
        }

        /**
         * @param filledQuantity The filledQuantity
         */
        public void setFilledQuantity(String filledQuantity) {
            this.filledQuantity = filledQuantity;
        }

        /**
         * @return The grossAmount
         */
        public String getGrossAmount() {
            return grossAmount;
        }

        /**
         * @param grossAmount The grossAmount
         */
        public void setGrossAmount(String grossAmount) {
            this.grossAmount = grossAmount;
        }

        /**
         * @return The name
         */
        public String getName() {
            return name;
        }

        /**
         * @param name The name
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * @return The orderDate
         */
        public String getOrderDate() {
            return orderDate;
        }

        /**
         * @param orderDate The orderDate
         */
        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        /**
         * @return The orderMedium
         */
        public String getOrderMedium() {
            return orderMedium;
        }

        /**
         * @param orderMedium The orderMedium
         */
        public void setOrderMedium(String orderMedium) {
            this.orderMedium = orderMedium;
        }

        /**
         * @return The orderQuantity
         */
        public String getOrderQuantity() {
            return orderQuantity;
        }

        /**
         * @param orderQuantity The orderQuantity
         */
        public void setOrderQuantity(String orderQuantity) {
            this.orderQuantity = orderQuantity;
        }

        /**
         * @return The orderReferenceId
         */
        public String getOrderReferenceId() {
            return orderReferenceId;
        }

        /**
         * @param orderReferenceId The orderReferenceId
         */
        public void setOrderReferenceId(String orderReferenceId) {
            this.orderReferenceId = orderReferenceId;
        }

        /**
         * @return The orderStatus
         */
        public String getOrderStatus() {
            return orderStatus;
        }

        /**
         * @param orderStatus The orderStatus
         */
        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        /**
         * @return The orderType
         */
        public String getOrderType() {
            return orderType;
        }

        /**
         * @param orderType The orderType
         */
        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        /**
         * @return The price
         */
        public String getPrice() {
            return price;
        }

        /**
         * @param price The price
         */
        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * @return The stockMarketCode
         */
        public String getStockMarketCode() {
            return stockMarketCode;
        }

        /**
         * @param stockMarketCode The stockMarketCode
         */
        public void setStockMarketCode(String stockMarketCode) {
            this.stockMarketCode = stockMarketCode;
        }

        /**
         * @return The transactionAmount
         */
        public String getTransactionAmount() {
            // Like every accessor in this class, it returns the stored string, which may be null
            // when the key was absent.
            return transactionAmount;
        }

        /**
         * @param transactionAmount The transactionAmount
         */
        public void setTransactionAmount(String transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

    }


}
