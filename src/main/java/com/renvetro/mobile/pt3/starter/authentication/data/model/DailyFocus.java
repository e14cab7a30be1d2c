package com.renvetro.mobile.pt3.starter.authentication.data.model;

/**
 * Daily focus block of the pre-login content, also one item of its list.
 */
public class DailyFocus {
    private String lblDFDisplayName;
    private String linkDFDisplayDate;
    private String btnDFMoreLink;
    private String linkDFMoreLinkUrl;
    private String lblDFTitleDesc;
    private String lblDFTitleDescDetail;
    private String imgDFTitleImage;
    private String linkDFTitleImageUrl;

    public String getLblDFDisplayName() {
        return lblDFDisplayName;
    }

    public void setLblDFDisplayName(String lblDFDisplayName) {
        this.lblDFDisplayName = lblDFDisplayName;
    }

    public String getLinkDFDisplayDate() {
        return linkDFDisplayDate;
    }

    public void setLinkDFDisplayDate(String linkDFDisplayDate) {
        this.linkDFDisplayDate = linkDFDisplayDate;
    }

    public String getBtnDFMoreLink() {
        return btnDFMoreLink;
    }

    public void setBtnDFMoreLink(String btnDFMoreLink) {
        this.btnDFMoreLink = btnDFMoreLink;
    }

    public String getLinkDFMoreLinkUrl() {
        return linkDFMoreLinkUrl;
    }

    public void setLinkDFMoreLinkUrl(String linkDFMoreLinkUrl) {
        this.linkDFMoreLinkUrl = linkDFMoreLinkUrl;
    }

    public String getLblDFTitleDesc() {
        return lblDFTitleDesc;
    }

    public void setLblDFTitleDesc(String lblDFTitleDesc) {
        this.lblDFTitleDesc = lblDFTitleDesc;
    }

    public String getLblDFTitleDescDetail() {
        return lblDFTitleDescDetail;
    }

    public void setLblDFTitleDescDetail(String lblDFTitleDescDetail) {
        this.lblDFTitleDescDetail = lblDFTitleDescDetail;
    }

    public String getImgDFTitleImage() {
        return imgDFTitleImage;
    }

    public void setImgDFTitleImage(String imgDFTitleImage) {
        this.imgDFTitleImage = imgDFTitleImage;
    }

    public String getLinkDFTitleImageUrl() {
        return linkDFTitleImageUrl;
    }

    public void setLinkDFTitleImageUrl(String linkDFTitleImageUrl) {
        this.linkDFTitleImageUrl = linkDFTitleImageUrl;
    }
}
