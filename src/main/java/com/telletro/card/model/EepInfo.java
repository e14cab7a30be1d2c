/*
 * Stores the fields of one EepInfo record as strings and lets Android move it between components
 * as a Parcelable. The name, date of birth and sex come from PersonInfoBase through its accessors,
 * and the other eight are fields here. writeToParcel writes all eleven as one string array in a
 * fixed order. The Parcel constructor reads them back by index, so the two methods must change
 * together. The eleven-argument constructor takes the same values in a different order.
 */
package com.telletro.card.model;

import card.parcel.EepInfoCreator;
import card.parcel.PersonInfoBase;

import android.os.Parcel;
import android.os.Parcelable;

public class EepInfo extends PersonInfoBase implements Parcelable
{
    /**
     * Android finds the public static CREATOR field to rebuild instances from a Parcel; here it is
     * an EepInfoCreator.
     */
    public static final Creator<EepInfo> CREATOR = new EepInfoCreator();

    private String cardHolderName;
    private String expirationPeriod;
    private String expirationDate;
    private String issueDate;
    private String issuePlace;
    private String issuingAuthority;
    private String mrz;
    private String permitNo;

    /**
     * Leaves every field, including the inherited ones, at its default null.
     */
    public EepInfo()
    {
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are carried.
     */
    public int describeContents()
    {
        return 0;
    }

    public String getCardHolderName()
    {
        return cardHolderName;
    }

    public String getExpirationDate()
    {
        return expirationDate;
    }

    public String getExpirationPeriod()
    {
        return expirationPeriod;
    }

    public String getIssueDate()
    {
        return issueDate;
    }

    public String getIssuePlace()
    {
        return issuePlace;
    }

    public String getIssuingAuthority()
    {
        return issuingAuthority;
    }

    public String getMrz()
    {
        return mrz;
    }

    public String getPermitNo()
    {
        return permitNo;
    }

    public void setCardHolderName(String cardHolderName)
    {
        this.cardHolderName = cardHolderName;
    }

    public void setExpirationDate(String expirationDate)
    {
        this.expirationDate = expirationDate;
    }

    public void setExpirationPeriod(String expirationPeriod)
    {
        this.expirationPeriod = expirationPeriod;
    }

    public void setIssueDate(String issueDate)
    {
        this.issueDate = issueDate;
    }

    public void setIssuePlace(String issuePlace)
    {
        this.issuePlace = issuePlace;
    }

    public void setIssuingAuthority(String issuingAuthority)
    {
        this.issuingAuthority = issuingAuthority;
    }

    public void setMrz(String mrz)
    {
        this.mrz = mrz;
    }

    public void setPermitNo(String permitNo)
    {
        this.permitNo = permitNo;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        // Index order is fixed: 0 holder name, 1 Chinese name, 2 birth date, 3 sex, 4 expiration
        // period, 5 authority, 6 place, 7 mrz, 8 permit number, 9 issue date, 10 expiration date.
        // Adding a field means growing this array and the reader's array together.
        String[] stringValues = new String[] {this.getCardHolderName(),
                this.getChineseName(),
                this.getDateOfBirth(),
                this.getSex(),
                this.expirationPeriod,
                this.issuingAuthority,
                this.issuePlace,
                this.mrz,
                this.permitNo,
                this.issueDate,
                this.expirationDate};

        dest.writeStringArray(stringValues);
    }

    public EepInfo(Parcel parcel)
    {
        // The length must equal the eleven strings written, since Parcel.readStringArray throws a
        // RuntimeException when the written and given lengths differ.
        String[] stringValues = new String[11];
        parcel.readStringArray(stringValues);

        this.setCardHolderName(stringValues[0]);
        this.setChineseName(stringValues[1]);
        this.setDateOfBirth(stringValues[2]);
        this.setSex(stringValues[3]);
        this.expirationPeriod = stringValues[4];
        this.issuingAuthority = stringValues[5];
        this.issuePlace = stringValues[6];
        this.mrz = stringValues[7];
        this.permitNo = stringValues[8];
        this.issueDate = stringValues[9];
        this.expirationDate = stringValues[10];
    }

    /**
     * Argument order differs from the Parcel order. For example, permitNo is the fifth argument
     * here but index 8 in the Parcel, so callers must match these parameter names, not the Parcel
     * layout.
     */
    public EepInfo(String cardHolderName,
                   String chineseName,
                   String dateOfBirth,
                   String sex,
                   String permitNo,
                   String expirationPeriod,
                   String issueDate,
                   String expirationDate,
                   String issuePlace,
                   String issuingAuthority,
                   String mrz)
    {
        this.setChineseName(chineseName);
        this.setDateOfBirth(dateOfBirth);
        this.setSex(sex);
        this.cardHolderName = cardHolderName;
        this.permitNo = permitNo;
        this.expirationPeriod = expirationPeriod;
        this.issueDate = issueDate;
        this.expirationDate = expirationDate;
        this.issuePlace = issuePlace;
        this.issuingAuthority = issuingAuthority;
        this.mrz = mrz;
    }
}
