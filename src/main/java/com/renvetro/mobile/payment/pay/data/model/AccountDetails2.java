/*
 * Holds screen text values as mutable fields, along with a few nested holder objects, two maps, a
 * list and two flags. Most members are plain getters and setters that pass references in and out
 * without checks, copies or conversion. Every field starts null, and the two booleans start false,
 * until something assigns them, so callers must allow for null from any getter. Several getters
 * read another field under a different name: getAmount, getAmountLabel and getAmountTitle all
 * return amountText. selectedFeeLabel is the only field written by logic rather than a setter: one
 * of selectBeneficiaryFee, selectSharedFee or selectSourceFee must copy a fee label into it before
 * getFeeItemLabel returns anything but null.
 */
package com.renvetro.mobile.payment.pay.data.model;

import java.util.List;
import java.util.Map;

/**
 * The texts and options of a review-and-confirm screen (titles, field labels, hints, tooltips,
 * fee options, dialogs), filled by each flow's review view model from its "_600" content section
 * and read by PayBaseConfirmReviewFragment and its subclasses.
 */
public class AccountDetails2 {

    /**
     * The aboveDailyLimit error and its four lettered text parts each have a setter and no getter
     * in this class. The lettered suffixes A to D keep every part as its own field, so a caller
     * assigns each part with a separate call.
     */
    private String aboveDailyLimitError;
    private String aboveDailyLimitTextA;
    private String aboveDailyLimitTextB;
    private String aboveDailyLimitTextC;
    private String aboveDailyLimitTextD;
    /**
     * accessibilityContent and accessibilityInfo have getters only, while accessibilityLabels also
     * has setAccessibilityLabels further down. All three hold nested static types declared near
     * the end of this class. Once stored, each object is shared by reference with every caller of
     * its getter.
     */
    private AccessibilityContentInfo accessibilityContent;
    private AccessibilityInfo accessibilityInfo;
    private AccessibilityLabels accessibilityLabels;
    /**
     * Inside this class the simple name AccountDetails resolves to the nested static class
     * declared below, which shadows any top-level type of that name in the package.
     * getAccountDetails returns the stored instance as is, or null if it was never assigned.
     */
    private AccountDetails accountDetails;
    /**
     * accountKey, accountName, accountNumber, accountNumberValue and accountSubtitle have getters
     * and no setter in this class. No method here assigns them, so on a new instance each getter
     * returns null. The nested AccountDetails type keeps its own accountNumber, which is separate
     * from this one.
     */
    private String accountKey;
    private String accountName;
    private String accountNumber;
    private String accountNumberValue;
    private String accountSubtitle;
    /**
     * addLabel and addOptionalLabel, like editLabel and editOptionalLabel further down, have
     * getters only. No method here links an add text to its edit counterpart, so each getter
     * returns exactly its own field.
     */
    private String addLabel;
    private String addOptionalLabel;
    private String altReference;
    private String alternativeCallError;
    private String amountCheckFastText;
    /**
     * amountHeader, amountSendLabel, amountReceiveLabel, amtSend and amtReceive are separate
     * fields, each assigned only through its own setter. None of them feeds getAmount,
     * getAmountLabel or getAmountTitle, which all read amountText.
     */
    private String amountHeader;
    private String amountReceiveLabel;
    private String amountSendLabel;
    /**
     * amountText backs three getters at once. After setAmountText("Amount"), getAmount,
     * getAmountLabel and getAmountTitle all return "Amount", and a later setAmountText call
     * changes all three results together.
     */
    private String amountText;
    private String amtReceive;
    private String amtSend;
    /**
     * angbaoErrorMessage and angbaoPaymentType have getters only, while angbaoPayLabel and
     * angbaoMessage further down have setters only. angbaoMessage and angbaoErrorMessage are
     * distinct fields, so a value passed to setAngbaoMessage is not what getAngbaoErrorMessage
     * returns.
     */
    private String angbaoErrorMessage;
    private String angbaoPaymentType;
    /**
     * availableBalanceLabel, availableBalanceText and fromAccountAvailableBalanceLabel are each
     * assigned by their own setter. getBalanceLabel reads the separate balanceLabel field, so none
     * of those three setters changes what it returns.
     */
    private String availableBalanceLabel;
    private String balanceLabel;
    /**
     * bankLocalPhoneNumber and the bank link fields are setter-only Strings. localBankPhoneLink
     * further down is a different field from bankLocalPhoneNumber even though both combine the
     * same words.
     */
    private String bankLocalPhoneNumber;
    private String bankNameLink;
    private String bankNumberLink;
    private String bankNumberLinkLabel;
    /**
     * The beneficiary fields use two accessor shapes. Display, fee label, label, text, title,
     * tooltip and value have getters only. Bank name, card number, name, name label, residency
     * label and the three type texts have setters only.
     */
    private String beneficiaryBankName;
    private String beneficiaryCardNumber;
    private String beneficiaryDisplay;
    /**
     * beneficiaryFeeLabel is one of the three sources for selectedFeeLabel. selectBeneficiaryFee
     * reads it through getBeneficiaryFeeLabel at call time.
     */
    private String beneficiaryFeeLabel;
    private String beneficiaryLabel;
    private String beneficiaryName;
    private String beneficiaryNameLabel;
    private String beneficiaryResidencyLabel;
    private String beneficiaryText;
    private String beneficiaryTitle;
    private String beneficiaryTooltip;
    private String beneficiaryTypeCorporate;
    private String beneficiaryTypeIndividual;
    private String beneficiaryTypeLabel;
    private String beneficiaryValue;
    private String bersamaText;
    /**
     * billAmountLabel is the only bill field with both accessors; its setter sits among the later
     * setters. billNumberLabel, billRefNumberLabel, billRefLabel, billTypeText, the three biller
     * fields and billsDisclaimerLabel have setters only.
     */
    private String billAmountLabel;
    private String billNumberLabel;
    private String billRefNumberLabel;
    private String billTypeText;
    private String billerAccountName;
    private String billerCodeLabel;
    private String billerServiceName;
    private String billsDisclaimerLabel;
    private String borneByMeLabel;
    /**
     * cancelLabel, cancelText, cancelMsgContent and cancelMsgHeader have setters only.
     * cancelButtonText, declared far below, is the cancel text with both a setter and a getter.
     * cancelButtonLabel there and CutOffDialog's own cancel fields are further separate values.
     */
    private String cancelLabel;
    private String cancelMsgContent;
    private String cancelMsgHeader;
    private String cancelText;
    /**
     * change, changeText, changeLabel and changeButtonLabel are four separate fields, and only
     * changeText has both a setter and a getter. Text written through setChange, setChangeLabel or
     * setChangeButtonLabel is therefore not what getChangeText returns.
     */
    private String change;
    private String changeDateButton;
    /**
     * changeDateImage, changePaymentTypeImage and changeRecipientResidencyImage hold plain
     * Strings. No method in this class resolves them to an image resource.
     */
    private String changeDateImage;
    private String changeDateLabel;
    private String changeLimitLabel;
    private String changePaymentTypeImage;
    private String changeRecipientResidencyImage;
    private String changeText;
    /**
     * charOverLimit, charOverLimitError and charOverLimitText are three independent setter-only
     * fields. msgOverLimit, msgOverLimitError and messageOverLimitError further down follow the
     * same pattern without sharing storage with these.
     */
    private String charOverLimit;
    private String charOverLimitError;
    private String charOverLimitText;
    private String citiPhoneBankingLabel;
    /**
     * closeButton is read through getCloseButtonText, while getCloseText returns closeLabel. The
     * two close texts are independent, so setting one leaves the other null.
     */
    private String closeButton;
    private String closeDialogDesc;
    private String closeDialogHeader;
    /**
     * This outer closeLabel is read by getCloseText. AccessibilityContentInfo, AccessibilityLabels
     * and CutOffDialog each keep their own closeLabel, and setCloseLabel here changes none of
     * them.
     */
    private String closeLabel;
    /**
     * closeListener is a String, not a callback object. getCloseListener returns that text as
     * stored, and nothing in this class invokes anything with it.
     */
    private String closeListener;
    private String code;
    private String commentFocusedText;
    /**
     * conversionRate holds a nested ConversionRateInfo whose only member is a description getter.
     * AccessibilityContentInfo and AccessibilityLabels each carry a separate
     * conversionRateTemplate that no method here combines with it.
     */
    private ConversionRateInfo conversionRate;
    /**
     * The four cumulativeFastLimit fields here, plus cumulativeFastLimitNoThanks and
     * cumulativeFastLimitProceed further down, are six separate setter-only fields. The Label and
     * non-Label variants do not share storage, so each must be set on its own.
     */
    private String cumulativeFastLimitContent;
    private String cumulativeFastLimitHeader;
    private String cumulativeFastLimitNoThanksLabel;
    private String cumulativeFastLimitProceedLabel;
    /**
     * currency and currencyLabel are getter-only Strings, separate from paymentCurrency,
     * localCurrency and foreignCurrency, which have getters of their own.
     */
    private String currency;
    private String currencyLabel;
    /**
     * getCurrencyNames returns this map reference itself, not a copy. A caller that changes the
     * returned map therefore changes what every other reader of this object sees. The field is
     * null on a new instance.
     */
    private Map<String, String> currencyNames;
    /**
     * cutOffDialog has both a getter and a setter. The stored CutOffDialog is shared by reference,
     * so values set through its own setters after storing show up for every caller of
     * getCutOffDialog.
     */
    private CutOffDialog cutOffDialog;
    /**
     * dailyLimitAmount is held as text, and getDailyLimitAmount returns it unparsed. Any numeric
     * comparison against an entered amount has to happen in the caller.
     */
    private String dailyLimitAmount;
    /**
     * Of the four daily limit texts only dailyLimitHeader can be read back, through
     * getDailyLimitText. For example, after setDailyLimitHeader("Limit reached"),
     * getDailyLimitText returns "Limit reached". The body, cancel and proceed labels have setters
     * only.
     */
    private String dailyLimitBody;
    private String dailyLimitCancelLabel;
    private String dailyLimitHeader;
    private String dailyLimitProceedLabel;
    /**
     * This outer dateDisplayToolTip is separate from the two fields in AccessibilityLabels,
     * dateDisplayToolTip and dateDisplayTooltip. Those two differ only in the case of one letter
     * and are therefore distinct Java fields with distinct setters.
     */
    private String dateDisplayToolTip;
    /**
     * dateLabel has both accessors, with its setter placed among the later setters. dateTitle,
     * dateTooltip and dateTooltipLeft have getters only, and datePlaceholder has a setter only.
     */
    private String dateLabel;
    private String datePlaceholder;
    private String dateTitle;
    private String dateTooltip;
    private String dateTooltipLeft;
    private String dayDisplayLabel;
    private String daysToTrans;
    private String debitAmountLabel;
    /**
     * defaultDisplay, defaultText, defaultTitle and defaultTooltip have getters only.
     * defaultMessage, defaultCorrespondentFee and defaultTtFee further down have setters only, so
     * no default-prefixed field has both.
     */
    private String defaultDisplay;
    private String defaultText;
    private String defaultTitle;
    private String defaultTooltip;
    /**
     * AccessibilityInfo, ConversionRateInfo and CutOffDialog each keep their own description
     * field. This outer getDescription reads only the outer field, and description1 and
     * descriptionHint are two more separate getter-only values.
     */
    private String description;
    private String description1;
    private String descriptionHint;
    /**
     * The destination fields have getters only and mirror the source fields further down.
     * destinationAccount and scheduleDate, set near the end, are different fields from
     * destinationAccountId and destinationScheduleDate, so their setters do not change these
     * getters.
     */
    private String destinationAccountId;
    private String destinationBankCode;
    private String destinationBranchCode;
    private String destinationScheduleDate;
    private String destinationTitle;
    /**
     * dialogConfig holds a nested DialogConfigInfo with getters for message, primaryLabel,
     * secondaryLabel and title. That message is separate from the outer message field and from
     * CutOffDialog's message.
     */
    private DialogConfigInfo dialogConfig;
    /**
     * Of the nineteen disclaimer fields declared here, only disclaimerPrefix and disclaimerSuffix
     * have getters; the other seventeen have setters only. disclaimer1 and disclaimerWebsiteText,
     * declared further down, are also setter-only.
     */
    private String disclaimer;
    private String disclaimer2;
    private String disclaimerContentA;
    private String disclaimerContentB;
    private String disclaimerHeader;
    private String disclaimerHeading;
    private String disclaimerLabel;
    private String disclaimerPdfImage;
    private String disclaimerPdfLabel;
    private String disclaimerPdfName;
    private String disclaimerPrefix;
    private String disclaimerSuffix;
    private String disclaimerTcLink;
    private String disclaimerTermsAndConditions;
    private String disclaimerText;
    private String disclaimerTnc;
    private String disclaimerTncLink;
    private String disclaimerWebsite;
    private String disclaimerWebsiteLink;
    /**
     * displayValue is a single String, while displayValues is a list. The two are independent, and
     * refreshDisplayValue is a third field with its own getter.
     */
    private String displayValue;
    /**
     * The element type is a nested type of PaymentsRuleConfig written with its full package name.
     * getDisplayValues returns the stored list reference, so changes a caller makes through it are
     * shared with every other reader.
     */
    private List<com.renvetro.mobile.payment.PaymentsRuleConfig.DisplayValues> displayValues;
    /**
     * documentUrl, pdfUrl, termsPdfUrl and url each have only a getter and are separate fields,
     * while tncPdfLink and disclaimerTncLink have only setters. No method in this class validates
     * or parses any of them as an address.
     */
    private String documentTitle;
    private String documentUrl;
    private String doneButton;
    private String dueDateLabel;
    private String dueOn;
    private String editLabel;
    private String editOptionalLabel;
    private String endText;
    /**
     * errorIcon, errorMessage, errorNegativeText, errorPositiveText and errorTitle have getters
     * only. errorOrDialText and errorOrLabel, declared between them, have setters only.
     */
    private String errorIcon;
    private String errorMessage;
    private String errorNegativeText;
    private String errorOrDialText;
    private String errorOrLabel;
    private String errorPositiveText;
    private String errorTitle;
    /**
     * None of the esms fields here, nor esmsContent and esmsPhoneLabel further down, has a getter
     * in this class. esmsContentText and esmsContent are distinct fields, as are esmsPhoneNumber
     * and esmsPhoneLabel.
     */
    private String esmsCancelLabel;
    private String esmsContentA;
    private String esmsContentB;
    private String esmsContentC;
    private String esmsContentD1;
    private String esmsContentD2;
    private String esmsContentText;
    private String esmsContinueLabel;
    private String esmsPhoneNumber;
    /**
     * setExchangeRateRefreshText and getExchangeRefreshText touch different fields. A value passed
     * to the setter is therefore not what the getter returns; getExchangeRefreshText reads
     * exchangeRefreshText only.
     */
    private String exchangeRateRefreshText;
    private String exchangeRefreshText;
    private String externalTransferCheckBoxLabel;
    private String externalTransferDesc;
    private String externalTransferLabel;
    /**
     * amountCheckFastText above and fastAmountCheckText further down use the same words in a
     * different order and are different fields, each with only its own setter. The fastDownAlert
     * texts are four more setter-only fields.
     */
    private String fastDisplayLabel;
    private String fastDownAlertCancel;
    private String fastDownAlertDesc;
    private String fastDownAlertProceed;
    private String fastDownAlertTitle;
    /**
     * fee is assigned by setFee and read by getFeeTitle. feeText, feeLabel, feesText,
     * feeAmountText and the other fee-prefixed fields are distinct and do not feed getFeeTitle.
     */
    private String fee;
    /**
     * feeAmount has a getter only and holds text, not a number. feeAmountText and the six
     * feeAmount source, shared and beneficiary texts near the end are separate setter-only fields.
     */
    private String feeAmount;
    /**
     * selectedFeeLabel has no setter. It is written only by selectBeneficiaryFee, selectSharedFee
     * and selectSourceFee and read by getFeeItemLabel, so it stays null until one of them runs.
     * After that it holds whatever the chosen source label held at that moment; for example, if
     * sharedFeeLabel is null when selectSharedFee runs, getFeeItemLabel returns null.
     */
    private String selectedFeeLabel;
    /**
     * currencyDescriptions is a map separate from currencyNames. It is assigned only by
     * setCurrencyDescriptions, which stores the caller's map reference without copying it.
     */
    private Map<String, String> currencyDescriptions;
    private String feeOptionHint;
    private String feeOptionTitle;
    private String feeText;
    /**
     * feesLabel is read by both getFeesLabel and getFeesText, while setFeesText stores into the
     * separate feesText field. After setFeesLabel("Fees") and setFeesText("Charges"), both getters
     * return "Fees".
     */
    private String feesLabel;
    /**
     * firstDetailLabel, firstFieldHint and firstHint pair with secondDetailLabel, secondFieldHint
     * and secondHint further down, and all six have getters only. primaryFieldHint, primaryHint
     * and secondaryFieldHint form another separate getter-only set.
     */
    private String fieldTitle;
    private String firstDetailLabel;
    private String firstFieldHint;
    private String firstHint;
    /**
     * formatArgument and rateArgument are returned exactly as stored. No method in this class
     * substitutes them into any template text.
     */
    private String formatArgument;
    /**
     * formattedFeeLabel is not touched by the three select fee methods, so getFormattedFeeLabel
     * and getFeeItemLabel can return different values for the same object.
     */
    private String formattedFeeLabel;
    /**
     * fourthTitle sits alongside primaryTitle, secondaryTitle and tertiaryTitle; all four have
     * getters only and are independent fields.
     */
    private String fourthTitle;
    private String frequencyHint;
    private String frequencyTitle;
    /**
     * fromAccountLabel and fromAccountAvailableBalanceLabel have setters only. getFromLabel and
     * getFromTitle read the separate fromLabel field instead.
     */
    private String fromAccountAvailableBalanceLabel;
    private String fromAccountLabel;
    /**
     * fromLabel is read by both getFromLabel and getFromTitle. After setFromLabel("From"), both
     * return "From". AccessibilityLabels keeps its own fromLabel, which this field does not
     * affect.
     */
    private String fromLabel;
    /**
     * fromMaskedSymbol and maskedSymbol are two separate setter-only fields. No method in this
     * class applies either one to an account number.
     */
    private String fromMaskedSymbol;
    /**
     * fullScreenLoaderText1 and fullScreenLoaderText2 are distinct from loaderText1 and
     * loaderText2 and from loadingMessage and loadingTitle. Only the two loading fields have
     * getters.
     */
    private String fullScreenLoaderText1;
    private String fullScreenLoaderText2;
    /**
     * The four futureDated texts have getters only. oneTimeFutureContent is a separate setter-only
     * field.
     */
    private String futureDatedMessage;
    private String futureDatedPrimaryButton;
    private String futureDatedSecondaryButton;
    private String futureDatedTitle;
    /**
     * Of the fxContractRef fields, fxContractRefLabel has both accessors, its setter sitting next
     * to fxContractRefFooter further down. The hint, subtitle and reference have getters only, and
     * the footer has a setter only.
     */
    private String fxContractRefHint;
    private String fxContractRefLabel;
    private String fxContractRefSubtitle;
    private String fxContractReference;
    /**
     * fxDetails holds a nested FxDetails whose only member is a getter for fxRateText. That text
     * is separate from fxRateLabel and the other fxRate fields here.
     */
    private FxDetails fxDetails;
    private String fxRateId;
    private String fxRateLabel;
    private String fxRateNoteText;
    /**
     * The fxRateRefresh texts and the fxScheduleRate texts are setter-only. fxRateCancel,
     * fxRateDescription, fxRateNote, fxRateProceed and fxRateTitle near the end form another
     * setter-only set that shares no storage with these.
     */
    private String fxRateRefreshCancelLabel;
    private String fxRateRefreshProceedLabel;
    private String fxRateRefreshed;
    private String fxRateRefreshedText;
    private String fxScheduleRateCancel;
    private String fxScheduleRateDesc;
    private String fxScheduleRateProceed;
    private String fxScheduleRateTitle;
    /**
     * fxTransactionScheduleRateError, fxTransactionScheduleError and fxScheduleRateError are three
     * distinct fields with near-identical names. Each is assigned only by its own setter.
     */
    private String fxTransactionScheduleRateError;
    /**
     * gWalletAccountLabel and gWalletStatusLabel start with a lowercase g followed by an uppercase
     * W, while gwalletStatus is all lowercase. Each of getGWalletAccountLabel,
     * getGWalletStatusLabel and getGwalletStatus reads only the field with its matching spelling.
     */
    private String gWalletAccountLabel;
    private String gWalletStatusLabel;
    private String giroDisplayLabel;
    private String gwalletStatus;
    /**
     * hintText and iconName are returned as plain Strings. No lookup or resource resolution
     * happens in this class.
     */
    private String hintText;
    private String iconName;
    private String immediateFastContent;
    private String immediateFastTooltip;
    /**
     * importantNoticeDesc and importantNoticeTitle are separate from noticeText and noticeTitle;
     * all four have getters only.
     */
    private String importantNoticeDesc;
    private String importantNoticeTitle;
    /**
     * incomeTypeLabel is assigned by setIncomeTypeLabel and read by getIncomeTypeTitle. After
     * setIncomeTypeLabel("Income type"), getIncomeTypeTitle returns "Income type".
     */
    private String incomeTypeLabel;
    private String incomeTypePlaceholder;
    private String incomeTypeSelect;
    private String incomeTypeTooltip;
    private String infoMessage;
    private String infoTitle;
    /**
     * This outer label field is read by getLabel. SummaryInfo keeps its own label, and the many
     * more specific label fields here do not fall back to it.
     */
    private String label;
    /**
     * limitLabel has a getter only. changeLimitLabel and limitSmsError are separate setter-only
     * fields.
     */
    private String limitLabel;
    private String limitSmsError;
    private String loaderText1;
    private String loaderText2;
    private String loadingMessage;
    private String loadingTitle;
    private String localCitiPhone;
    private String localCitiPhoneLink;
    private String localPhoneLink;
    private String localPhoneLinkText;
    /**
     * maskConfig and the two masked-symbol fields hold stored text only. No method in this class
     * masks any number with them.
     */
    private String maskConfig;
    private String maskedSymbol;
    /**
     * maxAmountValue and minAmountLabel are getter-only texts, while minimumAmount is a
     * setter-only field. None is parsed or compared here.
     */
    private String maxAmountValue;
    private String maxPerTransferError;
    /**
     * melmeVel, melmeVelText and the later melmeVelLabel are three separate fields, and only
     * melmeVelLabel has a getter.
     */
    private String melmeVel;
    private String melmeVelText;
    /**
     * memo has both accessors: the getter sits here and setMemo sits among the later setters.
     */
    private String memo;
    /**
     * This outer message has both a getter and a setter. DialogConfigInfo and CutOffDialog each
     * carry their own message field, so setMessage here does not change theirs.
     */
    private String message;
    private String messageBackgroundHint;
    private String messageBackgroundText;
    /**
     * messageHint has a getter only, and messageLabel has both accessors. messageBackgroundHint,
     * messageBackgroundText and messageText are setter-only fields distinct from those two.
     */
    private String messageHint;
    private String messageLabel;
    private String messageOverLimitError;
    private String messageText;
    private String middleText;
    private String minAmountLabel;
    private String minimumAmount;
    /**
     * Of the monthly limit fields only monthlyLimitText has a getter. monthlyLimitTextA to D here
     * and monthlyLimitA to D further down are eight distinct setter-only parts, as are
     * monthlyLimitCloseLabel, monthlyLimitClose and monthlyLimitError.
     */
    private String monthlyLimitCloseLabel;
    private String monthlyLimitError;
    private String monthlyLimitText;
    private String monthlyLimitTextA;
    private String monthlyLimitTextB;
    private String monthlyLimitTextC;
    private String monthlyLimitTextD;
    private String msgOverLimit;
    private String msgOverLimitError;
    /**
     * The new and previous amount and rate texts come in matching setter-only pairs. newAmount and
     * previousAmount, declared far below, are separate from newAmountText and previousAmountText.
     */
    private String newAmountText;
    private String newRate;
    private String newRateText;
    /**
     * nickName, with a capital N, is a field distinct from the nickname-prefixed ones below. Java
     * field names are case-sensitive, so setNickName and setNicknameValue write different fields.
     */
    private String nickName;
    private String nickNameLabel;
    private String nicknameErrorText;
    /**
     * nicknameHint and nicknameLabel are the two nickname fields with both accessors.
     * nicknameErrorText, nicknameKey, nicknameValue and the later nicknameErrorLabel and
     * payeeNicknameHint have setters only.
     */
    private String nicknameHint;
    private String nicknameKey;
    private String nicknameLabel;
    private String nicknameValue;
    private String noSelectionLabel;
    /**
     * noThanks, noThanksButton, noThanksLabel and the later noThanksText are four setter-only
     * fields. CutOffDialog keeps its own noThanksButton, which these do not touch.
     */
    private String noThanks;
    private String noThanksButton;
    private String noThanksLabel;
    /**
     * nonResidentLabel and residentLabel are the two residency labels with both a getter and a
     * setter. The residency status and recipient residency fields further on are kept apart from
     * them.
     */
    private String nonResidentLabel;
    /**
     * note has both accessors: the getter sits here and setNote sits among the later setters.
     */
    private String note;
    private String noticeText;
    private String noticeTitle;
    /**
     * The nppSchemaMandate fields here and nppReferenceLabel, nppToolTipContent, nppToolTipHeader
     * and referenceSchemeMandateLabel further down are all setter-only. They hold separate values
     * despite the overlapping wording.
     */
    private String nppSchemaMandateReference;
    private String nppSchemaMandateTooltipContent;
    private String nppSchemaMandateTooltipHeader;
    private String oneTimeFutureContent;
    /**
     * optionalLabel has both accessors, while optionalText is setter-only. addOptionalLabel,
     * editOptionalLabel and referenceOptionalText are further independent fields.
     */
    private String optionalLabel;
    private String optionalText;
    /**
     * The twelve overDailyLimit fields, from overDailyLimit through overDailyLimitTextD, all have
     * setters and no getters. The lettered A to D and TextA to TextD variants are eight distinct
     * fields.
     */
    private String overDailyLimit;
    private String overDailyLimitA;
    private String overDailyLimitB;
    private String overDailyLimitC;
    private String overDailyLimitClose;
    private String overDailyLimitCloseLabel;
    private String overDailyLimitD;
    private String overDailyLimitError;
    private String overDailyLimitTextA;
    private String overDailyLimitTextB;
    private String overDailyLimitTextC;
    private String overDailyLimitTextD;
    private String p2pTitle;
    /**
     * pageCloseDesc and pageCloseDescription are different fields with different setters.
     * pageCloseHeader is a third setter-only field.
     */
    private String pageCloseDesc;
    private String pageCloseHeader;
    /**
     * payButtonText, payLabel and the later payButtonLabel are three separate setter-only fields.
     */
    private String payButtonText;
    private String payLabel;
    /**
     * payeeCode and payeeId are separate getter-only fields, and neither is derived from the other
     * here.
     */
    private String payeeCode;
    /**
     * payeeListLabel is assigned by setPayeeListLabel and read by getPayeeList, whose name drops
     * the Label suffix. savePayeeListLabel is a separate setter-only field.
     */
    private String payeeListLabel;
    /**
     * payeeName has both accessors, with setPayeeName placed among the later setters.
     * payeeNicknameLabel and payeeNicknameText are setter-only.
     */
    private String payeeName;
    private String payeeNicknameLabel;
    private String payeeNicknameText;
    /**
     * paymentAccountNumber, paymentAmount and paymentCurrency are getter-only Strings. The amount
     * is not parsed here, so formatting and arithmetic stay with the caller.
     */
    private String paymentAccountNumber;
    private String paymentAmount;
    private String paymentCurrency;
    /**
     * paymentMethod has both accessors, with setPaymentMethod placed among the later setters.
     */
    private String paymentMethod;
    /**
     * paymentRefLabel and paymentRefTypeMessageHere are separate from recipientRefLabel and
     * recipientRefTypeMessageHere; all four have setters only.
     */
    private String paymentRefLabel;
    private String paymentRefTypeMessageHere;
    /**
     * paymentSourceId, paymentSourceName, paymentTargetId and paymentTargetName are separate from
     * sourceId, sourceName, targetId and targetName declared later. Both sets have getters only,
     * and neither is copied into the other.
     */
    private String paymentSourceId;
    private String paymentSourceName;
    private String paymentTargetId;
    private String paymentTargetName;
    /**
     * paymentTypeHeader and paymentTypeLabel are setter-only. paymentTypeName, paymentType and
     * paymentSubType are separate getter-only fields, so setting a label does not change any of
     * those getters.
     */
    private String paymentTypeHeader;
    private String paymentTypeLabel;
    private String paymentTypeName;
    private String pdfUrl;
    /**
     * phoneFirst, phoneFirstNumber, phoneSecond and phoneSecondNumber have getters only.
     * phoneNumber, phoneNumber1 and phoneNumber2, with their Label and Text fields, have setters
     * only, and the two sets share no storage.
     */
    private String phoneFirst;
    private String phoneFirstNumber;
    private String phoneNumber;
    private String phoneNumber1;
    private String phoneNumber1Label;
    private String phoneNumber1Text;
    private String phoneNumber2;
    private String phoneNumber2Label;
    private String phoneNumber2Text;
    private String phoneSecond;
    private String phoneSecondNumber;
    private String pinNumberLabel;
    /**
     * potAccessibility holds a nested PotAccessibilityInfo with getters for clickActionLabel and
     * roleDescription. That roleDescription is separate from the ones in AccessibilityInfo and
     * TooltipContentInfo.
     */
    private PotAccessibilityInfo potAccessibility;
    /**
     * potLabel and potText have both accessors. potSelect, potSelectButton, subPotLabel and the
     * select pot texts are setter-only fields separate from these.
     */
    private String potLabel;
    private String potSelect;
    private String potSelectButton;
    private String potText;
    private String previousAmountText;
    private String previousRate;
    private String previousRateText;
    /**
     * primaryButtonLabel has a getter only, while primaryButtonText has both accessors, its setter
     * sitting among the later setters. secondaryButtonLabel and secondaryButtonText have getters
     * only.
     */
    private String primaryButtonLabel;
    private String primaryButtonText;
    private String primaryFieldHint;
    private String primaryHint;
    private String primaryTitle;
    private String privacyLinkText;
    /**
     * There are six proceed fields: proceed, proceedButton, proceedLabel, proceedText,
     * proceedButtonLabel and proceedButtonText. Only proceedButtonText has a getter; the other
     * five are setter-only.
     */
    private String proceed;
    private String proceedButton;
    private String proceedLabel;
    /**
     * proxyLabel and purposeInfo have getters only. purposeText, purposeOfTransferText and the
     * select purpose texts further down are separate setter-only fields.
     */
    private String proxyLabel;
    private String purposeInfo;
    private String rateArgument;
    /**
     * reasonOfPayTooltipDesc and reasonOfPayTooltipHeader differ from reasonOfPaymentTooltipDesc
     * and reasonOfPaymentTooltipHeader only by the shortened prefix, yet all four are distinct
     * fields. reasonOfPaymentTooltipTitle further down is a fifth.
     */
    private String reasonOfPayTooltipDesc;
    private String reasonOfPayTooltipHeader;
    private String reasonOfPaymentLabel;
    private String reasonOfPaymentText;
    private String reasonOfPaymentTooltipDesc;
    private String reasonOfPaymentTooltipHeader;
    /**
     * receiverCurrencyCode, receiverLabel, senderCurrencyCode and senderLabel have getters only.
     * This class performs no currency lookup with the codes.
     */
    private String receiverCurrencyCode;
    private String receiverLabel;
    /**
     * The recipient fields from recipientGetsText to recipientResidencyTooltip have setters only.
     * recipientGetsLabel and recipientResidencyLabel, declared much later, are the ones with both
     * accessors.
     */
    private String recipientGetsText;
    private String recipientIdHeader;
    private String recipientIdLabel;
    private String recipientIdTickImage;
    private String recipientIdTooltip;
    private String recipientRefLabel;
    private String recipientRefTypeMessageHere;
    private String recipientResidencyHeader;
    private String recipientResidencyTooltip;
    /**
     * recurringLabel has both accessors. recurringPlaceholder, recurringRepeat,
     * recurringRepeatLabel and the later recurring and setRecurringLabel fields are setter-only.
     */
    private String recurringLabel;
    private String recurringPlaceholder;
    private String recurringRepeat;
    private String recurringRepeatLabel;
    /**
     * reference, referenceFocusedText, referenceOptionalText and referenceValue have getters only.
     * referenceNumber also has a setter, which sits among the later setters.
     */
    private String reference;
    private String referenceFocusedText;
    private String referenceNumber;
    private String referenceOptionalText;
    private String referenceValue;
    /**
     * refreshDisplayValue is independent of displayValue and of the refresh timer texts.
     */
    private String refreshDisplayValue;
    /**
     * The refreshFxRate fields here and refreshFxRateError further down are setter-only.
     * refreshRateErrorContent and refreshRateErrorHeader, declared far below, are separate fields
     * with a shorter name.
     */
    private String refreshFxRateContent;
    private String refreshFxRateErrorContent;
    private String refreshFxRateErrorHeader;
    private String refreshFxRateHeader;
    /**
     * refreshTimerSuffix and refreshTimerText are returned as stored. No timer runs in this class
     * and no number is joined to them here.
     */
    private String refreshTimerSuffix;
    private String refreshTimerText;
    private String remainingBalance;
    private String remarkNoFeeText;
    /**
     * remarksLabel, remarksText and remarksTitle have getters only, and remarkNoFeeText has a
     * setter only.
     */
    private String remarksLabel;
    /**
     * remarksRegex is held as a plain String. No method here compiles it or matches any remarks
     * text against it.
     */
    private String remarksRegex;
    private String remarksText;
    private String remarksTitle;
    /**
     * repeatLabel and repeatText, without the s, have getters but no setters. Every
     * repeats-prefixed field, from repeats to repeatsValue, has a setter and no getter.
     */
    private String repeatLabel;
    private String repeatText;
    private String repeats;
    private String repeatsFrom;
    private String repeatsFromLabel;
    private String repeatsFromText;
    private String repeatsLabel;
    private String repeatsText;
    private String repeatsUntil;
    private String repeatsUntilLabel;
    private String repeatsUntilText;
    private String repeatsValue;
    /**
     * requestReferenceId and transactionId are separate getter-only identifiers, and neither is
     * derived from the other.
     */
    private String requestReferenceId;
    private String residentLabel;
    /**
     * reviewAndConfirmLabel, reviewConfirmLabel and reviewConfirmTitle, together with
     * reviewAndConfirmTitle and reviewConfirmHeader further down, are five distinct setter-only
     * fields.
     */
    private String reviewAndConfirmLabel;
    private String reviewConfirmLabel;
    private String reviewConfirmTitle;
    private String reviewToText;
    private String rightIconText;
    /**
     * saveAsPayeeLabel, saveAsPayeeText, saveAsPayeeToggleLabel, savePayeeListLabel and
     * saveToPayee have setters only. saveToPayeeLabel, saveToFavouritesLabel and
     * saveExoticDetailsLabel further down are further setter-only fields.
     */
    private String saveAsPayeeLabel;
    private String saveAsPayeeText;
    private String saveAsPayeeToggleLabel;
    private String savePayeeListLabel;
    private String saveToPayee;
    /**
     * screenTitle, title, titleText and titleTooltip are four independent getter-only fields.
     * SummaryInfo, DialogConfigInfo and CutOffDialog each keep their own title.
     */
    private String screenTitle;
    private String secondDetailLabel;
    private String secondFieldHint;
    private String secondHint;
    private String secondaryButtonLabel;
    private String secondaryButtonText;
    private String secondaryFieldHint;
    private String secondaryLabel;
    private String secondaryTitle;
    /**
     * selectLabel, selectText, selectPotText, selectSubPotText and the later selectPotLabel,
     * selectSubPotLabel, selectCodeLabel and selectOptionLabel are setter-only. selectionLabel is
     * the one select-like field with a getter.
     */
    private String selectLabel;
    private String selectPaymentTypeLabel;
    private String selectPotText;
    private String selectRecipientResidencyLabel;
    private String selectSubPotText;
    private String selectText;
    private String selectionLabel;
    private String senderCurrencyCode;
    private String senderLabel;
    private String senderNameLabel;
    /**
     * This field's own name begins with set, so its setter is setSetRecurringLabel. It is distinct
     * from recurringLabel, which has both accessors.
     */
    private String setRecurringLabel;
    /**
     * sharedFeeLabel feeds selectSharedFee through getSharedFeeLabel. sharedLabel and sharedValue
     * are separate getter-only fields that the select methods do not use.
     */
    private String sharedFeeLabel;
    private String sharedLabel;
    private String sharedValue;
    private String sheetMessage;
    private String sheetTitle;
    private String sknText;
    /**
     * sourceAccountId, sourceBankCode and sourceBranchCode mirror the destination fields and have
     * getters only. bankCode and branchCode further down are separate fields with setters.
     */
    private String sourceAccountId;
    private String sourceBankCode;
    private String sourceBranchCode;
    private String sourceDisplay;
    /**
     * sourceFeeLabel feeds selectSourceFee through getSourceFeeLabel.
     */
    private String sourceFeeLabel;
    private String sourceId;
    private String sourceLabel;
    private String sourceName;
    private String sourceTitle;
    private String sourceTooltip;
    private String sourceValue;
    /**
     * status is separate from gwalletStatus and gWalletStatusLabel; getStatus reads only this
     * field.
     */
    private String status;
    /**
     * stillProceed and stillProceedText are distinct setter-only fields.
     */
    private String stillProceed;
    private String stillProceedText;
    private String subPotLabel;
    private String subtitle;
    /**
     * summary and summaryInfo are two fields of the same nested type. getSummary and
     * getSummaryInfo return different objects, or null, independently of each other.
     */
    private SummaryInfo summary;
    private SummaryInfo summaryInfo;
    /**
     * targetId and targetName are separate from paymentTargetId and paymentTargetName and have
     * getters only.
     */
    private String targetId;
    private String targetName;
    /**
     * The termsAndConditions fields and the later termsLinkoutText have setters only.
     * termsLinkText, termsNote, termsPrefix and termsSuffix have getters only, as does tncPrefix.
     */
    private String termsAndConditions1;
    private String termsAndConditionsLinkout;
    private String termsAndConditionsText;
    private String termsLinkText;
    private String termsNote;
    private String termsPdfUrl;
    private String termsPrefix;
    private String termsSuffix;
    private String tertiaryTitle;
    private String timeLimitText;
    /**
     * timerA, timerAText and timerTextA, and likewise the B variants, are six distinct setter-only
     * fields whose names differ only in word order.
     */
    private String timerA;
    private String timerAText;
    private String timerB;
    private String timerBText;
    private String timerTextA;
    private String timerTextB;
    private String title;
    private String titleText;
    private String titleTooltip;
    /**
     * tnCCheckbox keeps an uppercase C in its name, and its setter is setTnCCheckbox. It is
     * separate from tncHeader and tncPdfLink.
     */
    private String tnCCheckbox;
    /**
     * tncHeader is assigned by setTncHeader and read by both getTncLabel and getTncTitle. After
     * setTncHeader("Terms"), both getters return "Terms".
     */
    private String tncHeader;
    private String tncPdfLink;
    private String tncPrefix;
    private String toLabel;
    /**
     * tooltipBody, tooltipContent and tooltipMessage have getters only. tooltipContent is a nested
     * TooltipContentInfo holding its own action, bank name and description texts.
     */
    private String tooltipBody;
    private TooltipContentInfo tooltipContent;
    /**
     * tooltipHeader is assigned by setTooltipHeader and read by both getTooltipText and
     * getTooltipTitle. tooltipBody and tooltipMessage do not feed those getters.
     */
    private String tooltipHeader;
    private String tooltipMessage;
    /**
     * totalDebitAmountLabel, totalDebitText and the later totalDebitLabel are three distinct
     * setter-only fields. totalCreditLabel is a fourth.
     */
    private String totalDebitAmountLabel;
    /**
     * The trans-prefixed fields and transactionDateLabel have setters only. transDateHeader,
     * declared far below, is another separate setter-only field.
     */
    private String transAmount;
    private String transDate;
    private String transDateLabel;
    private String transDateText;
    private String transModeLabel;
    private String transactionDateLabel;
    /**
     * transactionLimitError, maxPerTransferError, transferLimitClose and transferLimitContent are
     * setter-only. transferLabel is a getter-only field unrelated to them.
     */
    private String transactionLimitError;
    private String transferLabel;
    private String transferLimitClose;
    private String transferLimitContent;
    private String transferTypeLabel;
    private String type;
    /**
     * typeMessageHereLabel, typeMsgHere and the later typeMessageHint are three distinct
     * setter-only fields.
     */
    private String typeMessageHereLabel;
    private String typeMsgHere;
    /**
     * untilCancelled, untilCancelledLabel and untilCancelledText are setter-only. untilText is
     * separate and has both accessors.
     */
    private String untilCancelled;
    private String untilCancelledLabel;
    private String untilCancelledText;
    private String untilText;
    private String url;
    /**
     * validPayee is a String, so getValidPayee returns text rather than a flag. This class does
     * not interpret it.
     */
    private String validPayee;
    /**
     * whenLabel and whenValue, like the later whenText, have setters only.
     */
    private String whenLabel;
    private String whenValue;
    /**
     * willBeDeductedText, youAreSendingText and the later youAreSendingLabel and youSendText are
     * setter-only. youSendLabel has a getter only.
     */
    private String willBeDeductedText;
    private String youAreSendingText;
    private String youSendLabel;
    /**
     * yourResidencyStatusLabel and yourResidencyStatusTooltip are separate from
     * residencyStatusLabel and residencyStatusTooltip declared far below; all four are
     * setter-only.
     */
    private String yourResidencyStatusLabel;
    private String yourResidencyStatusTooltip;
    /**
     * zeroFeeDescription has a getter only. remarkNoFeeText and waivedLabel are separate
     * setter-only fields.
     */
    private String zeroFeeDescription;
    /**
     * sourceAccountNumber, buttonTexts, localCurrency, payeeId, paymentDate, paymentSubType,
     * paymentType and transactionId have getters only. bankCode and payeeNickname also have
     * setters further down.
     */
    private String sourceAccountNumber;
    private String bankCode;
    private String buttonTexts;
    /**
     * foreignCurrency is read two ways. getForeignCurrency returns the raw text, and
     * isForeignCurrency reduces it to a presence check.
     */
    private String foreignCurrency;
    private String localCurrency;
    private String payeeId;
    private String payeeNickname;
    private String paymentDate;
    private String paymentSubType;
    private String paymentType;
    private String transactionId;
    /**
     * accountBased and creditCardPayment are primitive booleans, so their getters return false on
     * a new instance rather than null. No method here assigns them.
     */
    private boolean accountBased;
    private boolean creditCardPayment;
    /**
     * accountId is setter-only and separate from sourceAccountId and destinationAccountId, which
     * have getters.
     */
    private String accountId;
    /**
     * altText1138 and text1132 through text1145 are each assigned by their own setter. No getter
     * in this class reads any of them.
     */
    private String altText1138;
    private String availableBalanceText;
    private String billRefLabel;
    private String branchCode;
    private String cumulativeFastLimitNoThanks;
    private String cumulativeFastLimitProceed;
    private String defaultMessage;
    private String destinationAccount;
    private String disclaimer1;
    private String extLinkedAccountText;
    private String fastAmountCheckText;
    /**
     * The Gba fee texts and the six feesTooltip fields, with and without the Gba suffix, are
     * twelve distinct setter-only fields. None of them feeds the select fee methods.
     */
    private String feeBeneficiaryGbaText;
    private String feeGbaText;
    private String feeLabel;
    private String feeSharedGbaText;
    private String feeSourceGbaText;
    /**
     * feesDisplayText1 to feesDisplayText3 are three numbered setter-only parts; no method here
     * joins them.
     */
    private String feesDisplayText1;
    private String feesDisplayText2;
    private String feesDisplayText3;
    private String feesText;
    private String feesTooltipBeneficiary;
    private String feesTooltipBeneficiaryGba;
    private String feesTooltipShared;
    private String feesTooltipSharedGba;
    private String feesTooltipSource;
    private String feesTooltipSourceGba;
    private String fxRateCancel;
    private String fxRateDescription;
    private String fxRateNote;
    private String fxRateProceed;
    private String fxRateTitle;
    private String fxTransactionScheduleError;
    /**
     * localBankPhoneLink is distinct from localPhoneLink and bankLocalPhoneNumber, despite the
     * overlapping words.
     */
    private String localBankPhoneLink;
    private String monthlyLimitA;
    private String monthlyLimitB;
    private String monthlyLimitC;
    private String monthlyLimitClose;
    private String monthlyLimitD;
    private String natureOfFxLabel;
    private String noThanksText;
    private String nppReferenceLabel;
    private String nppToolTipContent;
    private String nppToolTipHeader;
    private String othersLabel;
    private String pageCloseDescription;
    private String proceedText;
    private String provideDetailLabel;
    private String purposeOfTransferText;
    private String purposeText;
    private String recurring;
    private String referenceSchemeMandateLabel;
    private String referenceTooltipClose;
    private String referenceTooltipContent;
    private String referenceTooltipTitle;
    private String refreshFxRateError;
    private String reviewAndConfirmTitle;
    private String reviewConfirmHeader;
    /**
     * scheduleDate is setter-only and separate from destinationScheduleDate, which has a getter
     * only.
     */
    private String scheduleDate;
    private String selectPurposeText;
    private String selectSubPurposeText;
    /**
     * sourceAccount is setter-only and separate from sourceAccountId and sourceAccountNumber.
     */
    private String sourceAccount;
    private String subPurposeLabel;
    private String termsLinkoutText;
    private String text1132;
    private String text1133;
    private String text1134;
    private String text1135;
    private String text1136;
    private String text1137;
    private String text1138;
    private String text1139;
    private String text1140;
    private String text1141;
    private String text1142;
    private String text1143;
    private String text1144;
    private String text1145;
    private String totalDebitText;
    private String tradingRateLabel;
    private String transactionTypeLabel;
    private String typeMessageHint;
    private String whenText;
    private String youSendText;

