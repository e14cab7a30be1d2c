/*
 * Result codes 0 to 4 for creating a mobile SDK session; Gson carries them as numeric strings and
 * valueOf(int) turns a received integer into the constant.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum CreateMobileSdkSessionResult
{
    @SerializedName("0")
    Unknown(0),

    @SerializedName("1")
    Created(1),

    @SerializedName("2")
    NotReady(2),

    @SerializedName("3")
    Error(3),

    @SerializedName("4")
    Timeout(4);

    private final int value;

    private static SparseArrayCompat<CreateMobileSdkSessionResult> map = new SparseArrayCompat<CreateMobileSdkSessionResult>(CreateMobileSdkSessionResult.values().length);
    
    static
    {
        for (CreateMobileSdkSessionResult pageType : CreateMobileSdkSessionResult.values())
        {
            map.put(pageType.getValue(), pageType);            
        }
    }
    
    CreateMobileSdkSessionResult(int newValue) 
    {
        value = newValue;
    }

    public int getValue() 
    {
        return value;
    }
    
    public static CreateMobileSdkSessionResult valueOf(int value)
    {
        // Out-of-range codes such as 5 return null rather than Unknown, so a caller wanting a
        // fallback must map null itself.
        return map.get(value);
    }
}
