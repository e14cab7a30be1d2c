/*
 * Holds identity-card fields beyond the name, sex and birth date kept by PersonInfoBase, and sends
 * all ten of them as one string array through an Android Parcel. writeToParcel and the Parcel
 * constructor share one index order, so a field added to one must be added at the same index in
 * the other. The ten-argument constructor fills the same fields directly, in yet another order.
 */
package com.telletro.card.model;

import card.parcel.CnGen2InfoCreator;
import card.parcel.PersonInfoBase;

import android.os.Parcel;
import android.os.Parcelable;

public class CnGen2Info extends PersonInfoBase implements Parcelable {
    private String ethnicity;
    private String address;
    private String cnNumber;
    private String expirationPeriod;
    private String issuingAuthority;
    private String issueDate;
    private String expirationDate;

    /**
     * Leaves every field null; writeToParcel still works and writes null entries.
     */
    public CnGen2Info() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getCnNumber() {
        return cnNumber;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getExpirationPeriod() {
        return expirationPeriod;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCnNumber(String cnNumber) {
        this.cnNumber = cnNumber;
    }

    public void setEthnicity(String ethnicity) {
        this.ethnicity = ethnicity;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setExpirationPeriod(String expirationPeriod) {
        this.expirationPeriod = expirationPeriod;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Order: 0 Chinese name, 1 sex, 2 birth date, 3 ethnicity, 4 address, 5 number, 6
        // expiration period, 7 issuing authority, 8 issue date, 9 expiration date.
        out.writeStringArray(new String[]{
                getChineseName(),
                getSex(),
                getDateOfBirth(),
                ethnicity,
                address,
                cnNumber,
                expirationPeriod,
                issuingAuthority,
                issueDate,
                expirationDate
        });
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<CnGen2Info> CREATOR = new CnGen2InfoCreator();

    public CnGen2Info(Parcel in) {
        // The array is sized to the ten strings that writeToParcel writes, because readStringArray
        // needs the two lengths to match.
        String[] info = new String[10];
        in.readStringArray(info);
        this.setChineseName(info[0]);
        this.setSex(info[1]);
        this.setDateOfBirth(info[2]);
        this.ethnicity = info[3];
        this.address = info[4];
        this.cnNumber = info[5];
        this.expirationPeriod = info[6];
        this.issuingAuthority = info[7];
        this.issueDate = info[8];
        this.expirationDate = info[9];
    }

    public CnGen2Info(
            String chineseName,
            String sex,
            String ethnicity,
            String dob,
            String address,
            String cnNumber,
            String issuingAuthority,
            String expirationPeriod,
            String issueDate,
            String expirationDate) {
        // The parameter order is not the parcel order: ethnicity comes before dob, and
        // issuingAuthority comes before expirationPeriod. Every parameter is a String, so a
        // swapped argument still compiles.
        this.setChineseName(chineseName);
        this.setSex(sex);
        this.setDateOfBirth(dob);
        this.address = address;
        this.ethnicity = ethnicity;
        this.cnNumber = cnNumber;
        this.expirationPeriod = expirationPeriod;
        this.issuingAuthority = issuingAuthority;
        this.issueDate = issueDate;
        this.expirationDate = expirationDate;
    }
}
