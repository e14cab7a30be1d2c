/*
 * Holds the display texts of a payment's confirmation and result screens as plain mutable String
 * fields. It also has four small nested holders, for accessibility texts, tax identifier labels
 * and a fee percentage. Nothing is computed: each getter returns a field as stored, each setter
 * overwrites one field, and none checks for null or empty input, so a text that was never stored
 * reads as null. Several accessors reach a field under another name, and many fields differ only
 * slightly in name, so match a getter to its setter by the field it touches, not by method name.
 * Nested objects are kept by reference, not copied.
 */
package com.renvetro.mobile.payment.pay.data.model;

import java.util.List;

/**
 * The texts of a payment's confirmation and result screens, read by each flow's view model from
 * its content section (e.g. "P2P_700", "PayBills_700") and shown by PayBaseSummaryFragment.
 */
public class PaymentDataState {

    /**
     * No constructor or initializer gives any field a default, so every text starts null. The
     * accepted* group keeps its prefix, middle, suffix, date, time and status pieces as separate
     * strings, and this class never joins them. Code that formats them together must expect any
     * one piece to be null.
     */
    private String acceptedDateText;
    private String acceptedMiddle;
    private String acceptedPrefix;
    private String acceptedStatusText;
    private String acceptedSuffix;
    private String acceptedTimeText;
    /**
     * Typed as AccessibilityLabels, so it can also hold an AccessibilityInfo, which extends that
     * class without adding members. Both setAccessibility and setAccessibilityLabels write this
     * one field, so whichever runs last decides what getAccessibility returns.
     */
    private AccessibilityLabels accessibility;
    private String accountOrPhoneLabel;
    private String accountStatusText;
    /**
     * addPayeeError, addFavouriteError, duplicatePayeeError, deactivatedPayeeError,
     * duplicateAccountError and payeeListFullError are separate error texts, each written by its
     * own setter. Storing one never fills or clears another.
     */
    private String addPayeeError;
    private String additionalInfo;
    /**
     * Read through getAmountLabel and written through setAmountText. The class has no
     * getAmountText, so look for the Label name when tracing where this text is read.
     */
    private String amountText;
    private String approvalCodeLabel;
    private String availableNowText;
    private String beneficiaryCardNumberText;
    private String beneficiaryLabel;
    private String beneficiaryNameInBankLabel;
    private String beneficiaryNameLabel;
    private String billAmountLabel;
    /**
     * billLabel, billNumberLabel, billRefLabel, billReferenceLabel and the later
     * billReferenceNumberLabel and refNumForBilling are all distinct fields. Similar names do not
     * share storage, so each must be set on its own.
     */
    private String billLabel;
    private String billNumberLabel;
    private String billPaymentModeLabel;
    private String billRefLabel;
    private String billReferenceLabel;
    private String billTypeLabel;
    private String billerAccountNameLabel;
    private String billerLabel;
    private String billerServiceNameLabel;
    private String borneByMe;
    private String cardholderNumberLabel;
    private String cashPoolPrefix;
    /**
     * Each citi* field is an independent string with exactly one setter. Storing one does not
     * affect another, and passing null clears only that field.
     */
    private String citiBizBlue;
    private String citiBizCpc;
    private String citiBizGold;
    private String citiBlue;
    private String citiCpc;
    private String citiDvp;
    private String citiGold;
    private String citiHnw;
    private String citiPriority;
    /**
     * cmAmountDenyText, cmAmtDeny, and the later cmAmtDenyText and cmamtDeny are four separate
     * fields. setCmAmtDeny and setCmamtDeny differ only in the case of one letter yet write
     * different fields, so choose the setter by the exact field it targets.
     */
    private String cmAmountDenyText;
    private String cmAmtDeny;
    private String confirmationText;
    private String conversionRateInfo;
    /**
     * The corresFee* fields are separate from defaultCorresFee, feesCorresFee and the ttFee*
     * fields further down. Each has its own setter, and writing one never fills another.
     */
    private String corresFee;
    private String corresFeeBenShaCpc;
    private String corresFeeBenShaNonCpc;
    private String corresFeeBenShaValue;
    private String corresFeeOurCpc;
    private String corresFeeOurNonCpc;
    private String creditAmountLabel;
    private String creditSource;
    private String currentBalanceText;
    private String customerNumberLabel;
    private String customerResidencyLabel;
    /**
     * dateFormat is not the same field as displayDateFormat. getDateFormat returns only this one,
     * so a value stored with setDisplayDateFormat does not show up through it.
     */
    private String dateFormat;
    private String dayDisplayFastLabel;
    private String dayLabel;
    private String debitAmountLabel;
    private String defaultCorresFee;
    private String defaultPrefix;
    private String defaultStatusText;
    private String defaultSuffix;
    private String deniedMessage;
    private String disclaimer;
    private String displayDate;
    private String displayDateText;
    private String displayValue;
    /**
     * done, doneButtonText, doneLabel, doneTitle and the later doneHeader are five distinct
     * fields. getDoneButtonText reads only doneButtonText, so calling setDone or setDoneLabel
     * leaves what it returns unchanged.
     */
    private String done;
    private String doneButtonText;
    private String doneLabel;
    private String doneTitle;
    /**
     * duplicatePayeeError, duplicatePayeeText and duplicateRecordText are three separate strings.
     * getDuplicatePayeeText reads only duplicatePayeeText, not the text stored by
     * setDuplicatePayeeError.
     */
    private String duplicatePayeeError;
    private String duplicatePayeeText;
    private String duplicateRecordText;
    private String esmsContentE;
    private String esmsContentF;
    private String esmsUrnId;
    private String estimatedTimeText;
    private String extLinkedAcc;
    private String extraNote;
    /**
     * fee, feeAmount and fees are read by getFeeLabel, getFeeAmountLabel and getFeesLabel, in that
     * order, while their setters keep the field names: setFee, setFeeAmount and setFees. The
     * numbered feeAmountBeneficiary, feeAmountShared and feeAmountSource fields are separate
     * again.
     */
    private String fee;
    private String feeAmount;
    private String feeAmountBeneficiary1;
    private String feeAmountBeneficiary2;
    private String feeAmountShared1;
    private String feeAmountShared2;
    private String feeAmountSource1;
    private String feeAmountSource2;
    private String feeChargedText;
    /**
     * Holds a FeeInfo object, not a string. It is separate from the feePercentage kept inside a
     * TaxInfo, so setting one percentage text leaves the other untouched.
     */
    private FeeInfo feeInfo;
    private String feeText;
    private String feeToolTipText;
    private String fees;
    private String feesCorresFee;
    private String footerNote;
    private String formatText;
    /**
     * from and fromLabel are separate fields. setFrom does not change what getFromLabel returns.
     */
    private String from;
    private String fromLabel;
    /**
     * fromMaskedSymbol, maskedSymbol, the later maskedSymbolText and symbolPlaceholder are each
     * set on their own. maskPattern is a different field again, read through getMaskPattern.
     */
    private String fromMaskedSymbol;
    private String futureDateTransText;
    private String futureDomesticSuffix;
    private String futureInternalSuffix;
    private String futurePrefix;
    /**
     * futurePrefix, futureStatusPrefix, futureStatusSuffix, futureStatusText, futureDomesticSuffix
     * and futureInternalSuffix are read through separate getters. No method here chooses among
     * them by payment kind, so the caller decides which pieces to use.
     */
    private String futureStatusPrefix;
    private String futureStatusSuffix;
    private String futureStatusText;
    /**
     * fxContractDisclaimer, fxScheduleRateDesc, fxScheduleRateDescription and the later
     * fxRateDescription are all separate fields. The two schedule-rate setters, whose names differ
     * only by the abbreviation, do not overwrite each other.
     */
    private String fxContractDisclaimer;
    private String fxScheduleRateDesc;
    private String fxScheduleRateDescription;
    private String fxStatusPrefix;
    private String fxStatusSuffix;
    private String gba;
    private String headerNote;
    private String headerTo;
    private String hybridAddress;
    /**
     * The immediate* texts are separate from instantStatusPrefix, instantStatusSuffix and
     * instantFutureStatusSuffix, and from immediateEnding near the end of the class. Each is read
     * through its own getter.
     */
    private String immediatePrefix;
    private String immediateStatusText;
    private String immediateSuffix;
    private String incomeTypeLabel;
    private String infoLabel;
    private String installmentNumberLabel;
    private String instantFutureStatusSuffix;
    private String instantStatusPrefix;
    private String instantStatusSuffix;
    private String institutionLabel;
    private String institutionName;
    private String internationalFees;
    private String intoMelmeVel;
    /**
     * labelA to labelG and the later valueA to valueD are plain strings, one per getter. The class
     * enforces no pairing between a label and a value with the same letter.
     */
    private String labelA;
    private String labelB;
    private String labelC;
    private String labelD;
    private String labelE;
    private String labelF;
    private String labelG;
    private String limitPrefix;
    private String limitSuffix;
    private String maskPattern;
    private String maskedSymbol;
    private String melmeVel;
    private String melmeVelText;
    /**
     * message is read through getMessageLabel and written through setMessage. messageText on the
     * next line is separate storage with its own setter.
     */
    private String message;
    private String messageText;
    private String miveDex;
    private String miveDexLabel;
    private String noFeeText;
    private String noticeText;
    private String nppSchemeMandate;
    private String onMobileLabel;
    private String onTheDateLabel;
    private String onlineSaverLabel;
    private String overnightTransText;
    /**
     * The payee* strings here are read through getters. They are independent of
     * payeeListFullError, which is set further down, and of the unableAddPayee* group.
     */
    private String payeeAddress;
    private String payeeEmail;
    private String payeeListFullText;
    private String payeeMaintenanceDisallowedText;
    private String payeeMobile;
    private String payeeName;
    private String payeeSaveFailedText;
    private String payeeUnderReviewText;
    private String paymentMethodText;
    private String paymentNote;
    /**
     * paymentReference, the later paymentRef and paymentRefNumberText are three fields.
     * getPaymentReference reads only the first of them.
     */
    private String paymentReference;
    private String paymentTypeLabel;
    private String pdfButtonText;
    /**
     * pdfButtonText, pdfHeader and pdfSaveText are read through getters. pdfLink and pdfText, set
     * further down, are separate fields.
     */
    private String pdfHeader;
    private String pdfSaveText;
    private String pendingInfoText;
    private String pendingTimeoutText;
    private String pendingTitle;
    private String pinNumberLabel;
    /**
     * pot and potLabel are separate: getPotLabel returns potLabel, not the value given to setPot.
     * subPot, by contrast, is read through getSubPotLabel.
     */
    private String pot;
    private String potLabel;
    private String proposedDate;
    private String reasonOfPay;
    private String reasonOfPaymentLabel;
    /**
     * recipientAddress, recipientDetailLabel, recipientDetails, recipientDetailsLabel and the
     * later recipientDetailsHeader are distinct. recipientDetailLabel and recipientDetailsLabel
     * differ by one letter and do not share storage.
     */
    private String recipientAddress;
    private String recipientDetailLabel;
    private String recipientDetails;
    private String recipientDetailsLabel;
    private String recipientGets;
    private String recipientLabel;
    private String recipientReferenceLabel;
    private String recipientResidencyLabel;
    private String recipientResidencyStatus;
    /**
     * The recurring* texts are only read here. Each getter returns its field unchanged, or null
     * when nothing was stored.
     */
    private String recurringFrequencyPrefix;
    private String recurringNoEndText;
    private String recurringPrefix;
    private String recurringUntilPrefix;
    private String referenceLabel;
    private String remarkNoFee;
    /**
     * repeats, repeatsFrom, repeatsLabel, repeatsText and the other repeats* fields are written
     * one at a time. No setter derives or clears a sibling.
     */
    private String repeats;
    private String repeatsFrom;
    private String repeatsFromLabel;
    private String repeatsFromText;
    private String repeatsLabel;
    private String repeatsText;
    private String repeatsUntilLabel;
    private String repeatsUntilText;
    private String savePayeeFailedText;
    /**
     * savedToPayeeLabel has both a getter and a setter. savedToPayeeListAsLabel, savedToPayeeLists
     * and the later savedToPayeeListAs, savedToPayeeListLabel and savedToFavouritesLabel are
     * separate fields.
     */
    private String savedToPayeeLabel;
    private String savedToPayeeListAsLabel;
    private String savedToPayeeLists;
    private String scheduledPrefix;
    private String scheduledSuffix;
    private String senderNameLabel;
    private String service;
    private String serviceTypeLabel;
    private String serviceTypeText;
    /**
     * shareLabel is returned by getShareText. shareTransaction, shareTransactionLabel and the
     * later shareTransactionAngbaoLabel are separate fields.
     */
    private String shareLabel;
    private String shareTransaction;
    private String shareTransactionLabel;
    private String shortly;
    private String shortlyLabel;
    private String shortlyText;
    private String showMore;
    /**
     * statusPrefix, statusSuffix and statusText are read through their own getters. statusEnding,
     * declared near the end of the class, is a different field.
     */
    private String statusPrefix;
    private String statusSuffix;
    private String statusText;
    private String subPot;
    private String submissionAText;
    private String submissionBLabel;
    private String submittedInfoText;
    private String submittedTitle;
    private String symbolPlaceholder;
    /**
     * Declared as ConfirmInfo but filled by setTaxInfo with a TaxInfo, which Java allows because
     * TaxInfo extends ConfirmInfo. Read back through getTaxIdLabels, it offers only the three
     * label getters.
     */
    private ConfirmInfo taxIdLabels;
    private String terminalLocationLabel;
    /**
     * text1221 is declared here, apart from the text12xx run further down, but follows the same
     * pattern: one field and one setter, with no formatting.
     */
    private String text1221;
    private String tnxPending;
    private String tnxPending1;
    private String tnxPending2;
    /**
     * to, toHeader, toLabel and headerTo are four separate strings. toLabel is the one with a
     * getter, getToLabel, declared near the end of the class.
     */
    private String to;
    private String toHeader;
    private String toLabel;
    private String totalCreditAmount;
    private String totalDebitAmount;
    /**
     * getTradingRateLabel returns this field, which setTradingRate writes. The accessibility
     * holder keeps a trading-rate text of its own.
     */
    private String tradingRate;
    /**
     * transAmtDetailsA to transAmtDetailsI and transferAmountDetailsA to transferAmountDetailsH
     * are two independent runs of fields. The same letter in the two runs does not mean shared
     * storage.
     */
    private String transAmtDetailsA;
    private String transAmtDetailsB;
    private String transAmtDetailsC;
    private String transAmtDetailsD;
    private String transAmtDetailsE;
    private String transAmtDetailsF;
    private String transAmtDetailsG;
    private String transAmtDetailsH;
    private String transDateAndType;
    private String transDateAndTypeLabel;
    /**
     * transId, transIdLabel, transactionIdLabel and txnId are distinct fields with distinct
     * setters. Storing an identifier in one leaves the others as they were.
     */
    private String transId;
    private String transIdLabel;
    private String transactionAcceptedText;
    private String transactionIdLabel;
    private String transactionNoteText;
    private String transactionPendingHeader;
    private String transactionPendingText1;
    private String transactionPendingText2;
    private String transactionTypeText;
    private String transferAmountDetailsA;
    private String transferAmountDetailsB;
    private String transferAmountDetailsC;
    private String transferAmountDetailsD;
    /**
     * transferComplete, transferCompleteLabel, transferCompletedLabel and the later
     * transferCompleted and transferCompleteMessage are five separate fields. Their names differ
     * by a letter or a word.
     */
    private String transferComplete;
    private String transferCompleteLabel;
    private String transferCompletedLabel;
    private String transferDate;
    private String transferDateLabel;
    private String transferFailLabel;
    private String transferFailureDoneLabel;
    private String transferModeLabel;
    private String transferPaynowText;
    /**
     * transferSubmitted is returned by getTransferSubmittedText. transferSubmittedHeader and
     * transferSubmittedLabel have fields of their own.
     */
    private String transferSubmitted;
    private String transferSubmittedHeader;
    private String transferSubmittedLabel;
    private String transferredTitle;
    /**
     * The ttFee* fields use the same BenSha or Our, Cpc or NonCpc endings as the corresFee* fields
     * but are separate storage.
     */
    private String ttFeeBenShaCpc;
    private String ttFeeBenShaNonCpc;
    private String ttFeeOurCpc;
    private String ttFeeOurNonCpc;
    private String txnId;
    private String unableAddPayee;
    private String unableAddPayeeDeactivated;
    private String unableAddPayeeDuplicate;
    private String unableAddPayeeDuplicateLabel;
    private String unableAddPayeeFullLabel;
    private String unableAddPayeeGenericLabel;
    private String unableAddPayeeLabel;
    private String unableAddPayeeReviewLabel;
    /**
     * The unableAddPayee* fields, together with unableAddPayeeMessage and unableToAddPayeeLabel
     * declared later, are all distinct. unableAddPayeeLabel and unableToAddPayeeLabel differ by
     * one word and do not alias.
     */
    private String unableAddPayeeText;
    /**
     * until, untilCancelled, untilCancelledLabel and untilCancelledText are independent, as are
     * the repeatsUntil* fields. Setting one does not affect the others.
     */
    private String until;
    private String untilCancelled;
    private String untilCancelledLabel;
    private String untilCancelledText;
    private String valueA;
    private String valueB;
    private String valueC;
    private String valueD;
    /**
     * voCode is read through getVoCodeLabel and written through setVoCode.
     */
    private String voCode;
    /**
     * willBeDeducted, willReach, willReachLabel and willReachText are separate strings, each with
     * one setter.
     */
    private String willBeDeducted;
    private String willReach;
    private String willReachLabel;
    private String willReachText;
    /**
     * within3Days and within3DaysFromTransfer are two fields. The digit is part of the names only;
     * nothing here computes a date range.
     */
    private String within3Days;
    private String within3DaysFromTransfer;
    private String youPaidLabel;
    private String youSend;
    /**
     * yourResidencyStatus, recipientResidencyStatus, customerResidencyLabel and
     * recipientResidencyLabel are four distinct fields.
     */
    private String yourResidencyStatus;
    /**
     * This block, down to title, is only read through the getters placed after
     * setYourResidencyStatus. Each returns null while its field is unset.
     */
    private String additionalMsg;
    private String alternateMsg;
    private String appendErrorMsg;
    private String declinedContent;
    private String description;
    private String displayType;
    private String errorCode;
    private String failureContent;
    private String header;
    private String msg;
    private String pendingContent;
    private String title;
    /**
     * The fields from here on are written by setters placed after getTitle. That run also holds
     * setters for some first-block fields, such as setBillReferenceLabel and setCreditAmountLabel,
     * whose getters appear much earlier.
     */
    private String acquirerNameLabel;
    private String addFavouriteError;
    private String angBaoLabel;
    private String armyPolicePassportHeader;
    private String atLabel;
    private String beneficiaryName;
    private String beneficiaryType;
    private String bersamaRefNo;
    private String billReferenceNumberLabel;
    private String billTypeText;
    private String billerCodeLabel;
    private String billerDetailsLabel;
    /**
     * cmAmtDenyText is not cmAmountDenyText from the first block. setCmAmtDenyText and
     * setCmAmountDenyText write different fields.
     */
    private String cmAmtDenyText;
    private String cmIdLabel;
    private String cmNameLabel;
    private String cmamtDeny;
    private String confirmation;
    private String customerPanLabel;
    private String deactivatedPayeeError;
    /**
     * displayDateFormat is written by setDisplayDateFormat. getDateFormat reads the separate
     * dateFormat field.
     */
    private String displayDateFormat;
    private String doneHeader;
    private String duplicateAccountError;
    private String endToEndId;
    private String errPayeePending;
    /**
     * Numbered error texts also exist as errDesc6 to errDesc8 near the end of the class. The two
     * runs have different name stems and separate setters, so errorDescription5 and errDesc6 are
     * unrelated fields.
     */
    private String errorDescription1;
    private String errorDescription2;
    private String errorDescription3;
    private String errorDescription4;
    private String errorDescription5;
    private String esmsContentA;
    private String esmsContentB;
    private String fasterPayment;
    /**
     * fromAccountAvailableBalance is separate from availableNowText, currentBalanceText and the
     * later balanceText. Each is filled and read on its own.
     */
    private String fromAccountAvailableBalance;
    private String fxRateDescription;
    private String genericErrorText;
    private String incomeType;
    private String invoiceNumberLabel;
    private String maskedSymbolText;
    private String merchantNameLocationLabel;
    private String merchantPanLabel;
    private String natureOfFxLabel;
    private String normalPayment;
    private String notice;
    private String npssPayment;
    private String oskoTransferLabel;
    private String payNowTransferLabel;
    private String payeeListFullError;
    private String paymentDetails;
    private String paymentFailedText;
    private String paymentRef;
    private String paymentType;
    private String paymentTypeMessage;
    private String pdfLink;
    private String pdfText;
    private String phoneBankingLabel;
    private String recipientDetailsHeader;
    private String recipientRef;
    private String referenceNppSchemeMandate;
    private String referenceSchemeMandateLabel;
    private String retrievalReferenceLabel;
    private String reviewToLabel;
    private String save;
    private String savedToFavouritesLabel;
    private String savedToPayeeListAs;
    private String savedToPayeeListLabel;
    private String sdnHitHeader;
    private String senderName;
    private String serviceLabel;
    private String serviceType;
    private String shareTransactionAngbaoLabel;
    private String submissionA;
    private String submissionB;
    private String summaryDetailsA;
    private String summaryDetailsB;
    private String summaryDetailsF;
    private String terminalIdLabel;
    /**
     * text1214 to text1241 are plain strings with one setter each. The numbers are only part of
     * the names; nothing here maps or orders them.
     */
    private String text1214;
    private String text1215;
    private String text1216;
    private String text1217;
    private String text1218;
    private String text1219;
    private String text1220;
    private String text1223;
    private String text1224;
    private String text1225;
    private String text1226;
    private String text1227;
    private String text1228;
    private String text1229;
    private String text1230;
    private String text1231;
    private String text1232;
    private String text1233;
    private String text1234;
    private String text1235;
    private String text1236;
    private String text1237;
    private String text1238;
    private String text1239;
    private String text1240;
    private String text1241;
    private String tipsLabel;
    private String tipsPercentageLabel;
    private String tnxNpssApto;
    /**
     * The tnxNpss* fields are one group; tnxPending, tnxPending1, tnxPending2 and tnxPendingHeader
     * are another. No setter in either group touches the other.
     */
    private String tnxNpssPdng;
    private String tnxNpssReject;
    private String tnxNpssSypc;
    private String tnxPendingHeader;
    private String totalDebitAmountLabel;
    private String transAmtDetailsI;
    private String transMode;
    private String transactionAmountLabel;
    private String transactionDateAndTypeLabel;
    private String transactionDateLabel;
    private String transactionDateTimeLabel;
    private String transactionProcessing;
    private String transactionTypeLabel;
    private String transferAmountDetailsE;
    private String transferAmountDetailsF;
    private String transferAmountDetailsG;
    private String transferAmountDetailsH;
    private String transferCompleteMessage;
    private String transferCompleted;
    private String transferReceivedHeader;
    private String transferType;
    private String transferUnsuccessfulHeader;
    /**
     * transmitDelayTextA, transmitDelayTextB, transmitDelayTimeout and transmitDeniedError are
     * stored as given. The timeout value is a string, not parsed into a duration here.
     */
    private String transmitDelayTextA;
    private String transmitDelayTextB;
    private String transmitDelayTimeout;
    private String transmitDeniedError;
    /**
     * txnDeclinedHeader, txnInProcessHeader and txnSuccessfulHeader are separate header texts.
     * Nothing here picks one by transaction result.
     */
    private String txnDeclinedHeader;
    private String txnInProcessHeader;
    private String txnSuccessfulHeader;
    private String unableAddPayeeMessage;
    private String unableToAddPayeeLabel;

