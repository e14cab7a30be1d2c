/*
 * Holds three caption strings, one for each of the two card types and one for the prompt, each
 * with a plain getter and setter.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

/**
 * Texts of the card-type choice sheet.
 */
public class SelectCardTypeBottomSheetDialogDataModel {
    private String mDebitCard;
    private String mCreditCard;
    private String mSelectCard;

    /**
     * The accessor names keep the m prefix, as in getmDebitCard and setmDebitCard, and the other
     * two fields follow the same pattern.
     */
    public String getmDebitCard() {
        return mDebitCard;
    }

    public void setmDebitCard(String mDebitCard) {
        this.mDebitCard = mDebitCard;
    }

    public String getmCreditCard() {
        return mCreditCard;
    }

    public void setmCreditCard(String mCreditCard) {
        this.mCreditCard = mCreditCard;
    }

    public String getmSelectCard() {
        return mSelectCard;
    }

    public void setmSelectCard(String mSelectCard) {
        this.mSelectCard = mSelectCard;
    }
}
