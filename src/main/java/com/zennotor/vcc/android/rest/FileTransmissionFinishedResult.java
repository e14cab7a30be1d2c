/*
 * Outcome codes 0 to 2 for a finished file transmission; Gson writes each as the numeric string in
 * its SerializedName, and valueOf(int) looks the integer up.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum FileTransmissionFinishedResult
{
    @SerializedName("0")
    Success(0),

    @SerializedName("1")
    Cancelled(1),

    @SerializedName("2")
    Error(2);

    private final int value;

    private static SparseArrayCompat<FileTransmissionFinishedResult> map = new SparseArrayCompat<FileTransmissionFinishedResult>(FileTransmissionFinishedResult.values().length);
    
    static
    {
        for (FileTransmissionFinishedResult pageType : FileTransmissionFinishedResult.values())
        {
            // Keyed by getValue() rather than ordinal(), though the two match for all three
            // constants.
            map.put(pageType.getValue(), pageType);            
        }
    }
    
    FileTransmissionFinishedResult(int newValue) 
    {
        value = newValue;
    }

    public int getValue() 
    {
        return value;
    }
    
    public static FileTransmissionFinishedResult valueOf(int value)
    {
        // Null for any unlisted code.
        return map.get(value);
    }
}
