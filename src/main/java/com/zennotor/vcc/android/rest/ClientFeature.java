/*
 * Maps five client features to the codes 0 to 4: for Gson through the SerializedName strings, and
 * for raw ints through valueOf(int).
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ClientFeature {

    @SerializedName("0")
    Unknown(0),
    @SerializedName("1")
    PresentationBrush(1),
    @SerializedName("2")
    Upgrade(2),
    @SerializedName("3")
    Presentation(3),
    @SerializedName("4")
    ClientScreenSharing(4);

    private final int value;

    private static SparseArrayCompat<ClientFeature> map = new SparseArrayCompat<>(ClientFeature.values().length);

    static {
        for (ClientFeature clientFeature : ClientFeature.values()) {
            map.put(clientFeature.getValue(), clientFeature);
        }
    }

    ClientFeature(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Code 0 gives the real constant Unknown, whereas an unmapped code such as 5 gives null, so
     * callers must handle both cases.
     */
    public static ClientFeature valueOf(int i) {
        return map.get(i);
    }
}
