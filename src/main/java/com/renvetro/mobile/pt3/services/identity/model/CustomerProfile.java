/*
 * Gson model of a customer's profile: ids, a map of modality flags and several nullable Boolean
 * switches. Each Boolean getter treats null as false, so a missing JSON key reads as false. The
 * modality map is keyed by Modality JWT names.
 */
package com.renvetro.mobile.pt3.services.identity.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class CustomerProfile {
    @SerializedName("userId")
    String mUserId;

    @SerializedName("customerId")
    String mCustomerId;

    @SerializedName("modality")
    HashMap<String, Boolean> mModality;

    @SerializedName("isTransmitPNEnrolled")
    Boolean mIsTransmitPNEnrolled;

    @SerializedName("isNGALogin")
    Boolean mIsNGALogin;

    @SerializedName("pinEnabled")
    Boolean mPinEnabled;

    @SerializedName("isMigrated")
    Boolean mMigrated;

    @SerializedName("deviceFlag")
    Boolean mDeviceFlag;

    /**
     * The result is never null: a null field yields false, and otherwise the stored value is
     * unboxed and compared.
     */
    public Boolean isTransmitPnEnrolled() {
        return mIsTransmitPNEnrolled != null && mIsTransmitPNEnrolled;
    }

    public HashMap<String, Boolean> getModality() {
        return mModality;
    }

    public Boolean isNgaLogin() {
        return mIsNGALogin != null && mIsNGALogin;
    }

    /**
     * Throws NullPointerException if no modality map was set or parsed. It checks only that the
     * "fingerprint" key is present, so an entry mapped to false still returns true.
     */
    public boolean hasFingerprintModality() {
        return mModality.containsKey(Modality.FINGERPRINT.getJwtName());
    }

    public boolean isMigrated() {
        return mMigrated != null && mMigrated;
    }

    /**
     * The value is autoboxed, so after this call mDeviceFlag is never null.
     */
    public void setDeviceFlag(final boolean deviceFlag) {
        mDeviceFlag = deviceFlag;
    }

    public void setCustomerId(final String argCustomerId) {
        mCustomerId = argCustomerId;
    }

    public void setTransmitPnEnrolled(final Boolean isPushNotifEnrolled) {
        mIsTransmitPNEnrolled = isPushNotifEnrolled;
    }

    /**
     * setMigrated and setMigratedStatus both write mMigrated, and the later call wins.
     */
    public void setMigrated(final Boolean isMigrated) {
        mMigrated = isMigrated;
    }

    public void setModality(final HashMap<String, Boolean> modality) {
        mModality = modality;
    }

    public void setUserId(final String userId) {
        mUserId = userId;
    }

    public void setNgaLogin(final Boolean isNgaLogin) {
        mIsNGALogin = isNgaLogin;
    }

    public void setMigratedStatus(final Boolean isMigratedArg) {
        mMigrated = isMigratedArg;
    }
}
