/*
 * Session-creation outcome codes 0 to 2 that map to constants both through Gson's SerializedName
 * strings and through valueOf(int).
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum CreateSessionResult
{
    @SerializedName("0")
    Completed(0),

    @SerializedName("1")
    PrivateModeNotAllowed(1),

    @SerializedName("2")
    ClientBanned(2);

    private final int value;

    /**
     * Here ordinal() equals getValue() for every constant, but only getValue() is tied to the wire
     * code.
     */
    private static SparseArrayCompat<CreateSessionResult> map = new SparseArrayCompat<CreateSessionResult>(CreateSessionResult.values().length);
    
    static
    {
        for (CreateSessionResult pageType : CreateSessionResult.values())
        {
            map.put(pageType.getValue(), pageType);            
        }
    }
    
    CreateSessionResult(int newValue) 
    {
        value = newValue;
    }

    public int getValue() 
    {
        return value;
    }
    
    public static CreateSessionResult valueOf(int value)
    {
        // Null for codes other than 0, 1 and 2.
        return map.get(value);
    }
}
