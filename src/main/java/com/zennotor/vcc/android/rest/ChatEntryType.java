/*
 * Classifies a chat entry by an integer code from 0 to 3, resolved from an int via valueOf(int),
 * which returns null for any other code.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ChatEntryType {
    @SerializedName("0") Unknown(0),
    /**
     * These codes differ from ChatHistoryItemType: ChatMessage is 1 here but 0 there, so convert
     * between the two enums by name, not by number.
     */
    @SerializedName("1") ChatMessage(1),
    @SerializedName("2") RichContent(2),
    @SerializedName("3") Deeplink(3);
    private final int value;

    ChatEntryType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static SparseArrayCompat<ChatEntryType> map = new SparseArrayCompat<ChatEntryType>(ChatEntryType.values().length);

    static {
        for (ChatEntryType x : ChatEntryType.values()) {
            map.put(x.getValue(), x);
        }
    }

    public static ChatEntryType valueOf(int chatEntryType) {
        return map.get(chatEntryType);
    }
}
