/*
 * Holds a list of document reference numbers, mapped from the JSON key documentDetails, and lets
 * Android pass that list between components as a Parcelable. writeToParcel writes the list as a
 * typed list. CREATOR rebuilds it through the protected Parcel constructor using
 * DocumentDetailsBean.CREATOR, so the write and read sides must stay in step. Each
 * DocumentDetailsBean parcels its one string the same way.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentReferenceListModel implements Parcelable {


    @SerializedName("documentDetails")
    private List<DocumentDetailsBean> documentDetails;

    private DocumentReferenceListModel(List<DocumentDetailsBean> documentDetails) {
        this.documentDetails = documentDetails;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a -1 length and createTypedArrayList turns that back into
        // null, so null round-trips as null, not as an empty list.
        dest.writeTypedList(this.documentDetails);
    }

    public static final Creator<DocumentReferenceListModel> CREATOR = new Creator<DocumentReferenceListModel>() {
        @Override
        public DocumentReferenceListModel createFromParcel(Parcel source) {
            return new DocumentReferenceListModel(source);
        }

        @Override
        public DocumentReferenceListModel[] newArray(int size) {
            return new DocumentReferenceListModel[size];
        }
    };

    protected DocumentReferenceListModel(Parcel in) {
        // Must read exactly what writeToParcel wrote; adding a field means adding it to both in
        // the same order.
        this.documentDetails = in.createTypedArrayList(DocumentDetailsBean.CREATOR);
    }


    public static class DocumentDetailsBean implements Parcelable {

        @SerializedName("documentReferenceNumber")
        private String documentReferenceNumber;

        public DocumentDetailsBean(String documentReferenceNumber) {
            this.documentReferenceNumber = documentReferenceNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }


        public String getDocumentReferenceNumber() {
            return documentReferenceNumber;
        }

        public void setDocumentReferenceNumber(String documentReferenceNumber) {
            this.documentReferenceNumber = documentReferenceNumber;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.documentReferenceNumber);
        }


        public static final Creator<DocumentDetailsBean> CREATOR = new Creator<DocumentDetailsBean>() {
            @Override
            public DocumentDetailsBean createFromParcel(Parcel source) {
                return new DocumentDetailsBean(source);
            }

            @Override
            public DocumentDetailsBean[] newArray(int size) {
                return new DocumentDetailsBean[size];
            }
        };

        protected DocumentDetailsBean(Parcel in) {
            // readString gives back null when null was written, so an unset reference number
            // survives parcelling as null.
            this.documentReferenceNumber = in.readString();
        }
    }
}
