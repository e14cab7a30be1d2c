/*
 * Holds the labels and currency list for a foreign exchange rate view, which Gson fills from keys
 * such as Txt_Esafe_Sell and Currencies. It is Parcelable. The parcel holds seven label strings,
 * then a currency count, then each currency's name, hierarchy int and code. A count of -1 stands
 * for a null list. mTxtEsafeCurrency is not part of the parcel. The static comparator sorts
 * currencies by their hierarchy value, lowest first.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ForeignExchangeRateViewDataModel implements Parcelable {
    @SerializedName("Txt_Esafe_Sell")
    private String mTxtEsafeSell;

    @SerializedName("Txt_Esafe_Buy")
    private String mTxtEsafeBuy;

    @SerializedName("Txt_Esafe_FXInfo")
    private String mTxtEsafeFxinfo;

    @SerializedName("Txt_Esafe_SellButton")
    private String mTxtEsafeSellbutton;

    /**
     * Neither written nor read by the parcel methods, so it is null in an unparcelled copy even
     * when the original had a value.
     */
    @SerializedName("Txt_Esafe_Currency")
    private String mTxtEsafeCurrency;

    @SerializedName("Txt_Esafe_BuyButton")
    private String mTxtEsafeBuybutton;

    @SerializedName("Txt_Esafe_SelectCurrency")
    private String mTxtEsafeSelectcurrency;

    @SerializedName("Txt_Esafe_FXRate")
    private String mTxtEsafeFxrate;

    @SerializedName("Currencies")
    private List<Currencies> mCurrencies;


    /**
     * Reads the seven label strings, then the currency list, in the same order writeToParcel
     * writes them. Any mismatch swaps labels silently, since all are strings.
     */
    protected ForeignExchangeRateViewDataModel(Parcel in) {
        mTxtEsafeSell = in.readString();
        mTxtEsafeBuy = in.readString();
        mTxtEsafeFxinfo = in.readString();
        mTxtEsafeSellbutton = in.readString();
        mTxtEsafeBuybutton = in.readString();
        mTxtEsafeSelectcurrency = in.readString();
        mTxtEsafeFxrate = in.readString();
        // A count of -1 written for a null list fails this check, so mCurrencies stays null. A
        // count of 0 yields an empty list.
        int currencyCount = in.readInt();
        if (currencyCount >= 0) {
            mCurrencies = new ArrayList<>(currencyCount);
            // For example, a count of 2 reads string, int, string twice, building two Currencies
            // in the order they were written.
            for (int c = 0; c < currencyCount; c++) {
                // Currencies is not itself Parcelable, so its three fields are read one by one.
                // The order name, hierarchy, code must match the loop in writeToParcel.
                Currencies currency = new Currencies();
                currency.setDisplaycurrencyname(in.readString());
                currency.setDisplaycurrencyhierachy(in.readInt());
                currency.setCurrencycode(in.readString());
                mCurrencies.add(currency);
            }
        }
    }

    public static final Creator<ForeignExchangeRateViewDataModel> CREATOR = new Creator<ForeignExchangeRateViewDataModel>() {
        @Override
        public ForeignExchangeRateViewDataModel createFromParcel(Parcel in) {
            return new ForeignExchangeRateViewDataModel(in);
        }

        @Override
        public ForeignExchangeRateViewDataModel[] newArray(int size) {
            return new ForeignExchangeRateViewDataModel[size];
        }
    };

    public String getmTxtEsafeCurrency() {
        return mTxtEsafeCurrency;
    }

    public void setmTxtEsafeCurrency(String mTxtEsafeCurrency) {
        this.mTxtEsafeCurrency = mTxtEsafeCurrency;
    }

    public String getTxtEsafeSell() {
        return mTxtEsafeSell;
    }

    public String getTxtEsafeBuy() {
        return mTxtEsafeBuy;
    }

    public String getTxtEsafeFxinfo() {
        return mTxtEsafeFxinfo;
    }

    public String getTxtEsafeSellbutton() {
        return mTxtEsafeSellbutton;
    }

    public String getTxtEsafeBuybutton() {
        return mTxtEsafeBuybutton;
    }

    public String getTxtEsafeSelectcurrency() {
        return mTxtEsafeSelectcurrency;
    }

    public String getTxtEsafeFxrate() {
        return mTxtEsafeFxrate;
    }

    public List<Currencies> getCurrencies() {
        return mCurrencies;
    }

    public void setTxtEsafeBuy(String mTxtEsafeBuy) {
        this.mTxtEsafeBuy = mTxtEsafeBuy;
    }

    public void setTxtEsafeBuybutton(String mTxtEsafeBuybutton) {
        this.mTxtEsafeBuybutton = mTxtEsafeBuybutton;
    }

    public void setTxtEsafeFxinfo(String mTxtEsafeFxinfo) {
        this.mTxtEsafeFxinfo = mTxtEsafeFxinfo;
    }

    public void setTxtEsafeFxrate(String mTxtEsafeFxrate) {
        this.mTxtEsafeFxrate = mTxtEsafeFxrate;
    }

    public void setTxtEsafeSelectcurrency(String mTxtEsafeSelectcurrency) {
        this.mTxtEsafeSelectcurrency = mTxtEsafeSelectcurrency;
    }

    public void setTxtEsafeSell(String mTxtEsafeSell) {
        this.mTxtEsafeSell = mTxtEsafeSell;
    }

    public void setTxtEsafeSellbutton(String mTxtEsafeSellbutton) {
        this.mTxtEsafeSellbutton = mTxtEsafeSellbutton;
    }

    public void setCurrencies(List<Currencies> mCurrencies) {
        this.mCurrencies = mCurrencies;
    }

    /**
     * Orders currencies by ascending hierarchy value. For example, comparing hierarchy 3 with
     * hierarchy 1 returns 2, so the currency with 1 sorts first. Equal values return 0 and keep
     * their relative order in a stable sort.
     */
    public static Comparator<Currencies> displaycurrencyhierachyComparator = new Comparator<Currencies>() {

        @Override
        public int compare(Currencies curr1, Currencies curr2) {

            return curr1.getDisplaycurrencyhierachy() - curr2.getDisplaycurrencyhierachy();
        }

    };


    /**
     * One entry of the Currencies JSON array. The outer class writes and reads its fields in the
     * parcel directly.
     */
    public static class Currencies {
        @SerializedName("DisplayCurrencyName")
        private String mDisplaycurrencyname;

        /**
         * An int, so a currency whose JSON lacks this key keeps 0 and sorts as hierarchy 0 under
         * the comparator.
         */
        @SerializedName("DisplayCurrencyHierachy")
        private int mDisplaycurrencyhierachy;

        @SerializedName("CurrencyCode")
        private String mCurrencycode;


        public String getCurrencycode() {
            return mCurrencycode;
        }

        public int getDisplaycurrencyhierachy() {
            return mDisplaycurrencyhierachy;
        }

        public String getDisplaycurrencyname() {
            return mDisplaycurrencyname;
        }

        public void setCurrencycode(String mCurrencycode) {
            this.mCurrencycode = mCurrencycode;
        }

        public void setDisplaycurrencyhierachy(int mDisplaycurrencyhierachy) {
            this.mDisplaycurrencyhierachy = mDisplaycurrencyhierachy;
        }

        public void setDisplaycurrencyname(String mDisplaycurrencyname) {
            this.mDisplaycurrencyname = mDisplaycurrencyname;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mTxtEsafeSell);
        parcel.writeString(mTxtEsafeBuy);
        parcel.writeString(mTxtEsafeFxinfo);
        parcel.writeString(mTxtEsafeSellbutton);
        parcel.writeString(mTxtEsafeBuybutton);
        parcel.writeString(mTxtEsafeSelectcurrency);
        parcel.writeString(mTxtEsafeFxrate);
        // Writing -1 lets the reader tell a null list from an empty one. An empty list writes 0
        // and comes back as an empty list.
        if (mCurrencies == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(mCurrencies.size());
            for (Currencies currency : mCurrencies) {
                // Per-currency order is name, hierarchy, code, and the constructor reads in the
                // same order. A null list never reaches this loop.
                parcel.writeString(currency.getDisplaycurrencyname());
                parcel.writeInt(currency.getDisplaycurrencyhierachy());
                parcel.writeString(currency.getCurrencycode());
            }
        }
    }
}
