/*
 * Identifies who produced a chat history item by a code from 0 to 4, with Unknown at 0, resolved
 * from an int through a sparse array built when the class loads.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ChatHistoryItemRole {
    @SerializedName("0") Unknown(0),
    @SerializedName("1") Customer(1),
    @SerializedName("2") Agent(2),
    @SerializedName("3") Inquirer(3),
    @SerializedName("4") SystemInformation(4);
    private final int value;

    ChatHistoryItemRole(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static SparseArrayCompat<ChatHistoryItemRole> map = new SparseArrayCompat<ChatHistoryItemRole>(ChatHistoryItemRole.values().length);

    static {
        for (ChatHistoryItemRole x : ChatHistoryItemRole.values()) {
            map.put(x.getValue(), x);
        }
    }

    /**
     * Returns null for any code outside 0 to 4, for example valueOf(5).
     */
    public static ChatHistoryItemRole valueOf(int chatHistoryItemRole) {
        return map.get(chatHistoryItemRole);
    }
}
