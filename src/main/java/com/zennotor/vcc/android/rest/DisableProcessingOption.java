/*
 * DisableProcessingOption codes None, Audio, Video and Both, 0 to 3, sent through Gson as numeric
 * strings and mapped back by valueOf(int).
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum DisableProcessingOption
{
    @SerializedName("0")
    None(0),

    @SerializedName("1")
    Audio(1),

    @SerializedName("2")
    Video(2),

    @SerializedName("3")
    Both(3);

    private final int value;

    private static SparseArrayCompat<DisableProcessingOption> map = new SparseArrayCompat<DisableProcessingOption>(DisableProcessingOption.values().length);
    
    static
    {
        for (DisableProcessingOption pageType : DisableProcessingOption.values())
        {
            map.put(pageType.getValue(), pageType);            
        }
    }
    
    DisableProcessingOption(int newValue) 
    {
        value = newValue;
    }

    public int getValue() 
    {
        return value;
    }
    
    public static DisableProcessingOption valueOf(int value)
    {
        // Matches whole codes only: 3 finds Both through its own entry, not by combining Audio (1)
        // and Video (2), and other codes return null.
        return map.get(value);
    }
}
