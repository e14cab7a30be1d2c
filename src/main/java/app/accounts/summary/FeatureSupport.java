/*
 * Maps one server JSON object of feature switches onto Java fields, using Gson's SerializedName to
 * bind each field to exactly one key, so a field's Java name never has to match its key. Getters
 * return the stored values as parsed, except isAlertAndNotificationEnabled, which joins a general
 * flag with an Android opt-out flag. The alias getters at the end forward to the primary getters,
 * so each alias always agrees with its target. A key missing from the JSON leaves its boolean
 * false and its String null, and no method in the class changes a field after parsing. Fields and
 * getters are interleaved, and their order has no effect on parsing or lookup.
 */
package app.accounts.summary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Java supplies a public no-argument one that Gson can use, with
 * every boolean starting false until a matching key overwrites it. There are no setters, so the
 * getters only ever report what was parsed.
 */
public class FeatureSupport
{
    /**
     * The fields declared above the getters follow the same mapping rules as those declared below
     * them. Their position in the class has no effect on how Gson parses them.
     */
    @SerializedName("isDebitcardActivationSupported")
    @Expose
    private boolean isDebitcardActivationSupported;

    /**
     * The _TW key is a separate flag with no link to the unsuffixed one. Gson sets each of them
     * only from its own key, and neither getter falls back to the other.
     */
    @SerializedName("isDebitcardActivationSupported_TW")
    @Expose
    private boolean isDebitcardActivationSupported_TW;

    /**
     * Read by isFaceandTouchIDSupported and by the isFingerprintSupported alias, so changing this
     * key string changes both results.
     */
    @SerializedName("isFaceandTouchIDSupported")
    @Expose
    private boolean isFaceandTouchIDSupported;

    /**
     * Separate from the isMobileTokenSupported key and from the manage-token key.
     * isGenMobileTokenSupported reads only this one.
     */
    @SerializedName("isGenerateMobileTokenSupported")
    @Expose
    private boolean isGenerateMobileTokenSupported;

    @SerializedName("isCardSettingSupported")
    @Expose
    private boolean isCardSettingSupported;

    /**
     * Melme Vel has three independent keys here: this plain one, the TurnOn one and the Debit one.
     * Each is read by its own getter.
     */
    @SerializedName("isMelmeVelSupported")
    @Expose
    private boolean isMelmeVelSupported;

    /**
     * isLockCardSupported reads this key, while isLockCardStatusSupported reads the separate
     * "lockAndUnlock" key, so the two can disagree for the same response.
     */
    @SerializedName("isLockCardSupported")
    @Expose
    private boolean isLockCardSupported;

    @SerializedName("isScanPaySupported")
    @Expose
    private boolean isScanPaySupported;

    @SerializedName("isManagePaynowSupported")
    @Expose
    private boolean isManagePaynowSupported;

    /**
     * Distinct from the isPayLiteSupported key. The isPayLiteInstalmentInquirySupported alias
     * reads this inquiry key.
     */
    @SerializedName("isPayliteInquirySupported")
    @Expose
    private boolean isPayliteInquirySupported;

    @SerializedName("isSignOutSupported")
    @Expose
    private boolean isSignOutSupported;

    @SerializedName("isAppsettingSupported")
    @Expose
    private boolean isAppsettingSupported;

    /**
     * Reaches callers through hasEmploymentInfo rather than through a getter named after its key.
     */
    @SerializedName("isPSEmployeeUpdateInfoSupported")
    @Expose
    private boolean isPSEmployeeUpdateInfoSupported;

    /** The employment block shows under the same flag the profile settings list uses for "employment_info". */
    public boolean hasEmploymentInfo() {
        // The result comes from the PSEmployeeUpdateInfo key only. The isEmployeeInfoSupported key
        // is a separate field with its own getter, so one being true does not make the other true.
        return isPSEmployeeUpdateInfoSupported;
    }


    /**
     * Each getter returns the stored value unchanged. None of them applies defaults or checks a
     * related flag; isAlertAndNotificationEnabled is the only one that combines values.
     */
    public boolean isFaceandTouchIDSupported() {
        return isFaceandTouchIDSupported;
    }

    public boolean isFlexiPaymentPlanSupported() {
        return isFlexiPaymentPlanSupported;
    }

    public boolean isGenerateMobileTokenSupported() {
        return isGenerateMobileTokenSupported;
    }

    public boolean isMelmeVelSupported() {
        return isMelmeVelSupported;
    }

    /**
     * The TurnOn, On and plain variants of a feature each map to a distinct key. A true TurnOn
     * flag does not imply that the plain flag is true.
     */
    public boolean isMelmeVelTurnOnSupported() {
        return isMelmeVelTurnOnSupported;
    }

    public boolean isInstallmentPlanEnquirySupported() {
        return isInstallmentPlanEnquirySupported;
    }

     public boolean isInvestmentDeclarationTurnOnSupported() {
        // Investment Declaration has three keys (plain, On and TurnOn), each in its own field, and
        // this returns only the TurnOn one. The plain one is read by
        // isInvestmentDeclarationSupported further down.
        return isInvestmentDeclarationTurnOnSupported;
    }

    public boolean isInvestmentKnowledgeTurnOnSupported() {
        // This is the capitalised InvestmentKnowledge TurnOn key. The On and plain variants that
        // spell "investment" in lowercase are separate fields read by different getters.
        return isInvestmentKnowledgeTurnOnSupported;
    }

