/*
 * File usage restriction codes 0 to 2 carried as numeric strings by Gson and resolved from
 * integers by valueOf(int).
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum FileUsageRestriction
{
    @SerializedName("0")
    Sending(0),

    @SerializedName("1")
    Presentation(1),

    @SerializedName("2")
    SendingAndPresentation(2);

    private final int value;

    private static SparseArrayCompat<FileUsageRestriction> map = new SparseArrayCompat<FileUsageRestriction>(FileUsageRestriction.values().length);
    
    static
    {
        for (FileUsageRestriction pageType : FileUsageRestriction.values())
        {
            map.put(pageType.getValue(), pageType);            
        }
    }
    
    FileUsageRestriction(int newValue) 
    {
        value = newValue;
    }

    public int getValue() 
    {
        return value;
    }
    
    public static FileUsageRestriction valueOf(int value)
    {
        // SendingAndPresentation is its own code, 2, not the sum of Sending (0) and Presentation
        // (1); unlisted codes return null.
        return map.get(value);
    }
}
