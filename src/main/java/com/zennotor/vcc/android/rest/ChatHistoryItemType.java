/*
 * Tags a chat history item with a kind code from 0 to 5, looked up from an int through a sparse
 * array filled when the class loads.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ChatHistoryItemType {
    /**
     * Code 0 is ChatMessage, so an unset int code resolves to a message. RichContent is 3 and
     * Deeplink is 4, each one above its ChatEntryType code.
     */
    @SerializedName("0") ChatMessage(0),
    @SerializedName("1") SentFile(1),
    @SerializedName("2") WelcomeMessage(2),
    @SerializedName("3") RichContent(3),
    @SerializedName("4") Deeplink(4),
    @SerializedName("5") LogEntry(5);
    private final int value;

    ChatHistoryItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static SparseArrayCompat<ChatHistoryItemType> map = new SparseArrayCompat<ChatHistoryItemType>(ChatHistoryItemType.values().length);

    static {
        for (ChatHistoryItemType x : ChatHistoryItemType.values()) {
            map.put(x.getValue(), x);
        }
    }

    public static ChatHistoryItemType valueOf(int chatHistoryItemType) {
        return map.get(chatHistoryItemType);
    }
}
