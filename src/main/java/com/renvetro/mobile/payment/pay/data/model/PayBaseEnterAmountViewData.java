/*
 * Carries the texts and values one enter-amount payment screen needs as plain mutable String
 * fields: labels, button captions, dialog and error messages, disclaimers, image references, the
 * source account and balances, and amount limits. A few nested holder types carry accessibility,
 * credit-card and refresh texts. Nothing here computes, validates or formats; each setter stores
 * its argument in a field and each getter returns a field. Across processes the object travels as
 * a Parcel: writeToParcel writes a fixed list of strings, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order, so the two lists must change together. Many
 * fields look alike but are separate storage, so which setter a caller uses decides which getter
 * sees the value.
 */
package com.renvetro.mobile.payment.pay.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Parcelable is implemented by hand through writeToParcel, the Parcel constructor and CREATOR,
 * while Serializable is a marker only. The two paths differ: the parcel carries just the strings
 * listed in writeToParcel, whereas Java serialization works on the object's fields directly.
 */
public class PayBaseEnterAmountViewData implements Parcelable, Serializable {

    /**
     * The parcel sequence opens with this field and the twenty-nine fields declared after it, in
     * declaration order. From mTransLimitDisclaimer on, parcel order no longer follows where
     * fields are declared, so check writeToParcel itself rather than this list.
     */
    private String mFromAccount;
    private String mFromMaskedSymbol;
    private String mAvailableBalance;
    /**
     * Separate from fromAccountAvailableBalance further down, though both are parceled.
     * getFromAccountAvblBalance reads only this one, so a value stored through
     * setFromAccountAvailableBalance is not visible through it.
     */
    private String mFromAccountAvblBalance;
    private String mYouSend;
    private String mReceeverReceive;
    /**
     * Holds the text getAvailableCredit returns. availableCreditLabel and
     * fromCardAvailableCreditLabel are distinct parceled strings, and availableBalanceCcLabel is
     * another, unparceled one. Setting any of them leaves this field as it was.
     */
    private String mAvailableCredit;
    private String transferFrom;
    private String cancelText;
    /**
     * Amount limits are kept as text exactly as given, and nothing in this class parses, compares
     * or validates them, billerMinAmount1 and billerMinAmount2 included. A caller turning one into
     * a number must cope with null, which a getter returns before its setter has run, and with
     * text that is not numeric.
     */
    private String minAmount;
    private String maxAmount;
    private String billerMinAmount1;
    private String billerMinAmount2;
    private String mErrorNPPOverLimit;
    private String mErrInsufficientfunds;
    /**
     * Read by getTapToRetry. getTapToRetryText instead returns tapToRetryLabel, a separate
     * parceled field, so the two getters can return different texts for the same object.
     */
    private String mTapToRetry;
    private String mWorldLinkDlgTitleTxt;
    private String mWorldLinkDlgBodyTxt;
    private String mSwitchToLCYHeader;
    private String mSwitchToLCYContentA;
    private String mSwitchToLCYContentB;
    private String mSwitchToLCYYes;
    private String mSwitchToLCYNo;
    private String mImportantNoticeHeader;
    private String mImportantNoticeDesc;
    /**
     * getAmountText reads this parceled field. The parceled amount field (getAmount) and the
     * unparceled amountLabel (setAmountLabel) are separate, so none of the three mirrors another.
     */
    private String mAmountText;
    /**
     * One of three header strings that do not share storage: this parceled one
     * (getMakeTransferHdr), the parceled makePaymentHeader, and makeTransferHeader, which is not
     * parceled.
     */
    private String mMakeTransferHdr;
    /**
     * These two timer texts, refreshTimerPrefix and refreshTimerSuffix, and timerTextA and
     * timerTextB are three independent pairs, all parceled. Each getter returns only the member of
     * its own pair.
     */
    private String mRefreshTimerA;
    private String mRefreshTimerB;
    private String mErrInsufficientFundsB;
    private String mErrorRetrieveFXRate;
    private String mTransLimitDisclaimer;
    /**
     * Returned by getPrefixText and parceled. It is not the same field as minimumAmountPrefix,
     * which getMinimumAmountPrefix reads.
     */
    private String mPrefixText;
    private String mLblNatureOfFx;
    private String mLblTransactionType;
    /**
     * This field is not parceled, nor is any field declared from here to mUpperLimitExceededMsg
     * other than mAdditionalConversionRate, mAreYouSure, mContinue, mWealthMgmtInfo and mCancel.
     * After a round trip through CREATOR all the others read back as null, even where the sender
     * had set them.
     */
    private String mW2ATxtCancelTransactionContent;
    private String mTxtCancelTransactionContent;
    private String mTxtCancelTransactionHdr;
    private String mAdditionalConversionRate;
    /**
     * The setter keeps the caller's instance itself rather than a copy. Setters later called on
     * that instance therefore show through getAccessibilityContents on this object, which still
     * does not parcel it.
     */
    private AccessibilityContents mAccessibilityContents;
    /**
     * The terms text and its PDF link are stored as plain strings; nothing here opens, checks or
     * formats the link. They are separate from mDisclaimerLinkTC and from the fxRemittance fields
     * near the end of the class.
     */
    private String mTermsAndConditions;
    private String mTermsAndConditionsPDFLink;
    private String mCurrencyMismatchHeader;
    private String mCurrencyMismatchDescription;
    private String mCCMaxAmountDesc;
    private String mCCMaxAmountHeader;
    private String mCCMaxAmountGoBackText;
    private String mSwiftCurrencyMismatchTitle;
    private String mSwiftCurrencyMismatchDesc;
    private String mSwiftCurrencyMismatchSubDesc;
    private String mSwiftCurrencyMismatchTo;
    private String mSwiftCurrencyMismatchCancelText;
    private String mSwiftCurrencyMismatchProceedText;
    /**
     * Distinct from areYouSureText near the end of the class. setAreYouSure and getAreYouSure use
     * this parceled field, while setAreYouSureText fills the other one, which is not parceled.
     */
    private String mAreYouSure;
    private String mContinue;
    private String mWealthMgmtInfo;
    /**
     * Among the several cancel-style strings, this one (setCancel), cancelText, cancelLabel and
     * cancelButtonLabel are parceled, while cancelButtonText, mBtnTransCancel and cancelLink are
     * not. Each getter returns only the field its own setter fills.
     */
    private String mCancel;
    //ParticipantBankSignedOff error msg
    private String mParticipantBankSignedOff;
    private String mParticipantBankSignedOffCancel;
    private String mParticipantBankSignedOffDescription;
    private String mParticipantBankSignedOffProceed;
    /**
     * getStaticSOFDefaultText reads this field, and setStaticSOFDefaultText writes it.
     * setStaticSofDefaultText, whose name differs only in letter case, writes the separate
     * staticSofDefaultText field instead, so calling that spelling leaves this getter returning
     * null.
     */
    private String mStaticSOFDefaultText;
    private String mSOFDefaultBottomSheetCancel;
    private String mSOFDefaultBottomSheetHdr;
    private String mSOFDefaultBottomSheetProceed;
    private String mSOFDefaultBottomSheetTxt;
    /**
     * One of two fields of the inner refresh type. getPayBaseEnterAmountRefreshViewData and its
     * matching setter use this one, while setRefreshViewData fills refreshViewData. Neither field
     * is parceled.
     */
    private PayBaseEnterAmountRefreshViewData mPayBaseEnterAmountRefreshViewData;
    /**
     * setUpperLimitExceededMsg writes here. getUpperLimitExceededMessage instead returns
     * upperLimitExceededMessage, which only setUpperLimitExceededMessage fills, so a value stored
     * through the Msg setter is not what that getter returns.
     */
    private String mUpperLimitExceededTitle;
    private String mUpperLimitExceededMsg;


    /**
     * Leaves every field null, so each getter returns null until its setter has run.
     */
    public PayBaseEnterAmountViewData() {
        // Default Constructor
    }

    /**
     * Rebuilds an instance from the parcel, taking strings strictly in sequence because a Parcel
     * stores no field names. It must consume exactly what writeToParcel produced, in the same
     * order. Being protected, it can be chained to from a subclass, which would then read any
     * strings of its own only after this constructor returns. Fields outside the sequence keep
     * their default null.
     */
    protected PayBaseEnterAmountViewData(Parcel in) {

        // readString returns null wherever writeToParcel wrote a null field, so an unset value
        // comes back null rather than as empty text.
        mFromAccount = in.readString();
        mFromMaskedSymbol = in.readString();
        mAvailableBalance = in.readString();
        mFromAccountAvblBalance = in.readString();
        mYouSend = in.readString();
        mReceeverReceive = in.readString();
        mAvailableCredit = in.readString();
        transferFrom = in.readString();
        cancelText = in.readString();
        minAmount = in.readString();
        maxAmount = in.readString();
        billerMinAmount1 = in.readString();
        billerMinAmount2 = in.readString();
        mErrorNPPOverLimit = in.readString();
        mErrInsufficientfunds = in.readString();
        mTapToRetry = in.readString();
        mWorldLinkDlgTitleTxt = in.readString();
        mWorldLinkDlgBodyTxt = in.readString();
        mSwitchToLCYHeader = in.readString();
        mSwitchToLCYContentA = in.readString();
        mSwitchToLCYContentB = in.readString();
        mSwitchToLCYYes = in.readString();
        mSwitchToLCYNo = in.readString();
        mImportantNoticeHeader = in.readString();
        mImportantNoticeDesc = in.readString();
        mAmountText = in.readString();
        mMakeTransferHdr = in.readString();
        mRefreshTimerA = in.readString();
        mRefreshTimerB = in.readString();
        mErrInsufficientFundsB = in.readString();
        // Read in the same order as writeToParcel writes
        mTransLimitDisclaimer = in.readString();
        // mLblEnableToProceed and the LorviLin labels are declared far below, among fields that
        // are otherwise not parceled. Where a field is declared has no bearing on its slot here;
        // only its position in this list and in writeToParcel counts.
        mLblEnableToProceed = in.readString();
        mLblLorviLinInvalidBillDetails = in.readString();
        mLblLorviLinInvalidAccNumberDetails = in.readString();
        mLblLorviLinInvalidMobileDetails = in.readString();
        mLblLorviLinInvalidWalletDetails = in.readString();
        // mErrorRetrieveFXRate sits between the wallet and national-ID labels in both lists. If
        // this read moved one place, the rate-error text would land in the national-ID label and
        // that label in this field, with no error raised, since every slot is a string.
        mErrorRetrieveFXRate = in.readString();
        mLblLorviLinInvalidNationalIDDetails = in.readString();
        mPrefixText = in.readString();
        mLblNatureOfFx = in.readString();
        mLblTransactionType = in.readString();
        mAdditionalConversionRate = in.readString();
        mAreYouSure = in.readString();
        mWealthMgmtInfo = in.readString();
        mContinue = in.readString();
        mCancel = in.readString();
        // From accountNumber to youPayLabel, the reads follow the alphabetical declaration order
        // of those fields, skipping the ones writeToParcel does not write. A field added to that
        // group must be written and read at the same position in both lists.
        accountNumber = in.readString();
        accountNumberLabel = in.readString();
        accountSelectionAvailableBalanceLabel = in.readString();
        accountSelectionTitle = in.readString();
        amount = in.readString();
        amountInLabel = in.readString();
        amountReceiveLabel = in.readString();
        amountSendLabel = in.readString();
        amountToLabel = in.readString();
        appToAppDescription = in.readString();
        availableBalanceLabel = in.readString();
        availableCreditLabel = in.readString();
        balanceText = in.readString();
        belowMinimumAmountMessage = in.readString();
        billGetsLabel = in.readString();
        cancelButtonLabel = in.readString();
        cancelLabel = in.readString();
        cancelTransactionContent = in.readString();
        cancelTransactionHeader = in.readString();
        checkAccountDescription = in.readString();
        code = in.readString();
        confirmButtonLabel = in.readString();
        creditHeaderText = in.readString();
        currency = in.readString();
        currencyPromptDescription = in.readString();
        currencyPromptLinkText = in.readString();
        currencyPromptText = in.readString();
        currencyPromptTitle = in.readString();
        cutOffTimeDisclaimer = in.readString();
        dailyLimitErrorKey = in.readString();
        dailyLimitErrorText = in.readString();
        date = in.readString();
        defaultAccountTagText = in.readString();
        defaultAccountTitle = in.readString();
        defaultReceiverLabel = in.readString();
        defaultSenderLabel = in.readString();
        defaultSofErrorMessage = in.readString();
        defaultSofErrorTitle = in.readString();
        defaultSofPrimaryButtonText = in.readString();
        defaultSofSecondaryButtonText = in.readString();
        disclaimer = in.readString();
        doneText = in.readString();
        errorMessage = in.readString();
        errorRetrievingRates = in.readString();
        errorTitle = in.readString();
        fastLimitMessage = in.readString();
        fromAccountAvailableBalance = in.readString();
        fromAccountAvailableBalanceLabel = in.readString();
        fromAccountDesc2 = in.readString();
        fromAccountImage = in.readString();
        fromAccountLabel = in.readString();
        fromCardAvailableCreditLabel = in.readString();
        fxFailureMessage = in.readString();
        fxRateRefreshLoadingIcon = in.readString();
        fxRateRetryLink = in.readString();
        headerTitle = in.readString();
        ibanSignedOffCancelText = in.readString();
        ibanSignedOffMessage = in.readString();
        ibanSignedOffProceedText = in.readString();
        ibanSignedOffTitle = in.readString();
        insufficientFundMessage = in.readString();
        insufficientFundsAnotherError = in.readString();
        insufficientFundsError = in.readString();
        insufficientFundsMessage = in.readString();
        makePaymentHeader = in.readString();
        maskedSymbol = in.readString();
        maskingConfig = in.readString();
        maskingText = in.readString();
        maxAmountError = in.readString();
        maxLimitButtonText = in.readString();
        maxLimitMessage = in.readString();
        maxLimitTitle = in.readString();
        maximumAmountError = in.readString();
        melmeVelLabel = in.readString();
        minAmountAlertText1 = in.readString();
        minAmountAlertText2 = in.readString();
        minAmountError = in.readString();
        minAmountValidationMessage = in.readString();
        minimumAmountError = in.readString();
        minimumAmountPrefix = in.readString();
        minimumAmountSuffix = in.readString();
        multipleAccountsInsufficientFundMessage = in.readString();
        multipleAccountsInsufficientFundsMessage = in.readString();
        npssDisclaimer = in.readString();
        npssLimitDisclaimer = in.readString();
        overDailyLimitCloseLabel = in.readString();
        overDailyLimitError = in.readString();
        overDailyLimitMessage = in.readString();
        primaryButtonText = in.readString();
        rateErrorText = in.readString();
        receiverLabel = in.readString();
        receivingAccountLabel = in.readString();
        recipientCountryFlag = in.readString();
        recipientCurrencySelectionImage = in.readString();
        referenceNumber = in.readString();
        refreshTimerPrefix = in.readString();
        refreshTimerSuffix = in.readString();
        retryLabel = in.readString();
        secondaryButtonText = in.readString();
        sendCountryFlag = in.readString();
        senderDisclaimer = in.readString();
        senderLabel = in.readString();
        singleAccountInsufficientFundMessage = in.readString();
        singleAmountTitle = in.readString();
        sourceOfFundDescription = in.readString();
        status = in.readString();
        tapToRetryLabel = in.readString();
        timerTextA = in.readString();
        timerTextB = in.readString();
        transferFromLabel = in.readString();
        transferTypeText = in.readString();
        unidirectionalFxRateLabel = in.readString();
        w2aCancelTransactionContent = in.readString();
        webToAppDescription = in.readString();
        // This is the last read. A field added at the end of both lists leaves every earlier slot
        // where it was, but adding it to only one list breaks the pairing of reads and writes.
        youPayLabel = in.readString();
    }

