/*
 * Maps the phone call statuses Unknown, PhoneCallStarted and PhoneCallEnded to the codes 0, 1 and
 * 2: for Gson through the SerializedName strings, and for raw ints through valueOf(int).
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ClientPhoneCallStatus {

    @SerializedName("0")
    Unknown(0),
    @SerializedName("1")
    PhoneCallStarted(1),
    @SerializedName("2")
    PhoneCallEnded(2);

    private final int value;

    private static SparseArrayCompat<ClientPhoneCallStatus> map = new SparseArrayCompat<>(ClientPhoneCallStatus.values().length);

    static {
        for (ClientPhoneCallStatus clientPhoneCallStatus : ClientPhoneCallStatus.values()) {
            map.put(clientPhoneCallStatus.getValue(), clientPhoneCallStatus);
        }
    }


    ClientPhoneCallStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * A code outside 0 to 2, such as 3, returns null rather than Unknown.
     */
    public static ClientPhoneCallStatus valueOf(int i) {
        return map.get(i);
    }
}
