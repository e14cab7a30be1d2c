/*
 * CustomerKycEventLogType codes 0 to 6, each held as an int and as a matching Gson SerializedName
 * string, with valueOf(int) mapping numbers back to constants.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum CustomerKycEventLogType
{
    @SerializedName("0")
    Unknown(0),

    @SerializedName("1")
    PhotoReady(1),

    @SerializedName("2")
    FileUploadStarted(2),

    @SerializedName("3")
    FileUploadFinished(3),

    @SerializedName("4")
    OpenedFileExplorer(4),

    @SerializedName("5")
    NoCameraPermission(5),

    @SerializedName("6")
    CameraStarted(6);

    private final int value;

    private static SparseArrayCompat<CustomerKycEventLogType> map = new SparseArrayCompat<CustomerKycEventLogType>(CustomerKycEventLogType.values().length);
    
    static
    {
        // Each put is keyed by getValue(), so the lookup stays right even if constants are
        // reordered.
        for (CustomerKycEventLogType pageType : CustomerKycEventLogType.values())
        {
            map.put(pageType.getValue(), pageType);            
        }
    }
    
    CustomerKycEventLogType(int newValue) 
    {
        value = newValue;
    }

    public int getValue() 
    {
        return value;
    }
    
    public static CustomerKycEventLogType valueOf(int value)
    {
        // Returns null, not Unknown, for codes outside 0 to 6.
        return map.get(value);
    }
}
