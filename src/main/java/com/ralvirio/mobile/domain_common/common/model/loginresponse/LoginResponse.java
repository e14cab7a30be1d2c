/*
 * Holds the server's sign-on reply as a flat data object that Gson fills by reflection, matching
 * each JSON key to a field through @SerializedName. Callers read results through getters. A set of
 * setters lets later code overwrite error text, device-binding, enrollment, card, encryption and
 * profile values after parsing, so any later getter returns the overwritten value instead of the
 * server's. The nested classes RegUserField, RegField and RegFieldFormat form a three-level chain
 * of registration fields, reached through getRegUserFields, getRegFields and getRegFieldFormats.
 * Keys missing from the JSON leave fields at Java defaults (null, false or 0), except
 * staffIndFlag, which starts as "N".
 */
package com.ralvirio.mobile.domain_common.common.model.loginresponse;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Set;

public class LoginResponse extends AccountDetails2 {

    /** Present when the sign-on already returned an elevated session (see isSessionElevatedFlow). */
    @SerializedName("elevationToken")
    private String elevationToken;

    /**
     * Returns null when the reply has no elevationToken key. Nothing here checks whether the
     * string is empty.
     */
    public String getElevationToken() {
        return elevationToken;
    }

    /** "Y" when the server asks the app to clear its QR scan login data. */
    @SerializedName("qrScanResetFlag")
    private String qrScanResetFlag;

    public String getQrScanResetFlag() {
        return qrScanResetFlag;
    }

    /**
     * customerName is kept separately from firstName, middleName and lastName. No getter here
     * builds one from the others, so callers must choose which to display.
     */
    @SerializedName("customerName")
    @Expose
    private String customerName;

    public String getCustomerName() {
        return customerName;
    }

    /**
     * Each name part is its own nullable string. An absent middleName stays null, not empty, so
     * joining the parts without a null check would insert the literal text "null".
     */
    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("middleName")
    @Expose
    private String middleName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("regionType")
    @Expose
    private String regionType;

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getRegionType() {
        return regionType;
    }

    /**
     * One registration field descriptor inside a RegUserField. Only fieldKey and regFieldFormats
     * have getters here. The other descriptor values are filled by Gson but can only be read
     * through reflection or added getters.
     */
    public static class RegField {
        @Expose
        @SerializedName("fieldFormat")
        private String fieldFormat;
        @Expose
        @SerializedName("fieldKey")
        private String fieldKey;
        @Expose
        @SerializedName("fieldLabel")
        private String fieldLabel;
        @Expose
        @SerializedName("fieldName")
        private String fieldName;
        @Expose
        @SerializedName("fieldUserType")
        private String fieldUserType;
        /**
         * Although the name reads as a yes/no flag, the value is kept as the raw JSON string, so
         * comparisons must be made against the server's exact text.
         */
        @Expose
        @SerializedName("isEncryptionSupported")
        private String isEncryptionSupported;
        /**
         * Null when the key is absent, so callers of getRegFieldFormats must check for null before
         * iterating.
         */
        @Expose
        @SerializedName("regFieldFormats")
        private List<RegFieldFormat> regFieldFormats;
        /**
         * Typed as Object, so Gson builds generic values for each element: maps for JSON objects,
         * lists for arrays, and strings, doubles or booleans for primitives. A JSON 1 therefore
         * becomes a double, 1.0.
         */
        @Expose
        @SerializedName("regValidation")
        private List<Object> regValidation;

        public String getFieldKey() {
            return this.fieldKey;
        }

        public List<RegFieldFormat> getRegFieldFormats() {
            return this.regFieldFormats;
        }
    }

    /**
     * One format rule attached to a RegField. It is read through getLabel, getRuleType and
     * getValue. All three are plain strings with no parsing or validation done here.
     */
    public static class RegFieldFormat {
        @Expose
        @SerializedName("key")
        private String key;
        @Expose
        @SerializedName("label")
        private String label;
        @Expose
        @SerializedName("ruleType")
        private String ruleType;
        @Expose
        @SerializedName("value")
        private String value;

        public String getLabel() {
            return this.label;
        }

