/*
 * Holds rule flags and cross-sell event settings that Gson fills from the JSON keys named in
 * @SerializedName, and lets Android pass them between components as Parcelables. Each Parcelable
 * type here pairs a Parcel constructor with writeToParcel. The two must handle the same values in
 * the same order, because a Parcel is read back in sequence with no field names. GetMoreRules owns
 * a CrossSellEventNames, which holds a DVP and a CASA, each carrying event name or status strings.
 * Getters and setters give direct access with no validation, so a field missing from the JSON
 * stays null or false.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetMoreRules implements Parcelable {

    /**
     * The Android framework looks up the static CREATOR field by name to rebuild instances.
     * createFromParcel delegates to the protected Parcel constructor, and newArray only allocates
     * an empty array of the requested size.
     */
    public static final Parcelable.Creator<GetMoreRules> CREATOR = new Parcelable.Creator<GetMoreRules>() {
        @Override
        public GetMoreRules createFromParcel(Parcel in) {
            return new GetMoreRules(in);
        }

        @Override
        public GetMoreRules[] newArray(int size) {
            return new GetMoreRules[size];
        }
    };

    @Expose
    @SerializedName("crossSellEventNames")
    private CrossSellEventNames crossSellEventNames;

    @Expose
    @SerializedName("isDVPCrossSellGetMoreAcquisitionSupported")
    private boolean isDVPCrossSellGetMoreAcquisitionSupported;

    @Expose
    @SerializedName("crossSellEventData")
    private String crossSellEventData;

    @Expose
    @SerializedName("isChannelIdNeededForPendingAPI")
    private boolean isChannelIdNeededForPendingAPI;

    @Expose
    @SerializedName("isCrossSellOfferCC")
    private boolean isCrossSellOfferCC;

    /**
     * Reads in exactly the order writeToParcel writes: a byte for the DVP acquisition flag, the
     * event data string, then bytes for the channel id flag and the CC offer flag. Any nonzero
     * byte becomes true, so a written 1 comes back as true. Changing one side without the other
     * shifts every later read.
     */
    protected GetMoreRules(Parcel in) {
        isDVPCrossSellGetMoreAcquisitionSupported = in.readByte() != 0;
        crossSellEventData = in.readString();
        isChannelIdNeededForPendingAPI = in.readByte() != 0;
        isCrossSellOfferCC = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Zero means no special contents, such as file descriptors, are flagged for this object.
        return 0;
    }

    public String getCrossSellEventData() {
        return crossSellEventData;
    }

    public CrossSellEventNames getCrossSellEventNames() {
        return crossSellEventNames;
    }

    public boolean isChannelIdNeededForPendingAPI() {
        return isChannelIdNeededForPendingAPI;
    }

    public boolean isCrossSellOfferCC() {
        return isCrossSellOfferCC;
    }

    public boolean isDVPCrossSellGetMoreAcquisitionSupported() {
        return isDVPCrossSellGetMoreAcquisitionSupported;
    }

    public void setChannelIdNeededForPendingAPI(boolean channelIdNeededForPendingAPI) {
        isChannelIdNeededForPendingAPI = channelIdNeededForPendingAPI;
    }

    public void setCrossSellEventData(String crossSellEventData) {
        this.crossSellEventData = crossSellEventData;
    }

    public void setCrossSellOfferCC(boolean crossSellOfferCC) {
        isCrossSellOfferCC = crossSellOfferCC;
    }

    public void setDVPCrossSellGetMoreAcquisitionSupported(boolean DVPCrossSellGetMoreAcquisitionSupported) {
        isDVPCrossSellGetMoreAcquisitionSupported = DVPCrossSellGetMoreAcquisitionSupported;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as a single byte, 1 for true and 0 for false; the Parcel
        // constructor reverses this with != 0.
        dest.writeByte((byte) (isDVPCrossSellGetMoreAcquisitionSupported ? 1 : 0));
        dest.writeString(crossSellEventData);
        dest.writeByte((byte) (isChannelIdNeededForPendingAPI ? 1 : 0));
        dest.writeByte((byte) (isCrossSellOfferCC ? 1 : 0));
    }

    /**
     * Groups the per-product event settings under the JSON keys DVP and CASA.
     */
    public static class CrossSellEventNames implements Parcelable {

        public static final Parcelable.Creator<CrossSellEventNames> CREATOR = new Parcelable.Creator<CrossSellEventNames>() {
            @Override
            public CrossSellEventNames createFromParcel(Parcel in) {
                return new CrossSellEventNames(in);
            }

            @Override
            public CrossSellEventNames[] newArray(int size) {
                return new CrossSellEventNames[size];
            }
        };

        @Expose
        @SerializedName("DVP")
        private DVP dVP;

        @Expose
        @SerializedName("CASA")
        private CASA cASA;

        /**
         * Rebuilds dVP through DVP.CREATOR. The DVP class loader is passed so the Parcel can
         * resolve the class name that writeParcelable stored ahead of the contents. A null written
         * there comes back as null.
         */
        protected CrossSellEventNames(Parcel in) {
            dVP = in.readParcelable(DVP.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public CASA getCASA() {
            return cASA;
        }

        public DVP getDVP() {
            return dVP;
        }

        public void setCASA(CASA cASA) {
            this.cASA = cASA;
        }

        public void setDVP(DVP dVP) {
            this.dVP = dVP;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable stores the class name before the DVP contents, or a null marker when
            // dVP is null; the constructor's readParcelable depends on that.
            dest.writeParcelable(dVP, flags);
        }
    }

    /**
     * Holds a single event name string from the JSON key dvpCrossSellEvent and parcels that one
     * string.
     */
    public static class DVP implements Parcelable {

        public static final Parcelable.Creator<DVP> CREATOR = new Parcelable.Creator<DVP>() {
            @Override
            public DVP createFromParcel(Parcel in) {
                return new DVP(in);
            }

            @Override
            public DVP[] newArray(int size) {
                return new DVP[size];
            }
        };

        @Expose
        @SerializedName("dvpCrossSellEvent")
        private String dvpCrossSellEvent;

        protected DVP(Parcel in) {
            dvpCrossSellEvent = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getDvpCrossSellEvent() {
            return dvpCrossSellEvent;
        }

        public void setDvpCrossSellEvent(String dvpCrossSellEvent) {
            this.dvpCrossSellEvent = dvpCrossSellEvent;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(dvpCrossSellEvent);
        }
    }


    /**
     * Holds three status strings whose JSON keys end in C, G and K. They are parceled as three
     * strings in that fixed order.
     */
    public static class CASA implements Parcelable {

        public static final Parcelable.Creator<CASA> CREATOR = new Parcelable.Creator<CASA>() {
            @Override
            public CASA createFromParcel(Parcel in) {
                return new CASA(in);
            }

            @Override
            public CASA[] newArray(int size) {
                return new CASA[size];
            }
        };

        @Expose
        @SerializedName("casaXsellEventStatusC")
        private String casaXsellEventStatusC;

        @Expose
        @SerializedName("casaXsellEventStatusG")
        private String casaXsellEventStatusG;

        @Expose
        @SerializedName("casaXsellEventStatusK")
        private String casaXsellEventStatusK;

        /**
         * The C, G, K order must match writeToParcel. readString returns null where a null string
         * was written, so absent values come back as null.
         */
        protected CASA(Parcel in) {
            casaXsellEventStatusC = in.readString();
            casaXsellEventStatusG = in.readString();
            casaXsellEventStatusK = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getCasaXsellEventStatusC() {
            return casaXsellEventStatusC;
        }

        public String getCasaXsellEventStatusG() {
            return casaXsellEventStatusG;
        }

        public String getCasaXsellEventStatusK() {
            return casaXsellEventStatusK;
        }

        public void setCasaXsellEventStatusC(String casaXsellEventStatusC) {
            this.casaXsellEventStatusC = casaXsellEventStatusC;
        }

        public void setCasaXsellEventStatusG(String casaXsellEventStatusG) {
            this.casaXsellEventStatusG = casaXsellEventStatusG;
        }

        public void setCasaXsellEventStatusK(String casaXsellEventStatusK) {
            this.casaXsellEventStatusK = casaXsellEventStatusK;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(casaXsellEventStatusC);
            dest.writeString(casaXsellEventStatusG);
            dest.writeString(casaXsellEventStatusK);
        }
    }
}