    /**
     * Like every getter here, returns the field as stored, or null if it was never assigned.
     * Callers must null-check or format the value themselves.
     */
    public String getAcceptedDateText() {
        return acceptedDateText;
    }

    public String getAcceptedMiddle() {
        return acceptedMiddle;
    }

    public String getAcceptedPrefix() {
        return acceptedPrefix;
    }

    public String getAcceptedStatusText() {
        return acceptedStatusText;
    }

    public String getAcceptedSuffix() {
        return acceptedSuffix;
    }

    public String getAcceptedTimeText() {
        return acceptedTimeText;
    }

    public AccessibilityLabels getAccessibility() {
        return accessibility;
    }

    /**
     * Keeps the given reference, so later changes to that AccessibilityLabels object show through
     * getAccessibility. Passing null clears it.
     */
    public void setAccessibility(AccessibilityLabels accessibility) {
        this.accessibility = accessibility;
    }

    /**
     * Has the same effect as setAccessibility: both write the accessibility field, so there is one
     * value whichever name a caller uses.
     */
    public void setAccessibilityLabels(AccessibilityLabels accessibilityLabels) {
        this.accessibility = accessibilityLabels;
    }

    public String getAccountOrPhoneLabel() {
        return accountOrPhoneLabel;
    }

    public String getAccountStatusText() {
        return accountStatusText;
    }

