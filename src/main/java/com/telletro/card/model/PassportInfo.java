/*
 * Stores the parsed fields of a passport record and lets Android pass it between components as a
 * Parcelable. The Chinese name, sex and date of birth come from PersonInfoBase through its
 * accessors. The other twelve strings and a CardType are fields here. writeToParcel packs fifteen
 * strings in a fixed order, ending with the card type's string form. The Parcel constructor reads
 * them back by index and turns the last entry into a CardType. validityDate is either stored
 * directly or built from two parts by setValidityDate. Both non-Parcel constructors set cardType
 * to UNKNOWN so writing never starts with a null card type.
 */
package com.telletro.card.model;

import card.parcel.PassportInfoCreator;
import card.parcel.PersonInfoBase;

import android.os.Parcel;
import android.os.Parcelable;

import com.telletro.card.CardType;

public class PassportInfo extends PersonInfoBase implements Parcelable
{
    /**
     * Android reads this static field to rebuild instances from a Parcel; it is a
     * PassportInfoCreator.
     */
    public static final Creator<PassportInfo> CREATOR = new PassportInfoCreator();

    private CardType cardType;
    private String passportID;
    private String issueCountryCode;
    private String englishName;
    private String mrz1;
    private String mrz2;
    private String countryCode;
    private String expirationDate;
    private String validityDate;
    private String issueDate;
    private String placeOfBirth;
    private String placeOfIssue;

    /**
     * String fields stay null. cardType starts as UNKNOWN so writeToParcel can call toString on
     * it.
     */
    public PassportInfo()
    {
        this.cardType = CardType.UNKNOWN;
    }

    public int describeContents()
    {
        return 0;
    }

    public CardType getCardType()
    {
        return cardType;
    }

    public String getCountryCode()
    {
        return countryCode;
    }

    public String getEnglishName()
    {
        return englishName;
    }

    public String getExpirationDate()
    {
        return expirationDate;
    }

    public String getIssueCountryCode()
    {
        return issueCountryCode;
    }

    public String getIssueDate()
    {
        return issueDate;
    }

    public String getMrz1()
    {
        return mrz1;
    }

    public String getMrz2()
    {
        return mrz2;
    }

    public String getPassportID()
    {
        return passportID;
    }

    public String getPlaceOfBirth()
    {
        return placeOfBirth;
    }

    public String getPlaceOfIssue()
    {
        return placeOfIssue;
    }

    public String getValidityDate()
    {
        return validityDate;
    }

    public void setCardType(CardType cardType)
    {
        this.cardType = cardType;
    }

    public void setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
    }

    public void setEnglishName(String englishName)
    {
        this.englishName = englishName;
    }

    public void setExpirationDate(String expirationDate)
    {
        this.expirationDate = expirationDate;
    }

    public void setIssueCountryCode(String issueCountryCode)
    {
        this.issueCountryCode = issueCountryCode;
    }

    public void setIssueDate(String issueDate)
    {
        this.issueDate = issueDate;
    }

    public void setMrz1(String mrz1)
    {
        this.mrz1 = mrz1;
    }

    public void setMrz2(String mrz2)
    {
        this.mrz2 = mrz2;
    }

    public void setPassportID(String passportID)
    {
        this.passportID = passportID;
    }

    public void setPlaceOfBirth(String placeOfBirth)
    {
        this.placeOfBirth = placeOfBirth;
    }

    public void setPlaceOfIssue(String placeOfIssue)
    {
        this.placeOfIssue = placeOfIssue;
    }

    /**
     * validityFrom must not be null, because isEmpty is called on it. When it is empty, validityTo
     * is stored unfiltered.
     */
    public void setValidityDate(String validityFrom, String validityTo)
    {
        if (validityFrom.isEmpty())
        {
            this.validityDate = validityTo;
        }
        else
        {
            // Both ends keep only digits and dots before being joined by a hyphen. For example,
            // "A1.2" and "B3.4" give "1.2-3.4".
            this.validityDate = validityFrom.replaceAll("[^0-9.]", "") + "-" + validityTo.replaceAll("[^0-9.]", "");
        }
    }

    /**
     * Only the string form of cardType is written, and CardType.valueOf must accept it when the
     * object is rebuilt.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        // Index order is fixed: 0 to 2 the inherited name, sex and birth date, 3 passport id, 4
        // issue country, 5 English name, 6 and 7 mrz lines, 8 country, 9 expiration, 10 validity,
        // 11 issue date, 12 birth place, 13 issue place, 14 card type.
        String[] stringValues = new String[]{this.getChineseName(),
                this.getSex(),
                this.getDateOfBirth(),
                this.passportID,
                this.issueCountryCode,
                this.englishName,
                this.mrz1,
                this.mrz2,
                this.countryCode,
                this.expirationDate,
                this.validityDate,
                this.issueDate,
                this.placeOfBirth,
                this.placeOfIssue,
                this.cardType.toString()};

        dest.writeStringArray(stringValues);
    }

    public PassportInfo(Parcel parcel)
    {
        // The length must equal the fifteen strings written, since Parcel.readStringArray throws a
        // RuntimeException when the lengths differ.
        String[] stringValues = new String[15];
        parcel.readStringArray(stringValues);

        this.setChineseName(stringValues[0]);
        this.setSex(stringValues[1]);
        this.setDateOfBirth(stringValues[2]);
        this.passportID = stringValues[3];
        this.issueCountryCode = stringValues[4];
        this.englishName = stringValues[5];
        this.mrz1 = stringValues[6];
        this.mrz2 = stringValues[7];
        this.countryCode = stringValues[8];
        this.expirationDate = stringValues[9];
        this.validityDate = stringValues[10];
        this.issueDate = stringValues[11];
        this.placeOfBirth = stringValues[12];
        this.placeOfIssue = stringValues[13];
        // valueOf throws IllegalArgumentException if the stored string is not a CardType constant
        // name.
        this.cardType = CardType.valueOf(stringValues[14]);
    }

    /**
     * Sets cardType to UNKNOWN. Argument order differs from the Parcel order; for example, passportID
     * is first here but index 3 in the Parcel.
     */
    public PassportInfo(String passportID,
                        String chineseName,
                        String englishName,
                        String sex,
                        String dateOfBirth,
                        String issueCountryCode,
                        String expirationDate,
                        String mrz1,
                        String mrz2,
                        String countryCode,
                        String validityDate,
                        String issueDate,
                        String placeOfBirth,
                        String placeOfIssue)
    {
        this.setChineseName(chineseName);
        this.setSex(sex);
        this.setDateOfBirth(dateOfBirth);
        this.passportID = passportID;
        this.issueCountryCode = issueCountryCode;
        this.englishName = englishName;
        this.mrz1 = mrz1;
        this.mrz2 = mrz2;
        this.countryCode = countryCode;
        this.expirationDate = expirationDate;
        this.validityDate = validityDate;
        this.issueDate = issueDate;
        this.placeOfBirth = placeOfBirth;
        this.placeOfIssue = placeOfIssue;
        this.cardType = CardType.UNKNOWN;
    }
}