    public void setAboveDailyLimitError(String aboveDailyLimitError) {
        this.aboveDailyLimitError = aboveDailyLimitError;
    }

    public void setAboveDailyLimitTextA(String aboveDailyLimitTextA) {
        this.aboveDailyLimitTextA = aboveDailyLimitTextA;
    }

    public void setAboveDailyLimitTextB(String aboveDailyLimitTextB) {
        this.aboveDailyLimitTextB = aboveDailyLimitTextB;
    }

    public void setAboveDailyLimitTextC(String aboveDailyLimitTextC) {
        this.aboveDailyLimitTextC = aboveDailyLimitTextC;
    }

    public void setAboveDailyLimitTextD(String aboveDailyLimitTextD) {
        this.aboveDailyLimitTextD = aboveDailyLimitTextD;
    }

    public AccessibilityContentInfo getAccessibilityContent() {
        return accessibilityContent;
    }

    public AccessibilityInfo getAccessibilityInfo() {
        return accessibilityInfo;
    }

    public AccessibilityLabels getAccessibilityLabels() {
        return accessibilityLabels;
    }

    public AccountDetails getAccountDetails() {
        return accountDetails;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountNumberValue() {
        return accountNumberValue;
    }

    public String getAccountSubtitle() {
        return accountSubtitle;
    }

    public String getAddLabel() {
        return addLabel;
    }

    public String getAddOptionalLabel() {
        return addOptionalLabel;
    }

    public String getAltReference() {
        return altReference;
    }

    public void setAlternativeCallError(String alternativeCallError) {
        this.alternativeCallError = alternativeCallError;
    }

    /**
     * Returns amountText, the same field as getAmountLabel and getAmountTitle. setAmountText is
     * the only method that changes it.
     */
    public String getAmount() {
        return amountText;
    }

    public void setAmountCheckFastText(String amountCheckFastText) {
        this.amountCheckFastText = amountCheckFastText;
    }

    public void setAmountHeader(String amountHeader) {
        this.amountHeader = amountHeader;
    }

    /**
     * Same result as getAmount: both read amountText.
     */
    public String getAmountLabel() {
        return amountText;
    }

    public void setAmountReceiveLabel(String amountReceiveLabel) {
        this.amountReceiveLabel = amountReceiveLabel;
    }

    public void setAmountSendLabel(String amountSendLabel) {
        this.amountSendLabel = amountSendLabel;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    /**
     * A third name for amountText, giving the same result as getAmount and getAmountLabel.
     */
    public String getAmountTitle() {
        return amountText;
    }

    public void setAmtReceive(String amtReceive) {
        this.amtReceive = amtReceive;
    }

    public void setAmtSend(String amtSend) {
        this.amtSend = amtSend;
    }

    public String getAngbaoErrorMessage() {
        return angbaoErrorMessage;
    }

    public String getAngbaoPaymentType() {
        return angbaoPaymentType;
    }

    public void setAvailableBalanceLabel(String availableBalanceLabel) {
        this.availableBalanceLabel = availableBalanceLabel;
    }

    public String getBalanceLabel() {
        return balanceLabel;
    }

    public void setBankLocalPhoneNumber(String bankLocalPhoneNumber) {
        this.bankLocalPhoneNumber = bankLocalPhoneNumber;
    }

    public void setBankNameLink(String bankNameLink) {
        this.bankNameLink = bankNameLink;
    }

    public void setBankNumberLink(String bankNumberLink) {
        this.bankNumberLink = bankNumberLink;
    }

    public void setBankNumberLinkLabel(String bankNumberLinkLabel) {
        this.bankNumberLinkLabel = bankNumberLinkLabel;
    }

    public void setBeneficiaryBankName(String beneficiaryBankName) {
        this.beneficiaryBankName = beneficiaryBankName;
    }

    public void setBeneficiaryCardNumber(String beneficiaryCardNumber) {
        this.beneficiaryCardNumber = beneficiaryCardNumber;
    }

    public String getBeneficiaryDisplay() {
        return beneficiaryDisplay;
    }

    public String getBeneficiaryFeeLabel() {
        return beneficiaryFeeLabel;
    }

    public String getBeneficiaryLabel() {
        return beneficiaryLabel;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setBeneficiaryNameLabel(String beneficiaryNameLabel) {
        this.beneficiaryNameLabel = beneficiaryNameLabel;
    }

    public void setBeneficiaryResidencyLabel(String beneficiaryResidencyLabel) {
        this.beneficiaryResidencyLabel = beneficiaryResidencyLabel;
    }

    public String getBeneficiaryText() {
        return beneficiaryText;
    }

    public String getBeneficiaryTitle() {
        return beneficiaryTitle;
    }

    public String getBeneficiaryTooltip() {
        return beneficiaryTooltip;
    }

    public void setBeneficiaryTypeCorporate(String beneficiaryTypeCorporate) {
        this.beneficiaryTypeCorporate = beneficiaryTypeCorporate;
    }

    public void setBeneficiaryTypeIndividual(String beneficiaryTypeIndividual) {
        this.beneficiaryTypeIndividual = beneficiaryTypeIndividual;
    }

    public void setBeneficiaryTypeLabel(String beneficiaryTypeLabel) {
        this.beneficiaryTypeLabel = beneficiaryTypeLabel;
    }

    public String getBeneficiaryValue() {
        return beneficiaryValue;
    }

    public void setBersamaText(String bersamaText) {
        this.bersamaText = bersamaText;
    }

    public String getBillAmountLabel() {
        return billAmountLabel;
    }

    public void setBillNumberLabel(String billNumberLabel) {
        this.billNumberLabel = billNumberLabel;
    }

    public void setBillRefNumberLabel(String billRefNumberLabel) {
        this.billRefNumberLabel = billRefNumberLabel;
    }

    public void setBillTypeText(String billTypeText) {
        this.billTypeText = billTypeText;
    }

    public void setBillerAccountName(String billerAccountName) {
        this.billerAccountName = billerAccountName;
    }

    public void setBillerCodeLabel(String billerCodeLabel) {
        this.billerCodeLabel = billerCodeLabel;
    }

    public void setBillerServiceName(String billerServiceName) {
        this.billerServiceName = billerServiceName;
    }

    public void setBillsDisclaimerLabel(String billsDisclaimerLabel) {
        this.billsDisclaimerLabel = billsDisclaimerLabel;
    }

    public void setBorneByMeLabel(String borneByMeLabel) {
        this.borneByMeLabel = borneByMeLabel;
    }

    public void setCancelLabel(String cancelLabel) {
        this.cancelLabel = cancelLabel;
    }

    public void setCancelMsgContent(String cancelMsgContent) {
        this.cancelMsgContent = cancelMsgContent;
    }

    public void setCancelMsgHeader(String cancelMsgHeader) {
        this.cancelMsgHeader = cancelMsgHeader;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public void setChangeDateButton(String changeDateButton) {
        this.changeDateButton = changeDateButton;
    }

    public void setChangeDateImage(String changeDateImage) {
        this.changeDateImage = changeDateImage;
    }

    public void setChangeDateLabel(String changeDateLabel) {
        this.changeDateLabel = changeDateLabel;
    }

    public void setChangeLimitLabel(String changeLimitLabel) {
        this.changeLimitLabel = changeLimitLabel;
    }

    public void setChangePaymentTypeImage(String changePaymentTypeImage) {
        this.changePaymentTypeImage = changePaymentTypeImage;
    }

    public void setChangeRecipientResidencyImage(String changeRecipientResidencyImage) {
        this.changeRecipientResidencyImage = changeRecipientResidencyImage;
    }

    public String getChangeText() {
        return changeText;
    }

    public void setChangeText(String changeText) {
        this.changeText = changeText;
    }

    public void setCharOverLimit(String charOverLimit) {
        this.charOverLimit = charOverLimit;
    }

    public void setCharOverLimitError(String charOverLimitError) {
        this.charOverLimitError = charOverLimitError;
    }

    public void setCharOverLimitText(String charOverLimitText) {
        this.charOverLimitText = charOverLimitText;
    }

    public void setCitiPhoneBankingLabel(String citiPhoneBankingLabel) {
        this.citiPhoneBankingLabel = citiPhoneBankingLabel;
    }

    public void setCloseButton(String closeButton) {
        this.closeButton = closeButton;
    }

    /**
     * Reads closeButton, which setCloseButton assigns; getCloseText reads closeLabel instead.
     */
    public String getCloseButtonText() {
        return closeButton;
    }

    public void setCloseDialogDesc(String closeDialogDesc) {
        this.closeDialogDesc = closeDialogDesc;
    }

    public void setCloseDialogHeader(String closeDialogHeader) {
        this.closeDialogHeader = closeDialogHeader;
    }

    public void setCloseLabel(String closeLabel) {
        this.closeLabel = closeLabel;
    }

    public String getCloseListener() {
        return closeListener;
    }

    /**
     * Reads closeLabel, which setCloseLabel assigns, not closeButton.
     */
    public String getCloseText() {
        return closeLabel;
    }

    public String getCode() {
        return code;
    }

    public String getCommentFocusedText() {
        return commentFocusedText;
    }

    public ConversionRateInfo getConversionRate() {
        return conversionRate;
    }

    public void setCumulativeFastLimitContent(String cumulativeFastLimitContent) {
        this.cumulativeFastLimitContent = cumulativeFastLimitContent;
    }

    public void setCumulativeFastLimitHeader(String cumulativeFastLimitHeader) {
        this.cumulativeFastLimitHeader = cumulativeFastLimitHeader;
    }

    public void setCumulativeFastLimitNoThanksLabel(String cumulativeFastLimitNoThanksLabel) {
        this.cumulativeFastLimitNoThanksLabel = cumulativeFastLimitNoThanksLabel;
    }

    public void setCumulativeFastLimitProceedLabel(String cumulativeFastLimitProceedLabel) {
        this.cumulativeFastLimitProceedLabel = cumulativeFastLimitProceedLabel;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyLabel() {
        return currencyLabel;
    }

    /**
     * Hands out the stored map itself, so a caller's put or remove changes the state of this
     * object too.
     */
    public Map<String, String> getCurrencyNames() {
        return currencyNames;
    }

    public CutOffDialog getCutOffDialog() {
        return cutOffDialog;
    }

    public String getDailyLimitAmount() {
        return dailyLimitAmount;
    }

    public void setDailyLimitBody(String dailyLimitBody) {
        this.dailyLimitBody = dailyLimitBody;
    }

    public void setDailyLimitCancelLabel(String dailyLimitCancelLabel) {
        this.dailyLimitCancelLabel = dailyLimitCancelLabel;
    }

    public void setDailyLimitHeader(String dailyLimitHeader) {
        this.dailyLimitHeader = dailyLimitHeader;
    }

    public void setDailyLimitProceedLabel(String dailyLimitProceedLabel) {
        this.dailyLimitProceedLabel = dailyLimitProceedLabel;
    }

    /**
     * Returns dailyLimitHeader, not a separate text field, so it changes whenever
     * setDailyLimitHeader is called.
     */
    public String getDailyLimitText() {
        return dailyLimitHeader;
    }

    public void setDateDisplayToolTip(String dateDisplayToolTip) {
        this.dateDisplayToolTip = dateDisplayToolTip;
    }

    public String getDateLabel() {
        return dateLabel;
    }

    public void setDatePlaceholder(String datePlaceholder) {
        this.datePlaceholder = datePlaceholder;
    }

    public String getDateTitle() {
        return dateTitle;
    }

    public String getDateTooltip() {
        return dateTooltip;
    }

    public String getDateTooltipLeft() {
        return dateTooltipLeft;
    }

    public void setDayDisplayLabel(String dayDisplayLabel) {
        this.dayDisplayLabel = dayDisplayLabel;
    }

    public void setDaysToTrans(String daysToTrans) {
        this.daysToTrans = daysToTrans;
    }

    public void setDebitAmountLabel(String debitAmountLabel) {
        this.debitAmountLabel = debitAmountLabel;
    }

    public String getDefaultDisplay() {
        return defaultDisplay;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }

    public String getDefaultTooltip() {
        return defaultTooltip;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription1() {
        return description1;
    }

    public String getDescriptionHint() {
        return descriptionHint;
    }

    public String getDestinationAccountId() {
        return destinationAccountId;
    }

    public String getDestinationBankCode() {
        return destinationBankCode;
    }

    public String getDestinationBranchCode() {
        return destinationBranchCode;
    }

    public String getDestinationScheduleDate() {
        return destinationScheduleDate;
    }

    public String getDestinationTitle() {
        return destinationTitle;
    }

    public DialogConfigInfo getDialogConfig() {
        return dialogConfig;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setDisclaimer2(String disclaimer2) {
        this.disclaimer2 = disclaimer2;
    }

    public void setDisclaimerContentA(String disclaimerContentA) {
        this.disclaimerContentA = disclaimerContentA;
    }

    public void setDisclaimerContentB(String disclaimerContentB) {
        this.disclaimerContentB = disclaimerContentB;
    }

    public void setDisclaimerHeader(String disclaimerHeader) {
        this.disclaimerHeader = disclaimerHeader;
    }

    public void setDisclaimerHeading(String disclaimerHeading) {
        this.disclaimerHeading = disclaimerHeading;
    }

    public void setDisclaimerLabel(String disclaimerLabel) {
        this.disclaimerLabel = disclaimerLabel;
    }

    public void setDisclaimerPdfImage(String disclaimerPdfImage) {
        this.disclaimerPdfImage = disclaimerPdfImage;
    }

    public void setDisclaimerPdfLabel(String disclaimerPdfLabel) {
        this.disclaimerPdfLabel = disclaimerPdfLabel;
    }

    public void setDisclaimerPdfName(String disclaimerPdfName) {
        this.disclaimerPdfName = disclaimerPdfName;
    }

    public String getDisclaimerPrefix() {
        return disclaimerPrefix;
    }

    public String getDisclaimerSuffix() {
        return disclaimerSuffix;
    }

    public void setDisclaimerTcLink(String disclaimerTcLink) {
        this.disclaimerTcLink = disclaimerTcLink;
    }

    public void setDisclaimerTermsAndConditions(String disclaimerTermsAndConditions) {
        this.disclaimerTermsAndConditions = disclaimerTermsAndConditions;
    }

    public void setDisclaimerText(String disclaimerText) {
        this.disclaimerText = disclaimerText;
    }

    public void setDisclaimerTnc(String disclaimerTnc) {
        this.disclaimerTnc = disclaimerTnc;
    }

    public void setDisclaimerTncLink(String disclaimerTncLink) {
        this.disclaimerTncLink = disclaimerTncLink;
    }

    public void setDisclaimerWebsite(String disclaimerWebsite) {
        this.disclaimerWebsite = disclaimerWebsite;
    }

    public void setDisclaimerWebsiteLink(String disclaimerWebsiteLink) {
        this.disclaimerWebsiteLink = disclaimerWebsiteLink;
    }

    /**
     * These three daily limit future texts are declared mid-class, but field order does not matter
     * here because none has an initializer; all start null.
     */
    private String dailyLimitFutureTextA;
    private String dailyLimitFutureTextB;
    private String dailyLimitFutureTextC;

    public void setDailyLimitFutureTextA(String dailyLimitFutureTextA) {
        this.dailyLimitFutureTextA = dailyLimitFutureTextA;
    }

    public void setDailyLimitFutureTextB(String dailyLimitFutureTextB) {
        this.dailyLimitFutureTextB = dailyLimitFutureTextB;
    }

    public void setDailyLimitFutureTextC(String dailyLimitFutureTextC) {
        this.dailyLimitFutureTextC = dailyLimitFutureTextC;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    /**
     * Returns the list reference unchanged; null on a new instance.
     */
    public List<com.renvetro.mobile.payment.PaymentsRuleConfig.DisplayValues> getDisplayValues() {
        return displayValues;
    }

    public String getDocumentTitle() {
        return documentTitle;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public void setDoneButton(String doneButton) {
        this.doneButton = doneButton;
    }

    public String getDueDateLabel() {
        return dueDateLabel;
    }

    public void setDueOn(String dueOn) {
        this.dueOn = dueOn;
    }

    public String getEditLabel() {
        return editLabel;
    }

    public String getEditOptionalLabel() {
        return editOptionalLabel;
    }

    public String getEndText() {
        return endText;
    }

    public String getErrorIcon() {
        return errorIcon;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorNegativeText() {
        return errorNegativeText;
    }

    public void setErrorOrDialText(String errorOrDialText) {
        this.errorOrDialText = errorOrDialText;
    }

    public void setErrorOrLabel(String errorOrLabel) {
        this.errorOrLabel = errorOrLabel;
    }

    public String getErrorPositiveText() {
        return errorPositiveText;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public void setEsmsCancelLabel(String esmsCancelLabel) {
        this.esmsCancelLabel = esmsCancelLabel;
    }

    public void setEsmsContentA(String esmsContentA) {
        this.esmsContentA = esmsContentA;
    }

    public void setEsmsContentB(String esmsContentB) {
        this.esmsContentB = esmsContentB;
    }

    public void setEsmsContentC(String esmsContentC) {
        this.esmsContentC = esmsContentC;
    }

    public void setEsmsContentD1(String esmsContentD1) {
        this.esmsContentD1 = esmsContentD1;
    }

    public void setEsmsContentD2(String esmsContentD2) {
        this.esmsContentD2 = esmsContentD2;
    }

    public void setEsmsContentText(String esmsContentText) {
        this.esmsContentText = esmsContentText;
    }

    public void setEsmsContinueLabel(String esmsContinueLabel) {
        this.esmsContinueLabel = esmsContinueLabel;
    }

    public void setEsmsPhoneNumber(String esmsPhoneNumber) {
        this.esmsPhoneNumber = esmsPhoneNumber;
    }

    public void setExchangeRateRefreshText(String exchangeRateRefreshText) {
        this.exchangeRateRefreshText = exchangeRateRefreshText;
    }

    public String getExchangeRefreshText() {
        return exchangeRefreshText;
    }

    public void setExternalTransferCheckBoxLabel(String externalTransferCheckBoxLabel) {
        this.externalTransferCheckBoxLabel = externalTransferCheckBoxLabel;
    }

    public void setExternalTransferDesc(String externalTransferDesc) {
        this.externalTransferDesc = externalTransferDesc;
    }

    public void setExternalTransferLabel(String externalTransferLabel) {
        this.externalTransferLabel = externalTransferLabel;
    }

    public void setFastDisplayLabel(String fastDisplayLabel) {
        this.fastDisplayLabel = fastDisplayLabel;
    }

    public void setFastDownAlertCancel(String fastDownAlertCancel) {
        this.fastDownAlertCancel = fastDownAlertCancel;
    }

    public void setFastDownAlertDesc(String fastDownAlertDesc) {
        this.fastDownAlertDesc = fastDownAlertDesc;
    }

    public void setFastDownAlertProceed(String fastDownAlertProceed) {
        this.fastDownAlertProceed = fastDownAlertProceed;
    }

    public void setFastDownAlertTitle(String fastDownAlertTitle) {
        this.fastDownAlertTitle = fastDownAlertTitle;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    /**
     * Returns the snapshot left by the last select fee call. If no select method has run yet, the
     * result is null.
     */
    public String getFeeItemLabel() {
        return selectedFeeLabel;
    }

    public String getFeeOptionHint() {
        return feeOptionHint;
    }

    public String getFeeOptionTitle() {
        return feeOptionTitle;
    }

    public void setFeeText(String feeText) {
        this.feeText = feeText;
    }

    /**
     * Reads fee, the field assigned by setFee, rather than any field named with Title.
     */
    public String getFeeTitle() {
        return fee;
    }

    public String getFeesLabel() {
        return feesLabel;
    }

    public void setFeesLabel(String feesLabel) {
        this.feesLabel = feesLabel;
    }

    /**
     * Reads feesLabel, the same field as getFeesLabel. The value given to setFeesText lives in
     * feesText, which this getter does not return.
     */
    public String getFeesText() {
        return feesLabel;
    }

    public String getFieldTitle() {
        return fieldTitle;
    }

    public String getFirstDetailLabel() {
        return firstDetailLabel;
    }

    public String getFirstFieldHint() {
        return firstFieldHint;
    }

    public String getFirstHint() {
        return firstHint;
    }

    public String getFormatArgument() {
        return formatArgument;
    }

    public String getFormattedFeeLabel() {
        return formattedFeeLabel;
    }

    public String getFourthTitle() {
        return fourthTitle;
    }

    public String getFrequencyHint() {
        return frequencyHint;
    }

    public String getFrequencyTitle() {
        return frequencyTitle;
    }

    public void setFromAccountAvailableBalanceLabel(String fromAccountAvailableBalanceLabel) {
        this.fromAccountAvailableBalanceLabel = fromAccountAvailableBalanceLabel;
    }

    public void setFromAccountLabel(String fromAccountLabel) {
        this.fromAccountLabel = fromAccountLabel;
    }

    public String getFromLabel() {
        return fromLabel;
    }

    public void setFromLabel(String fromLabel) {
        this.fromLabel = fromLabel;
    }

    public void setFromMaskedSymbol(String fromMaskedSymbol) {
        this.fromMaskedSymbol = fromMaskedSymbol;
    }

    /**
     * Same result as getFromLabel: both read fromLabel.
     */
    public String getFromTitle() {
        return fromLabel;
    }

    public void setFullScreenLoaderText1(String fullScreenLoaderText1) {
        this.fullScreenLoaderText1 = fullScreenLoaderText1;
    }

    public void setFullScreenLoaderText2(String fullScreenLoaderText2) {
        this.fullScreenLoaderText2 = fullScreenLoaderText2;
    }

    public String getFutureDatedMessage() {
        return futureDatedMessage;
    }

    public String getFutureDatedPrimaryButton() {
        return futureDatedPrimaryButton;
    }

    public String getFutureDatedSecondaryButton() {
        return futureDatedSecondaryButton;
    }

    public String getFutureDatedTitle() {
        return futureDatedTitle;
    }

    public String getFxContractRefHint() {
        return fxContractRefHint;
    }

    public String getFxContractRefLabel() {
        return fxContractRefLabel;
    }

    public String getFxContractRefSubtitle() {
        return fxContractRefSubtitle;
    }

    public String getFxContractReference() {
        return fxContractReference;
    }

    public FxDetails getFxDetails() {
        return fxDetails;
    }

    public String getFxRateId() {
        return fxRateId;
    }

    public String getFxRateLabel() {
        return fxRateLabel;
    }

    public void setFxRateNoteText(String fxRateNoteText) {
        this.fxRateNoteText = fxRateNoteText;
    }

    public void setFxRateRefreshCancelLabel(String fxRateRefreshCancelLabel) {
        this.fxRateRefreshCancelLabel = fxRateRefreshCancelLabel;
    }

    public void setFxRateRefreshProceedLabel(String fxRateRefreshProceedLabel) {
        this.fxRateRefreshProceedLabel = fxRateRefreshProceedLabel;
    }

    public void setFxRateRefreshed(String fxRateRefreshed) {
        this.fxRateRefreshed = fxRateRefreshed;
    }

    public void setFxRateRefreshedText(String fxRateRefreshedText) {
        this.fxRateRefreshedText = fxRateRefreshedText;
    }

    public void setFxScheduleRateCancel(String fxScheduleRateCancel) {
        this.fxScheduleRateCancel = fxScheduleRateCancel;
    }

    public void setFxScheduleRateDesc(String fxScheduleRateDesc) {
        this.fxScheduleRateDesc = fxScheduleRateDesc;
    }

    public void setFxScheduleRateProceed(String fxScheduleRateProceed) {
        this.fxScheduleRateProceed = fxScheduleRateProceed;
    }

    public void setFxScheduleRateTitle(String fxScheduleRateTitle) {
        this.fxScheduleRateTitle = fxScheduleRateTitle;
    }

    public void setFxTransactionScheduleRateError(String fxTransactionScheduleRateError) {
        this.fxTransactionScheduleRateError = fxTransactionScheduleRateError;
    }

    public String getGWalletAccountLabel() {
        return gWalletAccountLabel;
    }

    public String getGWalletStatusLabel() {
        return gWalletStatusLabel;
    }

    public void setGiroDisplayLabel(String giroDisplayLabel) {
        this.giroDisplayLabel = giroDisplayLabel;
    }

    public String getGwalletStatus() {
        return gwalletStatus;
    }

    public String getHintText() {
        return hintText;
    }

    public String getIconName() {
        return iconName;
    }

    public void setImmediateFastContent(String immediateFastContent) {
        this.immediateFastContent = immediateFastContent;
    }

    public void setImmediateFastTooltip(String immediateFastTooltip) {
        this.immediateFastTooltip = immediateFastTooltip;
    }

    public String getImportantNoticeDesc() {
        return importantNoticeDesc;
    }

    public String getImportantNoticeTitle() {
        return importantNoticeTitle;
    }

    public void setIncomeTypeLabel(String incomeTypeLabel) {
        this.incomeTypeLabel = incomeTypeLabel;
    }

    public void setIncomeTypePlaceholder(String incomeTypePlaceholder) {
        this.incomeTypePlaceholder = incomeTypePlaceholder;
    }

    public void setIncomeTypeSelect(String incomeTypeSelect) {
        this.incomeTypeSelect = incomeTypeSelect;
    }

    /**
     * Reads incomeTypeLabel, which setIncomeTypeLabel assigns.
     */
    public String getIncomeTypeTitle() {
        return incomeTypeLabel;
    }

    public void setIncomeTypeTooltip(String incomeTypeTooltip) {
        this.incomeTypeTooltip = incomeTypeTooltip;
    }

    public String getInfoMessage() {
        return infoMessage;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getLabel() {
        return label;
    }

    public String getLimitLabel() {
        return limitLabel;
    }

    public void setLimitSmsError(String limitSmsError) {
        this.limitSmsError = limitSmsError;
    }

    public void setLoaderText1(String loaderText1) {
        this.loaderText1 = loaderText1;
    }

    public void setLoaderText2(String loaderText2) {
        this.loaderText2 = loaderText2;
    }

    public String getLoadingMessage() {
        return loadingMessage;
    }

    public String getLoadingTitle() {
        return loadingTitle;
    }

    public void setLocalCitiPhone(String localCitiPhone) {
        this.localCitiPhone = localCitiPhone;
    }

    public void setLocalCitiPhoneLink(String localCitiPhoneLink) {
        this.localCitiPhoneLink = localCitiPhoneLink;
    }

    public void setLocalPhoneLink(String localPhoneLink) {
        this.localPhoneLink = localPhoneLink;
    }

    public void setLocalPhoneLinkText(String localPhoneLinkText) {
        this.localPhoneLinkText = localPhoneLinkText;
    }

    public String getMaskConfig() {
        return maskConfig;
    }

    public void setMaskedSymbol(String maskedSymbol) {
        this.maskedSymbol = maskedSymbol;
    }

    public String getMaxAmountValue() {
        return maxAmountValue;
    }

    public void setMaxPerTransferError(String maxPerTransferError) {
        this.maxPerTransferError = maxPerTransferError;
    }

    public void setMelmeVel(String melmeVel) {
        this.melmeVel = melmeVel;
    }

    public void setMelmeVelText(String melmeVelText) {
        this.melmeVelText = melmeVelText;
    }

    public String getMemo() {
        return memo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageBackgroundHint(String messageBackgroundHint) {
        this.messageBackgroundHint = messageBackgroundHint;
    }

    public void setMessageBackgroundText(String messageBackgroundText) {
        this.messageBackgroundText = messageBackgroundText;
    }

    public String getMessageHint() {
        return messageHint;
    }

    public String getMessageLabel() {
        return messageLabel;
    }

    public void setMessageLabel(String messageLabel) {
        this.messageLabel = messageLabel;
    }

    public void setMessageOverLimitError(String messageOverLimitError) {
        this.messageOverLimitError = messageOverLimitError;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getMiddleText() {
        return middleText;
    }

    public String getMinAmountLabel() {
        return minAmountLabel;
    }

    public void setMinimumAmount(String minimumAmount) {
        this.minimumAmount = minimumAmount;
    }

    public void setMonthlyLimitCloseLabel(String monthlyLimitCloseLabel) {
        this.monthlyLimitCloseLabel = monthlyLimitCloseLabel;
    }

    public void setMonthlyLimitError(String monthlyLimitError) {
        this.monthlyLimitError = monthlyLimitError;
    }

    public String getMonthlyLimitText() {
        return monthlyLimitText;
    }

    public void setMonthlyLimitTextA(String monthlyLimitTextA) {
        this.monthlyLimitTextA = monthlyLimitTextA;
    }

    public void setMonthlyLimitTextB(String monthlyLimitTextB) {
        this.monthlyLimitTextB = monthlyLimitTextB;
    }

    public void setMonthlyLimitTextC(String monthlyLimitTextC) {
        this.monthlyLimitTextC = monthlyLimitTextC;
    }

    public void setMonthlyLimitTextD(String monthlyLimitTextD) {
        this.monthlyLimitTextD = monthlyLimitTextD;
    }

    public void setMsgOverLimit(String msgOverLimit) {
        this.msgOverLimit = msgOverLimit;
    }

    public void setMsgOverLimitError(String msgOverLimitError) {
        this.msgOverLimitError = msgOverLimitError;
    }

    public void setNewAmountText(String newAmountText) {
        this.newAmountText = newAmountText;
    }

    public void setNewRate(String newRate) {
        this.newRate = newRate;
    }

    public void setNewRateText(String newRateText) {
        this.newRateText = newRateText;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNickNameLabel(String nickNameLabel) {
        this.nickNameLabel = nickNameLabel;
    }

    public void setNicknameErrorText(String nicknameErrorText) {
        this.nicknameErrorText = nicknameErrorText;
    }

    public String getNicknameHint() {
        return nicknameHint;
    }

    public void setNicknameHint(String nicknameHint) {
        this.nicknameHint = nicknameHint;
    }

    public void setNicknameKey(String nicknameKey) {
        this.nicknameKey = nicknameKey;
    }

    public String getNicknameLabel() {
        return nicknameLabel;
    }

    public void setNicknameLabel(String nicknameLabel) {
        this.nicknameLabel = nicknameLabel;
    }

    public void setNicknameValue(String nicknameValue) {
        this.nicknameValue = nicknameValue;
    }

    public void setNoSelectionLabel(String noSelectionLabel) {
        this.noSelectionLabel = noSelectionLabel;
    }

    public void setNoThanks(String noThanks) {
        this.noThanks = noThanks;
    }

    public void setNoThanksButton(String noThanksButton) {
        this.noThanksButton = noThanksButton;
    }

    public void setNoThanksLabel(String noThanksLabel) {
        this.noThanksLabel = noThanksLabel;
    }

    public String getNonResidentLabel() {
        return nonResidentLabel;
    }

    public void setNonResidentLabel(String nonResidentLabel) {
        this.nonResidentLabel = nonResidentLabel;
    }

    public String getNote() {
        return note;
    }

    public String getNoticeText() {
        return noticeText;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNppSchemaMandateReference(String nppSchemaMandateReference) {
        this.nppSchemaMandateReference = nppSchemaMandateReference;
    }

    public void setNppSchemaMandateTooltipContent(String nppSchemaMandateTooltipContent) {
        this.nppSchemaMandateTooltipContent = nppSchemaMandateTooltipContent;
    }

    public void setNppSchemaMandateTooltipHeader(String nppSchemaMandateTooltipHeader) {
        this.nppSchemaMandateTooltipHeader = nppSchemaMandateTooltipHeader;
    }

    public void setOneTimeFutureContent(String oneTimeFutureContent) {
        this.oneTimeFutureContent = oneTimeFutureContent;
    }

    public String getOptionalLabel() {
        return optionalLabel;
    }

    public void setOptionalLabel(String optionalLabel) {
        this.optionalLabel = optionalLabel;
    }

    public void setOptionalText(String optionalText) {
        this.optionalText = optionalText;
    }

    public void setOverDailyLimit(String overDailyLimit) {
        this.overDailyLimit = overDailyLimit;
    }

    public void setOverDailyLimitA(String overDailyLimitA) {
        this.overDailyLimitA = overDailyLimitA;
    }

    public void setOverDailyLimitB(String overDailyLimitB) {
        this.overDailyLimitB = overDailyLimitB;
    }

    public void setOverDailyLimitC(String overDailyLimitC) {
        this.overDailyLimitC = overDailyLimitC;
    }

    public void setOverDailyLimitClose(String overDailyLimitClose) {
        this.overDailyLimitClose = overDailyLimitClose;
    }

    public void setOverDailyLimitCloseLabel(String overDailyLimitCloseLabel) {
        this.overDailyLimitCloseLabel = overDailyLimitCloseLabel;
    }

    public void setOverDailyLimitD(String overDailyLimitD) {
        this.overDailyLimitD = overDailyLimitD;
    }

    public void setOverDailyLimitError(String overDailyLimitError) {
        this.overDailyLimitError = overDailyLimitError;
    }

    public void setOverDailyLimitTextA(String overDailyLimitTextA) {
        this.overDailyLimitTextA = overDailyLimitTextA;
    }

    public void setOverDailyLimitTextB(String overDailyLimitTextB) {
        this.overDailyLimitTextB = overDailyLimitTextB;
    }

    public void setOverDailyLimitTextC(String overDailyLimitTextC) {
        this.overDailyLimitTextC = overDailyLimitTextC;
    }

    public void setOverDailyLimitTextD(String overDailyLimitTextD) {
        this.overDailyLimitTextD = overDailyLimitTextD;
    }

    public String getP2pTitle() {
        return p2pTitle;
    }

    public void setPageCloseDesc(String pageCloseDesc) {
        this.pageCloseDesc = pageCloseDesc;
    }

    public void setPageCloseHeader(String pageCloseHeader) {
        this.pageCloseHeader = pageCloseHeader;
    }

    public void setPayButtonText(String payButtonText) {
        this.payButtonText = payButtonText;
    }

    public void setPayLabel(String payLabel) {
        this.payLabel = payLabel;
    }

    public String getPayeeCode() {
        return payeeCode;
    }

    /**
     * Reads payeeListLabel, which setPayeeListLabel assigns.
     */
    public String getPayeeList() {
        return payeeListLabel;
    }

    public void setPayeeListLabel(String payeeListLabel) {
        this.payeeListLabel = payeeListLabel;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeNicknameLabel(String payeeNicknameLabel) {
        this.payeeNicknameLabel = payeeNicknameLabel;
    }

    public void setPayeeNicknameText(String payeeNicknameText) {
        this.payeeNicknameText = payeeNicknameText;
    }

    public String getPaymentAccountNumber() {
        return paymentAccountNumber;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getPaymentCurrency() {
        return paymentCurrency;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentRefLabel(String paymentRefLabel) {
        this.paymentRefLabel = paymentRefLabel;
    }

    public void setPaymentRefTypeMessageHere(String paymentRefTypeMessageHere) {
        this.paymentRefTypeMessageHere = paymentRefTypeMessageHere;
    }

    public String getPaymentSourceId() {
        return paymentSourceId;
    }

    public String getPaymentSourceName() {
        return paymentSourceName;
    }

    public String getPaymentTargetId() {
        return paymentTargetId;
    }

    public String getPaymentTargetName() {
        return paymentTargetName;
    }

    public void setPaymentTypeHeader(String paymentTypeHeader) {
        this.paymentTypeHeader = paymentTypeHeader;
    }

    public void setPaymentTypeLabel(String paymentTypeLabel) {
        this.paymentTypeLabel = paymentTypeLabel;
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getPhoneFirst() {
        return phoneFirst;
    }

    public String getPhoneFirstNumber() {
        return phoneFirstNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneNumber1(String phoneNumber1) {
        this.phoneNumber1 = phoneNumber1;
    }

    public void setPhoneNumber1Label(String phoneNumber1Label) {
        this.phoneNumber1Label = phoneNumber1Label;
    }

    public void setPhoneNumber1Text(String phoneNumber1Text) {
        this.phoneNumber1Text = phoneNumber1Text;
    }

    public void setPhoneNumber2(String phoneNumber2) {
        this.phoneNumber2 = phoneNumber2;
    }

    public void setPhoneNumber2Label(String phoneNumber2Label) {
        this.phoneNumber2Label = phoneNumber2Label;
    }

    public void setPhoneNumber2Text(String phoneNumber2Text) {
        this.phoneNumber2Text = phoneNumber2Text;
    }

    public String getPhoneSecond() {
        return phoneSecond;
    }

    public String getPhoneSecondNumber() {
        return phoneSecondNumber;
    }

    public void setPinNumberLabel(String pinNumberLabel) {
        this.pinNumberLabel = pinNumberLabel;
    }

    public PotAccessibilityInfo getPotAccessibility() {
        return potAccessibility;
    }

    public String getPotLabel() {
        return potLabel;
    }

    public void setPotLabel(String potLabel) {
        this.potLabel = potLabel;
    }

    public void setPotSelect(String potSelect) {
        this.potSelect = potSelect;
    }

    public void setPotSelectButton(String potSelectButton) {
        this.potSelectButton = potSelectButton;
    }

    public String getPotText() {
        return potText;
    }

    public void setPotText(String potText) {
        this.potText = potText;
    }

    public void setPreviousAmountText(String previousAmountText) {
        this.previousAmountText = previousAmountText;
    }

    public void setPreviousRate(String previousRate) {
        this.previousRate = previousRate;
    }

    public void setPreviousRateText(String previousRateText) {
        this.previousRateText = previousRateText;
    }

    public String getPrimaryButtonLabel() {
        return primaryButtonLabel;
    }

    public String getPrimaryButtonText() {
        return primaryButtonText;
    }

    public String getPrimaryFieldHint() {
        return primaryFieldHint;
    }

    public String getPrimaryHint() {
        return primaryHint;
    }

    public String getPrimaryTitle() {
        return primaryTitle;
    }

    public String getPrivacyLinkText() {
        return privacyLinkText;
    }

    public void setProceed(String proceed) {
        this.proceed = proceed;
    }

    public void setProceedButton(String proceedButton) {
        this.proceedButton = proceedButton;
    }

    public void setProceedLabel(String proceedLabel) {
        this.proceedLabel = proceedLabel;
    }

    public String getProxyLabel() {
        return proxyLabel;
    }

    public String getPurposeInfo() {
        return purposeInfo;
    }

    public String getRateArgument() {
        return rateArgument;
    }

    public void setReasonOfPayTooltipDesc(String reasonOfPayTooltipDesc) {
        this.reasonOfPayTooltipDesc = reasonOfPayTooltipDesc;
    }

    public void setReasonOfPayTooltipHeader(String reasonOfPayTooltipHeader) {
        this.reasonOfPayTooltipHeader = reasonOfPayTooltipHeader;
    }

    public void setReasonOfPaymentLabel(String reasonOfPaymentLabel) {
        this.reasonOfPaymentLabel = reasonOfPaymentLabel;
    }

    public void setReasonOfPaymentText(String reasonOfPaymentText) {
        this.reasonOfPaymentText = reasonOfPaymentText;
    }

    public void setReasonOfPaymentTooltipDesc(String reasonOfPaymentTooltipDesc) {
        this.reasonOfPaymentTooltipDesc = reasonOfPaymentTooltipDesc;
    }

    public void setReasonOfPaymentTooltipHeader(String reasonOfPaymentTooltipHeader) {
        this.reasonOfPaymentTooltipHeader = reasonOfPaymentTooltipHeader;
    }

    public String getReceiverCurrencyCode() {
        return receiverCurrencyCode;
    }

    public String getReceiverLabel() {
        return receiverLabel;
    }

    public void setRecipientGetsText(String recipientGetsText) {
        this.recipientGetsText = recipientGetsText;
    }

    public void setRecipientIdHeader(String recipientIdHeader) {
        this.recipientIdHeader = recipientIdHeader;
    }

    public void setRecipientIdLabel(String recipientIdLabel) {
        this.recipientIdLabel = recipientIdLabel;
    }

    public void setRecipientIdTickImage(String recipientIdTickImage) {
        this.recipientIdTickImage = recipientIdTickImage;
    }

    public void setRecipientIdTooltip(String recipientIdTooltip) {
        this.recipientIdTooltip = recipientIdTooltip;
    }

    public void setRecipientRefLabel(String recipientRefLabel) {
        this.recipientRefLabel = recipientRefLabel;
    }

    public void setRecipientRefTypeMessageHere(String recipientRefTypeMessageHere) {
        this.recipientRefTypeMessageHere = recipientRefTypeMessageHere;
    }

    public void setRecipientResidencyHeader(String recipientResidencyHeader) {
        this.recipientResidencyHeader = recipientResidencyHeader;
    }

    public void setRecipientResidencyTooltip(String recipientResidencyTooltip) {
        this.recipientResidencyTooltip = recipientResidencyTooltip;
    }

    public String getRecurringLabel() {
        return recurringLabel;
    }

    public void setRecurringLabel(String recurringLabel) {
        this.recurringLabel = recurringLabel;
    }

    public void setRecurringPlaceholder(String recurringPlaceholder) {
        this.recurringPlaceholder = recurringPlaceholder;
    }

    public void setRecurringRepeat(String recurringRepeat) {
        this.recurringRepeat = recurringRepeat;
    }

    public void setRecurringRepeatLabel(String recurringRepeatLabel) {
        this.recurringRepeatLabel = recurringRepeatLabel;
    }

    public String getReference() {
        return reference;
    }

    public String getReferenceFocusedText() {
        return referenceFocusedText;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getReferenceOptionalText() {
        return referenceOptionalText;
    }

    public String getReferenceValue() {
        return referenceValue;
    }

    public String getRefreshDisplayValue() {
        return refreshDisplayValue;
    }

    public void setRefreshFxRateContent(String refreshFxRateContent) {
        this.refreshFxRateContent = refreshFxRateContent;
    }

    public void setRefreshFxRateErrorContent(String refreshFxRateErrorContent) {
        this.refreshFxRateErrorContent = refreshFxRateErrorContent;
    }

    public void setRefreshFxRateErrorHeader(String refreshFxRateErrorHeader) {
        this.refreshFxRateErrorHeader = refreshFxRateErrorHeader;
    }

    public void setRefreshFxRateHeader(String refreshFxRateHeader) {
        this.refreshFxRateHeader = refreshFxRateHeader;
    }

    public String getRefreshTimerSuffix() {
        return refreshTimerSuffix;
    }

    public String getRefreshTimerText() {
        return refreshTimerText;
    }

    public void setRemainingBalance(String remainingBalance) {
        this.remainingBalance = remainingBalance;
    }

    public void setRemarkNoFeeText(String remarkNoFeeText) {
        this.remarkNoFeeText = remarkNoFeeText;
    }

    public String getRemarksLabel() {
        return remarksLabel;
    }

    public void setRemarksRegex(String remarksRegex) {
        this.remarksRegex = remarksRegex;
    }

    public String getRemarksText() {
        return remarksText;
    }

    public String getRemarksTitle() {
        return remarksTitle;
    }

    public String getRepeatLabel() {
        return repeatLabel;
    }

    public String getRepeatText() {
        return repeatText;
    }

    public void setRepeats(String repeats) {
        this.repeats = repeats;
    }

    public void setRepeatsFrom(String repeatsFrom) {
        this.repeatsFrom = repeatsFrom;
    }

    public void setRepeatsFromLabel(String repeatsFromLabel) {
        this.repeatsFromLabel = repeatsFromLabel;
    }

    public void setRepeatsFromText(String repeatsFromText) {
        this.repeatsFromText = repeatsFromText;
    }

    public void setRepeatsLabel(String repeatsLabel) {
        this.repeatsLabel = repeatsLabel;
    }

    public void setRepeatsText(String repeatsText) {
        this.repeatsText = repeatsText;
    }

    public void setRepeatsUntil(String repeatsUntil) {
        this.repeatsUntil = repeatsUntil;
    }

    public void setRepeatsUntilLabel(String repeatsUntilLabel) {
        this.repeatsUntilLabel = repeatsUntilLabel;
    }

    public void setRepeatsUntilText(String repeatsUntilText) {
        this.repeatsUntilText = repeatsUntilText;
    }

    public void setRepeatsValue(String repeatsValue) {
        this.repeatsValue = repeatsValue;
    }

    public String getRequestReferenceId() {
        return requestReferenceId;
    }

    public String getResidentLabel() {
        return residentLabel;
    }

    public void setResidentLabel(String residentLabel) {
        this.residentLabel = residentLabel;
    }

    public void setReviewAndConfirmLabel(String reviewAndConfirmLabel) {
        this.reviewAndConfirmLabel = reviewAndConfirmLabel;
    }

    public void setReviewConfirmLabel(String reviewConfirmLabel) {
        this.reviewConfirmLabel = reviewConfirmLabel;
    }

    public void setReviewConfirmTitle(String reviewConfirmTitle) {
        this.reviewConfirmTitle = reviewConfirmTitle;
    }

    public void setReviewToText(String reviewToText) {
        this.reviewToText = reviewToText;
    }

    public String getRightIconText() {
        return rightIconText;
    }

    public void setSaveAsPayeeLabel(String saveAsPayeeLabel) {
        this.saveAsPayeeLabel = saveAsPayeeLabel;
    }

    public void setSaveAsPayeeText(String saveAsPayeeText) {
        this.saveAsPayeeText = saveAsPayeeText;
    }

    public void setSaveAsPayeeToggleLabel(String saveAsPayeeToggleLabel) {
        this.saveAsPayeeToggleLabel = saveAsPayeeToggleLabel;
    }

    public void setSavePayeeListLabel(String savePayeeListLabel) {
        this.savePayeeListLabel = savePayeeListLabel;
    }

    public void setSaveToPayee(String saveToPayee) {
        this.saveToPayee = saveToPayee;
    }

    public String getScreenTitle() {
        return screenTitle;
    }

    public String getSecondDetailLabel() {
        return secondDetailLabel;
    }

    public String getSecondFieldHint() {
        return secondFieldHint;
    }

    public String getSecondHint() {
        return secondHint;
    }

    public String getSecondaryButtonLabel() {
        return secondaryButtonLabel;
    }

    public String getSecondaryButtonText() {
        return secondaryButtonText;
    }

    public String getSecondaryFieldHint() {
        return secondaryFieldHint;
    }

    public String getSecondaryLabel() {
        return secondaryLabel;
    }

    public String getSecondaryTitle() {
        return secondaryTitle;
    }

    public void setSelectLabel(String selectLabel) {
        this.selectLabel = selectLabel;
    }

    public void setSelectPaymentTypeLabel(String selectPaymentTypeLabel) {
        this.selectPaymentTypeLabel = selectPaymentTypeLabel;
    }

    public void setSelectPotText(String selectPotText) {
        this.selectPotText = selectPotText;
    }

    public void setSelectRecipientResidencyLabel(String selectRecipientResidencyLabel) {
        this.selectRecipientResidencyLabel = selectRecipientResidencyLabel;
    }

    public void setSelectSubPotText(String selectSubPotText) {
        this.selectSubPotText = selectSubPotText;
    }

    public void setSelectText(String selectText) {
        this.selectText = selectText;
    }

    public String getSelectionLabel() {
        return selectionLabel;
    }

    public String getSenderCurrencyCode() {
        return senderCurrencyCode;
    }

    public String getSenderLabel() {
        return senderLabel;
    }

    public void setSenderNameLabel(String senderNameLabel) {
        this.senderNameLabel = senderNameLabel;
    }

    public void setSetRecurringLabel(String setRecurringLabel) {
        this.setRecurringLabel = setRecurringLabel;
    }

    public String getSharedFeeLabel() {
        return sharedFeeLabel;
    }

    public String getSharedLabel() {
        return sharedLabel;
    }

    public String getSharedValue() {
        return sharedValue;
    }

    public String getSheetMessage() {
        return sheetMessage;
    }

    public String getSheetTitle() {
        return sheetTitle;
    }

    public void setSknText(String sknText) {
        this.sknText = sknText;
    }

    public String getSourceAccountId() {
        return sourceAccountId;
    }

    public String getSourceBankCode() {
        return sourceBankCode;
    }

    public String getSourceBranchCode() {
        return sourceBranchCode;
    }

    public String getSourceDisplay() {
        return sourceDisplay;
    }

    public String getSourceFeeLabel() {
        return sourceFeeLabel;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceLabel() {
        return sourceLabel;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public String getSourceTooltip() {
        return sourceTooltip;
    }

    public String getSourceValue() {
        return sourceValue;
    }

    public String getStatus() {
        return status;
    }

    public void setStillProceed(String stillProceed) {
        this.stillProceed = stillProceed;
    }

    public void setStillProceedText(String stillProceedText) {
        this.stillProceedText = stillProceedText;
    }

    public void setSubPotLabel(String subPotLabel) {
        this.subPotLabel = subPotLabel;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public SummaryInfo getSummary() {
        return summary;
    }

    public SummaryInfo getSummaryInfo() {
        return summaryInfo;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTermsAndConditions1(String termsAndConditions1) {
        this.termsAndConditions1 = termsAndConditions1;
    }

    public void setTermsAndConditionsLinkout(String termsAndConditionsLinkout) {
        this.termsAndConditionsLinkout = termsAndConditionsLinkout;
    }

    public void setTermsAndConditionsText(String termsAndConditionsText) {
        this.termsAndConditionsText = termsAndConditionsText;
    }

    public String getTermsLinkText() {
        return termsLinkText;
    }

    public String getTermsNote() {
        return termsNote;
    }

    public String getTermsPdfUrl() {
        return termsPdfUrl;
    }

    public String getTermsPrefix() {
        return termsPrefix;
    }

    public String getTermsSuffix() {
        return termsSuffix;
    }

    public String getTertiaryTitle() {
        return tertiaryTitle;
    }

    public String getTimeLimitText() {
        return timeLimitText;
    }

    public void setTimerA(String timerA) {
        this.timerA = timerA;
    }

    public void setTimerAText(String timerAText) {
        this.timerAText = timerAText;
    }

    public void setTimerB(String timerB) {
        this.timerB = timerB;
    }

    public void setTimerBText(String timerBText) {
        this.timerBText = timerBText;
    }

    public void setTimerTextA(String timerTextA) {
        this.timerTextA = timerTextA;
    }

    public void setTimerTextB(String timerTextB) {
        this.timerTextB = timerTextB;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getTitleTooltip() {
        return titleTooltip;
    }

    public void setTnCCheckbox(String tnCCheckbox) {
        this.tnCCheckbox = tnCCheckbox;
    }

    public void setTncHeader(String tncHeader) {
        this.tncHeader = tncHeader;
    }

    /**
     * Reads tncHeader, giving the same result as getTncTitle.
     */
    public String getTncLabel() {
        return tncHeader;
    }

    public void setTncPdfLink(String tncPdfLink) {
        this.tncPdfLink = tncPdfLink;
    }

    public String getTncPrefix() {
        return tncPrefix;
    }

    /**
     * Reads tncHeader, giving the same result as getTncLabel.
     */
    public String getTncTitle() {
        return tncHeader;
    }

    public String getToLabel() {
        return toLabel;
    }

    public void setToLabel(String toLabel) {
        this.toLabel = toLabel;
    }

    public String getTooltipBody() {
        return tooltipBody;
    }

    public TooltipContentInfo getTooltipContent() {
        return tooltipContent;
    }

    public void setTooltipHeader(String tooltipHeader) {
        this.tooltipHeader = tooltipHeader;
    }

    public String getTooltipMessage() {
        return tooltipMessage;
    }

    /**
     * Reads tooltipHeader, giving the same result as getTooltipTitle, not tooltipMessage or
     * tooltipBody.
     */
    public String getTooltipText() {
        return tooltipHeader;
    }

    /**
     * Reads tooltipHeader, giving the same result as getTooltipText.
     */
    public String getTooltipTitle() {
        return tooltipHeader;
    }

    public void setTotalDebitAmountLabel(String totalDebitAmountLabel) {
        this.totalDebitAmountLabel = totalDebitAmountLabel;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public void setTransDateLabel(String transDateLabel) {
        this.transDateLabel = transDateLabel;
    }

    public void setTransDateText(String transDateText) {
        this.transDateText = transDateText;
    }

    public void setTransModeLabel(String transModeLabel) {
        this.transModeLabel = transModeLabel;
    }

    public void setTransactionDateLabel(String transactionDateLabel) {
        this.transactionDateLabel = transactionDateLabel;
    }

    public void setTransactionLimitError(String transactionLimitError) {
        this.transactionLimitError = transactionLimitError;
    }

    public String getTransferLabel() {
        return transferLabel;
    }

    public void setTransferLimitClose(String transferLimitClose) {
        this.transferLimitClose = transferLimitClose;
    }

    public void setTransferLimitContent(String transferLimitContent) {
        this.transferLimitContent = transferLimitContent;
    }

    public void setTransferTypeLabel(String transferTypeLabel) {
        this.transferTypeLabel = transferTypeLabel;
    }

    public String getType() {
        return type;
    }

    public void setTypeMessageHereLabel(String typeMessageHereLabel) {
        this.typeMessageHereLabel = typeMessageHereLabel;
    }

    public void setTypeMsgHere(String typeMsgHere) {
        this.typeMsgHere = typeMsgHere;
    }

    public void setUntilCancelled(String untilCancelled) {
        this.untilCancelled = untilCancelled;
    }

    public void setUntilCancelledLabel(String untilCancelledLabel) {
        this.untilCancelledLabel = untilCancelledLabel;
    }

    public void setUntilCancelledText(String untilCancelledText) {
        this.untilCancelledText = untilCancelledText;
    }

    public String getUntilText() {
        return untilText;
    }

    public void setUntilText(String untilText) {
        this.untilText = untilText;
    }

    public String getUrl() {
        return url;
    }

    public String getValidPayee() {
        return validPayee;
    }

    public void setWhenLabel(String whenLabel) {
        this.whenLabel = whenLabel;
    }

    public void setWhenValue(String whenValue) {
        this.whenValue = whenValue;
    }

    public void setWillBeDeductedText(String willBeDeductedText) {
        this.willBeDeductedText = willBeDeductedText;
    }

    public void setYouAreSendingText(String youAreSendingText) {
        this.youAreSendingText = youAreSendingText;
    }

    public String getYouSendLabel() {
        return youSendLabel;
    }

    public void setYourResidencyStatusLabel(String yourResidencyStatusLabel) {
        this.yourResidencyStatusLabel = yourResidencyStatusLabel;
    }

    public void setYourResidencyStatusTooltip(String yourResidencyStatusTooltip) {
        this.yourResidencyStatusTooltip = yourResidencyStatusTooltip;
    }

    public String getZeroFeeDescription() {
        return zeroFeeDescription;
    }



    /**
     * Replaces the whole AccessibilityLabels reference; the previous object is not merged or
     * copied into the new one.
     */
    public void setAccessibilityLabels(AccessibilityLabels accessibilityLabels) {
        this.accessibilityLabels = accessibilityLabels;
    }

    /**
     * Replaces the stored dialog reference. Passing null makes getCutOffDialog return null
     * afterwards.
     */
    public void setCutOffDialog(CutOffDialog cutOffDialog) {
        this.cutOffDialog = cutOffDialog;
    }

    public String getSourceAccountNumber() {
        return sourceAccountNumber;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getButtonTexts() {
        return buttonTexts;
    }

    public String getForeignCurrency() {
        return foreignCurrency;
    }

    public String getLocalCurrency() {
        return localCurrency;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public String getPayeeNickname() {
        return payeeNickname;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getPaymentSubType() {
        return paymentSubType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public boolean isAccountBased() {
        return accountBased;
    }

    public boolean isCreditCardPayment() {
        return creditCardPayment;
    }

    /**
     * True only when foreignCurrency is non-null and has at least one character. A null value
     * short-circuits before isEmpty, so the method never throws on a new instance. For example,
     * "EUR" gives true, while null or "" gives false.
     */
    public boolean isForeignCurrency() {
        return foreignCurrency != null && !foreignCurrency.isEmpty();
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAltText1138(String altText1138) {
        this.altText1138 = altText1138;
    }

    public void setAvailableBalanceText(String availableBalanceText) {
        this.availableBalanceText = availableBalanceText;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBillAmountLabel(String billAmountLabel) {
        this.billAmountLabel = billAmountLabel;
    }

    public void setBillRefLabel(String billRefLabel) {
        this.billRefLabel = billRefLabel;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setCumulativeFastLimitNoThanks(String cumulativeFastLimitNoThanks) {
        this.cumulativeFastLimitNoThanks = cumulativeFastLimitNoThanks;
    }

    public void setCumulativeFastLimitProceed(String cumulativeFastLimitProceed) {
        this.cumulativeFastLimitProceed = cumulativeFastLimitProceed;
    }

    public void setDateLabel(String dateLabel) {
        this.dateLabel = dateLabel;
    }

    public void setDefaultMessage(String defaultMessage) {
        this.defaultMessage = defaultMessage;
    }

    public void setDestinationAccount(String destinationAccount) {
        this.destinationAccount = destinationAccount;
    }

    public void setDisclaimer1(String disclaimer1) {
        this.disclaimer1 = disclaimer1;
    }

    public void setExtLinkedAccountText(String extLinkedAccountText) {
        this.extLinkedAccountText = extLinkedAccountText;
    }

    public void setFastAmountCheckText(String fastAmountCheckText) {
        this.fastAmountCheckText = fastAmountCheckText;
    }

    public void setFeeBeneficiaryGbaText(String feeBeneficiaryGbaText) {
        this.feeBeneficiaryGbaText = feeBeneficiaryGbaText;
    }

    public void setFeeGbaText(String feeGbaText) {
        this.feeGbaText = feeGbaText;
    }

    public void setFeeLabel(String feeLabel) {
        this.feeLabel = feeLabel;
    }

    public void setFeeSharedGbaText(String feeSharedGbaText) {
        this.feeSharedGbaText = feeSharedGbaText;
    }

    public void setFeeSourceGbaText(String feeSourceGbaText) {
        this.feeSourceGbaText = feeSourceGbaText;
    }

    public void setFeesDisplayText1(String feesDisplayText1) {
        this.feesDisplayText1 = feesDisplayText1;
    }

    public void setFeesDisplayText2(String feesDisplayText2) {
        this.feesDisplayText2 = feesDisplayText2;
    }

    public void setFeesDisplayText3(String feesDisplayText3) {
        this.feesDisplayText3 = feesDisplayText3;
    }

    public void setFeesText(String feesText) {
        this.feesText = feesText;
    }

    public void setFeesTooltipBeneficiary(String feesTooltipBeneficiary) {
        this.feesTooltipBeneficiary = feesTooltipBeneficiary;
    }

    public void setFeesTooltipBeneficiaryGba(String feesTooltipBeneficiaryGba) {
        this.feesTooltipBeneficiaryGba = feesTooltipBeneficiaryGba;
    }

    public void setFeesTooltipShared(String feesTooltipShared) {
        this.feesTooltipShared = feesTooltipShared;
    }

    public void setFeesTooltipSharedGba(String feesTooltipSharedGba) {
        this.feesTooltipSharedGba = feesTooltipSharedGba;
    }

    public void setFeesTooltipSource(String feesTooltipSource) {
        this.feesTooltipSource = feesTooltipSource;
    }

    public void setFeesTooltipSourceGba(String feesTooltipSourceGba) {
        this.feesTooltipSourceGba = feesTooltipSourceGba;
    }

    public void setFxRateCancel(String fxRateCancel) {
        this.fxRateCancel = fxRateCancel;
    }

    public void setFxRateDescription(String fxRateDescription) {
        this.fxRateDescription = fxRateDescription;
    }

    public void setFxRateNote(String fxRateNote) {
        this.fxRateNote = fxRateNote;
    }

    public void setFxRateProceed(String fxRateProceed) {
        this.fxRateProceed = fxRateProceed;
    }

    public void setFxRateTitle(String fxRateTitle) {
        this.fxRateTitle = fxRateTitle;
    }

    public void setFxTransactionScheduleError(String fxTransactionScheduleError) {
        this.fxTransactionScheduleError = fxTransactionScheduleError;
    }

    public void setLocalBankPhoneLink(String localBankPhoneLink) {
        this.localBankPhoneLink = localBankPhoneLink;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMonthlyLimitA(String monthlyLimitA) {
        this.monthlyLimitA = monthlyLimitA;
    }

    public void setMonthlyLimitB(String monthlyLimitB) {
        this.monthlyLimitB = monthlyLimitB;
    }

    public void setMonthlyLimitC(String monthlyLimitC) {
        this.monthlyLimitC = monthlyLimitC;
    }

    public void setMonthlyLimitClose(String monthlyLimitClose) {
        this.monthlyLimitClose = monthlyLimitClose;
    }

    public void setMonthlyLimitD(String monthlyLimitD) {
        this.monthlyLimitD = monthlyLimitD;
    }

    public void setNatureOfFxLabel(String natureOfFxLabel) {
        this.natureOfFxLabel = natureOfFxLabel;
    }

    public void setNoThanksText(String noThanksText) {
        this.noThanksText = noThanksText;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNppReferenceLabel(String nppReferenceLabel) {
        this.nppReferenceLabel = nppReferenceLabel;
    }

    public void setNppToolTipContent(String nppToolTipContent) {
        this.nppToolTipContent = nppToolTipContent;
    }

    public void setNppToolTipHeader(String nppToolTipHeader) {
        this.nppToolTipHeader = nppToolTipHeader;
    }

    public void setOthersLabel(String othersLabel) {
        this.othersLabel = othersLabel;
    }

    public void setPageCloseDescription(String pageCloseDescription) {
        this.pageCloseDescription = pageCloseDescription;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPrimaryButtonText(String primaryButtonText) {
        this.primaryButtonText = primaryButtonText;
    }

    public void setProceedText(String proceedText) {
        this.proceedText = proceedText;
    }

    public void setProvideDetailLabel(String provideDetailLabel) {
        this.provideDetailLabel = provideDetailLabel;
    }

    public void setPurposeOfTransferText(String purposeOfTransferText) {
        this.purposeOfTransferText = purposeOfTransferText;
    }

    public void setPurposeText(String purposeText) {
        this.purposeText = purposeText;
    }

    public void setRecurring(String recurring) {
        this.recurring = recurring;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setReferenceSchemeMandateLabel(String referenceSchemeMandateLabel) {
        this.referenceSchemeMandateLabel = referenceSchemeMandateLabel;
    }

    public void setReferenceTooltipClose(String referenceTooltipClose) {
        this.referenceTooltipClose = referenceTooltipClose;
    }

    public void setReferenceTooltipContent(String referenceTooltipContent) {
        this.referenceTooltipContent = referenceTooltipContent;
    }

    public void setReferenceTooltipTitle(String referenceTooltipTitle) {
        this.referenceTooltipTitle = referenceTooltipTitle;
    }

    public void setRefreshFxRateError(String refreshFxRateError) {
        this.refreshFxRateError = refreshFxRateError;
    }

    public void setReviewAndConfirmTitle(String reviewAndConfirmTitle) {
        this.reviewAndConfirmTitle = reviewAndConfirmTitle;
    }

    public void setReviewConfirmHeader(String reviewConfirmHeader) {
        this.reviewConfirmHeader = reviewConfirmHeader;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public void setSelectPurposeText(String selectPurposeText) {
        this.selectPurposeText = selectPurposeText;
    }

    public void setSelectSubPurposeText(String selectSubPurposeText) {
        this.selectSubPurposeText = selectSubPurposeText;
    }

    public void setSourceAccount(String sourceAccount) {
        this.sourceAccount = sourceAccount;
    }

    public void setSubPurposeLabel(String subPurposeLabel) {
        this.subPurposeLabel = subPurposeLabel;
    }

    public void setTermsLinkoutText(String termsLinkoutText) {
        this.termsLinkoutText = termsLinkoutText;
    }

    public void setText1132(String text1132) {
        this.text1132 = text1132;
    }

    public void setText1133(String text1133) {
        this.text1133 = text1133;
    }

    public void setText1134(String text1134) {
        this.text1134 = text1134;
    }

    public void setText1135(String text1135) {
        this.text1135 = text1135;
    }

    public void setText1136(String text1136) {
        this.text1136 = text1136;
    }

    public void setText1137(String text1137) {
        this.text1137 = text1137;
    }

    public void setText1138(String text1138) {
        this.text1138 = text1138;
    }

    public void setText1139(String text1139) {
        this.text1139 = text1139;
    }

    public void setText1140(String text1140) {
        this.text1140 = text1140;
    }

    public void setText1141(String text1141) {
        this.text1141 = text1141;
    }

    public void setText1142(String text1142) {
        this.text1142 = text1142;
    }

    public void setText1143(String text1143) {
        this.text1143 = text1143;
    }

    public void setText1144(String text1144) {
        this.text1144 = text1144;
    }

    public void setText1145(String text1145) {
        this.text1145 = text1145;
    }

    public void setTotalDebitText(String totalDebitText) {
        this.totalDebitText = totalDebitText;
    }

    public void setTradingRateLabel(String tradingRateLabel) {
        this.tradingRateLabel = tradingRateLabel;
    }

    public void setTransactionTypeLabel(String transactionTypeLabel) {
        this.transactionTypeLabel = transactionTypeLabel;
    }

    public void setTypeMessageHint(String typeMessageHint) {
        this.typeMessageHint = typeMessageHint;
    }

    public void setWhenText(String whenText) {
        this.whenText = whenText;
    }

    public void setYouSendText(String youSendText) {
        this.youSendText = youSendText;
    }





    /**
     * Being static, this and the other nested holders keep no reference to an AccountDetails2 and
     * can be created on their own. AccessibilityContentInfo exposes getters only, so its five
     * texts stay null unless assigned by something outside these methods.
     */
    public static class AccessibilityContentInfo {
        private String balanceRoleDescription;
        private String changeAccountLabel;
        private String closeLabel;
        private String conversionRateTemplate;
        private String fromAccountTemplate;

        public String getBalanceRoleDescription() {
            return balanceRoleDescription;
        }

        public String getChangeAccountLabel() {
            return changeAccountLabel;
        }

        public String getCloseLabel() {
            return closeLabel;
        }

        public String getConversionRateTemplate() {
            return conversionRateTemplate;
        }

        public String getFromAccountTemplate() {
            return fromAccountTemplate;
        }
    }

    /**
     * Seven getter-only accessibility texts. selectedText and unselectedText are two distinct
     * values, and nothing here picks between them.
     */
    public static class AccessibilityInfo {
        private String accessibilityTemplate;
        private String actionDescription;
        private String contentDescription;
        private String description;
        private String roleDescription;
        private String selectedText;
        private String unselectedText;

        public String getAccessibilityTemplate() {
            return accessibilityTemplate;
        }

        public String getActionDescription() {
            return actionDescription;
        }

        public String getContentDescription() {
            return contentDescription;
        }

        public String getDescription() {
            return description;
        }

        public String getRoleDescription() {
            return roleDescription;
        }

        public String getSelectedText() {
            return selectedText;
        }

        public String getUnselectedText() {
            return unselectedText;
        }
    }

    /**
     * Holds one getter-only accountNumber, separate from the outer accountNumber and
     * accountNumberValue fields.
     */
    public static class AccountDetails {
        private String accountNumber;

        public String getAccountNumber() {
            return accountNumber;
        }
    }

    public static class ConversionRateInfo {
        private String description;

        public String getDescription() {
            return description;
        }
    }

    /**
     * Getter-only dialog texts with a primary and a secondary label. DialogConfigInfo shares no
     * field with CutOffDialog.
     */
    public static class DialogConfigInfo {
        private String message;
        private String primaryLabel;
        private String secondaryLabel;
        private String title;

        public String getMessage() {
            return message;
        }

        public String getPrimaryLabel() {
            return primaryLabel;
        }

        public String getSecondaryLabel() {
            return secondaryLabel;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class FxDetails {
        private String fxRateText;

        public String getFxRateText() {
            return fxRateText;
        }
    }

    public static class PotAccessibilityInfo {
        private String clickActionLabel;
        private String roleDescription;

        public String getClickActionLabel() {
            return clickActionLabel;
        }

        public String getRoleDescription() {
            return roleDescription;
        }
    }

    /**
     * Getter-only texts shared by both outer fields summary and summaryInfo. Each outer field can
     * hold a different instance.
     */
    public static class SummaryInfo {
        private String hint;
        private String label;
        private String name;
        private String title;

        public String getHint() {
            return hint;
        }

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Getter-only texts. bankName here is separate from the outer beneficiaryBankName.
     */
    public static class TooltipContentInfo {
        private String actionLabel;
        private String bankName;
        private String contentDescription;
        private String roleDescription;

        public String getActionLabel() {
            return actionLabel;
        }

        public String getBankName() {
            return bankName;
        }

        public String getContentDescription() {
            return contentDescription;
        }

        public String getRoleDescription() {
            return roleDescription;
        }
    }

    /** The fee row then reads the beneficiary-pays label. */
    public void selectBeneficiaryFee() {
        // Copies the current reference at call time, so a later change to beneficiaryFeeLabel does
        // not update selectedFeeLabel until this method runs again.
        selectedFeeLabel = getBeneficiaryFeeLabel();
    }

    /**
     * Overwrites any earlier choice. Calling selectSourceFee and then selectSharedFee leaves the
     * shared label in selectedFeeLabel.
     */
    public void selectSharedFee() {
        selectedFeeLabel = getSharedFeeLabel();
    }

    /**
     * Copies sourceFeeLabel through its getter. If that label is null, the selected label becomes
     * null too.
     */
    public void selectSourceFee() {
        selectedFeeLabel = getSourceFeeLabel();
    }

    /**
     * Stores the caller's map reference as is, so later changes the caller makes to that map show
     * through this field.
     */
    public void setCurrencyDescriptions(Map<String, String> currencyDescriptions) {
        this.currencyDescriptions = currencyDescriptions;
    }

    /**
     * Most of these accessibility labels have setters only. Pairs such as back and backLabel,
     * button and buttonLabel, change and changeLabel, and close and closeLabel are separate
     * fields, and only backLabel and closeLabel have both accessors.
     */
    public static class AccessibilityLabels {
        private String accountNumberEndsWith;
        private String accountNumberEndsWithLabel;
        private String accountTemplate;
        private String back;
        private String backLabel;
        private String button;
        private String buttonLabel;
        private String buttonRole;
        private String change;
        private String changeLabel;
        private String close;
        private String closeLabel;
        private String conversionRateTemplate;
        /**
         * dateDisplayToolTip and dateDisplayTooltip differ only in the case of one letter, so Java
         * keeps them as two fields with two setters. dateToolTipLabel further down is a third.
         */
        private String dateDisplayToolTip;
        private String dateDisplayTooltip;
        private String errorImageDescription;
        private String exchangeRateArrow;
        private String exchangeRateArrowLabel;
        private String failureDescription;
        private String fromLabel;
        private String pageTitlePrefix;
        private String pendingDescription;
        private String reviewConfirm;
        private String successDescription;
        /**
         * toggleOffText and toggleOnText are separate from toggleOffLabel and toggleOnLabel
         * declared further down; all four are setter-only.
         */
        private String toggleOffText;
        private String toggleOnText;
        private String warning;

        public void setAccountNumberEndsWith(String accountNumberEndsWith) {
            this.accountNumberEndsWith = accountNumberEndsWith;
        }

        public void setAccountNumberEndsWithLabel(String accountNumberEndsWithLabel) {
            this.accountNumberEndsWithLabel = accountNumberEndsWithLabel;
        }

        public String getAccountTemplate() {
            return accountTemplate;
        }

        public void setBack(String back) {
            this.back = back;
        }

        public String getBackLabel() {
            return backLabel;
        }

        public void setBackLabel(String backLabel) {
            this.backLabel = backLabel;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public void setButtonLabel(String buttonLabel) {
            this.buttonLabel = buttonLabel;
        }

        public String getButtonRole() {
            return buttonRole;
        }

        public void setChange(String change) {
            this.change = change;
        }

        public void setChangeLabel(String changeLabel) {
            this.changeLabel = changeLabel;
        }

        public void setClose(String close) {
            this.close = close;
        }

        public String getCloseLabel() {
            return closeLabel;
        }

        public void setCloseLabel(String closeLabel) {
            this.closeLabel = closeLabel;
        }

        public String getConversionRateTemplate() {
            return conversionRateTemplate;
        }

        public void setDateDisplayToolTip(String dateDisplayToolTip) {
            this.dateDisplayToolTip = dateDisplayToolTip;
        }

        public void setDateDisplayTooltip(String dateDisplayTooltip) {
            this.dateDisplayTooltip = dateDisplayTooltip;
        }

        public String getErrorImageDescription() {
            return errorImageDescription;
        }

        public void setExchangeRateArrow(String exchangeRateArrow) {
            this.exchangeRateArrow = exchangeRateArrow;
        }

        public void setExchangeRateArrowLabel(String exchangeRateArrowLabel) {
            this.exchangeRateArrowLabel = exchangeRateArrowLabel;
        }

        public String getFailureDescription() {
            return failureDescription;
        }

        public String getFromLabel() {
            return fromLabel;
        }

        public void setPageTitlePrefix(String pageTitlePrefix) {
            this.pageTitlePrefix = pageTitlePrefix;
        }

        public String getPendingDescription() {
            return pendingDescription;
        }

        public void setReviewConfirm(String reviewConfirm) {
            this.reviewConfirm = reviewConfirm;
        }

        public String getSuccessDescription() {
            return successDescription;
        }

        public void setToggleOffText(String toggleOffText) {
            this.toggleOffText = toggleOffText;
        }

        public void setToggleOnText(String toggleOnText) {
            this.toggleOnText = toggleOnText;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }

        /**
         * accountEndsWithLabel is distinct from accountNumberEndsWith and
         * accountNumberEndsWithLabel above; each has only its own setter.
         */
        private String accountEndsWithLabel;

        public void setAccountEndsWithLabel(String accountEndsWithLabel) {
            this.accountEndsWithLabel = accountEndsWithLabel;
        }

        private String dateToolTipLabel;

        public void setDateToolTipLabel(String dateToolTipLabel) {
            this.dateToolTipLabel = dateToolTipLabel;
        }

        private String toggleOffLabel;

        public void setToggleOffLabel(String toggleOffLabel) {
            this.toggleOffLabel = toggleOffLabel;
        }

        private String toggleOnLabel;

        public void setToggleOnLabel(String toggleOnLabel) {
            this.toggleOnLabel = toggleOnLabel;
        }
    }

    /**
     * CutOffDialog holds both cutOff-prefixed texts and generic dialog texts as separate fields.
     * Only feePercentageText, cancelLabel, closeLabel and description have getters; the rest are
     * setter-only.
     */
    public static class CutOffDialog {
        private String cancelButtonLabel;
        private String closeButtonLabel;
        /**
         * cutOffCancel, cutOffDesc, cutOffMessage, cutOffProceed and cutOffTitle are distinct from
         * the generic cancelLabel, description, message, proceedButton and title fields in this
         * class.
         */
        private String cutOffCancel;
        private String cutOffDesc;
        private String cutOffMessage;
        private String cutOffProceed;
        private String cutOffTitle;
        private String feePercentageText;
        private String innLabel;
        private String kppLabel;
        /**
         * message is separate from cutOffMessage and from the outer message field, and has a
         * setter only.
         */
        private String message;
        private String negativeButton;
        private String noThanksButton;
        private String positiveButton;
        private String proceedButton;
        private String title;
        private String uipLabel;

        public void setCancelButtonLabel(String cancelButtonLabel) {
            this.cancelButtonLabel = cancelButtonLabel;
        }

        public void setCloseButtonLabel(String closeButtonLabel) {
            this.closeButtonLabel = closeButtonLabel;
        }

        public void setCutOffCancel(String cutOffCancel) {
            this.cutOffCancel = cutOffCancel;
        }

        public void setCutOffDesc(String cutOffDesc) {
            this.cutOffDesc = cutOffDesc;
        }

        public void setCutOffMessage(String cutOffMessage) {
            this.cutOffMessage = cutOffMessage;
        }

        public void setCutOffProceed(String cutOffProceed) {
            this.cutOffProceed = cutOffProceed;
        }

        public void setCutOffTitle(String cutOffTitle) {
            this.cutOffTitle = cutOffTitle;
        }

        public void setFeePercentageText(String feePercentageText) {
            this.feePercentageText = feePercentageText;
        }

        /**
         * Returns the text exactly as stored. No percentage is computed or formatted here.
         */
        public String getFeePercentageText() {
            return feePercentageText;
        }

        public void setInnLabel(String innLabel) {
            this.innLabel = innLabel;
        }

        public void setKppLabel(String kppLabel) {
            this.kppLabel = kppLabel;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setNegativeButton(String negativeButton) {
            this.negativeButton = negativeButton;
        }

        public void setNoThanksButton(String noThanksButton) {
            this.noThanksButton = noThanksButton;
        }

        public void setPositiveButton(String positiveButton) {
            this.positiveButton = positiveButton;
        }

        public void setProceedButton(String proceedButton) {
            this.proceedButton = proceedButton;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUipLabel(String uipLabel) {
            this.uipLabel = uipLabel;
        }

        /**
         * cancelLabel has both accessors, unlike cancelButtonLabel above, which is setter-only.
         */
        private String cancelLabel;

        public void setCancelLabel(String cancelLabel) {
            this.cancelLabel = cancelLabel;
        }

        public String getCancelLabel() {
            return cancelLabel;
        }

        private String closeLabel;

        public void setCloseLabel(String closeLabel) {
            this.closeLabel = closeLabel;
        }

        public String getCloseLabel() {
            return closeLabel;
        }

        /**
         * description has both accessors and is separate from cutOffDesc.
         */
        private String description;

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * cancelButtonText is the outer cancel text with both a setter and a getter. cancelButtonLabel
     * near the end of the class is a different, setter-only field.
     */
    private String cancelButtonText;

    public void setCancelButtonText(String cancelButtonText) {
        this.cancelButtonText = cancelButtonText;
    }

    public String getCancelButtonText() {
        return cancelButtonText;
    }

    private String cgtMessageDisplay;

    public void setCgtMessageDisplay(String cgtMessageDisplay) {
        this.cgtMessageDisplay = cgtMessageDisplay;
    }

    private String changeButtonLabel;

    public void setChangeButtonLabel(String changeButtonLabel) {
        this.changeButtonLabel = changeButtonLabel;
    }

    /**
     * corresFee and its six variants, which differ by Our, Shared or Beneficiary and by Cpc or
     * NonCpc, plus corresFeeBenShaValue, are setter-only Strings. No method here chooses among
     * them.
     */
    private String corresFee;

    public void setCorresFee(String corresFee) {
        this.corresFee = corresFee;
    }

    private String corresFeeBenShaValue;

    public void setCorresFeeBenShaValue(String corresFeeBenShaValue) {
        this.corresFeeBenShaValue = corresFeeBenShaValue;
    }

    private String corresFeeBeneficiaryCpc;

    public void setCorresFeeBeneficiaryCpc(String corresFeeBeneficiaryCpc) {
        this.corresFeeBeneficiaryCpc = corresFeeBeneficiaryCpc;
    }

    private String corresFeeBeneficiaryNonCpc;

    public void setCorresFeeBeneficiaryNonCpc(String corresFeeBeneficiaryNonCpc) {
        this.corresFeeBeneficiaryNonCpc = corresFeeBeneficiaryNonCpc;
    }

    private String corresFeeOurCpc;

    public void setCorresFeeOurCpc(String corresFeeOurCpc) {
        this.corresFeeOurCpc = corresFeeOurCpc;
    }

    private String corresFeeOurNonCpc;

    public void setCorresFeeOurNonCpc(String corresFeeOurNonCpc) {
        this.corresFeeOurNonCpc = corresFeeOurNonCpc;
    }

    private String corresFeeSharedCpc;

    public void setCorresFeeSharedCpc(String corresFeeSharedCpc) {
        this.corresFeeSharedCpc = corresFeeSharedCpc;
    }

    private String corresFeeSharedNonCpc;

    public void setCorresFeeSharedNonCpc(String corresFeeSharedNonCpc) {
        this.corresFeeSharedNonCpc = corresFeeSharedNonCpc;
    }

    private String defaultCorrespondentFee;

    public void setDefaultCorrespondentFee(String defaultCorrespondentFee) {
        this.defaultCorrespondentFee = defaultCorrespondentFee;
    }

    /**
     * defaultTtFee and defaultCorrespondentFee are setter-only texts. Neither is used as a
     * fallback by any method in this class.
     */
    private String defaultTtFee;

    public void setDefaultTtFee(String defaultTtFee) {
        this.defaultTtFee = defaultTtFee;
    }

    private String disclaimerWebsiteText;

    public void setDisclaimerWebsiteText(String disclaimerWebsiteText) {
        this.disclaimerWebsiteText = disclaimerWebsiteText;
    }

    private String esmsContent;

    public void setEsmsContent(String esmsContent) {
        this.esmsContent = esmsContent;
    }

    private String esmsPhoneLabel;

    public void setEsmsPhoneLabel(String esmsPhoneLabel) {
        this.esmsPhoneLabel = esmsPhoneLabel;
    }

    /**
     * The six feeAmount source, shared and beneficiary texts, numbered 1 and 2, and feeAmountText
     * are setter-only. The select fee methods read the separate fee label fields instead.
     */
    private String feeAmountBeneficiaryText1;

    public void setFeeAmountBeneficiaryText1(String feeAmountBeneficiaryText1) {
        this.feeAmountBeneficiaryText1 = feeAmountBeneficiaryText1;
    }

    private String feeAmountBeneficiaryText2;

    public void setFeeAmountBeneficiaryText2(String feeAmountBeneficiaryText2) {
        this.feeAmountBeneficiaryText2 = feeAmountBeneficiaryText2;
    }

    private String feeAmountSharedText1;

    public void setFeeAmountSharedText1(String feeAmountSharedText1) {
        this.feeAmountSharedText1 = feeAmountSharedText1;
    }

    private String feeAmountSharedText2;

    public void setFeeAmountSharedText2(String feeAmountSharedText2) {
        this.feeAmountSharedText2 = feeAmountSharedText2;
    }

    private String feeAmountSourceText1;

    public void setFeeAmountSourceText1(String feeAmountSourceText1) {
        this.feeAmountSourceText1 = feeAmountSourceText1;
    }

    private String feeAmountSourceText2;

    public void setFeeAmountSourceText2(String feeAmountSourceText2) {
        this.feeAmountSourceText2 = feeAmountSourceText2;
    }

    private String feeAmountText;

    public void setFeeAmountText(String feeAmountText) {
        this.feeAmountText = feeAmountText;
    }

    /**
     * feesCorresFee and feesTitle are setter-only and separate from feesLabel, which getFeesLabel
     * and getFeesText read.
     */
    private String feesCorresFee;

    public void setFeesCorresFee(String feesCorresFee) {
        this.feesCorresFee = feesCorresFee;
    }

    private String feesTitle;

    public void setFeesTitle(String feesTitle) {
        this.feesTitle = feesTitle;
    }

    private String fxContractRefFooter;

    public void setFxContractRefFooter(String fxContractRefFooter) {
        this.fxContractRefFooter = fxContractRefFooter;
    }


    /**
     * The setter for fxContractRefLabel, whose getter sits among the early accessors. Together
     * they make the label read-write.
     */
    public void setFxContractRefLabel(String fxContractRefLabel) {
        this.fxContractRefLabel = fxContractRefLabel;
    }

    private String fxScheduleRateError;

    public void setFxScheduleRateError(String fxScheduleRateError) {
        this.fxScheduleRateError = fxScheduleRateError;
    }

    private String hybridAddressLabel;

    public void setHybridAddressLabel(String hybridAddressLabel) {
        this.hybridAddressLabel = hybridAddressLabel;
    }

    /**
     * internationalFeesLabel has both accessors, while its tooltip header and text have setters
     * only.
     */
    private String internationalFeesLabel;

    public void setInternationalFeesLabel(String internationalFeesLabel) {
        this.internationalFeesLabel = internationalFeesLabel;
    }

    public String getInternationalFeesLabel() {
        return internationalFeesLabel;
    }

    private String internationalFeesTooltipHeader;

    public void setInternationalFeesTooltipHeader(String internationalFeesTooltipHeader) {
        this.internationalFeesTooltipHeader = internationalFeesTooltipHeader;
    }

    private String internationalFeesTooltipText;

    public void setInternationalFeesTooltipText(String internationalFeesTooltipText) {
        this.internationalFeesTooltipText = internationalFeesTooltipText;
    }

    /**
     * melmeVelLabel is the one melmeVel field with a getter; melmeVel and melmeVelText are
     * setter-only.
     */
    private String melmeVelLabel;

    public void setMelmeVelLabel(String melmeVelLabel) {
        this.melmeVelLabel = melmeVelLabel;
    }

    public String getMelmeVelLabel() {
        return melmeVelLabel;
    }

    /**
     * newAmount is separate from newAmountText and is set through its own setter only.
     */
    private String newAmount;

    public void setNewAmount(String newAmount) {
        this.newAmount = newAmount;
    }

    private String nicknameErrorLabel;

    public void setNicknameErrorLabel(String nicknameErrorLabel) {
        this.nicknameErrorLabel = nicknameErrorLabel;
    }

    /**
     * payButtonLabel is setter-only and distinct from payButtonText and payLabel.
     */
    private String payButtonLabel;

    public void setPayButtonLabel(String payButtonLabel) {
        this.payButtonLabel = payButtonLabel;
    }


    /**
     * The setter for payeeNickname, whose getter sits among the later getters. It does not touch
     * nickName or the nickname-prefixed fields.
     */
    public void setPayeeNickname(String payeeNickname) {
        this.payeeNickname = payeeNickname;
    }

    private String payeeNicknameHint;

    public void setPayeeNicknameHint(String payeeNicknameHint) {
        this.payeeNicknameHint = payeeNicknameHint;
    }

    private String previousAmount;

    public void setPreviousAmount(String previousAmount) {
        this.previousAmount = previousAmount;
    }

    /**
     * proceedButtonLabel is setter-only and distinct from proceedButtonText below, which has both
     * accessors.
     */
    private String proceedButtonLabel;

    public void setProceedButtonLabel(String proceedButtonLabel) {
        this.proceedButtonLabel = proceedButtonLabel;
    }

    private String proceedButtonText;

    public void setProceedButtonText(String proceedButtonText) {
        this.proceedButtonText = proceedButtonText;
    }

    /**
     * The only proceed getter in this class; it reads proceedButtonText alone.
     */
    public String getProceedButtonText() {
        return proceedButtonText;
    }

    /**
     * reasonOfPayment has both accessors and is separate from reasonOfPaymentLabel,
     * reasonOfPaymentText and the reason tooltip fields.
     */
    private String reasonOfPayment;

    public void setReasonOfPayment(String reasonOfPayment) {
        this.reasonOfPayment = reasonOfPayment;
    }

    public String getReasonOfPayment() {
        return reasonOfPayment;
    }

    private String reasonOfPaymentTooltipTitle;

    public void setReasonOfPaymentTooltipTitle(String reasonOfPaymentTooltipTitle) {
        this.reasonOfPaymentTooltipTitle = reasonOfPaymentTooltipTitle;
    }

    /**
     * recipientGetsLabel has both accessors, while recipientGetsText above is setter-only.
     */
    private String recipientGetsLabel;

    public void setRecipientGetsLabel(String recipientGetsLabel) {
        this.recipientGetsLabel = recipientGetsLabel;
    }

    public String getRecipientGetsLabel() {
        return recipientGetsLabel;
    }

    /**
     * recipientResidencyLabel has both accessors. recipientResidencyHeader,
     * recipientResidencyTooltip and selectRecipientResidencyLabel are setter-only.
     */
    private String recipientResidencyLabel;

    public void setRecipientResidencyLabel(String recipientResidencyLabel) {
        this.recipientResidencyLabel = recipientResidencyLabel;
    }

    public String getRecipientResidencyLabel() {
        return recipientResidencyLabel;
    }

    /**
     * refreshRateErrorContent and refreshRateErrorHeader are separate from
     * refreshFxRateErrorContent and refreshFxRateErrorHeader; all four are setter-only.
     */
    private String refreshRateErrorContent;

    public void setRefreshRateErrorContent(String refreshRateErrorContent) {
        this.refreshRateErrorContent = refreshRateErrorContent;
    }

    private String refreshRateErrorHeader;

    public void setRefreshRateErrorHeader(String refreshRateErrorHeader) {
        this.refreshRateErrorHeader = refreshRateErrorHeader;
    }

    /**
     * residencyStatusLabel and residencyStatusTooltip are setter-only and separate from the
     * yourResidencyStatus pair.
     */
    private String residencyStatusLabel;

    public void setResidencyStatusLabel(String residencyStatusLabel) {
        this.residencyStatusLabel = residencyStatusLabel;
    }

    private String residencyStatusTooltip;

    public void setResidencyStatusTooltip(String residencyStatusTooltip) {
        this.residencyStatusTooltip = residencyStatusTooltip;
    }

    /**
     * saveExoticDetailsLabel and saveToPayeeLabel are setter-only and distinct from saveToPayee
     * and the saveAsPayee fields.
     */
    private String saveExoticDetailsLabel;

    public void setSaveExoticDetailsLabel(String saveExoticDetailsLabel) {
        this.saveExoticDetailsLabel = saveExoticDetailsLabel;
    }

    private String saveToPayeeLabel;

    public void setSaveToPayeeLabel(String saveToPayeeLabel) {
        this.saveToPayeeLabel = saveToPayeeLabel;
    }

    private String selectCodeLabel;

    public void setSelectCodeLabel(String selectCodeLabel) {
        this.selectCodeLabel = selectCodeLabel;
    }

    private String selectOptionLabel;

    public void setSelectOptionLabel(String selectOptionLabel) {
        this.selectOptionLabel = selectOptionLabel;
    }

    private String selectPotLabel;

    public void setSelectPotLabel(String selectPotLabel) {
        this.selectPotLabel = selectPotLabel;
    }

    private String selectSubPotLabel;

    public void setSelectSubPotLabel(String selectSubPotLabel) {
        this.selectSubPotLabel = selectSubPotLabel;
    }

    /**
     * swiftMessageDisplay and cgtMessageDisplay, like transferModeSwift and transferModeCgt below,
     * are setter-only texts. No method here switches between them.
     */
    private String swiftMessageDisplay;

    public void setSwiftMessageDisplay(String swiftMessageDisplay) {
        this.swiftMessageDisplay = swiftMessageDisplay;
    }

    /**
     * totalCreditLabel and totalDebitLabel are setter-only and separate from totalDebitAmountLabel
     * and totalDebitText.
     */
    private String totalCreditLabel;

    public void setTotalCreditLabel(String totalCreditLabel) {
        this.totalCreditLabel = totalCreditLabel;
    }

    private String totalDebitLabel;

    public void setTotalDebitLabel(String totalDebitLabel) {
        this.totalDebitLabel = totalDebitLabel;
    }

    /**
     * transDateHeader is separate from transDateLabel and transDateText and has a setter only.
     */
    private String transDateHeader;

    public void setTransDateHeader(String transDateHeader) {
        this.transDateHeader = transDateHeader;
    }

    private String transferModeCgt;

    public void setTransferModeCgt(String transferModeCgt) {
        this.transferModeCgt = transferModeCgt;
    }

    private String transferModeSwift;

    public void setTransferModeSwift(String transferModeSwift) {
        this.transferModeSwift = transferModeSwift;
    }

    /**
     * The six ttFee variants follow the same Our, Shared or Beneficiary and Cpc or NonCpc split as
     * the corresFee fields. All are setter-only Strings that no method here chooses among.
     */
    private String ttFeeBeneficiaryCpc;

    public void setTtFeeBeneficiaryCpc(String ttFeeBeneficiaryCpc) {
        this.ttFeeBeneficiaryCpc = ttFeeBeneficiaryCpc;
    }

    private String ttFeeBeneficiaryNonCpc;

    public void setTtFeeBeneficiaryNonCpc(String ttFeeBeneficiaryNonCpc) {
        this.ttFeeBeneficiaryNonCpc = ttFeeBeneficiaryNonCpc;
    }

    private String ttFeeOurCpc;

    public void setTtFeeOurCpc(String ttFeeOurCpc) {
        this.ttFeeOurCpc = ttFeeOurCpc;
    }

    private String ttFeeOurNonCpc;

    public void setTtFeeOurNonCpc(String ttFeeOurNonCpc) {
        this.ttFeeOurNonCpc = ttFeeOurNonCpc;
    }

    private String ttFeeSharedCpc;

    public void setTtFeeSharedCpc(String ttFeeSharedCpc) {
        this.ttFeeSharedCpc = ttFeeSharedCpc;
    }

    private String ttFeeSharedNonCpc;

    public void setTtFeeSharedNonCpc(String ttFeeSharedNonCpc) {
        this.ttFeeSharedNonCpc = ttFeeSharedNonCpc;
    }

    /**
     * waivedLabel is setter-only. The select fee methods never put it into selectedFeeLabel.
     */
    private String waivedLabel;

    public void setWaivedLabel(String waivedLabel) {
        this.waivedLabel = waivedLabel;
    }

    /**
     * youAreSendingLabel is distinct from youAreSendingText and from youSendLabel and youSendText.
     */
    private String youAreSendingLabel;

    public void setYouAreSendingLabel(String youAreSendingLabel) {
        this.youAreSendingLabel = youAreSendingLabel;
    }

    /**
     * cancelButtonLabel and changeLabel are setter-only. The outer changeLabel is separate from
     * AccessibilityLabels' changeLabel, and this cancelButtonLabel is separate from
     * CutOffDialog's.
     */
    private String cancelButtonLabel;
    private String changeLabel;

    public void setCancelButtonLabel(String cancelButtonLabel) {
        this.cancelButtonLabel = cancelButtonLabel;
    }

    public void setChangeLabel(String changeLabel) {
        this.changeLabel = changeLabel;
    }

    /**
     * angbaoPayLabel and angbaoMessage are setter-only, while angbaoErrorMessage and
     * angbaoPaymentType near the top have getters only. saveToFavouritesLabel is another
     * setter-only field.
     */
    private String angbaoPayLabel;
    private String angbaoMessage;
    private String saveToFavouritesLabel;

    public void setAngbaoPayLabel(String angbaoPayLabel) {
        this.angbaoPayLabel = angbaoPayLabel;
    }

    public void setAngbaoMessage(String angbaoMessage) {
        this.angbaoMessage = angbaoMessage;
    }

    public void setSaveToFavouritesLabel(String saveToFavouritesLabel) {
        this.saveToFavouritesLabel = saveToFavouritesLabel;
    }
}
