/*
 * Gathers the pre-login content into one object. It holds five nested blocks (daily focus, a
 * selected block, product focus, the tabbed product focus and more products), a set of label, link
 * and text strings, and two foreign exchange view models. Each field has a plain getter and setter
 * with no checks, so any block the content lacks stays null and readers must test for null before
 * use. Nothing here links the blocks to each other, and productFocus and productFocusNew may both
 * be set at once.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

/**
 * Pre-login offer content of the login screen, parsed from the Signon_200 content.
 */
public class PreLoginOffer {
    private DailyFocus dailyFocus;
    private CitiSelected citiSelected;
    private ProductFocus productFocus;
    /**
     * Kept alongside productFocus rather than replacing it, and the two have different shapes:
     * ProductFocus holds a flat Product list, while ProductFocusNew holds categories of its own
     * Products class. Code that reads them must handle each one separately.
     */
    private ProductFocusNew productFocusNew;
    private MoreProducts moreProducts;
    /**
     * The label and the link for the status inquiry are separate strings and either can be set
     * without the other, so a screen that shows the label must check the link on its own.
     */
    private String lblSignonCardsStatusInquiry;
    private String linkSignonCardsStatusInquiry;
    private String linkSignonVersionNotice;
    private String txtSignonCitiEULA;
    private String txtSignonPrivacy;
    private String txtSupport;
    private String txtCopyright;
    private String txtRegister;
    /**
     * The accessors keep the m prefix as it stands, as in getmESafeEnhancement100 and
     * setmESafeEnhancement100. This field holds the tab view model and the next field holds the
     * rate view model.
     */
    private ForeignExchangeTabViewDataModel mESafeEnhancement100;
    private ForeignExchangeRateViewDataModel mESafeEnhancement200;

    public DailyFocus getDailyFocus() {
        return dailyFocus;
    }

    public void setDailyFocus(DailyFocus dailyFocus) {
        this.dailyFocus = dailyFocus;
    }

    public CitiSelected getCitiSelected() {
        return citiSelected;
    }

    public void setCitiSelected(CitiSelected citiSelected) {
        this.citiSelected = citiSelected;
    }

    public ProductFocus getProductFocus() {
        return productFocus;
    }

    public void setProductFocus(ProductFocus productFocus) {
        this.productFocus = productFocus;
    }

    public ProductFocusNew getProductFocusNew() {
        return productFocusNew;
    }

    public void setProductFocusNew(ProductFocusNew productFocusNew) {
        this.productFocusNew = productFocusNew;
    }

    public MoreProducts getMoreProducts() {
        return moreProducts;
    }

    public void setMoreProducts(MoreProducts moreProducts) {
        this.moreProducts = moreProducts;
    }

    public String getLblSignonCardsStatusInquiry() {
        return lblSignonCardsStatusInquiry;
    }

    public void setLblSignonCardsStatusInquiry(String lblSignonCardsStatusInquiry) {
        this.lblSignonCardsStatusInquiry = lblSignonCardsStatusInquiry;
    }

    public String getLinkSignonCardsStatusInquiry() {
        return linkSignonCardsStatusInquiry;
    }

    public void setLinkSignonCardsStatusInquiry(String linkSignonCardsStatusInquiry) {
        this.linkSignonCardsStatusInquiry = linkSignonCardsStatusInquiry;
    }

    public String getLinkSignonVersionNotice() {
        return linkSignonVersionNotice;
    }

    public void setLinkSignonVersionNotice(String linkSignonVersionNotice) {
        this.linkSignonVersionNotice = linkSignonVersionNotice;
    }

    public String getTxtSignonCitiEULA() {
        return txtSignonCitiEULA;
    }

    public void setTxtSignonCitiEULA(String txtSignonCitiEULA) {
        this.txtSignonCitiEULA = txtSignonCitiEULA;
    }

    public String getTxtSignonPrivacy() {
        return txtSignonPrivacy;
    }

    public void setTxtSignonPrivacy(String txtSignonPrivacy) {
        this.txtSignonPrivacy = txtSignonPrivacy;
    }

    public String getTxtSupport() {
        return txtSupport;
    }

    public void setTxtSupport(String txtSupport) {
        this.txtSupport = txtSupport;
    }

    public String getTxtCopyright() {
        return txtCopyright;
    }

    public void setTxtCopyright(String txtCopyright) {
        this.txtCopyright = txtCopyright;
    }

    public String getTxtRegister() {
        return txtRegister;
    }

    public void setTxtRegister(String txtRegister) {
        this.txtRegister = txtRegister;
    }

    public ForeignExchangeTabViewDataModel getmESafeEnhancement100() {
        return mESafeEnhancement100;
    }

    public void setmESafeEnhancement100(ForeignExchangeTabViewDataModel mESafeEnhancement100) {
        this.mESafeEnhancement100 = mESafeEnhancement100;
    }

    public ForeignExchangeRateViewDataModel getmESafeEnhancement200() {
        return mESafeEnhancement200;
    }

    public void setmESafeEnhancement200(ForeignExchangeRateViewDataModel mESafeEnhancement200) {
        this.mESafeEnhancement200 = mESafeEnhancement200;
    }
}
