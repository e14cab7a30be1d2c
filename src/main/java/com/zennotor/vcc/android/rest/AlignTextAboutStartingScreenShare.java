/*
 * Text alignment options, each carrying an integer code. The code matches the constant's Gson
 * SerializedName string and is the key for the SparseArrayCompat lookup behind valueOf(int).
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum AlignTextAboutStartingScreenShare {
    @SerializedName(value= "0")
    Unknown(0),
    @SerializedName(value= "1")
    Left(1),
    @SerializedName(value= "2")
    Center(2),
    @SerializedName(value= "3")
    Justify(3);

    /**
     * Codes must stay distinct. If two constants shared a code, the later one would overwrite the
     * earlier in map and the earlier could no longer be found.
     */
    private final int value;
    AlignTextAboutStartingScreenShare(int value) {
        this.value = value;
    }

    public int getValue() { return value; }

    private static SparseArrayCompat<AlignTextAboutStartingScreenShare> map = new SparseArrayCompat<>(AlignTextAboutStartingScreenShare.values().length);

    static {
        for (AlignTextAboutStartingScreenShare AlignTextAboutStartingScreenShare : AlignTextAboutStartingScreenShare.values()) {
            map.put(AlignTextAboutStartingScreenShare.getValue(), AlignTextAboutStartingScreenShare);
        }
    }

    /**
     * valueOf(0) returns Unknown, but a code with no constant, such as 9, returns null.
     */
    public static AlignTextAboutStartingScreenShare valueOf(int AlignTextAboutStartingScreenShare) {
        return map.get(AlignTextAboutStartingScreenShare);
    }

}
