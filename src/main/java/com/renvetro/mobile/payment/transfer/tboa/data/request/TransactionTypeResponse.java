/*
 * Holds a three-level tree of transfer reasons, plus a list of error entries, filled by Gson from
 * a response. Each TransferPurpose holds SecondaryTransferReasons, and each of those holds
 * TertiaryTransferReasons. The classes also implement Android Parcelable so they can be written
 * into a Parcel. The secondary and tertiary reason classes write their strings in a fixed order,
 * and their Parcel constructors read the strings back in that same order. Both top-level lists
 * start as empty ArrayLists.
 */
package com.renvetro.mobile.payment.transfer.tboa.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TransactionTypeResponse extends BaseResponse implements Parcelable {

    /**
     * Gson builds this class through its public no-arg constructor, so the list starts empty and
     * is replaced only when the key appears. A reply without the key therefore yields an empty
     * list, while an explicit JSON null sets the field to null.
     */
    @Expose
    @SerializedName("transferPurpose")
    private List<TransferPurpose> transferPurpose = new ArrayList<>();

    /**
     * Filled from the singular key errorResponse.
     */
    @Expose
    @SerializedName("errorResponse")
    private List<ErrorResponse> errorResponses = new ArrayList<>();

    protected TransactionTypeResponse(Parcel in) {
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of the requested size.
     */
    public static final Creator<TransactionTypeResponse> CREATOR = new Creator<TransactionTypeResponse>() {
        @Override
        public TransactionTypeResponse createFromParcel(Parcel in) {
            return new TransactionTypeResponse(in);
        }

        @Override
        public TransactionTypeResponse[] newArray(int size) {
            return new TransactionTypeResponse[size];
        }
    };

    public TransactionTypeResponse() {
    }

    public List<ErrorResponse> getErrorResponses() {
        return errorResponses;
    }

    public List<TransferPurpose> getTransferPurpose() {
        return transferPurpose;
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    /**
     * Inner (non-static) class, so each instance is tied to an enclosing TransactionTypeResponse.
     */
    public class TransferPurpose implements Parcelable {

        @Expose
        @SerializedName("primaryTransferReasonCode")
        private String primaryTransferReasonCode;

        @Expose
        @SerializedName("primaryTransferReasonDescription")
        private String primaryTransferReasonDescription;

        /**
         * Has no initializer, so it is null when the reply omits the key, unlike the list in
         * SecondaryTransferReasons.
         */
        @Expose
        @SerializedName("secondaryTransferReasons")
        List<SecondaryTransferReasons> secondaryTransferReasons;

        public String getPrimaryTransferReasonCode() {
            return primaryTransferReasonCode;
        }

        public String getPrimaryTransferReasonDescription() {
            return primaryTransferReasonDescription;
        }

        public List<SecondaryTransferReasons> getSecondaryTransferReasons() {
            return secondaryTransferReasons;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the code, then the description, then the secondary list through writeTypedList.
         * writeTypedList writes the list size and then flattens each element with that element's
         * own writeToParcel, so any reader must consume the values in this order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.primaryTransferReasonCode);
            parcel.writeString(this.primaryTransferReasonDescription);
            parcel.writeTypedList(this.secondaryTransferReasons);

        }
    }

    /**
     * Middle level of the tree, one secondary reason under a TransferPurpose. It is static, so it
     * has its own CREATOR and can be unparceled on its own.
     */
    public static class SecondaryTransferReasons implements Parcelable {

        @Expose
        @SerializedName("secondaryTransferReasonCode")
        private String secondaryTransferReasonCode;

        @Expose
        @SerializedName("secondaryTransferReasonCodeDescription")
        private String secondaryTransferReasonCodeDescription;

        @Expose
        @SerializedName("tertiaryTransferReasons")
        List<TertiaryTransferReasons> tertiaryTransferReasons = new ArrayList<>();

        /**
         * Reads code then description, the order writeToParcel writes them. The tertiary list is
         * not part of the parcel, so after unparceling it keeps its empty initial value.
         */
        protected SecondaryTransferReasons(Parcel in) {
            this.secondaryTransferReasonCode = in.readString();
            this.secondaryTransferReasonCodeDescription = in.readString();
        }

        public static final Creator<SecondaryTransferReasons> CREATOR = new Creator<SecondaryTransferReasons>() {
            @Override
            public SecondaryTransferReasons createFromParcel(Parcel in) {
                return new SecondaryTransferReasons(in);
            }

            @Override
            public SecondaryTransferReasons[] newArray(int size) {
                return new SecondaryTransferReasons[size];
            }
        };

        public String getSecondaryTransferReasonCode() {
            return secondaryTransferReasonCode;
        }

        public String getSecondaryTransferReasonCodeDescription() {
            return secondaryTransferReasonCodeDescription;
        }

        public List<TertiaryTransferReasons> getTertiaryTransferReasons() {
            return tertiaryTransferReasons;
        }

        /**
         * getCode, getDescription and getTertiaryReasons return the same values as the
         * longer-named getters. This gives secondary and tertiary reasons the same short
         * code/description accessors.
         */
        public String getCode() {
            return secondaryTransferReasonCode;
        }

        public String getDescription() {
            return secondaryTransferReasonCodeDescription;
        }

        public List<TertiaryTransferReasons> getTertiaryReasons() {
            return getTertiaryTransferReasons();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.secondaryTransferReasonCode);
            parcel.writeString(this.secondaryTransferReasonCodeDescription);
        }
    }

    /**
     * Leaf of the reason tree, holding only a code and a description.
     */
    public static class TertiaryTransferReasons implements Parcelable {

        @Expose
        @SerializedName("tertiaryTransferReasonCode")
        private String tertiaryTransferReasonCode;

        @Expose
        @SerializedName("tertiaryTransferReasonCodeDescription")
        private String tertiaryTransferReasonCodeDescription;


        /**
         * Reads code then description, matching the order writeToParcel uses below. Changing one
         * order without the other swaps the two strings.
         */
        protected TertiaryTransferReasons(Parcel in) {
            this.tertiaryTransferReasonCode = in.readString();
            this.tertiaryTransferReasonCodeDescription = in.readString();
        }

        public static final Creator<TertiaryTransferReasons> CREATOR = new Creator<TertiaryTransferReasons>() {
            @Override
            public TertiaryTransferReasons createFromParcel(Parcel in) {
                return new TertiaryTransferReasons(in);
            }

            @Override
            public TertiaryTransferReasons[] newArray(int size) {
                return new TertiaryTransferReasons[size];
            }
        };

        public String getTertiaryTransferReasonCode() {
            return tertiaryTransferReasonCode;
        }

        public String getTertiaryTransferReasonCodeDescription() {
            return tertiaryTransferReasonCodeDescription;
        }

        /**
         * Short aliases for the two getters above, matching the ones on SecondaryTransferReasons.
         */
        public String getCode() {
            return tertiaryTransferReasonCode;
        }

        public String getDescription() {
            return tertiaryTransferReasonCodeDescription;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.tertiaryTransferReasonCode);
            parcel.writeString(this.tertiaryTransferReasonCodeDescription);
        }
    }

    /**
     * Inner class for one error entry. Only errorCode has a getter, while writeToParcel writes
     * errorCode before details.
     */
    public class ErrorResponse implements Parcelable {

        @Expose
        @SerializedName("errorCode")
        private String errorCode;

        @Expose
        @SerializedName("details")
        private String details;

        public String getErrorCode() {
            return errorCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.errorCode);
            parcel.writeString(this.details);
        }
    }
}
