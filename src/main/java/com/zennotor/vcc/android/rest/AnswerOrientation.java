/*
 * Two answer layouts, coded 0 and 1 for Gson. valueOf(int) maps a code back to its constant
 * through a table filled during class initialization.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum AnswerOrientation {
    @SerializedName(value= "0")
    Horizontal(0),
    @SerializedName(value= "1")
    Vertical(1);

    private final int value;
    AnswerOrientation(int value) {
        this.value = value;
    }

    public int getValue() { return value; }

    private static SparseArrayCompat<AnswerOrientation> map = new SparseArrayCompat<>(AnswerOrientation.values().length);

    static {
        for (AnswerOrientation AnswerOrientation : AnswerOrientation.values()) {
            map.put(AnswerOrientation.getValue(), AnswerOrientation);
        }
    }

    /**
     * Only 0 and 1 resolve here. valueOf(2) returns null, so callers must check for it.
     */
    public static AnswerOrientation valueOf(int AnswerOrientation) {
        return map.get(AnswerOrientation);
    }

}
