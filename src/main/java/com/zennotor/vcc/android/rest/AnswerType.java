/*
 * Answer kinds coded 0 to 4. Gson uses the SerializedName strings, and valueOf(int) looks raw
 * integers up in a SparseArrayCompat built once from values().
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum AnswerType {
    @SerializedName(value= "0")
    SingleChoice(0),
    @SerializedName(value= "1")
    MultipleChoice(1),
    @SerializedName(value= "2")
    Rating(2),
    @SerializedName(value= "3")
    Open(3),
    @SerializedName(value= "4")
    Nps(4);

    private final int value;
    AnswerType(int value) {
        this.value = value;
    }

    public int getValue() { return value; }

    private static SparseArrayCompat<AnswerType> map = new SparseArrayCompat<>(AnswerType.values().length);

    static {
        for (AnswerType AnswerType : AnswerType.values()) {
            map.put(AnswerType.getValue(), AnswerType);
        }
    }

    /**
     * valueOf(4) returns Nps, and any other unlisted code returns null.
     */
    public static AnswerType valueOf(int AnswerType) {
        return map.get(AnswerType);
    }

}
