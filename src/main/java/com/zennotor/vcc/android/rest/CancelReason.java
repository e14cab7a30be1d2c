/*
 * Maps cancellation causes to integer codes 0 to 22 with no holes. Gson uses the annotation text,
 * and valueOf(int) resolves a raw code through a sparse array built when the class loads.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum CancelReason {
    /**
     * Unknown (0), None (1) and NotSpecified (6) are separate codes that compare unequal, so a
     * check for one of them does not cover the others.
     */
    @SerializedName("0") Unknown(0),
    @SerializedName("1") None(1),
    @SerializedName("2") NoCameraDevices(2),
    @SerializedName("3") NoCameraPermission(3),
    @SerializedName("4") UnavailableCamera(4),
    @SerializedName("5") UnsupportedBrowser(5),
    @SerializedName("6") NotSpecified(6),
    @SerializedName("7") ProcessTimeout(7),
    @SerializedName("8") StepTimeout(8),
    @SerializedName("9") UnsupportedDocument(9),
    @SerializedName("10") FileUploadError(10),
    @SerializedName("11") UnsupportedDevice(11),
    @SerializedName("12") InvalidStreamTrack(12),
    @SerializedName("13") InvalidLicense(13),
    @SerializedName("14") UnknownMethod(14),
    @SerializedName("15") InvalidCommandSignature(15),
    @SerializedName("16") MethodParameterIssue(16),
    @SerializedName("17") EventCallbackError(17),
    @SerializedName("18") InvalidDocumentType(18),
    @SerializedName("19") VideoRecordingTimeout(19),
    @SerializedName("20") MicUnknownDeviceIssue(20),
    @SerializedName("21") InvalidProvidedPhoto(21),
    @SerializedName("22") InvalidBarcodeLicense(22);
    private final int value;

    CancelReason(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static SparseArrayCompat<CancelReason> map = new SparseArrayCompat<CancelReason>(CancelReason.values().length);

    static {
        for (CancelReason x : CancelReason.values()) {
            map.put(x.getValue(), x);
        }
    }

    /**
     * Returns null for any code outside 0 to 22, for example valueOf(23).
     */
    public static CancelReason valueOf(int cancelReason) {
        return map.get(cancelReason);
    }
}
