/*
 * Error category codes 0 to 2 paired with matching Gson SerializedName strings, plus valueOf(int)
 * to map an integer back through a table built at class load.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ErrorType
{
    @SerializedName("0")
    VisualFieldError(0),

    @SerializedName("1")
    MrzFieldError(1),

    @SerializedName("2")
    VisualMrzComparisonError(2);

    private final int value;

    private static SparseArrayCompat<ErrorType> map = new SparseArrayCompat<ErrorType>(ErrorType.values().length);
    
    static
    {
        for (ErrorType pageType : ErrorType.values())
        {
            map.put(pageType.getValue(), pageType);            
        }
    }
    
    ErrorType(int newValue) 
    {
        value = newValue;
    }

    public int getValue() 
    {
        return value;
    }
    
    public static ErrorType valueOf(int value)
    {
        // Returns null for codes other than 0, 1 and 2.
        return map.get(value);
    }
}
