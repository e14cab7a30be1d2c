/*
 * Holds one product tile as twelve independent strings grouped by prefix. The two CS fields give
 * an image and a link. The seven PF fields give a name, rate, tenure, interest label, expiry,
 * button text and link. The three MP fields give a name, an image and a link. Nothing here ties a
 * prefix to a block, and each field has a plain getter and setter with no checks or conversions,
 * so any field not filled reads as null.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

/**
 * A product tile of the pre-login content (selected, focus and more-products blocks).
 */
public class Product {
    /**
     * Held as a string like every other field here, so nothing is loaded or checked when it is
     * set.
     */
    private String imgCSImage;
    private String linkCSProduct;
    private String lblPFProductName;
    /**
     * Rate and tenure are kept as display text rather than numbers, so no parsing happens here and
     * no numeric range is enforced.
     */
    private String lblPFProductRate;
    private String lblPFProductTenure;
    private String lblPFProductInterestLab;
    private String lblPFProductExpire;
    private String btnPFProductButtonText;
    private String linkPFProduct;
    /**
     * Field names repeat across groups, as in lblPFProductName and lblMPProductName, so using the
     * wrong prefix reads a field meant for a different block.
     */
    private String lblMPProductName;
    private String imgMPImage;
    private String linkMPProduct;

    public String getImgCSImage() {
        return imgCSImage;
    }

    public void setImgCSImage(String imgCSImage) {
        this.imgCSImage = imgCSImage;
    }

    public String getLinkCSProduct() {
        return linkCSProduct;
    }

    public void setLinkCSProduct(String linkCSProduct) {
        this.linkCSProduct = linkCSProduct;
    }

    public String getLblPFProductName() {
        return lblPFProductName;
    }

    public void setLblPFProductName(String lblPFProductName) {
        this.lblPFProductName = lblPFProductName;
    }

    public String getLblPFProductRate() {
        return lblPFProductRate;
    }

    public void setLblPFProductRate(String lblPFProductRate) {
        this.lblPFProductRate = lblPFProductRate;
    }

    public String getLblPFProductTenure() {
        return lblPFProductTenure;
    }

    public void setLblPFProductTenure(String lblPFProductTenure) {
        this.lblPFProductTenure = lblPFProductTenure;
    }

    public String getLblPFProductInterestLab() {
        return lblPFProductInterestLab;
    }

    public void setLblPFProductInterestLab(String lblPFProductInterestLab) {
        this.lblPFProductInterestLab = lblPFProductInterestLab;
    }

    public String getLblPFProductExpire() {
        return lblPFProductExpire;
    }

    public void setLblPFProductExpire(String lblPFProductExpire) {
        this.lblPFProductExpire = lblPFProductExpire;
    }

    public String getBtnPFProductButtonText() {
        return btnPFProductButtonText;
    }

    public void setBtnPFProductButtonText(String btnPFProductButtonText) {
        this.btnPFProductButtonText = btnPFProductButtonText;
    }

    public String getLinkPFProduct() {
        return linkPFProduct;
    }

    public void setLinkPFProduct(String linkPFProduct) {
        this.linkPFProduct = linkPFProduct;
    }

    public String getLblMPProductName() {
        return lblMPProductName;
    }

    public void setLblMPProductName(String lblMPProductName) {
        this.lblMPProductName = lblMPProductName;
    }

    public String getImgMPImage() {
        return imgMPImage;
    }

    public void setImgMPImage(String imgMPImage) {
        this.imgMPImage = imgMPImage;
    }

    public String getLinkMPProduct() {
        return linkMPProduct;
    }

    public void setLinkMPProduct(String linkMPProduct) {
        this.linkMPProduct = linkMPProduct;
    }
}
