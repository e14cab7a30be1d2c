/*
 * Holds six display strings that Gson fills from the JSON keys named by @SerializedName, and moves
 * them between Android components as a Parcelable. The Parcel constructor, reached through
 * CREATOR, is the only constructor, and it reads the strings back in exactly the order
 * writeToParcel writes them.
 */
package com.renvetro.mobile.payment.pay.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrencySelectionData implements Parcelable
{

    @SerializedName("Lbl_CRB_260_AllCurrency")
    @Expose
    private String mAllCurrency;

    @SerializedName("Lbl_Cancel")
    @Expose
    private String mCancel;

    @SerializedName("Txt_CRB_260_Desc1")
    @Expose
    private String mDescription;

    @SerializedName("Hdr_CRB_SelectCurrency")
    @Expose
    private String mHeaderText;

    @SerializedName("Lbl_CRB_260_PopularCurrency")
    @Expose
    private String mPopularCurrency;

    @SerializedName("Txt_CRB_260_SearchPayee")
    @Expose
    private String mSearch;

    /**
     * Reads header, cancel, search, description, popular and all-currency text in that order. The
     * order follows writeToParcel, not the order the fields are declared in, and swapping any two
     * reads would put each string in the wrong field.
     */
    protected CurrencySelectionData(Parcel in)
    {
        mHeaderText = in.readString();
        mCancel = in.readString();
        mSearch = in.readString();
        mDescription = in.readString();
        mPopularCurrency = in.readString();
        mAllCurrency = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mHeaderText);
        dest.writeString(mCancel);
        dest.writeString(mSearch);
        dest.writeString(mDescription);
        dest.writeString(mPopularCurrency);
        dest.writeString(mAllCurrency);
    }

    public static final Creator<CurrencySelectionData> CREATOR = new Creator<CurrencySelectionData>()
    {
        @Override
        public CurrencySelectionData createFromParcel(Parcel in)
        {
            return new CurrencySelectionData(in);
        }

        @Override
        public CurrencySelectionData[] newArray(int size)
        {
            return new CurrencySelectionData[size];
        }
    };

}
