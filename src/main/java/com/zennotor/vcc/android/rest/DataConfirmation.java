/*
 * Confirmation state codes 0 to 2 exchanged with Gson as numeric strings and mapped from integers
 * by valueOf(int).
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum DataConfirmation
{
    @SerializedName("0")
    Unknown(0),

    @SerializedName("1")
    Confirmed(1),

    @SerializedName("2")
    Rejected(2);

    private final int value;

    private static SparseArrayCompat<DataConfirmation> map = new SparseArrayCompat<DataConfirmation>(DataConfirmation.values().length);
    
    static
    {
        for (DataConfirmation pageType : DataConfirmation.values())
        {
            map.put(pageType.getValue(), pageType);            
        }
    }
    
    DataConfirmation(int newValue) 
    {
        value = newValue;
    }

    public int getValue() 
    {
        return value;
    }
    
    public static DataConfirmation valueOf(int value)
    {
        // Only 0, 1 and 2 resolve; any other value, including a negative one, returns null rather
        // than Unknown.
        return map.get(value);
    }
}
