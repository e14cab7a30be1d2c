/*
 * Holds four plain strings for one dialog: a title, a message and two button captions. Each is set
 * and read through its own accessor with no checks, so a field that was never set reads as null.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

/**
 * Texts of the accessibility (handicap) tip dialog.
 */
public class HandicapTip {
    /**
     * The accessors repeat the underscored field names exactly, as in getTxt_HandicapAlertTitle
     * and setBtn_cancel, so the names must stay in step if a field is renamed.
     */
    private String Txt_HandicapAlertTitle;
    private String Txt_HandicapAlertMsg;
    private String Btn_cancel;
    private String Btn_ensure;

    public String getTxt_HandicapAlertTitle() {
        return Txt_HandicapAlertTitle;
    }

    public void setTxt_HandicapAlertTitle(String Txt_HandicapAlertTitle) {
        this.Txt_HandicapAlertTitle = Txt_HandicapAlertTitle;
    }

    public String getTxt_HandicapAlertMsg() {
        return Txt_HandicapAlertMsg;
    }

    public void setTxt_HandicapAlertMsg(String Txt_HandicapAlertMsg) {
        this.Txt_HandicapAlertMsg = Txt_HandicapAlertMsg;
    }

    public String getBtn_cancel() {
        return Btn_cancel;
    }

    public void setBtn_cancel(String Btn_cancel) {
        this.Btn_cancel = Btn_cancel;
    }

    public String getBtn_ensure() {
        return Btn_ensure;
    }

    public void setBtn_ensure(String Btn_ensure) {
        this.Btn_ensure = Btn_ensure;
    }
}
