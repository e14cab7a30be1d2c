/*
 * A two-value reason code, with Upgrade at 0 and Transfer at 1, looked up from an int through a
 * sparse array filled when the class loads.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ChangeInteractionTypeReason {
    @SerializedName("0") Upgrade(0),
    @SerializedName("1") Transfer(1);
    private final int value;

    ChangeInteractionTypeReason(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static SparseArrayCompat<ChangeInteractionTypeReason> map = new SparseArrayCompat<ChangeInteractionTypeReason>(ChangeInteractionTypeReason.values().length);

    static {
        for (ChangeInteractionTypeReason x : ChangeInteractionTypeReason.values()) {
            map.put(x.getValue(), x);
        }
    }

    /**
     * There is no unknown entry, so a default 0 resolves to Upgrade, and any code other than 0 or
     * 1 returns null.
     */
    public static ChangeInteractionTypeReason valueOf(int changeInteractionTypeReason) {
        return map.get(changeInteractionTypeReason);
    }
}
