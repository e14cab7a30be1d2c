package com.zennotor.vcc.android.rest;

import androidx.collection.C_2;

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

    private static C_2<AnswerOrientation> map = new C_2<>(AnswerOrientation.values().length);

    static {
        for (AnswerOrientation AnswerOrientation : AnswerOrientation.values()) {
            // Registers each constant under its number: Horizontal at 0, Vertical at 1. The map is
            // sized to the constant count.
            map.p(AnswerOrientation.getValue(), AnswerOrientation);
        }
    }

    public static AnswerOrientation valueOf(int AnswerOrientation) {
        return map.i(AnswerOrientation);
    }

}
