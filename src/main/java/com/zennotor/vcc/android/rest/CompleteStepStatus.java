/*
 * Step completion status codes 0 to 3 that round-trip through Gson as numeric strings and through
 * valueOf(int) as plain integers; both forms must stay equal to each constant's code.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum CompleteStepStatus
{
    @SerializedName("0")
    Unknown(0),

    @SerializedName("1")
    Ok(1),

    @SerializedName("2")
    Cancelled(2),

    @SerializedName("3")
    Assist(3);

    private final int value;

    private static SparseArrayCompat<CompleteStepStatus> map = new SparseArrayCompat<CompleteStepStatus>(CompleteStepStatus.values().length);
    
    static
    {
        for (CompleteStepStatus pageType : CompleteStepStatus.values())
        {
            map.put(pageType.getValue(), pageType);            
        }
    }
    
    CompleteStepStatus(int newValue) 
    {
        value = newValue;
    }

    public int getValue() 
    {
        return value;
    }
    
    public static CompleteStepStatus valueOf(int value)
    {
        // A code missing from the table returns null, not Unknown; only 0 maps to Unknown.
        return map.get(value);
    }
}
