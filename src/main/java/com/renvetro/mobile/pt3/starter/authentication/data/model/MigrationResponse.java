package com.renvetro.mobile.pt3.starter.authentication.data.model;

import java.util.List;

/**
 * Stored user ids of the previous app, read when ids are migrated.
 */
public class MigrationResponse {
    private String activeUserId;
    private List<String> userIdList;

    public String getActiveUserId() {
        return activeUserId;
    }

    public void setActiveUserId(String activeUserId) {
        this.activeUserId = activeUserId;
    }

    public List<String> getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(List<String> userIdList) {
        this.userIdList = userIdList;
    }
}