    public boolean isInvestmentProfileOnSupported() {
        return isInvestmentProfileOnSupported;
    }

    /**
     * For example, a response with isInvestmentProfileSupported true and
     * isInvestmentProfileTurnOnSupported false makes this return true and the TurnOn getter return
     * false. No getter reconciles the two.
     */
    public boolean isInvestmentProfileSupported() {
        return isInvestmentProfileSupported;
    }

    public boolean isInvestmentProfileTurnOnSupported() {
        return isInvestmentProfileTurnOnSupported;
    }

    public boolean isKnowledgeAssessmentOnSupported() {
        return isKnowledgeAssessmentOnSupported;
    }

    /**
     * The plain, On and TurnOn knowledge-assessment keys are independent. They are also separate
     * from the KnowledgeExperience and Cka keys further down.
     */
    public boolean isKnowledgeAssessmentSupported() {
        return isKnowledgeAssessmentSupported;
    }

    public boolean isKnowledgeAssessmentTurnOnSupported() {
        return isKnowledgeAssessmentTurnOnSupported;
    }

    public boolean isLockAndUnlockSupported() {
        // The field is bound to "lockAndUnlock", so a response that sends a key spelled
        // "isLockAndUnlockSupported" instead leaves this false.
        return mIsLockAndUnlockSupported;
    }

    public boolean isLockCardSupported() {
        return isLockCardSupported;
    }

    /**
     * The key names the ATM card limit. The isManageCardLimitSupported alias forwards here.
     */
    public boolean isManageATMCardLimitSupported() {
        return isManageATMCardLimitSupported;
    }

    /**
     * The getter name drops a word that appears in the field and its wire key. Search by the field
     * name, not the getter name, when tracing this flag.
     */
    public boolean isManageMobileTokenSupported() {
        return isManageCitiMobileTokenSupported;
    }


    public boolean isOffersForYouSupported() {
        return isOffersForYouSupported;
    }

    /**
     * Opening Type III and opening Type II each have their own key, and neither implies the other.
     * Viewing, by contrast, uses one key that covers both types.
     */
    public boolean isOpenTypeIIISupported() {
        return mIsOpenTypeIIISupported;
    }

    public boolean isOpenTypeIISupported() {
        return mIsOpenTypeIISupported;
    }

    /**
     * Separate from isActivationAndOverseasUsageSupported. Overseas withdrawal is read here, while
     * overseas activation and usage are read there.
     */
    public boolean isOverseasWithdrawalSupported() {
        return isOverseasWithdrawalSupported;
    }

    public boolean isPayliteInquirySupported() {
        return isPayliteInquirySupported;
    }

    public boolean isPaymentsandPayeesSupported() {
        return isPaymentsandPayeesSupported;
    }

    public boolean isPersonalInfoSupported() {
        return isPersonalInfoSupported;
    }

    public boolean isPersonalInfoSupported_DVP() {
        // The "_DVP" suffix is part of the wire key, and Gson matches it exactly, including the
        // underscore and the case.
        return isPersonalInfoSupported_DVP;
    }

    public boolean isDebitRewardsSupported() {
        return isDebitRewardsSupported;
    }

    /**
     * This is independent of isPersonalInfoSupported and isPersonalInfoSupported_DVP. Each reads
     * only its own key, with no fallback between them.
     */
    public boolean isPersonalInfoSupported_M4_2020() {
        return isPersonalInfoSupported_M4_2020;
    }

    /**
     * This is the only non-boolean value in the class. It is null when the key is absent or sent
     * as JSON null, so callers must handle null before using it.
     */
    public String getProfileUserNameKey() {
        return profileUserNameKey;
    }

    public boolean isRebindTypeISupported() {
        return mIsRebindTypeISupported;
    }

    public boolean isAccountLinkageSupported() {
        return isAccountLinkageSupported;
    }

    public boolean isReferFriendSupported() {
        // Reads only the unsuffixed refer-friend key. The dated variants and the Banking, Cards,
        // Investment and Promotion refer-friend keys are separate fields, so this can be false
        // while any of them is true.
        return mIsReferFriendToCitiSupported;
    }

    public boolean isAccountReactivationSupported() {
        return isAccountReactivationSupported;
    }

    /**
     * Each dated or suffixed variant of this flag comes from its own key. One variant being true
     * says nothing about the others, and these getters never combine them.
     */
    public boolean isReferFriendSupported_M06_2020() {
        return mIsReferFriendToCitiSupported_M06_2020;
    }

    public boolean isActivationAndOverseasUsageSupported() {
        // isActivateOverseasSupported forwards here. The isCardOverseasActivationSupported key and
        // the Angular overseas activation key are separate fields and are not consulted.
        return isActivationAndOverseasUsageSupported;
    }

    public boolean isReferFriendSupported_M07_2020() {
        return mIsReferFriendToCitiSupported_M07_2020;
    }

    public boolean isAlertAndNotificationEnabled() {
        // Both flags must agree: the general key has to be true and the Android-only opt-out key
        // has to be false. For example, supported=true with notSupported=false gives true, while
        // supported=true with notSupported=true gives false. If either key is missing, Gson leaves
        // it false, so a missing general key disables the feature and a missing opt-out key does
        // not block it.
        return isAlertandNotificationSupported && !isAndroidAlertandNotificationNotSupported;
    }

