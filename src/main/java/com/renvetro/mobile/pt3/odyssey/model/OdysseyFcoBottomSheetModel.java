/*
 * Holds six texts of the application-id sheet as a mutable bean; each getter returns what its
 * setter last stored, and null if it was never set.
 */
package com.renvetro.mobile.pt3.odyssey.model;

/**
 * Texts of the application-id (FCO) sheet.
 */
public class OdysseyFcoBottomSheetModel {
    private String mLblEnterApplicationID;
    private String mApplicationIdMsg;
    /**
     * The general error message and the unsupported error message are separate fields, so each can
     * be set on its own.
     */
    private String mErrorMsg;
    private String mUnsupportedErrorMsg;
    /**
     * The Continue and OK labels are kept separately; setting one does not fill the other.
     */
    private String mLblContinue;
    private String mLblOk;

    /**
     * Accessors keep the field's m prefix in their names.
     */
    public String getmLblEnterApplicationID() {
        return mLblEnterApplicationID;
    }

    public void setmLblEnterApplicationID(String mLblEnterApplicationID) {
        this.mLblEnterApplicationID = mLblEnterApplicationID;
    }

    public String getmApplicationIdMsg() {
        return mApplicationIdMsg;
    }

    public void setmApplicationIdMsg(String mApplicationIdMsg) {
        this.mApplicationIdMsg = mApplicationIdMsg;
    }

    public String getmErrorMsg() {
        return mErrorMsg;
    }

    public void setmErrorMsg(String mErrorMsg) {
        this.mErrorMsg = mErrorMsg;
    }

    public String getmUnsupportedErrorMsg() {
        return mUnsupportedErrorMsg;
    }

    public void setmUnsupportedErrorMsg(String mUnsupportedErrorMsg) {
        this.mUnsupportedErrorMsg = mUnsupportedErrorMsg;
    }

    public String getmLblContinue() {
        return mLblContinue;
    }

    public void setmLblContinue(String mLblContinue) {
        this.mLblContinue = mLblContinue;
    }

    public String getmLblOk() {
        return mLblOk;
    }

    public void setmLblOk(String mLblOk) {
        this.mLblOk = mLblOk;
    }
}
