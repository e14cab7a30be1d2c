/*
 * Holds a photo result and a liveness-check result side by side, with plain getters and setters
 * that do no checks, so either part can be null until its setter runs.
 */
package com.zennotor.vcc.android.rest;

public class KnowYourCustomerPhotoWithLivenessCollectedData {
    private KnowYourCustomerLivenessCollectedData LivenessCheckData;
    private KnowYourCustomerPhotoCollectedData PhotoData;

    public KnowYourCustomerLivenessCollectedData getLivenessCheckData() {
        return LivenessCheckData;
    }

    public KnowYourCustomerPhotoCollectedData getPhotoData() {
        return PhotoData;
    }

    public void setLivenessCheckData(KnowYourCustomerLivenessCollectedData livenessCheckData) {
        LivenessCheckData = livenessCheckData;
    }

    public void setPhotoData(KnowYourCustomerPhotoCollectedData photoData) {
        PhotoData = photoData;
    }

    public KnowYourCustomerPhotoWithLivenessCollectedData(){}

    @Override
    public String toString() {
        // A part that was never set prints as null, and a part that was set prints through its own
        // toString.
        return "KnowYourCustomerPhotoWithLivenessCollectedData: [PhotoData: " + PhotoData + ", LivenessCheckData: " + LivenessCheckData + "]";
    }
}
