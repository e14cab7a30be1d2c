/*
 * Lists the kinds of additional field by integer code. Gson reads and writes each constant as its
 * numeric string, and valueOf(int) turns a raw code back into a constant through a
 * SparseArrayCompat that is filled once during class initialization.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum AdditionalFieldType {
    @SerializedName(value= "0")
    Unknown(0),
    @SerializedName(value= "1")
    Checkbox(1),
    @SerializedName(value= "2")
    DatePicker(2),
    @SerializedName(value= "3")
    InputDigit(3),
    @SerializedName(value= "4")
    InputText(4);

    private final int value;
    AdditionalFieldType(int value) {
        this.value = value;
    }

    public int getValue() { return value; }

    private static SparseArrayCompat<AdditionalFieldType> map = new SparseArrayCompat<>(AdditionalFieldType.values().length);

    static {
        for (AdditionalFieldType AdditionalFieldType : AdditionalFieldType.values()) {
            map.put(AdditionalFieldType.getValue(), AdditionalFieldType);
        }
    }

    /**
     * valueOf(3) returns InputDigit. A code without a constant, such as 7, returns null rather
     * than Unknown.
     */
    public static AdditionalFieldType valueOf(int AdditionalFieldType) {
        return map.get(AdditionalFieldType);
    }

}