    public boolean isReferFriendSupported_M4_2020() {
        return mIsReferFriendToCitiSupported_M4_2020;
    }

    /**
     * This returns the raw opt-out flag. Callers deciding whether to show the feature should use
     * isAlertAndNotificationEnabled, which already applies this inversion.
     */
    public boolean isAndroidAlertandNotificationNotSupported() {
        return isAndroidAlertandNotificationNotSupported;
    }

    public boolean isReferFriendSupported_MGM() {
        return mIsReferFriendToCitiSupported_MGM;
    }

    public boolean isAngularCardOverseasActivationSupported() {
        return mIsAngularCardOverseasActivationSupported;
    }

    public boolean isReplaceCardSupported() {
        // Reads the plain replace-card key, and isReplaceCardEnabled forwards here. The Angular
        // key and the isReplaceCardFlowSupported key are separate fields.
        return isReplaceCardSupported;
    }

    public boolean isAngularReplaceCardSupported() {
        return mIsAngularReplaceCardSupported;
    }

    public boolean isReportLosSupported() {
        // The key is spelled "isReportLosSupported", without the final t, and Gson needs that
        // exact spelling. Changing the key string to "Lost" would leave this false for a response
        // that sends the short form.
        return isReportLosSupported;
    }

    public boolean isAngularReportLostSupported() {
        return mIsAngularReportLostSupported;
    }

    /**
     * This reads only the _TW key. The unsuffixed and Angular report-lost flags are separate
     * fields and are not consulted here.
     */
    public boolean isReportLosSupported_TW() {
        return isReportLosSupported_TW;
    }

    public boolean isAppBrandingEnabledForDVP() {
        // Covers DVP branding only. The isAppBrandingSupported key is a separate field.
        return isAppBrandingEnabledForDVP;
    }

    public boolean isResetPinSupported() {
        return isResetPinSupported;
    }

    public boolean isAppDiagnosticsSupported() {
        return isAppDiagnosticsSupported;
    }

    public boolean isSepndingConversionSupported() {
        // The key is spelled "Sepnding" and must stay as the server sends it.
        // isSpendingConversionEppSupported forwards here.
        return isSepndingConversionSupported;
    }

    public boolean isApplyForDebitCardSupported() {
        return isApplyForDebitCardSupported;
    }

    public boolean isSmartWalletSupported() {
        return isSmartWalletSupported;
    }

    public boolean isAuthorizationCornerSupported() {
        // Separate from isAuthorizationCornerEnabled, which reads the
        // "isAuthorizationCornerEnabled" key. For the same response the two can differ.
        return isAuthorizationCornerSupported;
    }

    public boolean isUpdateMyRiskProfiletSupported() {
        // The key ends in "Profilet" and is matched exactly. isUpdateRiskProfileSupported forwards
        // here, while the isRiskProfile keys further down are separate fields.
        return mIsUpdateMyRiskProfiletSupported;
    }

    /**
     * The getter name is shorter than the wire key it reads. The key string on the field is what
     * must match the server.
     */
    public boolean isGoldPrivilegesProfileMenuSupported() {
        return isCitiGoldPrivilegesProfileMenuSupported;
    }

    public boolean isViewEStatementSupported() {
        return mIsViewEStatementSupported;
    }

    public boolean isClickForCashSupported() {
        return isClickForCashSupported;
    }

    public boolean isViewMyeNoticeSupported() {
        // Reads the "eNotice" key. isViewENoticesSupported forwards here.
        return isViewMyeNoticeSupported;
    }

    public boolean isConvertFundintoFPOSupported() {
        return isConvertFundintoFPOSupported;
    }

    public boolean isViewTypeIIAndIIISupported() {
        // One key covers viewing both Type II and Type III, whereas opening has a separate key for
        // each type.
        return mIsViewTypeIIAndIIISupported;
    }

    public boolean isConvertTransactionintoFPOSupported() {
        return isConvertTransactionintoFPOSupported;
    }

    public boolean isWhatsAppTurnOnSupported() {
        return mIsWhatsAppTurnOnSupported;
    }

    public boolean isCreateCardPinSupported() {
        return isCreateCardPinSupported;
    }

    /**
     * The lowercase "investment" in this key is distinct from the capitalised InvestmentKnowledge
     * keys. The two are separate JSON names and Gson will not match one to the other.
     */
    public boolean isinvestmentKnowledgeOnSupported() {
        return isinvestmentKnowledgeOnSupported;
    }

    public boolean isDebitcardActivationSupported() {
        return isDebitcardActivationSupported;
    }

    public boolean isinvestmentKnowledgeSupported() {
        return isinvestmentKnowledgeSupported;
    }

    /**
     * This reads only the _TW activation key. The unsuffixed activation flag is a separate value.
     */
    public boolean isDebitcardActivationSupported_TW() {
        return isDebitcardActivationSupported_TW;
    }

    public boolean isEWalletQuikeLinkUpSupport() {
        // The key ends in "Support", not "Supported", and Gson matches it as written.
        return mIsEWalletQuikeLinkUpSupport;
    }

    public boolean isDigitalESignatureSupported() {
        return mIsDigitalESignatureSupported;
    }

    public boolean isEmployeeInfoSupported() {
        return isEmployeeInfoSupported;
    }

