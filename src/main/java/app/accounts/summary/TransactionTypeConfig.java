/*
 * Maps transaction-classification settings from JSON with Gson. The result holds lists of
 * transaction-code strings, product codes, reversal and return codes, supported accounts and
 * several boolean checks. It also holds TransactionType entries, each tying a type name and its
 * codes to a list of SummaryConfig.BalanceItem balances. Nothing is computed: getters return the
 * parsed lists as stored, null when a key is absent, and booleans read false when missing.
 */
package app.accounts.summary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TransactionTypeConfig {
    private boolean isNppCheckNeeded;

    public boolean isReferenceCheckNeeded() {
        return isReferenceCheckNeeded;
    }

    private boolean isReferenceCheckNeeded;

    public ArrayList<TransactionType> getTransactionTypeList() {
        return transactionTypeList;
    }

    @SerializedName("transactionTypeList")
    private ArrayList<TransactionType> transactionTypeList;

    public ArrayList<String> getValidADANppTransactionCode() {
        return validADANppTransactionCode;
    }

    public ArrayList<String> getValidADATransactionCodeList() {
        return validADATransactionCodeList;
    }



    public ArrayList<String> getValidADAReferenceTransactionCode() {
        return validADAReferenceTransactionCode;
    }

    @SerializedName("validADANppTransactionCode")
    private ArrayList<String> validADANppTransactionCode;

    /**
     * The JSON key is the singular "validADATransactionCode" while the field ends in List; only
     * the quoted name is used in parsing.
     */
    @SerializedName("validADATransactionCode")
    private ArrayList<String> validADATransactionCodeList;

    @SerializedName("validADAReferenceTransactionCode")
    private ArrayList<String> validADAReferenceTransactionCode;

    public ArrayList<String> getRcProductCodeList() {
        return RcProductCodeList;
    }

    /**
     * Bound to "RCProductCode" in capitals; the Rc spelling of the field plays no part in parsing.
     */
    @SerializedName("RCProductCode")
    private ArrayList<String> RcProductCodeList;

    public boolean isNppCheckNeeded() {
        return isNppCheckNeeded;
    }
    /**
     * Reuses SummaryConfig.BalanceItem for its balances, so any change to that class also changes
     * how these entries parse. Its codes come from the JSON key "transactionCode".
     */
    public class TransactionType {

        public ArrayList<String> getTransactionCodeList() {
            return transactionCodeList;
        }

        public ArrayList<SummaryConfig.BalanceItem> getBalanceList() {
            return balanceList;
        }

        @SerializedName("transactionCode")
        private ArrayList<String> transactionCodeList;

        @SerializedName("balanceList")
        private ArrayList<SummaryConfig.BalanceItem> balanceList;

        public String getType() {
            return type;
        }

        @SerializedName("type")
        private String type;
    }

    @SerializedName("isCategoryPurposeCodeCheckNeeded")
    @Expose
    private boolean isCategoryPurposeCodeCheckNeeded;
    @SerializedName("isL3InternationaltransferCheckLinkButtonSupported")
    private boolean isL3InternationaltransferCheckLinkButtonSupported;

    public boolean isCategoryPurposeCodeCheckNeeded() {
        return isCategoryPurposeCodeCheckNeeded;
    }

    public boolean isL3InternationaltransferCheckLinkButtonSupported() {
        return isL3InternationaltransferCheckLinkButtonSupported;
    }

    /**
     * These lists and the bond flags below have quoted names matching their fields, and their
     * getters return the lists themselves, not copies.
     */
    @SerializedName("reversalCodes")
    private ArrayList<String> reversalCodes;
    @SerializedName("returnCodes")
    private ArrayList<String> returnCodes;
    @SerializedName("supportedAccounts")
    private ArrayList<String> supportedAccounts;
    @SerializedName("isBondsEligible")
    private boolean isBondsEligible;
    @SerializedName("isBondSupported")
    private boolean isBondSupported;
    @SerializedName("isBondInputEnabled")
    private boolean isBondInputEnabled;

    public ArrayList<String> getReversalCodes() {
        return reversalCodes;
    }

    public ArrayList<String> getReturnCodes() {
        return returnCodes;
    }

    public ArrayList<String> getSupportedAccounts() {
        return supportedAccounts;
    }

    public boolean isBondsEligible() {
        return isBondsEligible;
    }

    public boolean isBondSupported() {
        return isBondSupported;
    }

    public boolean isBondInputEnabled() {
        return isBondInputEnabled;
    }
}
