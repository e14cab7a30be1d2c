package com.renvetro.mobile.framework.ui.views.list.comp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * One row model serves every dashboard row type. The constructor used decides listType, and
 * listType picks the layout and the click handling.
 */
public class Accounts implements BaseAccount {
    /**
     * These values are the child view types in DashboardAccountsCategoryAdapter. They must stay
     * distinct and must match its isChild check and layout switch.
     */
    public static final int ACCOUNT_LIST_TYPE = 3;
    public static final int LISTTYPE_ACCOUNTS_GW_CURRENCY_ADD = 7;
    public static final int LISTTYPE_ACCOUNTS_GW_ON = 4;
    public static final int LISTTYPE_ACCOUNTS_GW_CURRENCY = 6;
    public static final int LISTTYPE_ACCOUNTS_GW = 5;
    public static final int LISTTYPE_ACCOUNTS_DOUBLE_LINE = 8;
    public static final int LISTTYPE_ACCOUNTS_DUAL_CURRENCY = 9;

    public static final Parcelable.Creator<Accounts> CREATOR = new Parcelable.Creator<Accounts>() {
        @Override
        public Accounts createFromParcel(Parcel in) {
            return new Accounts(in);
        }

        @Override
        public Accounts[] newArray(int size) {
            return new Accounts[size];
        }
    };

    /**
     * The constructors that take no list type leave it at 3, ACCOUNT_LIST_TYPE.
     */
    private int listType = 3;
    private String accountName;
    private String secondaryAccountNumber;
    private String accountNumber;
    private String accountAmount;
    private CharSequence gwLeftText;
    private CharSequence gwRightText;
    private boolean gwIsSeparator;
    private View.OnClickListener onClickListener;
    private CharSequence addText;
    /**
     * -1 marks that no add icon was given.
     */
    private int addIconResource = -1;
    private CharSequence gwCurrencyText;
    /**
     * -1 marks that no currency flag was given.
     */
    private int gwCurrencyIcon = -1;
    private CharSequence gwAmount;

    public Accounts(String accountName, String accountNumber, String accountAmount) {
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.accountAmount = accountAmount;
    }

    public Accounts(String accountName, String accountNumber, String accountAmount, String secondaryAccountNumber) {
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.accountAmount = accountAmount;
        this.secondaryAccountNumber = secondaryAccountNumber;
    }

    public Accounts(String accountName, String accountNumber, String accountAmount, String secondaryAccountNumber, int listTypee) {
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.accountAmount = accountAmount;
        this.secondaryAccountNumber = secondaryAccountNumber;
        this.listType = listTypee;
    }

    public Accounts(String accountName, String accountNumber, String accountAmount, int listTypee) {
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.accountAmount = accountAmount;
        this.listType = listTypee;
    }

    /**
     * Instantiates a new Accounts.
     *
     * @param gwLeftText      the gw left text
     * @param gwRightText     the gw right text
     * @param onClickListener the on click listener
     */
    public Accounts(CharSequence gwLeftText, CharSequence gwRightText, View.OnClickListener onClickListener) {
        // This is a GW_ON row with left and right text and its own click listener. The adapter
        // attaches no row click to this type.
        this.listType = LISTTYPE_ACCOUNTS_GW_ON;
        this.gwLeftText = gwLeftText;
        this.gwRightText = gwRightText;
        this.onClickListener = onClickListener;
    }

    /**
     * This is a single-text GW row, and the text is stored as gwLeftText.
     */
    public Accounts(CharSequence gwText) {
        this.listType = LISTTYPE_ACCOUNTS_GW;
        this.gwLeftText = gwText;
    }

    /**
     * Overload resolution relies on argument order. (CharSequence, int, listener) makes an add
     * row, while (int, CharSequence, CharSequence) makes a currency row.
     */
    public Accounts(CharSequence addText, int addIconResource, View.OnClickListener onClickListener) {
        this.listType = LISTTYPE_ACCOUNTS_GW_CURRENCY_ADD;
        this.addText = addText;
        this.addIconResource = addIconResource;
        this.onClickListener = onClickListener;
    }

    /**
     * flag is stored as gwCurrencyIcon for a GW_CURRENCY row.
     */
    public Accounts(int flag, CharSequence currencyName, CharSequence amount) {
        this.listType = LISTTYPE_ACCOUNTS_GW_CURRENCY;
        this.gwCurrencyIcon = flag;
        this.gwCurrencyText = currencyName;
        this.gwAmount = amount;
    }

