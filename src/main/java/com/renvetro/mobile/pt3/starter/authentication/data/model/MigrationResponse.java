package com.renvetro.mobile.pt3.starter.authentication.data.model;

/**
 * Stored user ids of the previous app, read when ids are migrated.
 */
public class MigrationResponse {
    private String activeUserId;
    private String userIdList;

    public String getActiveUserId() {
        return activeUserId;
    }

    public void setActiveUserId(String activeUserId) {
        this.activeUserId = activeUserId;
    }

    public String getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(String userIdList) {
        this.userIdList = userIdList;
    }
}
