/*
 * Kinds of authentication credential keyed by integer code. The SerializedName strings drive Gson,
 * and a static SparseArrayCompat indexed by getValue() lets valueOf(int) recover a constant from a
 * raw number.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum AuthenticationCredentialType {
    @SerializedName(value= "0")
    Unknown(0),
    @SerializedName(value= "1")
    Login(1),
    @SerializedName(value= "2")
    Password(2),
    @SerializedName(value= "3")
    Challenge(3),
    @SerializedName(value= "4")
    SMS(4),
    @SerializedName(value= "5")
    PasswordWithUsername(5),
    @SerializedName(value= "6")
    Token(6);

    private final int value;
    AuthenticationCredentialType(int value) {
        this.value = value;
    }

    /**
     * This code is the key the static block uses when it fills map.
     */
    public int getValue() { return value; }

    private static SparseArrayCompat<AuthenticationCredentialType> map = new SparseArrayCompat<>(AuthenticationCredentialType.values().length);

    static {
        for (AuthenticationCredentialType AuthenticationCredentialType : AuthenticationCredentialType.values()) {
            map.put(AuthenticationCredentialType.getValue(), AuthenticationCredentialType);
        }
    }

    /**
     * This overload takes an int, unlike the implicit valueOf(String) that matches constant names.
     * valueOf(5) returns PasswordWithUsername, and an unknown code returns null.
     */
    public static AuthenticationCredentialType valueOf(int AuthenticationCredentialType) {
        return map.get(AuthenticationCredentialType);
    }

}
