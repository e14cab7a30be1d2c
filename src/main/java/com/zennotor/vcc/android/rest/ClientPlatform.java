/*
 * Converts platform codes between integers and enum constants: Gson uses the numeric string in
 * each SerializedName, and valueOf(int) reads a table filled once at class load.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ClientPlatform
{
    @SerializedName("0")
    PcSilverlight(0),

    @SerializedName("1")
    MobileAndroid(1),

    @SerializedName("2")
    MobileIos(2),

    @SerializedName("3")
    PcHtml(3),

    @SerializedName("4")
    WindowsPhone(4),

    /**
     * No constant uses 5, so from WebApi on ordinal() and getValue() differ; use getValue() for
     * the wire code.
     */
    @SerializedName("6")
    WebApi(6),

    @SerializedName("7")
    WhatsApp(7),

    @SerializedName("8")
    Livebank(8),

    @SerializedName("9")
    WebApiMobile(9),

    @SerializedName("10")
    ActiveAIChatbot(10);

    private final int value;

    private static SparseArrayCompat<ClientPlatform> map = new SparseArrayCompat<ClientPlatform>(ClientPlatform.values().length);
    
    static
    {
        for (ClientPlatform pageType : ClientPlatform.values())
        {
            map.put(pageType.getValue(), pageType);            
        }
    }
    
    ClientPlatform(int newValue) 
    {
        value = newValue;
    }

    public int getValue() 
    {
        return value;
    }
    
    public static ClientPlatform valueOf(int value)
    {
        // Returns null for unlisted codes such as 5.
        return map.get(value);
    }
}
