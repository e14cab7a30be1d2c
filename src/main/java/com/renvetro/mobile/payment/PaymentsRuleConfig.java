/*
 * Holds a payment rule set as Gson reads it from JSON by the @SerializedName keys, and answers the
 * payment screens' questions about it. A key missing from the JSON leaves a primitive at false, 0
 * or 0.0 and an object, list or map at null, and each derived check decides whether null means
 * unsupported or unrestricted. Purpose-of-transfer lookups walk potConfig's ordered key list
 * against its POT entries, then buildPotDisplayConfig fills a PotDisplayConfig and sorts that
 * entry's display list in place. Other helpers test amounts against per-currency limits, turn day
 * counts into epoch milliseconds, and refuse future or recurring transfers for listed products.
 */
package com.renvetro.mobile.payment;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentsRuleConfig {

	/**
	 * Suffix that getWorldlinkPotKey appends after an underscore, so a worldlinkKey of "SG" is
	 * looked up as "SG_POT_WORLDLINK".
	 */
	private static final String POT_WORLDLINK = "POT_WORLDLINK";

	/**
	 * The field shares its name with its type; getFASTConfig returns this field, and
	 * isFastAllowedForSourceProduct reads its own-account source exceptions through that getter.
	 * Null when the JSON has no "FASTConfig" key, which lets every source product through that
	 * check.
	 */
	@SerializedName("FASTConfig")
	@Expose
	private FASTConfig FASTConfig;

	@SerializedName("IsFcyAllowed")
	@Expose
	private boolean IsFcyAllowed;

	@SerializedName("accountNumberConfig")
	@Expose
	private AccountNumberConfig accountNumberConfig;

	@SerializedName("accountTypeConfig")
	@Expose
	private SelectableConfig accountTypeConfig;

	@SerializedName("additionalFields")
	@Expose
	private AdditionalFieldsConfig additionalFields;

	@SerializedName("addressField1Config")
	@Expose
	private AddressFieldConfig addressField1Config;

	@SerializedName("addressField2Config")
	@Expose
	private AddressFieldConfig addressField2Config;

	@SerializedName("addressField3Config")
	@Expose
	private AddressFieldConfig addressField3Config;

	@SerializedName("allowDestinationCurrencySelection")
	@Expose
	private boolean allowDestinationCurrencySelection;

	@SerializedName("allowTransactionLimitOverride")
	@Expose
	private boolean allowTransactionLimitOverride;

	@SerializedName("allowedDecimalInAmountEntry")
	private String allowedDecimalInAmountEntry;

	@SerializedName("amountEntryScreenConfig")
	@Expose
	private AdhocTransferLimitConfig amountEntryScreenConfig;

	@SerializedName("bankAddressFieldConfig")
	@Expose
	private BankAddressFieldConfig bankAddressFieldConfig;

	/**
	 * Same PayeeNameConfig shape as payeeNameConfig but under a separate JSON key; only
	 * getBeneficiaryNameConfig returns it, while isPayeeNameSupported and
	 * isPayeeNameDisplayOnScreen read payeeNameConfig.
	 */
	@SerializedName("beneficiaryNameConfig")
	private PayeeNameConfig beneficiaryNameConfig;

	@SerializedName("beneficiaryNameFieldConfig")
	@Expose
	private ConfigFieldSelectionConfig beneficiaryNameFieldConfig;

	@SerializedName("beneficiaryTypeFieldConfig")
	@Expose
	private ConfigFieldSelectionConfig beneficiaryTypeFieldConfig;

	@SerializedName("billRefNumberConfig")
	@Expose
	private BillRefNumberConfig billRefNumberConfig;

	@SerializedName("billTypeConfig")
	@Expose
	private BillTypeConfig billTypeConfig;

	@SerializedName("billerCurrencySymbol")
	@Expose
	private String billerCurrencySymbol;

	@SerializedName("billerWarningThreshold")
	@Expose
	private String billerWarningThreshold;

	@SerializedName("bsbCodeConfig")
	@Expose
	private BsbCodeConfig bsbCodeConfig;

	@SerializedName("categoriesListConfig")
	@Expose
	private SelectableConfig categoriesListConfig;

	@SerializedName("chargeBearerConfig")
	@Expose
	private ChargeBearerConfig chargeBearerConfig;

	/**
	 * This and the next two fields share ChargeBearerConfig with chargeBearerConfig, but
	 * isDisplayFee, isDisplayFeeForGBA and getChargeBearerTypes read only chargeBearerConfig;
	 * these variants are reached through their own getters.
	 */
	@SerializedName("chargeBearerConfigForEEADestinations")
	@Expose
	private ChargeBearerConfig chargeBearerConfigForEEADestinations;

	@SerializedName("chargeBearerConfigForWorldlink")
	@Expose
	private ChargeBearerConfig chargeBearerConfigForWorldlink;

	@SerializedName("chargeBearerConfigNPSS")
	@Expose
	private ChargeBearerConfig chargeBearerConfigNPSS;

	@SerializedName("checkBalanceWithOverDraftLimit")
	private boolean checkBalanceWithOverDraftLimit;

	@SerializedName("citiCardBinRange")
	@Expose
	private List<String> citiCardBinRange;

	@SerializedName("confirmSummaryConfig")
	@Expose
	private DisplayOrderConfig confirmSummaryConfig;

	@SerializedName("contacts")
	@Expose
	private ContactsConfig contacts;

	@SerializedName("correspondentFeeForCPCSegments")
	@Expose
	private List<String> correspondentFeeForCPCSegments;

	@SerializedName("countryListConfig")
	@Expose
	private CountryListConfig countryListConfig;

	@SerializedName("countryListForMandatoryAddFields")
	@Expose
	private List<String> countryListForMandatoryAddFields;

	@SerializedName("countryOfPayeeFieldConfig")
	@Expose
	private CountryOfPayeeFieldConfig countryOfPayeeFieldConfig;

	/**
	 * getCurrencyCombination returns the first entry whose combinationType matches, and
	 * getCurrencyCombinationList hands out the whole list; the date and recurring checks then read
	 * that entry's support flags.
	 */
	@SerializedName("currencyCombination")
	@Expose
	private List<CurrencyCombination> currencyCombination;

	@SerializedName("currencyConfig")
	@Expose
	private List<CurrencyConfig2> currencyConfig;

	/**
	 * The general currency list; rpg-specific lists live in rpgBasedCurrencyConfig and come from
	 * getRpgBasedCurrencyList, which does not fall back to this one when it finds nothing.
	 */
	@SerializedName("currencyList")
	@Expose
	private List<CurrencyList> currencyList;

	@SerializedName("customDisclaimerConfig")
	@Expose
	private List<CurrencyDetail> customDisclaimerConfig;

	@SerializedName("customerResidencyFieldConfig")
	@Expose
	private CustomerResidencyFieldConfig customerResidencyFieldConfig;

	@SerializedName("defaultSOFCurrency")
	@Expose
	private String defaultSOFCurrency;

	@SerializedName("defaultSourceAccountFromADA")
	@Expose
	private boolean defaultSourceAccountFromADA;

	/**
	 * Public as well as returned by isDisableEnhancedShare, so other code may read or set it
	 * directly; getBankDetailsFromGMService, onlyOwnAccountAllowedForGBA and
	 * showDisclaimerInAmountForCCY are public the same way.
	 */
	@SerializedName("disableEnhancedShare")
	@Expose
	public boolean disableEnhancedShare;

	@SerializedName("displayConfiguredCurrencyCode")
	private boolean displayConfiguredCurrencyCode;

	/** The one-way (uni-directional) FX rate text of the type; empty when the rate is two-way. */
	@SerializedName("uniDirectionalRate")
	private String uniDirectionalRate;

	public String getUniDirectionalRate() {
		return uniDirectionalRate;
	}

	@SerializedName("displayFXRateRefreshPopupWithFlag")
	@Expose
	private boolean displayFXRateRefreshPopupWithFlag;

	@SerializedName("displayFraudAlertForNewPayee")
	@Expose
	private boolean displayFraudAlertForNewPayee;

	@SerializedName("displayMerchantNameInLocal")
	@Expose
	private boolean displayMerchantNameInLocal;

	@SerializedName("displayNewBPayLogo")
	@Expose
	private boolean displayNewBPayLogo;

	@SerializedName("displayPOTBasedFraudAlert")
	@Expose
	private boolean displayPOTBasedFraudAlert;

	@SerializedName("displayPOTBasedFraudAlertForPredefined")
	@Expose
	private boolean displayPOTBasedFraudAlertForPredefined;

	@SerializedName("displayPayeeAddressInReviewConfirm")
	private boolean displayPayeeAddressInReviewConfirm;

	@SerializedName("displayServiceType")
	private DisplayServiceType displayServiceType;

	@SerializedName("enableDynamicSLAContent")
	@Expose
	private boolean enableDynamicSLAContent;

	@SerializedName("enablePayNetErrorDetails")
	@Expose
	private boolean enablePayNetErrorDetails;

	@SerializedName("exoticCurrencyList")
	@Expose
	private List<CurrencyList> exoticCurrencyList;

	@SerializedName("favouritePayeeNickNameConfig")
	@Expose
	private FavouritePayeeNickNameConfig favouritePayeeNickNameConfig;

	@SerializedName("fieldDisplayConfig")
	@Expose
	private FieldDisplayConfig fieldDisplayConfig;

	@SerializedName("filterCGTEligibleSourceAccounts")
	private boolean filterCGTEligibleSourceAccounts;

	/**
	 * Declared as ArrayList, so Gson builds an ArrayList here, and getFilterMerchantNumberConfig
	 * returns that same list object; changes a caller makes to it show in this config.
	 */
	@SerializedName("filterMerchantNumberConfig")
	@Expose
	private ArrayList<FilterMerchantNumberConfig> filterMerchantNumberConfig;

	@SerializedName("filterSOFBasedOnMerchant")
	@Expose
	private boolean filterSOFBasedOnMerchant;

	/**
	 * Read from the JSON key "filters", not "filtersConfig"; getFiltersConfig returns it.
	 */
	@SerializedName("filters")
	@Expose
	private FiltersConfig filtersConfig;

	@SerializedName("isFpsOCSPCheckEnabled")
	@Expose
	private boolean fpsOCSPCheckEnabled;

	@SerializedName("fraudWarningThreshold")
	@Expose
	private String fraudWarningThreshold;

	@SerializedName("futureDateConfig")
	@Expose
	private FutureDateConfig futureDateConfig;

	@SerializedName("fxDealReferenceNumberConfig")
	@Expose
	private FxDealReferenceNumberConfig fxDealReferenceNumberConfig;

	@SerializedName("fxRateCustomStyle")
	private String fxRateCustomStyle;

	@SerializedName("getBankDetailsFromGMService")
	@Expose
	public boolean getBankDetailsFromGMService;

	@SerializedName("handleFPSCreditStatus")
	@Expose
	private boolean handleFPSCreditStatus;

	@SerializedName("hideBankBranchCode")
	@Expose
	private boolean hideBankBranchCode;

	@SerializedName("hideCitiBankOptionInBankList")
	@Expose
	private boolean hideCitiBankOptionInBankList;

	@SerializedName("hideInstantTransferForCGTBanks")
	@Expose
	private boolean hideInstantTransferForCGTBanks;

	@SerializedName("hidePOTForSwiftCurrency")
	@Expose
	private boolean hidePOTForSwiftCurrency;

	@SerializedName("highestBlockCode")
	@Expose
	private List<String> highestBlockCode;

	@SerializedName("highlightDateSubtext")
	@Expose
	private boolean highlightDateSubtext;

	@SerializedName("incomeTypeConfig")
	@Expose
	private IncomeTypeConfig incomeTypeConfig;

	/**
	 * Read from the upper-case key "INNConfig"; the KPPConfig and UIPConfig sections further down
	 * follow the same pattern.
	 */
	@SerializedName("INNConfig")
	@Expose
	private InnConfig innConfig;

	@SerializedName("isAppRatingSupported")
	@Expose
	private boolean isAppRatingSupported;

	@SerializedName("isBankDetailsApiCallApplicable")
	@Expose
	private boolean isBankDetailsApiCallApplicable;

	@SerializedName("isBillTypeSupported")
	@Expose
	private boolean isBillTypeSupported;

	@SerializedName("isCOPValidationSupported")
	@Expose
	private boolean isCOPValidationSupported;

	@SerializedName("isCOSAccountsLinkageSupported")
	@Expose
	private boolean isCOSAccountsLinkageSupported;

	@SerializedName("isCategorySelectionSupported")
	@Expose
	private boolean isCategorySelectionSupported;

	@SerializedName("isCorrespondentFeeApplicable")
	@Expose
	private boolean isCorrespondentFeeApplicable;

	@SerializedName("isCurrencyBasedAccountSelection")
	private boolean isCurrencyBasedAccountSelection;

	@SerializedName("isCustomPaymentScheduleTypeContentEnabled")
	@Expose
	private boolean isCustomPaymentScheduleTypeContentEnabled;

	@SerializedName("disableFutureDateForNFI")
	@Expose
	private boolean isDisableFutureDateForNFI;

	@SerializedName("isDisplayAddressDetailsInToField")
	@Expose
	private boolean isDisplayAddressDetailsInToField;

	@SerializedName("isFXCallNeededForSameCurrency")
	@Expose
	private boolean isFXCallNeededForSameCurrency;

	@SerializedName("isGetCustomerTransferLimitSupported")
	@Expose
	private boolean isGetCustomerTransferLimitSupported;

	@SerializedName("isHideBankRoutingCode")
	@Expose
	private boolean isHideBankRoutingCode;

	@SerializedName("isIBANAccountValidationRequired")
	private boolean isIBANAccountValidationRequired;

	@SerializedName("isISOHybridAddressAndBeneNameSupported")
	@Expose
	private boolean isISOHybridAddressAndBeneNameSupported;

	@SerializedName("isNewCallDepositSupported")
	@Expose
	private boolean isNewCallDepositSupported;

	@SerializedName("isNewInvalidDateSupported")
	@Expose
	private boolean isNewInvalidDateSupported;

	@SerializedName("isOnlyLCYPayeeAllowed")
	private boolean isOnlyLCYPayeeAllowed;

	@SerializedName("isPayeeDetailsRequired")
	@Expose
	private boolean isPayeeDetailsRequired;

	@SerializedName("isPayeeSuspiciousAlertSupported")
	@Expose
	private boolean isPayeeSuspiciousAlertSupported;

	@SerializedName("isPreprocessApiCallRequiredForSameCurrency")
	private boolean isPreprocessApiCallRequiredForSameCurrency;

	@SerializedName("isRemoveLocalCurrencyInCurrencyBasedCRB")
	@Expose
	private boolean isRemoveLocalCurrencyInCurrencyBasedCRB;

	@SerializedName("isSavePayeeOnTransactionAmountExceedsMaximum")
	@Expose
	private boolean isSavePayeeOnTransactionAmountExceedsMaximum;

	@SerializedName("showAccountBalanceInReviewConfirm")
	private boolean isShowAccountBalanceInReviewConfirm;

	/**
	 * Filled from "isBeneficiaryNameDisclaimerNeeded" and returned by isShowDisclaimer, a name
	 * that does not match the key.
	 */
	@SerializedName("isBeneficiaryNameDisclaimerNeeded")
	@Expose
	private boolean isShowDisclaimer;

	@SerializedName("isShowInstantTransferIdentifier")
	@Expose
	private boolean isShowInstantTransferIdentifier;

	@SerializedName("isShowInvalidBillRefErrorContent")
	@Expose
	private boolean isShowInvalidBillRefErrorContent;

	@SerializedName("isShowLCYPopupForCRBWithCurrencies")
	@Expose
	private boolean isShowLCYPopupForCRBWithCurrencies;

	@SerializedName("isShowLocalCountryForCRB")
	@Expose
	private boolean isShowLocalCountryForCRB;

	@SerializedName("isShowMerchantNumber")
	@Expose
	private boolean isShowMerchantNumber;

	/**
	 * Filled from "exchangeRateRefreshWithSingleCTA"; isShowOnlyExchangeRateSingleButton returns
	 * it.
	 */
	@SerializedName("exchangeRateRefreshWithSingleCTA")
	private boolean isShowOnlyExchangeRateSingleButton;

	@SerializedName("showPDFInSummary")
	private boolean isShowPDFInSummary;

	@SerializedName("isSourceOfFundAsDefaultSupported")
	@Expose
	private boolean isSourceOfFundAsDefaultSupported;

	@SerializedName("isStandingInstructionAllowedCheckNeeded")
	@Expose
	private boolean isStandingInstructionAllowedCheckNeeded;

	@SerializedName("isStaticCorrespondentFeeAvailable")
	@Expose
	private boolean isStaticCorrespondentFeeAvailable;

	@SerializedName("isTimerEnabledInSuspiciousPayeeAlert")
	@Expose
	private boolean isTimerEnabledInSuspiciousPayeeAlert;

	@SerializedName("isTncMandatoryEnabled")
	@Expose
	private boolean isTncMandatoryEnabled;

	@SerializedName("isTransactionReferenceNotAvailable")
	private boolean isTransactionReferenceNotAvailable;

	@SerializedName("isTxnModeBasedOnAmount")
	@Expose
	private boolean isTxnModeBasedOnAmount;

	@SerializedName("isValidateCitiAccountRequired")
	private boolean isValidateCitiAccountRequired;

	@SerializedName("isWorldLinkSupported")
	@Expose
	private boolean isWorldLinkSupported;

	@SerializedName("isWorldlinkMarketingMessageShown")
	@Expose
	private boolean isWorldlinkMarketingMessageShown;

	@SerializedName("isoConfig")
	@Expose
	private IsoConfig isoConfig;

	@SerializedName("KPPConfig")
	@Expose
	private KppConfig kppConfig;

	@SerializedName("liveFXRateConfig")
	@Expose
	private LiveFxRateConfig liveFXRateConfig;

	@SerializedName("displayRemarksPOTByResidentStatus")
	private boolean mDisplayRemarksPOTByResidentStatus;

	@SerializedName("displayTnCcheckbox")
	@Expose
	private boolean mDisplayTnCcheckbox;

	/**
	 * These three maps take their keys from the JSON object's property names, and their getters
	 * return the same HashMap objects; a missing key leaves a map null, not empty.
	 */
	@SerializedName("instantSupportedCountryCurrencyList")
	private HashMap<String, InstantCurrencyInfo> mInstantSupportedCountryCurrencyList;

	@SerializedName("instantTransferDestination")
	private HashMap<String, InstantCurrencyClearing> mInstantTransferDestination;

	@SerializedName("instantTransferInfoList")
	private HashMap<String, InstantTransferInfo> mInstantTransferInfoListList;

	@SerializedName("disableFutureDateForExoticCurrencies")
	@Expose
	private boolean mIsDisableFutureDateForExoticCurrencies;

	/**
	 * The display*InReviewConfirm keys land in m-prefixed fields: this one and the next two are
	 * returned by isDisplayBankAddress, isDisplayBankRoutingCode and isDisplayBankTransferMode.
	 */
	@SerializedName("displayBankAddressInReviewConfirm")
	@Expose
	private boolean mIsDisplayBankAddress;

	@SerializedName("displayBankRoutingCodeInReviewConfirm")
	@Expose
	private boolean mIsDisplayBankRoutingCode;

	@SerializedName("displayTransferModeInReviewConfirm")
	@Expose
	private boolean mIsDisplayBankTransferMode;

	@SerializedName("isSavePayeeToggleDefaultOn")
	@Expose
	private boolean mIsSavePayeeToggleDefaultOn;

	@SerializedName("isSwitchCurrencyEnabled")
	@Expose
	private boolean mIsSwitchCurrencyEnabled;

	@SerializedName("setAccountRefreshAPIFlag")
	@Expose
	private boolean mSetAccountRefreshAPIFlag;

	@SerializedName("VOCodeCurrencyListKeys")
	private List<String> mVOCodeCurrencyListKeys;

	@SerializedName("maskBenAccNoInReviewConfirm")
	private boolean maskBenAccNoInReviewConfirm;

	@SerializedName("messageFieldConfig")
	@Expose
	private MessageFieldConfig messageFieldConfig;

	@SerializedName("messageFieldConfigforFAST")
	@Expose
	private MessageFieldConfig messageFieldConfigFast;

	@SerializedName("messageFieldConfigForSwiftMsgEnhancement")
	@Expose
	private MessageFieldConfig messageFieldConfigForSwiftMsgEnhancement;

	@SerializedName("minCharForMerchantSearch")
	@Expose
	private int minCharForMerchantSearch;

	@SerializedName("mobileNumberLength")
	@Expose
	private int mobileNumberLength;

	@SerializedName("myQRConfig")
	@Expose
	private MyQRConfig myQRConfig;

	@SerializedName("newPayee")
	@Expose
	private NewPayeeConfig newPayee;

	@SerializedName("notAllowedDefaultSOFProductType")
	@Expose
	private List<String> notAllowedDefaultSOFProductType;

	/**
	 * Maps a source currency to the destination currencies it may not pair with;
	 * getNotAllowedDestCurrencies returns one entry. With {"USD": ["EUR"]}, "USD" gives ["EUR"]
	 * and "GBP" gives null, the same result as having no map at all.
	 */
	@SerializedName("notAllowedSourceDestCurrencyCombination")
	@Expose
	private Map<String, List<String>> notAllowedSourceDestCurrencyCombination;

	@SerializedName("onlyOwnAccountAllowedForGBA")
	@Expose
	public boolean onlyOwnAccountAllowedForGBA;

	/**
	 * An int, so getOverridePayeeNameMaxLength returns 0 whenever the key is missing.
	 */
	@SerializedName("overridePayeeNameMaxLength")
	@Expose
	private int overridePayeeNameMaxLength;

	@SerializedName("overridePaymentMethodInPreprocess")
	private boolean overridePaymentMethodInPreprocess;

	@SerializedName("payWithQRConfig")
	@Expose
	private PayWithQRConfig payWithQRConfig;

	@SerializedName("payeeNameConfig")
	@Expose
	private PayeeNameConfig payeeNameConfig;

	/**
	 * Mapped from the JSON key "payeeNameResoultionForInstant", spelled as it stands; a key
	 * spelled like the field name would not be read. isPayeeNameResolutionForInstant returns it.
	 */
	@SerializedName("payeeNameResoultionForInstant")
	@Expose
	private boolean payeeNameResolutionForInstant;

	@SerializedName("payeeNickNameConfig")
	@Expose
	private PayeeNickNameConfig payeeNickNameConfig;

	@SerializedName("payeeNickNameConfigForWorldlink")
	@Expose
	private PayeeNickNameConfig payeeNickNameConfigForWorldlink;

	@SerializedName("payees")
	@Expose
	private PayeesConfig payeesConfig;

	@SerializedName("paymentTypeConfig")
	private PaymentTypeConfig paymentTypeConfig;

	@SerializedName("pinNumberConfig")
	@Expose
	private PinNumberConfig pinNumberConfig;

	@SerializedName("postalCodeFieldConfig")
	@Expose
	private PostalCodeFieldConfig postalCodeFieldConfig;

	/**
	 * Root of the purpose-of-transfer lookups: its key list sets the order getPotDisplayConfig
	 * tries rule names in and the names getPotDisplayConfigForKey accepts, and its POT list holds
	 * the entries those names point to. Null makes both lookups return null.
	 */
	@SerializedName("potConfig")
	@Expose
	private PotConfig potConfig;

	/**
	 * Same ReviewConfirmConfig shape as reviewConfirmConfig under its own JSON key;
	 * getTaldaVanConfig returns it.
	 */
	@SerializedName("taldaVanConfig")
	@Expose
	private ReviewConfirmConfig taldaVanConfig;

	@SerializedName("proxyPaymentTypeForPayeeResolution")
	@Expose
	private String proxyPaymentTypeForPayeeResolution;

	@SerializedName("proxyValidationPattern")
	@Expose
	private ProxyValidationPattern proxyValidationPattern;

	@SerializedName("reCheckTransactionErrorCode")
	private boolean reCheckTransactionErrorCode;

	@SerializedName("reCheckTransactionPendingCode")
	private boolean reCheckTransactionPendingCode;

	@SerializedName("reasonOfPaymentConfig")
	@Expose
	private ReasonOfPaymentConfig reasonOfPaymentConfig;

	@SerializedName("recipientReferenceFieldConfig")
	@Expose
	private MessageFieldConfig recipientReferenceFieldConfig;

	@SerializedName("recipientReferenceFieldConfigForFAST")
	@Expose
	private MessageFieldConfig recipientReferenceFieldConfigForFAST;

	@SerializedName("recipientResidencyFieldConfig")
	@Expose
	private CustomerResidencyFieldConfig recipientResidencyFieldConfig;

	@SerializedName("recurringSetupConfig")
	@Expose
	private RecurringSetupConfig recurringSetupConfig;

	@SerializedName("referenceFieldConfigforFAST")
	@Expose
	private MessageFieldConfig referenceFieldConfigForFast;

	@SerializedName("remarksDropDownConfig")
	@Expose
	private RemarksDropDownConfig remarksDropDownConfig;

	@SerializedName("restrictDestinationCurrencySelection")
	@Expose
	private boolean restrictDestinationCurrencySelection;

	@SerializedName("reviewConfirmConfig")
	@Expose
	private ReviewConfirmConfig reviewConfirmConfig;

	@SerializedName("ropConfig")
	@Expose
	private List<RopConfig> ropConfig;

	@SerializedName("addressCharLimitEnabled")
	private boolean addressCharLimitEnabled;

	@SerializedName("potBasedFraudAlertEnabled")
	private boolean potBasedFraudAlertEnabled;

	@SerializedName("potBasedFraudAlertForPredefinedEnabled")
	private boolean potBasedFraudAlertForPredefinedEnabled;

	/**
	 * Consulted by getRpgBasedCurrencyList and getRpgBasedExoticCurrencyList, which both require
	 * its isSupported flag and the rpg listed in supportedRPGList before reading either map.
	 */
	@SerializedName("rpgBasedCurrencyConfig")
	private RpgBasedCurrencyConfig rpgBasedCurrencyConfig;

	@SerializedName("saveToPayeeConfirmScreenConfig")
	@Expose
	private FieldOrderConfig saveToPayeeConfirmScreenConfig;

	@SerializedName("saveToPayeeReviewScreenConfig")
	@Expose
	private FieldOrderDisclaimerConfig saveToPayeeReviewScreenConfig;

	@SerializedName("elvaVel")
	@Expose
	private ElvaVelConfig elvaVel;

	@SerializedName("scanQRConfig")
	@Expose
	private ScanQRConfig scanQRConfig;

	@SerializedName("search")
	@Expose
	private SearchConfig search;

	@SerializedName("sendBeneficiaryTypeInPreprocess")
	@Expose
	private boolean sendBeneficiaryTypeInPreprocess;

	@SerializedName("sendPaymentTypeInPreprocess")
	@Expose
	private boolean sendPaymentTypeInPreprocess;

	@SerializedName("senderNameFieldConfig")
	@Expose
	private ConfigFieldSelectionConfig senderNameFieldConfig;

	/**
	 * Read from "sourceSeqByCurrencyAndSubAccount"; holds the currency order and the sub-account
	 * group order returned by getSeqByCurrencyAndSubAccount.
	 */
	@SerializedName("sourceSeqByCurrencyAndSubAccount")
	@Expose
	private SequenceConfig seqByCurrencyAndSubAccount;

	@SerializedName("showAdditionalAddressFieldsForCountries")
	@Expose
	private List<String> showAdditionalAddressFieldsForCountries;

	@SerializedName("showAmountBasedBillerAlert")
	@Expose
	private boolean showAmountBasedBillerAlert;

	@SerializedName("showAmountBasedFraudAlert")
	@Expose
	private boolean showAmountBasedFraudAlert;

	@SerializedName("showBankAndAccountInTxnSuccessMsg")
	private boolean showBankAndAccountInTxnSuccessMsg;

	@SerializedName("showBenAccNoFullInConfirm")
	private boolean showBenAccNoFullInConfirm;

	@SerializedName("showBeneNameInConfirm")
	@Expose
	private boolean showBeneNameInConfirm;

	@SerializedName("showBeneficiaryName")
	@Expose
	private boolean showBeneficiaryName;

	@SerializedName("showBeneficiaryNameInBank")
	@Expose
	private boolean showBeneficiaryNameInBank;

	@SerializedName("showBillerAccountName")
	@Expose
	private boolean showBillerAccountName;

	@SerializedName("showBillerServiceName")
	@Expose
	private boolean showBillerServiceName;

	@SerializedName("showCardBalanceInReview")
	private boolean showCardBalanceInReview;

	@SerializedName("showDebitAndCreditAmountOnlyInConfirmScreen")
	@Expose
	private boolean showDebitAndCreditAmountOnlyInConfirmScreen;

	@SerializedName("showDisclaimerForCreditCardAsSOF")
	private boolean showDisclaimerForCreditCardAsSOF;

	@SerializedName("showDisclaimerInAmountForCCY")
	public boolean showDisclaimerInAmountForCCY;

	@SerializedName("showErrorOnVDAFailure")
	private boolean showErrorOnVdaFailure;

	@SerializedName("showFraudAlertMessage")
	@Expose
	private boolean showFraudAlertMessage;

	@SerializedName("showFromAccountBalanceInConfirm")
	private boolean showFromAccountBalanceInConfirm;

	@SerializedName("showFxFutureDateConfirmation")
	private boolean showFxFutureDateConfirmation;

	@SerializedName("showInvalidAccountErrorMsg")
	private boolean showInvalidAccountErrorMsg;

	@SerializedName("showSenderNatIdInConfirmScreen")
	@Expose
	private boolean showSenderNatIdInConfirmScreen;

	@SerializedName("showSendersNameInConfirmScreen")
	@Expose
	private boolean showSendersNameInConfirmScreen;

	@SerializedName("showTimeInConfirm")
	private boolean showTimeInConfirm;

	@SerializedName("showToAccountDetailsInConfirm")
	@Expose
	private boolean showToAccountDetailsInConfirm;

	@SerializedName("showTradingRateInConfirmScreen")
	@Expose
	private boolean showTradingRateInConfirmScreen;

	@SerializedName("showTransactionReferenceInConfirm")
	private boolean showTransactionReferenceInConfirm;

	@SerializedName("showTransferModeNotification")
	private boolean showTransferModeNotification;

	@SerializedName("showTransferTypeInReviewAndConfirm")
	@Expose
	private TransferTypeDisplayConfig showTransferTypeInReviewAndConfirm;

	@SerializedName("showTxnTimestampInConfirmScreen")
	@Expose
	private boolean showTxnTimestampInConfirmScreen;

	@SerializedName("skipBillerCategoryCode")
	@Expose
	private boolean skipBillerCategoryCode;

	@SerializedName("skipMerchantDetailApi")
	@Expose
	private boolean skipMerchantDetailApi;

	@SerializedName("skipPayeeDetailsApiCall")
	private boolean skipPayeeDetailsApiCall;

	/**
	 * When true, sortDisplayValues leaves POT display values in JSON order; when false they are
	 * sorted by label each time a POT display config is built.
	 */
	@SerializedName("skipSortingForPOT")
	@Expose
	private boolean skipSortingForPOT;

	@SerializedName("sourceAccountTypeConfig")
	@Expose
	private DisplayOrderConfig sourceAccountConfig;

	@SerializedName("splitAddressOnExceedsMaximumChar")
	@Expose
	private boolean splitAddressOnExceedsMaximumChar;

	@SerializedName("stateFieldConfig")
	@Expose
	private StateFieldConfig stateFieldConfig;

	@SerializedName("suburbFieldConfig")
	@Expose
	private SuburbFieldConfig suburbFieldConfig;

	@SerializedName("timerDurationForSuspiciousPayeeAlert")
	@Expose
	private int timerDurationForSuspiciousPayeeAlert;

	/**
	 * Holds the Immediate, OneTimeFuture and Recurring per-currency limit lists that
	 * isWithinImmediateLimit, isWithinOneTimeFutureLimit and isWithinRecurringLimit check; null
	 * makes all three pass every amount.
	 */
	@SerializedName("transactionLimit")
	@Expose
	private TransactionLimitConfig transactionLimit;

	/**
	 * Boxed, so getTransactionSigningLimit returns null when the key is absent, unlike the double
	 * fields that read 0.0; unboxing it without a null check throws NullPointerException.
	 */
	@SerializedName("transactionSigningLimit")
	private Double transactionSigningLimit;

	@SerializedName("transferAmountLimitDisclaimerForNPSS")
	@Expose
	private double transferAmountLimitDisclaimerForNPSS;

	@SerializedName("transferModeConfig")
	@Expose
	private SelectableConfig transferModeConfig;

	@SerializedName("transferModeConfigForNPSS")
	@Expose
	private SelectableConfig transferModeConfigForNPSS;

	@SerializedName("transferTypeConfig")
	@Expose
	private ConfigFieldSelectionConfig transferTypeConfig;

	@SerializedName("transferTypeSelectionFieldConfig")
	private TransferTypeSelectionConfig transferTypeSelectionFieldConfig;

	@SerializedName("transmitConfig")
	private TransmitConfig transmitConfig;

	@SerializedName("UIPConfig")
	@Expose
	private UipConfig uipConfig;

	@SerializedName("unpopulateDefaultPOT")
	@Expose
	private boolean unpopulateDefaultPOT;

	@SerializedName("vpaIdentifier")
	@Expose
	private String vpaIdentifier;

	/**
	 * Joins key and POT_WORLDLINK with an underscore through String.format: "SG" gives
	 * "SG_POT_WORLDLINK", and a null key gives "null_POT_WORLDLINK" because %s prints null as
	 * "null". getPotDisplayConfig uses it both to test the key list and to find the POT entry, so
	 * both must spell the name this way.
	 */
	private String getWorldlinkPotKey(String key) {
		return String.format("%s_%s", key, POT_WORLDLINK);
	}

	/**
	 * Fills the display config from the POT entry, preferring the selected value, then the
	 * configured default value, and otherwise only the list of values.
	 */
	private PotDisplayConfig buildPotDisplayConfig(PotEntry potEntry, PotDisplayConfig displayConfig,
			String selectedValue) {
		// No config on the entry, or an empty or missing display list, gives null; the lookup
		// methods pass that null on as their own result.
		if (potEntry.getConfig() != null) {
			List<DisplayValues> displayValues = potEntry.getConfig().getDisplayValues();
			if (!CollectionUtils.isEmpty(displayValues)) {
				// The caller's selected value goes first. selectDisplayValue copies the matching
				// entry's label, value and key into displayConfig and returns that same object, or
				// returns null and leaves it untouched. With keys ["SAL","EDU"] and selectedValue
				// "EDU", the result carries EDU's label, value and key.
				if (!TextUtils.isEmpty(selectedValue)) {
					PotDisplayConfig selected = selectDisplayValue(displayConfig, displayValues, selectedValue);
					if (selected != null) {
						// Sorting runs after the selection and on the list the entry's config
						// owns, because setDisplayValues stored that reference; the config's own
						// list is therefore reordered in place, and later lookups start from the
						// sorted order.
						sortDisplayValues(displayConfig.getDisplayValues());
						return selected;
					}
				}
				// Falls back to the config's defaultValue, matched against each entry's key rather
				// than its value. With selectedValue "XYZ" unmatched and defaultValue "SAL", the
				// SAL entry is chosen; an empty default skips this step.
				if (!TextUtils.isEmpty(PotFieldConfig.defaultValueOf(potEntry.getConfig()))) {
					PotDisplayConfig selected = selectDisplayValue(displayConfig, displayValues,
							PotFieldConfig.defaultValueOf(potEntry.getConfig()));
					if (selected != null) {
						sortDisplayValues(displayConfig.getDisplayValues());
						return selected;
					}
				}
				// Neither value matched, so only the list is attached and label, value and key
				// stay null on a freshly created displayConfig.
				displayConfig.setDisplayValues(displayValues);
				sortDisplayValues(displayConfig.getDisplayValues());
				return displayConfig;
			}
		}
		return null;
	}

	/**
	 * Linear scan that stops at the first entry whose key equals selectedKey, so a later entry
	 * with the same key is never chosen. It fills and returns the caller's displayConfig rather
	 * than a new object, and on no match returns null without changing it.
	 */
	private PotDisplayConfig selectDisplayValue(PotDisplayConfig displayConfig, List<DisplayValues> displayValues,
			String selectedKey) {
		for (DisplayValues values : displayValues) {
			if (TextUtils.equals(DisplayValues.keyOf(values), selectedKey)) {
				displayConfig.setLabel(DisplayValues.labelOf(values));
				displayConfig.setValue(DisplayValues.valueOf(values));
				displayConfig.setKey(DisplayValues.keyOf(values));
				displayConfig.setDisplayValues(displayValues);
				return displayConfig;
			}
		}
		return null;
	}

	public boolean isAddressCharLimitEnabled() {
		return addressCharLimitEnabled;
	}

	public boolean isPotBasedFraudAlertEnabled() {
		return potBasedFraudAlertEnabled;
	}

	public boolean isPotBasedFraudAlertForPredefinedEnabled() {
		return potBasedFraudAlertForPredefinedEnabled;
	}

	/**
	 * Returns the first removal whose key equals key, or null. removes must be non-null and every
	 * entry must carry a key, since the loop dereferences both; a null key argument matches
	 * nothing because String.equals(null) is false.
	 */
	public static CountryRemoval findCountryRemoval(List<CountryRemoval> removes, String key) {
		for (final CountryRemoval someone : removes) {
			if (someone.getKey().equals(key)) {
				return someone;
			}
		}
		return null;
	}

	/**
	 * Sorts by label in String natural order, which is case-sensitive with capitals before lower
	 * case, and puts null labels last: "b", null, "A" becomes "A", "b", null. Collections.sort is
	 * stable and works in place, so the list must be mutable and equal labels keep their JSON
	 * order.
	 */
	private void sortDisplayValues(List<DisplayValues> displayValues) {
		if (!skipSortingForPOT) {
			Collections.sort(displayValues,
					Comparator.comparing(DisplayValues::getLabel, Comparator.nullsLast(Comparator.naturalOrder())));
		}
	}

	public ContactsConfig getContacts() {
		return contacts;
	}

	public List<String> getNotAllowedDefaultSOFProductType() {
		return notAllowedDefaultSOFProductType;
	}

	public boolean isHideBankBranchCode() {
		return hideBankBranchCode;
	}

	public boolean isShowBillerAccountName() {
		return showBillerAccountName;
	}

	public List<String> getCorrespondentFeeForCPCSegments() {
		return correspondentFeeForCPCSegments;
	}

	public int getOverridePayeeNameMaxLength() {
		return overridePayeeNameMaxLength;
	}

	/**
	 * The first country-currency map matching both codes decides; null entries are skipped, and a
	 * missing section, missing list or no match gives false. With one map {IN, INR, mandatory},
	 * ("IN","INR") is true and ("IN","USD") false. TextUtils.equals is null-safe, so a null code
	 * matches only a null in a map.
	 */
	public boolean isAdditionalFieldMandatory(String countryCode, String currencyCode) {
		if (getAdditionalFields() != null) {
			List<CountryCurrencyMap> maps = getAdditionalFields().getCountryCurrencyCodeMaps();
			if (maps != null) {
				for (CountryCurrencyMap map : maps) {
					if (map != null && TextUtils.equals(countryCode, map.getCountryCode())
							&& TextUtils.equals(currencyCode, map.getCurrencyCode())) {
						return map.isMandatory();
					}
				}
			}
		}
		return false;
	}

	public boolean isHideBankRoutingCode() {
		return isHideBankRoutingCode;
	}

	@SerializedName("routingMethods")
	private List<String> routingMethods;

	public List<String> getRoutingMethods() {
		return routingMethods;
	}

	public boolean isShowBillerServiceName() {
		return showBillerServiceName;
	}

	public CountryListConfig getCountryListConfig() {
		return countryListConfig;
	}

	/**
	 * False whenever payeeNameConfig or accountNumberConfig is absent; otherwise the
	 * account-number section's isSupported flag, read through its static accessor, decides.
	 * isAccountNumberDisplayOnScreen below has the same gate with displayOnScreen.
	 */
	public boolean isAccountNumberSupported() {
		return getPayeeNameConfig() != null && getAccountNumberConfig() != null
				&& AccountNumberConfig.isSupportedOf(getAccountNumberConfig());
	}

	public boolean isHideCitiBankOptionInBankList() {
		return hideCitiBankOptionInBankList;
	}

	public boolean isShowCardBalanceInReview() {
		return showCardBalanceInReview;
	}

	public List<String> getCountryListForMandatoryAddFields() {
		return countryListForMandatoryAddFields;
	}

	public boolean isAccountNumberDisplayOnScreen() {
		return getPayeeNameConfig() != null && getAccountNumberConfig() != null
				&& AccountNumberConfig.displayOnScreenOf(getAccountNumberConfig());
	}

	public boolean isHideInstantTransferForCGTBanks() {
		return hideInstantTransferForCGTBanks;
	}

	public boolean isShowDebitAndCreditAmountOnlyInConfirmScreen() {
		return showDebitAndCreditAmountOnlyInConfirmScreen;
	}

	public CountryOfPayeeFieldConfig getCountryOfPayeeFieldConfig() {
		return countryOfPayeeFieldConfig;
	}

	public PayWithQRConfig getPayWithQRConfig() {
		return payWithQRConfig;
	}

	public boolean isPayeeNameSupported() {
		return getPayeeNameConfig() != null && PayeeNameConfig.isSupportedOf(getPayeeNameConfig());
	}

	public boolean isHidePOTForSwiftCurrency() {
		return hidePOTForSwiftCurrency;
	}

	public boolean isShowDisclaimerForCreditCardAsSOF() {
		return showDisclaimerForCreditCardAsSOF;
	}

	/**
	 * Returns the first combination whose combinationType equals the argument, or null when none
	 * matches or the list is absent. Each element must be non-null because its type is read
	 * directly; a null argument matches an entry whose type is null.
	 */
	public CurrencyCombination getCurrencyCombination(String combinationType) {
		List<CurrencyCombination> currencyCombination = this.currencyCombination;
		if (currencyCombination != null) {
			for (CurrencyCombination combination : currencyCombination) {
				if (TextUtils.equals(combination.getCombinationType(), combinationType)) {
					return combination;
				}
			}
		}
		return null;
	}

	public PayeeNameConfig getPayeeNameConfig() {
		return payeeNameConfig;
	}

	public boolean isPayeeNameDisplayOnScreen() {
		return getPayeeNameConfig() != null && PayeeNameConfig.displayOnScreenOf(getPayeeNameConfig());
	}

	public boolean isHighlightDateSubtext() {
		return highlightDateSubtext;
	}

	public boolean isShowDisclaimerInAmountForCCY() {
		return showDisclaimerInAmountForCCY;
	}

	public List<CurrencyCombination> getCurrencyCombinationList() {
		return currencyCombination;
	}

	public PayeeNickNameConfig getPayeeNickNameConfig() {
		return payeeNickNameConfig;
	}

	public boolean isAllowDestinationCurrencySelection() {
		return allowDestinationCurrencySelection;
	}

	public boolean isIBANAccountValidationRequired() {
		return isIBANAccountValidationRequired;
	}

	/** Whether account lookups (Citi account or IBAN) are offered for this rule's country. */
	@SerializedName("isCountrySupported")
	private boolean isCountrySupported;

	public boolean isCountrySupported() {
		return isCountrySupported;
	}

	public boolean isShowDisclaimer() {
		return isShowDisclaimer;
	}

	public List<CurrencyConfig2> getCurrencyConfig() {
		return currencyConfig;
	}

	public PayeeNickNameConfig getPayeeNickNameConfigForWorldlink() {
		return payeeNickNameConfigForWorldlink;
	}

	public boolean isAllowTransactionLimitOverride() {
		return allowTransactionLimitOverride;
	}

	public boolean isISOHybridAddressAndBeneNameSupported() {
		return isISOHybridAddressAndBeneNameSupported;
	}

	@SerializedName("isSupported")
	private boolean isSupported;

	@SerializedName("isPaymentEnabled")
	private boolean isPaymentEnabled;

	@SerializedName("isPaymentTypeEnabled")
	private boolean isPaymentTypeEnabled;

	@SerializedName("isInstantTransferAllowed")
	private boolean isInstantTransferAllowed;

	@SerializedName("isBillTransferEnabled")
	private boolean isBillTransferEnabled;

	@SerializedName("isExternalPayeeAllowed")
	private boolean isExternalPayeeAllowed;

	@SerializedName("isDashboardPaymentEnabled")
	private boolean isDashboardPaymentEnabled;

	/** The amount up to which a transfer of this type may go real-time. */
	@SerializedName("realtimeTransferLimit")
	private double realtimeTransferLimit;

	@SerializedName("hybridAddressConfig")
	private HybridAddressConfig hybridAddressConfig;

	@SerializedName("configTag")
	private ConfigTag configTag;

	public boolean isSupported() {
		return isSupported;
	}

	public boolean isPaymentEnabled() {
		return isPaymentEnabled;
	}

	public boolean isPaymentTypeEnabled() {
		return isPaymentTypeEnabled;
	}

	public boolean isInstantTransferAllowed() {
		return isInstantTransferAllowed;
	}

	public boolean isBillTransferEnabled() {
		return isBillTransferEnabled;
	}

	public boolean isExternalPayeeAllowed() {
		return isExternalPayeeAllowed;
	}

	public boolean isDashboardPaymentEnabled() {
		return isDashboardPaymentEnabled;
	}

	/**
	 * Returns realtimeTransferLimit despite the generic name; 0.0 when the key is absent.
	 */
	public double getDoubleValue() {
		return realtimeTransferLimit;
	}

	public HybridAddressConfig getHybridAddressConfig() {
		return hybridAddressConfig;
	}

	public ConfigTag getConfigTag() {
		return configTag;
	}

	/** The payee-name rules that apply when the payee has a hybrid (ISO) address. */
	public static class HybridAddressConfig {
		@SerializedName("nameConfig")
		private PayeeNameConfig nameConfig;

		public PayeeNameConfig getNameConfig() {
			return nameConfig;
		}
	}

	/**
	 * A lone isEnabled flag; getConfigTag returns null when the "configTag" key is absent, so
	 * callers check for null before asking isEnabled.
	 */
	public static class ConfigTag {
		@SerializedName("isEnabled")
		private boolean isEnabled;

		public boolean isEnabled() {
			return isEnabled;
		}
	}

	@SerializedName("isSplitPaymentAllowed")
	private boolean isSplitPaymentAllowed;

	@SerializedName("isConfirmationRequired")
	private boolean isConfirmationRequired;

	@SerializedName("isCurrencyConversionEnabled")
	private boolean isCurrencyConversionEnabled;

	@SerializedName("isRecipientFieldRequired")
	private boolean isRecipientFieldRequired;

	@SerializedName("supportedPayeeTypes")
	private List<String> supportedPayeeTypes;

	@SerializedName("secondaryTitle")
	private String secondaryTitle;

	@SerializedName("isPromptConfigured")
	private boolean isPromptConfigured;

	@SerializedName("isPromptEnabled")
	private boolean isPromptEnabled;

	@SerializedName("isDisplayEnabled")
	private boolean isDisplayEnabled;

	@SerializedName("fieldRequirements")
	private FieldRequirements fieldRequirements;

	@SerializedName("isAmountOptionEnabled")
	private boolean isAmountOptionEnabled;

	@SerializedName("isSpecialRateApplicable")
	private boolean isSpecialRateApplicable;

	@SerializedName("fieldValues")
	private Map<String, List<String>> fieldValues;

	@SerializedName("isProductFlagEnabled")
	private boolean isProductFlagEnabled;

	@SerializedName("retryConfig")
	private RetryConfig retryConfig;

	public boolean isSplitPaymentAllowed() {
		return isSplitPaymentAllowed;
	}

	public boolean isConfirmationRequired() {
		return isConfirmationRequired;
	}

	public boolean isCurrencyConversionEnabled() {
		return isCurrencyConversionEnabled;
	}

	public boolean isRecipientFieldRequired() {
		return isRecipientFieldRequired;
	}

	/** Without a list every payee type is supported. */
	public boolean isPayeeTypeSupported(String payeeType) {
		// An empty list, unlike a missing one, refuses every type. List.contains compares with
		// equals, so matching is case-sensitive and a null payeeType passes only if the list holds
		// a null.
		return supportedPayeeTypes == null || supportedPayeeTypes.contains(payeeType);
	}

	public String getSecondaryTitle() {
		return secondaryTitle;
	}

	public boolean isPromptConfigured() {
		return isPromptConfigured;
	}

	public boolean isPromptEnabled() {
		return isPromptEnabled;
	}

	public boolean isDisplayEnabled() {
		return isDisplayEnabled;
	}

	public FieldRequirements getFieldRequirements() {
		return fieldRequirements;
	}

	public boolean isAmountOptionEnabled() {
		return isAmountOptionEnabled;
	}

	public boolean isSpecialRateApplicable() {
		return isSpecialRateApplicable;
	}

	/**
	 * Null when the map is absent or has no entry for field: with {"purpose": ["A","B"]},
	 * "purpose" gives ["A","B"] and "reason" gives null.
	 */
	public List<String> getFieldValuesFor(String field) {
		return fieldValues == null ? null : fieldValues.get(field);
	}

	public boolean isProductFlagEnabled() {
		return isProductFlagEnabled;
	}

	public RetryConfig getRetryConfig() {
		return retryConfig;
	}

	/** The fields an amount entry of this type must or may carry. */
	public static class FieldRequirements {
		@SerializedName("requiredFields")
		private List<String> requiredFields;

		@SerializedName("optionalFields")
		private List<String> optionalFields;

		public List<String> getRequiredFields() {
			return requiredFields;
		}

		public List<String> getOptionalFields() {
			return optionalFields;
		}
	}

	/**
	 * retryDays reads 0 and isEnabled false when their keys are absent; getRetryConfig itself
	 * returns null without a "retryConfig" key.
	 */
	public static class RetryConfig {
		@SerializedName("isEnabled")
		private boolean isEnabled;

		@SerializedName("retryDays")
		private int retryDays;

		public boolean isEnabled() {
			return isEnabled;
		}

		public int getRetryDays() {
			return retryDays;
		}
	}

	@SerializedName("isPayeeRefreshEnabled")
	private boolean isPayeeRefreshEnabled;

	@SerializedName("isPendingReviewMessageEnabled")
	private boolean isPendingReviewMessageEnabled;

	/** Whether the payee list is reloaded after a payment of this type. */
	public boolean isPayeeRefreshEnabled() {
		return isPayeeRefreshEnabled;
	}

	public boolean isPendingReviewMessageEnabled() {
		return isPendingReviewMessageEnabled;
	}

	@SerializedName("isEnabled")
	private boolean isEnabled;

	@SerializedName("isTransferAllowed")
	private boolean isTransferAllowed;

	@SerializedName("isScheduledAllowed")
	private boolean isScheduledAllowed;

	@SerializedName("isRecurringAllowed")
	private boolean isRecurringAllowed;

	@SerializedName("isValid")
	private boolean isValid;

	@SerializedName("isEnhancedAllowed")
	private boolean isEnhancedAllowed;

	@SerializedName("isDomesticAllowed")
	private boolean isDomesticAllowed;

	public boolean isEnabled() {
		return isEnabled;
	}

	public boolean isTransferAllowed() {
		return isTransferAllowed;
	}

	public boolean isScheduledAllowed() {
		return isScheduledAllowed;
	}

	public boolean isRecurringAllowed() {
		return isRecurringAllowed;
	}

	public boolean isValid() {
		return isValid;
	}

	public boolean isEnhancedAllowed() {
		return isEnhancedAllowed;
	}

	public boolean isDomesticAllowed() {
		return isDomesticAllowed;
	}

	// Review and confirm switches (PayBaseConfirmReviewFragment, PaymentViewModel2).
	@SerializedName("isAmountEnabled")
	private boolean isAmountEnabled;

	@SerializedName("isAmountEntryEnabled")
	private boolean isAmountEntryEnabled;

	@SerializedName("isAmountFilterEnabled")
	private boolean isAmountFilterEnabled;

	@SerializedName("isAmountSummaryEnabled")
	private boolean isAmountSummaryEnabled;

	@SerializedName("isAutoFetchEnabled")
	private boolean isAutoFetchEnabled;

	@SerializedName("isBillingEnabled")
	private boolean isBillingEnabled;

	@SerializedName("isCashbackEnabled")
	private boolean isCashbackEnabled;

	@SerializedName("isConfirmRuleActive")
	private boolean isConfirmRuleActive;

	@SerializedName("isConfirmRuleEnabled")
	private boolean isConfirmRuleEnabled;

	@SerializedName("isCrbAllowed")
	private boolean isCrbAllowed;

	@SerializedName("isCrbEnabled")
	private boolean isCrbEnabled;

	@SerializedName("isCrossBorderEnabled")
	private boolean isCrossBorderEnabled;

	@SerializedName("isDateRangeDialogEnabled")
	private boolean isDateRangeDialogEnabled;

	@SerializedName("isDualApprovalEnabled")
	private boolean isDualApprovalEnabled;

	@SerializedName("isFastReferenceEnabled")
	private boolean isFastReferenceEnabled;

	@SerializedName("isFeatureAllowed")
	private boolean isFeatureAllowed;

	@SerializedName("isFieldEnabled")
	private boolean isFieldEnabled;

	@SerializedName("isFuturePopupRequired")
	private boolean isFuturePopupRequired;

	@SerializedName("isFxEnabled")
	private boolean isFxEnabled;

	@SerializedName("isInputFieldEnabled")
	private boolean isInputFieldEnabled;

	@SerializedName("isInputFieldMandatory")
	private boolean isInputFieldMandatory;

	@SerializedName("isInputFieldVisible")
	private boolean isInputFieldVisible;

	@SerializedName("isLimitApplicable")
	private boolean isLimitApplicable;

	@SerializedName("isLimitCheckEnabled")
	private boolean isLimitCheckEnabled;

	@SerializedName("isMandatoryPurposeRequired")
	private boolean isMandatoryPurposeRequired;

	@SerializedName("isPaymentOptionEnabled")
	private boolean isPaymentOptionEnabled;

	@SerializedName("isRealTimeOnly")
	private boolean isRealTimeOnly;

	@SerializedName("isRecurringEnabled")
	private boolean isRecurringEnabled;

	@SerializedName("isReferenceEnabled")
	private boolean isReferenceEnabled;

	@SerializedName("isReferenceLimitEnabled")
	private boolean isReferenceLimitEnabled;

	@SerializedName("isSameDayAllowed")
	private boolean isSameDayAllowed;

	@SerializedName("isSaveFavouriteEnabled")
	private boolean isSaveFavouriteEnabled;

	@SerializedName("isSaveFavouriteEnabledForProxy")
	private boolean isSaveFavouriteEnabledForProxy;

	@SerializedName("isSavePayeeEnabled")
	private boolean isSavePayeeEnabled;

	@SerializedName("isSavePayeeEnabledForProxy")
	private boolean isSavePayeeEnabledForProxy;

	@SerializedName("isSplitAllowed")
	private boolean isSplitAllowed;

	@SerializedName("isStraightThroughAllowed")
	private boolean isStraightThroughAllowed;

	@SerializedName("isTransferAvailable")
	private boolean isTransferAvailable;

	@SerializedName("isTransferEnabled")
	private boolean isTransferEnabled;

	public boolean isAmountEnabled() {
		return isAmountEnabled;
	}

	public boolean isAmountEntryEnabled() {
		return isAmountEntryEnabled;
	}

	public boolean isAmountFilterEnabled() {
		return isAmountFilterEnabled;
	}

	public boolean isAmountSummaryEnabled() {
		return isAmountSummaryEnabled;
	}

	public boolean isAutoFetchEnabled() {
		return isAutoFetchEnabled;
	}

	public boolean isBillingEnabled() {
		return isBillingEnabled;
	}

	public boolean isCashbackEnabled() {
		return isCashbackEnabled;
	}

	public boolean isConfirmRuleActive() {
		return isConfirmRuleActive;
	}

	public boolean isConfirmRuleEnabled() {
		return isConfirmRuleEnabled;
	}

	public boolean isCrbAllowed() {
		return isCrbAllowed;
	}

	public boolean isCrbEnabled() {
		return isCrbEnabled;
	}

	public boolean isCrossBorderEnabled() {
		return isCrossBorderEnabled;
	}

	public boolean isDateRangeDialogEnabled() {
		return isDateRangeDialogEnabled;
	}

	public boolean isDualApprovalEnabled() {
		return isDualApprovalEnabled;
	}

	public boolean isFastReferenceEnabled() {
		return isFastReferenceEnabled;
	}

	public boolean isFeatureAllowed() {
		return isFeatureAllowed;
	}

	public boolean isFieldEnabled() {
		return isFieldEnabled;
	}

	public boolean isFuturePopupRequired() {
		return isFuturePopupRequired;
	}

	public boolean isFxEnabled() {
		return isFxEnabled;
	}

	public boolean isInputFieldEnabled() {
		return isInputFieldEnabled;
	}

	public boolean isInputFieldMandatory() {
		return isInputFieldMandatory;
	}

	public boolean isInputFieldVisible() {
		return isInputFieldVisible;
	}

	public boolean isLimitApplicable() {
		return isLimitApplicable;
	}

	public boolean isLimitCheckEnabled() {
		return isLimitCheckEnabled;
	}

	public boolean isMandatoryPurposeRequired() {
		return isMandatoryPurposeRequired;
	}

	public boolean isPaymentOptionEnabled() {
		return isPaymentOptionEnabled;
	}

	public boolean isRealTimeOnly() {
		return isRealTimeOnly;
	}

	public boolean isRecurringEnabled() {
		return isRecurringEnabled;
	}

	public boolean isReferenceEnabled() {
		return isReferenceEnabled;
	}

	public boolean isReferenceLimitEnabled() {
		return isReferenceLimitEnabled;
	}

	public boolean isSameDayAllowed() {
		return isSameDayAllowed;
	}

	public boolean isSaveFavouriteEnabled() {
		return isSaveFavouriteEnabled;
	}

	public boolean isSaveFavouriteEnabledForProxy() {
		return isSaveFavouriteEnabledForProxy;
	}

	public boolean isSavePayeeEnabled() {
		return isSavePayeeEnabled;
	}

	public boolean isSavePayeeEnabledForProxy() {
		return isSavePayeeEnabledForProxy;
	}

	public boolean isSplitAllowed() {
		return isSplitAllowed;
	}

	public boolean isStraightThroughAllowed() {
		return isStraightThroughAllowed;
	}

	public boolean isTransferAvailable() {
		return isTransferAvailable;
	}

	public boolean isTransferEnabled() {
		return isTransferEnabled;
	}

	/** The same switch as isTncMandatoryEnabled. */
	public boolean isTncRequired() {
		return isTncMandatoryEnabled;
	}

	/** The same switch as isHandleFPSCreditStatus. */
	public boolean isFpsCreditStatusEnabled() {
		return isHandleFPSCreditStatus();
	}

	// Sections read by the review screens and PaymentViewModel2.
	@SerializedName("timeoutConfig")
	private TimeoutConfig timeoutConfig;

	@SerializedName("scheduleDisplayConfig")
	private DisplayOptionsConfig scheduleDisplayConfig;

	@SerializedName("scheduleOptionsConfig")
	private DisplayOptionsConfig scheduleOptionsConfig;

	@SerializedName("transferOptionsConfig")
	private DisplayOptionsConfig transferOptionsConfig;

	@SerializedName("remarksConfig")
	private InputRuleConfig remarksConfig;

	@SerializedName("inputFieldRule")
	private InputRuleConfig inputFieldRule;

	@SerializedName("swiftInputFieldRule")
	private InputRuleConfig swiftInputFieldRule;

	@SerializedName("fastPaymentInputFieldRule")
	private InputRuleConfig fastPaymentInputFieldRule;

	@SerializedName("referenceRule")
	private InputRuleConfig referenceRule;

	@SerializedName("limitConfig")
	private SwitchConfig limitConfig;

	@SerializedName("softLimitConfig")
	private SwitchConfig softLimitConfig;

	@SerializedName("watchlistRule")
	private SwitchConfig watchlistRule;

	@SerializedName("recurringConfig")
	private SwitchConfig recurringConfig;

	@SerializedName("remarkRule")
	private SwitchConfig remarkRule;

	@SerializedName("overrideConfig")
	private SwitchConfig overrideConfig;

	@SerializedName("purposeOfTransferConfig")
	private PurposeOfTransferConfig purposeOfTransferConfig;

	@SerializedName("swiftRule")
	private LimitRule swiftRule;

	@SerializedName("fastPaymentRule")
	private LimitRule fastPaymentRule;

	@SerializedName("defaultRule")
	private LimitRule defaultRule;

	@SerializedName("amountLimits")
	private AmountLimits amountLimits;

	@SerializedName("p2pInfo")
	private InfoConfig p2pInfo;

	@SerializedName("paymentFlags")
	private PaymentFlags paymentFlags;

	@SerializedName("residencyConfig")
	private ResidencyConfig residencyConfig;

	@SerializedName("savedPayee")
	private PayeeAccountConfig savedPayee;

	@SerializedName("registeredPayee")
	private PayeeAccountConfig registeredPayee;

	@SerializedName("payeeConfig")
	private PayeeConfig payeeConfig;

	@SerializedName("notAllowedAccountTypes")
	private Map<String, List<String>> notAllowedAccountTypes;

	@SerializedName("futureDateNotAllowedCurrencies")
	private List<String> futureDateNotAllowedCurrencies;

	@SerializedName("futureDateNotAllowedCountries")
	private List<String> futureDateNotAllowedCountries;

	@SerializedName("notAllowedCountries")
	private List<String> notAllowedCountries;

	@SerializedName("isDateEditableForProxy")
	private boolean isDateEditableForProxy;

	@SerializedName("futureTimeoutConfig")
	private TimeoutConfig futureTimeoutConfig;

	@SerializedName("deferredTime")
	private long deferredTime;

	@SerializedName("ruleTime")
	private long ruleTime;

	@SerializedName("normalizedCodes")
	private Map<String, String> normalizedCodes;

	@SerializedName("helpDetails")
	private String helpDetails;

	@SerializedName("usesAlternateLabel")
	private boolean usesAlternateLabel;

	@SerializedName("feeConfig")
	private SwitchConfig feeConfig;

	public SwitchConfig getFeeConfig() {
		return feeConfig;
	}

	@SerializedName("isLimitDisplayEnabled")
	private boolean isLimitDisplayEnabled;

	public boolean isLimitDisplayEnabled() {
		return isLimitDisplayEnabled;
	}

	/** A currency's account types listed as not allowed are refused; anything else passes. */
	public boolean isAccountAllowed(String currency, String accountType) {
		// With {"USD": ["SAVINGS"]}, ("USD","SAVINGS") is refused, ("USD","CURRENT") allowed, and
		// any account type in "EUR" allowed because that currency has no list. A missing map
		// allows everything.
		List<String> types = notAllowedAccountTypes != null ? notAllowedAccountTypes.get(currency) : null;
		return types == null || !types.contains(accountType);
	}

	/**
	 * Refused when either the currency or the country is listed; a missing list refuses nothing.
	 * With currencies ["JPY"] and countries ["IN"], ("JPY","SG") and ("USD","IN") are false and
	 * ("USD","SG") true. This check does not consult futureDateConfig; isFutureDateAllowed covers
	 * that separately.
	 */
	public boolean isFutureDateAllowedFor(String currency, String country) {
		return (futureDateNotAllowedCurrencies == null || !futureDateNotAllowedCurrencies.contains(currency))
				&& (futureDateNotAllowedCountries == null || !futureDateNotAllowedCountries.contains(country));
	}

	/**
	 * Both overloads only reorder the arguments into isWithinImmediateLimit, so one-time-future
	 * and recurring limits are not checked by them.
	 */
	public boolean isWithinLimit(double amount, String currencyCode) {
		return isWithinImmediateLimit(currencyCode, amount);
	}

	/**
	 * Double.parseDouble parses the text, so "12.50" works, a null string throws
	 * NullPointerException and text such as "1,000" throws NumberFormatException; callers must
	 * pass a plain decimal string.
	 */
	public boolean isWithinLimit(String amount, String currencyCode) {
		return isWithinImmediateLimit(currencyCode, Double.parseDouble(amount));
	}

	public boolean isCountryAllowed(String countryCode) {
		return notAllowedCountries == null || !notAllowedCountries.contains(countryCode);
	}

	/** The date is editable when the combination supports future dates; proxy (mobile/email) transfers also need the proxy switch. */
	public boolean isDateEditable(CurrencyCombination combination, boolean hasMobile, boolean hasEmail, boolean isEmailTransfer) {
		// combination must be non-null, as isFutureDateSupportedOf reads its field directly; a
		// combination without future-date support never has an editable date.
		if (!CurrencyCombination.isFutureDateSupportedOf(combination)) {
			return false;
		}
		// Any proxy signal, mobile, email or an email transfer, makes the date editable only when
		// isDateEditableForProxy is set; hasMobile true with that switch off gives false, while
		// all three false gives true.
		return !(hasMobile || hasEmail || isEmailTransfer) || isDateEditableForProxy;
	}

	/**
	 * timeoutMinutes times 60000 milliseconds per minute, computed as long so it cannot overflow
	 * int: 5 minutes gives 300000. No timeoutConfig gives 0, and its isEnabled flag is not
	 * consulted here.
	 */
	public long getDefaultTimeoutMillis() {
		return timeoutConfig != null ? timeoutConfig.getTimeoutMinutes() * 60000L : 0L;
	}

	/**
	 * Uses futureTimeoutConfig when present, else the default timeout, so a missing future section
	 * inherits the default rather than 0; with only a 5-minute default this also returns 300000.
	 */
	public long getFutureTimeoutMillis() {
		return futureTimeoutConfig != null ? futureTimeoutConfig.getTimeoutMinutes() * 60000L : getDefaultTimeoutMillis();
	}

	public long getDeferredTime() {
		return deferredTime;
	}

	public long getRuleTime() {
		return ruleTime;
	}

	/**
	 * Keys are the decimal text of paymentType: 3 is looked up as "3". An absent map or key
	 * returns "3" itself, while a key present with a null value returns null, because containsKey
	 * succeeds first.
	 */
	public String getNormalizedCode(int paymentType) {
		String code = String.valueOf(paymentType);
		return normalizedCodes != null && normalizedCodes.containsKey(code) ? normalizedCodes.get(code) : code;
	}

	public String getHelpDetails() {
		return helpDetails;
	}

	public boolean usesAlternateLabel() {
		return usesAlternateLabel;
	}

	/** The rule holds for a code listed in the rules (or when no rules are configured). */
	public boolean isRuleSatisfied(String code, String sourceAccount, String payeeAccount, String productCode) {
		// An empty rules list, unlike a missing one, fails every code; matching uses
		// List.contains, so it is exact and case-sensitive.
		return rules == null || rules.contains(code);
	}

	public TimeoutConfig getTimeoutConfig() {
		return timeoutConfig;
	}

	public DisplayOptionsConfig getScheduleDisplayConfig() {
		return scheduleDisplayConfig;
	}

	public DisplayOptionsConfig getScheduleOptionsConfig() {
		return scheduleOptionsConfig;
	}

	public DisplayOptionsConfig getTransferOptionsConfig() {
		return transferOptionsConfig;
	}

	public InputRuleConfig getRemarksConfig() {
		return remarksConfig;
	}

	public InputRuleConfig getInputFieldRule() {
		return inputFieldRule;
	}

	public InputRuleConfig getSwiftInputFieldRule() {
		return swiftInputFieldRule;
	}

	public InputRuleConfig getFastPaymentInputFieldRule() {
		return fastPaymentInputFieldRule;
	}

	public InputRuleConfig getReferenceRule() {
		return referenceRule;
	}

	public SwitchConfig getLimitConfig() {
		return limitConfig;
	}

	public SwitchConfig getSoftLimitConfig() {
		return softLimitConfig;
	}

	public SwitchConfig getWatchlistRule() {
		return watchlistRule;
	}

	public SwitchConfig getRecurringConfig() {
		return recurringConfig;
	}

	public SwitchConfig getRemarkRule() {
		return remarkRule;
	}

	public SwitchConfig getOverrideConfig() {
		return overrideConfig;
	}

	public PurposeOfTransferConfig getPurposeOfTransferConfig() {
		return purposeOfTransferConfig;
	}

	public LimitRule getSwiftRule() {
		return swiftRule;
	}

	public LimitRule getFastPaymentRule() {
		return fastPaymentRule;
	}

	public LimitRule getDefaultRule() {
		return defaultRule;
	}

	public AmountLimits getAmountLimits() {
		return amountLimits;
	}

	public InfoConfig getP2pInfo() {
		return p2pInfo;
	}

	public PaymentFlags getPaymentFlags() {
		return paymentFlags;
	}

	public ResidencyConfig getResidencyConfig() {
		return residencyConfig;
	}

	public PayeeAccountConfig getSavedPayee() {
		return savedPayee;
	}

	public PayeeAccountConfig getRegisteredPayee() {
		return registeredPayee;
	}

	public PayeeConfig getPayeeConfig() {
		return payeeConfig;
	}

	// Rule-config values the pay/payee view models read (same JSON, same pattern as above).
	@SerializedName("payeeAddAllowed")
	@Expose
	private boolean payeeAddAllowed;

	@SerializedName("accountSelectable")
	@Expose
	private boolean accountSelectable;

	@SerializedName("amountEditable")
	@Expose
	private boolean amountEditable;

	@SerializedName("merchantPinEnabled")
	@Expose
	private boolean merchantPinEnabled;

	@SerializedName("adhocBillsAllowed")
	@Expose
	private boolean adhocBillsAllowed;

	@SerializedName("adhocEnabled")
	@Expose
	private boolean adhocEnabled;

	@SerializedName("adhocPayeeAllowed")
	@Expose
	private boolean adhocPayeeAllowed;

	@SerializedName("ruleFlagEnabled")
	@Expose
	private boolean ruleFlagEnabled;

	@SerializedName("newPaymentsFlowEnabled")
	@Expose
	private boolean newPaymentsFlowEnabled;

	@SerializedName("detailedMerchantListEnabled")
	@Expose
	private boolean detailedMerchantListEnabled;

	@SerializedName("othersCategoryEnabled")
	@Expose
	private boolean othersCategoryEnabled;

	@SerializedName("payeeSearchSupported")
	@Expose
	private boolean payeeSearchSupported;

	@SerializedName("paymentRulesEnabled")
	@Expose
	private boolean paymentRulesEnabled;

	@SerializedName("dailyLimitCheckEnabled")
	@Expose
	private boolean dailyLimitCheckEnabled;

	@SerializedName("accountCheckEnabled")
	@Expose
	private boolean accountCheckEnabled;

	@SerializedName("adhocAllowed")
	@Expose
	private boolean adhocAllowed;

	@SerializedName("adhocTransferEnabled")
	@Expose
	private boolean adhocTransferEnabled;

	@SerializedName("bankCodeFormattingEnabled")
	@Expose
	private boolean bankCodeFormattingEnabled;

	@SerializedName("configEnabled")
	@Expose
	private boolean configEnabled;

	@SerializedName("defaultCountryRuleEnabled")
	@Expose
	private boolean defaultCountryRuleEnabled;

	@SerializedName("eligible")
	@Expose
	private boolean eligible;

	@SerializedName("externalTransferEnabled")
	@Expose
	private boolean externalTransferEnabled;

	@SerializedName("fastPaymentAllowed")
	@Expose
	private boolean fastPaymentAllowed;

	@SerializedName("feeAllowed")
	@Expose
	private boolean feeAllowed;

	@SerializedName("fraudAlertAllowed")
	@Expose
	private boolean fraudAlertAllowed;

	@SerializedName("hybridAddressEnabled")
	@Expose
	private boolean hybridAddressEnabled;

	@SerializedName("localSearchEnabled")
	@Expose
	private boolean localSearchEnabled;

	@SerializedName("otherBanksHidden")
	@Expose
	private boolean otherBanksHidden;

	@SerializedName("overseasAllowed")
	@Expose
	private boolean overseasAllowed;

	@SerializedName("ownCardToolTipEnabled")
	@Expose
	private boolean ownCardToolTipEnabled;

	@SerializedName("ownCardToolTipVisible")
	@Expose
	private boolean ownCardToolTipVisible;

	@SerializedName("payToCardToolTipEnabled")
	@Expose
	private boolean payToCardToolTipEnabled;

	@SerializedName("payToCardToolTipVisible")
	@Expose
	private boolean payToCardToolTipVisible;

	@SerializedName("payeeAccountNumberPreferred")
	@Expose
	private boolean payeeAccountNumberPreferred;

	@SerializedName("payeeCreationEnabled")
	@Expose
	private boolean payeeCreationEnabled;

	@SerializedName("payeeRequired")
	@Expose
	private boolean payeeRequired;

	@SerializedName("payeeValidationEnabled")
	@Expose
	private boolean payeeValidationEnabled;

	@SerializedName("paymentErrorShown")
	@Expose
	private boolean paymentErrorShown;

	@SerializedName("q2Enabled")
	@Expose
	private boolean q2Enabled;

	@SerializedName("registerRequired")
	@Expose
	private boolean registerRequired;

	@SerializedName("ruleA")
	@Expose
	private boolean ruleA;

	@SerializedName("ruleEnabled")
	@Expose
	private boolean ruleEnabled;

	@SerializedName("ruleF")
	@Expose
	private boolean ruleF;

	@SerializedName("ruleJ")
	@Expose
	private boolean ruleJ;

	@SerializedName("ruleK")
	@Expose
	private boolean ruleK;

	@SerializedName("scheduleEnabled")
	@Expose
	private boolean scheduleEnabled;

	@SerializedName("schedulingSupported")
	@Expose
	private boolean schedulingSupported;

	@SerializedName("secondaryFlagEnabled")
	@Expose
	private boolean secondaryFlagEnabled;

	/**
	 * The four row flags come from keys with an is prefix, such as "isFirstRowEnabled", while the
	 * fields drop it; their getters put the is form back.
	 */
	@SerializedName("isFirstRowEnabled")
	@Expose
	private boolean firstRowEnabled;

	@SerializedName("isSecondRowEnabled")
	@Expose
	private boolean secondRowEnabled;

	@SerializedName("isThirdRowEnabled")
	@Expose
	private boolean thirdRowEnabled;

	@SerializedName("isFourthRowEnabled")
	@Expose
	private boolean fourthRowEnabled;

	@SerializedName("supportedAccountTypesConfig")
	@Expose
	private SupportedAccountTypesConfig supportedAccountTypesConfig;

	@SerializedName("tooltipConfig")
	@Expose
	private TooltipConfig tooltipConfig;

	@SerializedName("swiftExcluded")
	@Expose
	private boolean swiftExcluded;

	@SerializedName("swiftRequired")
	@Expose
	private boolean swiftRequired;

	@SerializedName("swiftSourceAccountExcluded")
	@Expose
	private boolean swiftSourceAccountExcluded;

	@SerializedName("validationErrorShown")
	@Expose
	private boolean validationErrorShown;

	@SerializedName("maxPayees")
	@Expose
	private int maxPayees;

	@SerializedName("maxLength")
	@Expose
	private int maxLength;

	@SerializedName("payeeTitle")
	@Expose
	private String payeeTitle;

	@SerializedName("ruleText")
	@Expose
	private String ruleText;

	/**
	 * Boxed, so getRuleValue returns null when the key is absent, which lets callers tell 'not
	 * set' from false; unboxing it directly would throw NullPointerException.
	 */
	@SerializedName("ruleValue")
	@Expose
	private Boolean ruleValue;

	@SerializedName("ruleValues")
	@Expose
	private List<String> ruleValues;

	@SerializedName("blockedCardPrefixes")
	@Expose
	private List<String> blockedCardPrefixes;

	@SerializedName("merchantFilters")
	@Expose
	private List<MerchantFilter> merchantFilters;

	@SerializedName("allowedCurrencyConfig")
	@Expose
	private DisplayOrderConfig allowedCurrencyConfig;

	@SerializedName("beneficiaryValidation")
	@Expose
	private SwitchConfig beneficiaryValidation;

	@SerializedName("ruleOption")
	@Expose
	private SwitchConfig ruleOption;

	@SerializedName("ruleSetting")
	@Expose
	private SwitchConfig ruleSetting;

	@SerializedName("ruleSettings")
	@Expose
	private SwitchConfig ruleSettings;

	@SerializedName("payeeNameSettings")
	@Expose
	private PayeeNameSettings payeeNameSettings;

	@SerializedName("immediateFastConfig")
	@Expose
	private SwitchConfig immediateFastConfig;

	@SerializedName("amountCheckConfig")
	@Expose
	private SwitchConfig amountCheckConfig;

	@SerializedName("categoryDisplayConfig")
	@Expose
	private CountDisplayConfig categoryDisplayConfig;

	@SerializedName("billTypeDisplayConfig")
	@Expose
	private CountDisplayConfig billTypeDisplayConfig;

	@SerializedName("displayOrderConfig")
	@Expose
	private DisplayOrderConfig displayOrderConfig;

	@SerializedName("payeeAddressConfig")
	@Expose
	private DisplayOrderConfig payeeAddressConfig;

	@SerializedName("displayConfig")
	@Expose
	private DisplayOptionsConfig displayConfig;

	@SerializedName("qrRule")
	@Expose
	private LimitRule qrRule;

	@SerializedName("payeeLimitConfig")
	@Expose
	private LimitRule payeeLimitConfig;

	@SerializedName("amountLimit")
	@Expose
	private RangeLimit amountLimit;

	@SerializedName("creditLimit")
	@Expose
	private RangeLimit creditLimit;

	@SerializedName("c1Config")
	@Expose
	private C1Config c1Config;

	@SerializedName("nestedRuleK")
	@Expose
	private NestedRule nestedRuleK;

	@SerializedName("lorviLinConfig")
	@Expose
	private LorviLinConfig lorviLinConfig;

	@SerializedName("mobileRegexConfig")
	@Expose
	private MobileRegexConfig mobileRegexConfig;

	@SerializedName("keyValues")
	@Expose
	private List<KeyValue> keyValues;

	@SerializedName("transferRules")
	@Expose
	private List<TransferRule> transferRules;

	public boolean isPayeeAddAllowed() {
		return payeeAddAllowed;
	}

	public boolean isAccountSelectable() {
		return accountSelectable;
	}

	public boolean isAmountEditable() {
		return amountEditable;
	}

	public boolean isMerchantPinEnabled() {
		return merchantPinEnabled;
	}

	public boolean isAdhocBillsAllowed() {
		return adhocBillsAllowed;
	}

	public boolean isAdhocEnabled() {
		return adhocEnabled;
	}

	public boolean isAdhocPayeeAllowed() {
		return adhocPayeeAllowed;
	}

	public boolean isRuleFlagEnabled() {
		return ruleFlagEnabled;
	}

	public boolean isNewPaymentsFlowEnabled() {
		return newPaymentsFlowEnabled;
	}

	public boolean isDetailedMerchantListEnabled() {
		return detailedMerchantListEnabled;
	}

	public boolean isOthersCategoryEnabled() {
		return othersCategoryEnabled;
	}

	public boolean isPayeeSearchSupported() {
		return payeeSearchSupported;
	}

	public boolean isPaymentRulesEnabled() {
		return paymentRulesEnabled;
	}

	public boolean isDailyLimitCheckEnabled() {
		return dailyLimitCheckEnabled;
	}

	public boolean isAccountCheckEnabled() {
		return accountCheckEnabled;
	}

	public boolean isAdhocAllowed() {
		return adhocAllowed;
	}

	public boolean isAdhocTransferEnabled() {
		return adhocTransferEnabled;
	}

	public boolean isBankCodeFormattingEnabled() {
		return bankCodeFormattingEnabled;
	}

	public boolean isConfigEnabled() {
		return configEnabled;
	}

	public boolean isDefaultCountryRuleEnabled() {
		return defaultCountryRuleEnabled;
	}

	public boolean isEligible() {
		return eligible;
	}

	public boolean isExternalTransferEnabled() {
		return externalTransferEnabled;
	}

	public boolean isFastPaymentAllowed() {
		return fastPaymentAllowed;
	}

	public boolean isFeeAllowed() {
		return feeAllowed;
	}

	public boolean isFraudAlertAllowed() {
		return fraudAlertAllowed;
	}

	public boolean isHybridAddressEnabled() {
		return hybridAddressEnabled;
	}

	public boolean isLocalSearchEnabled() {
		return localSearchEnabled;
	}

	public boolean isOtherBanksHidden() {
		return otherBanksHidden;
	}

	public boolean isOverseasAllowed() {
		return overseasAllowed;
	}

	public boolean isOwnCardToolTipEnabled() {
		return ownCardToolTipEnabled;
	}

	public boolean isOwnCardToolTipVisible() {
		return ownCardToolTipVisible;
	}

	public boolean isPayToCardToolTipEnabled() {
		return payToCardToolTipEnabled;
	}

	public boolean isPayToCardToolTipVisible() {
		return payToCardToolTipVisible;
	}

	public boolean isPayeeAccountNumberPreferred() {
		return payeeAccountNumberPreferred;
	}

	public boolean isPayeeCreationEnabled() {
		return payeeCreationEnabled;
	}

	public boolean isPayeeRequired() {
		return payeeRequired;
	}

	public boolean isPayeeValidationEnabled() {
		return payeeValidationEnabled;
	}

	public boolean isPaymentErrorShown() {
		return paymentErrorShown;
	}

	public boolean isQ2Enabled() {
		return q2Enabled;
	}

	public boolean isRegisterRequired() {
		return registerRequired;
	}

	public boolean isRuleA() {
		return ruleA;
	}

	public boolean isRuleEnabled() {
		return ruleEnabled;
	}

	public boolean isRuleF() {
		return ruleF;
	}

	public boolean isRuleJ() {
		return ruleJ;
	}

	public boolean isRuleK() {
		return ruleK;
	}

	public boolean isScheduleEnabled() {
		return scheduleEnabled;
	}

	public boolean isSchedulingSupported() {
		return schedulingSupported;
	}

	public boolean isSecondaryFlagEnabled() {
		return secondaryFlagEnabled;
	}

	public boolean isFirstRowEnabled() {
		return firstRowEnabled;
	}

	public boolean isSecondRowEnabled() {
		return secondRowEnabled;
	}

	public boolean isThirdRowEnabled() {
		return thirdRowEnabled;
	}

	public boolean isFourthRowEnabled() {
		return fourthRowEnabled;
	}

	public SupportedAccountTypesConfig getSupportedAccountTypesConfig() {
		return supportedAccountTypesConfig;
	}

	public TooltipConfig getTooltipConfig() {
		return tooltipConfig;
	}

	public boolean isSwiftExcluded() {
		return swiftExcluded;
	}

	public boolean isSwiftRequired() {
		return swiftRequired;
	}

	public boolean isSwiftSourceAccountExcluded() {
		return swiftSourceAccountExcluded;
	}

	public boolean isValidationErrorShown() {
		return validationErrorShown;
	}

	public int getMaxPayees() {
		return maxPayees;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public String getPayeeTitle() {
		return payeeTitle;
	}

	public String getRuleText() {
		return ruleText;
	}

	public Boolean getRuleValue() {
		return ruleValue;
	}

	public List<String> getRuleValues() {
		return ruleValues;
	}

	public List<String> getBlockedCardPrefixes() {
		return blockedCardPrefixes;
	}

	public List<MerchantFilter> getMerchantFilters() {
		return merchantFilters;
	}

	public DisplayOrderConfig getAllowedCurrencyConfig() {
		return allowedCurrencyConfig;
	}

	public SwitchConfig getBeneficiaryValidation() {
		return beneficiaryValidation;
	}

	public SwitchConfig getRuleOption() {
		return ruleOption;
	}

	public SwitchConfig getRuleSetting() {
		return ruleSetting;
	}

	public SwitchConfig getRuleSettings() {
		return ruleSettings;
	}

	public PayeeNameSettings getPayeeNameSettings() {
		return payeeNameSettings;
	}

	public SwitchConfig getImmediateFastConfig() {
		return immediateFastConfig;
	}

	public SwitchConfig getAmountCheckConfig() {
		return amountCheckConfig;
	}

	public CountDisplayConfig getCategoryDisplayConfig() {
		return categoryDisplayConfig;
	}

	public CountDisplayConfig getBillTypeDisplayConfig() {
		return billTypeDisplayConfig;
	}

	public DisplayOrderConfig getDisplayOrderConfig() {
		return displayOrderConfig;
	}

	public DisplayOrderConfig getPayeeAddressConfig() {
		return payeeAddressConfig;
	}

	public DisplayOptionsConfig getDisplayConfig() {
		return displayConfig;
	}

	public LimitRule getQrRule() {
		return qrRule;
	}

	public LimitRule getPayeeLimitConfig() {
		return payeeLimitConfig;
	}

	public RangeLimit getAmountLimit() {
		return amountLimit;
	}

	public RangeLimit getCreditLimit() {
		return creditLimit;
	}

	public C1Config getC1Config() {
		return c1Config;
	}

	public NestedRule getNestedRuleK() {
		return nestedRuleK;
	}

	public LorviLinConfig getLorviLinConfig() {
		return lorviLinConfig;
	}

	public MobileRegexConfig getMobileRegexConfig() {
		return mobileRegexConfig;
	}

	public List<KeyValue> getKeyValues() {
		return keyValues;
	}

	/** The transfer rule of the given code, or null. */
	public TransferRule getTransferRule(String code) {
		if (transferRules != null) {
			for (TransferRule rule : transferRules) {
				// Reads the private code field directly, which the enclosing class may do with its
				// nested classes; elements must be non-null. The first rule with an equal code
				// wins, and a null code matches a rule whose code is null.
				if (TextUtils.equals(rule.code, code)) {
					return rule;
				}
			}
		}
		return null;
	}

	/** The first rule of the given currency code, or null. */
	public static CurrencyRule findCurrencyRule(List<CurrencyRule> rules, String currencyCode) {
		// rules must be non-null, since the loop starts without a check; the first rule with an
		// equal currencyCode wins, and TextUtils.equals makes a null code match a null one.
		for (CurrencyRule rule : rules) {
			if (TextUtils.equals(rule.currencyCode, currencyCode)) {
				return rule;
			}
		}
		return null;
	}

	/** Per-currency allowed values. */
	public static class SupportedAccountTypesConfig {
		@SerializedName("values")
		private List<String> values;
		public List<String> getValues() {
			return values;
		}
	}

	/**
	 * Wraps a list of currency rules; getCurrencies returns null when the key is absent, and
	 * findCurrencyRule needs a non-null list, so check before passing it on.
	 */
	public static class CurrencyRules {
		@SerializedName("currencies")
		private List<CurrencyRule> currencies;
		public List<CurrencyRule> getCurrencies() {
			return currencies;
		}
	}

	/**
	 * currencyCode has no getter; findCurrencyRule reads it as a field, which the enclosing class
	 * may do with private members of its nested classes.
	 */
	public static class CurrencyRule {
		@SerializedName("currencyCode")
		private String currencyCode;
		@SerializedName("values")
		private List<String> values;
		public List<String> getValues() {
			return values;
		}
	}

	/** One pot option and its switches. */
	public static class PotOption {
		@SerializedName("settings")
		private SwitchConfig settings;
		public SwitchConfig getSettings() {
			return settings;
		}
	}

	/** A display switch with an item count (category / bill type lists). */
	public static class CountDisplayConfig {
		@SerializedName("count")
		private int count;
		@SerializedName("isEnabled")
		private boolean isEnabled;
		@SerializedName("isDisplayEnabled")
		private boolean isDisplayEnabled;
		public int getCount() {
			return count;
		}
		public boolean isEnabled() {
			return isEnabled;
		}
		public boolean isDisplayEnabled() {
			return isDisplayEnabled;
		}
	}

	/** Source account types a biller does not accept (credit cards for some billers). */
	public static class MerchantFilter {
		@SerializedName("billerCode")
		private String billerCode;
		@SerializedName("isCreditCardBlocked")
		private boolean isCreditCardBlocked;
		@SerializedName("blockedAccountTypes")
		private List<String> blockedAccountTypes;
		public String getBillerCode() {
			return billerCode;
		}
		public boolean isCreditCardBlocked() {
			return isCreditCardBlocked;
		}
		public List<String> getBlockedAccountTypes() {
			return blockedAccountTypes;
		}
	}

	/** A min (exclusive) / max (inclusive) pair. */
	public static class RangeLimit {
		@SerializedName("min")
		private double min;
		@SerializedName("max")
		private double max;
		public double getMin() {
			return min;
		}
		public double getMax() {
			return max;
		}
	}

	public static class C1Config {
		@SerializedName("isOptionEnabled")
		private boolean isOptionEnabled;
		@SerializedName("isChecksEnabled")
		private boolean isChecksEnabled;
		public boolean isOptionEnabled() {
			return isOptionEnabled;
		}
		public boolean isChecksEnabled() {
			return isChecksEnabled;
		}
	}

	public static class NestedRule {
		@SerializedName("isNested")
		private boolean isNested;
		public boolean isNested() {
			return isNested;
		}
	}

	public static class LorviLinConfig {
		@SerializedName("inputHint")
		private String inputHint;
		@SerializedName("proxyType")
		private String proxyType;
		public String getInputHint() {
			return inputHint;
		}
		public String getProxyType() {
			return proxyType;
		}
	}

	/**
	 * Holds the pattern text only; nothing in this class compiles or matches it.
	 */
	public static class MobileRegexConfig {
		@SerializedName("regex")
		private String regex;
		public String getRegex() {
			return regex;
		}
	}

	public static class KeyValue {
		@SerializedName("key")
		private String key;
		@SerializedName("value")
		private String value;
		public String getKey() {
			return key;
		}
		public String getValue() {
			return value;
		}
	}

	/**
	 * code has no getter; getTransferRule in the enclosing class reads it directly to find a rule.
	 */
	public static class TransferRule {
		@SerializedName("code")
		private String code;
		@SerializedName("isNfxEnabled")
		private boolean isNfxEnabled;
		@SerializedName("purposeCode")
		private String purposeCode;
		public boolean isNfxEnabled() {
			return isNfxEnabled;
		}
		public String getPurposeCode() {
			return purposeCode;
		}
	}

	/** How long a review's FX quote holds. */
	public static class TooltipConfig {
		@SerializedName("isEnabled")
		@Expose
		private boolean isEnabled;

		public boolean isEnabled() {
			return isEnabled;
		}
	}

	/**
	 * timeoutMinutes feeds getDefaultTimeoutMillis and getFutureTimeoutMillis, which multiply it
	 * by 60000, and reads 0 when absent. isEnabled is returned separately, and those two methods
	 * don't consult it.
	 */
	public static class TimeoutConfig {
		@SerializedName("isEnabled")
		private boolean isEnabled;

		@SerializedName("timeoutMinutes")
		private int timeoutMinutes;

		public boolean isEnabled() {
			return isEnabled;
		}

		public int getTimeoutMinutes() {
			return timeoutMinutes;
		}
	}

	/** A list of options with the text shown before one is picked. */
	public static class DisplayOptionsConfig {

		@SerializedName("isCheckEnabled")
		@Expose
		private boolean isCheckEnabled;

		public boolean isCheckEnabled() {
			return isCheckEnabled;
		}

		@SerializedName("isEnabled")
		private boolean isEnabled;

		@SerializedName("defaultText")
		private String defaultText;

		@SerializedName("displayValues")
		private List<DisplayValues> displayValues;

		public boolean isEnabled() {
			return isEnabled;
		}

		public String getDefaultText() {
			return defaultText;
		}

		public List<DisplayValues> getDisplayValues() {
			return displayValues;
		}
	}

	/** What a text field accepts. */
	public static class InputRuleConfig {
		/**
		 * maxLength and extendedMaxLength are ints that read 0 when absent; allowedCharacters,
		 * prefix and format are strings returned as parsed.
		 */
		@SerializedName("allowedCharacters")
		private String allowedCharacters;

		@SerializedName("maxLength")
		private int maxLength;

		@SerializedName("extendedMaxLength")
		private int extendedMaxLength;

		@SerializedName("isSpeedBumpEnabled")
		private boolean isSpeedBumpEnabled;

		public String getAllowedCharacters() {
			return allowedCharacters;
		}

		public int getMaxLength() {
			return maxLength;
		}

		public int getExtendedMaxLength() {
			return extendedMaxLength;
		}

		public boolean isSpeedBumpEnabled() {
			return isSpeedBumpEnabled;
		}

		@SerializedName("prefix")
		private String prefix;

		@SerializedName("format")
		private String format;

		public String getPrefix() {
			return prefix;
		}

		public String getFormat() {
			return format;
		}
	}

	/** An on/off section of the rules. */
	public static class SwitchConfig {
		/**
		 * One shape serves many sections, among them limitConfig, watchlistRule, feeConfig and
		 * beneficiaryValidation; each flag reads false when its key is absent, and a section uses
		 * whichever flags its JSON sets. PayeeNameSettings extends it with a list of display
		 * fields.
		 */
		@SerializedName("isEnabled")
		private boolean isEnabled;

		@SerializedName("isDisplayed")
		private boolean isDisplayed;

		@SerializedName("isAllowed")
		private boolean isAllowed;

		@SerializedName("isRequired")
		private boolean isRequired;

		@SerializedName("isSet")
		private boolean isSet;

		public boolean isEnabled() {
			return isEnabled;
		}

		public boolean isSet() {
			return isSet;
		}

		public boolean isDisplayed() {
			return isDisplayed;
		}

		public boolean isAllowed() {
			return isAllowed;
		}

		public boolean isRequired() {
			return isRequired;
		}
	}

	/** The purpose codes a transfer may carry. */
	public static class PurposeOfTransferConfig {
		@SerializedName("isEnabled")
		private boolean isEnabled;

		@SerializedName("purposeCodes")
		private List<DisplayFieldId> purposeCodes;

		@SerializedName("isTncDisplayed")
		private boolean isTncDisplayed;

		public boolean isEnabled() {
			return isEnabled;
		}

		public List<DisplayFieldId> getPurposeCodes() {
			return purposeCodes;
		}

		public boolean isTncDisplayed() {
			return isTncDisplayed;
		}
	}

	/** A character limit of one transfer kind. */
	public static class LimitRule {
		@SerializedName("limit")
		private int limit;
		@SerializedName("isEnabled")
		private boolean isEnabled;

		public boolean isEnabled() {
			return isEnabled;
		}

		public int getLimit() {
			return limit;
		}
	}

	/** What the amount field accepts. */
	public static class AmountLimits {
		/**
		 * maxDigits is kept as a string while decimalDigits is an int that reads 0 when absent;
		 * parsing maxDigits is left to whoever reads it.
		 */
		@SerializedName("maxDigits")
		private String maxDigits;

		@SerializedName("decimalDigits")
		private int decimalDigits;

		public String getMaxDigits() {
			return maxDigits;
		}

		public int getDecimalDigits() {
			return decimalDigits;
		}
	}

	/** Content keys of an information sheet. */
	public static class InfoConfig {
		@SerializedName("title")
		private String title;

		@SerializedName("description")
		private String description;

		public String getTitle() {
			return title;
		}

		public String getDescription() {
			return description;
		}
	}

	/** Per-type flags of the review. */
	public static class PaymentFlags {
		@SerializedName("isRuleFlagEnabled")
		private boolean isRuleFlagEnabled;

		@SerializedName("isNicknameRequiredFlag")
		private boolean isNicknameRequiredFlag;

		public boolean isRuleFlagEnabled() {
			return isRuleFlagEnabled;
		}

		public boolean isNicknameRequiredFlag() {
			return isNicknameRequiredFlag;
		}
	}

	/** Residency entries with their default values. */
	public static class ResidencyConfig {
		/**
		 * The entries reuse PotEntry, so each residency entry carries a name and a PotFieldConfig
		 * with its display values and defaults.
		 */
		@SerializedName("isEnabled")
		private boolean isEnabled;

		@SerializedName("entries")
		private List<PotEntry> entries;

		public boolean isEnabled() {
			return isEnabled;
		}

		public List<PotEntry> getEntries() {
			return entries;
		}
	}

	/** A payee account preselected by the rules. */
	public static class PayeeAccountConfig {
		@SerializedName("accountId")
		private String accountId;

		@SerializedName("accountNumber")
		private String accountNumber;

		@SerializedName("name")
		private String name;

		@SerializedName("productType")
		private int productType;

		@SerializedName("isSaveFavourite")
		private boolean isSaveFavourite;

		public String getAccountId() {
			return accountId;
		}

		public String getAccountNumber() {
			return accountNumber;
		}

		public String getName() {
			return name;
		}

		public int getProductType() {
			return productType;
		}

		public boolean isSaveFavourite() {
			return isSaveFavourite;
		}
	}

	/** Payee rules. */
	public static class PayeeConfig {
		@SerializedName("payeeNameConfig")
		private PayeeNameConfig payeeNameConfig;

		public PayeeNameConfig getPayeeNameConfig() {
			return payeeNameConfig;
		}
	}

	/**
	 * Codes that isRuleSatisfied accepts; getRules returns the same list object.
	 */
	@SerializedName("rules")
	private List<String> rules;

	@SerializedName("fieldConfigs")
	private Map<String, FieldRequirement> fieldConfigs;

	public List<String> getRules() {
		return rules;
	}

	/** The requirement of one review field, by field id. */
	public FieldRequirement getFieldConfig(String fieldId) {
		// Null both when the map is absent and when the id has no entry, so callers cannot tell
		// those two apart; FieldRequirement.isMandatory reads false when its own key is absent.
		return fieldConfigs != null ? fieldConfigs.get(fieldId) : null;
	}

	public static class FieldRequirement {
		@SerializedName("isMandatory")
		private boolean isMandatory;

		public boolean isMandatory() {
			return isMandatory;
		}
	}

	/** A purpose code with the amount up to which it applies. */
	public static class PurposeLimit {
		@SerializedName("purposeCode")
		private String purposeCode;

		@SerializedName("amount")
		private int amount;

		public String getPurposeCode() {
			return purposeCode;
		}

		public int getAmount() {
			return amount;
		}
	}

	@SerializedName("isCurrencyDisplayMapped")
	private boolean isCurrencyDisplayMapped;

	@SerializedName("fundingSourceConfig")
	private FundingSourceConfig fundingSourceConfig;

	/** Whether the internal currency code is shown under its display code (CurrencyCodes). */
	public boolean isCurrencyDisplayMapped() {
		return isCurrencyDisplayMapped;
	}

	public FundingSourceConfig getFundingSourceConfig() {
		return fundingSourceConfig;
	}

	/** Which side's currency funds a transfer of this type ("SOURCE" when absent). */
	public static class FundingSourceConfig {
		@SerializedName("type")
		private String type;

		public String getType() {
			return type;
		}
	}

	public boolean isShowErrorOnVdaFailure() {
		return showErrorOnVdaFailure;
	}

	public List<CurrencyList> getCurrencyList() {
		return currencyList;
	}

	public PayeesConfig getPayeesConfig() {
		return payeesConfig;
	}

	public boolean isAppRatingSupported() {
		return isAppRatingSupported;
	}

	/**
	 * Every immediate limit for the same currency must pass: the amount fails below minimumAmount,
	 * or above maximumAmount when that is positive. Bounds are inclusive, and a maximum of 0 or
	 * less means no cap. For {SGD, min 1, max 1000}, 0.5 fails, 1 and 1000 pass and 1000.01 fails;
	 * with max 0, any amount of at least 1 passes. No limits, or none for the currency, gives
	 * true.
	 */
	public boolean isWithinImmediateLimit(String currencyCode, double amount) {
		if (getTransactionLimit() != null) {
			List<ImmediateLimit> limits = getTransactionLimit().getImmediate();
			if (limits != null) {
				for (ImmediateLimit limit : limits) {
					// Several entries for one currency are all applied, so the effective range is
					// their intersection: min 1 max 1000 together with min 10 max 500 leaves 10 to
					// 500.
					if (TextUtils.equals(limit.getCurrencyCode(), currencyCode)
							&& (amount < limit.getMinimumAmount()
									|| limit.getMaximumAmount() > 0.0 && amount > limit.getMaximumAmount())) {
						return false;
					}
				}
			}
		}
		return true;
	}

	public boolean isShowFromAccountBalanceInConfirm() {
		return showFromAccountBalanceInConfirm;
	}

	public List<CurrencyDetail> getCustomDisclaimerConfig() {
		return customDisclaimerConfig;
	}

	public PaymentTypeConfig getPaymentTypeConfig() {
		return paymentTypeConfig;
	}

	/**
	 * Needs the section present and both its isSupported and displayOnScreen flags; either flag
	 * false hides the field. The beneficiary type, transfer type and sender name checks further
	 * down use the same three-part test.
	 */
	public boolean isBeneficiaryNameFieldEnabled() {
		return getBeneficiaryNameFieldConfig() != null
				&& ConfigFieldSelectionConfig.isSupportedOf(getBeneficiaryNameFieldConfig())
				&& ConfigFieldSelectionConfig.displayOnScreenOf(getBeneficiaryNameFieldConfig());
	}

	public boolean isMaskBenAccNoInReviewConfirm() {
		return maskBenAccNoInReviewConfirm;
	}

	public boolean isShowFxFutureDateConfirmation() {
		return showFxFutureDateConfirmation;
	}

	public CustomerResidencyFieldConfig getCustomerResidencyFieldConfig() {
		return customerResidencyFieldConfig;
	}

	public PinNumberConfig getPinNumberConfig() {
		return pinNumberConfig;
	}

	public boolean isBeneficiaryTypeFieldEnabled() {
		return getBeneficiaryTypeFieldConfig() != null
				&& ConfigFieldSelectionConfig.isSupportedOf(getBeneficiaryTypeFieldConfig())
				&& ConfigFieldSelectionConfig.displayOnScreenOf(getBeneficiaryTypeFieldConfig());
	}

	public boolean isMessageFieldSupported() {
		return getMessageFieldConfig() != null && MessageFieldConfig.supportedOf(getMessageFieldConfig());
	}

	public boolean isShowInstantTransferIdentifier() {
		return isShowInstantTransferIdentifier;
	}

	/**
	 * Null when the section or its default is missing; otherwise the configured default, which may
	 * be an empty string.
	 */
	public String getMessageFieldDefaultValue() {
		if (getMessageFieldConfig() != null && getMessageFieldConfig().getDefaultValue() != null) {
			return getMessageFieldConfig().getDefaultValue();
		}
		return null;
	}

	public PostalCodeFieldConfig getPostalCodeFieldConfig() {
		return postalCodeFieldConfig;
	}

	public boolean isBillRefNumberDisplayOnScreen() {
		return getBillRefNumberConfig() != null && BillRefNumberConfig.displayOnScreenOf(getBillRefNumberConfig());
	}

	public boolean isMessageFieldMandatory() {
		return getMessageFieldConfig() != null && MessageFieldConfig.mandatoryOf(getMessageFieldConfig());
	}

	public boolean isShowInvalidAccountErrorMsg() {
		return showInvalidAccountErrorMsg;
	}

	public String getDefaultSOFCurrency() {
		return defaultSOFCurrency;
	}

	public PotConfig getPotConfig() {
		return potConfig;
	}

	/**
	 * Needs the bill reference section present and its isSupported flag;
	 * isBillRefNumberDisplayOnScreen reads displayOnScreen the same way, and the two flags are
	 * independent of each other.
	 */
	public boolean isBillRefNumberSupported() {
		return getBillRefNumberConfig() != null && BillRefNumberConfig.isSupportedOf(getBillRefNumberConfig());
	}

	public boolean isMessageFieldDisplayOnScreen() {
		return getMessageFieldConfig() != null && MessageFieldConfig.displayOnScreenOf(getMessageFieldConfig());
	}

	public boolean isShowInvalidBillRefErrorContent() {
		return isShowInvalidBillRefErrorContent;
	}

	public DisplayServiceType getDisplayServiceType() {
		return displayServiceType;
	}

	public ReviewConfirmConfig getTaldaVanConfig() {
		return taldaVanConfig;
	}

	public boolean isBillTypeSupported() {
		return isBillTypeSupported;
	}

	public boolean isNewCallDepositSupported() {
		return isNewCallDepositSupported;
	}

	public boolean isShowLCYPopupForCRBWithCurrencies() {
		return isShowLCYPopupForCRBWithCurrencies;
	}

	/**
	 * Looks up one named POT rule directly, without getPotDisplayConfig's precedence: potKey must
	 * be in potConfig's key list and have a POT entry with a config. Only an entry both supported
	 * and displayed is built; otherwise scanning goes on, so a later entry with the same name can
	 * still win, and null comes back when none qualifies.
	 */
	public PotDisplayConfig getPotDisplayConfigForKey(String selectedValue, String potKey) {
		if (getPotConfig() != null && getPotConfig().getKey() != null) {
			for (String key : getPotConfig().getKey()) {
				// A name listed twice in the key list scans the POT entries twice, with the same
				// outcome each time.
				if (TextUtils.equals(key, potKey) && getPotConfig().getPOT() != null) {
					for (PotEntry potEntry : getPotConfig().getPOT()) {
						if (TextUtils.equals(potEntry.getKey(), potKey) && potEntry.getConfig() != null) {
							// PotDisplayConfig is a non-static inner class, so it is created here
							// from this config instance; its constructor is package-private.
							PotDisplayConfig displayConfig = new PotDisplayConfig();
							// The flags are set before the check, but a displayConfig that fails
							// the check is dropped, so this method never returns an unsupported or
							// hidden result.
							displayConfig.setSupported(PotFieldConfig.isSupportedOf(potEntry.getConfig()));
							displayConfig.setDisplayOnScreen(PotFieldConfig.displayOnScreenOf(potEntry.getConfig()));
							if (PotFieldConfig.isSupportedOf(potEntry.getConfig())
									&& PotFieldConfig.displayOnScreenOf(potEntry.getConfig())) {
								return buildPotDisplayConfig(potEntry, displayConfig, selectedValue);
							}
						}
					}
				}
			}
		}
		return null;
	}

	public String getProxyPaymentTypeForPayeeResolution() {
		return proxyPaymentTypeForPayeeResolution;
	}

	public boolean isCOPValidationSupported() {
		return isCOPValidationSupported;
	}

	public boolean isNewInvalidDateSupported() {
		return isNewInvalidDateSupported;
	}

	public boolean isShowLocalCountryForCRB() {
		return isShowLocalCountryForCRB;
	}

	public List<CurrencyList> getExoticCurrencyList() {
		return exoticCurrencyList;
	}

	public ProxyValidationPattern getProxyValidationPattern() {
		return proxyValidationPattern;
	}

	public boolean isCOSAccountsLinkageSupported() {
		return isCOSAccountsLinkageSupported;
	}

	public boolean isOnlyLCYPayeeAllowed() {
		return isOnlyLCYPayeeAllowed;
	}

	public boolean isShowMerchantNumber() {
		return isShowMerchantNumber;
	}

	public FASTConfig getFASTConfig() {
		return FASTConfig;
	}

	/**
	 * Returns the list for rpg only when rpg is non-empty, the section is supported,
	 * supportedRPGList contains rpg and the map exists; the map may still lack rpg, which also
	 * gives null. With supportedRPGList ["R1"], "R1" gets its list and "R2" gets null even if the
	 * map has an "R2" entry.
	 */
	public List<CurrencyList> getRpgBasedCurrencyList(String rpg) {
		if (!TextUtils.isEmpty(rpg)) {
			RpgBasedCurrencyConfig rpgBasedCurrencyConfig = this.rpgBasedCurrencyConfig;
			if (rpgBasedCurrencyConfig != null && rpgBasedCurrencyConfig.isSupported()
					&& this.rpgBasedCurrencyConfig.getSupportedRPGList() != null
					&& this.rpgBasedCurrencyConfig.getSupportedRPGList().contains(rpg)
					&& this.rpgBasedCurrencyConfig.getRpgBasedCurrencyList() != null) {
				return this.rpgBasedCurrencyConfig.getRpgBasedCurrencyList().get(rpg);
			}
		}
		return null;
	}

	public boolean isCategorySelectionSupported() {
		return isCategorySelectionSupported;
	}

	public boolean isOverridePaymentMethodInPreprocess() {
		return overridePaymentMethodInPreprocess;
	}

	public boolean isShowOnlyExchangeRateSingleButton() {
		return isShowOnlyExchangeRateSingleButton;
	}

	public FavouritePayeeNickNameConfig getFavouritePayeeNickNameConfig() {
		return favouritePayeeNickNameConfig;
	}

	/**
	 * Same gate as getRpgBasedCurrencyList but over the exotic map, so an rpg can pass the gate
	 * and still be missing from one of the two maps.
	 */
	public List<CurrencyList> getRpgBasedExoticCurrencyList(String rpg) {
		if (!TextUtils.isEmpty(rpg)) {
			RpgBasedCurrencyConfig rpgBasedCurrencyConfig = this.rpgBasedCurrencyConfig;
			if (rpgBasedCurrencyConfig != null && rpgBasedCurrencyConfig.isSupported()
					&& this.rpgBasedCurrencyConfig.getSupportedRPGList() != null
					&& this.rpgBasedCurrencyConfig.getSupportedRPGList().contains(rpg)
					&& this.rpgBasedCurrencyConfig.getRpgBasedExoticCurrencyList() != null) {
				return this.rpgBasedCurrencyConfig.getRpgBasedExoticCurrencyList().get(rpg);
			}
		}
		return null;
	}

	/**
	 * Null-checked through the getter and then read from the field, which are the same object;
	 * false when the section is absent. isDisplayFeeForGBA further down works the same way.
	 */
	public boolean isDisplayFee() {
		if (getChargeBearerConfig() != null) {
			return chargeBearerConfig.isDisplayFee();
		}
		return false;
	}

	/**
	 * Resolves the purpose-of-transfer configuration that applies to the given transfer, checking the
	 * POT keys in the configured order.
	 */
	public PotDisplayConfig getPotDisplayConfig(String paymentType, String countryCode, boolean isDrawee,
			String selectedValue, boolean isWorldlink, String worldlinkKey, boolean isNonResident, String customKey,
			boolean isGba, boolean isInstant, boolean isCountryPot, boolean useApplicable) {
		// No POT config or key list means no purpose-of-transfer rule applies, so the result is
		// null.
		if (getPotConfig() != null && getPotConfig().getKey() != null) {
			// The name derived from worldlinkKey only counts when listed among the keys: "SG"
			// needs "SG_POT_WORLDLINK" in the list, and an empty worldlinkKey never counts.
			boolean hasWorldlinkPotKey = !TextUtils.isEmpty(worldlinkKey)
					&& getPotConfig().getKey().contains(getWorldlinkPotKey(worldlinkKey));
			// Country-derived names: countryCode "HK" gives "HK_INSTANT" and "HK_POT". A null
			// countryCode becomes "null_INSTANT" and "null_POT" through string concatenation.
			String instantKey = countryCode + "_INSTANT";
			String potKey = countryCode + "_POT";
			boolean hasInstantKey = getPotConfig().getKey().contains(instantKey);
			boolean hasCountryPotKey = isCountryPot && getPotConfig().getKey().contains(potKey);
			// && binds tighter than ||: this path is taken when isInstant is set and the instant
			// name is listed, or when isCountryPot is set and the pot name is listed; when taken
			// it decides the result ahead of every other branch.
			boolean useInstantOrPotKey = isInstant && hasInstantKey || hasCountryPotKey;
			// Keys are tried in configured order. In each branch the first POT entry with the
			// wanted name usually ends the call with a config or null, a name without an entry is
			// skipped, and the boolean arguments decide which names are looked at at all.
			for (String key : getPotConfig().getKey()) {
				// This branch ignores the loop's key: it takes the first POT entry named
				// instantKey or potKey, whichever comes first in the POT list, and returns from
				// it. If neither entry exists, every pass repeats the same scan and the method
				// ends with null.
				if (useInstantOrPotKey) {
					PotDisplayConfig displayConfig = new PotDisplayConfig();
					if (getPotConfig().getPOT() != null) {
						for (PotEntry potEntry : getPotConfig().getPOT()) {
							if (!TextUtils.equals(potEntry.getKey(), instantKey)
									&& !TextUtils.equals(potEntry.getKey(), potKey)) {
								continue;
							}
							// An entry without a config, or one not both supported and displayed,
							// returns null rather than trying later keys.
							if (potEntry.getConfig() != null) {
								displayConfig.setSupported(PotFieldConfig.isSupportedOf(potEntry.getConfig()));
								displayConfig.setDisplayOnScreen(PotFieldConfig.displayOnScreenOf(potEntry.getConfig()));
								if (PotFieldConfig.isSupportedOf(potEntry.getConfig())
										&& PotFieldConfig.displayOnScreenOf(potEntry.getConfig())) {
									return buildPotDisplayConfig(potEntry, displayConfig, selectedValue);
								}
							}
							return null;
						}
					}
					continue;
				}
				// When isWorldlink is set, only the fixed "CN_WORLDLINK" name is considered and
				// every other key is skipped, so no later branch can apply.
				if (isWorldlink) {
					if (TextUtils.equals(key, "CN_WORLDLINK")) {
						PotDisplayConfig displayConfig = new PotDisplayConfig();
						if (getPotConfig().getPOT() != null) {
							for (PotEntry potEntry : getPotConfig().getPOT()) {
								if (TextUtils.equals(potEntry.getKey(), "CN_WORLDLINK")) {
									if (potEntry.getConfig() != null) {
										displayConfig.setSupported(PotFieldConfig.isSupportedOf(potEntry.getConfig()));
										displayConfig.setDisplayOnScreen(
												PotFieldConfig.displayOnScreenOf(potEntry.getConfig()));
										if (PotFieldConfig.isSupportedOf(potEntry.getConfig())
												&& PotFieldConfig.displayOnScreenOf(potEntry.getConfig())) {
											return buildPotDisplayConfig(potEntry, displayConfig, selectedValue);
										}
									}
									return null;
								}
							}
						}
					}
					continue;
				}
				// With the name derived from worldlinkKey listed, only that name is considered and
				// the rest are skipped.
				if (hasWorldlinkPotKey) {
					if (TextUtils.equals(key, getWorldlinkPotKey(worldlinkKey))) {
						PotDisplayConfig displayConfig = new PotDisplayConfig();
						if (getPotConfig().getPOT() != null) {
							for (PotEntry potEntry : getPotConfig().getPOT()) {
								if (TextUtils.equals(potEntry.getKey(), getWorldlinkPotKey(worldlinkKey))) {
									if (potEntry.getConfig() != null) {
										displayConfig.setSupported(PotFieldConfig.isSupportedOf(potEntry.getConfig()));
										displayConfig.setDisplayOnScreen(
												PotFieldConfig.displayOnScreenOf(potEntry.getConfig()));
										if (PotFieldConfig.isSupportedOf(potEntry.getConfig())
												&& PotFieldConfig.displayOnScreenOf(potEntry.getConfig())) {
											return buildPotDisplayConfig(potEntry, displayConfig, selectedValue);
										}
									}
									return null;
								}
							}
						}
					}
					continue;
				}
				// When isNonResident is set, only "NonResidentBased" is considered, with the same
				// supported-and-displayed gate as above.
				if (isNonResident) {
					if (TextUtils.equals(key, "NonResidentBased")) {
						PotDisplayConfig displayConfig = new PotDisplayConfig();
						if (getPotConfig() != null && getPotConfig().getPOT() != null) {
							for (PotEntry potEntry : getPotConfig().getPOT()) {
								if (TextUtils.equals(potEntry.getKey(), key)) {
									if (potEntry.getConfig() != null) {
										displayConfig.setSupported(PotFieldConfig.isSupportedOf(potEntry.getConfig()));
										displayConfig.setDisplayOnScreen(
												PotFieldConfig.displayOnScreenOf(potEntry.getConfig()));
										if (PotFieldConfig.isSupportedOf(potEntry.getConfig())
												&& PotFieldConfig.displayOnScreenOf(potEntry.getConfig())) {
											return buildPotDisplayConfig(potEntry, displayConfig, selectedValue);
										}
									}
									return null;
								}
							}
						}
					}
					continue;
				}
				// Checked whatever the flags below: the "CountryBased" entry's talleVik list must
				// hold a supported rule keyed countryCode, and the entry itself must be supported
				// and displayed. Otherwise the first such entry ends the call with null; a list
				// with a rule for "SG" alone gives null for "HK".
				if (TextUtils.equals(key, "CountryBased")) {
					PotDisplayConfig displayConfig = new PotDisplayConfig();
					if (getPotConfig().getPOT() != null) {
						for (PotEntry potEntry : getPotConfig().getPOT()) {
							// An entry lacking a config or a talleVik list doesn't count as found,
							// so the scan moves on to later entries and then to later keys.
							if (TextUtils.equals(potEntry.getKey(), "CountryBased") && potEntry.getConfig() != null
									&& potEntry.getConfig().getTalleVik() != null) {
								for (CountryRule rule : potEntry.getConfig().getTalleVik()) {
									if (TextUtils.equals(rule.getKey(), countryCode) && CountryRule.isSupportedOf(rule)
											&& potEntry.getConfig() != null) {
										displayConfig.setSupported(PotFieldConfig.isSupportedOf(potEntry.getConfig()));
										displayConfig.setDisplayOnScreen(
												PotFieldConfig.displayOnScreenOf(potEntry.getConfig()));
										if (PotFieldConfig.isSupportedOf(potEntry.getConfig())
												&& PotFieldConfig.displayOnScreenOf(potEntry.getConfig())) {
											return buildPotDisplayConfig(potEntry, displayConfig, selectedValue);
										}
									}
								}
								return null;
							}
						}
					}
					continue;
				}
				// Unlike the flags above, isDrawee doesn't stop other keys from being tried. A
				// drawee entry is built whether or not it is supported or displayed, as both
				// branches build it, so the result can carry false flags that callers must check;
				// an empty display list still gives null.
				if (isDrawee && TextUtils.equals(key, "DraweeBased")) {
					PotDisplayConfig displayConfig = new PotDisplayConfig();
					if (getPotConfig().getPOT() != null) {
						for (PotEntry potEntry : getPotConfig().getPOT()) {
							if (TextUtils.equals(potEntry.getKey(), "DraweeBased") && potEntry.getConfig() != null) {
								displayConfig.setSupported(PotFieldConfig.isSupportedOf(potEntry.getConfig()));
								displayConfig.setDisplayOnScreen(PotFieldConfig.displayOnScreenOf(potEntry.getConfig()));
								if (PotFieldConfig.isSupportedOf(potEntry.getConfig())
										&& PotFieldConfig.displayOnScreenOf(potEntry.getConfig())) {
									return buildPotDisplayConfig(potEntry, displayConfig, selectedValue);
								}
								return buildPotDisplayConfig(potEntry, displayConfig, selectedValue);
							}
						}
					}
					continue;
				}
				// When isGba is set, only "GBABased" is considered, and an unsupported or hidden
				// entry returns null as in the gated branches above.
				if (isGba) {
					if (TextUtils.equals(key, "GBABased")) {
						PotDisplayConfig displayConfig = new PotDisplayConfig();
						if (getPotConfig().getPOT() != null) {
							for (PotEntry potEntry : getPotConfig().getPOT()) {
								if (TextUtils.equals(potEntry.getKey(), "GBABased")) {
									if (potEntry.getConfig() != null) {
										displayConfig.setSupported(PotFieldConfig.isSupportedOf(potEntry.getConfig()));
										displayConfig.setDisplayOnScreen(
												PotFieldConfig.displayOnScreenOf(potEntry.getConfig()));
										if (PotFieldConfig.isSupportedOf(potEntry.getConfig())
												&& PotFieldConfig.displayOnScreenOf(potEntry.getConfig())) {
											return buildPotDisplayConfig(potEntry, displayConfig, selectedValue);
										}
									}
									return null;
								}
							}
						}
					}
					continue;
				}
				// && before ||: this is false, sending control to the "FASTBased" block at the
				// end, only when paymentType is FAST_PAYMENT, FAST_NPSS or
				// NON_FINANCIAL_INSTITUTION and the key is "FASTBased"; any other pairing stays on
				// this path.
				if (!TextUtils.equals(paymentType, "FAST_PAYMENT") && !TextUtils.equals(paymentType, "FAST_NPSS")
						&& !TextUtils.equals(paymentType, "NON_FINANCIAL_INSTITUTION")
						|| !TextUtils.equals(key, "FASTBased")) {
					// Same shape for GIRO or CHATS with the key "GIROBased", which leads to the
					// GIRO block just after this one.
					if (!TextUtils.equals(paymentType, "GIRO") && !TextUtils.equals(paymentType, "CHATS")
							|| !TextUtils.equals(key, "GIROBased")) {
						// An account-based entry also counts as supported and displayed when its
						// isApplicable flag is set and useApplicable is true: isSupported false,
						// isApplicable true and useApplicable true gives isSupported true on the
						// result. The entry is built in every case.
						if (TextUtils.equals(key, "AccountBased")) {
							PotDisplayConfig displayConfig = new PotDisplayConfig();
							if (getPotConfig().getPOT() != null) {
								for (PotEntry potEntry : getPotConfig().getPOT()) {
									if (TextUtils.equals(potEntry.getKey(), "AccountBased")
											&& potEntry.getConfig() != null) {
										displayConfig.setSupported(PotFieldConfig.isSupportedOf(potEntry.getConfig())
												|| PotFieldConfig.isApplicableOf(potEntry.getConfig()) && useApplicable);
										displayConfig.setDisplayOnScreen(
												PotFieldConfig.displayOnScreenOf(potEntry.getConfig())
														|| PotFieldConfig.isApplicableOf(potEntry.getConfig())
																&& useApplicable);
										if (PotFieldConfig.isSupportedOf(potEntry.getConfig())
												&& PotFieldConfig.displayOnScreenOf(potEntry.getConfig())) {
											return buildPotDisplayConfig(potEntry, displayConfig, selectedValue);
										}
										return buildPotDisplayConfig(potEntry, displayConfig, selectedValue);
									}
								}
							}
							continue;
						}
						// A donation-type entry is built whether or not it is supported or
						// displayed, like a drawee entry.
						if (TextUtils.equals(key, "DonationTypeBased")) {
							PotDisplayConfig displayConfig = new PotDisplayConfig();
							if (getPotConfig().getPOT() != null) {
								for (PotEntry potEntry : getPotConfig().getPOT()) {
									if (TextUtils.equals(potEntry.getKey(), "DonationTypeBased")
											&& potEntry.getConfig() != null) {
										displayConfig.setSupported(PotFieldConfig.isSupportedOf(potEntry.getConfig()));
										displayConfig.setDisplayOnScreen(
												PotFieldConfig.displayOnScreenOf(potEntry.getConfig()));
										if (PotFieldConfig.isSupportedOf(potEntry.getConfig())
												&& PotFieldConfig.displayOnScreenOf(potEntry.getConfig())) {
											return buildPotDisplayConfig(potEntry, displayConfig, selectedValue);
										}
										return buildPotDisplayConfig(potEntry, displayConfig, selectedValue);
									}
								}
							}
							continue;
						}
						// A caller-named key counts only when its entry is both supported and
						// displayed; otherwise the loop moves on instead of returning null. A null
						// customKey matches only a null key.
						if (TextUtils.equals(key, customKey)) {
							PotDisplayConfig displayConfig = new PotDisplayConfig();
							if (getPotConfig().getPOT() != null) {
								for (PotEntry potEntry : getPotConfig().getPOT()) {
									if (TextUtils.equals(potEntry.getKey(), key) && potEntry.getConfig() != null
											&& PotFieldConfig.isSupportedOf(potEntry.getConfig())
											&& PotFieldConfig.displayOnScreenOf(potEntry.getConfig())) {
										displayConfig.setSupported(PotFieldConfig.isSupportedOf(potEntry.getConfig()));
										displayConfig.setDisplayOnScreen(
												PotFieldConfig.displayOnScreenOf(potEntry.getConfig()));
										return buildPotDisplayConfig(potEntry, displayConfig, selectedValue);
									}
								}
							}
						}
						continue;
					}
					// Reached for GIRO or CHATS with the key "GIROBased"; the first such entry
					// with a config is built regardless of its flags.
					PotDisplayConfig displayConfig = new PotDisplayConfig();
					if (getPotConfig().getPOT() != null) {
						for (PotEntry potEntry : getPotConfig().getPOT()) {
							if (TextUtils.equals(potEntry.getKey(), "GIROBased") && potEntry.getConfig() != null) {
								displayConfig.setSupported(PotFieldConfig.isSupportedOf(potEntry.getConfig()));
								displayConfig.setDisplayOnScreen(PotFieldConfig.displayOnScreenOf(potEntry.getConfig()));
								if (PotFieldConfig.isSupportedOf(potEntry.getConfig())
										&& PotFieldConfig.displayOnScreenOf(potEntry.getConfig())) {
									return buildPotDisplayConfig(potEntry, displayConfig, selectedValue);
								}
								return buildPotDisplayConfig(potEntry, displayConfig, selectedValue);
							}
						}
					}
					continue;
				}
				// Reached for the three FAST-type payment types with the key "FASTBased"; built
				// regardless of its flags, like the GIRO block.
				PotDisplayConfig displayConfig = new PotDisplayConfig();
				if (getPotConfig().getPOT() != null) {
					for (PotEntry potEntry : getPotConfig().getPOT()) {
						if (TextUtils.equals(potEntry.getKey(), "FASTBased") && potEntry.getConfig() != null) {
							displayConfig.setSupported(PotFieldConfig.isSupportedOf(potEntry.getConfig()));
							displayConfig.setDisplayOnScreen(PotFieldConfig.displayOnScreenOf(potEntry.getConfig()));
							if (PotFieldConfig.isSupportedOf(potEntry.getConfig())
									&& PotFieldConfig.displayOnScreenOf(potEntry.getConfig())) {
								return buildPotDisplayConfig(potEntry, displayConfig, selectedValue);
							}
							return buildPotDisplayConfig(potEntry, displayConfig, selectedValue);
						}
					}
				}
			}
		}
		// No key led to an entry that ends the lookup.
		return null;
	}

	public boolean isShowPDFInSummary() {
		return isShowPDFInSummary;
	}

	public FieldDisplayConfig getFieldDisplayConfig() {
		return fieldDisplayConfig;
	}

	public ReasonOfPaymentConfig getReasonOfPaymentConfig() {
		return reasonOfPaymentConfig;
	}

	public boolean isCheckBalanceWithOverDraftLimit() {
		return checkBalanceWithOverDraftLimit;
	}

	public boolean isPayeeNameResolutionForInstant() {
		return payeeNameResolutionForInstant;
	}

	public boolean isShowSenderNatIdInConfirmScreen() {
		return showSenderNatIdInConfirmScreen;
	}

	/**
	 * Scans every config value without stopping, so when several share the key, the last one with
	 * a non-empty field list wins: two "A" entries with lists L1 then L2 give L2. No section, no
	 * values or no non-empty match gives null.
	 */
	public List<FieldConfigEntry> getTransferTypeFieldList(String key) {
		ConfigFieldSelectionConfig config = getTransferTypeConfig();
		List<FieldConfigEntry> fieldList = null;
		if (config != null && config.getConfigValues() != null && !config.getConfigValues().isEmpty()) {
			for (ConfigValue configValue : config.getConfigValues()) {
				if (TextUtils.equals(key, configValue.getKey()) && configValue.getAdditionalFields() != null
						&& configValue.getAdditionalFields().getFieldList() != null
						&& !configValue.getAdditionalFields().getFieldList().isEmpty()) {
					fieldList = configValue.getAdditionalFields().getFieldList();
				}
			}
		}
		return fieldList;
	}

	public MessageFieldConfig getRecipientReferenceFieldConfig() {
		return recipientReferenceFieldConfig;
	}

	public boolean isCorrespondentFeeApplicable() {
		return isCorrespondentFeeApplicable;
	}

	/**
	 * Reads the section's own getter; false without the section.
	 */
	public boolean isPopulateMessageField() {
		return getMessageFieldConfig() != null && getMessageFieldConfig().isPopulateMessageField();
	}

	public boolean isShowSendersNameInConfirmScreen() {
		return showSendersNameInConfirmScreen;
	}

	public ArrayList<FilterMerchantNumberConfig> getFilterMerchantNumberConfig() {
		return filterMerchantNumberConfig;
	}

	public MessageFieldConfig getRecipientReferenceFieldConfigForFAST() {
		return recipientReferenceFieldConfigForFAST;
	}

	public boolean isCurrencyBasedAccountSelection() {
		return isCurrencyBasedAccountSelection;
	}

	public boolean isPreprocessApiCallRequiredForSameCurrency() {
		return isPreprocessApiCallRequiredForSameCurrency;
	}

	public boolean isShowTimeInConfirm() {
		return showTimeInConfirm;
	}

	public FiltersConfig getFiltersConfig() {
		return filtersConfig;
	}

	public CustomerResidencyFieldConfig getRecipientResidencyFieldConfig() {
		return recipientResidencyFieldConfig;
	}

	/**
	 * This and the other customer and recipient residency checks each read one flag of their
	 * section through a static accessor and give false when that section is absent; the two
	 * sections share one type but are configured separately.
	 */
	public boolean isCustomerResidencySupported() {
		return getCustomerResidencyFieldConfig() != null
				&& CustomerResidencyFieldConfig.isSupportedOf(getCustomerResidencyFieldConfig());
	}

	public boolean isReCheckTransactionErrorCode() {
		return reCheckTransactionErrorCode;
	}

	public boolean isShowToAccountDetailsInConfirm() {
		return showToAccountDetailsInConfirm;
	}

	public String getFraudWarningThreshold() {
		return fraudWarningThreshold;
	}

	// Last selectable recurring date, endUntilDay days from now (one day is 86400000 ms).
	public long getRecurringEndDateMillis() {
		// A day count of 30 gives now plus 2,592,000,000 ms; the int times long product is long,
		// so large counts don't overflow. The 0 and 1 branches give the same values the general
		// sum would, a negative count lands in the past, and a missing setup section gives now.
		if (getRecurringSetupConfig() != null) {
			if (RecurringSetupConfig.endUntilDayOf(getRecurringSetupConfig()) == 0) {
				return System.currentTimeMillis();
			}
			if (RecurringSetupConfig.endUntilDayOf(getRecurringSetupConfig()) == 1) {
				return System.currentTimeMillis() + 86400000L;
			}
			return System.currentTimeMillis() + RecurringSetupConfig.endUntilDayOf(getRecurringSetupConfig()) * 86400000L;
		}
		return System.currentTimeMillis();
	}

	public boolean isCustomerResidencyValueFromAPI() {
		return getCustomerResidencyFieldConfig() != null
				&& CustomerResidencyFieldConfig.displayValueFromAPIOf(getCustomerResidencyFieldConfig());
	}

	public boolean isReCheckTransactionPendingCode() {
		return reCheckTransactionPendingCode;
	}

	public boolean isShowTradingRateInConfirmScreen() {
		return showTradingRateInConfirmScreen;
	}

	public FutureDateConfig getFutureDateConfig() {
		return futureDateConfig;
	}

	// Last selectable recurring start date, startUntilDay days from now.
	public long getRecurringStartDateMillis() {
		// Same arithmetic on startUntilDay: 7 gives now plus 604,800,000 ms, while 0 or a missing
		// section gives now.
		if (getRecurringSetupConfig() != null) {
			if (RecurringSetupConfig.startUntilDayOf(getRecurringSetupConfig()) == 0) {
				return System.currentTimeMillis();
			}
			if (RecurringSetupConfig.startUntilDayOf(getRecurringSetupConfig()) == 1) {
				return System.currentTimeMillis() + 86400000L;
			}
			return System.currentTimeMillis()
					+ RecurringSetupConfig.startUntilDayOf(getRecurringSetupConfig()) * 86400000L;
		}
		return System.currentTimeMillis();
	}

	public boolean isCustomerResidencyDisplayOnScreen() {
		return getCustomerResidencyFieldConfig() != null
				&& CustomerResidencyFieldConfig.displayOnScreenOf(getCustomerResidencyFieldConfig());
	}

	public boolean isRecipientReferenceSupported() {
		return getRecipientReferenceFieldConfig() != null
				&& MessageFieldConfig.supportedOf(getRecipientReferenceFieldConfig());
	}

	public boolean isShowTransactionReferenceInConfirm() {
		return showTransactionReferenceInConfirm;
	}

	// Last possible future date, lastPossibleDay days from now.
	public long getFutureDateLastMillis() {
		// Same arithmetic on lastPossibleDay: 90 gives now plus 7,776,000,000 ms. Each call reads
		// the clock afresh, so two calls moments apart return slightly different times.
		if (getFutureDateConfig() != null) {
			if (FutureDateConfig.lastPossibleDayOf(getFutureDateConfig()) == 0) {
				return System.currentTimeMillis();
			}
			if (FutureDateConfig.lastPossibleDayOf(getFutureDateConfig()) == 1) {
				return System.currentTimeMillis() + 86400000L;
			}
			return System.currentTimeMillis() + FutureDateConfig.lastPossibleDayOf(getFutureDateConfig()) * 86400000L;
		}
		return System.currentTimeMillis();
	}

	public RecurringSetupConfig getRecurringSetupConfig() {
		return recurringSetupConfig;
	}

	public boolean isDefaultSourceAccountFromADA() {
		return defaultSourceAccountFromADA;
	}

	public boolean isRecipientReferenceMandatory() {
		return getRecipientReferenceFieldConfig() != null
				&& MessageFieldConfig.mandatoryOf(getRecipientReferenceFieldConfig());
	}

	public boolean isShowTransferModeNotification() {
		return showTransferModeNotification;
	}

	// First possible future date, firstPossibeDay days from now.
	public long getFutureDateFirstMillis() {
		// Reads the field spelled firstPossibeDay, as is its JSON key; 2 gives now plus
		// 172,800,000 ms, and 0 or a missing section gives now.
		if (getFutureDateConfig() != null) {
			if (FutureDateConfig.firstPossibleDayOf(getFutureDateConfig()) == 0) {
				return System.currentTimeMillis();
			}
			if (FutureDateConfig.firstPossibleDayOf(getFutureDateConfig()) == 1) {
				return System.currentTimeMillis() + 86400000L;
			}
			return System.currentTimeMillis() + FutureDateConfig.firstPossibleDayOf(getFutureDateConfig()) * 86400000L;
		}
		return System.currentTimeMillis();
	}

	public MessageFieldConfig getReferenceFieldConfigForFast() {
		return referenceFieldConfigForFast;
	}

	public boolean isDisableEnhancedShare() {
		return disableEnhancedShare;
	}

	public boolean isRecipientReferenceDisplayOnScreen() {
		return getRecipientReferenceFieldConfig() != null
				&& MessageFieldConfig.displayOnScreenOf(getRecipientReferenceFieldConfig());
	}

	public boolean isSkipBillerCategoryCode() {
		return skipBillerCategoryCode;
	}

	public boolean isDisplayFeeForGBA() {
		if (getChargeBearerConfig() != null) {
			return chargeBearerConfig.isDisplayFeeForGBA();
		}
		return false;
	}

	public FxDealReferenceNumberConfig getFxDealReferenceNumberConfig() {
		return fxDealReferenceNumberConfig;
	}

	public RemarksDropDownConfig getRemarksDropDownConfig() {
		return remarksDropDownConfig;
	}

	public boolean isDisplayAddressDetailsInToField() {
		return isDisplayAddressDetailsInToField;
	}

	public boolean isRecipientResidencyHandleAdditionalFieldDisplay() {
		return getRecipientResidencyFieldConfig() != null
				&& CustomerResidencyFieldConfig.handleAdditionalFieldDisplayOf(getRecipientResidencyFieldConfig());
	}

	public boolean isSkipMerchantDetailApi() {
		return skipMerchantDetailApi;
	}

	public boolean isEnablePayNetErrorDetails() {
		return enablePayNetErrorDetails;
	}

	public String getFxRateCustomStyle() {
		return fxRateCustomStyle;
	}

	public boolean isDisplayConfiguredCurrencyCode() {
		return displayConfiguredCurrencyCode;
	}

	public boolean isRecipientResidencySupported() {
		return getRecipientResidencyFieldConfig() != null
				&& CustomerResidencyFieldConfig.isSupportedOf(getRecipientResidencyFieldConfig());
	}

	public boolean isSkipPayeeDetailsApiCall() {
		return skipPayeeDetailsApiCall;
	}

	public AccountNumberConfig getAccountNumberConfig() {
		return accountNumberConfig;
	}

	public IncomeTypeConfig getIncomeTypeConfig() {
		return incomeTypeConfig;
	}

	public ReviewConfirmConfig getReviewConfirmConfig() {
		return reviewConfirmConfig;
	}

	public boolean isDisplayFXRateRefreshPopupWithFlag() {
		return displayFXRateRefreshPopupWithFlag;
	}

	public boolean isRecipientResidencyValueFromAPI() {
		return getRecipientResidencyFieldConfig() != null
				&& CustomerResidencyFieldConfig.displayValueFromAPIOf(getRecipientResidencyFieldConfig());
	}

	public boolean isSourceOfFundAsDefaultSupported() {
		return isSourceOfFundAsDefaultSupported;
	}

	public SelectableConfig getAccountTypeConfig() {
		return accountTypeConfig;
	}

	public InnConfig getInnConfig() {
		return innConfig;
	}

	public FieldOrderConfig getSaveToPayeeConfirmScreenConfig() {
		return saveToPayeeConfirmScreenConfig;
	}

	public boolean isDisplayFraudAlertForNewPayee() {
		return displayFraudAlertForNewPayee;
	}

	public boolean isRecipientResidencyDisplayOnScreen() {
		return getRecipientResidencyFieldConfig() != null
				&& CustomerResidencyFieldConfig.displayOnScreenOf(getRecipientResidencyFieldConfig());
	}

	public boolean isSplitAddressOnExceedsMaximumChar() {
		return splitAddressOnExceedsMaximumChar;
	}

	public AdditionalFieldsConfig getAdditionalFields() {
		return additionalFields;
	}

	public HashMap<String, InstantCurrencyInfo> getInstantSupportedCountryCurrencyList() {
		return mInstantSupportedCountryCurrencyList;
	}

	public FieldOrderDisclaimerConfig getSaveToPayeeReviewScreenConfig() {
		return saveToPayeeReviewScreenConfig;
	}

	public boolean isDisplayMerchantNameInLocal() {
		return displayMerchantNameInLocal;
	}

	/**
	 * Checks in order: the combination, which must be non-null, must support recurring; a
	 * recurring setup section must exist; source and destination products must not be in its
	 * own-account exception lists, nor in the drawee lists when isDrawee is set; and isAtmb is
	 * refused when disableForATMB is set. Unlike isFutureDateAllowed, a missing setup section
	 * refuses. Source exceptions ["CC"] refuse source "CC" whatever the destination.
	 */
	public boolean isRecurringAllowed(CurrencyCombination combination, String sourceProduct, String destProduct,
			boolean isDrawee, boolean isAtmb) {
		if (!CurrencyCombination.isRecurringSupportedOf(combination)) {
			return false;
		}
		RecurringSetupConfig recurringSetupConfig = this.recurringSetupConfig;
		if (recurringSetupConfig != null) {
			if (RecurringSetupConfig.notAllowedProductsForOwnAccountsOf(recurringSetupConfig) != null
					&& RecurringSetupConfig.notAllowedProductsForOwnAccountsOf(recurringSetupConfig)
					.getSourceProductsExceptions() != null) {
				for (String product : RecurringSetupConfig.notAllowedProductsForOwnAccountsOf(this.recurringSetupConfig)
						.getSourceProductsExceptions()) {
					if (TextUtils.equals(sourceProduct, product)) {
						return false;
					}
				}
			}
			if (RecurringSetupConfig.notAllowedProductsForOwnAccountsOf(this.recurringSetupConfig) != null
					&& RecurringSetupConfig.notAllowedProductsForOwnAccountsOf(this.recurringSetupConfig)
					.getDestProductsExceptions() != null) {
				for (String product : RecurringSetupConfig.notAllowedProductsForOwnAccountsOf(this.recurringSetupConfig)
						.getDestProductsExceptions()) {
					if (TextUtils.equals(destProduct, product)) {
						return false;
					}
				}
			}
			// The drawee lists apply only when isDrawee is true; a missing drawee section, or a
			// missing list inside it, skips that part.
			if (isDrawee && RecurringSetupConfig.notAllowedProductsForDraweeOf(this.recurringSetupConfig) != null) {
				if (RecurringSetupConfig.notAllowedProductsForDraweeOf(this.recurringSetupConfig)
						.getSourceProductsExceptions() != null) {
					for (String product : RecurringSetupConfig.notAllowedProductsForDraweeOf(this.recurringSetupConfig)
							.getSourceProductsExceptions()) {
						if (TextUtils.equals(sourceProduct, product)) {
							return false;
						}
					}
				}
				if (RecurringSetupConfig.notAllowedProductsForDraweeOf(this.recurringSetupConfig)
						.getDestProductsExceptions() != null) {
					for (String product : RecurringSetupConfig.notAllowedProductsForDraweeOf(this.recurringSetupConfig)
							.getDestProductsExceptions()) {
						if (TextUtils.equals(destProduct, product)) {
							return false;
						}
					}
				}
			}
			// Refused only when both isAtmb and disableForATMB are true; every other combination
			// passes.
			return !isAtmb || !this.recurringSetupConfig.isDisableForATMB();
		}
		return false;
	}

	public boolean isStandingInstructionAllowedCheckNeeded() {
		return isStandingInstructionAllowedCheckNeeded;
	}

	public AddressFieldConfig getAddressField1Config() {
		return addressField1Config;
	}

	public HashMap<String, InstantCurrencyClearing> getInstantTransferDestination() {
		return mInstantTransferDestination;
	}

	public SearchConfig getSearchConfig() {
		return search;
	}

	public boolean isDisplayNewBPayLogo() {
		return displayNewBPayLogo;
	}

	/**
	 * Same rule as isWithinImmediateLimit applied to the Recurring list: inclusive bounds, a
	 * maximum of 0 or less means no cap, every entry for the currency must pass, and no entry
	 * gives true.
	 */
	public boolean isWithinRecurringLimit(String currencyCode, double amount) {
		if (getTransactionLimit() != null) {
			List<RecurringLimit> limits = getTransactionLimit().getRecurring();
			if (limits != null) {
				for (RecurringLimit limit : limits) {
					if (TextUtils.equals(limit.getCurrencyCode(), currencyCode)
							&& (amount < limit.getMinimumAmount()
									|| limit.getMaximumAmount() > 0.0 && amount > limit.getMaximumAmount())) {
						return false;
					}
				}
			}
		}
		return true;
	}

	public boolean isStaticCorrespondentFeeAvailable() {
		return isStaticCorrespondentFeeAvailable;
	}

	public AddressFieldConfig getAddressField2Config() {
		return addressField2Config;
	}

	public HashMap<String, InstantTransferInfo> getInstantTransferInfoList() {
		return mInstantTransferInfoListList;
	}

	public ConfigFieldSelectionConfig getSenderNameFieldConfig() {
		return senderNameFieldConfig;
	}

	public boolean isDisplayPOTBasedFraudAlert() {
		return displayPOTBasedFraudAlert;
	}

	public boolean isReferenceFieldForFastSupported() {
		return getReferenceFieldConfigForFast() != null
				&& MessageFieldConfig.supportedOf(getReferenceFieldConfigForFast());
	}

	public boolean isTncMandatoryEnabled() {
		return isTncMandatoryEnabled;
	}

	public AddressFieldConfig getAddressField3Config() {
		return addressField3Config;
	}

	public boolean isCustomPaymentScheduleTypeContentEnabled() {
		return isCustomPaymentScheduleTypeContentEnabled;
	}

	public SequenceConfig getSeqByCurrencyAndSubAccount() {
		return seqByCurrencyAndSubAccount;
	}

	public boolean isDisplayPOTBasedFraudAlertForPredefined() {
		return displayPOTBasedFraudAlertForPredefined;
	}

	public boolean isReferenceFieldForFastDisplayOnScreen() {
		return getReferenceFieldConfigForFast() != null
				&& MessageFieldConfig.displayOnScreenOf(getReferenceFieldConfigForFast());
	}

	public boolean isTransactionReferenceNotAvailable() {
		return isTransactionReferenceNotAvailable;
	}

	public String getAllowedDecimalInAmountEntry() {
		return allowedDecimalInAmountEntry;
	}

	public boolean isDisableFutureDateForExoticCurrencies() {
		return mIsDisableFutureDateForExoticCurrencies;
	}

	public List<String> getShowAdditionalAddressFieldsForCountries() {
		return showAdditionalAddressFieldsForCountries;
	}

	public boolean isDisplayPayeeAddressInReviewConfirm() {
		return displayPayeeAddressInReviewConfirm;
	}

	public boolean isRestrictDestinationCurrencySelection() {
		return restrictDestinationCurrencySelection;
	}

	public boolean isTransferTypeEnabled() {
		return getTransferTypeConfig() != null && ConfigFieldSelectionConfig.isSupportedOf(getTransferTypeConfig())
				&& ConfigFieldSelectionConfig.displayOnScreenOf(getTransferTypeConfig());
	}

	public AdhocTransferLimitConfig getAmountEntryScreenConfig() {
		return amountEntryScreenConfig;
	}

	public boolean isDisableFutureDateForNFI() {
		return isDisableFutureDateForNFI;
	}

	public TransferTypeDisplayConfig getShowTransferTypeInReviewAndConfirm() {
		return showTransferTypeInReviewAndConfirm;
	}

	public boolean isDisplayRemarksPOTByResidentStatus() {
		return mDisplayRemarksPOTByResidentStatus;
	}

	public boolean isSavePayeeOnTransactionAmountExceedsMaximum() {
		return isSavePayeeOnTransactionAmountExceedsMaximum;
	}

	public boolean isTxnModeBasedOnAmount() {
		return isTxnModeBasedOnAmount;
	}

	public BankAddressFieldConfig getBankAddressFieldConfig() {
		return bankAddressFieldConfig;
	}

	public boolean isDisplayBankAddress() {
		return mIsDisplayBankAddress;
	}

	public DisplayOrderConfig getSourceAccountConfig() {
		return sourceAccountConfig;
	}

	public boolean isDisplayTnCcheckbox() {
		return mDisplayTnCcheckbox;
	}

	/**
	 * Reads favouritePayeeNickNameConfig only; that section's own isSavePayeeToggleDefaultOn is
	 * separate from the top-level flag returned by isSavePayeeToggleDefaultOn.
	 */
	public boolean isFavouritePayeeNickNameSupported() {
		return getFavouritePayeeNickNameConfig() != null
				&& FavouritePayeeNickNameConfig.isSupportedOf(getFavouritePayeeNickNameConfig());
	}

	public boolean isValidateCitiAccountRequired() {
		return isValidateCitiAccountRequired;
	}

	public PayeeNameConfig getBeneficiaryNameConfig() {
		return beneficiaryNameConfig;
	}

	public boolean isDisplayBankRoutingCode() {
		return mIsDisplayBankRoutingCode;
	}

	public List<String> getNotAllowedDestCurrencies(String sourceCurrency) {
		// An empty or null source currency returns null without reading the map, the same result
		// as a currency with no entry.
		if (!TextUtils.isEmpty(sourceCurrency)) {
			Map<String, List<String>> notAllowedSourceDestCurrencyCombination = this.notAllowedSourceDestCurrencyCombination;
			if (notAllowedSourceDestCurrencyCombination != null) {
				return notAllowedSourceDestCurrencyCombination.get(sourceCurrency);
			}
		}
		return null;
	}

	public boolean isEnableDynamicSLAContent() {
		return enableDynamicSLAContent;
	}

	public boolean isFavouritePayeeNickNameDisplayOnScreen() {
		return getFavouritePayeeNickNameConfig() != null
				&& FavouritePayeeNickNameConfig.displayOnScreenOf(getFavouritePayeeNickNameConfig());
	}

	public boolean isWorldLinkSupported() {
		return isWorldLinkSupported;
	}

	public ConfigFieldSelectionConfig getBeneficiaryNameFieldConfig() {
		return beneficiaryNameFieldConfig;
	}

	public boolean isDisplayBankTransferMode() {
		return mIsDisplayBankTransferMode;
	}

	public StateFieldConfig getStateFieldConfig() {
		return stateFieldConfig;
	}

	public boolean isFxDealReferenceDisplayOnScreen() {
		return getFxDealReferenceNumberConfig() != null
				&& FxDealReferenceNumberConfig.displayOnScreenOf(getFxDealReferenceNumberConfig());
	}

	/**
	 * Reads payeeNickNameConfig only; payeeNickNameConfigForWorldlink is returned by its getter
	 * without checks like this one.
	 */
	public boolean isPayeeNickNameSupported() {
		return getPayeeNickNameConfig() != null && PayeeNickNameConfig.isSupportedOf(getPayeeNickNameConfig());
	}

	public boolean isWorldlinkMarketingMessageShown() {
		return isWorldlinkMarketingMessageShown;
	}

	public ConfigFieldSelectionConfig getBeneficiaryTypeFieldConfig() {
		return beneficiaryTypeFieldConfig;
	}

	public boolean isPayeeSuspiciousAlertSupported() {
		return isPayeeSuspiciousAlertSupported;
	}

	public SuburbFieldConfig getSuburbFieldConfig() {
		return suburbFieldConfig;
	}

	public boolean isFxDealReferenceSupported() {
		return getFxDealReferenceNumberConfig() != null
				&& FxDealReferenceNumberConfig.isSupportedOf(getFxDealReferenceNumberConfig());
	}

	public boolean isPayeeNickNameDisplayOnScreen() {
		return getPayeeNickNameConfig() != null && PayeeNickNameConfig.displayOnScreenOf(getPayeeNickNameConfig());
	}

	public boolean isShowFraudAlertMessage() {
		return showFraudAlertMessage;
	}

	public BillRefNumberConfig getBillRefNumberConfig() {
		return billRefNumberConfig;
	}

	public boolean isRemoveLocalCurrencyInCurrencyBasedCRB() {
		return isRemoveLocalCurrencyInCurrencyBasedCRB;
	}

	public int getTimerDurationForSuspiciousPayeeAlert() {
		return timerDurationForSuspiciousPayeeAlert;
	}

	public boolean isFXCallNeededForSameCurrency() {
		return isFXCallNeededForSameCurrency;
	}

	public boolean isSendBeneficiaryTypeInPreprocess() {
		return sendBeneficiaryTypeInPreprocess;
	}

	public BillTypeConfig getBillTypeConfig() {
		return billTypeConfig;
	}

	public boolean isSavePayeeToggleDefaultOn() {
		return mIsSavePayeeToggleDefaultOn;
	}

	public TransactionLimitConfig getTransactionLimit() {
		return transactionLimit;
	}

	/**
	 * Only the FAST own-account source exception list is consulted, not destination or drawee
	 * lists. No FAST section or list allows every product; with ["CC"], "CC" is refused and "SA"
	 * allowed.
	 */
	public boolean isFastAllowedForSourceProduct(String sourceProduct) {
		if (getFASTConfig() != null && getFASTConfig().getNotAllowedProductsForOwnAccounts() != null
				&& getFASTConfig().getNotAllowedProductsForOwnAccounts().getSourceProductsExceptions() != null) {
			for (String product : getFASTConfig().getNotAllowedProductsForOwnAccounts()
					.getSourceProductsExceptions()) {
				if (TextUtils.equals(sourceProduct, product)) {
					return false;
				}
			}
		}
		return true;
	}

	public boolean isSendPaymentTypeInPreprocess() {
		return sendPaymentTypeInPreprocess;
	}

	public String getBillerCurrencySymbol() {
		return billerCurrencySymbol;
	}

	public boolean isSwitchCurrencyEnabled() {
		return mIsSwitchCurrencyEnabled;
	}

	public Double getTransactionSigningLimit() {
		return transactionSigningLimit;
	}

	public boolean isFcyAllowed() {
		return IsFcyAllowed;
	}

	public boolean isSenderNameFieldEnabled() {
		return getSenderNameFieldConfig() != null
				&& ConfigFieldSelectionConfig.isSupportedOf(getSenderNameFieldConfig())
				&& ConfigFieldSelectionConfig.displayOnScreenOf(getSenderNameFieldConfig());
	}

	public String getBillerWarningThreshold() {
		return billerWarningThreshold;
	}

	public IsoConfig getIsoConfig() {
		return isoConfig;
	}

	public double getTransferAmountLimitDisclaimerForNPSS() {
		return transferAmountLimitDisclaimerForNPSS;
	}

	public boolean isFilterCGTEligibleSourceAccounts() {
		return filterCGTEligibleSourceAccounts;
	}

	public boolean isSetAccountRefreshAPIFlag() {
		return mSetAccountRefreshAPIFlag;
	}

	public SelectableConfig getCategoriesListConfig() {
		return categoriesListConfig;
	}

	public KppConfig getKppConfig() {
		return kppConfig;
	}

	public SelectableConfig getTransferModeConfig() {
		return transferModeConfig;
	}

	public boolean isFilterSOFBasedOnMerchant() {
		return filterSOFBasedOnMerchant;
	}

	public boolean isShowAccountBalanceInReviewConfirm() {
		return isShowAccountBalanceInReviewConfirm;
	}

	public ChargeBearerConfig getChargeBearerConfig() {
		return chargeBearerConfig;
	}

	public LiveFxRateConfig getLiveFXRateConfig() {
		return liveFXRateConfig;
	}

	public SelectableConfig getTransferModeConfigForNPSS() {
		return transferModeConfigForNPSS;
	}

	public boolean isFpsOCSPCheckEnabled() {
		return fpsOCSPCheckEnabled;
	}

	public boolean isShowAmountBasedBillerAlert() {
		return showAmountBasedBillerAlert;
	}

	public ChargeBearerConfig getChargeBearerConfigForEEADestinations() {
		return chargeBearerConfigForEEADestinations;
	}

	public MessageFieldConfig getMessageFieldConfig() {
		return messageFieldConfig;
	}

	public ConfigFieldSelectionConfig getTransferTypeConfig() {
		return transferTypeConfig;
	}

	/**
	 * Enabled unless a futureDateConfig exists with disableForATMB set; a missing section enables
	 * it.
	 */
	public boolean isFutureDateEnabledForATMB() {
		FutureDateConfig futureDateConfig = this.futureDateConfig;
		return futureDateConfig == null || !futureDateConfig.isDisableForATMB();
	}

	public boolean isShowAmountBasedFraudAlert() {
		return showAmountBasedFraudAlert;
	}

	public ChargeBearerConfig getChargeBearerConfigForWorldlink() {
		return chargeBearerConfigForWorldlink;
	}

	public MessageFieldConfig getMessageFieldConfigFast() {
		return messageFieldConfigFast;
	}

	public TransferTypeSelectionConfig getTransferTypeSelectionFieldConfig() {
		return transferTypeSelectionFieldConfig;
	}

	/**
	 * Future-date support on the combination is required first, and combination must be non-null.
	 * Then a missing futureDateConfig allows everything, unlike isRecurringAllowed; the
	 * own-account source and destination exception lists refuse matching products, and when
	 * isDrawee is set so do the drawee lists. isAtmb plays no part here;
	 * isFutureDateEnabledForATMB covers it on its own.
	 */
	public boolean isFutureDateAllowed(CurrencyCombination combination, String sourceProduct, String destProduct,
			boolean isDrawee) {
		if (!CurrencyCombination.isFutureDateSupportedOf(combination)) {
			return false;
		}
		if (futureDateConfig == null) {
			return true;
		}
		if (FutureDateConfig.notAllowedProductsForOwnAccountsOf(futureDateConfig) != null
				&& FutureDateConfig.notAllowedProductsForOwnAccountsOf(futureDateConfig).getSourceProductsExceptions() != null) {
			for (String product : FutureDateConfig.notAllowedProductsForOwnAccountsOf(futureDateConfig)
					.getSourceProductsExceptions()) {
				if (TextUtils.equals(sourceProduct, product)) {
					return false;
				}
			}
		}
		if (FutureDateConfig.notAllowedProductsForOwnAccountsOf(futureDateConfig) != null
				&& FutureDateConfig.notAllowedProductsForOwnAccountsOf(futureDateConfig).getDestProductsExceptions() != null) {
			for (String product : FutureDateConfig.notAllowedProductsForOwnAccountsOf(futureDateConfig)
					.getDestProductsExceptions()) {
				if (TextUtils.equals(destProduct, product)) {
					return false;
				}
			}
		}
		if (isDrawee && FutureDateConfig.notAllowedProductsForDraweeOf(futureDateConfig) != null) {
			if (FutureDateConfig.notAllowedProductsForDraweeOf(futureDateConfig).getSourceProductsExceptions() != null) {
				for (String product : FutureDateConfig.notAllowedProductsForDraweeOf(futureDateConfig)
						.getSourceProductsExceptions()) {
					if (TextUtils.equals(sourceProduct, product)) {
						return false;
					}
				}
			}
			if (FutureDateConfig.notAllowedProductsForDraweeOf(futureDateConfig).getDestProductsExceptions() != null) {
				for (String product : FutureDateConfig.notAllowedProductsForDraweeOf(futureDateConfig)
						.getDestProductsExceptions()) {
					if (TextUtils.equals(destProduct, product)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	public boolean isShowBankAndAccountInTxnSuccessMsg() {
		return showBankAndAccountInTxnSuccessMsg;
	}

	public ChargeBearerConfig getChargeBearerConfigNPSS() {
		return chargeBearerConfigNPSS;
	}

	public MessageFieldConfig getMessageFieldConfigForSwiftMsgEnhancement() {
		return messageFieldConfigForSwiftMsgEnhancement;
	}

	public TransmitConfig getTransmitConfig() {
		return transmitConfig;
	}

	/**
	 * Same rule on the OneTimeFuture list: for {USD, min 10, max 0}, 9.99 fails while 10 and
	 * 1,000,000 pass, because a zero maximum imposes no cap.
	 */
	public boolean isWithinOneTimeFutureLimit(String currencyCode, double amount) {
		if (getTransactionLimit() != null) {
			List<OneTimeFutureLimit> limits = getTransactionLimit().getOneTimeFuture();
			if (limits != null) {
				for (OneTimeFutureLimit limit : limits) {
					if (TextUtils.equals(limit.getCurrencyCode(), currencyCode)
							&& (amount < limit.getMinimumAmount()
									|| limit.getMaximumAmount() > 0.0 && amount > limit.getMaximumAmount())) {
						return false;
					}
				}
			}
		}
		return true;
	}

	public boolean isShowBenAccNoFullInConfirm() {
		return showBenAccNoFullInConfirm;
	}

	/**
	 * Null when the charge bearer section or its list is absent; the list returned is the
	 * section's own object.
	 */
	public List<ChargeBearerType> getChargeBearerTypes() {
		if (getChargeBearerConfig() != null) {
			return getChargeBearerConfig().getChargeBearerTypes();
		}
		return null;
	}

	public int getMinCharForMerchantSearch() {
		return minCharForMerchantSearch;
	}

	public UipConfig getUipConfig() {
		return uipConfig;
	}

	public boolean isGetBankDetailsFromGMService() {
		return getBankDetailsFromGMService;
	}

	public boolean isShowBeneNameInConfirm() {
		return showBeneNameInConfirm;
	}

	public List<String> getCitiCardBinRangeList() {
		return citiCardBinRange;
	}

	public int getMobileNumberLength() {
		return mobileNumberLength;
	}

	public List<String> getVOCodeCurrencyListKeys() {
		return mVOCodeCurrencyListKeys;
	}

	public boolean isGetCustomerTransferLimitSupported() {
		return isGetCustomerTransferLimitSupported;
	}

	public boolean isShowBeneficiaryName() {
		return showBeneficiaryName;
	}

	public DisplayOrderConfig getConfirmSummaryConfig() {
		return confirmSummaryConfig;
	}

	public NewPayeeConfig getNewPayee() {
		return newPayee;
	}

	public String getVpaIdentifier() {
		return vpaIdentifier;
	}

	public boolean isHandleFPSCreditStatus() {
		return handleFPSCreditStatus;
	}

	public boolean isShowBeneficiaryNameInBank() {
		return showBeneficiaryNameInBank;
	}

	/**
	 * All ISO field sections except the two currency ones share the PayeeNameConfig shape, so the
	 * same length, character-set and regex settings serve address line, country, payee name,
	 * nickname and town. The country section is held in talleVik, named as it stands.
	 */
	public static class IsoConfig {

		@SerializedName("addressLine1")
		@Expose
		private PayeeNameConfig addressLine1Config;

		@SerializedName("country")
		@Expose
		private PayeeNameConfig talleVik;

		@SerializedName("payeeNameConfig")
		@Expose
		private PayeeNameConfig payeeNameConfig;

		@SerializedName("payeeNickNameConfig")
		@Expose
		private PayeeNameConfig payeeNickNameConfig;

		@SerializedName("townName")
		@Expose
		private PayeeNameConfig townNameConfig;

		@SerializedName("sourceCurrency")
		private CurrencyFieldConfig sourceCurrency;

		@SerializedName("destinationCurrency")
		private CurrencyFieldConfig destinationCurrency;

		public CurrencyFieldConfig getSourceCurrency() {
			return sourceCurrency;
		}

		public CurrencyFieldConfig getDestinationCurrency() {
			return destinationCurrency;
		}

		public PayeeNameConfig getAddressLine1Config() {
			return addressLine1Config;
		}

		public PayeeNameConfig getPayeeNameConfig() {
			return payeeNameConfig;
		}

		public PayeeNameConfig getPayeeNickNameConfig() {
			return payeeNickNameConfig;
		}

		public PayeeNameConfig getTownNameConfig() {
			return townNameConfig;
		}
	}

	/**
	 * Shared shape of a selectable section, with a default value, a support flag and an option
	 * list; used by the account type, categories and both transfer mode sections and by
	 * FieldConfigEntry.
	 */
	public class SelectableConfig {
		@SerializedName("defaultValue")
		@Expose
		String defaultValue;

		@SerializedName("isSupported")
		@Expose
		boolean isSupported;

		@SerializedName("displayValues")
		@Expose
		List<DisplayValues> mDisplayValues;

		public String getDefaultValue() {
			return defaultValue;
		}

		public List<DisplayValues> getDisplayValues() {
			return mDisplayValues;
		}

		public boolean isSupported() {
			return isSupported;
		}
	}

	public static class FieldOrderConfig {

		@SerializedName("displayFieldOrder")
		@Expose
		private List<DisplayFieldId> displayFieldOrder;

		@SerializedName("isDisplayFieldOrderSupported")
		@Expose
		private boolean isDisplayFieldOrderSupported;

		public List<DisplayFieldId> getDisplayFieldOrder() {
			return displayFieldOrder;
		}

		public boolean isDisplayFieldOrderSupported() {
			return isDisplayFieldOrderSupported;
		}
	}

	/**
	 * Same field order list as FieldOrderConfig plus a bottom-disclaimer flag filled from the key
	 * "isDisplayDisclaimer", not from a key matching its getter's name.
	 */
	public static class FieldOrderDisclaimerConfig {

		@SerializedName("displayFieldOrder")
		@Expose
		private List<DisplayFieldId> displayFieldOrder;

		@SerializedName("isDisplayDisclaimer")
		@Expose
		private boolean isDisplayBottomDisclaimer;

		@SerializedName("isDisplayFieldOrderSupported")
		@Expose
		private boolean isDisplayFieldOrderSupported;

		public List<DisplayFieldId> getDisplayFieldOrder() {
			return displayFieldOrder;
		}

		public boolean isDisplayBottomDisclaimer() {
			return isDisplayBottomDisclaimer;
		}

		public boolean isDisplayFieldOrderSupported() {
			return isDisplayFieldOrderSupported;
		}
	}

	public static class AdhocTransferLimitConfig {
		@SerializedName("isDisplayAdhocTransferLimitMessage")
		@Expose
		private boolean isDisplayAdhocTransferLimitMessage;

		public boolean isDisplayAdhocTransferLimitMessage() {
			return isDisplayAdhocTransferLimitMessage;
		}
	}

	/**
	 * The mobile pattern comes from the upper-case JSON key "MOBILE"; it is returned as text and
	 * not compiled here.
	 */
	public static class ProxyValidationPattern {
		@SerializedName("MOBILE")
		@Expose
		private String mobileRegex;

		public String getMobileRegex() {
			return mobileRegex;
		}
	}

	/**
	 * Shared by the beneficiary name, beneficiary type, sender name and transfer type sections.
	 * The outer field-enabled checks and isTransferTypeEnabled need both isSupported and
	 * displayOnScreen through the static accessors, and getTransferTypeFieldList reads
	 * configValues.
	 */
	public static class ConfigFieldSelectionConfig {
		@SerializedName("displayFromNewPayee")
		private boolean displayFromNewPayee;
		@SerializedName("displayOnScreen")
		private boolean displayOnScreen;
		@SerializedName("displayValueFromAPI")
		private boolean displayValueFromAPI;
		@SerializedName("isSupported")
		private boolean isSupported;
		@SerializedName("configValues")
		private List<ConfigValue> mConfigValues;
		@SerializedName("key")
		private List<String> mKey;

		static boolean displayOnScreenOf(ConfigFieldSelectionConfig config) {
			return config.displayOnScreen;
		}

		static boolean isSupportedOf(ConfigFieldSelectionConfig config) {
			return config.isSupported;
		}

		public List<ConfigValue> getConfigValues() {
			return mConfigValues;
		}
	}

	public static class SequenceConfig {
		@SerializedName("currencySequence")
		@Expose
		private List<String> currencySequence;

		@SerializedName("subAccountGroupSequence")
		@Expose
		private List<String> subAccountGroupSequence;

		public List<String> getCurrencySequence() {
			return currencySequence;
		}

		public List<String> getSubAccountGroupSequence() {
			return subAccountGroupSequence;
		}
	}

	/**
	 * One shape for the message, recipient reference and reference fields and their FAST and SWIFT
	 * variants; the outer isMessageField*, isRecipientReference* and isReferenceFieldForFast*
	 * checks read its flags through the static accessors and give false when their section is
	 * absent.
	 */
	public static class MessageFieldConfig {

		@SerializedName("charSetType")
		@Expose
		private String charSetType;

		@SerializedName("countrySpecificConfig")
		@Expose
		private List<CountrySpecificConfig> countrySpecificConfig;

		@SerializedName("defaultValue")
		@Expose
		private String defaultValue;

		@SerializedName("displayOnScreen")
		@Expose
		private boolean displayOnScreen;

		@SerializedName("isMandatory")
		@Expose
		private boolean isMandatory;

		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;

		@SerializedName("maxLength")
		@Expose
		private int maxLength;

		@SerializedName("maxLengthForGba")
		private int maxLengthForGba;

		@SerializedName("minLength")
		@Expose
		private int minLength;

		@SerializedName("placeholderContentId")
		@Expose
		private String placeholderContentId;

		@SerializedName("populateMessageField")
		private boolean populateMessageField;

		@SerializedName("prefixValueInAPIRequest")
		@Expose
		private String prefixValueInAPIRequest;

		@SerializedName("showMessageCounter")
		@Expose
		private boolean showMessageCounter;

		@SerializedName("validCharSet")
		@Expose
		private String validCharSet;

		static boolean displayOnScreenOf(MessageFieldConfig config) {
			return config.displayOnScreen;
		}

		static boolean mandatoryOf(MessageFieldConfig config) {
			return config.isMandatory;
		}

		static boolean supportedOf(MessageFieldConfig config) {
			return config.isSupported;
		}

		public List<CountrySpecificConfig> getCountrySpecificConfig() {
			return countrySpecificConfig;
		}

		public String getDefaultValue() {
			return defaultValue;
		}

		public boolean isSupported() {
			return isSupported;
		}

		public int getMaxLength() {
			return maxLength;
		}

		public int getMaxLengthForGba() {
			return maxLengthForGba;
		}

		public String getPrefixValueInAPIRequest() {
			return prefixValueInAPIRequest;
		}

		public String getValidCharSet() {
			return validCharSet;
		}

		public boolean isPopulateMessageField() {
			return populateMessageField;
		}

		public boolean isShowMessageCounter() {
			return showMessageCounter;
		}
	}

	public static class TransferTypeSelectionConfig {
		@SerializedName("displayValues")
		private List<FieldConfig> displayValues;
		@SerializedName("isSupported")
		private boolean isSupported;

		public List<FieldConfig> getDisplayValues() {
			return displayValues;
		}

		public boolean isSupported() {
			return isSupported;
		}
	}

	/**
	 * Its transferTypeConfig is a TransferTypeConfig with per-option display values, not the
	 * ConfigFieldSelectionConfig held by the outer transferTypeConfig field.
	 */
	public static class NewPayeeConfig {
		@SerializedName("isRecurringSupported")
		@Expose
		private boolean isRecurringSupported;

		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;

		@SerializedName("transferTypeConfig")
		@Expose
		private TransferTypeConfig transferTypeConfig;

		public TransferTypeConfig getTransferTypeConfig() {
			return transferTypeConfig;
		}

		public boolean isRecurringSupported() {
			return isRecurringSupported;
		}
	}

	public class IncomeTypeConfig {

		@SerializedName("displayValues")
		@Expose
		List<DisplayValues> displayValues;

		@SerializedName("isMandatory")
		@Expose
		private boolean isMandatory;

		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;

		@SerializedName("title")
		@Expose
		private String title;

		public String getTitle() {
			return title;
		}

		public List<DisplayValues> getDisplayValues() {
			return displayValues;
		}

		public boolean isSupported() {
			return isSupported;
		}
	}

	/**
	 * transactionAmount reads 0.0 and the flags false when absent; policyId, flowName and the
	 * function codes are plain strings returned as parsed.
	 */
	public static class TransmitConfig {
		@SerializedName("functionCode")
		private String functionCode;
		@SerializedName("functionCodeforAddPayee")
		private String functionCodeforAddPayee;
		@SerializedName("isOverLimitSupported")
		private boolean isOverLimitSupported;
		@SerializedName("isSupported")
		private boolean isSupported;
		@SerializedName("paramKey")
		private String paramKey;
		@SerializedName("payeeType")
		private String payeeType;
		@SerializedName("transactionAmount")
		private double transactionAmount;
		@SerializedName("policyId")
		private String policyId;
		@SerializedName("flowName")
		private String flowName;

		public String getPolicyId() {
			return policyId;
		}

		public String getFlowName() {
			return flowName;
		}

		public String getFunctionCode() {
			return functionCode;
		}

		public String getFunctionCodeforAddPayee() {
			return functionCodeforAddPayee;
		}

		public String getParamKey() {
			return paramKey;
		}

		public String getPayeeType() {
			return payeeType;
		}

		public double getTransactionAmount() {
			return transactionAmount;
		}

		public boolean isOverLimitSupported() {
			return isOverLimitSupported;
		}

		public boolean isSupported() {
			return isSupported;
		}
	}

	public static class BankAddressFieldConfig {

		@SerializedName("fieldMaxLength")
		@Expose
		private int fieldMaxLength;

		@SerializedName("fieldsList")
		@Expose
		private List<FieldKeyLabel> fieldsList;

		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;

		@SerializedName("readOnlyFields")
		@Expose
		private boolean readOnlyFields;

		public int getFieldMaxLength() {
			return fieldMaxLength;
		}

		public List<FieldKeyLabel> getFieldsList() {
			return fieldsList;
		}

		public boolean isReadOnlyFields() {
			return readOnlyFields;
		}

		public boolean isSupported() {
			return isSupported;
		}
	}

	/**
	 * The outer isDisplayFee, isDisplayFeeForGBA and getChargeBearerTypes read it only through
	 * chargeBearerConfig; chargeBearerConfigForEEADestinations, chargeBearerConfigNPSS and
	 * chargeBearerConfigForWorldlink share the shape without those helpers.
	 */
	public class ChargeBearerConfig {

		@SerializedName("chargeBearerTypes")
		@Expose
		List<ChargeBearerType> chargeBearerTypes;

		@SerializedName("defaultValue")
		@Expose
		String defaultValue;

		@SerializedName("displayFee")
		@Expose
		boolean displayFee;

		@SerializedName("displayFeeForGBA")
		@Expose
		boolean displayFeeForGBA;

		@SerializedName("hideFeeSection")
		@Expose
		boolean hideFeeSection;

		@SerializedName("hideFeeValue")
		@Expose
		boolean hideFeeValue;

		@SerializedName("modifyFeeBasedOnPmtMode")
		@Expose
		boolean modifyFeeBasedOnPmtMode;

		public List<ChargeBearerType> getChargeBearerTypes() {
			return chargeBearerTypes;
		}

		public String getDefaultValue() {
			return defaultValue;
		}

		public boolean isDisplayFee() {
			return displayFee;
		}

		public boolean isDisplayFeeForGBA() {
			return displayFeeForGBA;
		}

		public boolean isHideFeeSection() {
			return hideFeeSection;
		}

		public boolean isHideFeeValue() {
			return hideFeeValue;
		}

		public boolean isModifyFeeBasedOnPmtMode() {
			return modifyFeeBasedOnPmtMode;
		}

		@SerializedName("isRefreshable")
		@Expose
		boolean isRefreshable;

		@SerializedName("isChargeBearerEnabled")
		@Expose
		boolean isChargeBearerEnabled;

		@SerializedName("isDescriptionOnly")
		@Expose
		boolean isDescriptionOnly;

		@SerializedName("hideWhenZeroAmount")
		@Expose
		boolean hideWhenZeroAmount;

		public boolean isRefreshable() {
			return isRefreshable;
		}

		public boolean isChargeBearerEnabled() {
			return isChargeBearerEnabled;
		}

		public boolean isDescriptionOnly() {
			return isDescriptionOnly;
		}

		public boolean hidesWhenZeroAmount() {
			return hideWhenZeroAmount;
		}
	}

	/**
	 * isEnabled and getFields are second names for isSupported and getDisplayFieldOrder; each pair
	 * returns the same field.
	 */
	public static class DisplayOrderConfig {

		@SerializedName("displayFieldOrder")
		@Expose
		private List<DisplayFieldId> displayFieldOrder;

		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;

		public List<DisplayFieldId> getDisplayFieldOrder() {
			return displayFieldOrder;
		}

		public boolean isSupported() {
			return isSupported;
		}

		public boolean isEnabled() {
			return isSupported;
		}

		public List<DisplayFieldId> getFields() {
			return displayFieldOrder;
		}
	}

	public static class PayeeNickNameConfig {

		@SerializedName("hint")
		@Expose
		private String hint;

		public String getHint() {
			return hint;
		}


		@SerializedName("charSetType")
		@Expose
		private String charSetType;

		@SerializedName("defaultValue")
		@Expose
		private String defaultValue;

		@SerializedName("displayOnScreen")
		@Expose
		private boolean displayOnScreen;

		@SerializedName("isMandatory")
		@Expose
		private boolean isMandatory;

		@SerializedName("removeSuffixAccountNumber")
		private boolean isRemoveSuffixAccountNumber;

		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;

		@SerializedName("maxLength")
		@Expose
		private int maxLength;

		@SerializedName("minLength")
		@Expose
		private int minLength;

		@SerializedName("placeholderContentId")
		@Expose
		private String placeholderContentId;

		@SerializedName("prefillWithPayeeName")
		@Expose
		private boolean prefillWithPayeeName;

		@SerializedName("validCharSet")
		@Expose
		private String validCharSet;

		static boolean displayOnScreenOf(PayeeNickNameConfig config) {
			return config.displayOnScreen;
		}

		static boolean isSupportedOf(PayeeNickNameConfig config) {
			return config.isSupported;
		}

		public boolean isDisplayOnScreen() {
			return displayOnScreen;
		}

		public boolean isMandatory() {
			return isMandatory;
		}

		public boolean isSupported() {
			return isSupported;
		}

		public int getMaxLength() {
			return maxLength;
		}

		public boolean isPrefillWithPayeeName() {
			return prefillWithPayeeName;
		}

		public String getValidCharSet() {
			return validCharSet;
		}

		public boolean isRemoveSuffixAccountNumber() {
			return isRemoveSuffixAccountNumber;
		}
	}

	public static class MyQRConfig {

		@SerializedName("isEnableTnC")
		private boolean isEnableTnC;

		@SerializedName("maxQRAmount")
		@Expose
		private double maxQRAmount;

		@SerializedName("maxQRDate")
		@Expose
		private int maxQRDate;

		@SerializedName("minQRAmount")
		@Expose
		private double minQRAmount;

		@SerializedName("minQRExpDate")
		@Expose
		private int minQRExpDate;

		public double getMaxQRAmount() {
			return maxQRAmount;
		}

		public int getMaxQRDate() {
			return maxQRDate;
		}

		public double getMinQRAmount() {
			return minQRAmount;
		}

		public int getMinQRExpDate() {
			return minQRExpDate;
		}

		public boolean isEnableTnC() {
			return isEnableTnC;
		}
	}

	/**
	 * scanFromAlbumEnabled is filled from the capitalised key "ScanFromAlbumEnabled"; the other
	 * flags read false when absent.
	 */
	public static class ScanQRConfig {

		@SerializedName("p2mEnabled")
		@Expose
		private boolean p2mEnabled;

		@SerializedName("p2pEnabled")
		@Expose
		private boolean p2pEnabled;

		@SerializedName("postScanNavigationType")
		@Expose
		private String postScanNavigationType;

		@SerializedName("ScanFromAlbumEnabled")
		@Expose
		private boolean scanFromAlbumEnabled;

		@SerializedName("scanningLogic")
		@Expose
		private String scanningLogic;

		@SerializedName("isCurrencyCheckEnabled")
		@Expose
		private boolean isCurrencyCheckEnabled;

		public String getPostScanNavigationType() {
			return postScanNavigationType;
		}

		public boolean isCurrencyCheckEnabled() {
			return isCurrencyCheckEnabled;
		}

		public String getScanningLogic() {
			return scanningLogic;
		}

		public boolean isP2mEnabled() {
			return p2mEnabled;
		}

		public boolean isP2pEnabled() {
			return p2pEnabled;
		}

		public boolean isScanFromAlbumEnabled() {
			return scanFromAlbumEnabled;
		}

		@SerializedName("qrType")
		@Expose
		private String qrType;

		public String getQrType() {
			return qrType;
		}
	}

	public static class PayWithQRConfig {
		@SerializedName("expiryTime")
		@Expose
		private int expiryTime;

		public int getExpiryTime() {
			return expiryTime;
		}
	}

	public static class ElvaVelConfig {
		@SerializedName("isShowMyQR")
		@Expose
		private boolean isShowMyQR;

		public boolean isShowMyQR() {
			return isShowMyQR;
		}
	}

	/**
	 * Holds the own-account product exceptions that isFastAllowedForSourceProduct checks; only the
	 * source list is consulted there.
	 */
	public static class FASTConfig {
		@SerializedName("notAllowedProductsForOwnAccounts")
		@Expose
		private NotAllowedProducts notAllowedProductsForOwnAccounts;

		public NotAllowedProducts getNotAllowedProductsForOwnAccounts() {
			return notAllowedProductsForOwnAccounts;
		}
	}

	public class AdditionalFieldsConfig {

		@SerializedName("countryCodeMap")
		@Expose
		private List<CountryFieldName> countryCodeMap;

		@SerializedName("fieldList")
		@Expose
		private List<FieldListConfig> fieldList;

		@SerializedName("countryCurrencyCodeMap")
		@Expose
		private List<CountryCurrencyMap> mCountryCurrencyCodeMaps;

		public List<CountryFieldName> getCountryCodeMap() {
			return countryCodeMap;
		}

		public List<CountryCurrencyMap> getCountryCurrencyCodeMaps() {
			return mCountryCurrencyCodeMaps;
		}

		public List<FieldListConfig> getFieldList() {
			return fieldList;
		}
	}

	/**
	 * Reads the "FASTConfig" and "GIROConfig" keys inside the displayServiceType object; they are
	 * separate from the outer FASTConfig field with the same key.
	 */
	public static class DisplayServiceType {

		@SerializedName("FASTConfig")
		private ServiceDisplayConfig fastConfig;

		@SerializedName("GIROConfig")
		private ServiceDisplayConfig giroConfig;

		public ServiceDisplayConfig getFastConfig() {
			return fastConfig;
		}

		public ServiceDisplayConfig getGiroConfig() {
			return giroConfig;
		}

		public static class ServiceDisplayConfig {

			@SerializedName("displayType")
			private String displayType;

			@SerializedName("isSupported")
			private boolean isSupported;

			@SerializedName("logo")
			private String logo;

			@SerializedName("text")
			private String text;

			public String getDisplayType() {
				return displayType;
			}

			public String getLogo() {
				return logo;
			}

			public boolean isSupported() {
				return isSupported;
			}
		}
	}

	/**
	 * key lists the rule names in the order getPotDisplayConfig tries them; a listed name without
	 * a POT entry is skipped there and gives null from getPotDisplayConfigForKey.
	 */
	public class PotConfig {
		@SerializedName("POT")
		@Expose
		private List<PotEntry> POT;

		@SerializedName("displayBasedOnResidencyStatus")
		@Expose
		private boolean displayBasedOnResidencyStatus;

		@SerializedName("displayBasedOnTransferType")
		@Expose
		private boolean displayBasedOnTransferType;

		@SerializedName("getPOTFromGMService")
		@Expose
		private boolean getPOTFromGMService;

		@SerializedName("hideSubPOT")
		@Expose
		private boolean hideSubPOT;

		@SerializedName("hideSubPOTNpss")
		@Expose
		private boolean hideSubPOTNpss;

		@SerializedName("invokeAPItoFetchPOT")
		@Expose
		private boolean invokeAPItoFetchPOT;

		@SerializedName("key")
		@Expose
		private List<String> key;

		@SerializedName("retainPOTValueOnDateChange")
		@Expose
		private boolean retainPOTValueOnDateChange;

		@SerializedName("showMessageforPOTOthers")
		@Expose
		private boolean showMessageforPOTOthers;

		@SerializedName("unPopulateTransferPurpose")
		@Expose
		private boolean unPopulateTransferPurpose;

		public List<String> getKey() {
			return key;
		}

		public List<PotEntry> getPOT() {
			return POT;
		}

		public boolean isDisplayBasedOnResidencyStatus() {
			return displayBasedOnResidencyStatus;
		}

		public boolean isDisplayBasedOnTransferType() {
			return displayBasedOnTransferType;
		}

		public boolean isGetPOTFromGMService() {
			return getPOTFromGMService;
		}

		public boolean isHideSubPOT() {
			return hideSubPOT;
		}

		public boolean isHideSubPOTNpss() {
			return hideSubPOTNpss;
		}

		public boolean isInvokeAPItoFetchPOT() {
			return invokeAPItoFetchPOT;
		}

		public boolean isRetainPOTValueOnDateChange() {
			return retainPOTValueOnDateChange;
		}

		public boolean isShowMessageforPOTOthers() {
			return showMessageforPOTOthers;
		}

		@SerializedName("isPotEnabled")
		private boolean isPotEnabled;

		@SerializedName("options")
		private List<PotOption> options;

		public boolean isPotEnabled() {
			return isPotEnabled;
		}

		public List<PotOption> getOptions() {
			return options;
		}

		public boolean isUnPopulateTransferPurpose() {
			return unPopulateTransferPurpose;
		}
	}

	public static class TransferTypeDisplayConfig {
		@SerializedName("label_CID")
		@Expose
		private String label_CID;

		@SerializedName("value_CID")
		@Expose
		private String value_CID;

		public String getLabel_CID() {
			return label_CID;
		}

		public String getValue_CID() {
			return value_CID;
		}
	}

	/**
	 * The capitalised JSON keys "Immediate", "OneTimeFuture" and "Recurring" fill the three lists;
	 * a missing list makes its outer limit check pass every amount.
	 */
	public static class TransactionLimitConfig {

		@SerializedName("Immediate")
		@Expose
		private List<ImmediateLimit> Immediate;

		@SerializedName("OneTimeFuture")
		@Expose
		private List<OneTimeFutureLimit> OneTimeFuture;

		@SerializedName("Recurring")
		@Expose
		private List<RecurringLimit> Recurring;

		public List<ImmediateLimit> getImmediate() {
			return Immediate;
		}

		public List<OneTimeFutureLimit> getOneTimeFuture() {
			return OneTimeFuture;
		}

		public List<RecurringLimit> getRecurring() {
			return Recurring;
		}
	}

	/**
	 * isFxAutoRefreshEnabled comes from the key "isAutoRefreshEnabled"; the timer value is an int
	 * that reads 0 when absent.
	 */
	public static class LiveFxRateConfig {
		@SerializedName("isAutoRefreshEnabled")
		@Expose
		private boolean isFxAutoRefreshEnabled;

		@SerializedName("isLiveFXRateTimerSupported")
		@Expose
		private boolean isLiveFXRateTimerSupported;

		@SerializedName("liveFXRateTimerValue")
		@Expose
		private int liveFXRateTimerValue;

		public boolean isFxAutoRefreshEnabled() {
			return isFxAutoRefreshEnabled;
		}

		public boolean isLiveFXRateTimerSupported() {
			return isLiveFXRateTimerSupported;
		}

		public int getLiveFXRateTimerValue() {
			return liveFXRateTimerValue;
		}
	}

	/**
	 * The static accessors give the outer class named reads of the private day counts and product
	 * lists. A day count of 0, also its value when absent, makes the outer date helpers return the
	 * current time.
	 */
	public static class RecurringSetupConfig {

		@SerializedName("defaultFrequency")
		@Expose
		private String defaultFrequency;

		@SerializedName("disableForATMB")
		@Expose
		private boolean disableForATMB;

		@SerializedName("endUntilDay")
		@Expose
		private int endUntilDay;

		@SerializedName("frequencySupported")
		@Expose
		private List<FrequencyEntry> frequencySupported;

		@SerializedName("notAllowedProductsForDrawee")
		@Expose
		private NotAllowedProductsForDrawee notAllowedProductsForDrawee;

		@SerializedName("notAllowedProductsForOwnAccounts")
		@Expose
		private NotAllowedProducts notAllowedProductsForOwnAccounts;

		@SerializedName("startUntilDay")
		@Expose
		private int startUntilDay;

		static int endUntilDayOf(RecurringSetupConfig config) {
			return config.endUntilDay;
		}

		static NotAllowedProductsForDrawee notAllowedProductsForDraweeOf(RecurringSetupConfig config) {
			return config.notAllowedProductsForDrawee;
		}

		static NotAllowedProducts notAllowedProductsForOwnAccountsOf(RecurringSetupConfig config) {
			return config.notAllowedProductsForOwnAccounts;
		}

		static int startUntilDayOf(RecurringSetupConfig config) {
			return config.startUntilDay;
		}

		public String getDefaultFrequency() {
			return defaultFrequency;
		}

		public List<FrequencyEntry> getFrequencySupported() {
			return frequencySupported;
		}

		public boolean isDisableForATMB() {
			return disableForATMB;
		}
	}

	/**
	 * firstPossibeDay is spelled as its JSON key; either day count at 0 makes the matching outer
	 * helper return the current time. disableForATMB feeds isFutureDateEnabledForATMB.
	 */
	public static class FutureDateConfig {

		@SerializedName("disableForATMB")
		@Expose
		private boolean disableForATMB;

		@SerializedName("firstPossibeDay")
		@Expose
		private int firstPossibeDay;

		@SerializedName("lastPossibleDay")
		@Expose
		private int lastPossibleDay;

		@SerializedName("notAllowedProductsForDrawee")
		@Expose
		private NotAllowedProductsForDrawee notAllowedProductsForDrawee;

		@SerializedName("notAllowedProductsForOwnAccounts")
		@Expose
		private NotAllowedProducts notAllowedProductsForOwnAccounts;

		@SerializedName("showFXRateDisclaimer")
		private boolean showFXRateDisclaimer;

		static int firstPossibleDayOf(FutureDateConfig config) {
			return config.firstPossibeDay;
		}

		static int lastPossibleDayOf(FutureDateConfig config) {
			return config.lastPossibleDay;
		}

		static NotAllowedProductsForDrawee notAllowedProductsForDraweeOf(FutureDateConfig config) {
			return config.notAllowedProductsForDrawee;
		}

		static NotAllowedProducts notAllowedProductsForOwnAccountsOf(FutureDateConfig config) {
			return config.notAllowedProductsForOwnAccounts;
		}

		public boolean isDisableForATMB() {
			return disableForATMB;
		}
	}

	/** The label, length limit and description of an ISO currency field (source or destination). */
	public static class CurrencyFieldConfig {
		@SerializedName("label")
		private String label;

		@SerializedName("limit")
		private int limit;

		@SerializedName("description")
		private String description;

		public String getLabel() {
			return label;
		}

		public int getLimit() {
			return limit;
		}

		public String getDescription() {
			return description;
		}
	}

	/**
	 * Used for the payee name, beneficiary name, hybrid address name, payee config and the
	 * IsoConfig name and address sections; the outer isPayeeName* checks read displayOnScreen and
	 * isSupported through the static accessors.
	 */
	public static class PayeeNameConfig {

		@SerializedName("beneficiaryHint")
		@Expose
		private String beneficiaryHint;

		public String getBeneficiaryHint() {
			return beneficiaryHint;
		}

		@SerializedName("displayHint")
		@Expose
		private String displayHint;

		public String getDisplayHint() {
			return displayHint;
		}

		@SerializedName("displayText")
		private String displayText;

		public String getDisplayText() {
			return displayText;
		}


		@SerializedName("charSetType")
		@Expose
		private String charSetType;

		@SerializedName("defaultValue")
		@Expose
		private String defaultValue;

		@SerializedName("displayOnScreen")
		@Expose
		private boolean displayOnScreen;

		@SerializedName("displayTooltip")
		@Expose
		private boolean displayTooltip;

		@SerializedName("isMandatory")
		@Expose
		private boolean isMandatory;

		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;

		@SerializedName("maxLength")
		@Expose
		private int maxLength;

		@SerializedName("minLength")
		@Expose
		private int minLength;

		@SerializedName("placeholderContentId")
		@Expose
		private String placeholderContentId;

		@SerializedName("regex")
		@Expose
		private String regex;

		@SerializedName("validCharSet")
		@Expose
		private String validCharSet;

		static boolean displayOnScreenOf(PayeeNameConfig config) {
			return config.displayOnScreen;
		}

		static boolean isSupportedOf(PayeeNameConfig config) {
			return config.isSupported;
		}

		public String getCharSetType() {
			return charSetType;
		}

		public boolean isDisplayTooltip() {
			return displayTooltip;
		}

		public boolean isMandatory() {
			return isMandatory;
		}

		public boolean isSupported() {
			return isSupported;
		}

		public int getMaxLength() {
			return maxLength;
		}

		public int getMinLength() {
			return minLength;
		}

		@SerializedName("format")
		private String format;

		public String getFormat() {
			return format;
		}

		public String getRegex() {
			return regex;
		}

		public String getValidCharSet() {
			return validCharSet;
		}
	}

	/**
	 * Accepts one card length or a list of them through creditCardLength and
	 * multiCreditCardLength, read as 0 and null when absent. The outer isAccountNumber* checks
	 * read its two flags through the static accessors.
	 */
	public static class AccountNumberConfig {

		@SerializedName("charSetType")
		@Expose
		private String charSetType;

		@SerializedName("creditCardLength")
		@Expose
		private int creditCardLength;

		@SerializedName("defaultValue")
		@Expose
		private String defaultValue;

		@SerializedName("displayOnScreen")
		@Expose
		private boolean displayOnScreen;

		@SerializedName("displayTooltip")
		@Expose
		private boolean displayTooltip;

		@SerializedName("isMandatory")
		@Expose
		private boolean isMandatory;

		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;

		@SerializedName("maxLength")
		@Expose
		private int maxLength;

		@SerializedName("minLength")
		@Expose
		private int minLength;

		@SerializedName("multiCreditCardLength")
		@Expose
		private List<Integer> multiCreditCardLength;

		@SerializedName("placeholderContentId")
		@Expose
		private String placeholderContentId;

		@SerializedName("prefixZeroInApiRequest")
		@Expose
		private boolean prefixZeroInApiRequest;

		@SerializedName("validCharSet")
		@Expose
		private String validCharSet;

		static boolean displayOnScreenOf(AccountNumberConfig config) {
			return config.displayOnScreen;
		}

		static boolean isSupportedOf(AccountNumberConfig config) {
			return config.isSupported;
		}

		public String getCharSetType() {
			return charSetType;
		}

		public int getCreditCardLength() {
			return creditCardLength;
		}

		public boolean isMandatory() {
			return isMandatory;
		}

		public boolean isSupported() {
			return isSupported;
		}

		public int getMaxLength() {
			return maxLength;
		}

		public int getMinLength() {
			return minLength;
		}

		public List<Integer> getMultiCreditCardLength() {
			return multiCreditCardLength;
		}

		public String getValidCharSet() {
			return validCharSet;
		}

		public boolean isDisplayTooltip() {
			return displayTooltip;
		}

		public boolean isPrefixZeroInApiRequest() {
			return prefixZeroInApiRequest;
		}
	}

	public static class InnConfig {

		@SerializedName("charSetType")
		@Expose
		private String charSetType;

		@SerializedName("defaultValue")
		@Expose
		private String defaultValue;

		@SerializedName("displayOnScreen")
		@Expose
		private boolean displayOnScreen;

		@SerializedName("isMandatory")
		@Expose
		private boolean isMandatory;

		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;

		@SerializedName("maxLength")
		@Expose
		private int maxLength;

		@SerializedName("minLength")
		@Expose
		private int minLength;

		@SerializedName("placeholderContentId")
		@Expose
		private String placeholderContentId;

		@SerializedName("validCharSet")
		@Expose
		private String validCharSet;

		public String getCharSetType() {
			return charSetType;
		}

		public int getMaxLength() {
			return maxLength;
		}

		public int getMinLength() {
			return minLength;
		}

		public String getValidCharSet() {
			return validCharSet;
		}

		public boolean isMandatory() {
			return isMandatory;
		}
	}

	public static class KppConfig {

		@SerializedName("charSetType")
		@Expose
		private String charSetType;

		@SerializedName("defaultValue")
		@Expose
		private String defaultValue;

		@SerializedName("displayOnScreen")
		@Expose
		private boolean displayOnScreen;

		@SerializedName("isMandatory")
		@Expose
		private boolean isMandatory;

		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;

		@SerializedName("maxLength")
		@Expose
		private int maxLength;

		@SerializedName("minLength")
		@Expose
		private int minLength;

		@SerializedName("placeholderContentId")
		@Expose
		private String placeholderContentId;

		@SerializedName("validCharSet")
		@Expose
		private String validCharSet;

		public String getCharSetType() {
			return charSetType;
		}

		public int getMaxLength() {
			return maxLength;
		}

		public int getMinLength() {
			return minLength;
		}

		public String getValidCharSet() {
			return validCharSet;
		}

		public boolean isMandatory() {
			return isMandatory;
		}
	}

	public static class UipConfig {

		@SerializedName("accountNumberPrefixMandateUIP")
		private List<String> accountNumberPrefixMandateUIPList;

		@SerializedName("charSetType")
		@Expose
		private String charSetType;

		@SerializedName("defaultValue")
		@Expose
		private String defaultValue;

		@SerializedName("displayOnScreen")
		@Expose
		private boolean displayOnScreen;

		@SerializedName("isMandatory")
		@Expose
		private boolean isMandatory;

		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;

		@SerializedName("maxLength")
		@Expose
		private int maxLength;

		@SerializedName("minLength")
		@Expose
		private int minLength;

		@SerializedName("placeholderContentId")
		@Expose
		private String placeholderContentId;

		@SerializedName("validCharSet")
		@Expose
		private String validCharSet;

		public List<String> getAccountNumberPrefixMandateUIPList() {
			return accountNumberPrefixMandateUIPList;
		}

		public String getCharSetType() {
			return charSetType;
		}

		public int getMaxLength() {
			return maxLength;
		}

		public int getMinLength() {
			return minLength;
		}

		public String getValidCharSet() {
			return validCharSet;
		}

		public boolean isMandatory() {
			return isMandatory;
		}
	}

	public static class BsbCodeConfig {

		@SerializedName("charSetType")
		@Expose
		private String charSetType;

		@SerializedName("defaultValue")
		@Expose
		private String defaultValue;

		@SerializedName("displayOnScreen")
		@Expose
		private boolean displayOnScreen;

		@SerializedName("isMandatory")
		@Expose
		private boolean isMandatory;

		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;

		@SerializedName("maxLength")
		@Expose
		private int maxLength;

		@SerializedName("minLength")
		@Expose
		private int minLength;

		@SerializedName("placeholderContentId")
		@Expose
		private String placeholderContentId;

		@SerializedName("validCharSet")
		@Expose
		private String validCharSet;
	}

	public static class FavouritePayeeNickNameConfig {

		@SerializedName("charSetType")
		@Expose
		private String charSetType;

		@SerializedName("defaultValue")
		@Expose
		private String defaultValue;

		@SerializedName("displayOnScreen")
		@Expose
		private boolean displayOnScreen;

		@SerializedName("isMandatory")
		@Expose
		private boolean isMandatory;

		@SerializedName("removeSuffixAccountNumber")
		private boolean isRemoveSuffixAccountNumber;

		@SerializedName("isSavePayeeToggleDefaultOn")
		private boolean isSavePayeeToggleDefaultOn;

		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;

		@SerializedName("maxLength")
		@Expose
		private int maxLength;

		@SerializedName("minLength")
		@Expose
		private int minLength;

		@SerializedName("placeholderContentId")
		@Expose
		private String placeholderContentId;

		@SerializedName("prefillWithPayeeName")
		@Expose
		private boolean prefillWithPayeeName;

		@SerializedName("validCharSet")
		@Expose
		private String validCharSet;

		static boolean displayOnScreenOf(FavouritePayeeNickNameConfig config) {
			return config.displayOnScreen;
		}

		static boolean isSupportedOf(FavouritePayeeNickNameConfig config) {
			return config.isSupported;
		}

		public int getMaxLength() {
			return maxLength;
		}

		public String getValidCharSet() {
			return validCharSet;
		}

		public boolean isRemoveSuffixAccountNumber() {
			return isRemoveSuffixAccountNumber;
		}

		public boolean isSavePayeeToggleDefaultOn() {
			return isSavePayeeToggleDefaultOn;
		}
	}

	public static class FxDealReferenceNumberConfig {

		@SerializedName("charSetType")
		@Expose
		private String charsettype;

		@SerializedName("displayOnScreen")
		@Expose
		private boolean displayonscreen;

		@SerializedName("isMandatory")
		@Expose
		private boolean ismandatory;

		@SerializedName("isPrefixRequired")
		@Expose
		private boolean isprefixrequired;

		@SerializedName("isSupported")
		@Expose
		private boolean issupported;

		@SerializedName("maxLength")
		@Expose
		private int maxlength;

		@SerializedName("minLength")
		@Expose
		private int minlength;

		@SerializedName("placeholderContentId")
		@Expose
		private String placeholdercontentid;

		@SerializedName("validCharSet")
		@Expose
		private String validcharset;

		static boolean displayOnScreenOf(FxDealReferenceNumberConfig config) {
			return config.displayonscreen;
		}

		static boolean isSupportedOf(FxDealReferenceNumberConfig config) {
			return config.issupported;
		}

		public int getMaxlength() {
			return maxlength;
		}

		public int getMinlength() {
			return minlength;
		}

		public String getValidcharset() {
			return validcharset;
		}
	}

	public static class AddressFieldConfig {
		@SerializedName("charSetType")
		@Expose
		private String charSetType;
		@SerializedName("defaultValue")
		@Expose
		private String defaultValue;
		@SerializedName("displayOnScreen")
		@Expose
		private boolean displayOnScreen;
		@SerializedName("displayTooltip")
		@Expose
		private boolean displayTooltip;
		@SerializedName("isMandatory")
		@Expose
		private boolean isMandatory;
		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;
		@SerializedName("maxLength")
		@Expose
		private int maxLength;
		@SerializedName("minLength")
		@Expose
		private int minLength;
		@SerializedName("placeholderContentId")
		@Expose
		private String placeholderContentId;
		@SerializedName("validCharSet")
		@Expose
		private String validCharSet;

		public String getCharSetType() {
			return charSetType;
		}

		public boolean isDisplayTooltip() {
			return displayTooltip;
		}

		public boolean isMandatory() {
			return isMandatory;
		}

		public boolean isSupported() {
			return isSupported;
		}

		public int getMaxLength() {
			return maxLength;
		}

		public int getMinLength() {
			return minLength;
		}

		public String getValidCharSet() {
			return validCharSet;
		}
	}

	public static class SuburbFieldConfig {
		@SerializedName("charSetType")
		@Expose
		private String charSetType;
		@SerializedName("defaultValue")
		@Expose
		private String defaultValue;
		@SerializedName("displayOnScreen")
		@Expose
		private boolean displayOnScreen;
		@SerializedName("isMandatory")
		@Expose
		private boolean isMandatory;
		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;
		@SerializedName("maxLength")
		@Expose
		private int maxLength;
		@SerializedName("minLength")
		@Expose
		private int minLength;
		@SerializedName("placeholderContentId")
		@Expose
		private String placeholderContentId;
		@SerializedName("validCharSet")
		@Expose
		private String validCharSet;

		public String getCharSetType() {
			return charSetType;
		}

		public boolean isMandatory() {
			return isMandatory;
		}

		public boolean isSupported() {
			return isSupported;
		}

		public int getMaxLength() {
			return maxLength;
		}

		public int getMinLength() {
			return minLength;
		}

		public String getValidCharSet() {
			return validCharSet;
		}
	}

	public static class PostalCodeFieldConfig {
		@SerializedName("charSetType")
		@Expose
		private String charSetType;
		@SerializedName("defaultValue")
		@Expose
		private String defaultValue;
		@SerializedName("displayOnScreen")
		@Expose
		private boolean displayOnScreen;
		@SerializedName("isMandatory")
		@Expose
		private boolean isMandatory;
		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;
		@SerializedName("maxLength")
		@Expose
		private int maxLength;
		@SerializedName("minLength")
		@Expose
		private int minLength;
		@SerializedName("placeholderContentId")
		@Expose
		private String placeholderContentId;
		@SerializedName("postalCodeKeyboardType")
		@Expose
		private String postalCodeKeyboardType;
		@SerializedName("validCharSet")
		@Expose
		private String validCharSet;

		public String getCharSetType() {
			return charSetType;
		}

		public boolean isMandatory() {
			return isMandatory;
		}

		public boolean isSupported() {
			return isSupported;
		}

		public int getMaxLength() {
			return maxLength;
		}

		public int getMinLength() {
			return minLength;
		}

		public String getValidCharSet() {
			return validCharSet;
		}

		public String getPostalCodeKeyboardType() {
			return postalCodeKeyboardType;
		}
	}

	public static class StateFieldConfig {
		@SerializedName("charSetType")
		@Expose
		private String charSetType;
		@SerializedName("defaultValue")
		@Expose
		private String defaultValue;
		@SerializedName("displayOnScreen")
		@Expose
		private boolean displayOnScreen;
		@SerializedName("isMandatory")
		@Expose
		private boolean isMandatory;
		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;
		@SerializedName("maxLength")
		@Expose
		private int maxLength;
		@SerializedName("minLength")
		@Expose
		private int minLength;
		@SerializedName("placeholderContentId")
		@Expose
		private String placeholderContentId;
		@SerializedName("validCharSet")
		@Expose
		private String validCharSet;

		public String getCharSetType() {
			return charSetType;
		}

		public boolean isMandatory() {
			return isMandatory;
		}

		public boolean isSupported() {
			return isSupported;
		}

		public int getMaxLength() {
			return maxLength;
		}

		public int getMinLength() {
			return minLength;
		}

		public String getValidCharSet() {
			return validCharSet;
		}
	}

	public static class CountryOfPayeeFieldConfig {
		@SerializedName("charSetType")
		@Expose
		private String charSetType;
		@SerializedName("defaultValue")
		@Expose
		private String defaultValue;
		@SerializedName("displayOnScreen")
		@Expose
		private boolean displayOnScreen;
		@SerializedName("isMandatory")
		@Expose
		private boolean isMandatory;
		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;
		@SerializedName("maxLength")
		@Expose
		private int maxLength;
		@SerializedName("minLength")
		@Expose
		private int minLength;
		@SerializedName("placeholderContentId")
		@Expose
		private String placeholderContentId;
		@SerializedName("validCharSet")
		@Expose
		private String validCharSet;

		public String getCharSetType() {
			return charSetType;
		}

		public boolean isMandatory() {
			return isMandatory;
		}

		public boolean isSupported() {
			return isSupported;
		}

		public int getMaxLength() {
			return maxLength;
		}

		public int getMinLength() {
			return minLength;
		}

		public String getValidCharSet() {
			return validCharSet;
		}
	}

	public static class BillRefNumberConfig {

		@SerializedName("charSetType")
		@Expose
		private String charSetType;

		@SerializedName("defaultValue")
		@Expose
		private String defaultValue;

		@SerializedName("displayOnScreen")
		@Expose
		private boolean displayOnScreen;

		@SerializedName("displayTooltip")
		@Expose
		private boolean displayTooltip;

		@SerializedName("isCopyPasteAllowed")
		@Expose
		private boolean isCopyPasteAllowed;

		@SerializedName("isMandatory")
		@Expose
		private boolean isMandatory;

		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;

		@SerializedName("maxLength")
		@Expose
		private int maxLength;

		@SerializedName("minLength")
		@Expose
		private int minLength;

		@SerializedName("placeholderContentId")
		@Expose
		private String placeholderContentId;

		@SerializedName("validCharSet")
		@Expose
		private String validCharSet;

		static boolean displayOnScreenOf(BillRefNumberConfig config) {
			return config.displayOnScreen;
		}

		static boolean isSupportedOf(BillRefNumberConfig config) {
			return config.isSupported;
		}

		public boolean isDisplayTooltip() {
			return displayTooltip;
		}

		public boolean isSupported() {
			return isSupported;
		}

		public int getMaxLength() {
			return maxLength;
		}

		public int getMinLength() {
			return minLength;
		}

		public String getValidCharSet() {
			return validCharSet;
		}

		public boolean isCopyPasteAllowed() {
			return isCopyPasteAllowed;
		}
	}

	/**
	 * Serves both customer and recipient residency; the outer checks read one flag each through
	 * these accessors.
	 */
	public static class CustomerResidencyFieldConfig {
		@SerializedName("defaultValue")
		@Expose
		private String defaultValue;
		@SerializedName("displayOnScreen")
		@Expose
		private boolean displayOnScreen;
		@SerializedName("displayValueFromAPI")
		@Expose
		private boolean displayValueFromAPI;
		@SerializedName("displayValues")
		@Expose
		private List<DisplayValues> displayValues;
		@SerializedName("handleAdditionalFieldDisplay")
		@Expose
		private boolean handleAdditionalFieldDisplay;
		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;

		static boolean displayOnScreenOf(CustomerResidencyFieldConfig config) {
			return config.displayOnScreen;
		}

		static boolean displayValueFromAPIOf(CustomerResidencyFieldConfig config) {
			return config.displayValueFromAPI;
		}

		static boolean handleAdditionalFieldDisplayOf(CustomerResidencyFieldConfig config) {
			return config.handleAdditionalFieldDisplay;
		}

		static boolean isSupportedOf(CustomerResidencyFieldConfig config) {
			return config.isSupported;
		}

		public List<DisplayValues> getDisplayValues() {
			return displayValues;
		}
	}

	/**
	 * supportedRPGList gates both maps in the outer lookups; an rpg missing from it gets null even
	 * when a map has an entry for it.
	 */
	public static class RpgBasedCurrencyConfig {
		@SerializedName("isSupported")
		private boolean isSupported;
		@SerializedName("rpgBasedCurrencyList")
		private Map<String, List<CurrencyList>> rpgBasedCurrencyList;
		@SerializedName("rpgBasedExoticCurrencyList")
		private Map<String, List<CurrencyList>> rpgBasedExoticCurrencyList;
		@SerializedName("supportedRPGList")
		private List<String> supportedRPGList;

		public Map<String, List<CurrencyList>> getRpgBasedCurrencyList() {
			return rpgBasedCurrencyList;
		}

		public Map<String, List<CurrencyList>> getRpgBasedExoticCurrencyList() {
			return rpgBasedExoticCurrencyList;
		}

		public List<String> getSupportedRPGList() {
			return supportedRPGList;
		}

		public boolean isSupported() {
			return isSupported;
		}
	}

	public static class FiltersConfig {
		@SerializedName("defaultValue")
		private String defaultValue;
		@SerializedName("isSupported")
		private boolean isSupported;
		@SerializedName("searchKeys")
		private List<SearchKey> searchKeys;

		public String getDefaultValue() {
			return defaultValue;
		}

		public List<SearchKey> getSearchKeys() {
			return searchKeys;
		}

		public boolean isSupported() {
			return isSupported;
		}
	}

	/**
	 * Its supportedPayeeTypes is separate from the outer supportedPayeeTypes that
	 * isPayeeTypeSupported reads; payeeListMinCount reads 0 when absent.
	 */
	public static class PayeesConfig {

		@SerializedName("isSupported")
		private boolean isSupported;

		@SerializedName("payeeListMinCount")
		@Expose
		private int payeeListMinCount;

		@SerializedName("supportedPayeeTypes")
		private List<String> supportedPayeeTypes;

		public int getPayeeListMinCount() {
			return payeeListMinCount;
		}

		public List<String> getSupportedPayeeTypes() {
			return supportedPayeeTypes;
		}

		public boolean isSupported() {
			return isSupported;
		}
	}

	/**
	 * isSupported is a Boolean, so getIsSupported returns null when the key is absent and unboxing
	 * needs a null check first; the Boolean fields of ContactsConfig behave the same way.
	 */
	public static class SearchConfig {

		@SerializedName("isSupported")
		@Expose
		private Boolean isSupported;

		@SerializedName("searchBy")
		@Expose
		private List<String> searchBy;

		public Boolean getIsSupported() {
			return isSupported;
		}
	}

	public static class ContactsConfig {

		@SerializedName("displayValueForLocalISDCode")
		@Expose
		private String displayValueForLocalISDCode;

		@SerializedName("isEmailContactsAllowed")
		@Expose
		private Boolean isEmailContactsAllowed;

		@SerializedName("isSupported")
		@Expose
		private Boolean isSupported;

		@SerializedName("isforeignContactsAllowed")
		@Expose
		private Boolean isforeignContactsAllowed;

		@SerializedName("localContactISDCode")
		@Expose
		private String localContactISDCode;

		@SerializedName("prefixISDCodeInAPIRequest")
		@Expose
		private String prefixISDCodeInAPIRequest;

		public String getDisplayValueForLocalISDCode() {
			return displayValueForLocalISDCode;
		}

		public Boolean getIsEmailContactsAllowed() {
			return isEmailContactsAllowed;
		}

		public Boolean getIsSupported() {
			return isSupported;
		}

		public Boolean getIsforeignContactsAllowed() {
			return isforeignContactsAllowed;
		}

		public String getLocalContactISDCode() {
			return localContactISDCode;
		}

		public String getPrefixISDCodeInAPIRequest() {
			return prefixISDCodeInAPIRequest;
		}

		@SerializedName("primaryPrefix")
		@Expose
		private String primaryPrefix;

		public String getPrimaryPrefix() {
			return primaryPrefix;
		}

		@SerializedName("secondaryPrefix")
		@Expose
		private String secondaryPrefix;

		public String getSecondaryPrefix() {
			return secondaryPrefix;
		}

		@SerializedName("alternatePrefix")
		@Expose
		private String alternatePrefix;

		public String getAlternatePrefix() {
			return alternatePrefix;
		}

		@SerializedName("defaultPrefix")
		@Expose
		private String defaultPrefix;

		public String getDefaultPrefix() {
			return defaultPrefix;
		}

		@SerializedName("defaultValue")
		@Expose
		private String defaultValue;

		public String getDefaultValue() {
			return defaultValue;
		}

		@SerializedName("searchQuery")
		@Expose
		private String searchQuery;

		public String getSearchQuery() {
			return searchQuery;
		}

		@SerializedName("isContactsEnabled")
		@Expose
		private boolean isContactsEnabled;

		public boolean isContactsEnabled() {
			return isContactsEnabled;
		}

		@SerializedName("isRecentPayeesEnabled")
		@Expose
		private boolean isRecentPayeesEnabled;

		public boolean isRecentPayeesEnabled() {
			return isRecentPayeesEnabled;
		}
	}

	/**
	 * isDateEnabled and isDispayDateOnScreen return the same field, filled from the key
	 * "dispayDateOnScreen" spelled as it stands. The static accessors gate the outer future-date
	 * and recurring checks.
	 */
	public static class CurrencyCombination {
		@SerializedName("combinationType")
		@Expose
		private String combinationType;

		@SerializedName("currencySelection")
		@Expose
		private String currencySelection;

		@SerializedName("dispayDateOnScreen")
		@Expose
		private boolean dispayDateOnScreen;

		@SerializedName("fxRemittanceCode")
		@Expose
		private String fxRemittanceCode;

		@SerializedName("isFASTSupported")
		@Expose
		private boolean isFASTSupported;

		@SerializedName("isFutureDateSupported")
		@Expose
		private boolean isFutureDateSupported;

		@SerializedName("isGIROSupported")
		@Expose
		private boolean isGIROSupported;

		@SerializedName("isImmediateSupported")
		@Expose
		private boolean isImmediateSupported;

		@SerializedName("isRecurringSupported")
		@Expose
		private boolean isRecurringSupported;

		@SerializedName("limitExceedCheckConfig")
		@Expose
		private LimitExceedCheck limitExceedCheckConfig;

		@SerializedName("showFXRemittance")
		@Expose
		private boolean showFXRemittance;

		@SerializedName("transactionCurrency")
		@Expose
		private String transactionCurrency;

		static boolean isFutureDateSupportedOf(CurrencyCombination combination) {
			return combination.isFutureDateSupported;
		}

		static boolean isRecurringSupportedOf(CurrencyCombination combination) {
			return combination.isRecurringSupported;
		}

		public String getCombinationType() {
			return combinationType;
		}

		public boolean isDateEnabled() {
			return dispayDateOnScreen;
		}

		public boolean isDispayDateOnScreen() {
			return dispayDateOnScreen;
		}

		public String getFxRemittanceCode() {
			return fxRemittanceCode;
		}

		public LimitExceedCheck getLimitExceedCheckConfig() {
			return limitExceedCheckConfig;
		}

		public boolean isShowFXRemittance() {
			return showFXRemittance;
		}
	}

	public static class NotAllowedProducts {

		@SerializedName("destProductsExceptions")
		@Expose
		private List<String> destProductsExceptions;

		@SerializedName("sourceProductsExceptions")
		@Expose
		private List<String> sourceProductsExceptions;

		public List<String> getDestProductsExceptions() {
			return destProductsExceptions;
		}

		public List<String> getSourceProductsExceptions() {
			return sourceProductsExceptions;
		}
	}

	/**
	 * Same two lists as NotAllowedProducts under a separate type; the outer checks apply them only
	 * when isDrawee is true.
	 */
	public static class NotAllowedProductsForDrawee {

		@SerializedName("destProductsExceptions")
		@Expose
		private List<String> destProductsExceptions;

		@SerializedName("sourceProductsExceptions")
		@Expose
		private List<String> sourceProductsExceptions;

		public List<String> getDestProductsExceptions() {
			return destProductsExceptions;
		}

		public List<String> getSourceProductsExceptions() {
			return sourceProductsExceptions;
		}
	}

	/**
	 * A maximumAmount of 0, also its value when absent, means no upper cap in the outer checks,
	 * and a minimumAmount of 0 lets any non-negative amount through. OneTimeFutureLimit and
	 * RecurringLimit below have the same fields and rules.
	 */
	public static class ImmediateLimit {

		@SerializedName("currencyCode")
		@Expose
		private String currencyCode;

		@SerializedName("maximumAmount")
		@Expose
		private double maximumAmount;

		@SerializedName("minimumAmount")
		@Expose
		private double minimumAmount;

		public String getCurrencyCode() {
			return currencyCode;
		}

		public double getMaximumAmount() {
			return maximumAmount;
		}

		public double getMinimumAmount() {
			return minimumAmount;
		}
	}

	public static class OneTimeFutureLimit {

		@SerializedName("currencyCode")
		@Expose
		private String currencyCode;

		@SerializedName("maximumAmount")
		@Expose
		private double maximumAmount;

		@SerializedName("minimumAmount")
		@Expose
		private double minimumAmount;

		public String getCurrencyCode() {
			return currencyCode;
		}

		public double getMaximumAmount() {
			return maximumAmount;
		}

		public double getMinimumAmount() {
			return minimumAmount;
		}
	}

	public static class RecurringLimit {

		@SerializedName("currencyCode")
		@Expose
		private String currencyCode;

		@SerializedName("maximumAmount")
		@Expose
		private double maximumAmount;

		@SerializedName("minimumAmount")
		@Expose
		private double minimumAmount;

		public String getCurrencyCode() {
			return currencyCode;
		}

		public double getMaximumAmount() {
			return maximumAmount;
		}

		public double getMinimumAmount() {
			return minimumAmount;
		}
	}

	/** The fee option chosen on the review screen: its value, label and override key. */
	public static class FeeSelection {
		private String value;
		private String label;
		private String overrideKey;

		public void setValue(String value) {
			this.value = value;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public void setOverrideKey(String overrideKey) {
			this.overrideKey = overrideKey;
		}
	}

	/**
	 * Result of resolving the purpose-of-transfer configuration for a transfer.
	 */
	public class PotDisplayConfig {
		/**
		 * The lookup methods copy the flags from the POT entry's config; label, value and key come
		 * from the chosen display value, and displayValues is the entry's own list, not a copy.
		 */
		boolean displayOnScreen;
		String label;
		boolean isSupported;
		String key;
		String value;
		String description;
		String secondaryValue;
		String secondaryLabel;
		List<DisplayValues> displayValues;

		/**
		 * Package-private, so code outside this package gets instances only from the lookup
		 * methods.
		 */
		PotDisplayConfig() {
		}

		public List<DisplayValues> getDisplayValues() {
			return displayValues;
		}

		public String getKey() {
			return key;
		}

		public String getLabel() {
			return label;
		}

		public String getDescription() {
			return description;
		}

		public String getValue() {
			return value;
		}

		public boolean isDisplayOnScreen() {
			return displayOnScreen;
		}

		public boolean isSupported() {
			return isSupported;
		}

		void setDisplayOnScreen(boolean displayOnScreen) {
			this.displayOnScreen = displayOnScreen;
		}

		public void setDisplayValues(List<DisplayValues> displayValues) {
			this.displayValues = displayValues;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setSecondaryLabel(String secondaryLabel) {
			this.secondaryLabel = secondaryLabel;
		}

		public void setSecondaryValue(String secondaryValue) {
			this.secondaryValue = secondaryValue;
		}

		public void setSupported(boolean isSupported) {
			this.isSupported = isSupported;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	/**
	 * Pairs a POT rule name with its config; the lookup methods compare key with names from
	 * potConfig's key list. PaymentTypeValue extends it with a value.
	 */
	public static class PotEntry {
		@SerializedName("config")
		@Expose
		private PotFieldConfig config;

		@SerializedName("key")
		@Expose
		private String key;

		public PotFieldConfig getConfig() {
			return config;
		}

		public String getKey() {
			return key;
		}
	}

	/**
	 * isApplicable matters only for "AccountBased" entries with useApplicable true; defaultValue
	 * is matched against display value keys in buildPotDisplayConfig; talleVik holds the
	 * per-country rules a "CountryBased" entry needs.
	 */
	public class PotFieldConfig {

		@SerializedName("talleVik")
		@Expose
		private List<CountryRule> talleVik;

		@SerializedName("defaultValue")
		@Expose
		private String defaultValue;

		@SerializedName("defaultValueBasedOnResidencyCombination")
		@Expose
		private List<DefaultResidencyValue> defaultValueBasedOnResidencyCombination;

		@SerializedName("defaultValueFromPayeeDetails")
		@Expose
		private boolean defaultValueFromPayeeDetails;

		@SerializedName("displayOnScreen")
		@Expose
		private boolean displayOnScreen;

		@SerializedName("displayValues")
		@Expose
		private List<DisplayValues> displayValues;

		@SerializedName("isApplicable")
		@Expose
		private boolean isApplicable;

		@SerializedName("isMandatory")
		@Expose
		private boolean isMandatory;

		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;

		static String defaultValueOf(PotFieldConfig config) {
			return config.defaultValue;
		}

		static boolean displayOnScreenOf(PotFieldConfig config) {
			return config.displayOnScreen;
		}

		static boolean isApplicableOf(PotFieldConfig config) {
			return config.isApplicable;
		}

		static boolean isSupportedOf(PotFieldConfig config) {
			return config.isSupported;
		}

		public List<CountryRule> getTalleVik() {
			return talleVik;
		}

		public List<DefaultResidencyValue> getDefaultValueBasedOnResidencyCombination() {
			return defaultValueBasedOnResidencyCombination;
		}

		public List<DisplayValues> getDisplayValues() {
			return displayValues;
		}

		public boolean isSupported() {
			return isSupported;
		}

		public boolean isDefaultValueFromPayeeDetails() {
			return defaultValueFromPayeeDetails;
		}
	}

	public class CountryRule {

		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;

		@SerializedName("key")
		@Expose
		private String key;

		static boolean isSupportedOf(CountryRule rule) {
			return rule.isSupported;
		}

		public String getKey() {
			return key;
		}
	}

	/**
	 * Same shape as SelectableConfig, a default value, a support flag and an option list, under
	 * its own keys.
	 */
	public class RemarksDropDownConfig {

		@SerializedName("defaultValue")
		@Expose
		String defaultValue;

		@SerializedName("isSupported")
		@Expose
		boolean isSupported;

		@SerializedName("displayValues")
		@Expose
		List<DisplayValues> mDisplayValues;

		public String getDefaultValue() {
			return defaultValue;
		}

		public List<DisplayValues> getDisplayValues() {
			return mDisplayValues;
		}

		public boolean isSupported() {
			return isSupported;
		}
	}

	/**
	 * One selectable option, filled from JSON and carried between screens in a Parcel. Many
	 * getters and setters are second names for a few fields, so mixing them reads or overwrites
	 * the same value.
	 */
	public static class DisplayValues implements Parcelable {

		/**
		 * The factory the Parcelable contract requires; it rebuilds each item through the
		 * protected Parcel constructor.
		 */
		public static final Creator<DisplayValues> CREATOR = new Creator<DisplayValues>() {
			@Override
			public DisplayValues createFromParcel(Parcel in) {
				return new DisplayValues(in);
			}

			@Override
			public DisplayValues[] newArray(int size) {
				return new DisplayValues[size];
			}
		};

		@SerializedName("additionalFields")
		@Expose
		private AdditionalFieldList additionalFields;

		@SerializedName("label")
		@Expose
		private String label;

		@SerializedName("value")
		@Expose
		private String value;

		@SerializedName("key")
		@Expose
		private String key;

		@SerializedName("descriptionLabel")
		@Expose
		private String descriptionLabel;

		@SerializedName("isImmediateSupported")
		@Expose
		private boolean isImmediateSupported;

		@SerializedName("isFutureDateSupported")
		@Expose
		private boolean isFutureDateSupported;

		@SerializedName("isRecurringSupported")
		@Expose
		private boolean isRecurringSupported;

		@SerializedName("id")
		@Expose
		private String id;

		private String extraLabel;

		private String extraValue;

		/** The content text for this value (the review screens fill it from the label key). */
		private String localizedValue;

		public void setLocalizedValue(String localizedValue) {
			this.localizedValue = localizedValue;
		}

		@SerializedName("displayOrder")
		@Expose
		private Integer displayOrder;

		@SerializedName("subcategory")
		@Expose
		private String subcategory;

		public Integer getDisplayOrder() {
			return displayOrder;
		}

		public String getSubcategory() {
			return subcategory;
		}

		public DisplayValues() {
		}

		/**
		 * Static accessors that selectDisplayValue uses to read key, label and value.
		 */
		static String keyOf(DisplayValues values) {
			return values.key;
		}

		static String labelOf(DisplayValues values) {
			return values.label;
		}

		static String valueOf(DisplayValues values) {
			return values.value;
		}

		public AdditionalFieldList getAdditionalFields() {
			return additionalFields;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public String getDescriptionLabel() {
			return descriptionLabel;
		}

		public String getId() {
			return id;
		}

		public String getKey() {
			return key;
		}

		public String getLabel() {
			return label;
		}

		public String getExtraLabel() {
			return extraLabel;
		}

		public String getExtraValue() {
			return extraValue;
		}

		public String getValue() {
			return value;
		}

		public boolean isFutureDateSupported() {
			return isFutureDateSupported;
		}

		public boolean isRecurringSupported() {
			return isRecurringSupported;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public void setDescription(String description) {
			this.descriptionLabel = description;
		}

		public void setExtraLabel(String extraLabel) {
			this.extraLabel = extraLabel;
		}

		public void setExtraValue(String extraValue) {
			this.extraValue = extraValue;
		}

		// The names the review and confirm screens use for these fields.
		public String getText() {
			return label;
		}

		public String getDisplayName() {
			return label;
		}

		public String getCode() {
			return key;
		}

		public String getOverrideKey() {
			return id;
		}

		public String getLabelKey() {
			return descriptionLabel;
		}

		public String getMessage() {
			return extraLabel;
		}

		public String getDetail() {
			return extraValue;
		}

		/**
		 * getDefaultValue and getType both return value, the same field as getValue.
		 */
		public String getDefaultValue() {
			return value;
		}
		public String getDescription() {
			return descriptionLabel;
		}
		public String getType() {
			return value;
		}

		/**
		 * setDisplayLabel and setTransferPurposeDescription both write label; setTooltip,
		 * setSubPurposeDescription and setDescription all write descriptionLabel, so the last call
		 * wins: setTooltip("t") then setSubPurposeDescription("s") leaves getDescription()
		 * returning "s".
		 */
		public void setDisplayLabel(String label) {
			this.label = label;
		}

		public void setDisplayValue(String value) {
			this.value = value;
		}

		public void setSecondaryLabel(String label) {
			this.extraLabel = label;
		}

		public void setSecondaryValue(String value) {
			this.extraValue = value;
		}

		public void setTooltip(String tooltip) {
			this.descriptionLabel = tooltip;
		}

		/**
		 * setTransferPurposeCode writes key and setDisplayPurposeCode writes value, the fields
		 * keyOf and valueOf report when selectDisplayValue matches an option.
		 */
		public void setTransferPurposeCode(String code) {
			this.key = code;
		}

		public void setDisplayPurposeCode(String code) {
			this.value = code;
		}

		public void setTransferPurposeDescription(String description) {
			this.label = description;
		}

		public void setSubPurposeCode(String code) {
			this.subcategory = code;
		}

		public void setSubPurposeDescription(String description) {
			this.descriptionLabel = description;
		}

		public void setValue(String value) {
			this.value = value;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(label);
			dest.writeString(value);
			dest.writeString(key);
			dest.writeString(descriptionLabel);
			dest.writeByte((byte) (isImmediateSupported ? 1 : 0));
			dest.writeByte((byte) (isFutureDateSupported ? 1 : 0));
			dest.writeByte((byte) (isRecurringSupported ? 1 : 0));
			dest.writeString(id);
			dest.writeString(extraLabel);
			dest.writeString(extraValue);
			dest.writeValue(displayOrder);
			dest.writeString(subcategory);
		}

		/**
		 * Reads in exactly the order writeToParcel writes; a new field must go at the same
		 * position in both methods or every later value is misread.
		 */
		protected DisplayValues(Parcel in) {
			label = in.readString();
			value = in.readString();
			key = in.readString();
			descriptionLabel = in.readString();
			isImmediateSupported = in.readByte() != 0;
			isFutureDateSupported = in.readByte() != 0;
			isRecurringSupported = in.readByte() != 0;
			id = in.readString();
			extraLabel = in.readString();
			extraValue = in.readString();
			// readValue with Integer's class loader restores either null or the Integer written by
			// writeValue.
			displayOrder = (Integer) in.readValue(Integer.class.getClassLoader());
			subcategory = in.readString();
		}
	}

	public static class FieldDisplayConfig {
		@SerializedName("adhocInputScreenFieldConfig")
		@Expose
		private List<AdhocInputFieldConfig> adhocInputScreenFieldConfig;

		@SerializedName("displayOnScreen")
		@Expose
		private boolean displayOnScreen;

		@SerializedName("isMandatory")
		@Expose
		private boolean isMandatory;

		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;

		@SerializedName("reviewAdditionalFieldConfig")
		@Expose
		private List<Object> reviewAdditionalFieldConfig;

		@SerializedName("reviewDestFieldConfig")
		@Expose
		private List<Object> reviewDestFieldConfig;

		public List<AdhocInputFieldConfig> getAdhocInputScreenFieldConfig() {
			return adhocInputScreenFieldConfig;
		}

		public boolean isDisplayOnScreen() {
			return displayOnScreen;
		}

		public boolean isSupported() {
			return isSupported;
		}
	}

	public static class CountryCurrencyMap {
		@SerializedName("countryCode")
		@Expose
		String countryCode;

		@SerializedName("currencyCode")
		@Expose
		String currencyCode;

		@SerializedName("fields")
		@Expose
		List<String> fields;

		@SerializedName("isMandatory")
		boolean isMandatory;

		@SerializedName("currencies")
		List<String> currencies;

		public List<String> getCurrencies() {
			return currencies;
		}

		public String getCountryCode() {
			return countryCode;
		}

		public String getCurrencyCode() {
			return currencyCode;
		}

		public List<String> getFields() {
			return fields;
		}

		public boolean isMandatory() {
			return isMandatory;
		}
	}

	/**
	 * Used by both reviewConfirmConfig and taldaVanConfig; every flag reads false when absent.
	 */
	public static class ReviewConfirmConfig {
		@SerializedName("displayFieldOrder")
		@Expose
		private List<DisplayFieldId> displayFieldOrder;

		@SerializedName("displayMaskedPayeeName")
		@Expose
		private boolean displayMaskedPayeeName;

		@SerializedName("isDisplayBottomDisclaimer")
		@Expose
		private boolean isDisplayBottomDisclaimer;

		@SerializedName("isDisplayTNC")
		@Expose
		private boolean isDisplayTNC;

		@SerializedName("isShowExchangeRateReviewConfirmationAlert")
		@Expose
		private boolean isShowExchangeRateReviewConfirmationAlert;

		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;

		public List<DisplayFieldId> getDisplayFieldOrder() {
			return displayFieldOrder;
		}

		public boolean isDisplayBottomDisclaimer() {
			return isDisplayBottomDisclaimer;
		}

		public boolean isDisplayMaskedPayeeName() {
			return displayMaskedPayeeName;
		}

		public boolean isDisplayTNC() {
			return isDisplayTNC;
		}

		public boolean isShowExchangeRateReviewConfirmationAlert() {
			return isShowExchangeRateReviewConfirmationAlert;
		}

		public boolean isSupported() {
			return isSupported;
		}
	}

	/**
	 * getTransferTypeFieldList compares key with the requested key and takes
	 * additionalFields.fieldList from the matching values.
	 */
	public static class ConfigValue {

		@SerializedName("additionalFields")
		private AdditionalFieldsWrapper mAdditionalFields;
		@SerializedName("key")
		private String mKey;

		public AdditionalFieldsWrapper getAdditionalFields() {
			return mAdditionalFields;
		}

		public String getKey() {
			return mKey;
		}
	}

	public static class AdditionalFieldsWrapper {
		@SerializedName("fieldList")
		private List<FieldConfigEntry> mFieldList;

		public List<FieldConfigEntry> getFieldList() {
			return mFieldList;
		}
	}

	public static class ReasonOfPaymentConfig {

		@SerializedName("displayValues")
		private List<DisplayValues> displayValues;

		@SerializedName("isSupported")
		private boolean isSupported;

		public List<DisplayValues> getDisplayValues() {
			return displayValues;
		}

		public boolean isSupported() {
			return isSupported;
		}
	}

	/**
	 * Inherits every BillRefNumberConfig field and its static accessors, adding only inputType.
	 */
	public static class PinNumberConfig extends BillRefNumberConfig {

		@SerializedName("inputType")
		@Expose
		private String inputType;

		public String getInputType() {
			return inputType;
		}
	}

	/**
	 * Its paymentType entries are PaymentTypeValue, so each carries a POT-style key and config as
	 * well as a value.
	 */
	public static class PaymentTypeConfig {

		@SerializedName("displayOnScreen")
		@Expose
		private boolean displayOnScreen;
		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;
		@SerializedName("key")
		@Expose
		private List<String> key;
		@SerializedName("paymentType")
		@Expose
		private List<PaymentTypeValue> paymentType;

		public List<PaymentTypeValue> getPaymentType() {
			return paymentType;
		}

		public boolean isSupported() {
			return isSupported;
		}
	}

	public static class BillTypeConfig {

		@SerializedName("isShowDisclaimer")
		@Expose
		private boolean isShowDisclaimer;

		public boolean isShowDisclaimer() {
			return isShowDisclaimer;
		}
	}

	/**
	 * removeCountriesForCurrencies is a list of the kind findCountryRemoval searches by key.
	 */
	public static class CountryListConfig {
		@SerializedName("removeCountriesForCurrencies")
		@Expose
		private List<CountryRemoval> removeCountriesForCurrencies;

		public List<CountryRemoval> getRemoveCountriesForCurrencies() {
			return removeCountriesForCurrencies;
		}
	}

	public static class CountryRemoval {

		@SerializedName("countryCode")
		@Expose
		private List<String> countryCode;

		@SerializedName("key")
		@Expose
		private String key;

		public List<String> getCountryCode() {
			return countryCode;
		}

		public String getKey() {
			return key;
		}
	}

	public class AlternateCurrency {
		@SerializedName("alternateCurrencyCode")
		@Expose
		private String alternateCurrencyCode;

		@SerializedName("currencyCode")
		@Expose
		private String currencyCode;

		public String getAlternateCurrencyCode() {
			return alternateCurrencyCode;
		}

		public String getCurrencyCode() {
			return currencyCode;
		}
	}

	public class CurrencyMaxLength {
		@SerializedName("currencyCode")
		@Expose
		private String currencyCode;
		@SerializedName("maxLength")
		@Expose
		private int maxLength;

		public String getCurrencyCode() {
			return currencyCode;
		}

		public int getMaxLength() {
			return maxLength;
		}
	}

	public class CountrySpecificConfig {
		@SerializedName("currency")
		private String currency;

		@SerializedName("purposeLimit")
		private PurposeLimit purposeLimit;

		public String getCurrency() {
			return currency;
		}

		public PurposeLimit getPurposeLimit() {
			return purposeLimit;
		}

		@SerializedName("config")
		@Expose
		private CurrencyMaxLength config;

		@SerializedName("countryCode")
		@Expose
		private String countryCode;

		public CurrencyMaxLength getConfig() {
			return config;
		}

		public String getCountryCode() {
			return countryCode;
		}
	}

	public class CurrencyDetail {
		private String detailValue;

		@SerializedName("currencyCode")
		private String currencyCode;

		public String getCurrencyCode() {
			return currencyCode;
		}

		/** Empties the entry's disclaimer value. */
		public void clear() {
			detailValue = null;
		}

		public DetailInfo getDetailInfo() {
			return null;
		}

		public String getDetailValue() {
			return detailValue;
		}
	}

	public class DetailInfo {
	}

	public static class InstantCurrencyClearing {
		@SerializedName("clearingCode")
		@Expose
		private String clearingCode;

		@SerializedName("currencyCode")
		@Expose
		private String currencyCode;

		public String getCurrencyCode() {
			return currencyCode;
		}
	}

	/**
	 * Adds a value to PotEntry's key and config.
	 */
	public static class PaymentTypeValue extends PotEntry {

		@SerializedName("value")
		@Expose
		private String value;

		public String getValue() {
			return value;
		}
	}

	/**
	 * Elements of the list getTransferTypeFieldList returns; each may carry a selectable section
	 * and an options section.
	 */
	public static class FieldConfigEntry {
		@SerializedName("fieldConfig")
		private SelectableConfig mFieldConfig;
		@SerializedName("fieldName")
		private String mFieldName;
		@SerializedName("key")
		private String mKey;
		@SerializedName("label")
		private String mLabel;
		@SerializedName("value")
		private String mValue;

		public SelectableConfig getFieldConfig() {
			return mFieldConfig;
		}

		@SerializedName("options")
		private DisplayOptionsConfig mOptions;

		public DisplayOptionsConfig getOptions() {
			return mOptions;
		}

		public String getLabel() {
			return mLabel;
		}

		public String getValue() {
			return mValue;
		}
	}

	/** The payee-name switch plus the name fields shown on the add-payee confirmation. */
	public static class PayeeNameSettings extends SwitchConfig {
		@SerializedName("displayFields")
		@Expose
		private List<DisplayFieldId> displayFields;

		public List<DisplayFieldId> getDisplayFields() {
			return displayFields;
		}
	}

	public static class DisplayFieldId {
		@SerializedName("id")
		@Expose
		private String id;

		public String getId() {
			return id;
		}
	}

	/**
	 * limitValue is kept as a string while defaultLimitValue is a double that reads 0.0 when
	 * absent.
	 */
	public static class AmountLimitCheck {

		@SerializedName("defaultLimitValue")
		@Expose
		private double defaultLimitValue;

		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;

		@SerializedName("limitValue")
		@Expose
		private String limitValue;

		public double getDefaultLimitValue() {
			return defaultLimitValue;
		}

		@SerializedName("messageKey")
		@Expose
		private String messageKey;

		public String getMessageKey() {
			return messageKey;
		}

		public String getLimitValue() {
			return limitValue;
		}

		public boolean isSupported() {
			return isSupported;
		}
	}

	public static class FieldValidationConfig {

		@SerializedName("errorLabel")
		@Expose
		private String errorLabel;

		@SerializedName("errorValue")
		@Expose
		private String errorValue;

		@SerializedName("hintLabel")
		@Expose
		private String hintLabel;

		@SerializedName("hintValue")
		@Expose
		private String hintValue;

		@SerializedName("inputType")
		@Expose
		private String inputType;

		@SerializedName("isRequired")
		@Expose
		private boolean isRequired;

		@SerializedName("key")
		@Expose
		private String key;

		@SerializedName("label")
		@Expose
		private String label;

		@SerializedName("maxLength")
		@Expose
		private int maxLength;

		@SerializedName("minLength")
		@Expose
		private int minLength;

		@SerializedName("validCharSet")
		@Expose
		private String validCharSet;

		@SerializedName("value")
		@Expose
		private String value;

		public String getErrorLabel() {
			return errorLabel;
		}

		public String getErrorValue() {
			return errorValue;
		}

		public String getInputType() {
			return inputType;
		}

		public String getLabel() {
			return label;
		}

		public int getMaxLength() {
			return maxLength;
		}

		public int getMinLength() {
			return minLength;
		}

		public String getValidCharSet() {
			return validCharSet;
		}

		public String getValue() {
			return value;
		}

		public boolean isRequired() {
			return isRequired;
		}
	}

	public class FieldEntry {

		@SerializedName("fieldConfig")
		@Expose
		private FieldValidationConfig fieldConfig;

		@SerializedName("fieldName")
		@Expose
		private String fieldName;

		public FieldValidationConfig getFieldConfig() {
			return fieldConfig;
		}

		public String getFieldName() {
			return fieldName;
		}
	}

	public class DisplayValuesConfig {

		@SerializedName("amountLimitCheck")
		@Expose
		private AmountLimitCheck amountLimitCheck;

		@SerializedName("fieldList")
		@Expose
		private List<FieldEntry> fieldList;

		@SerializedName("key")
		@Expose
		private String key;

		@SerializedName("label")
		@Expose
		private String label;

		@SerializedName("savePayeeSupported")
		@Expose
		private boolean savePayeeSupported;

		@SerializedName("value")
		@Expose
		private String value;

		public AmountLimitCheck getAmountLimitCheck() {
			return amountLimitCheck;
		}

		public List<FieldEntry> getFieldList() {
			return fieldList;
		}

		public String getKey() {
			return key;
		}

		public String getLabel() {
			return label;
		}

		public String getValue() {
			return value;
		}

		public boolean isSavePayeeSupported() {
			return savePayeeSupported;
		}
	}

	/**
	 * Reached through NewPayeeConfig; its displayValues are DisplayValuesConfig items, each with
	 * its own field list and amount check.
	 */
	public static class TransferTypeConfig {
		@SerializedName("defaultValue")
		@Expose
		private String defaultValue;

		@SerializedName("displayValues")
		@Expose
		private List<DisplayValuesConfig> displayValues;

		@SerializedName("isMandatory")
		@Expose
		private boolean isMandatory;

		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;

		@SerializedName("label")
		@Expose
		private String label;

		@SerializedName("selectionHeaderLabel")
		@Expose
		private String selectionHeaderLabel;

		@SerializedName("selectionHeaderValue")
		@Expose
		private String selectionHeaderValue;

		@SerializedName("value")
		@Expose
		private String value;

		public String getDefaultValue() {
			return defaultValue;
		}

		public List<DisplayValuesConfig> getDisplayValues() {
			return displayValues;
		}

		public String getLabel() {
			return label;
		}

		public String getValue() {
			return value;
		}

		public String getSelectionHeaderLabel() {
			return selectionHeaderLabel;
		}

		@SerializedName("hintText")
		@Expose
		private String hintText;

		public String getHintText() {
			return hintText;
		}

		@SerializedName("countryLabel")
		@Expose
		private String countryLabel;

		public String getCountryLabel() {
			return countryLabel;
		}

		@SerializedName("countryLabelKey")
		@Expose
		private String countryLabelKey;

		public String getCountryLabelKey() {
			return countryLabelKey;
		}
	}

	/**
	 * The capitalised JSON keys "Maxlength" and "Type" map to fields of the same spelling; getType
	 * returns Type.
	 */
	public static class AdhocInputFieldConfig {
		@SerializedName("Maxlength")
		@Expose
		private String Maxlength;

		@SerializedName("Type")
		@Expose
		private String Type;

		@SerializedName("apiFieldKey")
		@Expose
		private String apiFieldKey;

		@SerializedName("charSetType")
		@Expose
		private String charSetType;

		@SerializedName("merchantID")
		@Expose
		private String merchantID;

		@SerializedName("validCharSet")
		@Expose
		private String validCharSet;

		public String getApiFieldKey() {
			return apiFieldKey;
		}

		public String getMerchantID() {
			return merchantID;
		}

		public String getType() {
			return Type;
		}

		public String getValidCharSet() {
			return validCharSet;
		}
	}

	public static class SearchKey {

		@SerializedName("key")
		@Expose
		private String key;

		@SerializedName("label")
		@Expose
		private String label;

		@SerializedName("supportedTypes")
		@Expose
		private List<String> supportedTypes;

		@SerializedName("value")
		@Expose
		private String value;

		public String getKey() {
			return key;
		}

		public String getLabel() {
			return label;
		}

		public List<String> getSupportedTypes() {
			return supportedTypes;
		}

		public String getValue() {
			return value;
		}
	}

	public class CountryFieldName {

		@SerializedName("countryCode")
		@Expose
		private String countryCode;

		@SerializedName("fieldName")
		@Expose
		private String fieldName;

		public String getCountryCode() {
			return countryCode;
		}

		public String getFieldName() {
			return fieldName;
		}
	}

	public class Values implements Parcelable {
		@SerializedName("code")
		@Expose
		String code;
		@SerializedName("value")
		@Expose
		String value;

		public String getCode() {
			return code;
		}

		public String getValue() {
			return value;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(code);
			dest.writeString(value);
		}
	}

	/**
	 * The Parcel constructor reads label, value and key in the order writeToParcel writes them;
	 * defaultText and criteria are not written, so they come back null.
	 */
	public static class FieldConfig implements Parcelable {

		@SerializedName("defaultText")
		@Expose
		private String defaultText;

		public String getDefaultText() {
			return defaultText;
		}


		public static final Creator<FieldConfig> CREATOR = new Creator<FieldConfig>() {
			@Override
			public FieldConfig createFromParcel(Parcel in) {
				return new FieldConfig(in);
			}

			@Override
			public FieldConfig[] newArray(int size) {
				return new FieldConfig[size];
			}
		};

		@SerializedName("criteria")
		@Expose
		ArrayList<CriteriaConfig> criteria;

		@SerializedName("values")
		@Expose
		List<Values> values;

		@SerializedName("label")
		@Expose
		private String label;

		@SerializedName("value")
		@Expose
		private String value;

		@SerializedName("key")
		@Expose
		private String key;

		protected FieldConfig(Parcel in) {
			label = in.readString();
			value = in.readString();
			key = in.readString();
		}

		public ArrayList<CriteriaConfig> getCriteria() {
			return criteria;
		}

		public String getKey() {
			return key;
		}

		public String getLabel() {
			return label;
		}

		public String getValue() {
			return value;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public List<Values> getValues() {
			return values;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(label);
			dest.writeString(value);
			dest.writeString(key);
			dest.writeTypedList(values);
		}
	}

	public class CriteriaConfig {
		@SerializedName("key")
		@Expose
		String key;

		@SerializedName("values")
		@Expose
		ArrayList<String> values;

		public String getKey() {
			return key;
		}

		public ArrayList<String> getValues() {
			return values;
		}
	}

	public class FieldListConfig {

		@SerializedName("fieldConfig")
		@Expose
		private List<FieldConfig> fieldConfig;

		@SerializedName("fieldName")
		@Expose
		private String fieldName;

		public List<FieldConfig> getFieldConfig() {
			return fieldConfig;
		}

		public String getFieldName() {
			return fieldName;
		}

		@SerializedName("status")
		@Expose
		private String status;

		public String getStatus() {
			return status;
		}
	}

	public static class FieldDefinition {

		@SerializedName("defaultValue")
		@Expose
		private String defaultValue;

		@SerializedName("displayOnScreen")
		@Expose
		private boolean displayOnScreen;

		@SerializedName("displayValues")
		@Expose
		private List<DisplayValues> displayValues;

		@SerializedName("errorLabel")
		@Expose
		private String errorLabel;

		@SerializedName("errorValue")
		@Expose
		private String errorValue;

		@SerializedName("fieldList")
		@Expose
		private List<FieldWrapper> fieldList;

		@SerializedName("hintLabel")
		@Expose
		private String hintLabel;

		@SerializedName("hintValue")
		@Expose
		private String hintValue;

		@SerializedName("isRequired")
		@Expose
		private boolean isRequired;

		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;

		@SerializedName("key")
		@Expose
		private String key;

		@SerializedName("label")
		@Expose
		private String label;

		@SerializedName("maxLength")
		@Expose
		private int maxLength;

		@SerializedName("minLength")
		@Expose
		private int minLength;

		@SerializedName("validCharSet")
		@Expose
		private String validCharSet;

		@SerializedName("value")
		@Expose
		private String value;

		public String getDefaultValue() {
			return defaultValue;
		}

		public List<DisplayValues> getDisplayValues() {
			return displayValues;
		}

		public String getErrorLabel() {
			return errorLabel;
		}

		public String getErrorValue() {
			return errorValue;
		}

		public List<FieldWrapper> getFieldList() {
			return fieldList;
		}

		public String getHintLabel() {
			return hintLabel;
		}

		public String getHintValue() {
			return hintValue;
		}

		public boolean isSupported() {
			return isSupported;
		}

		public String getLabel() {
			return label;
		}

		public int getMaxLength() {
			return maxLength;
		}

		public int getMinLength() {
			return minLength;
		}

		public String getValidCharSet() {
			return validCharSet;
		}

		public String getValue() {
			return value;
		}

		public boolean isRequired() {
			return isRequired;
		}
	}

	public class FieldWrapper {

		@SerializedName("fieldConfig")
		@Expose
		private FieldDefinition fieldConfig;

		@SerializedName("fieldName")
		@Expose
		private String fieldName;

		public FieldDefinition getFieldConfig() {
			return fieldConfig;
		}

		public String getFieldName() {
			return fieldName;
		}
	}

	public class AdditionalFieldList {
		@SerializedName("fieldList")
		@Expose
		private List<FieldWrapper> fieldList;

		public List<FieldWrapper> getFieldList() {
			return fieldList;
		}
	}

	public class DefaultResidencyValue {

		@SerializedName("key")
		@Expose
		private String key;

		@SerializedName("value")
		@Expose
		private String value;

		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}
	}

	public class FilterMerchantNumberConfig {

		@SerializedName("cardsTypeFilter")
		@Expose
		private List<String> cardsTypeFilter;

		@SerializedName("checkCard")
		@Expose
		private boolean checkCard;

		@SerializedName("merchantNumber")
		@Expose
		private String merchantNumber;

		public List<String> getCardsTypeFilter() {
			return cardsTypeFilter;
		}

		public String getMerchantNumber() {
			return merchantNumber;
		}

		public boolean isCheckCard() {
			return checkCard;
		}
	}

	public class ChargeBearerType {
		@SerializedName("isSharedFeeAllowed")
		@Expose
		boolean isSharedFeeAllowed;

		public boolean isSharedFeeAllowed() {
			return isSharedFeeAllowed;
		}

		@SerializedName("displayCorrespondentFee")
		@Expose
		boolean displayCorrespondentFee;

		@SerializedName("displayTotalCreditAmount")
		@Expose
		boolean displayTotalCreditAmount;

		@SerializedName("displayTotalDebitAmount")
		@Expose
		boolean displayTotalDebitAmount;

		@SerializedName("key")
		@Expose
		String key;

		@SerializedName("label")
		@Expose
		String label;

		@SerializedName("value")
		@Expose
		String value;

		public String getKey() {
			return key;
		}

		public String getLabel() {
			return label;
		}

		public String getValue() {
			return value;
		}

		public boolean isDisplayCorrespondentFee() {
			return displayCorrespondentFee;
		}

		public boolean isDisplayTotalCreditAmount() {
			return displayTotalCreditAmount;
		}

		public boolean isDisplayTotalDebitAmount() {
			return displayTotalDebitAmount;
		}

		public void setLabel(String label) {
			this.label = label;
		}
	}

	/**
	 * writeToParcel and the Parcel constructor handle fields in the same order; isSwiftOnly,
	 * isMultiCountry and selected are left out and read false after a round trip. getCurrencyCode,
	 * getNameKey and getDefaultName are second names for key, value and label.
	 */
	public static class CurrencyList implements Parcelable {

		public static final Creator<CurrencyList> CREATOR = new Creator<CurrencyList>() {
			@Override
			public CurrencyList createFromParcel(Parcel in) {
				return new CurrencyList(in);
			}

			@Override
			public CurrencyList[] newArray(int size) {
				return new CurrencyList[size];
			}
		};

		@SerializedName("key")
		@Expose
		String key;

		@SerializedName("value")
		@Expose
		String value;

		@SerializedName("label")
		@Expose
		String label;

		@SerializedName("isExotic")
		@Expose
		boolean isExotic;

		@SerializedName("isNonRestrictedExotic")
		boolean isNonRestrictedExotic;

		@SerializedName("hidePOT")
		@Expose
		boolean isHidePOT;

		@SerializedName("isPopular")
		@Expose
		boolean isPopular;

		@SerializedName("countryCode")
		@Expose
		private List<String> countryCode;

		/** The currency codes this entry covers, with its own and its payee switch. */
		@SerializedName("currencies")
		private List<String> currencies;

		@SerializedName("isEnabled")
		private boolean isEnabled;

		@SerializedName("isPayeeEnabled")
		private boolean isPayeeEnabled;
		@SerializedName("isSwiftOnly")
		private boolean isSwiftOnly;
		@SerializedName("isMultiCountry")
		private boolean isMultiCountry;
		public boolean isMultiCountry() {
			return isMultiCountry;
		}
		/** Whether a transfer in this currency is quoted in the source account's currency. */
		@SerializedName("useSourceCurrency")
		private boolean useSourceCurrency;
		public boolean isUseSourceCurrency() {
			return useSourceCurrency;
		}

		public boolean isSwiftOnly() {
			return isSwiftOnly;
		}

		public List<String> getCurrencies() {
			return currencies;
		}

		public boolean isEnabled() {
			return isEnabled;
		}

		public boolean isPayeeEnabled() {
			return isPayeeEnabled;
		}

		public CurrencyList() {
		}

		public List<String> getCountryCode() {
			return countryCode;
		}

		public String getKey() {
			return key;
		}

		public String getLabel() {
			return label;
		}

		public String getValue() {
			return value;
		}

		public String getCurrencyCode() {
			return key;
		}

		public String getNameKey() {
			return value;
		}

		public String getDefaultName() {
			return label;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public boolean isExotic() {
			return isExotic;
		}

		public boolean isHidePOT() {
			return isHidePOT;
		}

		public boolean isNonRestrictedExotic() {
			return isNonRestrictedExotic;
		}

		public boolean isPopular() {
			return isPopular;
		}

		public void setExotic(boolean isExotic) {
			this.isExotic = isExotic;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public void setValue(String value) {
			this.value = value;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(key);
			dest.writeString(value);
			dest.writeString(label);
			dest.writeByte((byte) (isExotic ? 1 : 0));
			dest.writeByte((byte) (isNonRestrictedExotic ? 1 : 0));
			dest.writeByte((byte) (isHidePOT ? 1 : 0));
			dest.writeByte((byte) (isPopular ? 1 : 0));
			// writeStringList pairs with createStringArrayList, which restores a null list as null
			// and a list as an ArrayList.
			dest.writeStringList(countryCode);
			dest.writeStringList(currencies);
			dest.writeByte((byte) (isEnabled ? 1 : 0));
			dest.writeByte((byte) (isPayeeEnabled ? 1 : 0));
			dest.writeByte((byte) (useSourceCurrency ? 1 : 0));
		}

		protected CurrencyList(Parcel in) {
			key = in.readString();
			value = in.readString();
			label = in.readString();
			isExotic = in.readByte() != 0;
			isNonRestrictedExotic = in.readByte() != 0;
			isHidePOT = in.readByte() != 0;
			isPopular = in.readByte() != 0;
			countryCode = in.createStringArrayList();
			currencies = in.createStringArrayList();
			isEnabled = in.readByte() != 0;
			isPayeeEnabled = in.readByte() != 0;
			useSourceCurrency = in.readByte() != 0;
		}
	

        /**
         * Selection state set by code through setSelected; Gson's default naming would also fill
         * it from a JSON key "selected".
         */
        private boolean selected;

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }
    }

	/**
	 * Held by a CurrencyCombination; defaultCheckValue and the message keys are strings, and
	 * isSupported reads false when absent.
	 */
	public static class LimitExceedCheck {
		@SerializedName("amtValuecheckKey")
		@Expose
		private String amtValuecheckKey;

		@SerializedName("defaultCheckValue")
		@Expose
		private String defaultCheckValue;

		@SerializedName("isSupported")
		@Expose
		private boolean isSupported;

		@SerializedName("maxLimitExceedErrKey")
		@Expose
		private String maxLimitExceedErrKey;

		public String getAmtValuecheckKey() {
			return amtValuecheckKey;
		}

		public String getDefaultCheckValue() {
			return defaultCheckValue;
		}

		public String getMaxLimitExceedErrKey() {
			return maxLimitExceedErrKey;
		}

		public boolean isSupported() {
			return isSupported;
		}
	}

	public static class FieldKeyLabel {
		@SerializedName("fieldKey")
		@Expose
		private String fieldKey;

		@SerializedName("fieldLabel")
		@Expose
		private String fieldLabel;

		public String getFieldKey() {
			return fieldKey;
		}
	}

	public static class FrequencyEntry {
		@SerializedName("key")
		@Expose
		private String key;

		@SerializedName("value")
		@Expose
		private String value;

		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * getDisableSrcAmountEntryField boxes a primitive, so it never returns null;
	 * maximumInputAmount is a string while minimumInputAmount is a double that reads 0.0 when
	 * absent.
	 */
	public static class CurrencyConfig2 {
		@SerializedName("currencyCode")
		@Expose
		private String currencyCode;

		@SerializedName("disableSrcAmountEntryField")
		private boolean disableSrcAmountEntryField;

		@SerializedName("displayDecimalCount")
		@Expose
		private String displayDecimalCount;

		@SerializedName("externalTransferAmount")
		private double externalTransferAmount;

		@SerializedName("maximumInputAmount")
		@Expose
		private String maximumInputAmount;

		@SerializedName("minimumInputAmount")
		@Expose
		private double minimumInputAmount;

		public String getCurrencyCode() {
			return currencyCode;
		}

		public Boolean getDisableSrcAmountEntryField() {
			return disableSrcAmountEntryField;
		}

		public String getDisplayDecimalCount() {
			return displayDecimalCount;
		}

		public double getExternalTransferAmount() {
			return externalTransferAmount;
		}

		public String getMaximumInputAmount() {
			return maximumInputAmount;
		}

		public double getMinimumInputAmount() {
			return minimumInputAmount;
		}

		@SerializedName("priority")
		private String priority;

		public String getPriority() {
			return priority;
		}
	}

	public static class InstantTransferInfo {
		@SerializedName("currencyCode")
		private String currencyCode;
		@SerializedName("IBANPattern")
		private String ibanPattern;
		@SerializedName("remarksInstantMaxCount")
		private int remarksInstantMaxCount;
		@SerializedName("isShowAccountNumberDescription")
		private boolean showAccountNumberDescription;
		@SerializedName("isShowExtractedIBAN")
		private boolean showExtractedIBAN;
		@SerializedName("isShowRemarkDisclaimer")
		private boolean showRemarkDisclaimer;

		public String getCurrencyCode() {
			return currencyCode;
		}

		public String getIbanPattern() {
			return ibanPattern;
		}

		public int getRemarksInstantMaxCount() {
			return remarksInstantMaxCount;
		}

		public boolean isShowAccountNumberDescription() {
			return showAccountNumberDescription;
		}

		public boolean isShowExtractedIBAN() {
			return showExtractedIBAN;
		}

		@SerializedName("code")
		private String code;
		@SerializedName("feeRule")
		private int feeRule;
		@SerializedName("text")
		private String text;
		/**
		 * The keys "isEnabled", "isHidden" and "isRequired" fill fields without the is prefix; the
		 * getters add it back.
		 */
		@SerializedName("isEnabled")
		private boolean enabled;
		@SerializedName("isHidden")
		private boolean hidden;
		@SerializedName("isRequired")
		private boolean required;

		public String getCode() {
			return code;
		}

		public int getFeeRule() {
			return feeRule;
		}

		public String getText() {
			return text;
		}

		public boolean isEnabled() {
			return enabled;
		}

		public boolean isHidden() {
			return hidden;
		}

		public boolean isRequired() {
			return required;
		}

		public boolean isShowRemarkDisclaimer() {
			return showRemarkDisclaimer;
		}
	}

	public static class InstantCurrencyInfo {
		@SerializedName("currencyCode")
		private String currencyCode;
		@SerializedName("preProcessCallOnLaunch")
		private boolean preProcessCallOnLaunch;
		@SerializedName("showAdditionalScreen")
		private boolean showAdditionalScreen;

		public String getCurrencyCode() {
			return currencyCode;
		}

		public boolean isPreProcessCallOnLaunch() {
			return preProcessCallOnLaunch;
		}

		public boolean isShowAdditionalScreen() {
			return showAdditionalScreen;
		}
	}

	public static class RopConfig {
		@SerializedName("key")
		private String key;
		@SerializedName("potList")
		private List<String> potList;

		public String getKey() {
			return key;
		}

		public List<String> getPotList() {
			return potList;
		}

		@SerializedName("currencyCodes")
		private List<String> currencyCodes;
		@SerializedName("value")
		private String value;

		public List<String> getCurrencyCodes() {
			return currencyCodes;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * The scanQRConfig block of the elvaVel rule: which QR scheme scanning uses.
	 */
	public static class ScanQrConfig {
		/**
		 * Differs from ScanQRConfig only in letter case; the scanQRConfig field above uses
		 * ScanQRConfig, not this class.
		 */
		@SerializedName("qrScheme")
		private String qrScheme;

		public String getQrScheme() {
			return qrScheme;
		}
	}

	@SerializedName("swiftConfig")
	@Expose
	private SwiftConfig swiftConfig;

	@SerializedName("isSwiftTextOnly")
	@Expose
	private boolean swiftTextOnly;

	@SerializedName("currencyChargeBearerConfig")
	@Expose
	private CurrencyChargeBearerConfig currencyChargeBearerConfig;

	@SerializedName("chargeBearer")
	@Expose
	private ChargeBearerLabels chargeBearer;

	@SerializedName("featureConfig")
	@Expose
	private FeatureConfig featureConfig;

	public SwiftConfig getSwiftConfig() {
		return swiftConfig;
	}

	public boolean isSwiftTextOnly() {
		return swiftTextOnly;
	}

	public CurrencyChargeBearerConfig getCurrencyChargeBearerConfig() {
		return currencyChargeBearerConfig;
	}

	public ChargeBearerLabels getChargeBearer() {
		return chargeBearer;
	}

	public FeatureConfig getFeatureConfig() {
		return featureConfig;
	}

	public static class SwiftConfig {
		@SerializedName("isFeeTextEnabled")
		@Expose
		private boolean feeTextEnabled;

		public boolean isFeeTextEnabled() {
			return feeTextEnabled;
		}
	}

	/** Charge bearers for the currency-based fee display. */
	public static class CurrencyChargeBearerConfig {
		/**
		 * The list holds ChargeBearerType items, the same type chargeBearerConfig's list uses.
		 */
		@SerializedName("chargeBearers")
		@Expose
		private List<ChargeBearerType> chargeBearers;

		public List<ChargeBearerType> getChargeBearers() {
			return chargeBearers;
		}
	}

	/** Content keys of the charge-bearer row's title and description. */
	public static class ChargeBearerLabels {
		@SerializedName("titleKey")
		@Expose
		private String titleKey;
		@SerializedName("descriptionKey")
		@Expose
		private String descriptionKey;

		public String getTitleKey() {
			return titleKey;
		}

		public String getDescriptionKey() {
			return descriptionKey;
		}
	}

	public static class FeatureConfig {
		@SerializedName("isEnabled")
		@Expose
		private boolean enabled;

		public boolean isEnabled() {
			return enabled;
		}
	}
}
