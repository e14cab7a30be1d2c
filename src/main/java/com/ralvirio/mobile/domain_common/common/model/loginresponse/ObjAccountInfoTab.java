/*
 * Models one account entry from a login response, as Gson fills it from the JSON keys named in the
 * annotations; AccountCluster holds a list of these. Most fields are strings, amounts, dates and
 * flags included, so parsing never turns them into numbers, and the few primitive booleans default
 * to false when their key is missing. Three unannotated fields, the total principal amount, the
 * product config and the grouped entry list, can also be set through setters after parsing.
 * Several getters are aliases over one field, and getAccountKey joins three fields into one
 * comma-separated key. The class and its nested AccountDetails implement Serializable.
 */
package com.ralvirio.mobile.domain_common.common.model.loginresponse;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class ObjAccountInfoTab implements Serializable {

    @SerializedName("accountIdentifier")
    @Expose
    private String accountIdentifier;

    public String getAccountIdentifier() {
        return accountIdentifier;
    }

    @SerializedName("productDesc")
    @Expose
    private String productDesc;

    public String getProductDesc() {
        return productDesc;
    }

    /**
     * A separate JSON key from productDesc; each getter returns its own field, so one can be null
     * while the other is set.
     */
    @SerializedName("productDescription")
    @Expose
    private String productDescription;

    public String getProductDescription() {
        return productDescription;
    }


    /**
     * Kept as the text from JSON; getIndex returns it unparsed, null when the key is absent.
     */
    @SerializedName("index")
    private String index;

    /**
     * Separate from accountType: getType and setType use this field, while getAccountTypeCode and
     * isCreditCardAccount read accountType.
     */
    @SerializedName("type")
    private String type;

    /**
     * One of the three parts of getAccountKey, together with productType and currency.
     */
    @SerializedName("accountNumber")
    private String accountNumber;

    @SerializedName("accountName")
    private String accountName;

    @SerializedName("accountNumberFull")
    private String accountNumberFull;

    @SerializedName("IbanAccountNo")
    private String IbanAccountNo;

    @SerializedName("accountTitle")
    private String accountTitle;

    @SerializedName("accountType")
    private String accountType;

    /**
     * Doubles as the account id: getAccountId returns it and setAccountId overwrites it, so
     * getTabCode changes along with it.
     */
    @SerializedName("tabCode")
    private String tabCode;

    @SerializedName("tabValue")
    private String tabValue;

    @SerializedName("currency")
    private String currency;

    @SerializedName("balance")
    private String balance;

    @SerializedName("balanceTitle")
    private String balanceTitle;

    @SerializedName("bankName")
    private String bankName;

    @SerializedName("currencySymInd")
    private String currencySymInd;

    @SerializedName("nickName")
    private String nickName;

    @SerializedName("linkedCard")
    private String linkedCard;

    /**
     * Capitalised keys such as CreditLineAmount are matched exactly as written, because Gson name
     * matching is case-sensitive; a response sending creditLineAmount would leave this null.
     */
    @SerializedName("CreditLineAmount")
    private String creditLineAmount;

    @SerializedName("HoldAmount")
    private String holdAmount;

    @SerializedName("OverpaidAmount")
    private String overpaidAmount;

    @SerializedName("AvailableCashAmount")
    private String availableCashAmount;

    @SerializedName("cardImageUrl")
    private String cardImageUrl;

    @SerializedName("currentBalance")
    private String currentBalance;

    @SerializedName("accountStatus")
    private String accountStatus;

    /**
     * Read through both getCloakedAccountNo and getCloakedAccountNumber, and replaceable through
     * setCloakedAccountNo.
     */
    @SerializedName("cloakedAccountNo")
    private String cloakedAccountNo;

    @SerializedName("encAccountNo")
    private String encAccountNo;

    @SerializedName("cloakedRelNo")
    private String cloakedRelNo;

    @SerializedName("primarySupplementaryIndicator")
    private String primarySupplementaryIndicator;

    @SerializedName("categoryCode")
    private String categoryCode;

    @SerializedName("lookUpReferenceNo")
    private String lookUpReferenceNo;

    @SerializedName("insurancePolicyStart")
    private String insurancePolicyStart;

    @SerializedName("insurancePolicyEnd")
    private String insurancePolicyEnd;

    @SerializedName("totalPremiumPaid")
    private String totalPremiumPaid;

    @SerializedName("insurancePolicyValue")
    private String insurancePolicyValue;

    @SerializedName("policyType")
    private String policyType;

    @SerializedName("insuranceStatus")
    private String insuranceStatus;

    @SerializedName("insurancePremiumAmount")
    private String insurancePremiumAmount;

    @SerializedName("insuranceProduct")
    private String insuranceProduct;

    @SerializedName("insurancePremiumDueDate")
    private String insurancePremiumDueDate;

    @SerializedName("sumAssuredInsuranceAmount")
    private String sumAssuredInsuranceAmount;

    @SerializedName("insurancePolicyMiniDetailsAccountKeyAccountNo")
    private String insurancePolicyMiniDetailsAccountKeyAccountNo;

    @SerializedName("insurancePolicyMiniDetailsAccountKeyInternalCountryCode")
    private String insurancePolicyMiniDetailsAccountKeyInternalCountryCode;

    @SerializedName("insurancePolicyMiniDetailsAccountKeyControl2")
    private String insurancePolicyMiniDetailsAccountKeyControl2;

    @SerializedName("premiumAmountCurrencyCode")
    private String premiumAmountCurrencyCode;

    @SerializedName("sumAssuredAmountCurrencyCode")
    private String sumAssuredAmountCurrencyCode;

    @SerializedName("StmtPayDueDate")
    private String stmtPayDueDate;

    @SerializedName("StmtPayDueAmt")
    private String stmtPayDueAmt;

    @SerializedName("relationshipType")
    private String relationshipType;

    @SerializedName("orgCode")
    private String orgCode;

    @SerializedName("relationshipID")
    private String relationshipID;

    @SerializedName("hostProductCode")
    private String hostProductCode;

    @SerializedName("cardNumber")
    private String cardNumber;

    @SerializedName("cardExpiryDate")
    private String cardExpiryDate;

    @SerializedName("dormantActFlg")
    private String dormantActFlg;

    @SerializedName("inActiveActFlg")
    private String inActiveActFlg;

    @SerializedName("isPastStmtOverdue")
    private String isPastStmtOverdue;

    @SerializedName("virtualCardNumber")
    private String virtualCardNumber;

    @SerializedName("virtualCardStatus")
    private String virtualCardStatus;

    @SerializedName("cardlogo")
    private String cardlogo;

    @SerializedName("activeArrangementInd")
    private String activeArrangementInd;

    @SerializedName("StmtOverDueFlag")
    private String stmtOverDueFlag;

    @SerializedName("StmtOverDueDays")
    private String stmtOverDueDays;

    @SerializedName("StmtOutstandingBal")
    private String stmtOutstandingBal;

    @SerializedName("preStmtBal")
    private String preStmtBal;

    @SerializedName("preStmtBalUnfrmtdVal")
    private String preStmtBalUnfrmtdVal;

    @SerializedName("balanceInd")
    private String balanceInd;

    @SerializedName("currentBalanceInLocalCurrency")
    private String currentBalanceInLocalCurrency;

    @SerializedName("currentBalanceInReferCurrency")
    private String currentBalanceInReferCurrency;

    @SerializedName("eligibleForActivation")
    private String eligibleForActivation;

    @SerializedName("pendingForActivation")
    private String pendingForActivation;

    @SerializedName("isDualCurrency")
    private String isDualCurrency;

    /**
     * Typed List<Object>, so Gson fills it with generic maps, lists, strings, numbers or booleans
     * rather than a model class.
     */
    @SerializedName("dualCurrencyList")
    private List<Object> dualCurrencyList;

    @SerializedName("StmtOutstandingBalUnfrmtdVal")
    private String stmtOutstandingBalUnfrmtdVal;

    @SerializedName("StmtPayDueAmtUnfrmtdVal")
    private String stmtPayDueAmtUnfrmtdVal;

    @SerializedName("accountAppId")
    private String accountAppId;

    @SerializedName("alternateCurrencyUnpaidBalanceAmt")
    private String alternateCurrencyUnpaidBalanceAmt;

    @SerializedName("bankIdentificationCode")
    private String bankIdentificationCode;

    @SerializedName("virtualCardEligibility")
    private String virtualCardEligibility;

    @SerializedName("stmtType")
    private String stmtType;

    /**
     * This and the other primitive booleans in the class read false whenever their key is missing,
     * so false cannot tell an absent value from an explicit one.
     */
    @SerializedName("enforceProfileUpdate")
    private boolean enforceProfileUpdate;

    @SerializedName("balInfo")
    private List<BalInfo> balInfo;

    /**
     * The JSON key UUID lands in uUID; getUuid is the getter that returns it.
     */
    @SerializedName("UUID")
    private String uUID;

    @SerializedName("encryptedUUID")
    private String encryptedUUID;

    @SerializedName("control2")
    private String control2;

    @SerializedName("expDate")
    private String expDate;

    /**
     * Leads the getAccountKey string, so when it is missing the key starts with the text null.
     */
    @SerializedName("productType")
    private String productType;

    /**
     * Returned both by getProductCode and by getAccountCode.
     */
    @SerializedName("productCode")
    private String productCode;

    @SerializedName("subProductCode")
    private String subProductCode;

    @SerializedName("productSystemId")
    private String productSystemId;

    @SerializedName("maxTempCreditLimitAmount")
    private String maxTempCreditLimitAmount;

    @SerializedName("permanentCreditLimitAmount")
    private String permanentCreditLimitAmount;

    @SerializedName("tempCreditLimitExpiryDate")
    private String tempCreditLimitExpiryDate;

    @SerializedName("displayVirtualCardNo")
    private String displayVirtualCardNo;

    @SerializedName("greaterBayAreaAccountFlag")
    private boolean greaterBayAreaAccountFlag;

    @SerializedName("consumerSequenceId")
    private String consumerSequenceId;

    @SerializedName("ccyFxRateGW")
    private String ccyFxRateGW;

    @SerializedName("showIntrstl")
    private String showIntrstl;

    @SerializedName("categoryFlagGW")
    private String categoryFlagGW;

    @SerializedName("statusBasedAlert")
    private String statusBasedAlert;

    @SerializedName("accountLevelMessage")
    private String accountLevelMessage;

    @SerializedName("accountLevelAlert")
    private AccountLevelAlert accountLevelAlert;

    @SerializedName("custSegBlue")
    private String custSegBlue;

    @SerializedName("custSegGold")
    private String custSegGold;

    @SerializedName("custSegPriority")
    private String custSegPriority;

    /**
     * Prefixed names such as mLostStolenReplacedFlag and mSupportForViewLink do not affect
     * parsing, since the annotation fixes the JSON key.
     */
    @SerializedName("lostStolenReplacedFlag")
    private String mLostStolenReplacedFlag;

    /**
     * Backs both isBlockAccountStatus and isBlocked, which therefore always agree.
     */
    @SerializedName("blockAccountStatus")
    private boolean blockAccountStatus;

    @SerializedName("pastDueAmount")
    @Expose
    private String pastDueAmount;

    @SerializedName("paymentDueDate")
    @Expose
    private String paymentDueDate;

    /**
     * Kept as text; isActive counts it as active only on a case-insensitive match of the word
     * true.
     */
    @SerializedName("cardActiveFlag")
    @Expose
    private String cardActiveFlag;

    @SerializedName("lockStatus")
    @Expose
    private String lockStatus;

    @SerializedName("productAccountStatusCode")
    private String productAccountStatusCode;

    @SerializedName("isEditable")
    private boolean isEditable;

    @SerializedName("cloakedVirtualCardNo")
    private String cloakedVirtualCardNo;

    @SerializedName("relationshipPricingGroup")
    private String relationshipPricingGroup;

    @SerializedName("relationshipLevelRPG")
    private String relationshipLevelRPG;

    @SerializedName("coverageAmount")
    private String coverageAmount;

    @SerializedName("gwenrollstatus")
    private String gwenrollstatus;

    @SerializedName("isCUPCRDRedirectionRequired")
    private String isCUPCRDRedirectionRequired;

    @SerializedName("travelDestination")
    private String travelDestination;

    @SerializedName("copsIndicator")
    private String copsIndicator;

    @SerializedName("lstFourDigitOfCard")
    private String lstFourDigitOfCard;

    @SerializedName("offersIndicator")
    private String offersIndicator;

    @SerializedName("isCWEligible")
    private String isCWEligible;

    @SerializedName("isCWEnrolled")
    private String isCWEnrolled;

    @SerializedName("isCardOnlyRedirectionReq")
    private String isCardOnlyRedirectionReq;

    @SerializedName("lastPlasticIssuedDate")
    private String lastPlasticIssuedDate;

    @SerializedName("plasticCardIssueDate")
    private String plasticCardIssueDate;

    @SerializedName("linkedAccountName")
    private String linkedAccountName;

    @SerializedName("fcoAccountNo")
    private String fcoAccountNo;

    /**
     * Read into a boolean here, unlike DebitCardDetail's string field of the same key;
     * isPlasticActivationIndicator returns it.
     */
    @SerializedName("plasticActivationIndicator")
    private boolean plasticActivationIndicator;

    @SerializedName("digitallyViewedPlasticSeqIndicator")
    private String digitallyViewedPlasticSeqIndicator;

    @SerializedName("previousFormFactorTypeIndicator")
    private String previousFormFactorTypeIndicator;

    @SerializedName("digitallyViewedCvvIndicator")
    private String digitallyViewedCvvIndicator;

    @SerializedName("currentFormFactorTypeIndicator")
    private String currentFormFactorTypeIndicator;

    @SerializedName("digitallyViewedIndicator")
    private boolean digitallyViewedIndicator;

    @SerializedName("digitallyViewedFuncActivationIndicator")
    private boolean digitallyViewedFuncActivationIndicator;

    @SerializedName("isSecurityAccount")
    private boolean isSecurityAccount;

    @SerializedName("isSupportForViewLink")
    private String mSupportForViewLink;

    @SerializedName("isADAEnabled")
    private boolean isADAEnabled;

    @SerializedName("dynamicCvvAllowedIndicator")
    private String dynamicCvvAllowedIndicator;

    @SerializedName("isMacLinkSupported")
    private String isMacLinkSupported;

    /**
     * Unannotated and package-private: Gson by default still matches it to a JSON key of the same
     * name, and setTotalPrincipalAmt lets code fill it after parsing.
     */
    String totalPrincipalAmt;

    /**
     * Unannotated; setConfig attaches a dashboard config after parsing and getConfig returns it,
     * null until something sets it.
     */
    private DashboardRules.ProductTypeConfig config;

    /**
     * Holds grouped entries of this same type; getGroupAccInfo returns the stored reference, null
     * until setGroupAccInfo runs unless the JSON carried a groupAccInfo key.
     */
    List<ObjAccountInfoTab> groupAccInfo;



    public String getPrimarySupplementaryIndicator() {
        return primarySupplementaryIndicator;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getProductAccountStatusCode() {
        return productAccountStatusCode;
    }

    public String getProductSystemId() {
        return productSystemId;
    }

    public String getProductType() {
        return productType;
    }

    public String getRelationshipPricingGroup() {
        return relationshipPricingGroup;
    }

    public String getStmtOutstandingBalUnfrmtdVal() {
        return stmtOutstandingBalUnfrmtdVal;
    }

    public String getStmtOverDueDays() {
        return stmtOverDueDays;
    }

    public String getStmtPayDueAmtUnfrmtdVal() {
        return stmtPayDueAmtUnfrmtdVal;
    }

    public String getStmtType() {
        return stmtType;
    }

    /**
     * Reads mSupportForViewLink, which Gson fills from the JSON key isSupportForViewLink.
     */
    public String getSupportForViewLink() {
        return mSupportForViewLink;
    }

    public String getTotalPrincipalAmt() {
        return totalPrincipalAmt;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uUID;
    }

    public boolean isBlockAccountStatus() {
        return blockAccountStatus;
    }

    public boolean isDigitallyViewedFuncActivationIndicator() {
        return digitallyViewedFuncActivationIndicator;
    }

    public boolean isDigitallyViewedIndicator() {
        return digitallyViewedIndicator;
    }

    public boolean isPlasticActivationIndicator() {
        return plasticActivationIndicator;
    }

    public void setCloakedAccountNo(String cloakedAccountNo) {
        this.cloakedAccountNo = cloakedAccountNo;
    }

    /**
     * The setters for the unannotated fields let code attach derived data after Gson has built the
     * object.
     */
    public void setConfig(DashboardRules.ProductTypeConfig config) {
        this.config = config;
    }

    public void setEncAccountNo(String encAccountNo) {
        this.encAccountNo = encAccountNo;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getGroupAccInfo.
     */
    public void setGroupAccInfo(List<ObjAccountInfoTab> groupAccInfo) {
        this.groupAccInfo = groupAccInfo;
    }

    public void setTotalPrincipalAmt(String totalPrincipalAmt) {
        this.totalPrincipalAmt = totalPrincipalAmt;
    }

    public String getAccountName() {
        return accountName;
    }

    /**
     * Writes type only, leaving getAccountTypeCode and isCreditCardAccount unchanged.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Returns the parsed list itself, null when the key was missing.
     */
    public List<BalInfo> getBalInfo() {
        return balInfo;
    }

    public String getCardImageUrl() {
        return cardImageUrl;
    }

    public String getCardlogo() {
        return cardlogo;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    /**
     * Alias of getCloakedAccountNo: both return cloakedAccountNo.
     */
    public String getCloakedAccountNumber() {
        return cloakedAccountNo;
    }

    /**
     * Returns accountTitle, the value read from the JSON key accountTitle.
     */
    public String getCardTitle() {
        return accountTitle;
    }

    public String getCloakedAccountNo() {
        return cloakedAccountNo;
    }

    public String getCloakedRelNo() {
        return cloakedRelNo;
    }

    public DashboardRules.ProductTypeConfig getConfig() {
        return config;
    }

    public String getCreditLineAmount() {
        return creditLineAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDigitallyViewedCvvIndicator() {
        return digitallyViewedCvvIndicator;
    }

    public String getDigitallyViewedPlasticSeqIndicator() {
        return digitallyViewedPlasticSeqIndicator;
    }

    public String getDormantActFlg() {
        return dormantActFlg;
    }

    public String getEncAccountNo() {
        return encAccountNo;
    }

    public List<ObjAccountInfoTab> getGroupAccInfo() {
        return groupAccInfo;
    }

    /**
     * Joins productType, accountNumber and currency with commas: "P1", "12345" and "USD" give
     * "P1,12345,USD", and a null part appears as the text null, as in "P1,12345,null".
     */
    public String getAccountKey() {
        return  getProductType() + "," + getAccountNumber() + "," + getCurrency();
    }

    public String getGwenrollstatus() {
        return gwenrollstatus;
    }

    public String getHostProductCode() {
        return hostProductCode;
    }

    public String getInActiveActFlg() {
        return inActiveActFlg;
    }

    /**
     * Returns the text as parsed; no conversion to a number happens here.
     */
    public String getIndex() {
        return index;
    }

    /** Type "4" accounts are credit cards (as the dashboard's account-type census counts them). */
    public boolean isCreditCardAccount() {
        // Compares the accountType field, not type; calling equals on the literal means a null
        // accountType gives false instead of throwing.
        return "4".equals(getAccountTypeCode());
    }

    public String getAccountTypeCode() {
        return accountType;
    }

    public String getTabCode() {
        return tabCode;
    }

    /** The id that account look-ups and reward requests use: the tab code. */
    public String getAccountId() {
        return tabCode;
    }

    /**
     * Writes tabCode, so the new id also changes what getTabCode and getAccountId return.
     */
    public void setAccountId(String accountId) {
        this.tabCode = accountId;
    }

    /** The code that account look-ups pair with the id: the product code. */
    public String getAccountCode() {
        return getProductCode();
    }

    public String getTabValue() {
        return tabValue;
    }

    public String getIsDualCurrency() {
        return isDualCurrency;
    }

    public String getIsMacLinkSupported() {
        return isMacLinkSupported;
    }

    public String getLostStolenReplacedFlag() {
        return mLostStolenReplacedFlag;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getPendingForActivation() {
        return pendingForActivation;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getSubProductCode() {
        return subProductCode;
    }

    /**
     * Declared among the methods; where a field sits does not affect how Gson reads it.
     */
    @SerializedName("newAccountFlag")
    private String newAccountFlag;

    public String getNewAccountFlag() {
        return newAccountFlag;
    }

    public String getPastDueAmount() {
        return pastDueAmount;
    }

    public String getPaymentDueDate() {
        return paymentDueDate;
    }

    public String getCardActiveFlag() {
        return cardActiveFlag;
    }

    public void setLockStatus(String lockStatus) {
        this.lockStatus = lockStatus;
    }

    @SerializedName("productAffiliationCode")
    private String productAffiliationCode;

    @SerializedName("productCategory")
    private String productCategory;

    /**
     * A nested object parsed into AccountDetails; its accountId is a separate value from
     * getAccountId, which reads tabCode.
     */
    @SerializedName("accountDetails")
    private AccountDetails accountDetails;

    public String getProductAffiliationCode() {
        return productAffiliationCode;
    }

    public String getProductCategory() {
        return productCategory;
    }

    /**
     * Alias of isBlockAccountStatus: both read blockAccountStatus, false when the key was missing.
     */
    public boolean isBlocked() {
        return blockAccountStatus;
    }

    /** "false" marks a card that is not active (see CardDashboardViewModel.resolveAccountStatus). */
    public boolean isActive() {
        // equalsIgnoreCase accepts true, TRUE or True; null, an empty string or any other text
        // such as Y gives false.
        return "true".equalsIgnoreCase(cardActiveFlag);
    }

    public AccountDetails getAccountDetails() {
        return accountDetails;
    }

    /**
     * Implements Serializable and holds only String fields, so its instances can be serialized on
     * their own; both ids stay null when their keys are absent from the JSON.
     */
    public static class AccountDetails implements Serializable {
        @SerializedName("accountId")
        private String accountId;

        @SerializedName("debitAccountId")
        private String debitAccountId;

        public String getAccountId() {
            return accountId;
        }

        public String getDebitAccountId() {
            return debitAccountId;
        }
    }
}
