/*
 * Geolocation state codes 0 to 3 for the client, stored per constant, written by Gson as numeric
 * strings and looked up by valueOf(int) through a table filled at class load.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum GeoLocationClientState
{
    @SerializedName("0")
    Unknown(0),

    @SerializedName("1")
    Admissible(1),

    @SerializedName("2")
    Inadmissible(2),

    @SerializedName("3")
    Error(3);

    private final int value;

    private static SparseArrayCompat<GeoLocationClientState> map = new SparseArrayCompat<GeoLocationClientState>(GeoLocationClientState.values().length);
    
    static
    {
        for (GeoLocationClientState pageType : GeoLocationClientState.values())
        {
            map.put(pageType.getValue(), pageType);            
        }
    }
    
    GeoLocationClientState(int newValue) 
    {
        value = newValue;
    }

    public int getValue() 
    {
        return value;
    }
    
    public static GeoLocationClientState valueOf(int value)
    {
        // Gives null, not Unknown or Error, when the code is not in the table.
        return map.get(value);
    }
}
