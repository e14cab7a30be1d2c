/*
 * Carries the nature-of-FX reason picks between screens as a Parcelable of eight nullable strings.
 * The parcel constructor reads the fields in exactly the order writeToParcel writes them, and that
 * shared order is the whole wire format. Getters and setters do no checking, so any level can be
 * null or set without the others.
 */
package com.renvetro.mobile.payment.transfer.tboa.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The nature-of-FX reasons picked for a transfer: a description and a code (key) for the primary,
 * secondary and tertiary level, plus the secondary reason held while its tertiary list is open.
 */
public class NFXSelectedData implements Parcelable {

    /**
     * Android looks up this static CREATOR to rebuild instances from a parcel and to allocate
     * arrays of them.
     */
    public static final Creator<NFXSelectedData> CREATOR = new Creator<NFXSelectedData>() {
        @Override
        public NFXSelectedData createFromParcel(Parcel in) {
            return new NFXSelectedData(in);
        }

        @Override
        public NFXSelectedData[] newArray(int size) {
            return new NFXSelectedData[size];
        }
    };

    private String primaryNfx;
    private String primaryNfxKey;
    private String secondaryNfx;
    private String secondaryNfxKey;
    private String tertiaryNfx;
    private String tertiaryNfxKey;
    private String pendingSecondaryReason;
    private String pendingSecondaryReasonCode;

    /**
     * Leaves every level null until a setter runs.
     */
    public NFXSelectedData() {
    }

    /**
     * Reads must follow writeToParcel field by field; swapping the first two reads, for example,
     * would put the primary key into primaryNfx.
     */
    protected NFXSelectedData(Parcel in) {
        primaryNfx = in.readString();
        primaryNfxKey = in.readString();
        secondaryNfx = in.readString();
        secondaryNfxKey = in.readString();
        tertiaryNfx = in.readString();
        tertiaryNfxKey = in.readString();
        pendingSecondaryReason = in.readString();
        pendingSecondaryReasonCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset levels survive the
        // round trip.
        dest.writeString(primaryNfx);
        dest.writeString(primaryNfxKey);
        dest.writeString(secondaryNfx);
        dest.writeString(secondaryNfxKey);
        dest.writeString(tertiaryNfx);
        dest.writeString(tertiaryNfxKey);
        dest.writeString(pendingSecondaryReason);
        dest.writeString(pendingSecondaryReasonCode);
    }

    @Override
    public int describeContents() {
        // 0 marks that no file descriptors are written.
        return 0;
    }

    public String getPrimaryNfx() {
        return primaryNfx;
    }

    /**
     * Plain setters: setting a primary value does not clear the secondary or tertiary picks.
     */
    public void setPrimaryNfx(String primaryNfx) {
        this.primaryNfx = primaryNfx;
    }

    public String getPrimaryNfxKey() {
        return primaryNfxKey;
    }

    public void setPrimaryNfxKey(String primaryNfxKey) {
        this.primaryNfxKey = primaryNfxKey;
    }

    public String getSecondaryNfx() {
        return secondaryNfx;
    }

    public void setSecondaryNfx(String secondaryNfx) {
        this.secondaryNfx = secondaryNfx;
    }

    public String getSecondaryNfxKey() {
        return secondaryNfxKey;
    }

    public void setSecondaryNfxKey(String secondaryNfxKey) {
        this.secondaryNfxKey = secondaryNfxKey;
    }

    public String getTertiaryNfx() {
        return tertiaryNfx;
    }

    public void setTertiaryNfx(String tertiaryNfx) {
        this.tertiaryNfx = tertiaryNfx;
    }

    public String getTertiaryNfxKey() {
        return tertiaryNfxKey;
    }

    public void setTertiaryNfxKey(String tertiaryNfxKey) {
        this.tertiaryNfxKey = tertiaryNfxKey;
    }

    public String getPendingSecondaryReason() {
        return pendingSecondaryReason;
    }

    public void setPendingSecondaryReason(String pendingSecondaryReason) {
        this.pendingSecondaryReason = pendingSecondaryReason;
    }

    public String getPendingSecondaryReasonCode() {
        return pendingSecondaryReasonCode;
    }

    public void setPendingSecondaryReasonCode(String pendingSecondaryReasonCode) {
        this.pendingSecondaryReasonCode = pendingSecondaryReasonCode;
    }
}