    public boolean isEnquireyourExisitingFPOTransactionSupported() {
        // The key is spelled "Exisiting" and has to match the server's spelling.
        // isEnquireFpoSupported forwards here.
        return isEnquireyourExisitingFPOTransactionSupported;
    }

    public boolean isEnrollEStatementsSupported() {
        return isEnrollEStatementsSupported;
    }

    public boolean isExistingInstallmentPlanSupported() {
        // The key spells "Installment" with two l's, while the alias
        // isExistingInstalmentPlanSupported uses one. Both return this same value.
        return isExistingInstallmentPlanSupported;
    }

    @SerializedName("isAccountManagementSupported")
    @Expose
    private boolean isAccountManagementSupported;

    @SerializedName("isOverseasWithdrawalSupported")
    @Expose
    private boolean isOverseasWithdrawalSupported;

    @SerializedName("isMyCreditCardSupported")
    @Expose
    private boolean isMyCreditCardSupported;

    @SerializedName("isSecuritySettingSupported")
    @Expose
    private boolean isSecuritySettingSupported;

    /**
     * No getter returns this field on its own. It reaches callers only through the combined check
     * in isAlertAndNotificationEnabled and its alias.
     */
    @SerializedName("isAlertandNotificationSupported")
    @Expose
    private boolean isAlertandNotificationSupported;

    @SerializedName("isOffersForYouSupported")
    @Expose
    private boolean isOffersForYouSupported;

    @SerializedName("isPaymentsandPayeesSupported")
    @Expose
    private boolean isPaymentsandPayeesSupported;

    @SerializedName("isPaymentManagementSupported")
    @Expose
    private boolean isPaymentManagementSupported;

    @SerializedName("isProfileSettingSupported")
    @Expose
    private boolean isProfileSettingSupported;

    @SerializedName("isPersonalInfoSupported")
    @Expose
    private boolean isPersonalInfoSupported;

    @SerializedName("isReplaceCardSupported")
    @Expose
    private boolean isReplaceCardSupported;

    @SerializedName("isReportLosSupported")
    @Expose
    private boolean isReportLosSupported;


    @SerializedName("profileUserNameKey")
    @Expose
    private String profileUserNameKey;

    @SerializedName("isEnrollEStatementsSupported")
    @Expose
    private boolean isEnrollEStatementsSupported;

    @SerializedName("isFixedPaymentSupported")
    @Expose
    private boolean isFixedPaymentSupported;

    @SerializedName("isFlexiPaymentPlanSupported")
    @Expose
    private boolean isFlexiPaymentPlanSupported;

    /**
     * The wire key has no "m" prefix, because the prefix exists only on the Java side. For these
     * prefixed fields, parsing depends on the annotation, not on the field name.
     */
    @SerializedName("isDigitalESignatureSupported")
    @Expose
    private boolean mIsDigitalESignatureSupported;


    @SerializedName("restrictedProfile")
    @Expose
    private boolean mIsRestrictedProfile;

    /**
     * The wire key here is "lockAndUnlock", not the is...Supported pattern used elsewhere. The
     * getter isLockAndUnlockSupported reads this field.
     */
    @SerializedName("lockAndUnlock")
    @Expose
    private boolean mIsLockAndUnlockSupported;

    @SerializedName("isAccountLinkageSupported")
    @Expose
    private boolean isAccountLinkageSupported;

    @SerializedName("isAccountReactivationSupported")
    @Expose
    private boolean isAccountReactivationSupported;

    @SerializedName("isActivationAndOverseasUsageSupported")
    @Expose
    private boolean isActivationAndOverseasUsageSupported;

    /**
     * A true value here turns the combined alert result off even when the general alert key is
     * true.
     */
    @SerializedName("isAndroidAlertandNotificationNotSupported")
    @Expose
    private boolean isAndroidAlertandNotificationNotSupported;

    @SerializedName("isAppBrandingEnabledForDVP")
    @Expose
    private boolean isAppBrandingEnabledForDVP;

    @SerializedName("isAppDiagnosticsSupported")
    @Expose
    private boolean isAppDiagnosticsSupported;

    @SerializedName("isApplyForDebitCardSupported")
    @Expose
    private boolean isApplyForDebitCardSupported;

    @SerializedName("isAuthorizationCornerSupported")
    @Expose
    private boolean isAuthorizationCornerSupported;

    @SerializedName("isCitiGoldPrivilegesProfileMenuSupported")
    @Expose
    private boolean isCitiGoldPrivilegesProfileMenuSupported;

    @SerializedName("isClickForCashSupported")
    @Expose
    private boolean isClickForCashSupported;

    @SerializedName("isConvertFundintoFPOSupported")
    @Expose
    private boolean isConvertFundintoFPOSupported;

    @SerializedName("isConvertTransactionintoFPOSupported")
    @Expose
    private boolean isConvertTransactionintoFPOSupported;

    @SerializedName("isCreateCardPinSupported")
    @Expose
    private boolean isCreateCardPinSupported;

    @SerializedName("isCreditCardManagementSupported")
    @Expose
    private boolean isCreditCardManagementSupported;

    @SerializedName("isDebitCardSettingSupported")
    @Expose
    private boolean isDebitCardSettingSupported;

    @SerializedName("isDebitRewardsSupported")
    @Expose
    private boolean isDebitRewardsSupported;