    /**
     * Android rebuilds a Parcelable by looking up a public static field named CREATOR, so its name
     * and modifiers must stay as they are. It always builds this exact class, never a subclass.
     */
    public static final Creator<PayBaseEnterAmountViewData> CREATOR = new Creator<PayBaseEnterAmountViewData>() {
        @Override
        public PayBaseEnterAmountViewData createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which reads the strings in writeToParcel
            // order.
            return new PayBaseEnterAmountViewData(in);
        }

        @Override
        public PayBaseEnterAmountViewData[] newArray(int size) {
            // Returns an array whose slots are all null; newArray(3), for example, gives an array
            // of length 3 holding three nulls.
            return new PayBaseEnterAmountViewData[size];
        }
    };

    public String getIndicativeToolTipTitle() {
        return mIndicativeToolTipTitle;
    }

    /**
     * The parameter has the same name as the field, so the this. qualifier is what makes the
     * assignment reach the field. Without it, the parameter would be assigned to itself and the
     * field would stay unchanged.
     */
    public void setFromAccountAvblBalance(String mFromAccountAvblBalance) {
        this.mFromAccountAvblBalance = mFromAccountAvblBalance;
    }


    /**
     * Assigns a field declared just below this method; Java lets a method use a field declared
     * later in the class body.
     */
    public void setImgLorviLinAmtExclamationMark(String mImgLorviLinAmtExclamationMark) {
        this.mImgLorviLinAmtExclamationMark = mImgLorviLinAmtExclamationMark;
    }

    private String mImgLorviLinAmtExclamationMark;

    public String getImportantNoticeDesc() {
        return mImportantNoticeDesc;
    }

    public String getLblDailyLimitExceedError() {
        return mLblDailyLimitExceedError;
    }

    /**
     * Writes mFromMaskedSymbol even though the parameter is named maskedSymbol. Inside this method
     * that parameter hides the maskedSymbol field, so the separate parceled maskedSymbol, filled
     * by setMaskedSymbol, is left untouched.
     */
    public void setFromMaskedSymbol(String maskedSymbol) {
        mFromMaskedSymbol = maskedSymbol;
    }

    /**
     * Fills mImgRecipientCountryFlag, which is not parceled. setRecipientCountryFlag fills the
     * parceled recipientCountryFlag instead, and setImgSendCountryFlag and setSendCountryFlag
     * split the same way.
     */
    public void setImgRecipientCountryFlag(String mImgRecipientCountryFlag) {
        this.mImgRecipientCountryFlag = mImgRecipientCountryFlag;
    }

    public void setImportantNoticeDesc(String importantNoticeDesc) {
        mImportantNoticeDesc = importantNoticeDesc;
    }

    public void setImgRedExclamationSmall(String imgRedExclamationSmall) {
        mImgRedExclamationSmall = imgRedExclamationSmall;
    }

    public void setImportantNoticeHeader(String importantNoticeHeader) {
        mImportantNoticeHeader = importantNoticeHeader;
    }

    public void setImgSendCountryFlag(String imgSendCountryFlag) {
        mImgSendCountryFlag = imgSendCountryFlag;
    }

    /**
     * None of the fields from here to mNPSSDisclaimer2 are parceled, except the five LorviLin
     * "Invalid … Details" labels and mLblEnableToProceed. They are null on an object rebuilt from
     * a Parcel.
     */
    private String mImgRecipientCountryFlag;
    private String mImgRedExclamationSmall;
    private String mImgLorviLinAmtDownArrow;
    private String mImgClose;
    private String mImgFxRateLoadingIcon;
    private String mImgSendCountryFlag;
    private String mImgCurrencySelectionDownArrow;
    private String mImgFromAccountDownArrow;
    private String mErrInsufficientFundsA;
    private String mErrInsufficientfundsAnother;
    private String mBillDisclaimerText;


    private String mDisclaimerContentA;
    private String mDisclaimerContentB;
    private String mDisclaimerHdr;
    private String mDisclaimerWebsite;
    private String mDisclaimerLinkTC;
    private String mDisclaimerTxtMore;

    private String mBtnTransCancel;
    private String mBtnTransConfirm;

    private String mLblLorviLinAmtCurrency;
    private String mLblLorviLinAmt_Close;
    private String mLblLorviLinInvalidAccountContent;
    private String mLblLorviLinInvalidBillDetails;
    private String mLblLorviLinPayeeNotRegisterContent;
    private String mLblLorviLinTopUpLimitExceedContent;

    private String mTxtLorviLinAmtErrorHdr;
    private String mTxtLorviLinAmtErrorContent;

    private String mIndicativeToolTipTitle;
    private String mIndicativeToolTipDesc;
    private String mIndicativeToolTipText;

    private String mLblEnableToProceed;
    private String mLblLorviLinInvalidAccNumberDetails;
    private String mLblLorviLinInvalidMobileDetails;
    private String mLblLorviLinInvalidWalletDetails;
    private String mLblLorviLinInvalidNationalIDDetails;

    /**
     * Not parceled, and a different field from melmeVelLabel, which is parceled and filled by
     * setMelmeVelLabel.
     */
    private String mLblCGTMelmeVel;
    /**
     * The two numbered disclaimers are not parceled. They are separate from npssDisclaimer and
     * npssLimitDisclaimer, which are parceled and read by getNpssDisclaimer and
     * getNpssLimitDisclaimer.
     */
    private String mNPSSDisclaimer1;
    private String mNPSSDisclaimer2;

    public String getImportantNoticeHeader() {
        return mImportantNoticeHeader;
    }

    public String getLblTransactionType() {
        return mLblTransactionType;
    }

    public void setIndicativeToolTipDesc(String indicativeToolTipDesc) {
        mIndicativeToolTipDesc = indicativeToolTipDesc;
    }

    public void setIndicativeToolTipTitle(String indicativeToolTipTitle) {
        mIndicativeToolTipTitle = indicativeToolTipTitle;
    }

    public String getIndicativeToolTipDesc() {
        return mIndicativeToolTipDesc;
    }

    public String getMsgDailyLimitExceedError() {
        return mMsgDailyLimitExceedError;
    }

    public void setIndicativeToolTipText(String indicativeToolTipText) {
        mIndicativeToolTipText = indicativeToolTipText;
    }

    public void setLblCGTMelmeVel(String lblCGTMelmeVel) {
        mLblCGTMelmeVel = lblCGTMelmeVel;
    }

    public String getP2PAdhocTransferLimitDisclaimer() {
        return mP2PAdhocTransferLimitDisclaimer;
    }

    public void setMakeTransferHdr(String makeTransferHdr) {
        mMakeTransferHdr = makeTransferHdr;
    }

    public void setLblDailyLimitExceedError(String lblDailyLimitExceedError) {
        mLblDailyLimitExceedError = lblDailyLimitExceedError;
    }

    public String getIndicativeToolTipText() {
        return mIndicativeToolTipText;
    }

    public String getPrefixText() {
        return mPrefixText;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    /**
     * Like the daily-limit label fields declared just below, this is not parceled. It is also
     * separate from dailyLimitErrorText, overDailyLimitError and overDailyLimitMessage, which are
     * parceled.
     */
    private String mMsgDailyLimitExceedError;

    public void setLblDailyLimitExceedErrorClose(String lblDailyLimitExceedErrorClose) {
        mLblDailyLimitExceedErrorClose = lblDailyLimitExceedErrorClose;
    }

    public String getMakeTransferHdr() {
        return mMakeTransferHdr;
    }

    public String getReceeverReceive() {
        return mReceeverReceive;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    private String mLblDailyLimitExceedError;
    private String mLblDailyLimitExceedErrorClose;

    public void setLblEnableToProceed(String mLblEnableToProceed) {
        this.mLblEnableToProceed = mLblEnableToProceed;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getRefreshTxtKeepNewCurrency() {
        return mRefreshTxtKeepNewCurrency;
    }

    public void setLblNatureOfFx(String lblNatureOfFx) {
        this.mLblNatureOfFx = lblNatureOfFx;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getRefreshTxtLocalCurrencyAvailable() {
        return mRefreshTxtLocalCurrencyAvailable;
    }

    public void setNPSSDisclaimer1(String NPSSDisclaimer1) {
        mNPSSDisclaimer1 = NPSSDisclaimer1;
    }

    public void setLblLorviLinAmtCurrency(String mLblLorviLinAmtCurrency) {
        this.mLblLorviLinAmtCurrency = mLblLorviLinAmtCurrency;
    }

    public String getMinAmtValidationFCY() {
        return minAmtValidationFCY;
    }

    public void setMinAmtValidationFCY(String minAmtValidationFCY) {
        this.minAmtValidationFCY = minAmtValidationFCY;
    }

    public String getRefreshTxtSwitchCurrency() {
        return mRefreshTxtSwitchCurrency;
    }

    public void setNPSSDisclaimer2(String NPSSDisclaimer2) {
        mNPSSDisclaimer2 = NPSSDisclaimer2;
    }

    /**
     * Not parceled, and distinct from minAmountValidationMessage, which is parceled and set
     * through setMinAmountValidationMessage.
     */
    private String minAmtValidationFCY;

    public void setLblLorviLinAmt_Close(String mLblLorviLinAmt_Close) {
        this.mLblLorviLinAmt_Close = mLblLorviLinAmt_Close;
    }

    public String getNPSSDisclaimer1() {
        return mNPSSDisclaimer1;
    }

    public String getRefreshTxtSwitchToLocalCurrency() {
        return mRefreshTxtSwitchToLocalCurrency;
    }

    public void setParticipantBankSignedOff(String mParticipantBankSignedOff) {
        this.mParticipantBankSignedOff = mParticipantBankSignedOff;
    }

    public void setLblLorviLinInvalidAccountContent(String mLblLorviLinInvalidAccountContent) {
        this.mLblLorviLinInvalidAccountContent = mLblLorviLinInvalidAccountContent;
    }

    public String getNPSSDisclaimer2() {
        return mNPSSDisclaimer2;
    }

    public String getSOFDefaultBottomSheetCancel() {
        return mSOFDefaultBottomSheetCancel;
    }

    public void setParticipantBankSignedOffCancel(String mParticipantBankSignedOffCancel) {
        this.mParticipantBankSignedOffCancel = mParticipantBankSignedOffCancel;
    }

    public void setLblLorviLinPayeeNotRegisterContent(String mLblLorviLinPayeeNotRegisterContent) {
        this.mLblLorviLinPayeeNotRegisterContent = mLblLorviLinPayeeNotRegisterContent;
    }

    public String getSOFDefaultBottomSheetHdr() {
        return mSOFDefaultBottomSheetHdr;
    }

    public void setParticipantBankSignedOffDescription(String participantBankSignedOffDescription) {
        mParticipantBankSignedOffDescription = participantBankSignedOffDescription;
    }

    public void setLblLorviLinTopUpLimitExceedContent(String mLblLorviLinTopUpLimitExceedContent) {
        this.mLblLorviLinTopUpLimitExceedContent = mLblLorviLinTopUpLimitExceedContent;
    }

    public String getParticipantBankSignedOff() {
        return mParticipantBankSignedOff;
    }

    public void setParticipantBankSignedOffProceed(String participantBankSignedOffProceed) {
        mParticipantBankSignedOffProceed = participantBankSignedOffProceed;
    }

    /** Label of the reference-rate row (TBOA multi-transaction-type screen); not parcelled. */
    private String referenceRateLabel;

    public String getReferenceRateLabel() {
        return referenceRateLabel;
    }

    public void setReferenceRateLabel(String referenceRateLabel) {
        this.referenceRateLabel = referenceRateLabel;
    }

    public void setLblTransactionType(String lblTransactionType) {
        this.mLblTransactionType = lblTransactionType;
    }

    public String getParticipantBankSignedOffCancel() {
        return mParticipantBankSignedOffCancel;
    }

    public String getSOFDefaultBottomSheetProceed() {
        return mSOFDefaultBottomSheetProceed;
    }


    /**
     * Keeps the given instance itself, so setter calls made on it afterwards are seen through
     * getPayBaseEnterAmountRefreshViewData on this object.
     */
    public void setPayBaseEnterAmountRefreshViewData(PayBaseEnterAmountRefreshViewData payBaseEnterAmountRefreshViewData) {
        mPayBaseEnterAmountRefreshViewData = payBaseEnterAmountRefreshViewData;
    }

    public void setMsgDailyLimitExceedError(String msgDailyLimitExceedError) {
        mMsgDailyLimitExceedError = msgDailyLimitExceedError;
    }

    public String getParticipantBankSignedOffDescription() {
        return mParticipantBankSignedOffDescription;
    }

    public String getSOFDefaultBottomSheetTxt() {
        return mSOFDefaultBottomSheetTxt;
    }

    public void setRefreshAmountCheckForExternalDomesticFAST(String refreshAmountCheckForExternalDomesticFAST) {
        this.mRefreshAmountCheckForExternalDomesticFAST = refreshAmountCheckForExternalDomesticFAST;
    }

    public void setP2PAdhocTransferLimitDisclaimer(String p2PAdhocTransferLimitDisclaimer) {
        this.mP2PAdhocTransferLimitDisclaimer = p2PAdhocTransferLimitDisclaimer;
    }


    private String mRefreshAmountCheckForExternalDomesticFAST;
    private String mP2PAdhocTransferLimitDisclaimer;

    public String getParticipantBankSignedOffProceed() {
        return mParticipantBankSignedOffProceed;
    }

    public String getStaticSOFDefaultText() {
        return mStaticSOFDefaultText;
    }

    public void setRefreshTimerA(String refreshTimerA) {
        this.mRefreshTimerA = refreshTimerA;
    }

    public void setPrefixText(String prefixText) {
        mPrefixText = prefixText;
    }

    /**
     * Returns what setPayBaseEnterAmountRefreshViewData stored. It returns null when only
     * setRefreshViewData was called and on any copy rebuilt from a parcel.
     */
    public PayBaseEnterAmountRefreshViewData getPayBaseEnterAmountRefreshViewData() {
        return mPayBaseEnterAmountRefreshViewData;
    }

    public String getSwiftCurrencyMismatchTo() {
        return mSwiftCurrencyMismatchTo;
    }

    public void setRefreshTimerB(String refreshTimerB) {
        this.mRefreshTimerB = refreshTimerB;
    }

    public void setReceeverReceive(String receeverReceive) {
        mReceeverReceive = receeverReceive;
    }

    public String getRefreshAmountCheckForExternalDomesticFAST() {
        return mRefreshAmountCheckForExternalDomesticFAST;
    }

    public String getTapToRetry() {
        return mTapToRetry;
    }

    public void setRefreshTxtCutOffTimeDisclaimer(String refreshTxtCutOffTimeDisclaimer) {
        this.mRefreshTxtCutOffTimeDisclaimer = refreshTxtCutOffTimeDisclaimer;
    }

    public void setRefreshTxtKeepNewCurrency(String refreshTxtKeepNewCurrency) {
        this.mRefreshTxtKeepNewCurrency = refreshTxtKeepNewCurrency;
    }

    public String getRefreshTimerA() {
        return mRefreshTimerA;
    }

    /**
     * These refresh texts live on the outer object and are separate from the five texts in the
     * inner refresh class. None of them is parceled.
     */
    private String mRefreshTxtCutOffTimeDisclaimer;
    private String mRefreshTxtKeepNewCurrency;

    public String getTxtCancelTransactionContent() {
        return mTxtCancelTransactionContent;
    }

    public void setRefreshTxtOnlineSaverExtLinkedAcc(String refreshTxtOnlineSaverExtLinkedAcc) {
        this.mRefreshTxtOnlineSaverExtLinkedAcc = refreshTxtOnlineSaverExtLinkedAcc;
    }

    public void setRefreshTxtLocalCurrencyAvailable(String refreshTxtLocalCurrencyAvailable) {
        this.mRefreshTxtLocalCurrencyAvailable = refreshTxtLocalCurrencyAvailable;
    }

    public String getRefreshTimerB() {
        return mRefreshTimerB;
    }

    private String mRefreshTxtLocalCurrencyAvailable;
    private String mRefreshTxtOnlineSaverExtLinkedAcc;

    public String getTxtCancelTransactionHdr() {
        return mTxtCancelTransactionHdr;
    }

    public void setSwiftCurrencyMismatchCancelText(String swiftCurrencyMismatchCancelText) {
        this.mSwiftCurrencyMismatchCancelText = swiftCurrencyMismatchCancelText;
    }

    public void setRefreshTxtSwitchCurrency(String refreshTxtSwitchCurrency) {
        this.mRefreshTxtSwitchCurrency = refreshTxtSwitchCurrency;
    }

    public String getRefreshTxtCutOffTimeDisclaimer() {
        return mRefreshTxtCutOffTimeDisclaimer;
    }

    private String mRefreshTxtSwitchCurrency;
    private String mRefreshTxtSwitchToLocalCurrency;

    public String getWealthMgmtInfo() {
        return mWealthMgmtInfo;
    }

    public void setSwiftCurrencyMismatchDesc(String swiftCurrencyMismatchDesc) {
        this.mSwiftCurrencyMismatchDesc = swiftCurrencyMismatchDesc;
    }

    public void setRefreshTxtSwitchToLocalCurrency(String refreshTxtSwitchToLocalCurrency) {
        this.mRefreshTxtSwitchToLocalCurrency = refreshTxtSwitchToLocalCurrency;
    }

    public String getRefreshTxtOnlineSaverExtLinkedAcc() {
        return mRefreshTxtOnlineSaverExtLinkedAcc;
    }

    public String getYouSend() {
        return mYouSend;
    }

    public void setSwiftCurrencyMismatchProceedText(String swiftCurrencyMismatchProceedText) {
        this.mSwiftCurrencyMismatchProceedText = swiftCurrencyMismatchProceedText;
    }

    public void setSOFDefaultBottomSheetCancel(String SOFDefaultBottomSheetCancel) {
        mSOFDefaultBottomSheetCancel = SOFDefaultBottomSheetCancel;
    }

    /**
     * Returns the parceled mAdditionalConversionRate. setAdditionalConversionRateText fills the
     * distinct additionalConversionRateText, which this getter does not read.
     */
    public String getAdditionalConversionRate() {
        return mAdditionalConversionRate;
    }

    /**
     * Stores the caller's instance itself. Marking the parameter final only stops this method from
     * reassigning it and has no effect on the caller.
     */
    public void setAccessibilityContents(final AccessibilityContents mAccessibilityContents) {
        this.mAccessibilityContents = mAccessibilityContents;
    }

    public void setSwiftCurrencyMismatchSubDesc(String swiftCurrencyMismatchSubDesc) {
        this.mSwiftCurrencyMismatchSubDesc = swiftCurrencyMismatchSubDesc;
    }

    public void setSOFDefaultBottomSheetHdr(String SOFDefaultBottomSheetHdr) {
        mSOFDefaultBottomSheetHdr = SOFDefaultBottomSheetHdr;
    }

    public AccessibilityContents getAccessibilityContents() {
        return mAccessibilityContents;
    }

    public String getSwiftCurrencyMismatchCancelText() {
        return mSwiftCurrencyMismatchCancelText;
    }

    public void setSwiftCurrencyMismatchTitle(String swiftCurrencyMismatchTitle) {
        this.mSwiftCurrencyMismatchTitle = swiftCurrencyMismatchTitle;
    }

    public void setSOFDefaultBottomSheetProceed(String SOFDefaultBottomSheetProceed) {
        mSOFDefaultBottomSheetProceed = SOFDefaultBottomSheetProceed;
    }

    public String getAmountText() {
        return mAmountText;
    }

    public String getSwiftCurrencyMismatchDesc() {
        return mSwiftCurrencyMismatchDesc;
    }

    public void setSwitchToLCYContentA(String switchToLCYContentA) {
        this.mSwitchToLCYContentA = switchToLCYContentA;
    }

    public void setSOFDefaultBottomSheetTxt(String SOFDefaultBottomSheetTxt) {
        mSOFDefaultBottomSheetTxt = SOFDefaultBottomSheetTxt;
    }

    public String getAvailableBalance() {
        return mAvailableBalance;
    }

    public String getSwiftCurrencyMismatchProceedText() {
        return mSwiftCurrencyMismatchProceedText;
    }


    public void setSwitchToLCYContentB(String switchToLCYContentB) {
        this.mSwitchToLCYContentB = switchToLCYContentB;
    }

    public void setStaticSOFDefaultText(String staticSOFDefaultText) {
        mStaticSOFDefaultText = staticSOFDefaultText;
    }

    public String getAvailableCredit() {
        return mAvailableCredit;
    }

    public String getSwiftCurrencyMismatchSubDesc() {
        return mSwiftCurrencyMismatchSubDesc;
    }

    public void setAmountText(String amountText) {
        this.mAmountText = amountText;
    }

    public void setSwitchToLCYHeader(String switchToLCYHeader) {
        this.mSwitchToLCYHeader = switchToLCYHeader;
    }

    public void setSwiftCurrencyMismatchTo(String swiftCurrencyMismatchTo) {
        this.mSwiftCurrencyMismatchTo = swiftCurrencyMismatchTo;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors; every value writeToParcel
        // writes is a String.
        return 0;
    }

    /**
     * billerMinAmount1 and billerMinAmount2 are parceled apart from minAmount and maxAmount, and
     * nothing in this class relates the four values to one another.
     */
    public String getBillerMinAmount1() {
        return billerMinAmount1;
    }

    public String getSwiftCurrencyMismatchTitle() {
        return mSwiftCurrencyMismatchTitle;
    }

    public void setAvailableBalance(String availableBalance) {
        mAvailableBalance = availableBalance;
    }

    public void setSwitchToLCYNo(String switchToLCYNo) {
        this.mSwitchToLCYNo = switchToLCYNo;
    }

    public void setTapToRetry(String tapToRetry) {
        mTapToRetry = tapToRetry;
    }

    public String getBillerMinAmount2() {
        return billerMinAmount2;
    }

    public void setBillerMinAmount1(String billerMinAmount1) {
        this.billerMinAmount1 = billerMinAmount1;
    }

    public void setSwitchToLCYYes(String switchToLCYYes) {
        this.mSwitchToLCYYes = switchToLCYYes;
    }

    public void setTxtCancelTransactionContent(String txtCancelTransactionContent) {
        this.mTxtCancelTransactionContent = txtCancelTransactionContent;
    }

    public String getCCMaxAmountDesc() {
        return mCCMaxAmountDesc;
    }

    public String getSwitchToLCYContentA() {
        return mSwitchToLCYContentA;
    }

    public void setBillerMinAmount2(String billerMinAmount2) {
        this.billerMinAmount2 = billerMinAmount2;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.mTermsAndConditions = termsAndConditions;
    }

    public void setTxtCancelTransactionHdr(String txtCancelTransactionHdr) {
        this.mTxtCancelTransactionHdr = txtCancelTransactionHdr;
    }

    public String getCCMaxAmountGoBackText() {
        return mCCMaxAmountGoBackText;
    }

    public String getSwitchToLCYContentB() {
        return mSwitchToLCYContentB;
    }

    public void setCCMaxAmountDesc(String CCMaxAmountDesc) {
        mCCMaxAmountDesc = CCMaxAmountDesc;
    }

    public void setTermsAndConditionsPDFLink(String termsAndConditionsPDFLink) {
        this.mTermsAndConditionsPDFLink = termsAndConditionsPDFLink;
    }

    public void setTxtLorviLinAmtErrorContent(String txtLorviLinAmtErrorContent) {
        this.mTxtLorviLinAmtErrorContent = txtLorviLinAmtErrorContent;
    }

    public String getCCMaxAmountHeader() {
        return mCCMaxAmountHeader;
    }

    public String getSwitchToLCYHeader() {
        return mSwitchToLCYHeader;
    }

    public void setTransLimitDisclaimer(String transLimitDisclaimer) {
        this.mTransLimitDisclaimer = transLimitDisclaimer;
    }

    public void setTxtLorviLinAmtErrorHdr(String txtLorviLinAmtErrorHdr) {
        this.mTxtLorviLinAmtErrorHdr = txtLorviLinAmtErrorHdr;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getSwitchToLCYNo() {
        return mSwitchToLCYNo;
    }

    public void setCCMaxAmountGoBackText(String CCMaxAmountGoBackText) {
        mCCMaxAmountGoBackText = CCMaxAmountGoBackText;
    }

    public void setTransferFrom(String transferFrom) {
        this.transferFrom = transferFrom;
    }

    private String primaryText;
    private String secondaryText;
    private String accountNumberText;
    private String mobileNumberText;

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public void setAccountNumberText(String accountNumberText) {
        this.accountNumberText = accountNumberText;
    }

    public void setMobileNumberText(String mobileNumberText) {
        this.mobileNumberText = mobileNumberText;
    }

    public void setUpperLimitExceededMsg(String upperLimitExceededMsg) {
        mUpperLimitExceededMsg = upperLimitExceededMsg;
    }

    public String getCurrencyMismatchDescription() {
        return mCurrencyMismatchDescription;
    }

    public String getSwitchToLCYYes() {
        return mSwitchToLCYYes;
    }

    public void setCCMaxAmountHeader(String CCMaxAmountHeader) {
        mCCMaxAmountHeader = CCMaxAmountHeader;
    }

    public void setW2ATxtCancelTransactionContent(String w2ATxtCancelTransactionContent) {
        mW2ATxtCancelTransactionContent = w2ATxtCancelTransactionContent;
    }

    public void setUpperLimitExceededTitle(String upperLimitExceededTitle) {
        mUpperLimitExceededTitle = upperLimitExceededTitle;
    }

    public String getCurrencyMismatchHeader() {
        return mCurrencyMismatchHeader;
    }

    public String getTermsAndConditions() {
        return mTermsAndConditions;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setWorldLinkDlgBodyTxt(String worldLinkDlgBodyTxt) {
        this.mWorldLinkDlgBodyTxt = worldLinkDlgBodyTxt;
    }

    /**
     * Writes the parceled mWealthMgmtInfo, which getWealthMgmtInfo returns.
     * setWealthManagementInfoText writes a different field that is not parceled.
     */
    public void setWealthMgmtInfo(String mWealthMgmtInfo) {
        this.mWealthMgmtInfo = mWealthMgmtInfo;
    }

    public String getDisclaimerContentA() {
        return mDisclaimerContentA;
    }

    public String getTermsAndConditionsPDFLink() {
        return mTermsAndConditionsPDFLink;
    }

    public void setCurrencyMismatchDescription(String currencyMismatchDescription) {
        this.mCurrencyMismatchDescription = currencyMismatchDescription;
    }

    public void setWorldLinkDlgTitleTxt(String worldLinkDlgTitleTxt) {
        this.mWorldLinkDlgTitleTxt = worldLinkDlgTitleTxt;
    }

    public void setYouSend(String youSend) {
        mYouSend = youSend;
    }

    public String getDisclaimerContentB() {
        return mDisclaimerContentB;
    }

    public String getTransLimitDisclaimer() {
        return mTransLimitDisclaimer;
    }

    public void setCurrencyMismatchHeader(String currencyMismatchHeader) {
        this.mCurrencyMismatchHeader = currencyMismatchHeader;
    }

    public void setAdditionalConversionRate(String additionalConversionRate) {
        this.mAdditionalConversionRate = additionalConversionRate;
    }

    public String getDisclaimerHdr() {
        return mDisclaimerHdr;
    }

    public String getTransferFrom() {
        return transferFrom;
    }

    public void setDisclaimerContentA(String disclaimerContentA) {
        this.mDisclaimerContentA = disclaimerContentA;
    }

    public void setAreYouSure(String areYouSure) {
        mAreYouSure = areYouSure;
    }

    public String getDisclaimerLinkTC() {
        return mDisclaimerLinkTC;
    }

    public String getW2ATxtCancelTransactionContent() {
        return mW2ATxtCancelTransactionContent;
    }

    public void setDisclaimerContentB(String disclaimerContentB) {
        this.mDisclaimerContentB = disclaimerContentB;
    }

    public void setAvailableCredit(String availableCredit) {
        mAvailableCredit = availableCredit;
    }

    public String getDisclaimerTxtMore() {
        return mDisclaimerTxtMore;
    }

    public String getWorldLinkDlgBodyTxt() {
        return mWorldLinkDlgBodyTxt;
    }

    public void setDisclaimerHdr(String disclaimerHdr) {
        this.mDisclaimerHdr = disclaimerHdr;
    }

    public void setBillDisclaimerText(String billDisclaimerText) {
        this.mBillDisclaimerText = billDisclaimerText;
    }

    public String getDisclaimerWebsite() {
        return mDisclaimerWebsite;
    }

    public String getWorldLinkDlgTitleTxt() {
        return mWorldLinkDlgTitleTxt;
    }

    public void setDisclaimerLinkTC(String disclaimerLinkTC) {
        this.mDisclaimerLinkTC = disclaimerLinkTC;
    }

    public void setBtnTransCancel(String btnTransCancel) {
        this.mBtnTransCancel = btnTransCancel;
    }

    public String getErrInsufficientFundsB() {
        return mErrInsufficientFundsB;
    }

    public String getAreYouSure() {
        return mAreYouSure;
    }

    public void setDisclaimerTxtMore(String disclaimerTxtMore) {
        this.mDisclaimerTxtMore = disclaimerTxtMore;
    }

    public void setBtnTransConfirm(String btnTransConfirm) {
        this.mBtnTransConfirm = btnTransConfirm;
    }

    public String getErrInsufficientfunds() {
        return mErrInsufficientfunds;
    }

    public String getBillDisclaimerText() {
        return mBillDisclaimerText;
    }

    public void setDisclaimerWebsite(String disclaimerWebsite) {
        this.mDisclaimerWebsite = disclaimerWebsite;
    }

    public void setCancel(String cancel) {
        mCancel = cancel;
    }

    public String getErrInsufficientfundsAnother() {
        return mErrInsufficientfundsAnother;
    }

    public String getBtnTransCancel() {
        return mBtnTransCancel;
    }

    public void setErrInsufficientFundsB(String errInsufficientFundsB) {
        this.mErrInsufficientFundsB = errInsufficientFundsB;
    }

    /**
     * The parameter is named aContinue because continue is a reserved word in Java.
     */
    public void setContinue(String aContinue) {
        mContinue = aContinue;
    }

    public String getErrorNPPOverLimit() {
        return mErrorNPPOverLimit;
    }

    public String getBtnTransConfirm() {
        return mBtnTransConfirm;
    }

    public void setErrInsufficientfunds(String errInsufficientfunds) {
        this.mErrInsufficientfunds = errInsufficientfunds;
    }

    /**
     * Separate from the parceled defaultAccountTagText. getDefaultAccountTag returns only what
     * setDefaultAccountTag stored, and it is null on a copy rebuilt from a parcel.
     */
    private String mDefaultAccountTag;
    /**
     * The three accessibility holders are reached by getter only in this class, and none of them
     * is parceled. Each is its own static nested type, unrelated to mAccessibilityContents.
     */
    private AccessibilityContentInfo accessibilityContent;
    private AccessibilityData accessibilityData;
    private AccessibilityInfo accessibilityInfo;
    /**
     * From here to youPayLabel, every String field is written in declaration order, except
     * staticSofDefaultText and sofDefaultLabel. The object-typed fields in this run (the
     * accessibility holders, both credit-card types and refreshViewData) are not parceled and come
     * back null.
     */
    private String accountNumber;
    private String accountNumberLabel;
    private String accountSelectionAvailableBalanceLabel;
    private String accountSelectionTitle;
    private String amount;
    private String amountInLabel;
    private String amountReceiveLabel;
    private String amountSendLabel;
    private String amountToLabel;
    private String appToAppDescription;
    private String availableBalanceLabel;
    private String availableCreditLabel;
    private String balanceText;
    private String belowMinimumAmountMessage;
    private String billGetsLabel;
    private String cancelButtonLabel;
    private String cancelLabel;
    private String cancelTransactionContent;
    private String cancelTransactionHeader;
    private String checkAccountDescription;
    private String code;
    private String confirmButtonLabel;
    private CreditCardDisclaimerInfo creditCardDisclaimer;
    private CreditCardSourceData creditCardSourceData;
    private String creditHeaderText;
    private String currency;
    private String currencyPromptDescription;
    private String currencyPromptLinkText;
    private String currencyPromptText;
    private String currencyPromptTitle;
    private String cutOffTimeDisclaimer;
    private String dailyLimitErrorKey;
    private String dailyLimitErrorText;
    private String date;
    private String defaultAccountTagText;
    private String defaultAccountTitle;
    private String defaultReceiverLabel;
    private String defaultSenderLabel;
    private String defaultSofErrorMessage;
    private String defaultSofErrorTitle;
    private String defaultSofPrimaryButtonText;
    private String defaultSofSecondaryButtonText;
    /**
     * Filled by setStaticSofDefaultText. Like sofDefaultLabel, it is not parceled, even though the
     * fields declared around it are.
     */
    private String staticSofDefaultText;
    private String sofDefaultLabel;
    private String disclaimer;
    private String doneText;
    private String errorMessage;
    private String errorRetrievingRates;
    private String errorTitle;
    private String fastLimitMessage;
    private String fromAccountAvailableBalance;
    private String fromAccountAvailableBalanceLabel;
    private String fromAccountDesc2;
    private String fromAccountImage;
    private String fromAccountLabel;
    private String fromCardAvailableCreditLabel;
    private String fxFailureMessage;
    private String fxRateRefreshLoadingIcon;
    private String fxRateRetryLink;
    private String headerTitle;
    private String ibanSignedOffCancelText;
    private String ibanSignedOffMessage;
    private String ibanSignedOffProceedText;
    private String ibanSignedOffTitle;
    private String insufficientFundMessage;
    private String insufficientFundsAnotherError;
    private String insufficientFundsError;
    private String insufficientFundsMessage;
    private String makePaymentHeader;
    private String maskedSymbol;
    private String maskingConfig;
    private String maskingText;
    private String maxAmountError;
    private String maxLimitButtonText;
    private String maxLimitMessage;
    private String maxLimitTitle;
    private String maximumAmountError;
    private String melmeVelLabel;
    private String minAmountAlertText1;
    private String minAmountAlertText2;
    private String minAmountError;
    private String minAmountValidationMessage;
    private String minimumAmountError;
    private String minimumAmountPrefix;
    private String minimumAmountSuffix;
    private String multipleAccountsInsufficientFundMessage;
    private String multipleAccountsInsufficientFundsMessage;
    private String npssDisclaimer;
    private String npssLimitDisclaimer;
    private String overDailyLimitCloseLabel;
    private String overDailyLimitError;
    private String overDailyLimitMessage;
    private String primaryButtonText;
    private String rateErrorText;
    private String receiverLabel;
    private String receivingAccountLabel;
    private String recipientCountryFlag;
    private String recipientCurrencySelectionImage;
    private String referenceNumber;
    private String refreshTimerPrefix;
    private String refreshTimerSuffix;
    /**
     * Filled only by setRefreshViewData, and not parceled. getPayBaseEnterAmountRefreshViewData
     * reads the other field of this type, not this one.
     */
    private PayBaseEnterAmountViewData.PayBaseEnterAmountRefreshViewData refreshViewData;
    private String retryLabel;
    private String secondaryButtonText;
    private String sendCountryFlag;
    private String senderDisclaimer;
    private String senderLabel;
    private String singleAccountInsufficientFundMessage;
    private String singleAmountTitle;
    private String sourceOfFundDescription;
    private String status;
    private String tapToRetryLabel;
    private String timerTextA;
    private String timerTextB;
    private String transferFromLabel;
    private String transferTypeText;
    private String unidirectionalFxRateLabel;
    private String w2aCancelTransactionContent;
    private String webToAppDescription;
    private String youPayLabel;

    public void setDefaultAccountTag(String defaultAccountTag) {
        mDefaultAccountTag = defaultAccountTag;
    }

    public String getErrorRetrieveFXRate() {
        return mErrorRetrieveFXRate;
    }

    public void setErrInsufficientfundsAnother(String errInsufficientfundsAnother) {
        this.mErrInsufficientfundsAnother = errInsufficientfundsAnother;
    }

    public void setImgClose(String imgClose) {
        this.mImgClose = imgClose;
    }

    public void setImgCurrencySelectionDownArrow(String imgCurrencySelectionDownArrow) {
        this.mImgCurrencySelectionDownArrow = imgCurrencySelectionDownArrow;
    }

    public String getFromAccountAvblBalance() {
        return mFromAccountAvblBalance;
    }

    public String getContinue() {
        return mContinue;
    }

    public void setErrorNPPOverLimit(String errorNPPOverLimit) {
        mErrorNPPOverLimit = errorNPPOverLimit;
    }

    public String getDefaultAccountTag() {
        return mDefaultAccountTag;
    }

    public void setErrorRetrieveFXRate(String errorRetrieveFXRate) {
        mErrorRetrieveFXRate = errorRetrieveFXRate;
    }

    public void setImgFromAccountDownArrow(String imgFromAccountDownArrow) {
        this.mImgFromAccountDownArrow = imgFromAccountDownArrow;
    }

    /**
     * Returns what setFromMaskedSymbol stored. The maskedSymbol field written by setMaskedSymbol
     * is parceled too, but it is not what this getter returns.
     */
    public String getFromMaskedSymbol() {
        return mFromMaskedSymbol;
    }

    public void setFromAccount(String fromAccount) {
        mFromAccount = fromAccount;
    }

    /**
     * Fills mImgFxRateLoadingIcon, which is not parceled. setFxRateRefreshLoadingIcon fills the
     * parceled fxRateRefreshLoadingIcon instead.
     */
    public void setImgFxRateLoadingIcon(String imgFxRateLoadingIcon) {
        this.mImgFxRateLoadingIcon = imgFxRateLoadingIcon;
    }

    public String getFromAccount() {
        return mFromAccount;
    }


    public String getLblLorviLinTopUpLimitExceedContent() {
        return mLblLorviLinTopUpLimitExceedContent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFromAccount);
        dest.writeString(mFromMaskedSymbol);
        dest.writeString(mAvailableBalance);
        dest.writeString(mFromAccountAvblBalance);
        dest.writeString(mYouSend);
        dest.writeString(mReceeverReceive);
        dest.writeString(mAvailableCredit);
        dest.writeString(transferFrom);
        dest.writeString(cancelText);
        dest.writeString(minAmount);
        dest.writeString(maxAmount);
        dest.writeString(billerMinAmount1);
        dest.writeString(billerMinAmount2);
        dest.writeString(mErrorNPPOverLimit);
        dest.writeString(mErrInsufficientfunds);
        dest.writeString(mTapToRetry);
        dest.writeString(mWorldLinkDlgTitleTxt);
        dest.writeString(mWorldLinkDlgBodyTxt);
        dest.writeString(mSwitchToLCYHeader);
        dest.writeString(mSwitchToLCYContentA);
        dest.writeString(mSwitchToLCYContentB);
        dest.writeString(mSwitchToLCYYes);
        dest.writeString(mSwitchToLCYNo);
        dest.writeString(mImportantNoticeHeader);
        dest.writeString(mImportantNoticeDesc);
        dest.writeString(mAmountText);
        dest.writeString(mMakeTransferHdr);
        dest.writeString(mRefreshTimerA);
        dest.writeString(mRefreshTimerB);
        dest.writeString(mErrInsufficientFundsB);
        dest.writeString(mTransLimitDisclaimer);
        dest.writeString(mLblEnableToProceed);
        dest.writeString(mLblLorviLinInvalidBillDetails);
        dest.writeString(mLblLorviLinInvalidAccNumberDetails);
        dest.writeString(mLblLorviLinInvalidMobileDetails);
        dest.writeString(mLblLorviLinInvalidWalletDetails);
        dest.writeString(mErrorRetrieveFXRate);
        dest.writeString(mLblLorviLinInvalidNationalIDDetails);
        dest.writeString(mPrefixText);
        dest.writeString(mLblNatureOfFx);
        dest.writeString(mLblTransactionType);
        dest.writeString(mAdditionalConversionRate);
        dest.writeString(mAreYouSure);
        dest.writeString(mWealthMgmtInfo);
        dest.writeString(mContinue);
        dest.writeString(mCancel);
        // The writes from here on must stay identical, one for one, to the reads from
        // accountNumber onward in the Parcel constructor.
        dest.writeString(accountNumber);
        dest.writeString(accountNumberLabel);
        dest.writeString(accountSelectionAvailableBalanceLabel);
        dest.writeString(accountSelectionTitle);
        dest.writeString(amount);
        dest.writeString(amountInLabel);
        dest.writeString(amountReceiveLabel);
        dest.writeString(amountSendLabel);
        dest.writeString(amountToLabel);
        dest.writeString(appToAppDescription);
        dest.writeString(availableBalanceLabel);
        dest.writeString(availableCreditLabel);
        dest.writeString(balanceText);
        dest.writeString(belowMinimumAmountMessage);
        dest.writeString(billGetsLabel);
        dest.writeString(cancelButtonLabel);
        dest.writeString(cancelLabel);
        dest.writeString(cancelTransactionContent);
        dest.writeString(cancelTransactionHeader);
        dest.writeString(checkAccountDescription);
        dest.writeString(code);
        dest.writeString(confirmButtonLabel);
        dest.writeString(creditHeaderText);
        dest.writeString(currency);
        dest.writeString(currencyPromptDescription);
        dest.writeString(currencyPromptLinkText);
        dest.writeString(currencyPromptText);
        dest.writeString(currencyPromptTitle);
        dest.writeString(cutOffTimeDisclaimer);
        dest.writeString(dailyLimitErrorKey);
        dest.writeString(dailyLimitErrorText);
        dest.writeString(date);
        dest.writeString(defaultAccountTagText);
        dest.writeString(defaultAccountTitle);
        dest.writeString(defaultReceiverLabel);
        dest.writeString(defaultSenderLabel);
        dest.writeString(defaultSofErrorMessage);
        dest.writeString(defaultSofErrorTitle);
        dest.writeString(defaultSofPrimaryButtonText);
        dest.writeString(defaultSofSecondaryButtonText);
        dest.writeString(disclaimer);
        dest.writeString(doneText);
        dest.writeString(errorMessage);
        dest.writeString(errorRetrievingRates);
        dest.writeString(errorTitle);
        dest.writeString(fastLimitMessage);
        dest.writeString(fromAccountAvailableBalance);
        dest.writeString(fromAccountAvailableBalanceLabel);
        dest.writeString(fromAccountDesc2);
        dest.writeString(fromAccountImage);
        dest.writeString(fromAccountLabel);
        dest.writeString(fromCardAvailableCreditLabel);
        dest.writeString(fxFailureMessage);
        dest.writeString(fxRateRefreshLoadingIcon);
        dest.writeString(fxRateRetryLink);
        dest.writeString(headerTitle);
        dest.writeString(ibanSignedOffCancelText);
        dest.writeString(ibanSignedOffMessage);
        dest.writeString(ibanSignedOffProceedText);
        dest.writeString(ibanSignedOffTitle);
        dest.writeString(insufficientFundMessage);
        dest.writeString(insufficientFundsAnotherError);
        dest.writeString(insufficientFundsError);
        dest.writeString(insufficientFundsMessage);
        dest.writeString(makePaymentHeader);
        dest.writeString(maskedSymbol);
        dest.writeString(maskingConfig);
        dest.writeString(maskingText);
        dest.writeString(maxAmountError);
        dest.writeString(maxLimitButtonText);
        dest.writeString(maxLimitMessage);
        dest.writeString(maxLimitTitle);
        dest.writeString(maximumAmountError);
        dest.writeString(melmeVelLabel);
        dest.writeString(minAmountAlertText1);
        dest.writeString(minAmountAlertText2);
        dest.writeString(minAmountError);
        dest.writeString(minAmountValidationMessage);
        dest.writeString(minimumAmountError);
        dest.writeString(minimumAmountPrefix);
        dest.writeString(minimumAmountSuffix);
        dest.writeString(multipleAccountsInsufficientFundMessage);
        dest.writeString(multipleAccountsInsufficientFundsMessage);
        dest.writeString(npssDisclaimer);
        dest.writeString(npssLimitDisclaimer);
        dest.writeString(overDailyLimitCloseLabel);
        dest.writeString(overDailyLimitError);
        dest.writeString(overDailyLimitMessage);
        dest.writeString(primaryButtonText);
        dest.writeString(rateErrorText);
        dest.writeString(receiverLabel);
        dest.writeString(receivingAccountLabel);
        dest.writeString(recipientCountryFlag);
        dest.writeString(recipientCurrencySelectionImage);
        dest.writeString(referenceNumber);
        dest.writeString(refreshTimerPrefix);
        dest.writeString(refreshTimerSuffix);
        dest.writeString(retryLabel);
        dest.writeString(secondaryButtonText);
        dest.writeString(sendCountryFlag);
        dest.writeString(senderDisclaimer);
        dest.writeString(senderLabel);
        dest.writeString(singleAccountInsufficientFundMessage);
        dest.writeString(singleAmountTitle);
        dest.writeString(sourceOfFundDescription);
        dest.writeString(status);
        dest.writeString(tapToRetryLabel);
        dest.writeString(timerTextA);
        dest.writeString(timerTextB);
        dest.writeString(transferFromLabel);
        dest.writeString(transferTypeText);
        dest.writeString(unidirectionalFxRateLabel);
        dest.writeString(w2aCancelTransactionContent);
        dest.writeString(webToAppDescription);
        // This is the last write. Object-typed fields and every field declared after this method
        // are not written, so a rebuilt copy holds null for them.
        dest.writeString(youPayLabel);
    }


    public String getLblNatureOfFx() {
        return mLblNatureOfFx;
    }


    /**
     * Non-static inner class, so every instance is tied to an enclosing PayBaseEnterAmountViewData
     * and must be created as outer.new PayBaseEnterAmountRefreshViewData(). Serializing an
     * instance with Java serialization also takes in that enclosing object. None of its texts is
     * parceled.
     */
    public class PayBaseEnterAmountRefreshViewData implements Serializable {

        /**
         * These five texts share no name with the outer object's own mRefreshTxt fields, so the
         * inner class hides no outer field. CreditCardSourceData holds similar no-thanks, proceed
         * and link texts, but no code here connects the two types.
         */
        private String mRefreshTxtBankUrl;
        private String mRefreshTxtBySelectingCardAsSource;
        private String mRefreshTxtCardAsSOF;
        private String mRefreshTxtNoThanks;
        private String mRefreshTxtProceed;

        public String getRefreshTxtBankUrl() {
            return mRefreshTxtBankUrl;
        }

        public String getRefreshTxtBySelectingCardAsSource() {
            return mRefreshTxtBySelectingCardAsSource;
        }

        public String getRefreshTxtCardAsSOF() {
            return mRefreshTxtCardAsSOF;
        }

        public String getRefreshTxtNoThanks() {
            return mRefreshTxtNoThanks;
        }

        public String getRefreshTxtProceed() {
            return mRefreshTxtProceed;
        }

        public void setRefreshTxtBankUrl(String refreshTxtBankUrl) {
            this.mRefreshTxtBankUrl = refreshTxtBankUrl;
        }

        public void setRefreshTxtBySelectingCardAsSource(String refreshTxtBySelectingCardAsSource) {
            this.mRefreshTxtBySelectingCardAsSource = refreshTxtBySelectingCardAsSource;
        }

        public void setRefreshTxtCardAsSOF(String refreshTxtCardAsSOF) {
            this.mRefreshTxtCardAsSOF = refreshTxtCardAsSOF;
        }

        public void setRefreshTxtNoThanks(String refreshTxtNoThanks) {
            this.mRefreshTxtNoThanks = refreshTxtNoThanks;
        }

        public void setRefreshTxtProceed(String refreshTxtProceed) {
            this.mRefreshTxtProceed = refreshTxtProceed;
        }

    }



    public AccessibilityContentInfo getAccessibilityContent() {
        return accessibilityContent;
    }

    public AccessibilityData getAccessibilityData() {
        return accessibilityData;
    }

    public AccessibilityInfo getAccessibilityInfo() {
        return accessibilityInfo;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountNumberLabel() {
        return accountNumberLabel;
    }

    public void setAccountSelectionAvailableBalanceLabel(String accountSelectionAvailableBalanceLabel) {
        this.accountSelectionAvailableBalanceLabel = accountSelectionAvailableBalanceLabel;
    }

    public String getAccountSelectionTitle() {
        return accountSelectionTitle;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmountInLabel(String amountInLabel) {
        this.amountInLabel = amountInLabel;
    }

    public void setAmountReceiveLabel(String amountReceiveLabel) {
        this.amountReceiveLabel = amountReceiveLabel;
    }

    public void setAmountSendLabel(String amountSendLabel) {
        this.amountSendLabel = amountSendLabel;
    }

    public void setAmountToLabel(String amountToLabel) {
        this.amountToLabel = amountToLabel;
    }

    public String getAppToAppDescription() {
        return appToAppDescription;
    }

    public void setAvailableBalanceLabel(String availableBalanceLabel) {
        this.availableBalanceLabel = availableBalanceLabel;
    }

    /**
     * Returns availableBalanceLabel, the field setAvailableBalanceLabel fills, not
     * mAvailableBalance, which getAvailableBalance reads.
     */
    public String getAvailableBalanceText() {
        return availableBalanceLabel;
    }

    public void setAvailableCreditLabel(String availableCreditLabel) {
        this.availableCreditLabel = availableCreditLabel;
    }

    public String getBalanceText() {
        return balanceText;
    }

    public String getBelowMinimumAmountMessage() {
        return belowMinimumAmountMessage;
    }

    public void setBillGetsLabel(String billGetsLabel) {
        this.billGetsLabel = billGetsLabel;
    }

    public void setCancelButtonLabel(String cancelButtonLabel) {
        this.cancelButtonLabel = cancelButtonLabel;
    }

    public void setCancelLabel(String cancelLabel) {
        this.cancelLabel = cancelLabel;
    }

    /**
     * Fills the parceled cancelTransactionContent. getTxtCancelTransactionContent reads the
     * unparceled mTxtCancelTransactionContent, which only setTxtCancelTransactionContent fills.
     */
    public void setCancelTransactionContent(String cancelTransactionContent) {
        this.cancelTransactionContent = cancelTransactionContent;
    }

    public void setCancelTransactionHeader(String cancelTransactionHeader) {
        this.cancelTransactionHeader = cancelTransactionHeader;
    }

    public String getCheckAccountDescription() {
        return checkAccountDescription;
    }

    public String getCode() {
        return code;
    }

    public void setConfirmButtonLabel(String confirmButtonLabel) {
        this.confirmButtonLabel = confirmButtonLabel;
    }

    public CreditCardDisclaimerInfo getCreditCardDisclaimer() {
        return creditCardDisclaimer;
    }

    public CreditCardSourceData getCreditCardSourceData() {
        return creditCardSourceData;
    }

    public String getCreditHeaderText() {
        return creditHeaderText;
    }

    public String getCurrency() {
        return currency;
    }

    /** The currency-mismatch sheet's message; buildPaymentRequest hands it on as the currency text. */
    public void setCurrencyMessage(String currencyMessage) {
        // Stores into currency, the field getCurrency returns and the parcel carries. It replaces
        // whatever was held there before, and the value survives a parcel round trip.
        this.currency = currencyMessage;
    }

    public String getCurrencyPromptDescription() {
        return currencyPromptDescription;
    }

    public String getCurrencyPromptLinkText() {
        return currencyPromptLinkText;
    }

    public String getCurrencyPromptText() {
        return currencyPromptText;
    }

    public String getCurrencyPromptTitle() {
        return currencyPromptTitle;
    }

    public String getCutOffTimeDisclaimer() {
        return cutOffTimeDisclaimer;
    }

    public String getDailyLimitErrorKey() {
        return dailyLimitErrorKey;
    }

    public String getDailyLimitErrorText() {
        return dailyLimitErrorText;
    }

    public String getDate() {
        return date;
    }

    public String getDefaultAccountTagText() {
        return defaultAccountTagText;
    }

    public String getDefaultAccountTitle() {
        return defaultAccountTitle;
    }

    public String getDefaultReceiverLabel() {
        return defaultReceiverLabel;
    }

    public String getDefaultSenderLabel() {
        return defaultSenderLabel;
    }

    public String getDefaultSofErrorMessage() {
        return defaultSofErrorMessage;
    }

    public String getDefaultSofErrorTitle() {
        return defaultSofErrorTitle;
    }

    public String getDefaultSofPrimaryButtonText() {
        return defaultSofPrimaryButtonText;
    }

    public String getDefaultSofSecondaryButtonText() {
        return defaultSofSecondaryButtonText;
    }

    public void setDefaultSofErrorMessage(String defaultSofErrorMessage) {
        this.defaultSofErrorMessage = defaultSofErrorMessage;
    }

    public void setDefaultSofErrorTitle(String defaultSofErrorTitle) {
        this.defaultSofErrorTitle = defaultSofErrorTitle;
    }

    public void setDefaultSofPrimaryButtonText(String defaultSofPrimaryButtonText) {
        this.defaultSofPrimaryButtonText = defaultSofPrimaryButtonText;
    }

    public void setDefaultSofSecondaryButtonText(String defaultSofSecondaryButtonText) {
        this.defaultSofSecondaryButtonText = defaultSofSecondaryButtonText;
    }

    public void setStaticSofDefaultText(String staticSofDefaultText) {
        this.staticSofDefaultText = staticSofDefaultText;
    }

    public void setSofDefaultLabel(String sofDefaultLabel) {
        this.sofDefaultLabel = sofDefaultLabel;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    /**
     * Returns the disclaimer field, which setDisclaimer writes and the parcel carries.
     * setDisclaimerText writes the separate disclaimerText field, so a value stored that way does
     * not come back from this getter.
     */
    public String getDisclaimerText() {
        return disclaimer;
    }

    public String getDoneText() {
        return doneText;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Fills the parceled errorRetrievingRates. getErrorRetrieveFXRate reads the separate
     * mErrorRetrieveFXRate, while rateErrorText and fxFailureMessage are further independent
     * parceled texts.
     */
    public void setErrorRetrievingRates(String errorRetrievingRates) {
        this.errorRetrievingRates = errorRetrievingRates;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public String getFastLimitMessage() {
        return fastLimitMessage;
    }

    public void setFromAccountAvailableBalance(String fromAccountAvailableBalance) {
        this.fromAccountAvailableBalance = fromAccountAvailableBalance;
    }

    public void setFromAccountAvailableBalanceLabel(String fromAccountAvailableBalanceLabel) {
        this.fromAccountAvailableBalanceLabel = fromAccountAvailableBalanceLabel;
    }

    public String getFromAccountDesc2() {
        return fromAccountDesc2;
    }

    public void setFromAccountImage(String fromAccountImage) {
        this.fromAccountImage = fromAccountImage;
    }

    /**
     * Not parceled, and separate from mAmountText and amount. setAmountLabel is the only method in
     * this class that touches it.
     */
    private String amountLabel;

    public void setAmountLabel(String amountLabel) {
        this.amountLabel = amountLabel;
    }

    private String availableBalanceCcLabel;

    public void setAvailableBalanceCcLabel(String availableBalanceCcLabel) {
        this.availableBalanceCcLabel = availableBalanceCcLabel;
    }

    private String proxyNotRegisteredTitle;

    public void setProxyNotRegisteredTitle(String proxyNotRegisteredTitle) {
        this.proxyNotRegisteredTitle = proxyNotRegisteredTitle;
    }

    public void setFromAccountLabel(String fromAccountLabel) {
        this.fromAccountLabel = fromAccountLabel;
    }

    /**
     * Returns fromAccountLabel, the field setFromAccountLabel fills, not transferFromLabel or
     * fromAccountHeader.
     */
    public String getFromAccountTitle() {
        return fromAccountLabel;
    }

    public void setFromCardAvailableCreditLabel(String fromCardAvailableCreditLabel) {
        this.fromCardAvailableCreditLabel = fromCardAvailableCreditLabel;
    }

    public String getFxFailureMessage() {
        return fxFailureMessage;
    }

    public void setFxRateRefreshLoadingIcon(String fxRateRefreshLoadingIcon) {
        this.fxRateRefreshLoadingIcon = fxRateRefreshLoadingIcon;
    }

    public void setFxRateRetryLink(String fxRateRetryLink) {
        this.fxRateRetryLink = fxRateRetryLink;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getIbanSignedOffCancelText() {
        return ibanSignedOffCancelText;
    }

    public String getIbanSignedOffMessage() {
        return ibanSignedOffMessage;
    }

    public String getIbanSignedOffProceedText() {
        return ibanSignedOffProceedText;
    }

    public String getIbanSignedOffTitle() {
        return ibanSignedOffTitle;
    }

    /**
     * insufficientFundMessage and insufficientFundsMessage differ by one letter but are two
     * parceled fields. This getter and its setter use only the first.
     */
    public String getInsufficientFundMessage() {
        return insufficientFundMessage;
    }

    public void setInsufficientFundMessage(String insufficientFundMessage) {
        this.insufficientFundMessage = insufficientFundMessage;
    }

    public void setInsufficientFundsAnotherError(String insufficientFundsAnotherError) {
        this.insufficientFundsAnotherError = insufficientFundsAnotherError;
    }

    public void setInsufficientFundsError(String insufficientFundsError) {
        this.insufficientFundsError = insufficientFundsError;
    }

    public String getInsufficientFundsMessage() {
        return insufficientFundsMessage;
    }

    public void setMakePaymentHeader(String makePaymentHeader) {
        this.makePaymentHeader = makePaymentHeader;
    }

    /**
     * Fills the parceled maskedSymbol field, not the mFromMaskedSymbol field that
     * setFromMaskedSymbol writes.
     */
    public void setMaskedSymbol(String maskedSymbol) {
        this.maskedSymbol = maskedSymbol;
    }

    public String getMaskingConfig() {
        return maskingConfig;
    }

    public String getMaskingText() {
        return maskingText;
    }

    /**
     * Fills maxAmountError. getMaximumAmountError reads maximumAmountError instead, and both
     * fields are parceled.
     */
    public void setMaxAmountError(String maxAmountError) {
        this.maxAmountError = maxAmountError;
    }

    public String getMaxLimitButtonText() {
        return maxLimitButtonText;
    }

    public String getMaxLimitMessage() {
        return maxLimitMessage;
    }

    public String getMaxLimitTitle() {
        return maxLimitTitle;
    }

    public String getMaximumAmountError() {
        return maximumAmountError;
    }

    public void setMelmeVelLabel(String melmeVelLabel) {
        this.melmeVelLabel = melmeVelLabel;
    }

    public void setMinAmountAlertText1(String minAmountAlertText1) {
        this.minAmountAlertText1 = minAmountAlertText1;
    }

    public void setMinAmountAlertText2(String minAmountAlertText2) {
        this.minAmountAlertText2 = minAmountAlertText2;
    }

    /**
     * Fills minAmountError, while getMinimumAmountError reads minimumAmountError. The two are
     * separate parceled fields.
     */
    public void setMinAmountError(String minAmountError) {
        this.minAmountError = minAmountError;
    }

    public void setMinAmountValidationMessage(String minAmountValidationMessage) {
        this.minAmountValidationMessage = minAmountValidationMessage;
    }

    public String getMinimumAmountError() {
        return minimumAmountError;
    }

    public String getMinimumAmountPrefix() {
        return minimumAmountPrefix;
    }

    public String getMinimumAmountSuffix() {
        return minimumAmountSuffix;
    }

    /**
     * multipleAccountsInsufficientFundMessage and multipleAccountsInsufficientFundsMessage are
     * distinct parceled fields, each with its own getter.
     */
    public String getMultipleAccountsInsufficientFundMessage() {
        return multipleAccountsInsufficientFundMessage;
    }

    public String getMultipleAccountsInsufficientFundsMessage() {
        return multipleAccountsInsufficientFundsMessage;
    }

    public String getNpssDisclaimer() {
        return npssDisclaimer;
    }

    public String getNpssLimitDisclaimer() {
        return npssLimitDisclaimer;
    }

    public void setOverDailyLimitCloseLabel(String overDailyLimitCloseLabel) {
        this.overDailyLimitCloseLabel = overDailyLimitCloseLabel;
    }

    public void setOverDailyLimitError(String overDailyLimitError) {
        this.overDailyLimitError = overDailyLimitError;
    }

    public void setOverDailyLimitMessage(String overDailyLimitMessage) {
        this.overDailyLimitMessage = overDailyLimitMessage;
    }

    public String getPrimaryButtonText() {
        return primaryButtonText;
    }

    public String getRateErrorText() {
        return rateErrorText;
    }

    public String getReceiverLabel() {
        return receiverLabel;
    }

    public void setReceivingAccountLabel(String receivingAccountLabel) {
        this.receivingAccountLabel = receivingAccountLabel;
    }

    public void setRecipientCountryFlag(String recipientCountryFlag) {
        this.recipientCountryFlag = recipientCountryFlag;
    }

    public void setRecipientCurrencySelectionImage(String recipientCurrencySelectionImage) {
        this.recipientCurrencySelectionImage = recipientCurrencySelectionImage;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getRefreshTimerPrefix() {
        return refreshTimerPrefix;
    }

    public String getRefreshTimerSuffix() {
        return refreshTimerSuffix;
    }

    /**
     * Takes the inner type by its qualified name. Any instance passed here is bound to some outer
     * object, which need not be this one.
     */
    public void setRefreshViewData(PayBaseEnterAmountViewData.PayBaseEnterAmountRefreshViewData refreshViewData) {
        this.refreshViewData = refreshViewData;
    }

    public void setRetryLabel(String retryLabel) {
        this.retryLabel = retryLabel;
    }

    public String getSecondaryButtonText() {
        return secondaryButtonText;
    }

    public void setSendCountryFlag(String sendCountryFlag) {
        this.sendCountryFlag = sendCountryFlag;
    }

    public String getSenderDisclaimer() {
        return senderDisclaimer;
    }

    public String getSenderLabel() {
        return senderLabel;
    }

    public String getSingleAccountInsufficientFundMessage() {
        return singleAccountInsufficientFundMessage;
    }

    public String getSingleAmountTitle() {
        return singleAmountTitle;
    }

    public String getSourceOfFundDescription() {
        return sourceOfFundDescription;
    }

    public String getStatus() {
        return status;
    }

    public void setTapToRetryLabel(String tapToRetryLabel) {
        this.tapToRetryLabel = tapToRetryLabel;
    }

    /**
     * Returns tapToRetryLabel, the field setTapToRetryLabel fills, not mTapToRetry.
     */
    public String getTapToRetryText() {
        return tapToRetryLabel;
    }

    public void setTimerTextA(String timerTextA) {
        this.timerTextA = timerTextA;
    }

    public void setTimerTextB(String timerTextB) {
        this.timerTextB = timerTextB;
    }

    public void setTransferFromLabel(String transferFromLabel) {
        this.transferFromLabel = transferFromLabel;
    }

    public String getTransferTypeText() {
        return transferTypeText;
    }

    public String getUnidirectionalFxRateLabel() {
        return unidirectionalFxRateLabel;
    }

    /**
     * Fills the parceled w2aCancelTransactionContent. getW2ATxtCancelTransactionContent reads
     * mW2ATxtCancelTransactionContent, which setW2ATxtCancelTransactionContent fills and the
     * parcel does not carry.
     */
    public void setW2aCancelTransactionContent(String w2aCancelTransactionContent) {
        this.w2aCancelTransactionContent = w2aCancelTransactionContent;
    }

    public String getWebToAppDescription() {
        return webToAppDescription;
    }

    public void setYouPayLabel(String youPayLabel) {
        this.youPayLabel = youPayLabel;
    }





    /**
     * Static nested holder, so it needs no outer instance. It exposes getters only, and no method
     * in this class assigns its fields, so an instance made with new returns null from every
     * getter.
     */
    public static class AccessibilityContentInfo {
        private String accountNumberFormat;
        private String backButtonDescription;
        private String buttonRoleText;
        private String crbTooltipContent;
        private String currencyCodeRoleDesc;
        private String fxRateFormatContent;
        private String nextButtonDescription;

        public String getAccountNumberFormat() {
            return accountNumberFormat;
        }

        public String getBackButtonDescription() {
            return backButtonDescription;
        }

        public String getButtonRoleText() {
            return buttonRoleText;
        }

        public String getCrbTooltipContent() {
            return crbTooltipContent;
        }

        public String getCurrencyCodeRoleDesc() {
            return currencyCodeRoleDesc;
        }

        public String getFxRateFormatContent() {
            return fxRateFormatContent;
        }

        public String getNextButtonDescription() {
            return nextButtonDescription;
        }
    }

    /**
     * Same shape as the holder above but with its own fields. The outer object refers to one
     * through accessibilityData, which getAccessibilityData returns and the parcel does not carry.
     */
    public static class AccessibilityData {
        private String accountDescriptionTemplate;
        private String availableBalancePrefix;
        private String doneRoleDescription;

        public String getAccountDescriptionTemplate() {
            return accountDescriptionTemplate;
        }

        public String getAvailableBalancePrefix() {
            return availableBalancePrefix;
        }

        public String getDoneRoleDescription() {
            return doneRoleDescription;
        }
    }

    public static class AccessibilityInfo {
        private String accessibilityHint;
        private String contentDescription;
        private String roleDescription;

        public String getAccessibilityHint() {
            return accessibilityHint;
        }

        public String getContentDescription() {
            return contentDescription;
        }

        public String getRoleDescription() {
            return roleDescription;
        }
    }

    /**
     * Its primaryButtonText and secondaryButtonText are its own fields. Being a static nested
     * class, it has no access to the outer object's fields with the same names.
     */
    public static class CreditCardDisclaimerInfo {
        private String icon;
        private String message;
        private String primaryButtonText;
        private String secondaryButtonText;
        private String title;

        public String getIcon() {
            return icon;
        }

        public String getMessage() {
            return message;
        }

        public String getPrimaryButtonText() {
            return primaryButtonText;
        }

        public String getSecondaryButtonText() {
            return secondaryButtonText;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Static, so new CreditCardSourceData() works without an outer object and is filled through
     * its setters. When held in creditCardSourceData, it is not parceled.
     */
    public static class CreditCardSourceData {
        private String title;
        private String description;
        private String noThanksButton;
        private String proceedButton;
        private String link;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setNoThanksButton(String noThanksButton) {
            this.noThanksButton = noThanksButton;
        }

        public void setProceedButton(String proceedButton) {
            this.proceedButton = proceedButton;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * Static holder filled through setters, which the outer object keeps through
     * setAccessibilityContents. Several pairs here look alike but are separate fields: isText and
     * is, buttonText and button, selectionAccountNumberEndsWith and
     * selectionAccountNumberEndsWithText, accountNumberFormat and accountNumberFormatText.
     */
    public static class AccessibilityContents {
        private String selectionIsText;
        private String selectionButtonText;
        private String selectionAccountNumberEndsWith;
        private String isText;
        private String buttonText;
        private String backText;
        private String nextArrowText;
        private String errorText;
        private String accountNumberFormat;
        private String exchangeRateArrowText;

        public void setSelectionIsText(String selectionIsText) {
            this.selectionIsText = selectionIsText;
        }

        public void setSelectionButtonText(String selectionButtonText) {
            this.selectionButtonText = selectionButtonText;
        }

        public void setSelectionAccountNumberEndsWith(String selectionAccountNumberEndsWith) {
            this.selectionAccountNumberEndsWith = selectionAccountNumberEndsWith;
        }

        public void setIsText(String isText) {
            this.isText = isText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setBackText(String backText) {
            this.backText = backText;
        }

        public void setNextArrowText(String nextArrowText) {
            this.nextArrowText = nextArrowText;
        }

        public void setErrorText(String errorText) {
            this.errorText = errorText;
        }

        public void setAccountNumberFormat(String accountNumberFormat) {
            this.accountNumberFormat = accountNumberFormat;
        }

        public void setExchangeRateArrowText(String exchangeRateArrowText) {
            this.exchangeRateArrowText = exchangeRateArrowText;
        }

        private String closeText;
        private String warningText;

        public void setCloseText(String closeText) {
            this.closeText = closeText;
        }

        public void setWarningText(String warningText) {
            this.warningText = warningText;
        }

        private String accessibilityTextA;

        public String getAccessibilityTextG() {
            return accessibilityTextG;
        }

        private String accessibilityTextB;
        private String accessibilityTextC;
        private String accessibilityTextD;
        private String accessibilityTextE;
        private String accessibilityTextF;
        private String accessibilityTextG;
        private String accessibilityTextH;
        private String accessibilityTextI;
        private String accessibilityTextJ;
        private String accessibilityTextK;

        public String getAccessibilityTextD() {
            return accessibilityTextD;
        }

        public String getAccessibilityTextF() {
            return accessibilityTextF;
        }

        public String getAccessibilityTextK() {
            return accessibilityTextK;
        }

        public String getAccessibilityTextJ() {
            return accessibilityTextJ;
        }

        public String getAccessibilityTextI() {
            return accessibilityTextI;
        }

        private String accessibilityTextL;

        public String getAccessibilityTextL() {
            return accessibilityTextL;
        }

        public void setAccessibilityTextG(String accessibilityTextG) {
            this.accessibilityTextG = accessibilityTextG;
        }

        public void setAccessibilityTextD(String accessibilityTextD) {
            this.accessibilityTextD = accessibilityTextD;
        }

        public String getAccessibilityTextC() {
            return accessibilityTextC;
        }

        public void setAccessibilityTextF(String accessibilityTextF) {
            this.accessibilityTextF = accessibilityTextF;
        }

        public void setAccessibilityTextK(String accessibilityTextK) {
            this.accessibilityTextK = accessibilityTextK;
        }

        public void setAccessibilityTextH(String accessibilityTextH) {
            this.accessibilityTextH = accessibilityTextH;
        }

        public String getAccessibilityTextB() {
            return accessibilityTextB;
        }

        public void setAccessibilityTextJ(String accessibilityTextJ) {
            this.accessibilityTextJ = accessibilityTextJ;
        }

        public void setAccessibilityTextE(String accessibilityTextE) {
            this.accessibilityTextE = accessibilityTextE;
        }

        public void setAccessibilityTextI(String accessibilityTextI) {
            this.accessibilityTextI = accessibilityTextI;
        }

        public void setAccessibilityTextL(String accessibilityTextL) {
            this.accessibilityTextL = accessibilityTextL;
        }

        public String getAccessibilityTextA() {
            return accessibilityTextA;
        }

        public void setAccessibilityTextC(String accessibilityTextC) {
            this.accessibilityTextC = accessibilityTextC;
        }

        public String getAccessibilityTextN() {
            return accessibilityTextN;
        }

        public String getAccessibilityTextM() {
            return accessibilityTextM;
        }

        private String accessibilityTextN;
        private String accessibilityTextM;

        /**
         * The parameter is named value, so no this. qualifier is needed here, unlike in most of
         * the neighbouring setters.
         */
        public void setAccessibilityTextB(String value) {
            accessibilityTextB = value;
        }

        private String is;
        private String button;
        private String accountNumberEndsWith;

        public void setIs(String is) {
            this.is = is;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public void setAccountNumberEndsWith(String accountNumberEndsWith) {
            this.accountNumberEndsWith = accountNumberEndsWith;
        }

        public void setAccessibilityTextA(String value) {
            accessibilityTextA = value;
        }

        public void setAccessibilityTextN(String accessibilityTextN) {
            this.accessibilityTextN = accessibilityTextN;
        }

        public void setAccessibilityTextM(String accessibilityTextM) {
            this.accessibilityTextM = accessibilityTextM;
        }

        private String selectionAccountNumberEndsWithText;

        public void setSelectionAccountNumberEndsWithText(String selectionAccountNumberEndsWithText) {
            this.selectionAccountNumberEndsWithText = selectionAccountNumberEndsWithText;
        }

        private String accountNumberFormatText;

        public void setAccountNumberFormatText(String accountNumberFormatText) {
            this.accountNumberFormatText = accountNumberFormatText;
        }

        private String indicativeRateTooltipButtonText;

        public void setIndicativeRateTooltipButtonText(String indicativeRateTooltipButtonText) {
            this.indicativeRateTooltipButtonText = indicativeRateTooltipButtonText;
        }

        private String recipientCurrencySelectionButtonText;

        public void setRecipientCurrencySelectionButtonText(String recipientCurrencySelectionButtonText) {
            this.recipientCurrencySelectionButtonText = recipientCurrencySelectionButtonText;
        }
    }

    /**
     * No field from here to the end of the class is parceled. Each one is null on a copy rebuilt
     * through CREATOR, even where the sender had set it.
     */
    private String amountReceiveText;

    public void setAmountReceiveText(String amountReceiveText) {
        this.amountReceiveText = amountReceiveText;
    }

    private String amountSendText;

    public void setAmountSendText(String amountSendText) {
        this.amountSendText = amountSendText;
    }

    private String cancelLink;

    public void setCancelLink(String cancelLink) {
        this.cancelLink = cancelLink;
    }

    /**
     * fromAccountHeader and transferFromHeader are separate from the parceled transferFrom,
     * transferFromLabel and fromAccountLabel, and from mFromAccount.
     */
    private String fromAccountHeader;

    public void setFromAccountHeader(String fromAccountHeader) {
        this.fromAccountHeader = fromAccountHeader;
    }

    private String transferFromHeader;

    public void setTransferFromHeader(String transferFromHeader) {
        this.transferFromHeader = transferFromHeader;
    }

    /**
     * worldLinkCurrencyBodyText and wordLinkCurrencyBodyText, like the two popup texts, are four
     * separate fields with their own setters. A value set through one spelling is not visible
     * through the other, and none is the parceled mWorldLinkDlgBodyTxt.
     */
    private String worldLinkCurrencyBodyText;

    public void setWorldLinkCurrencyBodyText(String worldLinkCurrencyBodyText) {
        this.worldLinkCurrencyBodyText = worldLinkCurrencyBodyText;
    }

    private String worldLinkCurrencyPopupText;

    public void setWorldLinkCurrencyPopupText(String worldLinkCurrencyPopupText) {
        this.worldLinkCurrencyPopupText = worldLinkCurrencyPopupText;
    }

    private String additionalConversionRateText;

    public void setAdditionalConversionRateText(String additionalConversionRateText) {
        this.additionalConversionRateText = additionalConversionRateText;
    }

    private String areYouSureText;

    public void setAreYouSureText(String areYouSureText) {
        this.areYouSureText = areYouSureText;
    }

    private String cancelButtonText;

    public void setCancelButtonText(String cancelButtonText) {
        this.cancelButtonText = cancelButtonText;
    }

    /**
     * Returns the unparceled cancelButtonText, not the parceled cancelButtonLabel, so after a
     * parcel round trip this getter returns null while that label survives.
     */
    public String getCancelButtonText() {
        return cancelButtonText;
    }

    private String chooseCurrencyLabel;

    public void setChooseCurrencyLabel(String chooseCurrencyLabel) {
        this.chooseCurrencyLabel = chooseCurrencyLabel;
    }

    /**
     * continueButtonText and continueText are unparceled fields apart from mContinue, which
     * getContinue returns and the parcel carries.
     */
    private String continueButtonText;

    public void setContinueButtonText(String continueButtonText) {
        this.continueButtonText = continueButtonText;
    }

    private String disclaimerText;

    public void setDisclaimerText(String disclaimerText) {
        this.disclaimerText = disclaimerText;
    }

    /**
     * Separate from mIndicativeToolTipText and tooltipText; setting one of these tooltip-style
     * texts does not change the others.
     */
    private String indicativeRateText;

    public void setIndicativeRateText(String indicativeRateText) {
        this.indicativeRateText = indicativeRateText;
    }

    private String insufficientAmountErrorB;

    /**
     * Not parceled, and distinct from mErrInsufficientFundsB, which getErrInsufficientFundsB
     * returns and the parcel carries.
     */
    public void setInsufficientAmountErrorB(String insufficientAmountErrorB) {
        this.insufficientAmountErrorB = insufficientAmountErrorB;
    }

    private String keepNewCurrencyLabel;

    public void setKeepNewCurrencyLabel(String keepNewCurrencyLabel) {
        this.keepNewCurrencyLabel = keepNewCurrencyLabel;
    }

    private String localCurrencyAvailableText;

    public void setLocalCurrencyAvailableText(String localCurrencyAvailableText) {
        this.localCurrencyAvailableText = localCurrencyAvailableText;
    }

    /**
     * Distinct from mMakeTransferHdr, which getMakeTransferHdr returns. setMakeTransferHdr and
     * setMakeTransferHeader write different fields.
     */
    private String makeTransferHeader;

    public void setMakeTransferHeader(String makeTransferHeader) {
        this.makeTransferHeader = makeTransferHeader;
    }

    private String proceedButtonText;

    public void setProceedButtonText(String proceedButtonText) {
        this.proceedButtonText = proceedButtonText;
    }

    /**
     * Returns the outer proceedButtonText. It is independent of the inner class's
     * mRefreshTxtProceed and of CreditCardSourceData's proceedButton.
     */
    public String getProceedButtonText() {
        return proceedButtonText;
    }

    private String swiftCancelButtonText;

    public void setSwiftCancelButtonText(String swiftCancelButtonText) {
        this.swiftCancelButtonText = swiftCancelButtonText;
    }

    private String swiftCurrencyContent1;

    /**
     * These swift texts are separate from the mSwiftCurrencyMismatch fields that the
     * getSwiftCurrencyMismatch getters read. Neither group is parceled.
     */
    public void setSwiftCurrencyContent1(String swiftCurrencyContent1) {
        this.swiftCurrencyContent1 = swiftCurrencyContent1;
    }

    private String swiftCurrencyContent2;

    public void setSwiftCurrencyContent2(String swiftCurrencyContent2) {
        this.swiftCurrencyContent2 = swiftCurrencyContent2;
    }

    private String switchCurrencyHeader;

    public void setSwitchCurrencyHeader(String switchCurrencyHeader) {
        this.switchCurrencyHeader = switchCurrencyHeader;
    }

    private String switchToLocalCurrencyContentA;

    /**
     * The switchToLocalCurrency fields are unparceled and separate from the parceled mSwitchToLCY
     * fields, which the getSwitchToLCY getters return.
     */
    public void setSwitchToLocalCurrencyContentA(String switchToLocalCurrencyContentA) {
        this.switchToLocalCurrencyContentA = switchToLocalCurrencyContentA;
    }

    private String switchToLocalCurrencyContentB;

    public void setSwitchToLocalCurrencyContentB(String switchToLocalCurrencyContentB) {
        this.switchToLocalCurrencyContentB = switchToLocalCurrencyContentB;
    }

    private String switchToLocalCurrencyHeader;

    public void setSwitchToLocalCurrencyHeader(String switchToLocalCurrencyHeader) {
        this.switchToLocalCurrencyHeader = switchToLocalCurrencyHeader;
    }

    private String switchToLocalCurrencyLabel;

    public void setSwitchToLocalCurrencyLabel(String switchToLocalCurrencyLabel) {
        this.switchToLocalCurrencyLabel = switchToLocalCurrencyLabel;
    }

    private String switchToLocalCurrencyNoLabel;

    public void setSwitchToLocalCurrencyNoLabel(String switchToLocalCurrencyNoLabel) {
        this.switchToLocalCurrencyNoLabel = switchToLocalCurrencyNoLabel;
    }

    private String switchToLocalCurrencyYesLabel;

    public void setSwitchToLocalCurrencyYesLabel(String switchToLocalCurrencyYesLabel) {
        this.switchToLocalCurrencyYesLabel = switchToLocalCurrencyYesLabel;
    }

    private String toAccessibilityText;

    public void setToAccessibilityText(String toAccessibilityText) {
        this.toAccessibilityText = toAccessibilityText;
    }

    private String tooltipLabel;

    public void setTooltipLabel(String tooltipLabel) {
        this.tooltipLabel = tooltipLabel;
    }

    private String tooltipText;

    public void setTooltipText(String tooltipText) {
        this.tooltipText = tooltipText;
    }

    /**
     * Returns tooltipText, which only setTooltipText fills. tooltipLabel and the
     * mIndicativeToolTip fields are kept apart.
     */
    public String getTooltipText() {
        return tooltipText;
    }

    private String upperLimitExceededMessage;

    public void setUpperLimitExceededMessage(String upperLimitExceededMessage) {
        this.upperLimitExceededMessage = upperLimitExceededMessage;
    }

    public String getUpperLimitExceededMessage() {
        return upperLimitExceededMessage;
    }

    private String wealthManagementInfoText;

    public void setWealthManagementInfoText(String wealthManagementInfoText) {
        this.wealthManagementInfoText = wealthManagementInfoText;
    }

    private String wordLinkCurrencyBodyText;

    public void setWordLinkCurrencyBodyText(String wordLinkCurrencyBodyText) {
        this.wordLinkCurrencyBodyText = wordLinkCurrencyBodyText;
    }

    private String wordLinkCurrencyPopupText;

    public void setWordLinkCurrencyPopupText(String wordLinkCurrencyPopupText) {
        this.wordLinkCurrencyPopupText = wordLinkCurrencyPopupText;
    }

    /**
     * Separate from the backText field inside AccessibilityContents. That nested class is static,
     * so the two never share storage.
     */
    private String backText;

    public void setBackText(String backText) {
        this.backText = backText;
    }

    private String calendarText;

    public void setCalendarText(String calendarText) {
        this.calendarText = calendarText;
    }

    private String centerText;

    public void setCenterText(String centerText) {
        this.centerText = centerText;
    }

    private String confirmText;

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    /**
     * confirmText is distinct from the parceled confirmButtonLabel and from mBtnTransConfirm,
     * which getBtnTransConfirm returns.
     */
    public String getConfirmText() {
        return confirmText;
    }

    private String continueText;

    public void setContinueText(String continueText) {
        this.continueText = continueText;
    }

    private String destinationTitle;

    public void setDestinationTitle(String destinationTitle) {
        this.destinationTitle = destinationTitle;
    }

    public String getDestinationTitle() {
        return destinationTitle;
    }

    private String errorText;

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    /**
     * Returns errorText, not the parceled errorMessage or errorTitle. After a parcel round trip
     * this getter returns null while those two survive.
     */
    public String getErrorText() {
        return errorText;
    }

    private String headerText;

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    /**
     * headerText is separate from the parceled headerTitle returned by getHeaderTitle, and from
     * creditHeaderText.
     */
    public String getHeaderText() {
        return headerText;
    }

    private String sourceTitle;

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    // TBOA source-of-funds labels (TboaSourceOfFundsViewModel).
    private String cancelImage;
    private String minimumBalanceLabel;
    private String maximumBalanceLabel;
    private String fxRemittanceTncHeader;
    private String fxRemittanceDisclaimerWebsiteLink;

    /**
     * Like the four fields declared with it, cancelImage is not parceled, so a copy rebuilt
     * through CREATOR has null here.
     */
    public void setCancelImage(String cancelImage) {
        this.cancelImage = cancelImage;
    }

    public void setMinimumBalanceLabel(String minimumBalanceLabel) {
        this.minimumBalanceLabel = minimumBalanceLabel;
    }

    public void setMaximumBalanceLabel(String maximumBalanceLabel) {
        this.maximumBalanceLabel = maximumBalanceLabel;
    }

    public void setFxRemittanceTncHeader(String fxRemittanceTncHeader) {
        this.fxRemittanceTncHeader = fxRemittanceTncHeader;
    }

    /**
     * This is the last member of the class. A field added after it crosses a parcel only if
     * writeToParcel and the Parcel constructor both gain a matching line at the same position.
     */
    public void setFxRemittanceDisclaimerWebsiteLink(String fxRemittanceDisclaimerWebsiteLink) {
        this.fxRemittanceDisclaimerWebsiteLink = fxRemittanceDisclaimerWebsiteLink;
    }
}
