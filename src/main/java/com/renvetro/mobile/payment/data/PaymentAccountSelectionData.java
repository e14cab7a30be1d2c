/*
 * Bundles one AccountData with lists of accounts keyed by string, the entered-amount view data,
 * and flags for selection and adding a new payee, so the set can be written to a Parcel. The
 * public constructor takes the account, the map and the amount data and leaves both flags false.
 * The flags and region change only through their setters.
 */
package com.renvetro.mobile.payment.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;

import java.util.List;
import java.util.Map;

public class PaymentAccountSelectionData implements Parcelable {

    private AccountData accountData;
    /**
     * Holds the caller's map reference itself, so later changes the caller makes to that map show
     * through getAccountsByGroup.
     */
    private Map<String, List<AccountData>> accountsByGroup;
    private boolean selected;
    private boolean addNewPayee;
    private PayBaseEnterAmountViewData enterAmountData;

    public PaymentAccountSelectionData(AccountData accountData, Map<String,
            List<AccountData>> accountsByGroup, PayBaseEnterAmountViewData enterAmountViewData) {

        this.accountData = accountData;
        this.accountsByGroup = accountsByGroup;
        this.enterAmountData = enterAmountViewData;
    }

    public PayBaseEnterAmountViewData getEnterAmountViewData() {
        return enterAmountData;
    }

    public AccountData getAccountData() {
        return accountData;
    }
    public Map<String, List<AccountData>> getAccountsByGroup() {
        return accountsByGroup;
    }
    public boolean isSelected() {
        return selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private String region;

    // Set by FPSConfirmReviewFragment from the payee's region; not parcelled.
    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isAddNewPayee() {
        return addNewPayee;
    }

    public void setAddNewPayee(boolean addNewPayee) {
        this.addNewPayee = addNewPayee;
    }

    /**
     * Only accountData, enterAmountData, selected and addNewPayee are written. accountsByGroup does not travel
     * through the parcel, so a copy rebuilt from it has that map null.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeParcelable(accountData, i);
        dest.writeParcelable(enterAmountData, i);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (addNewPayee ? 1 : 0));
    }

    /**
     * Reads in the same order writeToParcel writes: the account, then the amount data, then the
     * two flag bytes, and any non-zero byte reads as true. Each readParcelable call uses that
     * class's own class loader to find its CREATOR.
     */
    protected PaymentAccountSelectionData(Parcel in) {
        accountData = in.readParcelable(AccountData.class.getClassLoader());
        enterAmountData = in.readParcelable(PayBaseEnterAmountViewData.class.getClassLoader());
        selected = in.readByte() != 0;
        addNewPayee = in.readByte() != 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Creator<PaymentAccountSelectionData> CREATOR = new Creator<PaymentAccountSelectionData>() {
        @Override
        public PaymentAccountSelectionData createFromParcel(Parcel in) {
            return new PaymentAccountSelectionData(in);
        }

        @Override
        public PaymentAccountSelectionData[] newArray(int size) {
            return new PaymentAccountSelectionData[size];
        }
    };
}
