/*
 * Authentication stages coded 0 to 5. The codes serve as the Gson SerializedName values and as
 * keys of the SparseArrayCompat that backs valueOf(int).
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum AuthenticationStep {
    @SerializedName(value= "0")
    Unknown(0),
    @SerializedName(value= "1")
    Login(1),
    @SerializedName(value= "2")
    MainPassword(2),
    @SerializedName(value= "3")
    SecondPassword(3),
    @SerializedName(value= "4")
    Token(4),
    @SerializedName(value= "5")
    ClientSideAuthenticationFailure(5);

    private final int value;
    AuthenticationStep(int value) {
        this.value = value;
    }

    public int getValue() { return value; }

    private static SparseArrayCompat<AuthenticationStep> map = new SparseArrayCompat<>(AuthenticationStep.values().length);

    static {
        for (AuthenticationStep AuthenticationStep : AuthenticationStep.values()) {
            map.put(AuthenticationStep.getValue(), AuthenticationStep);
        }
    }

    /**
     * valueOf(5) returns ClientSideAuthenticationFailure. A code with no constant returns null,
     * not Unknown.
     */
    public static AuthenticationStep valueOf(int AuthenticationStep) {
        return map.get(AuthenticationStep);
    }

}
