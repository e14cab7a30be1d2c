/*
 * Mutable holder for a beneficiary's bank and contact details, with plain setters and getters and
 * no validation or defaults, so every field stays null until its setter runs. Two accessor pairs
 * cross names. The SWIFT/BIC pair reads and writes streetAddress. The street-address pair reads
 * and writes streetAddress2. A value passed to one pair is never seen through the other.
 */
package com.renvetro.mobile.payment.pay.data.model;

public class BeneficiaryBankDetails {
    private String contactName;
    // backs getSwiftBic/setSwiftBic; the street address is kept in streetAddress2
    private String streetAddress;
    private String cityName;
    private String stateName;
    private String countryName;
    private String phoneNumber;
    private String intermediaryBank;
    private String bankCountry;
    private String postalCode;
    private String websiteUrl;
    private String emailAddress;
    private String routingCode;
    private String ibanNumber;
    private String faxNumber;
    private String taxId;
    private String correspondentBank;
    private String branchCode;
    /**
     * Holds the street address; both getStreetAddress and setStreetAddress go through this field
     * and never touch streetAddress.
     */
    private String streetAddress2;
    private String transferStatus;

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setIbanNumber(String ibanNumber) {
        this.ibanNumber = ibanNumber;
    }

    public void setRoutingCode(String routingCode) {
        this.routingCode = routingCode;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    /**
     * The parameter name matches the backing field. Whatever is passed here comes back unchanged
     * from getSwiftBic and never affects getStreetAddress.
     */
    public void setSwiftBic(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public void setCorrespondentBank(String correspondentBank) {
        this.correspondentBank = correspondentBank;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Reads streetAddress2, so it reflects only setStreetAddress. For example, after
     * setSwiftBic("X") and setStreetAddress("Y") it returns "Y".
     */
    public String getStreetAddress() {
        return streetAddress2;
    }

    public String getStateName() {
        return stateName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getIntermediaryBank() {
        return intermediaryBank;
    }

    public String getBankCountry() {
        return bankCountry;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getIbanNumber() {
        return ibanNumber;
    }

    public String getRoutingCode() {
        return routingCode;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    /**
     * Returns what setSwiftBic stored; in the example above that is "X", not the street address.
     */
    public String getSwiftBic() {
        return streetAddress;
    }

    public String getCorrespondentBank() {
        return correspondentBank;
    }

    public String getTaxId() {
        return taxId;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Pairs with getStreetAddress through streetAddress2; calling it leaves the SWIFT/BIC value as
     * it was.
     */
    public void setStreetAddress(String streetAddress2) {
        this.streetAddress2 = streetAddress2;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setIntermediaryBank(String intermediaryBank) {
        this.intermediaryBank = intermediaryBank;
    }

    public void setBankCountry(String bankCountry) {
        this.bankCountry = bankCountry;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTransferStatus(String transferStatus) {
        this.transferStatus = transferStatus;
    }

}