    /**
     * Instantiates a new Accounts.
     *
     * @param in the in
     */
    protected Accounts(Parcel in) {
        // Only name, number and amount are read back, in the same order writeToParcel writes them.
        // After a round trip listType returns to 3 and every other field is null, false or -1.
        accountName = in.readString();
        accountNumber = in.readString();
        accountAmount = in.readString();
    }

    /**
     * Gets add text.
     *
     * @return the add text
     */
    public CharSequence getAddText() {
        return addText;
    }

    /**
     * Sets add text.
     *
     * @param addText the add text
     */
    public void setAddText(CharSequence addText) {
        this.addText = addText;
    }

    /**
     * Gets gw amount.
     *
     * @return the gw amount
     */
    public CharSequence getGwAmount() {
        return gwAmount;
    }

    /**
     * Sets gw amount.
     *
     * @param gwAmount the gw amount
     */
    public void setGwAmount(CharSequence gwAmount) {
        this.gwAmount = gwAmount;
    }

    /**
     * Gets add icon resource.
     *
     * @return the add icon resource
     */
    public int getAddIconResource() {
        return addIconResource;
    }

    /**
     * Sets add icon resource.
     *
     * @param iconResource the icon resource
     */
    public void setAddIconResource(int iconResource) {
        this.addIconResource = iconResource;
    }

    /**
     * Gets gw currency icon.
     *
     * @return the gw currency icon
     */
    public int getGwCurrencyIcon() {
        return gwCurrencyIcon;
    }

    /**
     * Sets gw currency icon.
     *
     * @param gwCurrencyIcon the gw currency icon
     */
    public void setGwCurrencyIcon(int gwCurrencyIcon) {
        this.gwCurrencyIcon = gwCurrencyIcon;
    }

    /**
     * Gets gw currency text.
     *
     * @return the gw currency text
     */
    public CharSequence getGwCurrencyText() {
        return gwCurrencyText;
    }

    /**
     * Sets gw currency text.
     *
     * @param gwCurrencyText the gw currency text
     */
    public void setGwCurrencyText(CharSequence gwCurrencyText) {
        this.gwCurrencyText = gwCurrencyText;
    }

    /**
     * Gets on click listener.
     *
     * @return the on click listener
     */
    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Writes the account name, number and amount to the {@link android.os.Parcel}.
     *
     * @param dest  Destination
     * @param flags Flags for writing the object
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the Parcel constructor.
        dest.writeString(accountName);
        dest.writeString(accountNumber);
        dest.writeString(accountAmount);
    }

    /**
     * Gets account name.
     *
     * @return the account name
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * Describes the kinds of special content this object's marshaled representation contains.
     *
     * @return a bitmask indicating the set of special object types marshaled by this instance. 0 is default
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sets account name.
     *
     * @param accountName the account name
     */
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * Gets account number.
     *
     * @return the account number
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Sets account number.
     *
     * @param accountNumber the account number
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * Gets secondary account number.
     *
     * @return the secondary account number
     */
    public String getSecondaryAccountNumber() {
        return secondaryAccountNumber;
    }

    /**
     * Sets secondary account number.
     *
     * @param secondaryAccountNumber the secondary account number
     */
    public void setSecondaryAccountNumber(String secondaryAccountNumber) {
        this.secondaryAccountNumber = secondaryAccountNumber;
    }

    /**
     * Gets gw left text.
     *
     * @return the gw left text
     */
    public CharSequence getGwLeftText() {
        return gwLeftText;
    }

    /**
     * Sets gw left text.
     *
     * @param gwLeftText the gw left text
     */
    public void setGwLeftText(CharSequence gwLeftText) {
        this.gwLeftText = gwLeftText;
    }

    /**
     * Gets gw right text.
     *
     * @return the gw right text
     */
    public CharSequence getGwRightText() {
        return gwRightText;
    }

    /**
     * Sets gw right text.
     *
     * @param gwRightText the gw right text
     */
    public void setGwRightText(CharSequence gwRightText) {
        this.gwRightText = gwRightText;
    }

    /**
     * Gets account amount.
     *
     * @return the account amount
     */
    public String getAccountAmount() {
        return accountAmount;
    }

    /**
     * Sets account amount.
     *
     * @param accountAmount the account amount
     */
    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public boolean isGwIsSeparator() {
        return gwIsSeparator;
    }

    /**
     * Sets gw is separator.
     *
     * @param value the value
     * @return this account
     */
    public Accounts setGwIsSeparator(boolean value) {
        // Returns this so the call can be chained onto a constructor.
        this.gwIsSeparator = value;
        return this;
    }

    public int getListType() {
        return listType;
    }

    /**
     * Changing the type after creation changes the layout and click handling the adapter uses. The
     * value must be one that isChild accepts.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

}
