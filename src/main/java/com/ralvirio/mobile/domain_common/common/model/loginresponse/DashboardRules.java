/*
 * Holds the dashboard feature rules that Gson reads from the login response: many boolean
 * switches, four date pattern strings, lists of codes, and nested types for product, account,
 * category, currency, transaction-code and wealth settings. Every field is filled by reflection
 * from its @SerializedName key, including the block declared after the nested types, and the class
 * offers getters only, with no setters. Primitive booleans and the int default to false and 0 when
 * a key is missing, and object and list fields default to null. Every nested type, and Balance,
 * which ProductTypeConfig refers to, implements Serializable, as Java serialization of the whole
 * graph requires.
 */
package com.ralvirio.mobile.domain_common.common.model.loginresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DashboardRules implements Serializable{

    /**
     * The JSON key is enableMC2020 while the Java field carries an m prefix; Gson goes by the
     * annotation, so renaming the field alone changes nothing on the wire.
     */
    @SerializedName("enableMC2020")
    @Expose
    private boolean mEnableMC2020;
    @SerializedName("isPastStatementsEnabled")
    @Expose
    private boolean mIsPastStatementsEnabled;
    @SerializedName("isWalletSupported")
    @Expose
    private boolean mIsWalletSupported;
    /**
     * An int, so a missing key gives 0, and a non-integer JSON value makes Gson throw
     * JsonSyntaxException, which fails parsing of the whole rules object.
     */
    @SerializedName("requiredValidateTimeInterval")
    @Expose
    private int mRequiredValidateTimeInterval;
    @SerializedName("isHideAlertAndNotificationRequired")
    @Expose
    private boolean isHideAlertAndNotificationRequired;
    /**
     * One ProductTypeConfig per element of the JSON array, in array order; duplicate productType
     * values are kept as separate entries, since nothing here removes duplicates.
     */
    @SerializedName("productTypeConfig")
    @Expose
    private List<ProductTypeConfig> productTypeConfig;
    @SerializedName("showPendingTransactionForCardsOnly")
    @Expose
    private boolean showPendingTransactionForCardsOnly;
    @SerializedName("isRewardsEnabled")
    @Expose
    private boolean isRewardsEnabled;
    @SerializedName("isBlockedStatusEnabled")
    @Expose
    private boolean isBlockedStatusEnabled;
    @SerializedName("isViewInstalmentsSupported")
    @Expose
    private boolean isViewInstalmentsSupported;
    /**
     * Each CategoriesConfig pairs one categoryCode with a name; the list keeps JSON order and may
     * hold the same code twice, since nothing here checks.
     */
    @SerializedName("categoriesConfig")
    @Expose
    private List<CategoriesConfig> categoriesConfig;
    /**
     * Three acquisition switches grouped in a nested object; if the JSON omits the object, the
     * field is null rather than an instance with all three false.
     */
    @SerializedName("bottomNavigationBarConfig")
    @Expose
    private BottomNavigationBarConfig bottomNavigationBarConfig;
    @SerializedName("isAngularInsuranceSupported")
    @Expose
    private boolean isAngularInsuranceSupported;
    /**
     * The key holds a JSON object with four named lists, not an array, and the field is null when
     * it is absent.
     */
    @SerializedName("validEtoEOverlayTransactionCode")
    @Expose
    private TransactionCodes validEtoEOverlayTransactionCode;
    @SerializedName("isViewEStatementsSupported")
    @Expose
    private boolean isViewEStatementsSupported;
    @SerializedName("isShowViewNoTransactionAvailable")
    @Expose
    private boolean isShowViewNoTransactionAvailable;
    @SerializedName("isSuppressTWAForOBU")
    @Expose
    private boolean isSuppressTWAForOBU;
    @SerializedName("isNewPaymentLinkoutEnabled")
    @Expose
    private boolean isNewPaymentLinkoutEnabled;
    @SerializedName("isCheckAlertAndNotificationSupported")
    @Expose
    private boolean isCheckAlertAndNotificationSupported;
    /**
     * The four date fields hold pattern strings exactly as sent, each under a JSON key with
     * capitals and underscores; Gson keys are case-sensitive, so date_formatFromOtherAPI would not
     * match. Each is null when absent, and nothing here checks that it is a valid pattern.
     */
    @SerializedName("DATE_formatFromOtherAPI")
    @Expose
    private String date_formatFromOtherAPI;
    @SerializedName("DATE_formatFromSignOnAPI")
    @Expose
    private String date_formatFromSignOnAPI;
    @SerializedName("DATE_formatToUI_DDMMMYYYY")
    @Expose
    private String date_formatToUI_DDMMMYYYY;
    @SerializedName("DATE_formatToUI_DDMMM")
    @Expose
    private String date_formatToUI_DDMMM;
    @SerializedName("wealthDashboard")
    @Expose
    private WealthDashboard wealthDashboard;
    @SerializedName("islopSupportedAccountGroup")
    @Expose
    private boolean islopSupportedAccountGroup;

    @SerializedName("isAccountFlagEnabled")
    private boolean accountFlagEnabled;
    @SerializedName("isMutualFundSellSupported")
    @Expose
    private boolean isMutualFundSellSupported;
    @SerializedName("isDisplayCardsDashboardOffer")
    @Expose
    private boolean isDisplayCardsDashboardOffer;
    @SerializedName("isBlockAndReplaceUISupported")
    @Expose
    private boolean isBlockAndReplaceUISupported;
    /**
     * Each AccountTypeConfig maps one account type to several category codes, in contrast to
     * CategoriesConfig, which pairs one code with one name.
     */
    @SerializedName("accountTypeConfig")
    @Expose
    private List<AccountTypeConfig> accountTypeConfig;
    /**
     * The JSON key cpcDeptCodes differs from the field name cpcDeptCodeList; the getter is named
     * after the field, so the code name and the wire name must be looked up separately.
     */
    @SerializedName("cpcDeptCodes")
    @Expose
    private List<String> cpcDeptCodeList;
    @SerializedName("isInvestmentKnowledgeSupported")
    @Expose
    private boolean isInvestmentKnowledgeSupported;
    @SerializedName("isKnowledgeAssessmentSupported")
    @Expose
    private boolean isKnowledgeAssessmentSupported;
    @SerializedName("isLcyEquivalentValueSupported")
    @Expose
    private boolean isLcyEquivalentValueSupported;
    @SerializedName("isInvestmentDeclarationSupported")
    @Expose
    private boolean isInvestmentDeclarationSupported;
    @SerializedName("isInvestmentProfileSupported")
    @Expose
    private boolean isInvestmentProfileSupported;
    @SerializedName("isMelmeVelEnabled")
    @Expose
    private boolean isMelmeVelEnabled;
    @SerializedName("isLegacyRiskProfile")
    @Expose
    private boolean isLegacyRiskProfile;
    @SerializedName("isCardsLoansRuleEnabled")
    @Expose
    private boolean isCardsLoansRuleEnabled;
    @SerializedName("isCardSettingsEnabled")
    @Expose
    private boolean isCardSettingsEnabled;
    @SerializedName("isDVPOnboardingSupported")
    @Expose
    private boolean isDVPOnboardingSupported;
    @SerializedName("isCrossSellGetMoreAcquisitionSupported")
    @Expose
    private boolean isCrossSellGetMoreAcquisitionSupported;
    @SerializedName("isActivateAlertSupported")
    @Expose
    private boolean isActivateAlertSupported;
    @SerializedName("isDisplayNativeCardsDashboard")
    @Expose
    private boolean isDisplayNativeCardsDashboard;
    @SerializedName("isNavigateToAngularIRP")
    @Expose
    private boolean isNavigateToAngularIRP;
    @SerializedName("isPushNotificationSupported")
    @Expose
    private boolean isPushNotificationSupported;
    @SerializedName("isOffersDisplaySupported")
    @Expose
    private boolean isOffersDisplaySupported;
    @SerializedName("isWelcomeBackDisplaySupported")
    @Expose
    private boolean isWelcomeBackDisplaySupported;
    /**
     * Kept as a String, so String.compareTo would order versions character by character, and "10"
     * sorts before "9".
     */
    @SerializedName("nboVersion")
    @Expose
    private String nboVersion;
    /**
     * Integer elements, so a lookup such as contains(12) autoboxes and matches a parsed 12, while
     * contains("12") never matches; the same holds for switchCTASupportedProductCodes.
     */
    @SerializedName("buyMoreCTASupportedProductCodes")
    @Expose
    private List<Integer> buyMoreCTASupportedProductCodes;
    @SerializedName("switchCTASupportedProductCodes")
    @Expose
    private List<Integer> switchCTASupportedProductCodes;
    @SerializedName("isShowMultipleKeyboard")
    @Expose
    private boolean isShowMultipleKeyboard;
    @SerializedName("isDepositChargeEnabled")
    @Expose
    private boolean isDepositChargeEnabled;
    /**
     * These three string lists keep JSON order and duplicates; each is null when its key is
     * absent, so a contains check needs a null guard first.
     */
    @SerializedName("filteredCardImg")
    @Expose
    private List<String> filteredCardImgList;
    @SerializedName("validEtoEIdentificationCode")
    @Expose
    private List<String> validEtoEIdentificationCodeList;
    @SerializedName("validRUTransactionCode")
    @Expose
    private List<String> validRUTransactionCode;
    @SerializedName("isShowBatchUpdateBanner")
    @Expose
    private boolean isShowBatchUpdateBanner;
    /**
     * A separate type from MelmeVelRuleConfig.Currency, even though both carry key and label.
     */
    @SerializedName("currencyList")
    @Expose
    private List<CurrencyEntry> currencyList;
    @SerializedName("isWealthCtaReversed")
    @Expose
    private boolean isWealthCtaReversed;
    /**
     * The list carries no sorting of its own, so its order is whatever the JSON array sent.
     */
    @SerializedName("offersPriority")
    @Expose
    private List<String> offersPriority;
    @SerializedName("hidePaymentsForCardOnly")
    @Expose
    private boolean hidePaymentsForCardOnly;

    public boolean isLcyEquivalentValueSupported() {
        return isLcyEquivalentValueSupported;
    }

    public boolean isEnableMC2020() {
        return mEnableMC2020;
    }
    public boolean isShowPendingTransactionForCardsOnly() {
        return showPendingTransactionForCardsOnly;
    }
    /**
     * Each getter returns the stored reference, so a caller that modifies a returned list changes
     * this object's state for every later reader.
     */
    public List<AccountTypeConfig> getAccountTypeConfig() {
        return accountTypeConfig;
    }
    public List<Integer> getBuyMoreCTASupportedProductCodes() {
        return buyMoreCTASupportedProductCodes;
    }
    public List<CategoriesConfig> getCategoriesConfig() {
        return categoriesConfig;
    }

    public List<String> getCpcDeptCodeList() {
        return cpcDeptCodeList;
    }

    public List<CurrencyEntry> getCurrencyList() {
        return currencyList;
    }

    public String getDateFormatFromSignOnAPI() {
        return date_formatFromSignOnAPI;
    }

    /**
     * The getter names drop the fields' underscores; for example, getDateFormatToUIDDMMMYYYY reads
     * date_formatToUI_DDMMMYYYY.
     */
    public String getDateFormatToUIDDMMM() {
        return date_formatToUI_DDMMM;
    }

    public String getDateFormatToUIDDMMMYYYY() {
        return date_formatToUI_DDMMMYYYY;
    }

    public String getDateFormatFromOtherAPI() {
        return date_formatFromOtherAPI;
    }

    public List<String> getFilteredCardImgList() {
        return filteredCardImgList;
    }

    public boolean isIslopSupportedAccountGroup() {
        return islopSupportedAccountGroup;
    }

    public boolean isAccountFlagEnabled() {
        return accountFlagEnabled;
    }

    public String getNboVersion() {
        return nboVersion;
    }

    public List<String> getOffersPriority() {
        return offersPriority;
    }

    public List<ProductTypeConfig> getProductTypeConfig() {
        return productTypeConfig;
    }

    /**
     * Returns 0 when the key was missing, which callers cannot tell apart from an explicit 0.
     */
    public int getRequiredValidateTimeInterval() {
        return mRequiredValidateTimeInterval;
    }

    public List<Integer> getSwitchCTASupportedProductCodes() {
        return switchCTASupportedProductCodes;
    }

    public List<String> getValidEtoEIdentificationCodeList() {
        return validEtoEIdentificationCodeList;
    }

    public TransactionCodes getValidEtoEOverlayTransactionCode() {
        return validEtoEOverlayTransactionCode;
    }

    public WealthDashboard getWealthDashboard() {
        return wealthDashboard;
    }

    public boolean isAngularInsuranceSupported() {
        return isAngularInsuranceSupported;
    }

    public boolean isBlockAndReplaceUISupported() {
        return isBlockAndReplaceUISupported;
    }

    public boolean isCheckAlertAndNotificationSupported() {
        return isCheckAlertAndNotificationSupported;
    }

    public boolean isCrossSellGetMoreAcquisitionSupported() {
        return isCrossSellGetMoreAcquisitionSupported;
    }

    public boolean isDVPOnboardingSupported() {
        return isDVPOnboardingSupported;
    }

    public boolean isDepositChargeEnabled() {
        return isDepositChargeEnabled;
    }

    public boolean isDisplayCardsDashboardOffer() {
        return isDisplayCardsDashboardOffer;
    }

    public boolean isDisplayNativeCardsDashboard() {
        return isDisplayNativeCardsDashboard;
    }

    public boolean isHideAlertAndNotificationRequired() {
        return isHideAlertAndNotificationRequired;
    }

    public boolean isHidePaymentsForCardOnly() {
        return hidePaymentsForCardOnly;
    }

    public boolean isInvestmentDeclarationSupported() {
        return isInvestmentDeclarationSupported;
    }

    public boolean isInvestmentKnowledgeSupported() {
        return isInvestmentKnowledgeSupported;
    }

    public boolean isMelmeVelEnabled() {
        return isMelmeVelEnabled;
    }

    public boolean isLegacyRiskProfile() {
        return isLegacyRiskProfile;
    }

    public boolean isCardsLoansRuleEnabled() {
        return isCardsLoansRuleEnabled;
    }

    public boolean isCardSettingsEnabled() {
        return isCardSettingsEnabled;
    }

    public boolean isInvestmentProfileSupported() {
        return isInvestmentProfileSupported;
    }

    public boolean isKnowledgeAssessmentSupported() {
        return isKnowledgeAssessmentSupported;
    }

    public boolean isMutualFundSellSupported() {
        return isMutualFundSellSupported;
    }

    public boolean isNavigateToAngularIRP() {
        return isNavigateToAngularIRP;
    }

    public boolean isNewPaymentLinkoutEnabled() {
        return isNewPaymentLinkoutEnabled;
    }

    public boolean isPastStatementsEnabled() {
        return mIsPastStatementsEnabled;
    }

    public boolean isShowBatchUpdateBanner() {
        return isShowBatchUpdateBanner;
    }

    public boolean isShowMultipleKeyboard() {
        return isShowMultipleKeyboard;
    }

    public boolean isShowViewNoTransactionAvailable() {
        return isShowViewNoTransactionAvailable;
    }
    public boolean isSuppressTWAForOBU() {
        return isSuppressTWAForOBU;
    }

    public boolean isWalletSupported() {
        return mIsWalletSupported;
    }

    public boolean isWealthCtaReversed() {
        return isWealthCtaReversed;
    }

    /**
     * Four lists keyed P2PIncomingTransactions, P2POutgoingTransactions, P2BOutgoing and
     * B2PIncoming, whose capital first letters must match the JSON exactly; any absent list is
     * null, not empty.
     */
    public static class TransactionCodes implements Serializable{

        @SerializedName("P2PIncomingTransactions")
        @Expose
        private List<String> p2PIncomingTransactions;
        @SerializedName("P2POutgoingTransactions")
        @Expose
        private List<String> p2POutgoingTransactions;
        @SerializedName("P2BOutgoing")
        @Expose
        private List<String> p2BOutgoing;
        @SerializedName("B2PIncoming")
        @Expose
        private List<String> b2PIncoming;

        public List<String> getB2PIncoming() {
            return b2PIncoming;
        }

        public List<String> getP2BOutgoing() {
            return p2BOutgoing;
        }

        public List<String> getP2PIncomingTransactions() {
            return p2PIncomingTransactions;
        }

        public List<String> getP2POutgoingTransactions() {
            return p2POutgoingTransactions;
        }
    }

    /**
     * Three link strings and a host list, read under keys whose underscores the field names drop;
     * an absent key leaves its field null.
     */
    public static class WealthDashboard implements Serializable{

        @SerializedName("link_WealthInsights_Explore_Locale_URL")
        @Expose
        private String linkWealthInsightsExploreLocaleURL;
        @SerializedName("link_CPCExclusiveResearch_Explore_URL")
        @Expose
        private String linkCPCExclusiveResearchExploreURL;
        @SerializedName("link_WealthInsights_Explore_EN_URL")
        @Expose
        private String linkWealthInsightsExploreENURL;
        /**
         * Host strings are kept exactly as sent; nothing here normalises case or strips a scheme,
         * so any comparison sees the raw values.
         */
        @SerializedName("wealthDashboardWhiteListHostURL")
        @Expose
        private List<String> wealthDashboardWhiteListHostURL;

        public String getLinkWealthInsightsExploreENURL() {
            return linkWealthInsightsExploreENURL;
        }

        public String getLinkWealthInsightsExploreLocaleURL() {
            return linkWealthInsightsExploreLocaleURL;
        }

        public List<String> getWealthDashboardWhiteListHostURL() {
            return wealthDashboardWhiteListHostURL;
        }
    }

    /**
     * Each of the three flags is false when its key is absent from the nested object.
     */
    public static class BottomNavigationBarConfig implements Serializable{

        @SerializedName("isAccountAcquisitionSupported")
        @Expose
        private boolean isAccountAcquisitionSupported;
        @SerializedName("isCardAquisitionSupported")
        @Expose
        private boolean isCardAquisitionSupported;
        @SerializedName("isLoanAcquisitionSupported")
        @Expose
        private boolean isLoanAcquisitionSupported;


    }

    public static class CategoriesConfig implements Serializable{

        @SerializedName("categoryCode")
        @Expose
        private String categoryCode;
        /**
         * The name key is spelled catgoryName in the JSON and in the getter; the serialized name
         * must copy that key exactly, or the field stays null.
         */
        @SerializedName("catgoryName")
        @Expose
        private String catgoryName;

        public String getCategoryCode() {
            return categoryCode;
        }

        public String getCatgoryName() {
            return catgoryName;
        }
    }

    /**
     * Rules for one product type: the balance key to read, an optional alternate key with its
     * switch, Balance display details, a category code and several account-detail template
     * strings.
     */
    public static class ProductTypeConfig implements Serializable{

        @SerializedName("balanceKey")
        @Expose
        private String balanceKey;
        @SerializedName("productType")
        @Expose
        private String productType;
        /**
         * The explicit false matches the default; Gson builds this class through its no-argument
         * constructor, so the initializer runs and an absent key leaves false.
         */
        @SerializedName("isDualCurrencyAccount")
        @Expose
        private boolean isDualCurrencyAccount = false;
        @SerializedName("balance")
        @Expose
        private Balance balance;
        @SerializedName("categoryCode")
        @Expose
        private String categoryCode;
        /**
         * These two keys begin with capitals while accountDetailsTemplate and
         * accountDetailsTemplateV2 do not; each annotation must copy the JSON key's case exactly.
         */
        @SerializedName("MultiCurrAccountDetailsTemplate")
        @Expose
        private String multiCurrAccountDetailsTemplate;
        @SerializedName("SingleCurrAccountDetailsTemplate")
        @Expose
        private String singleCurrAccountDetailsTemplate;
        @SerializedName("accountDetailsTemplate")
        @Expose
        private String accountDetailsTemplate;
        @SerializedName("accountDetailsTemplateV2")
        @Expose
        private String accountDetailsTemplateV2;
        @SerializedName("isMultiAcctAggregateRequired")
        @Expose
        private boolean isMultiAcctAggregateRequired;
        /**
         * This switch and mAlternateBalanceKey are parsed independently, so the switch can be true
         * while the key is null when the JSON omits alternateBalanceKey.
         */
        @SerializedName("isAlternateBalanceKeySupported")
        @Expose
        private boolean mIsAlternateBalanceKeySupported;
        @SerializedName("alternateBalanceKey")
        @Expose
        private String mAlternateBalanceKey;

        public String getAccountDetailsTemplate() {
            return accountDetailsTemplate;
        }

        public String getAccountDetailsTemplateV2() {
            return accountDetailsTemplateV2;
        }

        /**
         * Returns the alternate key as sent, whatever isAlternateBalanceKeySupported says; this
         * getter does not consult the switch.
         */
        public String getAlternateBalanceKey() {
            return mAlternateBalanceKey;
        }

        /**
         * The Balance type from the loginresponse package, null when the entry has no balance key.
         */
        public Balance getBalance() {
            return balance;
        }

        public String getBalanceKey() {
            return balanceKey;
        }

        public boolean isMultiAcctAggregateRequired() {
            return isMultiAcctAggregateRequired;
        }

        public String getMultiCurrAccountDetailsTemplate() {
            return multiCurrAccountDetailsTemplate;
        }

        public String getProductType() {
            return productType;
        }

        public String getSingleCurrAccountDetailsTemplate() {
            return singleCurrAccountDetailsTemplate;
        }

        public boolean isAlternateBalanceKeySupported() {
            return mIsAlternateBalanceKeySupported;
        }

        public boolean isDualCurrencyAccount() {
            return isDualCurrencyAccount;
        }
    }

    /**
     * Declares label before key, but Gson matches by name, so the order of fields or JSON keys
     * does not matter.
     */
    public static class CurrencyEntry implements Serializable{
        @SerializedName("label")
        @Expose
        private String label;
        @SerializedName("key")
        @Expose
        private String key;

        public String getKey() {
            return key;
        }

        public String getLabel() {
            return label;
        }
    }

    public static class AccountTypeConfig implements Serializable{

        @SerializedName("AccountType")
        @Expose
        private String accountType;
        /**
         * Here categoryCode is a JSON array, unlike the single string of the same name in
         * CategoriesConfig and ProductTypeConfig; a plain string such as "A" makes Gson throw
         * JsonSyntaxException, reporting Expected BEGIN_ARRAY but was STRING.
         */
        @SerializedName("categoryCode")
        @Expose
        private List<String> categoryCode;

        public String getAccountType() {
            return accountType;
        }

        public List<String> getCategoryCode() {
            return categoryCode;
        }
    }

    /**
     * Declared after the nested types but still fields of DashboardRules, so Gson reads them from
     * the same top-level JSON object as the fields above.
     */
    @SerializedName("isRuleEnabled")
    @Expose
    private boolean isRuleEnabled;
    @SerializedName("isDisplayRuleEnabled")
    @Expose
    private boolean isDisplayRuleEnabled;

    public boolean isRuleEnabled() {
        return isRuleEnabled;
    }

    public boolean isDisplayRuleEnabled() {
        return isDisplayRuleEnabled;
    }

    /**
     * returnCodes and productCodes hold Integer values, so a String lookup never matches;
     * listedRules keeps the JSON string order.
     */
    @SerializedName("returnCodes")
    @Expose
    private List<Integer> returnCodes;
    @SerializedName("listedRules")
    @Expose
    private List<String> listedRules;
    @SerializedName("productCodes")
    @Expose
    private List<Integer> productCodes;
    @SerializedName("isReversalEnabled")
    @Expose
    private boolean isReversalEnabled;
    @SerializedName("isDashboardEnabled")
    @Expose
    private boolean isDashboardEnabled;
    /**
     * isSwitchOn, isDashboardEnabled and isReversalEnabled are independent flags; nothing here
     * makes one depend on another, so all eight combinations can arrive.
     */
    @SerializedName("isSwitchOn")
    @Expose
    private boolean isSwitchOn;

    public List<Integer> getReturnCodes() {
        return returnCodes;
    }

    public List<String> getListedRules() {
        return listedRules;
    }

    public List<Integer> getProductCodes() {
        return productCodes;
    }

    public boolean isReversalEnabled() {
        return isReversalEnabled;
    }

    public boolean isDashboardEnabled() {
        return isDashboardEnabled;
    }

    public boolean isSwitchOn() {
        return isSwitchOn;
    }

    /**
     * The getters for isRewardsEnabled and isBlockedStatusEnabled sit here, away from their fields
     * near the top; both return false when the key was absent.
     */
    public boolean isRewardsEnabled() {
        return isRewardsEnabled;
    }

    public boolean isBlockedStatusEnabled() {
        return isBlockedStatusEnabled;
    }
}
