/*
 * Gson fills these fields from the response JSON, matching each field by its own name unless it is
 * annotated. Only the officer id and the message count can be changed afterwards through setters.
 */
package com.ralvirio.mobile.domain_common.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * Status of the customer's relationship manager for Live Bank chat: who the officer is, whether
 * they are available and how many messages are unread.
 */
public class LiveBankRMStatusResponse {

    private String accountofficeruserid;
    private String accountofficername;
    private String accountofficerstatus;
    private int rmmsgcnt;
    /**
     * Gson matches this field to the camel-case key, so this field and the all-lowercase
     * accountofficeruserid above can each carry an id from differently named keys.
     */
    @SerializedName("accountOfficerUserId")
    private String mAccountOfficerUserId;
    private Integer unreadMessageCount;

    public String getAccountofficeruserid() {
        return accountofficeruserid;
    }

    public void setAccountofficeruserid(String accountofficeruserid) {
        this.accountofficeruserid = accountofficeruserid;
    }

    public String getAccountofficername() {
        return accountofficername;
    }

    public String getAccountofficerstatus() {
        return accountofficerstatus;
    }

    public int getRmmsgcnt() {
        return rmmsgcnt;
    }

    public void setRmmsgcnt(int rmmsgcnt) {
        this.rmmsgcnt = rmmsgcnt;
    }

    public String getMAccountOfficerUserId() {
        return mAccountOfficerUserId;
    }

    /**
     * A missing count reads as 0, so callers never unbox null.
     */
    public Integer getUnreadMessageCount() {
        return unreadMessageCount != null ? unreadMessageCount : 0;
    }
}