    @SerializedName("isEmployeeInfoSupported")
    @Expose
    private boolean isEmployeeInfoSupported;

    @SerializedName("isEnquireyourExisitingFPOTransactionSupported")
    @Expose
    private boolean isEnquireyourExisitingFPOTransactionSupported;

    @SerializedName("isExistingInstallmentPlanSupported")
    @Expose
    private boolean isExistingInstallmentPlanSupported;

    @SerializedName("isMelmeVelTurnOnSupported")
    @Expose
    private boolean isMelmeVelTurnOnSupported;

    @SerializedName("isInstallmentPlanEnquirySupported")
    @Expose
    private boolean isInstallmentPlanEnquirySupported;

    @SerializedName("isInvestmentDeclarationOnSupported")
    @Expose
    private boolean isInvestmentDeclarationOnSupported;

    @SerializedName("isInvestmentDeclarationSupported")
    @Expose
    private boolean isInvestmentDeclarationSupported;

    @SerializedName("isInvestmentDeclarationTurnOnSupported")
    @Expose
    private boolean isInvestmentDeclarationTurnOnSupported;

    @SerializedName("isInvestmentKnowledgeTurnOnSupported")
    @Expose
    private boolean isInvestmentKnowledgeTurnOnSupported;

    @SerializedName("isInvestmentProfileOnSupported")
    @Expose
    private boolean isInvestmentProfileOnSupported;

    @SerializedName("isInvestmentProfileSupported")
    @Expose
    private boolean isInvestmentProfileSupported;

    @SerializedName("isInvestmentProfileTurnOnSupported")
    @Expose
    private boolean isInvestmentProfileTurnOnSupported;

    @SerializedName("isKnowledgeAssessmentOnSupported")
    @Expose
    private boolean isKnowledgeAssessmentOnSupported;

    @SerializedName("isKnowledgeAssessmentSupported")
    @Expose
    private boolean isKnowledgeAssessmentSupported;

    @SerializedName("isKnowledgeAssessmentTurnOnSupported")
    @Expose
    private boolean isKnowledgeAssessmentTurnOnSupported;

    @SerializedName("isManageATMCardLimitSupported")
    @Expose
    private boolean isManageATMCardLimitSupported;

    @SerializedName("isManageCitiMobileTokenSupported")
    @Expose
    private boolean isManageCitiMobileTokenSupported;

    @SerializedName("isPersonalInfoSupported_DVP")
    @Expose
    private boolean isPersonalInfoSupported_DVP;

    @SerializedName("isPersonalInfoSupported_M4_2020")
    @Expose
    private boolean isPersonalInfoSupported_M4_2020;

    @SerializedName("isQRandBarCodeSupported")
    @Expose
    private boolean isQRandBarCodeSupported;

    @SerializedName("isReportLosSupported_TW")
    @Expose
    private boolean isReportLosSupported_TW;

    @SerializedName("isResetPinSupported")
    @Expose
    private boolean isResetPinSupported;

    @SerializedName("isSepndingConversionSupported")
    @Expose
    private boolean isSepndingConversionSupported;

    @SerializedName("isSmartWalletSupported")
    @Expose
    private boolean isSmartWalletSupported;

    @SerializedName("isSupplementaryCard")
    @Expose
    private boolean isSupplementaryCard;

    @SerializedName("isViewInstalmentsSupported")
    @Expose
    private boolean isViewInstalmentsSupported;

    @SerializedName("isViewMyStatementSupported")
    @Expose
    private boolean isViewMyStatementSupported;

    @SerializedName("isViewMyeNoticeSupported")
    @Expose
    private boolean isViewMyeNoticeSupported;

    @SerializedName("isinvestmentKnowledgeOnSupported")
    @Expose
    private boolean isinvestmentKnowledgeOnSupported;

    @SerializedName("isinvestmentKnowledgeSupported")
    @Expose
    private boolean isinvestmentKnowledgeSupported;

    /**
     * The Angular flags are read independently of the non-Angular card flags for the same action.
     * Both can be true, and choosing between them is left to the caller.
     */
    @SerializedName("isAngularCardOverseasActivationSupported")
    @Expose
    private boolean mIsAngularCardOverseasActivationSupported;

    @SerializedName("isAngularReplaceCardSupported")
    @Expose
    private boolean mIsAngularReplaceCardSupported;

    @SerializedName("isAngularReportLostSupported")
    @Expose
    private boolean mIsAngularReportLostSupported;

    @SerializedName("isEWalletQuikeLinkUpSupport")
    @Expose
    private boolean mIsEWalletQuikeLinkUpSupport;

    @SerializedName("isOpenTypeIIISupported")
    @Expose
    private boolean mIsOpenTypeIIISupported;

    @SerializedName("isOpenTypeIISupported")
    @Expose
    private boolean mIsOpenTypeIISupported;

    @SerializedName("isRebindTypeISupported")
    @Expose
    private boolean mIsRebindTypeISupported;

    @SerializedName("isReferFriendToCitiSupported")
    private boolean mIsReferFriendToCitiSupported;

    @SerializedName("isReferFriendToCitiSupported_M06_2020")
    @Expose
    private boolean mIsReferFriendToCitiSupported_M06_2020;

