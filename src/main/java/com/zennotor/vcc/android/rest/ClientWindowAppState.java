/*
 * Foreground and background state codes 0 to 2, serialized by Gson as the numeric string in
 * SerializedName and looked up from an int by valueOf(int).
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ClientWindowAppState
{
    @SerializedName("0")
    NotChanged(0),

    @SerializedName("1")
    Foreground(1),

    @SerializedName("2")
    Background(2);

    private final int value;

    /**
     * Capacity is the constant count, three, so the table need not grow during the static fill.
     */
    private static SparseArrayCompat<ClientWindowAppState> map = new SparseArrayCompat<ClientWindowAppState>(ClientWindowAppState.values().length);
    
    static
    {
        for (ClientWindowAppState pageType : ClientWindowAppState.values())
        {
            map.put(pageType.getValue(), pageType);            
        }
    }
    
    ClientWindowAppState(int newValue) 
    {
        value = newValue;
    }

    public int getValue() 
    {
        return value;
    }
    
    public static ClientWindowAppState valueOf(int value)
    {
        // Returns null for other codes.
        return map.get(value);
    }
}
