/*
 * Holds the display text, links, flags and an extra payload for one offer entry as a mutable value
 * object. The constructor fills every field at once, and each getter and setter pair reads or
 * replaces one field with no checks or conversion. ItemType tags which of four kinds of entry an
 * item is. offerObj carries an untyped object alongside the strings, so code that reads it decides
 * what it is.
 */
package com.renvetro.mobile.pt3.starter.rewards.data.model;

public class OfferItem {
    private String offerTitle;
    private String offerFullDesc;
    private String offerHeader;
    private String offerImage;
    private String offerDescription;
    private String termsAndConditions;
    private String cspURL;
    private String termsconditionDesc;
    /**
     * May be null, because neither the constructor nor setItemType checks it; a switch on a null
     * enum value throws NullPointerException.
     */
    private ItemType itemType;
    /**
     * The only primitive field; the single constructor always sets it from its header1 argument,
     * and it can be flipped later through setShowHeader.
     */
    private boolean showHeader;
    private String deepDropurl;
    private String ctaLabel;
    /**
     * Declared as Object, so it accepts any value or null; a reader of getOfferObj has to cast to
     * the real type, and a wrong cast fails only at run time with ClassCastException.
     */
    private Object offerObj;
    /**
     * Kept as a plain String that nothing here parses or validates, so its format is whatever the
     * caller passed in.
     */
    private String offerEndDate;
    private String offerExpiryLabel;

    /**
     * Takes fifteen values by position and copies each into its field without null checks. Most
     * are adjacent Strings, so swapping two arguments still compiles and only shows up as wrong
     * data. The order differs from the field list: String header fills offerHeader, while the
     * boolean header1 fills showHeader and comes after deepDropurl and ctaLabel.
     */
    public OfferItem(String title, String fullDesc, String header, String image, String description, String tAndc, String cspURL,
                     String tAndCDesc, ItemType itemType, String deepDropurl, String ctaLabel, boolean header1, Object offerObj, String offerEndDate, String offerExpiryLabel) {
        this.offerTitle = title;
        this.offerFullDesc = fullDesc;
        this.offerHeader = header;
        this.offerImage = image;
        this.offerDescription = description;
        this.termsAndConditions = tAndc;
        this.cspURL = cspURL;
        this.termsconditionDesc = tAndCDesc;
        this.itemType = itemType;
        this.showHeader = header1;
        this.deepDropurl = deepDropurl;
        this.ctaLabel = ctaLabel;
        this.offerObj = offerObj;
        this.offerEndDate = offerEndDate;
        this.offerExpiryLabel = offerExpiryLabel;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    /**
     * A nested enum is implicitly static, so other code names it OfferItem.ItemType; reordering or
     * inserting constants changes the ordinal() values of the later ones.
     */
    public enum ItemType {
        MAIN_OFFER, REMAINING_OFFER, CARD_OFFER, NON_CARD_OFFER
    }

    public String getOfferEndDate() {
        return offerEndDate;
    }

    public void setOfferEndDate(String offerEndDate) {
        this.offerEndDate = offerEndDate;
    }

    public String getOfferExpiryLabel() {
        return offerExpiryLabel;
    }

    public void setOfferExpiryLabel(String offerExpiryLabel) {
        this.offerExpiryLabel = offerExpiryLabel;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public String getOfferFullDesc() {
        return offerFullDesc;
    }

    public void setOfferFullDesc(String offerFullDesc) {
        this.offerFullDesc = offerFullDesc;
    }

    public String getOfferHeader() {
        return offerHeader;
    }

    public void setOfferHeader(String offerHeader) {
        this.offerHeader = offerHeader;
    }

    public String getOfferImage() {
        return offerImage;
    }

    public void setOfferImage(String offerImage) {
        this.offerImage = offerImage;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public String getCspURL() {
        return cspURL;
    }

    public void setCspURL(String cspURL) {
        this.cspURL = cspURL;
    }

    public String getTermsconditionDesc() {
        return termsconditionDesc;
    }

    public void setTermsconditionDesc(String termsconditionDesc) {
        this.termsconditionDesc = termsconditionDesc;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public String getDeepDropurl() {
        return deepDropurl;
    }

    public void setDeepDropurl(String deepDropurl) {
        this.deepDropurl = deepDropurl;
    }

    public String getCtaLabel() {
        return ctaLabel;
    }

    public void setCtaLabel(String ctaLabel) {
        this.ctaLabel = ctaLabel;
    }

    public Object getOfferObj() {
        return offerObj;
    }

    public void setOfferObj(Object offerObj) {
        this.offerObj = offerObj;
    }
}
