/*
 * Describes one debit card as Gson reads it from JSON, with status codes, dates and indicators all
 * kept as strings and the card and account numbers held under several keys. Getters expose some of
 * the fields; the others are reached only through toString. The one setter lets code replace the
 * parsed activation indicator after parsing, so later getter calls return the new value.
 */
package com.ralvirio.mobile.domain_common.common.model.loginresponse;

import com.google.gson.annotations.SerializedName;

public class DebitCardDetail {

    @SerializedName("encCitiCardNo")
    private String encCitiCardNo;

    @SerializedName("citiCardStatusCode")
    private String citiCardStatusCode;

    @SerializedName("cardReplacedIndicator")
    private String cardReplacedIndicator;

    @SerializedName("citiCardLastIssueDate")
    private String citiCardLastIssueDate;

    @SerializedName("citiCardExpiryDate")
    private String citiCardExpiryDate;

    @SerializedName("cloakedCitiCardNo")
    private String cloakedCitiCardNo;

    @SerializedName("lastFourDigitsOfCitiCardNo")
    private String lastFourDigitsOfCitiCardNo;

    /**
     * Kept as a string here, while ObjAccountInfoTab reads the same JSON key into a boolean.
     */
    @SerializedName("plasticActivationIndicator")
    private String plasticActivationIndicator;

    @SerializedName("digitalCvvStatus")
    private String digitalCvvStatus;

    @SerializedName("cardFace")
    private String cardFace;

    @SerializedName("embossName")
    private String embossName;

    @SerializedName("accountNo")
    private String accountNo;

    public String getCardFace() {
        return cardFace;
    }

    public String getCitiCardStatusCode() {
        return citiCardStatusCode;
    }

    /**
     * Declared after the getters, which makes no difference to Gson; this field and
     * cloakedAccountNumber are left out of toString.
     */
    @SerializedName("odysseyFlag")
    private String odysseyFlag;

    @SerializedName("cloakedAccountNumber")
    private String cloakedAccountNumber;

    public String getOdysseyFlag() {
        return odysseyFlag;
    }

    public String getCloakedAccountNumber() {
        return cloakedAccountNumber;
    }

    public String getCloakedCitiCardNo() {
        return cloakedCitiCardNo;
    }

    public String getEmbossName() {
        return embossName;
    }

    public String getLastFourDigitsOfCitiCardNo() {
        return lastFourDigitsOfCitiCardNo;
    }

    public String getPlasticActivationIndicator() {
        return plasticActivationIndicator;
    }

    /**
     * The only setter in the class; whatever it stores is what getPlasticActivationIndicator and
     * toString return afterwards.
     */
    public void setPlasticActivationIndicator(String plasticActivationIndicator) {
        this.plasticActivationIndicator = plasticActivationIndicator;
    }

    /**
     * Prints the twelve fields declared before the getters, each in quotes, so a null field shows
     * as null.
     */
    @Override
 	public String toString(){
		return 
			"DebitCardDetail{" + 
			"encCitiCardNo='" + encCitiCardNo + '\'' +
			", citiCardStatusCode='" + citiCardStatusCode + '\'' +
			", cardReplacedIndicator='" + cardReplacedIndicator + '\'' +
			", citiCardLastIssueDate='" + citiCardLastIssueDate + '\'' +
			", citiCardExpiryDate='" + citiCardExpiryDate + '\'' +
			", cloakedCitiCardNo='" + cloakedCitiCardNo + '\'' +
			", lastFourDigitsOfCitiCardNo='" + lastFourDigitsOfCitiCardNo + '\'' +
			", plasticActivationIndicator='" + plasticActivationIndicator + '\'' +
			", digitalCvvStatus='" + digitalCvvStatus + '\'' +
			", cardFace='" + cardFace + '\'' +
			", embossName='" + embossName + '\'' +
			", accountNo='" + accountNo + '\'' +
			"}";
		}
}
