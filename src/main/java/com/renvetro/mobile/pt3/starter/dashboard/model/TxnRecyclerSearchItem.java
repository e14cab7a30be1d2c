/*
 * Transaction-search row item that extends the parent recycler row item with an AccountsInfo
 * record from CMAccountDetailsResponse and an untyped search-transaction object. Most constructors
 * forward their display arguments in order to the parent constructor of matching shape, then store
 * both extras. The detailsTitle and valueTitle form stores only the search object, and the header
 * form stores neither, so those fields stay null. Getters and setters read or replace the extras
 * after construction without touching the parent's fields.
 */
package com.renvetro.mobile.pt3.starter.dashboard.model;

import android.text.SpannableStringBuilder;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsResponse;

public class TxnRecyclerSearchItem extends CitiRecyclerDataItem {


    /**
     * Null after the header constructor or the detailsTitle and valueTitle constructor, unless
     * setAccountsInfo is called.
     */
    private CMAccountDetailsResponse.AccountsInfo accountsInfo;
    /**
     * Untyped; readers must cast it to whatever type the creator passed.
     */
    private Object searchTxnObject;

    public CMAccountDetailsResponse.AccountsInfo getAccountsInfo() {
        return accountsInfo;
    }

    public Object getSearchTxnObject() {
        return searchTxnObject;
    }

    public void setAccountsInfo(CMAccountDetailsResponse.AccountsInfo accountsInfo) {
        this.accountsInfo = accountsInfo;
    }

    public void setSearchTxnObject(Object searchTxnObject) {
        this.searchTxnObject = searchTxnObject;
    }

    /**
     * Plain row: details, value and amount titles with a background colour.
     */
    public TxnRecyclerSearchItem(int rowLayout, String desKeyActionId, String detailsTitle, String valueTitle, String amountTitle, int viewType, int itemBackgroundColor, CMAccountDetailsResponse.AccountsInfo accountsInfo, Object searchTxnObject) {
        super(rowLayout, desKeyActionId, detailsTitle, valueTitle, amountTitle, viewType, itemBackgroundColor);
        this.accountsInfo = accountsInfo;
        this.searchTxnObject = searchTxnObject;
    }

    /**
     * The same fields as the form above plus isObscurred and isEnable, forwarded after
     * itemBackgroundColor.
     */
    public TxnRecyclerSearchItem(int rowLayout, String desKeyActionId, String detailsTitle, String valueTitle, String amountTitle, int viewType, int itemBackgroundColor, boolean isObscurred, boolean isEnable,CMAccountDetailsResponse.AccountsInfo accountsInfo, Object searchTxnObject) {
        super(rowLayout, desKeyActionId, detailsTitle, valueTitle, amountTitle, viewType, itemBackgroundColor, isObscurred, isEnable);
        this.accountsInfo = accountsInfo;
        this.searchTxnObject = searchTxnObject;
    }

    /**
     * Adds desTxnIdentifier after amount. With four Strings after the key, a call picks this form,
     * while three Strings pick the plain form: for example, a layout and key followed by four
     * Strings and then two ints resolve here.
     */
    public TxnRecyclerSearchItem(int rowLayout, String desKeyActionId, String title, String subTitle, String amount, String desTxnIdentifier, int viewType, int itemBackgroundColor, CMAccountDetailsResponse.AccountsInfo accountsInfo, Object searchTxnObject) {
        super(rowLayout, desKeyActionId, title, subTitle, amount, desTxnIdentifier, viewType, itemBackgroundColor);
        this.accountsInfo = accountsInfo;
        this.searchTxnObject = searchTxnObject;
    }

    /**
     * Adds value between desTxnIdentifier and viewType, so five Strings after the key select this
     * form.
     */
    public TxnRecyclerSearchItem(int rowLayout, String desKeyActionId, String title, String subTitle, String amount, String desTxnIdentifier, String value, int viewType, int itemBackgroundColor, CMAccountDetailsResponse.AccountsInfo accountsInfo, Object searchTxnObject) {
        super(rowLayout, desKeyActionId, title, subTitle, amount, desTxnIdentifier, value, viewType, itemBackgroundColor);
        this.accountsInfo = accountsInfo;
        this.searchTxnObject = searchTxnObject;
    }

