/*
 * Maps nine media engine choices to the codes 0 to 8, with None at 0. Gson uses the SerializedName
 * strings, and raw ints go through a SparseArrayCompat that is filled once when the enum class
 * loads.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ClientMediaEngine {

    @SerializedName("0")
    None(0),
    @SerializedName("1")
    SilverlightHttp(1),
    @SerializedName("2")
    SilverlightTcp(2),
    @SerializedName("3")
    Vp8Http(3),
    @SerializedName("4")
    Vp8Wss(4),
    @SerializedName("5")
    Vp8Tcp(5),
    @SerializedName("6")
    WebRtcTcp(6),
    @SerializedName("7")
    WebRtcTls(7),
    @SerializedName("8")
    WebRtcUdp(8);

    private final int value;

    private static SparseArrayCompat<ClientMediaEngine> map = new SparseArrayCompat<>(ClientMediaEngine.values().length);

    static {
        // Keys come from getValue(), so if two constants shared a value, only the later one would
        // be reachable through valueOf(int).
        for (ClientMediaEngine clientMediaEngine : ClientMediaEngine.values()) {
            map.put(clientMediaEngine.getValue(), clientMediaEngine);
        }
    }


    ClientMediaEngine(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ClientMediaEngine valueOf(int i) {
        return map.get(i);
    }
}