    public void setAddPayeeError(String addPayeeError) {
        this.addPayeeError = addPayeeError;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * Returns amountText, the field setAmountText writes, despite the Label in the method name.
     */
    public String getAmountLabel() {
        return amountText;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    public String getApprovalCodeLabel() {
        return approvalCodeLabel;
    }

    public void setAvailableNowText(String availableNowText) {
        this.availableNowText = availableNowText;
    }

    public void setBeneficiaryCardNumberText(String beneficiaryCardNumberText) {
        this.beneficiaryCardNumberText = beneficiaryCardNumberText;
    }

    public String getBeneficiaryLabel() {
        return beneficiaryLabel;
    }

    public void setBeneficiaryNameInBankLabel(String beneficiaryNameInBankLabel) {
        this.beneficiaryNameInBankLabel = beneficiaryNameInBankLabel;
    }

    public void setBeneficiaryNameLabel(String beneficiaryNameLabel) {
        this.beneficiaryNameLabel = beneficiaryNameLabel;
    }

    public String getBillAmountLabel() {
        return billAmountLabel;
    }

    public String getBillLabel() {
        return billLabel;
    }

    public void setBillNumberLabel(String billNumberLabel) {
        this.billNumberLabel = billNumberLabel;
    }

    public String getBillPaymentModeLabel() {
        return billPaymentModeLabel;
    }

    public String getBillRefLabel() {
        return billRefLabel;
    }

    /**
     * Its setter is much further down, next to setBillReferenceNumberLabel, which writes a
     * different field.
     */
    public String getBillReferenceLabel() {
        return billReferenceLabel;
    }

    public String getBillTypeLabel() {
        return billTypeLabel;
    }

    public void setBillerAccountNameLabel(String billerAccountNameLabel) {
        this.billerAccountNameLabel = billerAccountNameLabel;
    }

    public String getBillerLabel() {
        return billerLabel;
    }

    public void setBillerServiceNameLabel(String billerServiceNameLabel) {
        this.billerServiceNameLabel = billerServiceNameLabel;
    }

    public void setBorneByMe(String borneByMe) {
        this.borneByMe = borneByMe;
    }

    public String getCardholderNumberLabel() {
        return cardholderNumberLabel;
    }

    public String getCashPoolPrefix() {
        return cashPoolPrefix;
    }

    public void setCitiBizBlue(String citiBizBlue) {
        this.citiBizBlue = citiBizBlue;
    }

    public void setCitiBizCpc(String citiBizCpc) {
        this.citiBizCpc = citiBizCpc;
    }

    public void setCitiBizGold(String citiBizGold) {
        this.citiBizGold = citiBizGold;
    }

    public void setCitiBlue(String citiBlue) {
        this.citiBlue = citiBlue;
    }

    public void setCitiCpc(String citiCpc) {
        this.citiCpc = citiCpc;
    }

    public void setCitiDvp(String citiDvp) {
        this.citiDvp = citiDvp;
    }

    public void setCitiGold(String citiGold) {
        this.citiGold = citiGold;
    }

    public void setCitiHnw(String citiHnw) {
        this.citiHnw = citiHnw;
    }

    public void setCitiPriority(String citiPriority) {
        this.citiPriority = citiPriority;
    }

    public void setCmAmountDenyText(String cmAmountDenyText) {
        this.cmAmountDenyText = cmAmountDenyText;
    }

    /**
     * Writes cmAmtDeny. setCmamtDeny, with a lower-case a, writes the separate cmamtDeny field.
     */
    public void setCmAmtDeny(String cmAmtDeny) {
        this.cmAmtDeny = cmAmtDeny;
    }

    public void setConfirmationText(String confirmationText) {
        this.confirmationText = confirmationText;
    }

    public String getConversionRateInfo() {
        return conversionRateInfo;
    }

    public void setCorresFee(String corresFee) {
        this.corresFee = corresFee;
    }

    public void setCorresFeeBenShaCpc(String corresFeeBenShaCpc) {
        this.corresFeeBenShaCpc = corresFeeBenShaCpc;
    }

    public void setCorresFeeBenShaNonCpc(String corresFeeBenShaNonCpc) {
        this.corresFeeBenShaNonCpc = corresFeeBenShaNonCpc;
    }

    public void setCorresFeeBenShaValue(String corresFeeBenShaValue) {
        this.corresFeeBenShaValue = corresFeeBenShaValue;
    }

    public void setCorresFeeOurCpc(String corresFeeOurCpc) {
        this.corresFeeOurCpc = corresFeeOurCpc;
    }

    public void setCorresFeeOurNonCpc(String corresFeeOurNonCpc) {
        this.corresFeeOurNonCpc = corresFeeOurNonCpc;
    }

    /**
     * Paired with setCreditAmountLabel far below. getDebitAmountLabel and setDebitAmountLabel are
     * split the same way.
     */
    public String getCreditAmountLabel() {
        return creditAmountLabel;
    }

    public String getCreditSource() {
        return creditSource;
    }

    public void setCurrentBalanceText(String currentBalanceText) {
        this.currentBalanceText = currentBalanceText;
    }

    public String getCustomerNumberLabel() {
        return customerNumberLabel;
    }

    public String getCustomerResidencyLabel() {
        return customerResidencyLabel;
    }

    /**
     * Returns the pattern string untouched. This class does not parse it or check that it is a
     * valid date pattern.
     */
    public String getDateFormat() {
        return dateFormat;
    }

    public void setDayDisplayFastLabel(String dayDisplayFastLabel) {
        this.dayDisplayFastLabel = dayDisplayFastLabel;
    }

    public void setDayLabel(String dayLabel) {
        this.dayLabel = dayLabel;
    }

    public String getDebitAmountLabel() {
        return debitAmountLabel;
    }

    public void setDefaultCorresFee(String defaultCorresFee) {
        this.defaultCorresFee = defaultCorresFee;
    }

    public String getDefaultPrefix() {
        return defaultPrefix;
    }

    public String getDefaultStatusText() {
        return defaultStatusText;
    }

    public String getDefaultSuffix() {
        return defaultSuffix;
    }

    public String getDeniedMessage() {
        return deniedMessage;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public void setDisplayDateText(String displayDateText) {
        this.displayDateText = displayDateText;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDone(String done) {
        this.done = done;
    }

    public String getDoneButtonText() {
        return doneButtonText;
    }

    public void setDoneLabel(String doneLabel) {
        this.doneLabel = doneLabel;
    }

    public void setDoneTitle(String doneTitle) {
        this.doneTitle = doneTitle;
    }

    public void setDuplicatePayeeError(String duplicatePayeeError) {
        this.duplicatePayeeError = duplicatePayeeError;
    }

    public String getDuplicatePayeeText() {
        return duplicatePayeeText;
    }

    public String getDuplicateRecordText() {
        return duplicateRecordText;
    }

    public void setEsmsContentE(String esmsContentE) {
        this.esmsContentE = esmsContentE;
    }

    public void setEsmsContentF(String esmsContentF) {
        this.esmsContentF = esmsContentF;
    }

    public void setEsmsUrnId(String esmsUrnId) {
        this.esmsUrnId = esmsUrnId;
    }

    public String getEstimatedTimeText() {
        return estimatedTimeText;
    }

    public void setExtLinkedAcc(String extLinkedAcc) {
        this.extLinkedAcc = extLinkedAcc;
    }

    public String getExtraNote() {
        return extraNote;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setFeeAmountBeneficiary1(String feeAmountBeneficiary1) {
        this.feeAmountBeneficiary1 = feeAmountBeneficiary1;
    }

    public void setFeeAmountBeneficiary2(String feeAmountBeneficiary2) {
        this.feeAmountBeneficiary2 = feeAmountBeneficiary2;
    }

    /**
     * Returns feeAmount, the value setFeeAmount stores. It does not read the feeAmountSource,
     * feeAmountShared or feeAmountBeneficiary fields.
     */
    public String getFeeAmountLabel() {
        return feeAmount;
    }

    public void setFeeAmountShared1(String feeAmountShared1) {
        this.feeAmountShared1 = feeAmountShared1;
    }

    public void setFeeAmountShared2(String feeAmountShared2) {
        this.feeAmountShared2 = feeAmountShared2;
    }

    public void setFeeAmountSource1(String feeAmountSource1) {
        this.feeAmountSource1 = feeAmountSource1;
    }

    public void setFeeAmountSource2(String feeAmountSource2) {
        this.feeAmountSource2 = feeAmountSource2;
    }

    public String getFeeChargedText() {
        return feeChargedText;
    }

    /**
     * Returns the same FeeInfo instance that was stored, so a caller that changes its percentage
     * changes what this state holds.
     */
    public FeeInfo getFeeInfo() {
        return feeInfo;
    }

    /**
     * Keeps the reference, not a copy. Passing null makes getFeeInfo return null.
     */
    public void setFeeInfo(FeeInfo feeInfo) {
        this.feeInfo = feeInfo;
    }

    /**
     * Returns fee, as stored by setFee.
     */
    public String getFeeLabel() {
        return fee;
    }

    public void setFeeText(String feeText) {
        this.feeText = feeText;
    }

    public String getFeeToolTipText() {
        return feeToolTipText;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public void setFeesCorresFee(String feesCorresFee) {
        this.feesCorresFee = feesCorresFee;
    }

    /**
     * Returns fees, as stored by setFees; feesCorresFee is a separate field.
     */
    public String getFeesLabel() {
        return fees;
    }

    public String getFooterNote() {
        return footerNote;
    }

    public String getFormatText() {
        return formatText;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFromLabel() {
        return fromLabel;
    }

    /**
     * Only this setter changes what getFromLabel returns; setFrom writes the from field.
     */
    public void setFromLabel(String fromLabel) {
        this.fromLabel = fromLabel;
    }

    public void setFromMaskedSymbol(String fromMaskedSymbol) {
        this.fromMaskedSymbol = fromMaskedSymbol;
    }

    public void setFutureDateTransText(String futureDateTransText) {
        this.futureDateTransText = futureDateTransText;
    }

    public String getFutureDomesticSuffix() {
        return futureDomesticSuffix;
    }

    public String getFutureInternalSuffix() {
        return futureInternalSuffix;
    }

    public String getFuturePrefix() {
        return futurePrefix;
    }

    public String getFutureStatusPrefix() {
        return futureStatusPrefix;
    }

    public String getFutureStatusSuffix() {
        return futureStatusSuffix;
    }

    public String getFutureStatusText() {
        return futureStatusText;
    }

    public void setFxContractDisclaimer(String fxContractDisclaimer) {
        this.fxContractDisclaimer = fxContractDisclaimer;
    }

    public void setFxScheduleRateDesc(String fxScheduleRateDesc) {
        this.fxScheduleRateDesc = fxScheduleRateDesc;
    }

    public void setFxScheduleRateDescription(String fxScheduleRateDescription) {
        this.fxScheduleRateDescription = fxScheduleRateDescription;
    }

    public String getFxStatusPrefix() {
        return fxStatusPrefix;
    }

    public String getFxStatusSuffix() {
        return fxStatusSuffix;
    }

    public void setGba(String gba) {
        this.gba = gba;
    }

    public String getHeaderNote() {
        return headerNote;
    }

    public void setHeaderTo(String headerTo) {
        this.headerTo = headerTo;
    }

    public void setHybridAddress(String hybridAddress) {
        this.hybridAddress = hybridAddress;
    }

    public String getImmediatePrefix() {
        return immediatePrefix;
    }

    public String getImmediateStatusText() {
        return immediateStatusText;
    }

    public String getImmediateSuffix() {
        return immediateSuffix;
    }

    public String getIncomeTypeLabel() {
        return incomeTypeLabel;
    }

    public String getInfoLabel() {
        return infoLabel;
    }

    public String getInstallmentNumberLabel() {
        return installmentNumberLabel;
    }

    public String getInstantFutureStatusSuffix() {
        return instantFutureStatusSuffix;
    }

    public String getInstantStatusPrefix() {
        return instantStatusPrefix;
    }

    public String getInstantStatusSuffix() {
        return instantStatusSuffix;
    }

    public String getInstitutionLabel() {
        return institutionLabel;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInternationalFees(String internationalFees) {
        this.internationalFees = internationalFees;
    }

    public void setIntoMelmeVel(String intoMelmeVel) {
        this.intoMelmeVel = intoMelmeVel;
    }

    public String getLabelA() {
        return labelA;
    }

    public String getLabelB() {
        return labelB;
    }

    public String getLabelC() {
        return labelC;
    }

    public String getLabelD() {
        return labelD;
    }

    public String getLabelE() {
        return labelE;
    }

    public String getLabelF() {
        return labelF;
    }

    public String getLabelG() {
        return labelG;
    }

    public String getLimitPrefix() {
        return limitPrefix;
    }

    public String getLimitSuffix() {
        return limitSuffix;
    }

    public String getMaskPattern() {
        return maskPattern;
    }

    public void setMaskedSymbol(String maskedSymbol) {
        this.maskedSymbol = maskedSymbol;
    }

    public void setMelmeVel(String melmeVel) {
        this.melmeVel = melmeVel;
    }

    public void setMelmeVelText(String melmeVelText) {
        this.melmeVelText = melmeVelText;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns message, written by setMessage; messageText plays no part.
     */
    public String getMessageLabel() {
        return message;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setMiveDex(String miveDex) {
        this.miveDex = miveDex;
    }

    public void setMiveDexLabel(String miveDexLabel) {
        this.miveDexLabel = miveDexLabel;
    }

    public String getNoFeeText() {
        return noFeeText;
    }

    public String getNoticeText() {
        return noticeText;
    }

    public void setNppSchemeMandate(String nppSchemeMandate) {
        this.nppSchemeMandate = nppSchemeMandate;
    }

    public String getOnMobileLabel() {
        return onMobileLabel;
    }

    public void setOnTheDateLabel(String onTheDateLabel) {
        this.onTheDateLabel = onTheDateLabel;
    }

    public String getOnlineSaverLabel() {
        return onlineSaverLabel;
    }

    public void setOvernightTransText(String overnightTransText) {
        this.overnightTransText = overnightTransText;
    }

    public String getPayeeAddress() {
        return payeeAddress;
    }

    public String getPayeeEmail() {
        return payeeEmail;
    }

    public String getPayeeListFullText() {
        return payeeListFullText;
    }

    public String getPayeeMaintenanceDisallowedText() {
        return payeeMaintenanceDisallowedText;
    }

    public String getPayeeMobile() {
        return payeeMobile;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeSaveFailedText() {
        return payeeSaveFailedText;
    }

    public String getPayeeUnderReviewText() {
        return payeeUnderReviewText;
    }

    public String getPaymentMethodText() {
        return paymentMethodText;
    }

    public String getPaymentNote() {
        return paymentNote;
    }

    public String getPaymentReference() {
        return paymentReference;
    }

    public String getPaymentTypeLabel() {
        return paymentTypeLabel;
    }

    public String getPdfButtonText() {
        return pdfButtonText;
    }

    public String getPdfHeader() {
        return pdfHeader;
    }

    public String getPdfSaveText() {
        return pdfSaveText;
    }

    public String getPendingInfoText() {
        return pendingInfoText;
    }

    public String getPendingTimeoutText() {
        return pendingTimeoutText;
    }

    public String getPendingTitle() {
        return pendingTitle;
    }

    public String getPinNumberLabel() {
        return pinNumberLabel;
    }

    public void setPot(String pot) {
        this.pot = pot;
    }

    public String getPotLabel() {
        return potLabel;
    }

    /**
     * Only this setter changes getPotLabel; setPot writes the pot field.
     */
    public void setPotLabel(String potLabel) {
        this.potLabel = potLabel;
    }

    public String getProposedDate() {
        return proposedDate;
    }

    public void setReasonOfPay(String reasonOfPay) {
        this.reasonOfPay = reasonOfPay;
    }

    public String getReasonOfPaymentLabel() {
        return reasonOfPaymentLabel;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public String getRecipientDetailLabel() {
        return recipientDetailLabel;
    }

    public void setRecipientDetails(String recipientDetails) {
        this.recipientDetails = recipientDetails;
    }

    public void setRecipientDetailsLabel(String recipientDetailsLabel) {
        this.recipientDetailsLabel = recipientDetailsLabel;
    }

    public void setRecipientGets(String recipientGets) {
        this.recipientGets = recipientGets;
    }

    public String getRecipientLabel() {
        return recipientLabel;
    }

    public String getRecipientReferenceLabel() {
        return recipientReferenceLabel;
    }

    public String getRecipientResidencyLabel() {
        return recipientResidencyLabel;
    }

    public void setRecipientResidencyStatus(String recipientResidencyStatus) {
        this.recipientResidencyStatus = recipientResidencyStatus;
    }

    public String getRecurringFrequencyPrefix() {
        return recurringFrequencyPrefix;
    }

    public String getRecurringNoEndText() {
        return recurringNoEndText;
    }

    public String getRecurringPrefix() {
        return recurringPrefix;
    }

    public String getRecurringUntilPrefix() {
        return recurringUntilPrefix;
    }

    public String getReferenceLabel() {
        return referenceLabel;
    }

    public void setRemarkNoFee(String remarkNoFee) {
        this.remarkNoFee = remarkNoFee;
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

    public void setRepeatsUntilLabel(String repeatsUntilLabel) {
        this.repeatsUntilLabel = repeatsUntilLabel;
    }

    public void setRepeatsUntilText(String repeatsUntilText) {
        this.repeatsUntilText = repeatsUntilText;
    }

    public String getSavePayeeFailedText() {
        return savePayeeFailedText;
    }

    public String getSavedToPayeeLabel() {
        return savedToPayeeLabel;
    }

    public void setSavedToPayeeLabel(String savedToPayeeLabel) {
        this.savedToPayeeLabel = savedToPayeeLabel;
    }

    public void setSavedToPayeeListAsLabel(String savedToPayeeListAsLabel) {
        this.savedToPayeeListAsLabel = savedToPayeeListAsLabel;
    }

    public void setSavedToPayeeLists(String savedToPayeeLists) {
        this.savedToPayeeLists = savedToPayeeLists;
    }

    public String getScheduledPrefix() {
        return scheduledPrefix;
    }

    public String getScheduledSuffix() {
        return scheduledSuffix;
    }

    public void setSenderNameLabel(String senderNameLabel) {
        this.senderNameLabel = senderNameLabel;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getServiceTypeLabel() {
        return serviceTypeLabel;
    }

    public String getServiceTypeText() {
        return serviceTypeText;
    }

    public void setShareLabel(String shareLabel) {
        this.shareLabel = shareLabel;
    }

    /**
     * Returns shareLabel, written by setShareLabel.
     */
    public String getShareText() {
        return shareLabel;
    }

    public void setShareTransaction(String shareTransaction) {
        this.shareTransaction = shareTransaction;
    }

    public void setShareTransactionLabel(String shareTransactionLabel) {
        this.shareTransactionLabel = shareTransactionLabel;
    }

    public void setShortly(String shortly) {
        this.shortly = shortly;
    }

    public void setShortlyLabel(String shortlyLabel) {
        this.shortlyLabel = shortlyLabel;
    }

    public void setShortlyText(String shortlyText) {
        this.shortlyText = shortlyText;
    }

    public void setShowMore(String showMore) {
        this.showMore = showMore;
    }

    public String getStatusPrefix() {
        return statusPrefix;
    }

    public String getStatusSuffix() {
        return statusSuffix;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setSubPot(String subPot) {
        this.subPot = subPot;
    }

    /**
     * Returns subPot, as stored by setSubPot.
     */
    public String getSubPotLabel() {
        return subPot;
    }

    public void setSubmissionAText(String submissionAText) {
        this.submissionAText = submissionAText;
    }

    public void setSubmissionBLabel(String submissionBLabel) {
        this.submissionBLabel = submissionBLabel;
    }

    public String getSubmittedInfoText() {
        return submittedInfoText;
    }

    public String getSubmittedTitle() {
        return submittedTitle;
    }

    public void setSymbolPlaceholder(String symbolPlaceholder) {
        this.symbolPlaceholder = symbolPlaceholder;
    }

    /**
     * Returns the stored object typed as ConfirmInfo. After setTaxInfo it is a TaxInfo at run
     * time, but only the inn, kpp and uip getters are visible through this type.
     */
    public ConfirmInfo getTaxIdLabels() {
        return taxIdLabels;
    }

    /**
     * Stores the TaxInfo in taxIdLabels, widened to ConfirmInfo. The reference is kept, so later
     * setInn, setKpp or setUip calls on the same object change what getTaxIdLabels shows. Passing
     * null clears it.
     */
    public void setTaxInfo(TaxInfo taxInfo) {
        this.taxIdLabels = taxInfo;
    }

    public String getTerminalLocationLabel() {
        return terminalLocationLabel;
    }

    public void setText1221(String text1221) {
        this.text1221 = text1221;
    }

    public void setTnxPending(String tnxPending) {
        this.tnxPending = tnxPending;
    }

    public void setTnxPending1(String tnxPending1) {
        this.tnxPending1 = tnxPending1;
    }

    public void setTnxPending2(String tnxPending2) {
        this.tnxPending2 = tnxPending2;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setToHeader(String toHeader) {
        this.toHeader = toHeader;
    }

    /**
     * Its matching getter, getToLabel, is declared near the end of the class.
     */
    public void setToLabel(String toLabel) {
        this.toLabel = toLabel;
    }

    public void setTotalCreditAmount(String totalCreditAmount) {
        this.totalCreditAmount = totalCreditAmount;
    }

    public void setTotalDebitAmount(String totalDebitAmount) {
        this.totalDebitAmount = totalDebitAmount;
    }

    public void setTradingRate(String tradingRate) {
        this.tradingRate = tradingRate;
    }

    /**
     * Returns tradingRate, the field setTradingRate writes.
     */
    public String getTradingRateLabel() {
        return tradingRate;
    }

    public void setTransAmtDetailsA(String transAmtDetailsA) {
        this.transAmtDetailsA = transAmtDetailsA;
    }

    public void setTransAmtDetailsB(String transAmtDetailsB) {
        this.transAmtDetailsB = transAmtDetailsB;
    }

    public void setTransAmtDetailsC(String transAmtDetailsC) {
        this.transAmtDetailsC = transAmtDetailsC;
    }

    public void setTransAmtDetailsD(String transAmtDetailsD) {
        this.transAmtDetailsD = transAmtDetailsD;
    }

    public void setTransAmtDetailsE(String transAmtDetailsE) {
        this.transAmtDetailsE = transAmtDetailsE;
    }

    public void setTransAmtDetailsF(String transAmtDetailsF) {
        this.transAmtDetailsF = transAmtDetailsF;
    }

    public void setTransAmtDetailsG(String transAmtDetailsG) {
        this.transAmtDetailsG = transAmtDetailsG;
    }

    public void setTransAmtDetailsH(String transAmtDetailsH) {
        this.transAmtDetailsH = transAmtDetailsH;
    }

    public void setTransDateAndType(String transDateAndType) {
        this.transDateAndType = transDateAndType;
    }

    public void setTransDateAndTypeLabel(String transDateAndTypeLabel) {
        this.transDateAndTypeLabel = transDateAndTypeLabel;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setTransIdLabel(String transIdLabel) {
        this.transIdLabel = transIdLabel;
    }

    public String getTransactionAcceptedText() {
        return transactionAcceptedText;
    }

    public void setTransactionIdLabel(String transactionIdLabel) {
        this.transactionIdLabel = transactionIdLabel;
    }

    public String getTransactionNoteText() {
        return transactionNoteText;
    }

    public void setTransactionPendingHeader(String transactionPendingHeader) {
        this.transactionPendingHeader = transactionPendingHeader;
    }

    public void setTransactionPendingText1(String transactionPendingText1) {
        this.transactionPendingText1 = transactionPendingText1;
    }

    public void setTransactionPendingText2(String transactionPendingText2) {
        this.transactionPendingText2 = transactionPendingText2;
    }

    public void setTransactionTypeText(String transactionTypeText) {
        this.transactionTypeText = transactionTypeText;
    }

    public void setTransferAmountDetailsA(String transferAmountDetailsA) {
        this.transferAmountDetailsA = transferAmountDetailsA;
    }

    public void setTransferAmountDetailsB(String transferAmountDetailsB) {
        this.transferAmountDetailsB = transferAmountDetailsB;
    }

    public void setTransferAmountDetailsC(String transferAmountDetailsC) {
        this.transferAmountDetailsC = transferAmountDetailsC;
    }

    public void setTransferAmountDetailsD(String transferAmountDetailsD) {
        this.transferAmountDetailsD = transferAmountDetailsD;
    }

    public void setTransferComplete(String transferComplete) {
        this.transferComplete = transferComplete;
    }

    public void setTransferCompleteLabel(String transferCompleteLabel) {
        this.transferCompleteLabel = transferCompleteLabel;
    }

    public void setTransferCompletedLabel(String transferCompletedLabel) {
        this.transferCompletedLabel = transferCompletedLabel;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

    public String getTransferDateLabel() {
        return transferDateLabel;
    }

    public void setTransferDateLabel(String transferDateLabel) {
        this.transferDateLabel = transferDateLabel;
    }

    public void setTransferFailLabel(String transferFailLabel) {
        this.transferFailLabel = transferFailLabel;
    }

    public void setTransferFailureDoneLabel(String transferFailureDoneLabel) {
        this.transferFailureDoneLabel = transferFailureDoneLabel;
    }

    public String getTransferModeLabel() {
        return transferModeLabel;
    }

    public String getTransferPaynowText() {
        return transferPaynowText;
    }

    public void setTransferSubmitted(String transferSubmitted) {
        this.transferSubmitted = transferSubmitted;
    }

    public void setTransferSubmittedHeader(String transferSubmittedHeader) {
        this.transferSubmittedHeader = transferSubmittedHeader;
    }

    public void setTransferSubmittedLabel(String transferSubmittedLabel) {
        this.transferSubmittedLabel = transferSubmittedLabel;
    }

    /**
     * Returns transferSubmitted, written by setTransferSubmitted.
     */
    public String getTransferSubmittedText() {
        return transferSubmitted;
    }

    public String getTransferredTitle() {
        return transferredTitle;
    }

    public void setTtFeeBenShaCpc(String ttFeeBenShaCpc) {
        this.ttFeeBenShaCpc = ttFeeBenShaCpc;
    }

    public void setTtFeeBenShaNonCpc(String ttFeeBenShaNonCpc) {
        this.ttFeeBenShaNonCpc = ttFeeBenShaNonCpc;
    }

    public void setTtFeeOurCpc(String ttFeeOurCpc) {
        this.ttFeeOurCpc = ttFeeOurCpc;
    }

    public void setTtFeeOurNonCpc(String ttFeeOurNonCpc) {
        this.ttFeeOurNonCpc = ttFeeOurNonCpc;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public void setUnableAddPayee(String unableAddPayee) {
        this.unableAddPayee = unableAddPayee;
    }

    public void setUnableAddPayeeDeactivated(String unableAddPayeeDeactivated) {
        this.unableAddPayeeDeactivated = unableAddPayeeDeactivated;
    }

    public void setUnableAddPayeeDuplicate(String unableAddPayeeDuplicate) {
        this.unableAddPayeeDuplicate = unableAddPayeeDuplicate;
    }

    public void setUnableAddPayeeDuplicateLabel(String unableAddPayeeDuplicateLabel) {
        this.unableAddPayeeDuplicateLabel = unableAddPayeeDuplicateLabel;
    }

    public void setUnableAddPayeeFullLabel(String unableAddPayeeFullLabel) {
        this.unableAddPayeeFullLabel = unableAddPayeeFullLabel;
    }

    public void setUnableAddPayeeGenericLabel(String unableAddPayeeGenericLabel) {
        this.unableAddPayeeGenericLabel = unableAddPayeeGenericLabel;
    }

    public void setUnableAddPayeeLabel(String unableAddPayeeLabel) {
        this.unableAddPayeeLabel = unableAddPayeeLabel;
    }

    public void setUnableAddPayeeReviewLabel(String unableAddPayeeReviewLabel) {
        this.unableAddPayeeReviewLabel = unableAddPayeeReviewLabel;
    }

    public void setUnableAddPayeeText(String unableAddPayeeText) {
        this.unableAddPayeeText = unableAddPayeeText;
    }

    public void setUntil(String until) {
        this.until = until;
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

    public String getValueA() {
        return valueA;
    }

    public String getValueB() {
        return valueB;
    }

    public String getValueC() {
        return valueC;
    }

    public String getValueD() {
        return valueD;
    }

    public void setVoCode(String voCode) {
        this.voCode = voCode;
    }

    /**
     * Returns voCode, as stored by setVoCode.
     */
    public String getVoCodeLabel() {
        return voCode;
    }

    public void setWillBeDeducted(String willBeDeducted) {
        this.willBeDeducted = willBeDeducted;
    }

    public void setWillReach(String willReach) {
        this.willReach = willReach;
    }

    public void setWillReachLabel(String willReachLabel) {
        this.willReachLabel = willReachLabel;
    }

    public void setWillReachText(String willReachText) {
        this.willReachText = willReachText;
    }

    public void setWithin3Days(String within3Days) {
        this.within3Days = within3Days;
    }

    public void setWithin3DaysFromTransfer(String within3DaysFromTransfer) {
        this.within3DaysFromTransfer = within3DaysFromTransfer;
    }

    public void setYouPaidLabel(String youPaidLabel) {
        this.youPaidLabel = youPaidLabel;
    }

    public void setYouSend(String youSend) {
        this.youSend = youSend;
    }

    public void setYourResidencyStatus(String yourResidencyStatus) {
        this.yourResidencyStatus = yourResidencyStatus;
    }

    /** Accessibility texts of a result screen, read from the screen's "A11y_" content keys. */
    public String getAdditionalMsg() {
        return additionalMsg;
    }

    public String getAlternateMsg() {
        return alternateMsg;
    }

    public String getAppendErrorMsg() {
        return appendErrorMsg;
    }

    public String getDeclinedContent() {
        return declinedContent;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the display type as raw text. This class does not map it to an enum or check it
     * against known values.
     */
    public String getDisplayType() {
        return displayType;
    }

    /**
     * Kept as a string, so codes with leading zeros or letters come back exactly as stored; no
     * numeric parsing happens here.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public String getFailureContent() {
        return failureContent;
    }

    public String getHeader() {
        return header;
    }

    public String getMsg() {
        return msg;
    }

    public String getPendingContent() {
        return pendingContent;
    }

    public String getTitle() {
        return title;
    }

    public void setAcquirerNameLabel(String acquirerNameLabel) {
        this.acquirerNameLabel = acquirerNameLabel;
    }

    public void setAddFavouriteError(String addFavouriteError) {
        this.addFavouriteError = addFavouriteError;
    }

    public void setAngBaoLabel(String angBaoLabel) {
        this.angBaoLabel = angBaoLabel;
    }

    public void setArmyPolicePassportHeader(String armyPolicePassportHeader) {
        this.armyPolicePassportHeader = armyPolicePassportHeader;
    }

    public void setAtLabel(String atLabel) {
        this.atLabel = atLabel;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setBeneficiaryType(String beneficiaryType) {
        this.beneficiaryType = beneficiaryType;
    }

    public void setBersamaRefNo(String bersamaRefNo) {
        this.bersamaRefNo = bersamaRefNo;
    }

    /**
     * Writes billReferenceLabel, the field getBillReferenceLabel reads. It is not
     * billReferenceNumberLabel, set by the next setter.
     */
    public void setBillReferenceLabel(String billReferenceLabel) {
        this.billReferenceLabel = billReferenceLabel;
    }

    public void setBillReferenceNumberLabel(String billReferenceNumberLabel) {
        this.billReferenceNumberLabel = billReferenceNumberLabel;
    }

    public void setBillTypeText(String billTypeText) {
        this.billTypeText = billTypeText;
    }

    public void setBillerCodeLabel(String billerCodeLabel) {
        this.billerCodeLabel = billerCodeLabel;
    }

    public void setBillerDetailsLabel(String billerDetailsLabel) {
        this.billerDetailsLabel = billerDetailsLabel;
    }

    public void setCmAmtDenyText(String cmAmtDenyText) {
        this.cmAmtDenyText = cmAmtDenyText;
    }

    public void setCmIdLabel(String cmIdLabel) {
        this.cmIdLabel = cmIdLabel;
    }

    public void setCmNameLabel(String cmNameLabel) {
        this.cmNameLabel = cmNameLabel;
    }

    /**
     * Writes cmamtDeny, not cmAmtDeny; the two setters differ only in letter case.
     */
    public void setCmamtDeny(String cmamtDeny) {
        this.cmamtDeny = cmamtDeny;
    }

    public void setConfirmation(String confirmation) {
        this.confirmation = confirmation;
    }

    /**
     * Setter of a first-block field whose getter, getCreditAmountLabel, is declared much earlier.
     */
    public void setCreditAmountLabel(String creditAmountLabel) {
        this.creditAmountLabel = creditAmountLabel;
    }

    public void setCustomerPanLabel(String customerPanLabel) {
        this.customerPanLabel = customerPanLabel;
    }

    public void setDeactivatedPayeeError(String deactivatedPayeeError) {
        this.deactivatedPayeeError = deactivatedPayeeError;
    }

    public void setDebitAmountLabel(String debitAmountLabel) {
        this.debitAmountLabel = debitAmountLabel;
    }

    public void setDisplayDateFormat(String displayDateFormat) {
        this.displayDateFormat = displayDateFormat;
    }

    public void setDoneHeader(String doneHeader) {
        this.doneHeader = doneHeader;
    }

    public void setDuplicateAccountError(String duplicateAccountError) {
        this.duplicateAccountError = duplicateAccountError;
    }

    public void setEndToEndId(String endToEndId) {
        this.endToEndId = endToEndId;
    }

    public void setErrPayeePending(String errPayeePending) {
        this.errPayeePending = errPayeePending;
    }

    public void setErrorDescription1(String errorDescription1) {
        this.errorDescription1 = errorDescription1;
    }

    public void setErrorDescription2(String errorDescription2) {
        this.errorDescription2 = errorDescription2;
    }

    public void setErrorDescription3(String errorDescription3) {
        this.errorDescription3 = errorDescription3;
    }

    public void setErrorDescription4(String errorDescription4) {
        this.errorDescription4 = errorDescription4;
    }

    public void setErrorDescription5(String errorDescription5) {
        this.errorDescription5 = errorDescription5;
    }

    public void setEsmsContentA(String esmsContentA) {
        this.esmsContentA = esmsContentA;
    }

    public void setEsmsContentB(String esmsContentB) {
        this.esmsContentB = esmsContentB;
    }

    public void setFasterPayment(String fasterPayment) {
        this.fasterPayment = fasterPayment;
    }

    public void setFromAccountAvailableBalance(String fromAccountAvailableBalance) {
        this.fromAccountAvailableBalance = fromAccountAvailableBalance;
    }

    public void setFxRateDescription(String fxRateDescription) {
        this.fxRateDescription = fxRateDescription;
    }

    public void setGenericErrorText(String genericErrorText) {
        this.genericErrorText = genericErrorText;
    }

    public void setIncomeType(String incomeType) {
        this.incomeType = incomeType;
    }

    public void setInvoiceNumberLabel(String invoiceNumberLabel) {
        this.invoiceNumberLabel = invoiceNumberLabel;
    }

    public void setMaskedSymbolText(String maskedSymbolText) {
        this.maskedSymbolText = maskedSymbolText;
    }

    public void setMerchantNameLocationLabel(String merchantNameLocationLabel) {
        this.merchantNameLocationLabel = merchantNameLocationLabel;
    }

    public void setMerchantPanLabel(String merchantPanLabel) {
        this.merchantPanLabel = merchantPanLabel;
    }

    public void setNatureOfFxLabel(String natureOfFxLabel) {
        this.natureOfFxLabel = natureOfFxLabel;
    }

    public void setNormalPayment(String normalPayment) {
        this.normalPayment = normalPayment;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setNpssPayment(String npssPayment) {
        this.npssPayment = npssPayment;
    }

    public void setOskoTransferLabel(String oskoTransferLabel) {
        this.oskoTransferLabel = oskoTransferLabel;
    }

    public void setPayNowTransferLabel(String payNowTransferLabel) {
        this.payNowTransferLabel = payNowTransferLabel;
    }

    public void setPayeeListFullError(String payeeListFullError) {
        this.payeeListFullError = payeeListFullError;
    }

    public void setPaymentDetails(String paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public void setPaymentFailedText(String paymentFailedText) {
        this.paymentFailedText = paymentFailedText;
    }

    public void setPaymentRef(String paymentRef) {
        this.paymentRef = paymentRef;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Its getter, getPaymentTypeLabel, sits with the first-block getters. paymentType and
     * paymentTypeMessage are different fields.
     */
    public void setPaymentTypeLabel(String paymentTypeLabel) {
        this.paymentTypeLabel = paymentTypeLabel;
    }

    public void setPaymentTypeMessage(String paymentTypeMessage) {
        this.paymentTypeMessage = paymentTypeMessage;
    }

    public void setPdfLink(String pdfLink) {
        this.pdfLink = pdfLink;
    }

    public void setPdfText(String pdfText) {
        this.pdfText = pdfText;
    }

    public void setPhoneBankingLabel(String phoneBankingLabel) {
        this.phoneBankingLabel = phoneBankingLabel;
    }

    /**
     * Pairs with getPinNumberLabel, declared earlier.
     */
    public void setPinNumberLabel(String pinNumberLabel) {
        this.pinNumberLabel = pinNumberLabel;
    }

    public void setReasonOfPaymentLabel(String reasonOfPaymentLabel) {
        this.reasonOfPaymentLabel = reasonOfPaymentLabel;
    }

    public void setRecipientDetailsHeader(String recipientDetailsHeader) {
        this.recipientDetailsHeader = recipientDetailsHeader;
    }

    public void setRecipientRef(String recipientRef) {
        this.recipientRef = recipientRef;
    }

    public void setReferenceNppSchemeMandate(String referenceNppSchemeMandate) {
        this.referenceNppSchemeMandate = referenceNppSchemeMandate;
    }

    public void setReferenceSchemeMandateLabel(String referenceSchemeMandateLabel) {
        this.referenceSchemeMandateLabel = referenceSchemeMandateLabel;
    }

    public void setRetrievalReferenceLabel(String retrievalReferenceLabel) {
        this.retrievalReferenceLabel = retrievalReferenceLabel;
    }

    public void setReviewToLabel(String reviewToLabel) {
        this.reviewToLabel = reviewToLabel;
    }

    public void setSave(String save) {
        this.save = save;
    }

    public void setSavedToFavouritesLabel(String savedToFavouritesLabel) {
        this.savedToFavouritesLabel = savedToFavouritesLabel;
    }

    public void setSavedToPayeeListAs(String savedToPayeeListAs) {
        this.savedToPayeeListAs = savedToPayeeListAs;
    }

    public void setSavedToPayeeListLabel(String savedToPayeeListLabel) {
        this.savedToPayeeListLabel = savedToPayeeListLabel;
    }

    public void setSdnHitHeader(String sdnHitHeader) {
        this.sdnHitHeader = sdnHitHeader;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setServiceLabel(String serviceLabel) {
        this.serviceLabel = serviceLabel;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setShareTransactionAngbaoLabel(String shareTransactionAngbaoLabel) {
        this.shareTransactionAngbaoLabel = shareTransactionAngbaoLabel;
    }

    public void setSubmissionA(String submissionA) {
        this.submissionA = submissionA;
    }

    public void setSubmissionB(String submissionB) {
        this.submissionB = submissionB;
    }

    public void setSummaryDetailsA(String summaryDetailsA) {
        this.summaryDetailsA = summaryDetailsA;
    }

    public void setSummaryDetailsB(String summaryDetailsB) {
        this.summaryDetailsB = summaryDetailsB;
    }

    public void setSummaryDetailsF(String summaryDetailsF) {
        this.summaryDetailsF = summaryDetailsF;
    }

    public void setTerminalIdLabel(String terminalIdLabel) {
        this.terminalIdLabel = terminalIdLabel;
    }

    public void setText1214(String text1214) {
        this.text1214 = text1214;
    }

    public void setText1215(String text1215) {
        this.text1215 = text1215;
    }

    public void setText1216(String text1216) {
        this.text1216 = text1216;
    }

    public void setText1217(String text1217) {
        this.text1217 = text1217;
    }

    public void setText1218(String text1218) {
        this.text1218 = text1218;
    }

    public void setText1219(String text1219) {
        this.text1219 = text1219;
    }

    public void setText1220(String text1220) {
        this.text1220 = text1220;
    }

    public void setText1223(String text1223) {
        this.text1223 = text1223;
    }

    public void setText1224(String text1224) {
        this.text1224 = text1224;
    }

    public void setText1225(String text1225) {
        this.text1225 = text1225;
    }

    public void setText1226(String text1226) {
        this.text1226 = text1226;
    }

    public void setText1227(String text1227) {
        this.text1227 = text1227;
    }

    public void setText1228(String text1228) {
        this.text1228 = text1228;
    }

    public void setText1229(String text1229) {
        this.text1229 = text1229;
    }

    public void setText1230(String text1230) {
        this.text1230 = text1230;
    }

    public void setText1231(String text1231) {
        this.text1231 = text1231;
    }

    public void setText1232(String text1232) {
        this.text1232 = text1232;
    }

    public void setText1233(String text1233) {
        this.text1233 = text1233;
    }

    public void setText1234(String text1234) {
        this.text1234 = text1234;
    }

    public void setText1235(String text1235) {
        this.text1235 = text1235;
    }

    public void setText1236(String text1236) {
        this.text1236 = text1236;
    }

    public void setText1237(String text1237) {
        this.text1237 = text1237;
    }

    public void setText1238(String text1238) {
        this.text1238 = text1238;
    }

    public void setText1239(String text1239) {
        this.text1239 = text1239;
    }

    public void setText1240(String text1240) {
        this.text1240 = text1240;
    }

    public void setText1241(String text1241) {
        this.text1241 = text1241;
    }

    public void setTipsLabel(String tipsLabel) {
        this.tipsLabel = tipsLabel;
    }

    public void setTipsPercentageLabel(String tipsPercentageLabel) {
        this.tipsPercentageLabel = tipsPercentageLabel;
    }

    public void setTnxNpssApto(String tnxNpssApto) {
        this.tnxNpssApto = tnxNpssApto;
    }

    public void setTnxNpssPdng(String tnxNpssPdng) {
        this.tnxNpssPdng = tnxNpssPdng;
    }

    public void setTnxNpssReject(String tnxNpssReject) {
        this.tnxNpssReject = tnxNpssReject;
    }

    public void setTnxNpssSypc(String tnxNpssSypc) {
        this.tnxNpssSypc = tnxNpssSypc;
    }

    public void setTnxPendingHeader(String tnxPendingHeader) {
        this.tnxPendingHeader = tnxPendingHeader;
    }

    public void setTotalDebitAmountLabel(String totalDebitAmountLabel) {
        this.totalDebitAmountLabel = totalDebitAmountLabel;
    }

    public void setTransAmtDetailsI(String transAmtDetailsI) {
        this.transAmtDetailsI = transAmtDetailsI;
    }

    public void setTransMode(String transMode) {
        this.transMode = transMode;
    }

    public void setTransactionAmountLabel(String transactionAmountLabel) {
        this.transactionAmountLabel = transactionAmountLabel;
    }

    public void setTransactionDateAndTypeLabel(String transactionDateAndTypeLabel) {
        this.transactionDateAndTypeLabel = transactionDateAndTypeLabel;
    }

    public void setTransactionDateLabel(String transactionDateLabel) {
        this.transactionDateLabel = transactionDateLabel;
    }

    public void setTransactionDateTimeLabel(String transactionDateTimeLabel) {
        this.transactionDateTimeLabel = transactionDateTimeLabel;
    }

    public void setTransactionProcessing(String transactionProcessing) {
        this.transactionProcessing = transactionProcessing;
    }

    public void setTransactionTypeLabel(String transactionTypeLabel) {
        this.transactionTypeLabel = transactionTypeLabel;
    }

    public void setTransferAmountDetailsE(String transferAmountDetailsE) {
        this.transferAmountDetailsE = transferAmountDetailsE;
    }

    public void setTransferAmountDetailsF(String transferAmountDetailsF) {
        this.transferAmountDetailsF = transferAmountDetailsF;
    }

    public void setTransferAmountDetailsG(String transferAmountDetailsG) {
        this.transferAmountDetailsG = transferAmountDetailsG;
    }

    public void setTransferAmountDetailsH(String transferAmountDetailsH) {
        this.transferAmountDetailsH = transferAmountDetailsH;
    }

    public void setTransferCompleteMessage(String transferCompleteMessage) {
        this.transferCompleteMessage = transferCompleteMessage;
    }

    public void setTransferCompleted(String transferCompleted) {
        this.transferCompleted = transferCompleted;
    }

    public void setTransferReceivedHeader(String transferReceivedHeader) {
        this.transferReceivedHeader = transferReceivedHeader;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public void setTransferUnsuccessfulHeader(String transferUnsuccessfulHeader) {
        this.transferUnsuccessfulHeader = transferUnsuccessfulHeader;
    }

    public void setTransmitDelayTextA(String transmitDelayTextA) {
        this.transmitDelayTextA = transmitDelayTextA;
    }

    public void setTransmitDelayTextB(String transmitDelayTextB) {
        this.transmitDelayTextB = transmitDelayTextB;
    }

    public void setTransmitDelayTimeout(String transmitDelayTimeout) {
        this.transmitDelayTimeout = transmitDelayTimeout;
    }

    public void setTransmitDeniedError(String transmitDeniedError) {
        this.transmitDeniedError = transmitDeniedError;
    }

    public void setTxnDeclinedHeader(String txnDeclinedHeader) {
        this.txnDeclinedHeader = txnDeclinedHeader;
    }

    public void setTxnInProcessHeader(String txnInProcessHeader) {
        this.txnInProcessHeader = txnInProcessHeader;
    }

    public void setTxnSuccessfulHeader(String txnSuccessfulHeader) {
        this.txnSuccessfulHeader = txnSuccessfulHeader;
    }

    public void setUnableAddPayeeMessage(String unableAddPayeeMessage) {
        this.unableAddPayeeMessage = unableAddPayeeMessage;
    }

    public void setUnableToAddPayeeLabel(String unableToAddPayeeLabel) {
        this.unableToAddPayeeLabel = unableToAddPayeeLabel;
    }





    public static class AccessibilityLabels {
        /**
         * The fields are private and read only through getters named differently from them. Two
         * setters share a field for button, for tradingRate and for warning.
         */
        private String accountNumberEndsWith;
        private String button;
        private String paymentPendingHeader;
        private String paymentSuccessHeader;
        private String paymentUnsuccessfulHeader;
        private String tradingRate;
        private String warning;

        /**
         * accountNumberEndsWith is read back by getAccountTemplate.
         */
        public void setAccountNumberEndsWith(String accountNumberEndsWith) {
            this.accountNumberEndsWith = accountNumberEndsWith;
        }

        /**
         * setButton and setButtonLabel both write button, and getCloseButtonDescription and
         * getButtonRole both return it. The close-button description and the button role therefore
         * always read the same text.
         */
        public void setButton(String button) {
            this.button = button;
        }

        public void setButtonLabel(String buttonLabel) {
            this.button = buttonLabel;
        }

        public String getCloseButtonDescription() {
            return button;
        }

        public void setPaymentPendingHeader(String paymentPendingHeader) {
            this.paymentPendingHeader = paymentPendingHeader;
        }

        public void setPaymentSuccessHeader(String paymentSuccessHeader) {
            this.paymentSuccessHeader = paymentSuccessHeader;
        }

        public void setPaymentUnsuccessfulHeader(String paymentUnsuccessfulHeader) {
            this.paymentUnsuccessfulHeader = paymentUnsuccessfulHeader;
        }

        /**
         * setTradingRate and setTradingRateLabel write the same field, which
         * getConversionRateTemplate returns. This nested class keeps one trading-rate field.
         */
        public void setTradingRate(String tradingRate) {
            this.tradingRate = tradingRate;
        }

        public void setTradingRateLabel(String tradingRateLabel) {
            this.tradingRate = tradingRateLabel;
        }

        /**
         * setWarning and setWarningLabel both write warning, which getErrorImageDescription
         * returns.
         */
        public void setWarning(String warning) {
            this.warning = warning;
        }

        public void setWarningLabel(String warningLabel) {
            this.warning = warningLabel;
        }

        public String getAccountTemplate() {
            return accountNumberEndsWith;
        }

        public String getButtonRole() {
            return button;
        }

        /**
         * getPendingDescription, getSuccessDescription and getFailureDescription return the
         * pending, success and unsuccessful header texts in turn. Nothing here chooses among them.
         */
        public String getPendingDescription() {
            return paymentPendingHeader;
        }

        public String getSuccessDescription() {
            return paymentSuccessHeader;
        }

        public String getFailureDescription() {
            return paymentUnsuccessfulHeader;
        }

        public String getConversionRateTemplate() {
            return tradingRate;
        }

        public String getErrorImageDescription() {
            return warning;
        }
    }

    /** The same texts under the name the transfer (P2P) result screen uses. */
    public static class AccessibilityInfo extends AccessibilityLabels {
    }

    /** Labels of the tax identifiers (INN, KPP, UIP) shown on a transfer's summary. */
    public static class ConfirmInfo {
        /**
         * Protected, so TaxInfo, or any class in the same package, can write them. ConfirmInfo has
         * no setters of its own.
         */
        protected String innLabel;
        protected String kppLabel;
        protected String uipLabel;

        /**
         * Each label getter returns its field as stored, or null if unset.
         */
        public String getInnLabel() {
            return innLabel;
        }

        public String getKppLabel() {
            return kppLabel;
        }

        public String getUipLabel() {
            return uipLabel;
        }
    }

    /** Filled from the transfer content: the tax identifier labels and the fee percentage text. */
    public static class TaxInfo extends ConfirmInfo {
        /**
         * Held only on the TaxInfo object, with no getter. getTaxIdLabels, typed ConfirmInfo, does
         * not reach it.
         */
        private String feePercentage;

        /**
         * setInn, setKpp and setUip write the inherited innLabel, kppLabel and uipLabel fields.
         * Their values then appear through ConfirmInfo's getters.
         */
        public void setInn(String inn) {
            this.innLabel = inn;
        }

        public void setKpp(String kpp) {
            this.kppLabel = kpp;
        }

        public void setUip(String uip) {
            this.uipLabel = uip;
        }

        public void setFeePercentage(String feePercentage) {
            this.feePercentage = feePercentage;
        }
    }

    /** The fee percentage text of a transfer between own accounts. */
    public static class FeeInfo {
        /**
         * The one stored value behind getText, getFeePercentage and toString.
         */
        private String percentage;

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }

        /**
         * getText and getFeePercentage are two names for the same read of percentage.
         */
        public String getText() {
            return percentage;
        }

        public String getFeePercentage() {
            return percentage;
        }

        @Override
        public String toString() {
            // Returns percentage itself, so with no percentage set this returns null rather than a
            // string. String concatenation then shows the text null.
            return percentage;
        }
    }

    /**
     * The fields of this later block are read through getters only. Each returns null while its
     * field is unset.
     */
    private String accountPrefix;
    private String defaultRemark;
    private String formattedAmount;
    private String primaryRemark;
    private String receivedSuffix;
    private String receivedTitle;
    private String secondaryRemark;
    private String sentTitle;
    private String successTitle;
    private String value;
    private String statusEnding;
    private String balanceText;
    private String dueDateText;
    private String cardName;
    private String updateDateText;
    private String successMessage;

    /**
     * Returns toLabel, the field setToLabel writes in the first setter run.
     */
    public String getToLabel() {
        return toLabel;
    }

    public String getAccountPrefix() {
        return accountPrefix;
    }

    public String getDefaultRemark() {
        return defaultRemark;
    }

    public String getFormattedAmount() {
        return formattedAmount;
    }

    public String getPrimaryRemark() {
        return primaryRemark;
    }

    public String getReceivedSuffix() {
        return receivedSuffix;
    }

    public String getReceivedTitle() {
        return receivedTitle;
    }

    public String getSecondaryRemark() {
        return secondaryRemark;
    }

    public String getSentTitle() {
        return sentTitle;
    }

    public String getSuccessTitle() {
        return successTitle;
    }

    public String getValue() {
        return value;
    }

    public String getStatusEnding() {
        return statusEnding;
    }

    public String getBalanceText() {
        return balanceText;
    }

    public String getDueDateText() {
        return dueDateText;
    }

    public String getCardName() {
        return cardName;
    }

    public String getUpdateDateText() {
        return updateDateText;
    }

    public String getSuccessMessage() {
        return successMessage;
    }

    /**
     * immediateEnding and expectedDateText are separate from immediatePrefix, immediateSuffix,
     * immediateStatusText and estimatedTimeText.
     */
    private String immediateEnding;
    private String expectedDateText;

    public String getImmediateEnding() {
        return immediateEnding;
    }

    public String getExpectedDateText() {
        return expectedDateText;
    }

    private String tradingRateLabel;

    public void setTradingRateLabel(String tradingRateLabel) {
        this.tradingRateLabel = tradingRateLabel;
    }

    // Bill-payment result labels (PayBills700ViewModel).
    private String errDesc6;
    /**
     * errDesc6 to errDesc8, refNumForBilling, refNoForBillingText and paymentRefNumberText each
     * have one setter below.
     */
    private String errDesc7;
    private String errDesc8;
    private String refNumForBilling;
    private String refNoForBillingText;
    private String paymentRefNumberText;

    /**
     * setInfoLabel and the setters after it write first-block fields whose getters were declared
     * earlier, such as getInfoLabel and getInstitutionName. For these fields the getter and setter
     * sit far apart.
     */
    public void setInfoLabel(String infoLabel) {
        this.infoLabel = infoLabel;
    }

    public void setInstitutionLabel(String institutionLabel) {
        this.institutionLabel = institutionLabel;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public void setTerminalLocationLabel(String terminalLocationLabel) {
        this.terminalLocationLabel = terminalLocationLabel;
    }

    public void setOnMobileLabel(String onMobileLabel) {
        this.onMobileLabel = onMobileLabel;
    }

    public void setInstallmentNumberLabel(String installmentNumberLabel) {
        this.installmentNumberLabel = installmentNumberLabel;
    }

    public void setRecipientDetailLabel(String recipientDetailLabel) {
        this.recipientDetailLabel = recipientDetailLabel;
    }

    public void setCustomerNumberLabel(String customerNumberLabel) {
        this.customerNumberLabel = customerNumberLabel;
    }

    public void setApprovalCodeLabel(String approvalCodeLabel) {
        this.approvalCodeLabel = approvalCodeLabel;
    }

    public void setBillRefLabel(String billRefLabel) {
        this.billRefLabel = billRefLabel;
    }

    public void setBillAmountLabel(String billAmountLabel) {
        this.billAmountLabel = billAmountLabel;
    }

    /**
     * Pairs with getAccountOrPhoneLabel near the top of the class.
     */
    public void setAccountOrPhoneLabel(String accountOrPhoneLabel) {
        this.accountOrPhoneLabel = accountOrPhoneLabel;
    }

    public void setCardholderNumberLabel(String cardholderNumberLabel) {
        this.cardholderNumberLabel = cardholderNumberLabel;
    }

    /**
     * errDesc6 is separate from errorDescription1 to errorDescription5. setErrorDescription5 and
     * setErrDesc6 write unrelated fields.
     */
    public void setErrDesc6(String errDesc6) {
        this.errDesc6 = errDesc6;
    }

    public void setErrDesc7(String errDesc7) {
        this.errDesc7 = errDesc7;
    }

    public void setErrDesc8(String errDesc8) {
        this.errDesc8 = errDesc8;
    }

    /**
     * refNumForBilling and refNoForBillingText are two fields; this setter fills only the first.
     */
    public void setRefNumForBilling(String refNumForBilling) {
        this.refNumForBilling = refNumForBilling;
    }

    public void setRefNoForBillingText(String refNoForBillingText) {
        this.refNoForBillingText = refNoForBillingText;
    }

    /**
     * paymentRefNumberText is distinct from paymentRef and paymentReference, declared earlier.
     * Only this setter writes it.
     */
    public void setPaymentRefNumberText(String paymentRefNumberText) {
        this.paymentRefNumberText = paymentRefNumberText;
    }
}
