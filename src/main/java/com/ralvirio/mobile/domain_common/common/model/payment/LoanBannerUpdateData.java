/*
 * Holds a loan banner's card id, title, description, icon, uuid, entry point and deep-link key,
 * set once in the constructor and read through getters, since there are no setters. getIcon strips
 * .png from the icon name. isValid matches the stored card id and uuid against a given pair and
 * requires a non-empty title.
 */
package com.ralvirio.mobile.domain_common.common.model.payment;

import android.text.TextUtils;

public class LoanBannerUpdateData {

    private String cardId;
    private String title;
    private String desc;
    private String icon;
    private String uuid;
    private String entryPoint;
    private String deeplinkKey;

    /**
     * The deepLink argument is stored in deeplinkKey and returned by getDeepLink.
     */
    public LoanBannerUpdateData(String cardId, String title, String desc, String icon, String uuid, String entryPoint, String deepLink) {
        this.cardId = cardId;
        this.title = title;
        this.desc = desc;
        this.icon = icon;
        this.uuid = uuid;
        this.entryPoint = entryPoint;
        this.deeplinkKey = deepLink;

    }

    public String getCardId() {
        return cardId;
    }


    public String getDeepLink() {
        return deeplinkKey;
    }


    public String getDesc() {
        return desc;
    }

    public String getEntryPoint() {
        return entryPoint;
    }

    public String getIcon() {
        // Removes every .png occurrence, so loan_icon.png becomes loan_icon; a null or empty icon
        // is returned unchanged, which also keeps replace from being called on null.
        return !TextUtils.isEmpty(icon) ? icon.replace(".png", "") : icon;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isValid(String cardId, String uuid) {
        // Card id and uuid compare case-insensitively, so ABC matches abc. A null stored id or
        // uuid yields false before equalsIgnoreCase runs, while a null argument simply fails the
        // comparison. Description, icon, entry point and deep link play no part in the result.
        return this.getCardId() != null && this.getCardId().equalsIgnoreCase(cardId)
                && this.getUuid() != null && this.getUuid().equalsIgnoreCase(uuid)
                && !TextUtils.isEmpty(this.getTitle()) && !TextUtils.isEmpty(this.getTitle());
    }
}
