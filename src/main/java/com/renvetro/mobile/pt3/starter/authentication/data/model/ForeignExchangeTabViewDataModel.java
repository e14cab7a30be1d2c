package com.renvetro.mobile.pt3.starter.authentication.data.model;

/**
 * Labels of the pre-login FX card (eSafeEnhancement_100 content).
 */
public class ForeignExchangeTabViewDataModel {
    private String txtEsafeFxrate;
    private String txtEsafeBuy;
    private String txtEsafeSell;
    private String txtEsafeBuybutton;
    private String txtEsafeSellbutton;

    public String getTxtEsafeFxrate() {
        return txtEsafeFxrate;
    }

    public void setTxtEsafeFxrate(String txtEsafeFxrate) {
        this.txtEsafeFxrate = txtEsafeFxrate;
    }

    public String getTxtEsafeBuy() {
        return txtEsafeBuy;
    }

    public void setTxtEsafeBuy(String txtEsafeBuy) {
        this.txtEsafeBuy = txtEsafeBuy;
    }

    public String getTxtEsafeSell() {
        return txtEsafeSell;
    }

    public void setTxtEsafeSell(String txtEsafeSell) {
        this.txtEsafeSell = txtEsafeSell;
    }

    public String getTxtEsafeBuybutton() {
        return txtEsafeBuybutton;
    }

    public void setTxtEsafeBuybutton(String txtEsafeBuybutton) {
        this.txtEsafeBuybutton = txtEsafeBuybutton;
    }

    public String getTxtEsafeSellbutton() {
        return txtEsafeSellbutton;
    }

    public void setTxtEsafeSellbutton(String txtEsafeSellbutton) {
        this.txtEsafeSellbutton = txtEsafeSellbutton;
    }
}
