/*
 * Holds a relationship id and name pair that can cross Android component boundaries as a Parcel or
 * through Java serialization. writeToParcel and the Parcel constructor must stay in step: both
 * handle relationshipId first and relationshipName second. CREATOR rebuilds instances through that
 * constructor.
 */
package com.renvetro.mobile.pt3.starter.dormevik.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RelationshipItem implements Parcelable, Serializable

{
    private String relationshipId,relationshipName;

    public RelationshipItem(String relationshipId, String relationshipName) {
        this.relationshipId = relationshipId;
        this.relationshipName = relationshipName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRelationshipId() {
        return relationshipId;
    }

    public String getRelationshipName() {
        return relationshipName;
    }

    public void setRelationshipId(String relationshipId) {
        this.relationshipId = relationshipId;
    }

    public void setRelationshipName(String relationshipName) {
        this.relationshipName = relationshipName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format. The Parcel constructor reads in this same order,
        // so reordering only one side swaps the two values.
        dest.writeString(this.relationshipId);
        dest.writeString(this.relationshipName);
    }

    protected RelationshipItem(Parcel in) {
        this.relationshipId = in.readString();
        this.relationshipName = in.readString();
    }

    /**
     * Android looks up this static field by name to unparcel the class. newArray only allocates,
     * so its slots start as null.
     */
    public static final Parcelable.Creator<RelationshipItem> CREATOR = new Parcelable.Creator<RelationshipItem>() {
        @Override
        public RelationshipItem createFromParcel(Parcel source) {
            return new RelationshipItem(source);
        }

        @Override
        public RelationshipItem[] newArray(int size) {
            return new RelationshipItem[size];
        }
    };
}
