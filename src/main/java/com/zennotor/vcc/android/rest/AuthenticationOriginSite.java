/*
 * Two origins for authentication, coded 0 and 1. Gson serializes them as those strings, and
 * valueOf(int) resolves a code through the static lookup table.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum AuthenticationOriginSite {
    @SerializedName(value= "0")
    IntegratedSystem(0),
    @SerializedName(value= "1")
    Internal(1);

    private final int value;
    AuthenticationOriginSite(int value) {
        this.value = value;
    }

    public int getValue() { return value; }

    private static SparseArrayCompat<AuthenticationOriginSite> map = new SparseArrayCompat<>(AuthenticationOriginSite.values().length);

    static {
        for (AuthenticationOriginSite AuthenticationOriginSite : AuthenticationOriginSite.values()) {
            map.put(AuthenticationOriginSite.getValue(), AuthenticationOriginSite);
        }
    }

    /**
     * valueOf(1) returns Internal. Any code other than 0 or 1 returns null instead of throwing.
     */
    public static AuthenticationOriginSite valueOf(int AuthenticationOriginSite) {
        return map.get(AuthenticationOriginSite);
    }

}
