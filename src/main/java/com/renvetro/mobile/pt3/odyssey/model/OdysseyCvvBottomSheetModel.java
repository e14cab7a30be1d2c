/*
 * Holds the ten display texts of the CVV sheet as a mutable bean: whoever reads the content calls
 * the setters, and the sheet reads the texts back through the getters. Each getter returns exactly
 * what its setter last stored, with no default, so a text that was never set comes back null.
 */
package com.renvetro.mobile.pt3.odyssey.model;

/**
 * Texts of the CVV sheet, read from the content.
 */
public class OdysseyCvvBottomSheetModel {
    /**
     * The prompt and the text appended to it are kept as two separate strings.
     */
    private String mEnterCvvText;
    private String mEnterCvvAppendText;
    private String mCvvFloatingText;
    private String mCvv3DigitsText;
    /**
     * The general CVV error and the length error are separate fields; setting one leaves the other
     * untouched.
     */
    private String mCvvErrorText;
    private String mCvvLengthErrorText;
    private String mSecurityMsgText;
    /**
     * Both button labels are stored as given; nothing here checks for null or empty text.
     */
    private String mContinueButtonText;
    private String mSkipButtonText;
    private String mActivatePhysicalCardText;

    /**
     * Accessor names keep the field's m prefix, so each one is get or set followed by the full
     * field name.
     */
    public String getmEnterCvvText() {
        return mEnterCvvText;
    }

    public void setmEnterCvvText(String mEnterCvvText) {
        this.mEnterCvvText = mEnterCvvText;
    }

    public String getmEnterCvvAppendText() {
        return mEnterCvvAppendText;
    }

    public void setmEnterCvvAppendText(String mEnterCvvAppendText) {
        this.mEnterCvvAppendText = mEnterCvvAppendText;
    }

    public String getmCvvFloatingText() {
        return mCvvFloatingText;
    }

    public void setmCvvFloatingText(String mCvvFloatingText) {
        this.mCvvFloatingText = mCvvFloatingText;
    }

    public String getmCvv3DigitsText() {
        return mCvv3DigitsText;
    }

    public void setmCvv3DigitsText(String mCvv3DigitsText) {
        this.mCvv3DigitsText = mCvv3DigitsText;
    }

    public String getmCvvErrorText() {
        return mCvvErrorText;
    }

    public void setmCvvErrorText(String mCvvErrorText) {
        this.mCvvErrorText = mCvvErrorText;
    }

    public String getmCvvLengthErrorText() {
        return mCvvLengthErrorText;
    }

    public void setmCvvLengthErrorText(String mCvvLengthErrorText) {
        this.mCvvLengthErrorText = mCvvLengthErrorText;
    }

    public String getmSecurityMsgText() {
        return mSecurityMsgText;
    }

    public void setmSecurityMsgText(String mSecurityMsgText) {
        this.mSecurityMsgText = mSecurityMsgText;
    }

    public String getmContinueButtonText() {
        return mContinueButtonText;
    }

    public void setmContinueButtonText(String mContinueButtonText) {
        this.mContinueButtonText = mContinueButtonText;
    }

    public String getmSkipButtonText() {
        return mSkipButtonText;
    }

    public void setmSkipButtonText(String mSkipButtonText) {
        this.mSkipButtonText = mSkipButtonText;
    }

    public String getmActivatePhysicalCardText() {
        return mActivatePhysicalCardText;
    }

    public void setmActivatePhysicalCardText(String mActivatePhysicalCardText) {
        this.mActivatePhysicalCardText = mActivatePhysicalCardText;
    }
}
