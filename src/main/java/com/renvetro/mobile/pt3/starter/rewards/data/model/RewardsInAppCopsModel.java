/*
 * Holds one in-app offer record. It stores a combined card/account value, a key, offer text
 * (title, short and full description, disclaimer, call-to-action label, expiry label), an end
 * date, an image, a URL, a priority, a source and an expired flag. Values move only through plain
 * getters and setters, and no checks or conversions happen. The end date and priority are kept as
 * strings.
 */
package com.renvetro.mobile.pt3.starter.rewards.data.model;

public class RewardsInAppCopsModel {
    /**
     * A single combined value that this class never splits or parses.
     */
    private String cardIdAndAccountId;
    private String inAppKey;
    private String mOFR_CTA_LABEL;
    private String mOFR_DISCLAIMER_DESC;
    private String mOFR_DISCLAIMER_LABEL;
    /**
     * Stored exactly as given, with no date parsing or comparison. The expired state is carried
     * separately in copOfferExpiredFromResponse.
     */
    private String mOFR_END_DATE;
    private String mOFR_EXPIRY_LABEL;
    private String mOFR_FULL_DESC;
    private String mOFR_IMAGE;
    private String mOFR_IXTENEX_URL;
    /**
     * Kept as text and never parsed here, unlike the carousel priorities in the inquiry response,
     * which are parsed for sorting.
     */
    private String mOFR_PRIORITY;
    private String mOFR_SHORT_DESC;
    private String mOFR_TITLE;
    /**
     * Reads false until the boolean overload of isCopOfferExpiredFromResponse sets it.
     */
    private boolean copOfferExpiredFromResponse;
    /**
     * Written by setmOFR_SOURCE; the class declares no getter for it.
     */
    private String mOFR_SOURCE;

    public String getCardIdAndAccountId() {
        return cardIdAndAccountId;
    }

    public String getInAppKey() {
        return inAppKey;
    }

    public String getmOFR_CTA_LABEL() {
        return mOFR_CTA_LABEL;
    }

    public String getmOFR_DISCLAIMER_DESC() {
        return mOFR_DISCLAIMER_DESC;
    }

    public String getmOFR_DISCLAIMER_LABEL() {
        return mOFR_DISCLAIMER_LABEL;
    }

    public String getmOFR_END_DATE() {
        return mOFR_END_DATE;
    }

    public String getmOFR_EXPIRY_LABEL() {
        return mOFR_EXPIRY_LABEL;
    }

    public String getmOFR_FULL_DESC() {
        return mOFR_FULL_DESC;
    }

    public String getmOFR_IMAGE() {
        return mOFR_IMAGE;
    }

    public String getmOFR_IXTENEX_URL() {
        return mOFR_IXTENEX_URL;
    }

    public String getmOFR_PRIORITY() {
        return mOFR_PRIORITY;
    }

    public String getmOFR_SHORT_DESC() {
        return mOFR_SHORT_DESC;
    }

    public String getmOFR_TITLE() {
        return mOFR_TITLE;
    }

    public boolean isCopOfferExpiredFromResponse() {
        return copOfferExpiredFromResponse;
    }

    /**
     * This one-argument overload is the only writer of the flag. No setCopOfferExpiredFromResponse
     * exists, so a tool that looks for bean-style setters will not find it.
     */
    public void isCopOfferExpiredFromResponse(boolean copOfferExpiredFromResponse) {
        this.copOfferExpiredFromResponse = copOfferExpiredFromResponse;
    }

    public void setInAppKey(String inAppKey) {
        this.inAppKey = inAppKey;
    }

    public void setmOFR_CTA_LABEL(String mOFR_CTA_LABEL) {
        this.mOFR_CTA_LABEL = mOFR_CTA_LABEL;
    }

    public void setmOFR_DISCLAIMER_DESC(String mOFR_DISCLAIMER_DESC) {
        this.mOFR_DISCLAIMER_DESC = mOFR_DISCLAIMER_DESC;
    }

    public void setmOFR_DISCLAIMER_LABEL(String mOFR_DISCLAIMER_LABEL) {
        this.mOFR_DISCLAIMER_LABEL = mOFR_DISCLAIMER_LABEL;
    }

    public void setmOFR_END_DATE(String mOFR_END_DATE) {
        this.mOFR_END_DATE = mOFR_END_DATE;
    }

    public void setmOFR_EXPIRY_LABEL(String mOFR_EXPIRY_LABEL) {
        this.mOFR_EXPIRY_LABEL = mOFR_EXPIRY_LABEL;
    }

    public void setmOFR_FULL_DESC(String mOFR_FULL_DESC) {
        this.mOFR_FULL_DESC = mOFR_FULL_DESC;
    }

    public void setmOFR_IMAGE(String mOFR_IMAGE) {
        this.mOFR_IMAGE = mOFR_IMAGE;
    }

    public void setmOFR_IXTENEX_URL(String mOFR_IXTENEX_URL) {
        this.mOFR_IXTENEX_URL = mOFR_IXTENEX_URL;
    }

    public void setmOFR_PRIORITY(String mOFR_PRIORITY) {
        this.mOFR_PRIORITY = mOFR_PRIORITY;
    }

    public void setmOFR_SHORT_DESC(String mOFR_SHORT_DESC) {
        this.mOFR_SHORT_DESC = mOFR_SHORT_DESC;
    }

    public void setmOFR_SOURCE(String mOFR_SOURCE) {
        this.mOFR_SOURCE = mOFR_SOURCE;
    }

    public void setmOFR_TITLE(String mOFR_TITLE) {
        this.mOFR_TITLE = mOFR_TITLE;
    }



    /**
     * The caller supplies the combined string already assembled, because this setter does no
     * joining or validation.
     */
    public void setCardIdAndAccountId(String cardIdAndAccountId) {
        this.cardIdAndAccountId = cardIdAndAccountId;
    }

}