    @SerializedName("isReferFriendToCitiSupported_M07_2020")
    @Expose
    private boolean mIsReferFriendToCitiSupported_M07_2020;

    @SerializedName("isReferFriendToCitiSupported_M4_2020")
    @Expose
    private boolean mIsReferFriendToCitiSupported_M4_2020;

    @SerializedName("isReferFriendToCitiSupported_MGM")
    @Expose
    private boolean mIsReferFriendToCitiSupported_MGM;

    @SerializedName("isUpdateMyRiskProfiletSupported")
    @Expose
    private boolean mIsUpdateMyRiskProfiletSupported;

    /**
     * The wire key is plural ("...EStatementsSupported"), while the field and its getter use the
     * singular. Keep the plural key when editing.
     */
    @SerializedName("isViewEStatementsSupported")
    @Expose
    private boolean mIsViewEStatementSupported;

    @SerializedName("isViewTypeIIAndIIISupported")
    @Expose
    private boolean mIsViewTypeIIAndIIISupported;

    @SerializedName("isWhatsAppTurnOnSupported")
    @Expose
    private boolean mIsWhatsAppTurnOnSupported;

    // Flags the rule carries under keys of their own.

    @SerializedName("hasCreditCard")
    @Expose
    private boolean hasCreditCard;

    @SerializedName("hasDebitCard")
    @Expose
    private boolean hasDebitCard;

    @SerializedName("hasInsuranceAccount")
    @Expose
    private boolean hasInsuranceAccount;

    @SerializedName("hasInvestmentAccount")
    @Expose
    private boolean hasInvestmentAccount;

    @SerializedName("hasLoanAccount")
    @Expose
    private boolean hasLoanAccount;

    @SerializedName("hasWealthAccount")
    @Expose
    private boolean hasWealthAccount;

    /**
     * Separate from the DVP branding key. isAppBrandingSupported reads only this one.
     */
    @SerializedName("isAppBrandingSupported")
    @Expose
    private boolean isAppBrandingSupported;

    @SerializedName("isApplyMasterCardSupported")
    @Expose
    private boolean isApplyMasterCardSupported;

    @SerializedName("isAtmActivationSupported")
    @Expose
    private boolean isAtmActivationSupported;

    @SerializedName("isAuthorizationCornerEnabled")
    @Expose
    private boolean isAuthorizationCornerEnabled;

    @SerializedName("isCardOverseasActivationSupported")
    @Expose
    private boolean isCardOverseasActivationSupported;

    @SerializedName("isCardsEnabled")
    @Expose
    private boolean isCardsEnabled;

    @SerializedName("isCardsLoansEnabled")
    @Expose
    private boolean isCardsLoansEnabled;

    @SerializedName("isCkaInsuranceSupported")
    @Expose
    private boolean isCkaInsuranceSupported;

    @SerializedName("isCkaInvestmentSupported")
    @Expose
    private boolean isCkaInvestmentSupported;

    @SerializedName("isCkaSupported")
    @Expose
    private boolean isCkaSupported;

    @SerializedName("isDashboardFeatureSupported")
    @Expose
    private boolean isDashboardFeatureSupported;

    @SerializedName("isEnrollmentSupported")
    @Expose
    private boolean isEnrollmentSupported;

    @SerializedName("isKnowledgeExperienceInsuranceSupported")
    @Expose
    private boolean isKnowledgeExperienceInsuranceSupported;

    @SerializedName("isKnowledgeExperienceInvestmentSupported")
    @Expose
    private boolean isKnowledgeExperienceInvestmentSupported;

    @SerializedName("isKnowledgeExperienceSupported")
    @Expose
    private boolean isKnowledgeExperienceSupported;

    @SerializedName("isLoansEnabled")
    @Expose
    private boolean isLoansEnabled;

    @SerializedName("isMcLostCardSupported")
    @Expose
    private boolean isMcLostCardSupported;

    @SerializedName("isMelmeVelDebitSupported")
    @Expose
    private boolean isMelmeVelDebitSupported;

    /**
     * Independent of the generate-token key and the manage-token key. Each of the three token
     * flags has its own getter.
     */
    @SerializedName("isMobileTokenSupported")
    @Expose
    private boolean isMobileTokenSupported;

    @SerializedName("isNyFeatureSupported")
    @Expose
    private boolean isNyFeatureSupported;

    @SerializedName("isObnezaSupported")
    @Expose
    private boolean isObnezaSupported;

    @SerializedName("isPayLiteSupported")
    @Expose
    private boolean isPayLiteSupported;

    @SerializedName("isPersonalInfoOdysseySupported")
    @Expose
    private boolean isPersonalInfoOdysseySupported;

    @SerializedName("isPersonalInfoUpdateSupported")
    @Expose
    private boolean isPersonalInfoUpdateSupported;

    @SerializedName("isPersonalizedOffersSupported")
    @Expose
    private boolean isPersonalizedOffersSupported;

    @SerializedName("isProfileAndSettingsEnabled")
    @Expose
    private boolean isProfileAndSettingsEnabled;

    @SerializedName("isReferFriendBankingSupported")
    @Expose
    private boolean isReferFriendBankingSupported;

    @SerializedName("isReferFriendCardsSupported")
    @Expose
    private boolean isReferFriendCardsSupported;

    @SerializedName("isReferFriendInvestmentSupported")
    @Expose
    private boolean isReferFriendInvestmentSupported;

