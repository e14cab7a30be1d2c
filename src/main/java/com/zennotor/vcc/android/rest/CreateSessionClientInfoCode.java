/*
 * Single-constant code set: only LastChatNotDelivered, code 0, exists, serialized by Gson as "0"
 * and found by valueOf(int).
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum CreateSessionClientInfoCode
{
    @SerializedName("0")
    LastChatNotDelivered(0);

    private final int value;

    /**
     * Holds exactly one entry, for key 0.
     */
    private static SparseArrayCompat<CreateSessionClientInfoCode> map = new SparseArrayCompat<CreateSessionClientInfoCode>(CreateSessionClientInfoCode.values().length);
    
    static
    {
        for (CreateSessionClientInfoCode pageType : CreateSessionClientInfoCode.values())
        {
            map.put(pageType.getValue(), pageType);            
        }
    }
    
    CreateSessionClientInfoCode(int newValue) 
    {
        value = newValue;
    }

    public int getValue() 
    {
        return value;
    }
    
    public static CreateSessionClientInfoCode valueOf(int value)
    {
        // Returns LastChatNotDelivered for 0 and null for every other integer.
        return map.get(value);
    }
}
