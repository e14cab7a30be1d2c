package com.zennotor.vcc.android.rest;

import androidx.collection.C_2;

import com.google.gson.annotations.SerializedName;

public enum AnswerType {
    /**
     * Codes are the JSON form. Reordering constants is harmless, but renumbering changes what is
     * sent and read; Nps is "4".
     */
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

    private static C_2<AnswerType> map = new C_2<>(AnswerType.values().length);

    static {
        for (AnswerType AnswerType : AnswerType.values()) {
            map.p(AnswerType.getValue(), AnswerType);
        }
    }

    public static AnswerType valueOf(int AnswerType) {
        return map.i(AnswerType);
    }

}
