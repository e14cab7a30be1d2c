package com.renvetro.mobile.pt3.starter.rewards.data.model;

/**
 * The rewards link-out the web layer asks for: the page, its URL, and the card it concerns. Read
 * from the web layer's JSON payload through Gson.
 */
public class RewardsLinkoutParams {
    private String pageName;
    private String linkUrl;
    private String accountName;
    private String cloakedCardId;

    public String getPageName() {
        return pageName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getCloakedCardId() {
        return cloakedCardId;
    }
}
