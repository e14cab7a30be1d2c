/*
 * Gson-mapped set of screen labels for payee and save-payee texts; each field is filled from the
 * JSON key in its SerializedName annotation. The class has no setters, so values come only from
 * deserialization. Most getters guard against absent text: TextUtils.isEmpty treats both null and
 * an empty string as empty, and in that case the getter returns
 * PaymentConstants.DefaultStrings.defaultValue instead. getLblPOT is the one getter without that
 * fallback.
 */
package com.renvetro.mobile.payment.pay.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import constants.PaymentConstants;

public class PayeeLabels {
    @SerializedName("Lbl_Pnt410_BeneficiaryName")
    @Expose
    private String beneficiaryNameLbl;
    @SerializedName("Lbl_Pnt410_AccountNumber")
    @Expose
    private String accountNumberLbl;
    @SerializedName("Lbl_Pnt410_Address")
    @Expose
    private String addressLbl;
    @SerializedName("Lbl_Pnt410_Currency")
    @Expose
    private String lblCurrency;
    @SerializedName("Lbl_Pnt410_Country")
    @Expose
    private String countryLbl;
    @SerializedName("Lbl_Pnt410_BillType")
    @Expose
    private String billTypeLbl;
    @SerializedName("Lbl_Pnt410_SavedPayee")
    @Expose
    private String savePayeeName;
    @SerializedName("Lbl_Pnt410_bene_Address")
    @Expose
    private String lblHybridAddress;
    @SerializedName("Lbl_Pnt410_Recipient")
    @Expose
    private String txtRecepientLbl;
    @SerializedName("Lbl_Pnt410_POT")
    @Expose
    private String lblPOT;


    @SerializedName("A11y_Lbl_Pnt410_SavePayee_PayeeAddedSuccess")
    @Expose
    private String payeeAddedSuccessText;
    @SerializedName("Lbl_Pnt410_SavePayee_Fail_Cnt")
    @Expose
    private String errorDesc;
    @SerializedName("Lbl_Pnt410_SavePayee_Cnt1")
    @Expose
    private String descriptionOne;
    /**
     * Gson matches keys case-sensitively. This key starts with a lowercase l, unlike its
     * neighbours, and must appear in the JSON exactly that way to fill descriptionTwo.
     */
    @SerializedName("lbl_Pnt410_SavePayee_Cnt2")
    @Expose
    private String descriptionTwo;
    @SerializedName("Lbl_Pnt410_Bank")
    @Expose
    private String bankLbl;
    @SerializedName("Btn_Pnt410_Done")
    @Expose
    private String txtDone;
    @SerializedName("Lbl_Pnt410_Failure_Hdr")
    @Expose
    private String errorTitle;
    @SerializedName("A11y_Lbl_Pnt410_SavePayee_Button")
    @Expose
    private String buttonText;

    public String getAccountNumberLbl() {
        // A missing Lbl_Pnt410_AccountNumber key leaves the field null, and an empty value leaves
        // ""; both return the default. A single space is not empty and is returned as is.
        return !TextUtils.isEmpty(accountNumberLbl) ? accountNumberLbl : PaymentConstants.DefaultStrings.defaultValue;
    }

    public String getAddressLbl() {
        return !TextUtils.isEmpty(addressLbl) ? addressLbl :PaymentConstants.DefaultStrings.defaultValue;
    }

    public String getBankLbl() {
        return !TextUtils.isEmpty(bankLbl) ? bankLbl : PaymentConstants.DefaultStrings.defaultValue;
    }

    public String getBeneficiaryNameLbl() {
        return !TextUtils.isEmpty(beneficiaryNameLbl) ? beneficiaryNameLbl : PaymentConstants.DefaultStrings.defaultValue;
    }

    public String getBillTypeLbl() {
        return !TextUtils.isEmpty(billTypeLbl) ? billTypeLbl : PaymentConstants.DefaultStrings.defaultValue;
    }

    public String getButtonText() {
        return !TextUtils.isEmpty(buttonText) ? buttonText : PaymentConstants.DefaultStrings.defaultValue;
    }

    public String getCountryLbl() {
        return !TextUtils.isEmpty(countryLbl) ? countryLbl : PaymentConstants.DefaultStrings.defaultValue;
    }

    public String getDescriptionOne() {
        return !TextUtils.isEmpty(descriptionOne) ? descriptionOne : PaymentConstants.DefaultStrings.defaultValue;
    }

    public String getDescriptionTwo() {
        return !TextUtils.isEmpty(descriptionTwo) ? descriptionTwo : PaymentConstants.DefaultStrings.defaultValue;
    }

    public String getLblCurrency() {
        return !TextUtils.isEmpty(lblCurrency) ? lblCurrency :PaymentConstants.DefaultStrings.defaultValue;
    }

    public String getLblHybridAddress() {
        return !TextUtils.isEmpty(lblHybridAddress) ? lblHybridAddress :PaymentConstants.DefaultStrings.defaultValue;
    }

    public String getLblPOT() {
        // Returns the raw field: null when Lbl_Pnt410_POT is absent and an empty string when it is
        // blank, with no default applied.
        return lblPOT;
    }

    public String getPayeeAddedSuccessText() {
        return !TextUtils.isEmpty(payeeAddedSuccessText) ? payeeAddedSuccessText : PaymentConstants.DefaultStrings.defaultValue;
    }

    /**
     * Reads the field filled from Lbl_Pnt410_SavedPayee. The getter name differs from the key, but
     * the empty-text fallback is the same.
     */
    public String getSavePayeeName() {
        return !TextUtils.isEmpty(savePayeeName) ?savePayeeName :PaymentConstants.DefaultStrings.defaultValue;
    }

    public String getTxtDone() {
        return !TextUtils.isEmpty(txtDone) ? txtDone : PaymentConstants.DefaultStrings.defaultValue;
    }

    public String getTxtRecepientLbl() {
        return !TextUtils.isEmpty(txtRecepientLbl) ?txtRecepientLbl : PaymentConstants.DefaultStrings.defaultValue;
    }
}
