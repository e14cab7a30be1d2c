/*
 * Pairs the external id of a deleted chat message with its message text; both are plain strings
 * that stay null until set, and toString prints both.
 */
package com.zennotor.vcc.android.rest;

public class ChatMessageDeletedInfo {
    private String ExternalId;
    private String MessageText;

    public String getExternalId() {
        return ExternalId;
    }

    public String getMessageText() {
        return MessageText;
    }

    public void setExternalId(String value) {
        this.ExternalId = value;
    }

    public void setMessageText(String value) {
        this.MessageText = value;
    }

    @Override
    public String toString() {
        return "ChatMessageDeletedInfo: " +
                "[" +
                "ExternalId: " + ExternalId +
                ", MessageText: " + MessageText +
                "]";
    }
}
