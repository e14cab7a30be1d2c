/*
 * Reason codes for a screen-share status change, kept both as an int and as a matching Gson
 * SerializedName string, with valueOf(int) to turn a received number back into a constant.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ClientScreenShareStatusChangedReason
{
    @SerializedName("0")
    ClientManual(0),

    @SerializedName("1")
    DeviceSystemError(1),

    @SerializedName("2")
    NotEnoughDiskSpace(2),

    @SerializedName("3")
    ScreenSharingLockError(3);

    private final int value;

    private static SparseArrayCompat<ClientScreenShareStatusChangedReason> map = new SparseArrayCompat<ClientScreenShareStatusChangedReason>(ClientScreenShareStatusChangedReason.values().length);
    
    static
    {
        for (ClientScreenShareStatusChangedReason pageType : ClientScreenShareStatusChangedReason.values())
        {
            // Keyed by getValue(); if two constants shared a number, the one declared later would
            // overwrite the earlier entry.
            map.put(pageType.getValue(), pageType);            
        }
    }
    
    ClientScreenShareStatusChangedReason(int newValue) 
    {
        value = newValue;
    }

    public int getValue() 
    {
        return value;
    }
    
    public static ClientScreenShareStatusChangedReason valueOf(int value)
    {
        // Unknown numbers give null.
        return map.get(value);
    }
}
