/*
 * Plain mutable holder for a transfer party's account, name, contact and address details, all kept
 * as Strings. It has no serialization annotations and no logic: each getter returns exactly what
 * its setter stored, and every field is null until it is set.
 */
package app.transfer.model;

public class TransferDetails {
    /**
     * Account-side details: the account and bank names, the currency and a reference.
     */
    private String accountName;
    private String bankName;
    private String currency;
    private String reference;
    private String mobileNumber;
    /**
     * Name fields are kept apart, and nothing here joins them into a full name.
     */
    private String lastName;
    private String firstName;
    private String nickname;
    private String title;
    /**
     * Address parts are independent of one another; none is checked or formatted.
     */
    private String street;
    private String region;
    private String postalCode;
    private String town;
    /**
     * Branch code and email complete the set. As with every field, an empty string is stored as
     * given rather than treated as missing.
     */
    private String branchCode;
    private String email;

    /**
     * Setters and getters are not grouped by field; each one simply writes or reads its own field.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getReference() {
        return reference;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getTown() {
        return town;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getStreet() {
        return street;
    }

    public String getEmail() {
        return email;
    }

    public String getTitle() {
        return title;
    }

    public String getRegion() {
        return region;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
