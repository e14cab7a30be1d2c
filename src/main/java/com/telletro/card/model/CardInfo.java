/*
 * Holds the fields read from an identity card, on top of the name, birth date and sex kept by
 * PersonInfoBase, and moves them through an Android Parcel as one string array. writeToParcel
 * writes twelve strings in a fixed order, and the Parcel constructor reads them back by the same
 * indices, so both lists must change together. The card type travels as a string and is turned
 * back into a CardType when it is read.
 */
package com.telletro.card.model;

import card.parcel.CardInfoCreator;
import card.parcel.PersonInfoBase;

import android.os.Parcel;
import android.os.Parcelable;

import com.telletro.card.CardType;

public class CardInfo extends PersonInfoBase implements Parcelable {

    private CardType cardType;
    private String   cardHolderName;
    private String   chineseCommercialCode;
    private String   permanentResident;
    private String   symbol;
    private String   firstRegDate;
    private String   regDate;
    private String   hkidCardNumber;
    private String   chineseNameCCC;

    /**
     * Starts with CardType.UNKNOWN rather than null because writeToParcel calls toString on
     * cardType.
     */
    public CardInfo() {
        cardType = CardType.UNKNOWN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public CardType getCardType() {
        return cardType;
    }

    public String getChineseCommercialCode() {
        return chineseCommercialCode;
    }

    public String getChineseNameCCC() {
        return chineseNameCCC;
    }

    public String getFirstRegDate() {
        return firstRegDate;
    }

    public String getHkidCardNumber() {
        return hkidCardNumber;
    }

    public String getPermanentResident() {
        return permanentResident;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    /**
     * Passing null here makes a later writeToParcel throw, because that method calls
     * cardType.toString().
     */
    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public void setChineseCommercialCode(String chineseCommercialCode) {
        this.chineseCommercialCode = chineseCommercialCode;
    }

    public void setChineseNameCCC(String chineseNameCCC) {
        this.chineseNameCCC = chineseNameCCC;
    }

    public void setFirstRegDate(String firstRegDate) {
        this.firstRegDate = firstRegDate;
    }

    public void setHkidCardNumber(String hkidCardNumber) {
        this.hkidCardNumber = hkidCardNumber;
    }

    public void setPermanentResident(String permanentResident) {
        this.permanentResident = permanentResident;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Index map: 0 holder name, 1 commercial code, 2 birth date, 3 sex, 4 permanent resident,
        // 5 symbol, 6 first registration date, 7 registration date, 8 card number, 9 Chinese name,
        // 10 Chinese name code, 11 card type. Fields that are null are written as null entries.
        out.writeStringArray(new String[]{
                cardHolderName,
                chineseCommercialCode,
                getDateOfBirth(),
                getSex(),
                permanentResident,
                symbol,
                firstRegDate,
                regDate,
                hkidCardNumber,
                getChineseName(),
                chineseNameCCC,
                cardType.toString()
        });
    }

    /**
     * Android finds this public static CREATOR field by name when it rebuilds a CardInfo from a
     * parcel.
     */
    public static final Parcelable.Creator<CardInfo> CREATOR = new CardInfoCreator();

    public CardInfo(Parcel in) {
        // The array must hold exactly the twelve strings that writeToParcel writes, because
        // readStringArray fills an array sized by the caller and fails when the written count
        // differs.
        String[] info = new String[12];
        in.readStringArray(info);
        this.cardHolderName = info[0];
        this.chineseCommercialCode = info[1];
        this.setDateOfBirth(info[2]);
        this.setSex(info[3]);
        this.permanentResident = info[4];
        this.symbol = info[5];
        this.firstRegDate = info[6];
        this.regDate = info[7];
        this.hkidCardNumber = info[8];
        this.setChineseName(info[9]);
        this.chineseNameCCC = info[10];
        // valueOf accepts only an exact constant name. It works when CardType's toString returns
        // that name, throws IllegalArgumentException for any other text and throws
        // NullPointerException for a null entry.
        this.cardType = CardType.valueOf(info[11]);
    }

    /**
     * Parameter order differs from both field order and parcel order. All parameters are Strings,
     * so a misplaced argument still compiles. This constructor sets cardType to UNKNOWN so that
     * writeToParcel can call toString on it.
     */
    public CardInfo(String residenceStatus,
                    String englishName,
                    String chineseCommercialCode,
                    String dob,
                    String referenceMark,
                    String firstRegistrationDate,
                    String recentRegistrationDate,
                    String sex,
                    String hkidCardNumber,
                    String chineseName,
                    String chineseNameCCC) {

        // Parameter names differ from field names: englishName fills cardHolderName,
        // residenceStatus fills permanentResident, referenceMark fills symbol, and the two
        // registration dates fill firstRegDate and regDate.
        this.cardHolderName = englishName;
        this.setChineseName(chineseName);
        this.setDateOfBirth(dob);
        this.setSex(sex);
        this.chineseCommercialCode = chineseCommercialCode;
        this.permanentResident = residenceStatus;
        this.symbol = referenceMark;
        this.firstRegDate = firstRegistrationDate;
        this.regDate = recentRegistrationDate;
        this.hkidCardNumber = hkidCardNumber;
        this.chineseNameCCC = chineseNameCCC;
        this.cardType = CardType.UNKNOWN;
    }

}