    @SerializedName("isReferFriendPromotionSupported")
    @Expose
    private boolean isReferFriendPromotionSupported;

    @SerializedName("isReplaceCardFlowSupported")
    @Expose
    private boolean isReplaceCardFlowSupported;

    @SerializedName("isReportLostFlowSupported")
    @Expose
    private boolean isReportLostFlowSupported;

    @SerializedName("isRiskProfileInsuranceSupported")
    @Expose
    private boolean isRiskProfileInsuranceSupported;

    @SerializedName("isRiskProfileInvestmentSupported")
    @Expose
    private boolean isRiskProfileInvestmentSupported;

    @SerializedName("isRiskProfileSupported")
    @Expose
    private boolean isRiskProfileSupported;

    /**
     * The sense is inverted compared with the Supported keys: true means the feature is off. A
     * missing key leaves it false, which means not disabled.
     */
    @SerializedName("isPushOnboardingDisabled")
    @Expose
    private boolean isPushOnboardingDisabled;

    /**
     * Null when the key is absent or sent as JSON null, so callers have to check it before use, as
     * with profileUserNameKey.
     */
    @SerializedName("customerName")
    @Expose
    private String customerName;

    public boolean hasCreditCard() {
        return hasCreditCard;
    }

    public boolean hasDebitCard() {
        return hasDebitCard;
    }

    public boolean hasInsuranceAccount() {
        return hasInsuranceAccount;
    }

    public boolean hasInvestmentAccount() {
        return hasInvestmentAccount;
    }

    public boolean hasLoanAccount() {
        return hasLoanAccount;
    }

    public boolean hasWealthAccount() {
        return hasWealthAccount;
    }

    public boolean isAppBrandingSupported() {
        return isAppBrandingSupported;
    }

    public boolean isApplyMasterCardSupported() {
        return isApplyMasterCardSupported;
    }

    public boolean isAtmActivationSupported() {
        return isAtmActivationSupported;
    }

    public boolean isAuthorizationCornerEnabled() {
        // Returns the "Enabled" key, not the value isAuthorizationCornerSupported reads.
        return isAuthorizationCornerEnabled;
    }

    public boolean isCardOverseasActivationSupported() {
        return isCardOverseasActivationSupported;
    }

    public boolean isCardsEnabled() {
        return isCardsEnabled;
    }

    public boolean isCardsLoansEnabled() {
        return isCardsLoansEnabled;
    }

    public boolean isCkaInsuranceSupported() {
        return isCkaInsuranceSupported;
    }

    public boolean isCkaInvestmentSupported() {
        return isCkaInvestmentSupported;
    }

    public boolean isCkaSupported() {
        return isCkaSupported;
    }

    public boolean isDashboardFeatureSupported() {
        return isDashboardFeatureSupported;
    }

    public boolean isEnrollmentSupported() {
        return isEnrollmentSupported;
    }

    public boolean isInvestmentDeclarationSupported() {
        // Returns the plain Investment Declaration key. The TurnOn variant is read by its own
        // getter further up.
        return isInvestmentDeclarationSupported;
    }

    public boolean isKnowledgeExperienceInsuranceSupported() {
        return isKnowledgeExperienceInsuranceSupported;
    }

    public boolean isKnowledgeExperienceInvestmentSupported() {
        return isKnowledgeExperienceInvestmentSupported;
    }

    public boolean isKnowledgeExperienceSupported() {
        return isKnowledgeExperienceSupported;
    }

    public boolean isLoansEnabled() {
        return isLoansEnabled;
    }

    public boolean isMcLostCardSupported() {
        return isMcLostCardSupported;
    }

    public boolean isMelmeVelDebitSupported() {
        return isMelmeVelDebitSupported;
    }

    public boolean isMobileTokenSupported() {
        return isMobileTokenSupported;
    }

    public boolean isNyFeatureSupported() {
        return isNyFeatureSupported;
    }

    public boolean isObnezaSupported() {
        return isObnezaSupported;
    }

    public boolean isPayLiteSupported() {
        // Returns the PayLite product key, not the PayLite inquiry key that
        // isPayliteInquirySupported reads.
        return isPayLiteSupported;
    }

    public boolean isPersonalInfoOdysseySupported() {
        return isPersonalInfoOdysseySupported;
    }

    public boolean isPersonalInfoUpdateSupported() {
        return isPersonalInfoUpdateSupported;
    }

    public boolean isPersonalizedOffersSupported() {
        return isPersonalizedOffersSupported;
    }

    public boolean isProfileAndSettingsEnabled() {
        return isProfileAndSettingsEnabled;
    }

    public boolean isReferFriendBankingSupported() {
        return isReferFriendBankingSupported;
    }

    public boolean isReferFriendCardsSupported() {
        return isReferFriendCardsSupported;
    }

    public boolean isReferFriendInvestmentSupported() {
        return isReferFriendInvestmentSupported;
    }

    public boolean isReferFriendPromotionSupported() {
        return isReferFriendPromotionSupported;
    }

    public boolean isReplaceCardFlowSupported() {
        // Returns the replace-card flow key, which is separate from the plain replace-card key
        // read by isReplaceCardSupported and isReplaceCardEnabled.
        return isReplaceCardFlowSupported;
    }

