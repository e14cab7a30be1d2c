/*
 * Window state codes 0 to 2; each constant stores its code, Gson uses the same number as a string,
 * and valueOf(int) maps back.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ClientWindowState
{
    @SerializedName("0")
    NotChanged(0),

    @SerializedName("1")
    Maximized(1),

    @SerializedName("2")
    Minimized(2);

    private final int value;

    private static SparseArrayCompat<ClientWindowState> map = new SparseArrayCompat<ClientWindowState>(ClientWindowState.values().length);
    
    static
    {
        for (ClientWindowState pageType : ClientWindowState.values())
        {
            map.put(pageType.getValue(), pageType);            
        }
    }
    
    ClientWindowState(int newValue) 
    {
        value = newValue;
    }

    public int getValue() 
    {
        return value;
    }
    
    public static ClientWindowState valueOf(int value)
    {
        // Null when the code is not 0, 1 or 2.
        return map.get(value);
    }
}
