/*
 * Stores the parsed fields of a Macau ID record as thirteen strings plus a CardType, and lets
 * Android pass it between components as a Parcelable. writeToParcel packs the thirteen strings and
 * the card type's string form into a fourteen-entry array in a fixed order. The Parcel constructor
 * reads that array back by index and turns the last entry into a CardType again. Both non-Parcel
 * constructors set cardType to UNKNOWN, so a fresh object can always be written. Any field added
 * or reordered must be changed in the writer, the reader's array length and its index assignments
 * at once.
 */
package com.telletro.card.model;

import card.parcel.MacauIDInfoCreator;

import android.os.Parcel;
import android.os.Parcelable;

import com.telletro.card.CardType;

public class MacauIDInfo implements Parcelable
{
    /**
     * Android finds this static field to rebuild instances from a Parcel; it is a
     * MacauIDInfoCreator.
     */
    public static final Creator<MacauIDInfo> CREATOR = new MacauIDInfoCreator();

    private CardType cardType;
    private String chineseName;
    private String englishName;
    private String chineseCommercialCode;
    private String chineseCommercialCodeToChinese;
    private String dateOfBirth;
    private String macauIdCardNumber;
    private String sex;
    private String dateOfFirstIssue;
    private String dateOfIssue;
    private String dateOfExpiry;
    private String mrz1;
    private String mrz2;
    private String mrz3;

    /**
     * String fields stay null. cardType is set to UNKNOWN so writeToParcel can call toString on
     * it.
     */
    public MacauIDInfo()
    {
        this.cardType = CardType.UNKNOWN;
    }

    /**
     * Returns 0 because the Parcel holds only strings and no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    public CardType getCardType()
    {
        return cardType;
    }

    public String getChineseCommercialCode()
    {
        return chineseCommercialCode;
    }

    public String getChineseCommercialCodeToChinese()
    {
        return chineseCommercialCodeToChinese;
    }

    public String getChineseName()
    {
        return chineseName;
    }

    public String getDateOfBirth()
    {
        return dateOfBirth;
    }

    public String getDateOfExpiry()
    {
        return dateOfExpiry;
    }

    public String getDateOfFirstIssue()
    {
        return dateOfFirstIssue;
    }

    public String getDateOfIssue()
    {
        return dateOfIssue;
    }

    public String getEnglishName()
    {
        return englishName;
    }

    public String getMacauIdCardNumber()
    {
        return macauIdCardNumber;
    }

    public String getMrz1()
    {
        return mrz1;
    }

    public String getMrz2()
    {
        return mrz2;
    }

    public String getMrz3()
    {
        return mrz3;
    }

    public String getSex()
    {
        return sex;
    }

    /**
     * The value must be non-null by the time writeToParcel runs, since that method calls
     * cardType.toString().
     */
    public void setCardType(CardType cardType)
    {
        this.cardType = cardType;
    }

    public void setChineseCommercialCode(String chineseCommercialCode)
    {
        this.chineseCommercialCode = chineseCommercialCode;
    }

    public void setChineseCommercialCodeToChinese(String chineseCommercialCodeToChinese)
    {
        this.chineseCommercialCodeToChinese = chineseCommercialCodeToChinese;
    }

    public void setChineseName(String chineseName)
    {
        this.chineseName = chineseName;
    }

    public void setDateOfBirth(String dateOfBirth)
    {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDateOfExpiry(String dateOfExpiry)
    {
        this.dateOfExpiry = dateOfExpiry;
    }

    public void setDateOfFirstIssue(String dateOfFirstIssue)
    {
        this.dateOfFirstIssue = dateOfFirstIssue;
    }

    public void setDateOfIssue(String dateOfIssue)
    {
        this.dateOfIssue = dateOfIssue;
    }

    public void setEnglishName(String englishName)
    {
        this.englishName = englishName;
    }

    public void setMacauIdCardNumber(String macauIdCardNumber)
    {
        this.macauIdCardNumber = macauIdCardNumber;
    }

    public void setMrz1(String mrz1)
    {
        this.mrz1 = mrz1;
    }

    public void setMrz2(String mrz2)
    {
        this.mrz2 = mrz2;
    }

    public void setMrz3(String mrz3)
    {
        this.mrz3 = mrz3;
    }

    public void setSex(String sex)
    {
        this.sex = sex;
    }

    /**
     * Only the string form of cardType is written. It is read back with CardType.valueOf, so it
     * must be an exact constant name.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        // Index order is fixed: 0 Chinese name, 1 English name, 2 and 3 the commercial code pair,
        // 4 birth date, 5 card number, 6 sex, 7 first issue, 8 issue, 9 expiry, 10 to 12 the three
        // mrz lines, 13 card type.
        String[] stringValues = new String[] {this.chineseName,
                                              this.englishName,
                                              this.chineseCommercialCode,
                                              this.chineseCommercialCodeToChinese,
                                              this.dateOfBirth,
                                              this.macauIdCardNumber,
                                              this.sex,
                                              this.dateOfFirstIssue,
                                              this.dateOfIssue,
                                              this.dateOfExpiry,
                                              this.mrz1,
                                              this.mrz2,
                                              this.mrz3,
                                              this.cardType.toString()};

        dest.writeStringArray(stringValues);
    }

    public MacauIDInfo(Parcel parcel)
    {
        // The length must equal the fourteen strings written, since Parcel.readStringArray throws
        // a RuntimeException when the lengths differ.
        String[] stringValues = new String[14];
        parcel.readStringArray(stringValues);

        this.chineseName = stringValues[0];
        this.englishName = stringValues[1];
        this.chineseCommercialCode = stringValues[2];
        this.chineseCommercialCodeToChinese = stringValues[3];
        this.dateOfBirth = stringValues[4];
        this.macauIdCardNumber = stringValues[5];
        this.sex = stringValues[6];
        this.dateOfFirstIssue = stringValues[7];
        this.dateOfIssue = stringValues[8];
        this.dateOfExpiry = stringValues[9];
        this.mrz1 = stringValues[10];
        this.mrz2 = stringValues[11];
        this.mrz3 = stringValues[12];
        // CardType.valueOf throws IllegalArgumentException for a string that is not a constant
        // name. It round-trips only while CardType's toString returns the constant name, which is
        // the enum default.
        this.cardType = CardType.valueOf(stringValues[13]);
    }

    /**
     * Sets every string field; cardType starts as UNKNOWN. The argument order matches the Parcel order for
     * the first 13 strings.
     */
    public MacauIDInfo(String chineseName,
                       String englishName,
                       String chineseCommercialCode,
                       String chineseCommercialCodeToChinese,
                       String dateOfBirth,
                       String macauIdCardNumber,
                       String sex,
                       String dateOfFirstIssue,
                       String dateOfIssue,
                       String dateOfExpiry,
                       String mrz1,
                       String mrz2,
                       String mrz3)
    {
        this.chineseName = chineseName;
        this.englishName = englishName;
        this.chineseCommercialCode = chineseCommercialCode;
        this.chineseCommercialCodeToChinese = chineseCommercialCodeToChinese;
        this.dateOfBirth = dateOfBirth;
        this.macauIdCardNumber = macauIdCardNumber;
        this.sex = sex;
        this.dateOfFirstIssue = dateOfFirstIssue;
        this.dateOfIssue = dateOfIssue;
        this.dateOfExpiry = dateOfExpiry;
        this.mrz1 = mrz1;
        this.mrz2 = mrz2;
        this.mrz3 = mrz3;
        this.cardType = CardType.UNKNOWN;
    }
}
