/*
 * Border kinds coded 0 to 3. Gson uses the numeric strings, and valueOf(int) finds a constant by
 * code in the SparseArrayCompat built during class initialization.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum BorderType {
    @SerializedName(value= "0")
    Unknown(0),
    @SerializedName(value= "1")
    None(1),
    @SerializedName(value= "2")
    FaceBorder(2),
    @SerializedName(value= "3")
    DocumentBorder(3);

    private final int value;
    BorderType(int value) {
        this.value = value;
    }

    public int getValue() { return value; }

    private static SparseArrayCompat<BorderType> map = new SparseArrayCompat<>(BorderType.values().length);

    static {
        for (BorderType BorderType : BorderType.values()) {
            map.put(BorderType.getValue(), BorderType);
        }
    }

    /**
     * valueOf(1) returns None, the constant with that name. A missing code returns Java null.
     */
    public static BorderType valueOf(int BorderType) {
        return map.get(BorderType);
    }

}
