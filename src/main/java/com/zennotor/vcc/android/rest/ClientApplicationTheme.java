/*
 * Maps the two client themes to integer codes, Blue to 0 and Gold to 1: for Gson through the
 * SerializedName strings, and for raw ints through valueOf(int).
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ClientApplicationTheme {
    @SerializedName("0")
    Blue(0),
    @SerializedName("1")
    Gold(1);

    private final int value;

    private static SparseArrayCompat<ClientApplicationTheme> map = new SparseArrayCompat<>(ClientApplicationTheme.values().length);

    static {
        for (ClientApplicationTheme clientApplicationTheme : ClientApplicationTheme.values()) {
            map.put(clientApplicationTheme.getValue(), clientApplicationTheme);
        }
    }

    ClientApplicationTheme(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any other code, such as 2, gives null.
     */
    public static ClientApplicationTheme valueOf(int i) {
        return map.get(i);
    }
}
