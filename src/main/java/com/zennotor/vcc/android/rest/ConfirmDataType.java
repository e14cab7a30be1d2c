/*
 * Two confirm-data codes, 0 and 1, written by Gson as the string in SerializedName and read back
 * from an int by valueOf(int).
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ConfirmDataType
{
    @SerializedName("0")
    Ocr(0),

    @SerializedName("1")
    ExternalForm(1);

    private final int value;

    /**
     * Holds two entries after class load.
     */
    private static SparseArrayCompat<ConfirmDataType> map = new SparseArrayCompat<ConfirmDataType>(ConfirmDataType.values().length);
    
    static
    {
        for (ConfirmDataType pageType : ConfirmDataType.values())
        {
            map.put(pageType.getValue(), pageType);            
        }
    }
    
    ConfirmDataType(int newValue) 
    {
        value = newValue;
    }

    public int getValue() 
    {
        return value;
    }
    
    public static ConfirmDataType valueOf(int value)
    {
        // Returns null for anything other than 0 or 1.
        return map.get(value);
    }
}