    public boolean isReportLostFlowSupported() {
        // This key spells "Lost" in full and is a different field from the "isReportLosSupported"
        // key read by isReportLosSupported and its aliases.
        return isReportLostFlowSupported;
    }

    public boolean isRiskProfileInsuranceSupported() {
        return isRiskProfileInsuranceSupported;
    }

    public boolean isRiskProfileInvestmentSupported() {
        return isRiskProfileInvestmentSupported;
    }

    public boolean isRiskProfileSupported() {
        // Returns the plain risk-profile key, not the update-risk-profile key read by
        // isUpdateRiskProfileSupported.
        return isRiskProfileSupported;
    }

    public boolean isPushOnboardingDisabled() {
        // True means push onboarding is off. Unlike most getters here, a true result turns a
        // feature off rather than on.
        return isPushOnboardingDisabled;
    }

    public String getCustomerName() {
        // Returns null when the response had no customer name, so callers have to handle null
        // before display.
        return customerName;
    }

    /*
     * Callers read these flags under other names; each returns the flag stored under the rule's
     * own key.
     */

    public boolean isActivateOverseasSupported() {
        // Forwards to the activation-and-overseas-usage key, not to the card overseas activation
        // key or the Angular one.
        return isActivationAndOverseasUsageSupported();
    }

    public boolean isAlertsNotificationSupported() {
        // Returns the combined value, not the raw general key. For example, with the general key
        // true and the Android opt-out key true, this returns false.
        return isAlertAndNotificationEnabled();
    }

    public boolean isCitiGoldPrivilegesSupported() {
        // This and isGoldPrivilegesSupported both forward to the same getter, so they always
        // return the same value.
        return isGoldPrivilegesProfileMenuSupported();
    }

    public boolean isGoldPrivilegesSupported() {
        return isGoldPrivilegesProfileMenuSupported();
    }

    public boolean isConvertFundsFpoSupported() {
        return isConvertFundintoFPOSupported();
    }

    public boolean isConvertTransactionFpoSupported() {
        return isConvertTransactionintoFPOSupported();
    }

    public boolean isDebitCardActivationSupported() {
        // The alias spells "Card" with a capital C, while its target spells "card" in lowercase.
        // It reads the unsuffixed activation key, not the _TW key or the ATM activation key.
        return isDebitcardActivationSupported();
    }

    public boolean isDigitalSignatureSupported() {
        return isDigitalESignatureSupported();
    }

    public boolean isEStatementEnrollSupported() {
        return isEnrollEStatementsSupported();
    }

    public boolean isEnquireFpoSupported() {
        return isEnquireyourExisitingFPOTransactionSupported();
    }

    public boolean isExistingInstalmentPlanSupported() {
        return isExistingInstallmentPlanSupported();
    }

    public boolean isFingerprintSupported() {
        // The fingerprint alias returns the face-and-touch-ID key.
        return isFaceandTouchIDSupported();
    }

    public boolean isGenMobileTokenSupported() {
        return isGenerateMobileTokenSupported();
    }

    public boolean isLockCardStatusSupported() {
        // Reads "lockAndUnlock" through isLockAndUnlockSupported, not isLockCardSupported. With
        // lockAndUnlock false and isLockCardSupported true, this returns false.
        return isLockAndUnlockSupported();
    }

    public boolean isManageCardLimitSupported() {
        return isManageATMCardLimitSupported();
    }

    public boolean isOffersSupported() {
        return isOffersForYouSupported();
    }

    public boolean isOpenType2Supported() {
        // The Type II opening key only. isOpenType3Supported reads a separate key.
        return isOpenTypeIISupported();
    }

    public boolean isOpenType3Supported() {
        return isOpenTypeIIISupported();
    }

    public boolean isPayLiteInstalmentInquirySupported() {
        // Forwards to the inquiry key, not to the PayLite product key.
        return isPayliteInquirySupported();
    }

    public boolean isPaymentPayeeSupported() {
        return isPaymentsandPayeesSupported();
    }

    public boolean isRebindType1Supported() {
        return isRebindTypeISupported();
    }

    public boolean isReferFriendsSupported() {
        // Reads only the unsuffixed refer-friend key. None of the dated, MGM or product
        // refer-friend keys affects the result.
        return isReferFriendSupported();
    }

    public boolean isReportLostSupported() {
        // This and isReportLostEnabled both read the short-spelled plain key. The flow key, the
        // _TW key and the Angular key are not consulted.
        return isReportLosSupported();
    }

    public boolean isReportLostEnabled() {
        return isReportLosSupported();
    }

    public boolean isReplaceCardEnabled() {
        // Returns the plain replace-card key, not the replace-card flow key.
        return isReplaceCardSupported();
    }

    public boolean isSpendingConversionEppSupported() {
        // Forwards to the getter bound to the misspelled "Sepnding" key.
        return isSepndingConversionSupported();
    }

    public boolean isUpdateRiskProfileSupported() {
        // Forwards to the "Profilet" update key, not to isRiskProfileSupported.
        return isUpdateMyRiskProfiletSupported();
    }

    public boolean isViewENoticesSupported() {
        return isViewMyeNoticeSupported();
    }

    public boolean isViewType2Supported() {
        // One key covers viewing both types. For example, a response with
        // isViewTypeIIAndIIISupported true makes this true, whatever the two opening keys say.
        return isViewTypeIIAndIIISupported();
    }
}
