/*
 * Screen-share status codes 0 to 3, each constant holding the same number as its SerializedName
 * string; valueOf(int) finds the constant through a table built at class load.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ClientScreenShareStatus
{
    @SerializedName("0")
    NotStarted(0),

    @SerializedName("1")
    Started(1),

    @SerializedName("2")
    Stopped(2),

    @SerializedName("3")
    Cancelled(3);

    private final int value;

    private static SparseArrayCompat<ClientScreenShareStatus> map = new SparseArrayCompat<ClientScreenShareStatus>(ClientScreenShareStatus.values().length);
    
    /**
     * Runs after every constant exists, so values() lists all four here.
     */
    static
    {
        for (ClientScreenShareStatus pageType : ClientScreenShareStatus.values())
        {
            map.put(pageType.getValue(), pageType);            
        }
    }
    
    ClientScreenShareStatus(int newValue) 
    {
        value = newValue;
    }

    public int getValue() 
    {
        return value;
    }
    
    public static ClientScreenShareStatus valueOf(int value)
    {
        // Null for any code outside 0 to 3.
        return map.get(value);
    }
}
