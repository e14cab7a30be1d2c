/*
 * Authorization kinds coded 0 to 2. Gson reads them as numeric strings, and valueOf(int) maps raw
 * codes back to constants through the table filled in the static block.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum AuthorizationType {
    @SerializedName(value= "0")
    Default(0),
    @SerializedName(value= "1")
    TermsApplication(1),
    @SerializedName(value= "2")
    TermsAECB(2);

    private final int value;
    AuthorizationType(int value) {
        this.value = value;
    }

    public int getValue() { return value; }

    private static SparseArrayCompat<AuthorizationType> map = new SparseArrayCompat<>(AuthorizationType.values().length);

    static {
        for (AuthorizationType AuthorizationType : AuthorizationType.values()) {
            map.put(AuthorizationType.getValue(), AuthorizationType);
        }
    }

    /**
     * valueOf(2) returns TermsAECB, and codes of 3 or more return null.
     */
    public static AuthorizationType valueOf(int AuthorizationType) {
        return map.get(AuthorizationType);
    }

}