        public String getRuleType() {
            return this.ruleType;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * The top of the registration chain. getRegUserFields returns a list of these, each yields its
     * RegField list, and each RegField yields its RegFieldFormat list. Any level can be null when
     * its key is missing.
     */
    public static class RegUserField {
        @Expose
        @SerializedName("isPrimaryAuthorizedApplicable")
        private boolean isPrimaryAuthorizedApplicable;
        @Expose
        @SerializedName("regFields")
        private List<RegField> regFields;

        public List<RegField> getRegFields() {
            return this.regFields;
        }
    }

    /**
     * The backing field is declared much further down the class, which Java allows inside method
     * bodies. The same holds for the three embargo and enrollment getters that follow, and they
     * all return false when their keys are absent.
     */
    public boolean isOldDeviceEnrollmentFlag() {
        return this.oldDeviceEnrollmentFlag;
    }

    public boolean isOldDeviceWithEmbargoPeriodFlag() {
        return this.oldDeviceWithEmbargoPeriodFlag;
    }

    public boolean isEmbargoPeriodFlag() {
        return this.embargoPeriodFlag;
    }

    public boolean isMultiFactorAuthenticatorEmbargoFlag() {
        return this.multiFactorAuthenticatorEmbargoFlag;
    }


    /**
     * Expiry times, the random number and the transaction id are kept as raw strings. Nothing in
     * this class parses or compares them, so any time arithmetic has to happen in the caller.
     */
    @SerializedName("tmxSessionIDExpiryTime")
    private String tmxSessionIDExpiryTime;
    @SerializedName("pendingTicketId")
    private String pendingTicketId;
    @SerializedName("serverRandomNo")
    private String serverRandomNo;
    @SerializedName("serverRandomExpiryTime")
    private String serverRandomExpiryTime;
    @SerializedName("transID")
    private String transID;
    /**
     * Filled from "isCardOnlyAcc" but may be overwritten later through setIsCardOnlyAcc. The
     * separate string cardOnlyCust is never reconciled with it here.
     */
    @SerializedName("isCardOnlyAcc")
    private boolean isCardOnlyAcc;
    @SerializedName("customerMessage")
    private CustomerMessage customerMessage;
    /**
     * isTransMenu is a string flag and transMenu a list of strings. This class enforces no link
     * between them, so the list can be null or empty whatever the flag says.
     */
    @SerializedName("isTransMenu")
    private String isTransMenu;
    @SerializedName("transMenu")
    private List<String> transMenu;
    @Expose
    @SerializedName("regUserFields")
    private List<RegUserField> regUserFields;
    @SerializedName("hasPopMoney")
    private String hasPopMoney;
    @SerializedName("hasRewards")
    private String hasRewards;
    @SerializedName("hasMCD")
    private String hasMCD;
    /**
     * Both errorMsg and errorCode can be replaced after parsing through setErrorMsg and
     * setErrorCode. getErrorMsg and getErrorCode then return the replaced values.
     */
    @SerializedName("errorMsg")
    private String errorMsg;
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("errorDispType")
    private String errorDispType;
    @SerializedName("userCWEnrolled")
    private String userCWEnrolled;
    @SerializedName("deptCode")
    private String deptCode;
    @SerializedName("enableMIS")
    private String enableMIS;
    @SerializedName("displayRMStatusLnk")
    private String displayRMStatusLnk;

    /**
     * Backed by secureContextToken, declared near the end of the class. Returns null when the key
     * is absent.
     */
    public String getSecureContextToken() {
        return this.secureContextToken;
    }

    @SerializedName("displayASActLnk")
    private String displayASActLnk;

    public String getPendingTicketId() {
        return this.pendingTicketId;
    }

    /**
     * The JSON key "showLBrmMappedMenu" maps to the m-prefixed field mShowLBrmMappedMenu, so
     * renaming the field does not change parsing as long as the annotation stays.
     */
    public String getShowLBrmMappedMenu() {
        return this.mShowLBrmMappedMenu;
    }

    @SerializedName("displayrzstatuslnk")
    private String displayrzstatuslnk;
    @SerializedName("fek")
    private String fek;
    /**
     * Primitive int, so an absent key reads as 0, and a value that is not an integer makes Gson's
     * parse of the whole reply fail.
     */
    @SerializedName("rmMsgCnt")
    private int rmMsgCnt;
    @SerializedName("customerID")
    private String customerID;
    @SerializedName("customerGroup")
    private String customerGroup;
    @SerializedName("relationshipPricingGroup")
    private String relationshipPricingGroup;
    @SerializedName("customerAccountRelationshipGroup")
    private String customerAccountRelationshipGroup;

    public String getCustomerAccountRelationshipGroup() {
        return this.customerAccountRelationshipGroup;
    }

    /**
     * The cross-sell eligibility flag is a boolean, while the four age-limit values after it are
     * raw strings. A caller must convert them itself before making any numeric comparison.
     */
    @SerializedName("customerEligibleForCrossSellFlag")
    private boolean customerEligibleForCrossSellFlag;
    @SerializedName("customerInCASACrossSellAgeLimit")
    private String customerInCASACrossSellAgeLimit;
    @SerializedName("customerInCardsCrossSellAgeLimit")
    private String customerInCardsCrossSellAgeLimit;
    @SerializedName("customerInInvestmentsCrossSellAgeLimit")
    private String customerInInvestmentsCrossSellAgeLimit;
    @SerializedName("customerInLoansCrossSellAgeLimit")
    private String customerInLoansCrossSellAgeLimit;
    @SerializedName("activateMsg")
    private String activateMsg;
    @SerializedName("actreactivationEligible")
    private String actreactivationEligible;
    @SerializedName("status")
    private String status;

    @SerializedName("rmUserId")
    private String rmUserId;
    @SerializedName("rmName")
    private String rmName;
    @SerializedName("rmStatus")
    private String rmStatus;
    @SerializedName("fedProfileCustomerId")
    private String fedProfileCustomerId;
    @SerializedName("batchStatus")
    private String batchStatus;
    @SerializedName("activeUserId")
    private String activeUserId;
    @SerializedName("customerSeniorityIndicator")
    private String customerSeniorityIndicator;
    /**
     * The element type is Object, so entries are generic Gson values (maps, lists, strings,
     * doubles, booleans). They reach toString only through List's own formatting.
     */
    @SerializedName("alertType")
    private List<Object> alertType;
    @SerializedName("welcomeMessage")
    private WelcomeMessage welcomeMessage;
    @SerializedName("eiName")
    private String eiName;
    @SerializedName("offshoreWealthServicesFlag")
    private boolean offshoreWealthServicesFlag;
    @SerializedName("cpRegistered")
    private String cpRegistered;
    @SerializedName("fekName")
    private String fekName;
    @SerializedName("amountThresholdLimit")
    private String amountThresholdLimit;
    @SerializedName("segmentUpgrade")
    private String segmentUpgrade;
    /**
     * These two fields are protected rather than private, so subclasses and classes in the same
     * package can read or change them directly. getIdentificationType returns the second.
     */
    @SerializedName("primaryCustomerID")
    protected String primaryCustomerID;
    @SerializedName("primaryCustomerIDType")
    protected String primaryCustomerIDType;

    /**
     * Null when absent. Each element is an AccountCluster built by Gson from the nested JSON
     * object.
     */
    @SerializedName("accountClusters")
    private List<AccountCluster> accountClusters;
    @SerializedName("totalAssetBalance")
    private String totalAssetBalance;
    @SerializedName("fcyGWTotalBalance")
    private String fcyGWTotalBalance;
    @SerializedName("localCcyIndividualAccountFlag")
    private boolean localCcyIndividualAccountFlag;
    @SerializedName("activeRetailAccountsFlag")
    private boolean activeRetailAccountsFlag;
    @SerializedName("activeLocalCurrencyRetailAccountFlag")
    private boolean activeLocalCurrencyRetailAccountFlag;
    @SerializedName("customerSegment")
    private String customerSegment;
    @SerializedName("subSegment")
    private String subSegment;
    @SerializedName("allReadyCreditAccountBlockedFlag")
    private boolean allReadyCreditAccountBlockedFlag;
    @SerializedName("activeLoanAccountsFlag")
    private boolean activeLoanAccountsFlag;
    @SerializedName("activeCreditCardAccountsFlag")
    private boolean activeCreditCardAccountsFlag;
    /**
     * Exposed through isWelcomeUser, not through a getter named after the flag.
     */
    @SerializedName("newToBankFlag")
    private boolean newToBankFlag;
    @SerializedName("isAccountSuppressed")
    private boolean isAccountSuppressed;
    @SerializedName("businessPrimaryCurrency")
    private String businessPrimaryCurrency;
    @SerializedName("enhancedTIDtoken")
    private String enhancedTIDtoken;


    @SerializedName("isPsnEnrolled")
    private String isPsnEnrolled;
    /**
     * Protected, and returned by the one-line getter beside it. The getter hands back the same
     * list object Gson created, so changes a caller makes through it show up in this response.
     */
    @SerializedName("pendingCitiCardForActivation")
    protected List<DebitCardDetail> pendingCitiCardForActivation;
    public List<DebitCardDetail> getPendingCitiCardForActivation() { return this.pendingCitiCardForActivation; }
    @SerializedName("isLorviLinEligible")
    private boolean isLorviLinEligible;
    @SerializedName("nationalIdTaggedFlag")
    private boolean nationalIdTaggedFlag;
    /**
     * The JSON keys carry a "dP_" prefix that the Java names drop. setDPActiveReg,
     * setDPDeviceIDMatch, setDPIsDeviceFresh and setDPUniqueIdMatch can later replace four of
     * these values.
     */
    @SerializedName("dP_activeReg")
    private String dPActiveReg;
    @SerializedName("dP_deviceIDMatch")
    private String dPDeviceIDMatch;
    @SerializedName("dP_osType")
    private String dPOsType;
    @SerializedName("dP_osVersion")
    private String dPOsVersion;
    @SerializedName("dP_isDeviceFresh")
    private String dPIsDeviceFresh;
    @SerializedName("dP_eligible")
    private String dPEligible;
    @SerializedName("dP_model")
    private String dPModel;
    @SerializedName("dP_manufacturer")
    private String dPManufacturer;
    @SerializedName("gbaCustomerHoldingNonGbaAccountIndicator")
    private String gbaCustomerHoldingNonGbaAccountIndicator;
    @SerializedName("gbaCustomerType")
    private String gbaCustomerType;
    @SerializedName("accountType")
    private String accountType;
    /**
     * Exposed primitive int: it reads 0 when the key is absent, and getAppMode cannot tell that
     * apart from a server-sent 0.
     */
    @Expose
    @SerializedName("appMode")
    private int appMode;
    @SerializedName("ucid")
    private String ucid;
    /**
     * Generic Object elements, as with alertType. No getter here interprets them.
     */
    @SerializedName("mfaDetails")
    private List<Object> mfaDetails;

    @SerializedName("customerCommunicationFlag")
    private boolean customerCommunicationFlag;
    @SerializedName("isGoldDbuAcc")
    private boolean isGoldDbuAcc;
    @SerializedName("multiRelationshipCustomer")
    private boolean multiRelationshipCustomer;

    @SerializedName("cardsAccList")
    private List<Object> cardsAccList;
    @SerializedName("dP_uniqueIdMatch")
    private String dPUniqueIdMatch;

    @SerializedName("dP_tokenMatch")
    private String dPTokenMatch;
    @SerializedName("activateStatus")
    private String activateStatus;
    @SerializedName("activateStatusCode")
    private String activateStatusCode;

    public String getActiveUserId() {
        return this.activeUserId;
    }

    public String getStatus() {
        return this.status;
    }

    public int getAppMode() {
        return this.appMode;
    }

    public String getCustomerID() {
        return this.customerID;
    }

    public String getEnhancedTIDtoken() {
        return this.enhancedTIDtoken;
    }

    /**
     * Backed by pushNotificationTokenStatus, declared in the block further down. It returns null
     * when the key is missing.
     */
    public String getPushNotificationTokenStatus() {
        return this.pushNotificationTokenStatus;
    }

    public String getCustomerSegment() {
        return this.customerSegment;
    }

    public String getSubSegment() {
        return this.subSegment;
    }

    public String getBusinessPrimaryCurrency() {
        return this.businessPrimaryCurrency;
    }

    /**
     * Both this getter and getAccountSummary below read fields declared later in the class, and
     * both return null when their keys are absent.
     */
    public String getCustomerAccountOffice() {
        return this.customerAccountOffice;
    }

    public AccountSummary getAccountSummary() {
        return this.accountSummary;
    }

    public String getUcid() {
        return this.ucid;
    }

    public WelcomeMessage getWelcomeMessage() {
        return this.welcomeMessage;
    }

    public List<RegUserField> getRegUserFields() {
        return this.regUserFields;
    }

    /**
     * Kept as a string flag rather than a boolean. It is exposed, so it is still read when Gson is
     * limited to exposed fields.
     */
    @SerializedName("isMFASkipped")
    @Expose
    private String isMFASkipped;

    @SerializedName("isAllowInboxMessageDisplay")
    private boolean isAllowInboxMessageDisplay;
    @SerializedName("responsibilityCentre")
    private String responsibilityCentre;

    public String getRelationshipPricingGroup() {
        return this.relationshipPricingGroup;
    }

    public String getResponsibilityCentre() {
        return this.responsibilityCentre;
    }

    /**
     * Uses a get prefix on a primitive boolean. It returns false when the key is missing or after
     * setIsAllowInboxMessageDisplay(false).
     */
    public boolean getIsAllowInboxMessageDisplay() {
        return this.isAllowInboxMessageDisplay;
    }

    @SerializedName("sptoken")
    private String sptoken;
    /**
     * Unlike the other "dP_" fields, this one keeps the underscore in its Java name, which is why
     * its getter is getDP_serverTime.
     */
    @Expose
    @SerializedName("dP_serverTime")
    private String dP_serverTime;
    /**
     * Protected, and read by getProfileName, so the profile name comes from the "customerNuccName"
     * key, not from customerName.
     */
    @SerializedName("customerNuccName")
    protected String customerNuccName;
    @SerializedName("serialNumber")
    private String serialNumber;
    @SerializedName("cardOnlyCust")
    private String cardOnlyCust;
    @SerializedName("isTransmitMaintenance")
    private boolean isTransmitMaintenance;
    @SerializedName("gweligiblestatus")
    private String gweligiblestatus;
    @SerializedName("gwenrollstatus")
    private String gwenrollstatus;
    @SerializedName("errorPage")
    private String errorPage;
    @SerializedName("accountSummary")
    private AccountSummary accountSummary;
    @SerializedName("customerAccountOffice")
    private String customerAccountOffice;
    @SerializedName("custType")
    private String custType;
    @SerializedName("faceIdVerificationFlag")
    private boolean faceIdVerificationFlag;
    @SerializedName("partnerAuthJWTToken")
    private String partnerAuthJWTToken;
    /**
     * Two getters, getDebitCardDetails and the active-card getter, return this same list
     * reference. Replacing it through its setter is therefore seen by both.
     */
    @SerializedName("activeCitiCardDetails")
    private List<DebitCardDetail> activeCitiCardDetails;
    @SerializedName("hrtUserName")
    private String hrtUserName;

    public boolean isDevicePortingStatus() {
        return this.devicePortingStatus;
    }

    public String getMaskedMobileNo() {
        return this.maskedMobileNo;
    }

    public String getStandinAuthorizationCode() {
        return this.standinAuthorizationCode;
    }

    public String getStandinDataTimestamp() {
        return this.standinDataTimestamp;
    }

    public boolean isObnezaCustomerLoginDeviceB() {
        return this.isObnezaCustomerLoginDeviceB;
    }

    /**
     * The JSON key is "encryptionApplicable". The m-prefixed field is read by
     * isEncryptionApplicable and can be replaced through setEncryptionApplicable after parsing.
     */
    @SerializedName("encryptionApplicable")
    private boolean mEncryptionApplicable;
    @SerializedName("cloakedCitiCardNo")
    protected String cloakedCitiCardNo;
    @SerializedName("lastFourDigitsOfCitiCardNo")
    protected String lastFourDigitsOfCitiCardNo;
    @SerializedName("showLBrmMappedMenu")
    private String mShowLBrmMappedMenu;

    public boolean isTransmitMaintenanceFlag() {
        return this.isTransmitMaintenance;
    }

    public String getParentChildAssociationIndicator() {
        return this.parentChildAssociationIndicator;
    }

    public String getGweligiblestatus() {
        return this.gweligiblestatus;
    }

    public String getGwenrollstatus() {
        return this.gwenrollstatus;
    }

    /**
     * Returns customerNuccName, not customerName or the first, middle and last name parts.
     */
    public String getProfileName() {
        return customerNuccName;
    }

    /**
     * Returns the same list as the active-card getter below. Both read one field, so they can
     * never disagree.
     */
    public List<DebitCardDetail> getDebitCardDetails() {
        return activeCitiCardDetails;
    }

    /**
     * Reads custType, a raw string that is separate from gbaCustomerType and accountType.
     */
    public String getCustomerType() {
        return custType;
    }

    public List<DebitCardDetail> getActiveCitiCardDetails() {
        return this.activeCitiCardDetails;
    }

    public String getAccountReactivationStatus() {
        return this.accountReactivationStatus;
    }

    public boolean isEncryptionApplicable() {
        return this.mEncryptionApplicable;
    }


    public boolean isWeakProfileIndicator() {
        return this.weakProfileIndicator;
    }

    public boolean isRMBApplicable() {
        return this.isRMBApplicable;
    }

    public String getIsNewUserForPSN() {
        return this.isNewUserForPSN;
    }

    public String getIsDeviceAvailableForPSN() {
        return this.isDeviceAvailableForPSN;
    }

    public String getExternalPushTokenEnrolledStatus() {
        return this.externalPushTokenEnrolledStatus;
    }

    public String getGbaCustomerHoldingNonGbaAccountIndicator() {
        return this.gbaCustomerHoldingNonGbaAccountIndicator;
    }

    public String getGbaCustomerType() {
        return this.gbaCustomerType;
    }

    public String getAccountType() {
        return this.accountType;
    }

    public List<AccountCluster> getAccountClusters() {
        return this.accountClusters;
    }

    public String getIsPNEligible() {
        return this.isPNEligible;
    }

    public String getDisplayRMStatusLnk() {
        return this.displayRMStatusLnk;
    }

    /**
     * Gson builds a Set for this key, so duplicate names in the JSON array collapse to one entry.
     * The field is null when the key is absent, so callers need a null check before calling
     * contains.
     */
    public Set<String> getBetaFunctionsList() {
        return this.betaFunctionsList;
    }

    public boolean isChildMajorFlag() {
        return this.childMajorFlag;
    }

    public boolean isGoldDbuAcc() {
        return this.isGoldDbuAcc;
    }

    /**
     * These two setters overwrite the server's error values in place. Code that reads the error
     * after this call sees the replacement, not the original reply.
     */
    public void setErrorCode(String str) {
        this.errorCode = str;
    }

    public void setErrorMsg(String str) {
        this.errorMsg = str;
    }

    /**
     * Replaces the activeUserId read from JSON, which getActiveUserId then returns.
     */
    public void setActiveUserId(String str) {
        this.activeUserId = str;
    }


    /**
     * Reports newToBankFlag, so a welcome user here means the reply's "newToBankFlag" was true. An
     * absent key gives false.
     */
    public boolean isWelcomeUser() {
        return this.newToBankFlag;
    }

    /**
     * Overrides the parsed "encryptionApplicable" value. Later calls to isEncryptionApplicable
     * return whatever was set last.
     */
    public void setEncryptionApplicable(boolean z) {
        this.mEncryptionApplicable = z;
    }

    public boolean isGeneralDataProtectionFlag() {
        return this.generalDataProtectionFlag;
    }

    public String getEsignManufacturer() {
        return this.esign_manufacturer;
    }

    public String getEsignModel() {
        return this.esign_model;
    }

    public String getEsignPhoneNumber() {
        return this.esign_phoneNumber;
    }

    public String getEsignReminderDays() {
        return this.esign_reminderDays;
    }

    public String getEsignSerialNoMatch() {
        return this.esign_serialNoMatch;
    }

    public String getEsignDeviceIDMatch() {
        return this.esign_deviceIDMatch;
    }

    public String getEsignActiveReg() {
        return this.esign_activeReg;
    }

    /** The customer's identification type (primaryCustomerIDType), e.g. one containing "NRI". */
    public String getIdentificationType() {
        return this.primaryCustomerIDType;
    }

    public String getEsignIdentityType() {
        return this.esign_identityType;
    }

    public String getEsignIdentityCode() {
        return this.esign_identityCode;
    }

    public String getEsignCertStatus() {
        return this.esign_certStatus;
    }

    public boolean isIsLorviLinEligible() {
        return this.isLorviLinEligible;
    }

    /**
     * Replaces the parsed certificate status. getEsignCertStatus then returns the new value. The
     * certificate status is not part of the toString output.
     */
    public void setEsignCertStatus(String str) {
        this.esign_certStatus = str;
    }

    /**
     * Paired with isIsCardOnlyAcc, which returns the value set here or the parsed one if this
     * setter was never called.
     */
    public void setIsCardOnlyAcc(boolean z) {
        this.isCardOnlyAcc = z;
    }

    public boolean isIsCardOnlyAcc() {
        return this.isCardOnlyAcc;
    }

    public void setExternalPushTokenEnrolledStatus(String str) {
        this.externalPushTokenEnrolledStatus = str;
    }

    public void setIsDeviceAvailableForPSN(String str) {
        this.isDeviceAvailableForPSN = str;
    }

    /**
     * staffIndFlag starts as "N". A missing key keeps "N", but an explicit JSON null sets it to
     * null, and this setter can set any string, null included.
     */
    public void setStaffIndFlag(String staffIndFlag) {
        this.staffIndFlag = staffIndFlag;
    }

    public String getStaffIndFlag() {
        return this.staffIndFlag;
    }

    /**
     * Overwrites the parsed weak-profile flag that isWeakProfileIndicator reports.
     */
    public void setWeakProfileIndicator(boolean weakProfileIndicator) {
        this.weakProfileIndicator = weakProfileIndicator;
    }

    public boolean isOffshoreWealthServicesFlag() {
        return this.offshoreWealthServicesFlag;
    }

    /**
     * Replaces the list shared by getDebitCardDetails and its twin getter. Passing null makes both
     * return null.
     */
    public void setActiveCitiCardDetails(List<DebitCardDetail> list) {
        this.activeCitiCardDetails = list;
    }

    public boolean isFaceIdVerificationFlag() {
        return this.faceIdVerificationFlag;
    }

    /**
     * Replaces the parsed identity type. toString reads it back through getEsignIdentityType, so
     * the printed value follows this setter.
     */
    public void setEsignIdentityType(String str) {
        this.esign_identityType = str;
    }

    public String getIsAutoAuthTokenRemoved() {
        return this.isAutoAuthTokenRemoved;
    }

    @Override
    public String toString() {
        // Builds one line by concatenating many fields, each wrapped in single quotes: nulls print
        // as 'null', booleans as 'true' or 'false', and rmMsgCnt and appMode as numbers. Nested
        // objects and lists print through their own toString. Six esign values are read through
        // their getters rather than the fields directly, which returns the same result here.
        return "LoginResponse{showPrefAtSignOn = '" + this.showPrefAtSignOn + '\'' + ",sneakPeekEligible = '" + this.sneakPeekEligible + '\'' + ",serverRandomExpiryTime = '" + this.serverRandomExpiryTime + '\'' + ",tmxMalwareFound = '" + this.tmxMalwareFound + '\'' + ",cardOnlyCust = '" + this.cardOnlyCust + '\'' + ",eiName = '" + this.eiName + '\'' + ",walletFlag = '" + this.walletFlag + '\'' + ",businessPrimaryCurrency = '" + this.businessPrimaryCurrency + '\'' + ",hrtResignonApplicable = '" + this.hrtResignonApplicable + '\'' + ",showTouchIDPrefPageType = '" + this.showTouchIDPrefPageType + '\'' + ",errorPage = '" + this.errorPage + '\'' + ",ecmiDataUrl = '" + this.ecmiDataUrl + '\'' + ",customerAccountOffice = '" + this.customerAccountOffice + '\'' + ",displayRMStatusLnk = '" + this.displayRMStatusLnk + '\'' + ",activateStatus = '" + this.activateStatus + '\'' + ",dP_osType = '" + this.dPOsType + '\'' + ",offersEligible = '" + this.offersEligible + '\'' + ",customerMessage = '" + this.customerMessage + '\'' + ",showPrefPageType = '" + this.showPrefPageType + '\'' + ",isDeviceAvailableForPSN = '" + this.isDeviceAvailableForPSN + '\'' + ",fekName = '" + this.fekName + '\'' + ",tmxSessionID = '" + this.tmxSessionID + '\'' + ",activateMsg = '" + this.activateMsg + '\'' + ",dP_isDeviceFresh = '" + this.dPIsDeviceFresh + '\'' + ",tmxSessionIDExpiryTime = '" + this.tmxSessionIDExpiryTime + '\'' + ",branchCode = '" + this.branchCode + '\'' + ",cardsAccList = '" + this.cardsAccList + '\'' + ",custType = '" + this.custType + '\'' + ",fieldType = '" + this.fieldType + '\'' + ",status = '" + this.status + '\'' + ",inactiveAccountsCustomer = '" + this.inactiveAccountsCustomer + '\'' + ",isSessionInterdictable = '" + this.isSessionInterdictable + '\'' + ",faceIDtoken = '" + this.faceIDtoken + '\'' + ",amountThresholdLimit = '" + this.amountThresholdLimit + '\'' + ",e2EInfo = '" + this.e2EInfo + '\'' + ",hrtUserName = '" + this.hrtUserName + '\'' + ",serverRandomNo = '" + this.serverRandomNo + '\'' + ",customerSegment = '" + this.customerSegment + '\'' + ",childMajorFlag = '" + this.childMajorFlag + '\'' + ",parentChildAssociationIndicator = '" + this.parentChildAssociationIndicator + '\'' + ",sneakPeekEnrolled = '" + this.sneakPeekEnrolled + '\'' + ",enhancedTIDtoken = '" + this.enhancedTIDtoken + '\'' + ",touchIDAlerts = '" + this.touchIDAlerts + '\'' + ",currentMfaType = '" + this.currentMfaType + '\'' + ",hrtEligibility = '" + this.hrtEligibility + '\'' + ",dP_osVersion = '" + this.dPOsVersion + '\'' + ",actreactivationEligible = '" + this.actreactivationEligible + '\'' + ",alertType = '" + this.alertType + '\'' + ",isAccountSuppressed = '" + this.isAccountSuppressed + '\'' + ",welcomeMessage = '" + this.welcomeMessage + '\'' + ",dP_tokenMatch = '" + this.dPTokenMatch + '\'' + ",activateStatusCode = '" + this.activateStatusCode + '\'' + ",showFaceIDPrefPageType = '" + this.showFaceIDPrefPageType + '\'' + ",segmentUpgrade = '" + this.segmentUpgrade + '\'' + ",errorMsg = '" + this.errorMsg + '\'' + ",showTouchIDPrefAtSignOn = '" + this.showTouchIDPrefAtSignOn + '\'' + ",rmStatus = '" + this.rmStatus + '\'' + ",userCWEnrolled = '" + this.userCWEnrolled + '\'' + ",rmMsgCnt = '" + this.rmMsgCnt + '\'' + ",tmxJailBroken = '" + this.tmxJailBroken + '\'' + ",hrtRedirectModuleName = '" + this.hrtRedirectModuleName + '\'' + ",displayASActLnk = '" + this.displayASActLnk + '\'' + ",dP_manufacturer = '" + this.dPManufacturer + '\'' + ",showFaceIDPrefAtSignOn = '" + this.showFaceIDPrefAtSignOn + '\'' + ",errorCode = '" + this.errorCode + '\'' + ",enableMIS = '" + this.enableMIS + '\'' + ",fek = '" + this.fek + '\'' + ",hasMCD = '" + this.hasMCD + '\'' + ",isNewUserForPSN = '" + this.isNewUserForPSN + '\'' + ",hasRewards = '" + this.hasRewards + '\'' + ",hasPopMoney = '" + this.hasPopMoney + '\'' + ",transMenu = '" + this.transMenu + '\'' + ",userInEligibleModules = '" + this.userInEligibleModules + '\'' + ",faceIDEnrolled = '" + this.faceIDEnrolled + '\'' + ",isSnapshotIntermittentEnable = '" + this.isSnapshotIntermittentEnable + '\'' + ",sptoken = '" + this.sptoken + '\'' + ",touchIDEligible = '" + this.touchIDEligible + '\'' + ",serialNumber = '" + this.serialNumber + '\'' + ",isAllowInboxMessageDisplay = '" + this.isAllowInboxMessageDisplay + '\'' + ",activeUserId = '" + this.activeUserId + '\'' + ",fedProfileCustomerId = '" + this.fedProfileCustomerId + '\'' + ",transID = '" + this.transID + '\'' + ",accountSummary = '" + this.accountSummary + '\'' + ",dP_model = '" + this.dPModel + '\'' + ",customerID = '" + this.customerID + '\'' + ",rmUserId = '" + this.rmUserId + '\'' + ",deptCode = '" + this.deptCode + '\'' + ",sneakPeekUserId = '" + this.sneakPeekUserId + '\'' + ",showFaceIDTurnedOff = '" + this.showFaceIDTurnedOff + '\'' + ",faceIDEligible = '" + this.faceIDEligible + '\'' + ",isLorviLinEligible = '" + this.isLorviLinEligible + '\'' + ",rmName = '" + this.rmName + '\'' + ",appMode = '" + this.appMode + '\'' + ",dP_deviceIDMatch = '" + this.dPDeviceIDMatch + '\'' + ",cpRegistered = '" + this.cpRegistered + '\'' + ",dP_activeReg = '" + this.dPActiveReg + '\'' + ",mfaDetails = '" + this.mfaDetails + '\'' + ",touchIDEnrolled = '" + this.touchIDEnrolled + '\'' + ",isPaymentsEligible = '" + this.isPaymentsEligible + '\'' + ",dP_uniqueIdMatch = '" + this.dPUniqueIdMatch + '\'' + ",multiRelationshipCustomer = '" + this.multiRelationshipCustomer + '\'' + ",errorDispType = '" + this.errorDispType + '\'' + ",dP_eligible = '" + this.dPEligible + '\'' + ",lboOptIn = '" + this.lboOptIn + '\'' + ",isCardOnlyAcc = '" + this.isCardOnlyAcc + '\'' + ",isTransMenu = '" + this.isTransMenu + '\'' + ",touchIDtoken = '" + this.touchIDtoken + '\'' + ",showTouchIDTurnedOff = '" + this.showTouchIDTurnedOff + '\'' + ",accountClusters = '" + this.accountClusters + '\'' + ",isPsnEnrolled = '" + this.isPsnEnrolled + '\'' + ",fcyGWTotalBalance = '" + this.fcyGWTotalBalance + '\'' + ",isObnezaCustomerLoginDeviceB = '" + this.isObnezaCustomerLoginDeviceB + '\'' + ",gbaCustomerHoldingNonGbaAccountIndicator = '" + this.gbaCustomerHoldingNonGbaAccountIndicator + '\'' + ",embargoPeriodFlag = '" + this.embargoPeriodFlag + '\'' + ",multiFactorAuthenticatorEmbargoFlag = '" + this.multiFactorAuthenticatorEmbargoFlag + '\'' + ",oldDeviceEnrollmentFlag = '" + this.oldDeviceEnrollmentFlag + '\'' + ",oldDeviceWithEmbargoPeriodFlag = '" + this.oldDeviceWithEmbargoPeriodFlag + '\'' + ",mergeNotificationFlag = '" + this.mergeNotificationFlag + '\'' + ",newToBankFlag = '" + this.newToBankFlag + '\'' + ",esign_identityCode = '" + this.esign_identityCode + '\'' + ",esign_activeReg = '" + this.esign_activeReg + '\'' + ",esign_enrollStatus = '" + this.esign_enrollStatus + '\'' + ",esign_deviceIDMatch = '" + this.esign_deviceIDMatch + '\'' + ",esign_cusName = '" + this.esign_cusName + '\'' + ",esign_identityTypeCode = '" + this.esign_identityTypeCode + '\'' + ",esign_accountLocked = '" + this.esign_accountLocked + '\'' + ",esign_identityType = '" + this.getEsignIdentityType() + '\'' + ",esign_phoneNumber = '" + this.getEsignPhoneNumber() + '\'' + ",esign_serialNoMatch = '" + this.getEsignSerialNoMatch() + '\'' + ",esign_manufacturer = '" + this.getEsignManufacturer() + '\'' + ",esign_model = '" + this.getEsignModel() + '\'' + ",esign_reminderDays = '" + this.getEsignReminderDays() + '\'' + ",customerAccountRelationshipGroup = '" + this.customerAccountRelationshipGroup + '\'' + "}";
    }

    public String getTouchIDtoken() {
        return this.touchIDtoken;
    }

    /**
     * These setters replace parsed enrollment and eligibility strings, so getGwenrollstatus,
     * getIsAllowInboxMessageDisplay, getTouchIDEnrolled and getTouchIDEligible then return the new
     * values.
     */
    public void setGwenrollstatus(String str) {
        this.gwenrollstatus = str;
    }

    public void setIsAllowInboxMessageDisplay(boolean z) {
        this.isAllowInboxMessageDisplay = z;
    }

    public void setTouchIDEnrolled(String str) {
        this.touchIDEnrolled = str;
    }

    public void setTouchIDEligible(String str) {
        this.touchIDEligible = str;
    }

    public boolean isNationalIdTaggedFlag() {
        return this.nationalIdTaggedFlag;
    }

    public String getDPActiveReg() {
        return this.dPActiveReg;
    }

    public String getDPDeviceIDMatch() {
        return this.dPDeviceIDMatch;
    }

    public String getDPUniqueIdMatch() {
        return this.dPUniqueIdMatch;
    }

    public String getDPEligible() {
        return this.dPEligible;
    }

    public String getDPIsDeviceFresh() {
        return this.dPIsDeviceFresh;
    }

    public String getTouchIDEnrolled() {
        return this.touchIDEnrolled;
    }

    public String getTouchIDEligible() {
        return this.touchIDEligible;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getEiName() {
        return this.eiName;
    }

    public String getIsRewardEligible() {
        return this.isRewardEligible;
    }

    /**
     * The four "dP_" setters that follow let code replace device-binding match results after
     * parsing. The getters of the same names then return the replaced strings.
     */
    public void setDPActiveReg(String str) {
        this.dPActiveReg = str;
    }

    public void setDPDeviceIDMatch(String str) {
        this.dPDeviceIDMatch = str;
    }

    public void setDPIsDeviceFresh(String str) {
        this.dPIsDeviceFresh = str;
    }

    public void setDPUniqueIdMatch(String str) {
        this.dPUniqueIdMatch = str;
    }

    public String getIsAAEligible() {
        return this.isAAEligible;
    }

    public String getIsAAReminder() {
        return this.isAAReminder;
    }

    public String getTransID() {
        return this.transID;
    }

    public String getFek() {
        return this.fek;
    }

    public String getFekName() {
        return this.fekName;
    }


    /**
     * Returns the raw "dP_serverTime" string. No time parsing or timezone handling is done here.
     */
    public String getDP_serverTime() {
        return this.dP_serverTime;
    }

    public boolean isKillSwitchFlag() {
        return this.killSwitchFlag;
    }

    public boolean isMassChatApplicable() {
        return this.isMassChatApplicable;
    }

    public String getBatchStatus() {
        return this.batchStatus;
    }

    public boolean isSupplementaryAccountsOnlyFlag() {
        return this.supplementaryAccountsOnlyFlag;
    }

    public String getCustomerGroup() {
        return this.customerGroup;
    }

    public String getBranchCode() {
        return this.branchCode;
    }

    public String getDeptCode() {
        return this.deptCode;
    }

    /**
     * Returns the list of FieldType objects Gson built from "fieldType", or null when absent. The
     * list is the same one printed by toString.
     */
    public List<FieldType> getFieldType() {
        return this.fieldType;
    }

    public String getSegmentUpgrade() {
        return this.segmentUpgrade;
    }

    public String getIsPsnEnrolled() {
        return this.isPsnEnrolled;
    }

    /**
     * Replaces the parsed value that getIsNewUserForPSN returns.
     */
    public void setIsNewUserForPSN(String str) {
        this.isNewUserForPSN = str;
    }

    public String getIsDeviceBindTokenRemoved() {
        return this.isDeviceBindTokenRemoved;
    }


    @SerializedName("pushNotificationTokenStatus")
    private String pushNotificationTokenStatus;
    @SerializedName("isPNEligible")
    private String isPNEligible;
    @SerializedName("isCustomerHoldingRCProduct")
    private boolean isCustomerHoldingRCProduct;
    /**
     * Protected like the other card and customer-id fields, so subclasses can change it directly
     * as well as read it through getAccountReactivationStatus.
     */
    @SerializedName("accountReactivationStatus")
    protected String accountReactivationStatus;
    @SerializedName("TNCVersion")
    private String TNCVersion;
    @SerializedName("allCreditCardAccountBlockedFlag")
    private boolean allCreditCardAccountBlockedFlag;
    /**
     * Gson fills this Set, so any duplicates sent by the server are stored once.
     */
    @SerializedName("betaFunctionsList")
    private Set<String> betaFunctionsList;
    @SerializedName("branchCode")
    private String branchCode;
    @SerializedName("childMajorFlag")
    private boolean childMajorFlag;
    @SerializedName("citiCardType")
    protected String citiCardType;
    @SerializedName("currentMfaType")
    private String currentMfaType;
    @SerializedName("devicePortingStatus")
    private boolean devicePortingStatus;
    @SerializedName("e2EInfo")
    private E2EInfo e2EInfo;
    @SerializedName("ecmiDataUrl")
    private String ecmiDataUrl;
    @SerializedName("embargoPeriodFlag")
    private boolean embargoPeriodFlag;
    @SerializedName("esign_SDKVersion")
    private String esign_SDKVersion;
    @SerializedName("esign_accountLocked")
    private String esign_accountLocked;
    @SerializedName("esign_activeReg")
    private String esign_activeReg;
    @SerializedName("esign_certStatus")
    private String esign_certStatus;
    @SerializedName("esign_cusName")
    private String esign_cusName;
    @SerializedName("esign_deviceIDMatch")
    private String esign_deviceIDMatch;
    @SerializedName("esign_enrollStatus")
    private String esign_enrollStatus;
    @SerializedName("esign_identityCode")
    private String esign_identityCode;
    @SerializedName("esign_identityType")
    private String esign_identityType;
    @SerializedName("esign_identityTypeCode")
    private String esign_identityTypeCode;
    @SerializedName("esign_manufacturer")
    private String esign_manufacturer;
    @SerializedName("esign_model")
    private String esign_model;
    @SerializedName("esign_phoneNumber")
    private String esign_phoneNumber;
    @SerializedName("esign_reminderDays")
    private String esign_reminderDays;
    @SerializedName("esign_serialNoMatch")
    private String esign_serialNoMatch;
    @SerializedName("externalAccountDisplayConsentInd")
    private String externalAccountDisplayConsentInd;
    @SerializedName("externalPushTokenEnrolledStatus")
    private String externalPushTokenEnrolledStatus;
    @SerializedName("faceIDEligible")
    private String faceIDEligible;
    @SerializedName("faceIDEnrolled")
    private String faceIDEnrolled;
    @SerializedName("faceIDtoken")
    private String faceIDtoken;
    @SerializedName("fieldType")
    private List<FieldType> fieldType;
    @SerializedName("generalDataProtectionFlag")
    private boolean generalDataProtectionFlag;
    @SerializedName("hrtEligibility")
    private HrtEligibility hrtEligibility;
    @SerializedName("hrtRedirectModuleName")
    private String hrtRedirectModuleName;
    @SerializedName("hrtResignonApplicable")
    private String hrtResignonApplicable;
    @SerializedName("inactiveAccountsCustomer")
    private boolean inactiveAccountsCustomer;
    @SerializedName("isAAEligible")
    private String isAAEligible;
    @SerializedName("isAAReminder")
    private String isAAReminder;
    @SerializedName("isAutoAuthTokenRemoved")
    private String isAutoAuthTokenRemoved;
    @SerializedName("isCustomerForeigner")
    private boolean isCustomerForeigner;
    @SerializedName("isDeviceAvailableForPSN")
    private String isDeviceAvailableForPSN;
    @SerializedName("isDeviceBindTokenRemoved")
    private String isDeviceBindTokenRemoved;
    @SerializedName("isObnezaCustomerLoginDeviceB")
    private boolean isObnezaCustomerLoginDeviceB;
    @SerializedName("isMassChatApplicable")
    private boolean isMassChatApplicable;
    @SerializedName("isNewUserForPSN")
    private String isNewUserForPSN;
    @SerializedName("isPaymentsEligible")
    private String isPaymentsEligible;
    @SerializedName("isRMBApplicable")
    private boolean isRMBApplicable;
    /**
     * The JSON key starts with a capital I. Gson matches names case-sensitively, so a reply using
     * "isRewardEligible" would leave this field null.
     */
    @SerializedName("IsRewardEligible")
    private String isRewardEligible;
    @SerializedName("isSessionInterdictable")
    private String isSessionInterdictable;
    @SerializedName("isSessionMFAExecuted")
    private boolean isSessionMFAExecuted;
    /**
     * Same capitalised key as IsRewardEligible: only "IsSnapshotIntermittentEnable" fills it, and
     * the value is kept as a string.
     */
    @SerializedName("IsSnapshotIntermittentEnable")
    private String isSnapshotIntermittentEnable;
    @SerializedName("killSwitchFlag")
    private boolean killSwitchFlag;
    @SerializedName("killSwitchIndicator")
    private String killSwitchIndicator;
    @SerializedName("lastPlasticIssuedDate")
    private String lastPlasticIssuedDate;
    @SerializedName("lboOptIn")
    private boolean lboOptIn;
    @SerializedName("maskMobileNumber")
    protected String maskMobileNumber;
    @SerializedName("maskedEmailId")
    private String maskedEmailId;
    @SerializedName("maskedMobileNo")
    private String maskedMobileNo;
    @SerializedName("mergeNotificationFlag")
    private boolean mergeNotificationFlag;
    @SerializedName("multiFactorAuthenticatorEmbargoFlag")
    private boolean multiFactorAuthenticatorEmbargoFlag;
    @SerializedName("northBoundIndicator")
    private String northBoundIndicator;
    @SerializedName("offersEligible")
    private boolean offersEligible;
    @SerializedName("oldDeviceEnrollmentFlag")
    private boolean oldDeviceEnrollmentFlag;
    @SerializedName("oldDeviceWithEmbargoPeriodFlag")
    private boolean oldDeviceWithEmbargoPeriodFlag;
    @SerializedName("parentChildAssociationIndicator")
    private String parentChildAssociationIndicator;
    /**
     * Boxed Boolean, so an absent key gives null rather than false. Unboxing it without a null
     * check would throw a NullPointerException.
     */
    @SerializedName("primaryCustomerIDExpiried")
    protected Boolean primaryCustomerIDExpiried;
    @SerializedName("retrievedDeviceId")
    private String retrievedDeviceId;
    @SerializedName("secureContextToken")
    private String secureContextToken;
    @SerializedName("showFaceIDPrefAtSignOn")
    private String showFaceIDPrefAtSignOn;
    @SerializedName("showFaceIDPrefPageType")
    private String showFaceIDPrefPageType;
    @SerializedName("showFaceIDTurnedOff")
    private String showFaceIDTurnedOff;
    @SerializedName("showPrefAtSignOn")
    private String showPrefAtSignOn;
    @SerializedName("showPrefPageType")
    private String showPrefPageType;
    @SerializedName("showTouchIDPrefAtSignOn")
    private String showTouchIDPrefAtSignOn;
    @SerializedName("showTouchIDPrefPageType")
    private String showTouchIDPrefPageType;
    @SerializedName("showTouchIDTurnedOff")
    private String showTouchIDTurnedOff;
    @SerializedName("sneakPeekEligible")
    private String sneakPeekEligible;
    @SerializedName("sneakPeekEnrolled")
    private String sneakPeekEnrolled;
    @SerializedName("sneakPeekUserId")
    private String sneakPeekUserId;
    @SerializedName("standinAuthFlag")
    private boolean standinAuthFlag;
    @SerializedName("standinAuthorizationCode")
    private String standinAuthorizationCode;
    @SerializedName("standinDataTimestamp")
    private String standinDataTimestamp;
    @SerializedName("supplementaryAccountsOnlyFlag")
    private boolean supplementaryAccountsOnlyFlag;
    @SerializedName("tmxJailBroken")
    private String tmxJailBroken;
    @SerializedName("tmxMalwareFound")
    private String tmxMalwareFound;
    @SerializedName("tmxSessionID")
    private String tmxSessionID;
    @SerializedName("touchIDAlerts")
    private TouchIDAlerts touchIDAlerts;
    @SerializedName("touchIDEligible")
    private String touchIDEligible;
    @SerializedName("touchIDEnrolled")
    private String touchIDEnrolled;
    @SerializedName("touchIDtoken")
    private String touchIDtoken;
    @SerializedName("userInEligibleModules")
    private List<String> userInEligibleModules;
    @SerializedName("walletFlag")
    private String walletFlag;
    @SerializedName("weakProfileIndicator")
    private boolean weakProfileIndicator;
    /**
     * The initializer gives "N" when the reply omits the key. getStaffIndFlag can still return
     * null if the JSON sends null explicitly or setStaffIndFlag(null) is called.
     */
    @SerializedName("staffIndFlag")
    private String staffIndFlag = "N";

    /**
     * Both flags are primitive booleans read by isLiveBankEligible and hasRelationshipManager, and
     * both are false when their keys are missing.
     */
    @SerializedName("liveBankEligible")
    private boolean liveBankEligible;
    @SerializedName("relationshipManager")
    private boolean relationshipManager;

    public boolean isLiveBankEligible() {
        return liveBankEligible;
    }

    public boolean hasRelationshipManager() {
        return relationshipManager;
    }

    @SerializedName("profileValue")
    private String profileValue;
    /**
     * Typed as Object, so Gson keeps whatever JSON shape arrives as a generic map, list or
     * primitive. getGracefulDegradation returns it unchanged for the caller to inspect.
     */
    @SerializedName("gracefulDegradation")
    private Object gracefulDegradation;

    /**
     * Returns the raw "profileValue" string, or null when absent.
     */
    public String getProfileValue() {
        return profileValue;
    }

    public Object getGracefulDegradation() {
        return gracefulDegradation;
    }
}