    /**
     * The desTxnIdentifier form plus the two flags, placed after itemBackgroundColor.
     */
    public TxnRecyclerSearchItem(int rowLayout, String desKeyActionId, String title, String subTitle, String amount, String desTxnIdentifier, int viewType, int itemBackgroundColor, boolean isObscurred, boolean isEnable, CMAccountDetailsResponse.AccountsInfo accountsInfo, Object searchTxnObject) {
        super(rowLayout, desKeyActionId, title, subTitle, amount, desTxnIdentifier, viewType, itemBackgroundColor, isObscurred, isEnable);
        this.accountsInfo = accountsInfo;
        this.searchTxnObject = searchTxnObject;
    }

    /**
     * The value form plus the two flags, again placed after itemBackgroundColor.
     */
    public TxnRecyclerSearchItem(int rowLayout, String desKeyActionId, String title, String subTitle, String amount, String desTxnIdentifier, String value, int viewType, int itemBackgroundColor, boolean isObscurred, boolean isEnable,CMAccountDetailsResponse.AccountsInfo accountsInfo, Object searchTxnObject) {
        super(rowLayout, desKeyActionId, title, subTitle, amount, desTxnIdentifier, value, viewType, itemBackgroundColor, isObscurred, isEnable);
        this.accountsInfo = accountsInfo;
        this.searchTxnObject = searchTxnObject;
    }

    /**
     * extraTitle sits between viewType and itemBackgroundColor, so the two ints are not adjacent
     * as they are in the other forms.
     */
    public TxnRecyclerSearchItem(int rowLayout, String desKeyActionId, String title, String subTitle, String amount, String desTxnIdentifier, String value, String txnName, int viewType, String extraTitle, int itemBackgroundColor, CMAccountDetailsResponse.AccountsInfo accountsInfo, Object searchTxnObject){
        super(rowLayout, desKeyActionId, title, subTitle, amount, desTxnIdentifier, value, txnName, viewType, extraTitle, itemBackgroundColor);
        this.accountsInfo = accountsInfo;
        this.searchTxnObject = searchTxnObject;
    }

    /**
     * No background colour is passed to the parent in this form.
     */
    public TxnRecyclerSearchItem(int rowLayout, String desKeyActionId, String title, String subTitle, String amount, String desTxnIdentifier, int viewType, CMAccountDetailsResponse.AccountsInfo accountsInfo, Object searchTxnObject) {
        super(rowLayout, desKeyActionId, title, subTitle, amount, desTxnIdentifier, viewType);
        this.accountsInfo = accountsInfo;
        this.searchTxnObject = searchTxnObject;
    }

    /**
     * Minimal row: only the layout, key and view type reach the parent.
     */
    public TxnRecyclerSearchItem(int rowLayout, String desKeyActionId, int viewType, CMAccountDetailsResponse.AccountsInfo accountsInfo, Object searchTxnObject) {
        super(rowLayout, desKeyActionId, viewType);
        this.accountsInfo = accountsInfo;
        this.searchTxnObject = searchTxnObject;
    }

    /**
     * Takes the twelve parent values as separate parameters, with the amount and the running
     * balance each given as a string alongside its own type string, then the two extras.
     */
    public TxnRecyclerSearchItem(String portletID, int portletLine, String inputDate, String DESCARD, String TXN_DESC, String AMOUNTVALUE, String AMOUNTTYPE, String RUNNING_BALAMNT, String RUNNING_BALTYPE, int pendingVal,String txnTypeIndicator, int txnAttributeIndicator, CMAccountDetailsResponse.AccountsInfo accountsInfo, Object searchTxnObject){
        super(portletID, portletLine, inputDate, DESCARD, TXN_DESC, AMOUNTVALUE, AMOUNTTYPE, RUNNING_BALAMNT, RUNNING_BALTYPE, pendingVal, txnTypeIndicator, txnAttributeIndicator);
        this.accountsInfo = accountsInfo;
        this.searchTxnObject = searchTxnObject;
    }

    /**
     * Stores only the search object; accountsInfo stays null.
     */
    public TxnRecyclerSearchItem(int rowLayout, String desKeyActionId, String detailsTitle, String valueTitle, int viewType, Object searchTxnObject){
        super(rowLayout, desKeyActionId, detailsTitle, valueTitle, viewType);
        this.searchTxnObject = searchTxnObject;
    }

    /**
     * Header row: forwards a styled title to the parent and sets neither extra, so both getters
     * return null unless a setter runs.
     */
    public TxnRecyclerSearchItem(int headerIdentifier, int rowLayout, SpannableStringBuilder portletTitle, int viewType) {
        super(headerIdentifier, rowLayout, portletTitle, viewType);
    }
}
