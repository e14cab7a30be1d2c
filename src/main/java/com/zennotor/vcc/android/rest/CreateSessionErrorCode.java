/*
 * Session-creation error codes 0 to 6, with None as 0; each constant keeps its code for
 * getValue(), Gson writes the same number as a string, and valueOf(int) looks it up.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum CreateSessionErrorCode
{
    @SerializedName("0")
    None(0),

    @SerializedName("1")
    VersionNotVerified(1),

    @SerializedName("2")
    NewSessionsLimitReached(2),

    @SerializedName("3")
    ParametersNotVerified(3),

    @SerializedName("4")
    HandshakeNotAccepted(4),

    @SerializedName("5")
    ClientIsNotAuthorized(5),

    @SerializedName("6")
    TokenIsInvalid(6);

    private final int value;

    private static SparseArrayCompat<CreateSessionErrorCode> map = new SparseArrayCompat<CreateSessionErrorCode>(CreateSessionErrorCode.values().length);
    
    static
    {
        for (CreateSessionErrorCode pageType : CreateSessionErrorCode.values())
        {
            map.put(pageType.getValue(), pageType);            
        }
    }
    
    CreateSessionErrorCode(int newValue) 
    {
        value = newValue;
    }

    public int getValue() 
    {
        return value;
    }
    
    public static CreateSessionErrorCode valueOf(int value)
    {
        // valueOf(0) gives None, a real constant, while an unlisted code such as 7 gives null, so
        // null and None mean different things.
        return map.get(value);
    }
}
