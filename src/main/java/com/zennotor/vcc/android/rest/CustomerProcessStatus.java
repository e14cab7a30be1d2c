/*
 * Customer process status codes 0 to 5; Gson reads and writes the numeric string in each
 * SerializedName, and valueOf(int) maps an integer through a table built once at class load.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum CustomerProcessStatus
{
    @SerializedName("0")
    Unknown(0),

    @SerializedName("1")
    Accepted(1),

    @SerializedName("2")
    Rejected(2),

    @SerializedName("3")
    Aborted(3),

    @SerializedName("4")
    TechnicalDisconnect(4),

    @SerializedName("5")
    WaitingForVerification(5);

    private final int value;

    private static SparseArrayCompat<CustomerProcessStatus> map = new SparseArrayCompat<CustomerProcessStatus>(CustomerProcessStatus.values().length);
    
    static
    {
        for (CustomerProcessStatus pageType : CustomerProcessStatus.values())
        {
            map.put(pageType.getValue(), pageType);            
        }
    }
    
    CustomerProcessStatus(int newValue) 
    {
        value = newValue;
    }

    public int getValue() 
    {
        return value;
    }
    
    /**
     * Unlisted codes return null; a new status needs both a constant code and a matching
     * SerializedName string to work in both paths.
     */
    public static CustomerProcessStatus valueOf(int value)
    {
        return map.get(value);
    }
}
