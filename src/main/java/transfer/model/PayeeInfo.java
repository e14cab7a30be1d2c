/*
 * Holds one payee's details for transfers: name, bank code, reference number, contact fields and
 * status flags. Each constructor derives initials from the full name. The five-argument
 * constructor also stores email and token, sets payeeType to the token value and sets hasEmail
 * from the email. The remaining fields start at their defaults and are filled through setters
 * after construction.
 */
package transfer.model;

import android.text.TextUtils;

public class PayeeInfo {
    private String fullName;
    private String initials;
    private String referenceNo;
    private String bankCode;
    /**
     * Defaults to true; only the four-argument constructor or setEnabled changes it.
     */
    private boolean enabled = true;
    private String token;
    private String email;
    private String firstName;
    private boolean hasEmail = false;
    private String lastName;
    private String middleName;
    private String address;
    private String phoneNumber;
    private String emailAddress;
    private boolean verified;
    private String payeeType;

    /**
     * Leaves enabled true, hasEmail false and email, token and payeeType null.
     */
    public PayeeInfo(String fullName, String bankCode, String referenceNo) {
        this.fullName = fullName;
        this.bankCode = bankCode;
        this.referenceNo = referenceNo;
        this.initials = computeInitials(fullName);
    }

    public PayeeInfo(String fullName, String bankCode, String referenceNo, boolean enabled) {
        this.fullName = fullName;
        this.bankCode = bankCode;
        this.enabled = enabled;
        this.referenceNo = referenceNo;
        this.initials = computeInitials(fullName);
    }

    public PayeeInfo(String fullName, String bankCode, String referenceNo, String email, String token) {
        this(fullName, bankCode, referenceNo);

        this.email = email;
        this.token = token;
        // Every caller passes the payee type ("EMAIL") last.
        this.payeeType = token;
        // True only for a non-null, non-empty email. No setter exists for email, so this flag
        // never changes after construction.
        this.hasEmail = !TextUtils.isEmpty(email);
    }

    // First letters of the first two non-empty words of the name.
    private String computeInitials(String name) {
        int count = 0;
        String str = "";

        if (!TextUtils.isEmpty(name)) {
            // Splitting on single spaces yields empty pieces for repeated spaces, which the check
            // below skips. For example, "Ana  Maria Lopez" gives "Ana", "", "Maria", "Lopez" and
            // the initials "AM". Letter case is kept as typed, and a null or empty name returns
            // "".
            String[] arr = name.split(" ");

            for (String s : arr) {
                if (!TextUtils.isEmpty(s)) {
                    str = String.format("%s%s", str, s.charAt(0));

                    // The count rises only for non-empty words, so a one-word name such as "Ana"
                    // yields just "A".
                    if (++count == 2) {
                        break;
                    }
                }
            }
        }
        return str;
    }


    public String getFullName() {
        return token;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns the name passed to the constructor, the same value the initials were computed from.
     */
    public String getName() {
        return fullName;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getEmail() { return email; }

    public String getInitials() {
        return initials;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getBankCode() {
        return bankCode;
    }

    /**
     * Set only by the five-argument constructor. setEmailAddress writes the separate emailAddress
     * field and does not affect this flag.
     */
    public boolean hasEmail() { return hasEmail; }

    public boolean isVerified() {
        return this.verified;
    }

    public boolean isEnabled() {
        return this.enabled;
    }



    /**
     * Updates token alone; payeeType keeps whatever the constructor or setPayeeType gave it.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPayeeType(String payeeType) {
        this.payeeType = payeeType;
    }

    public String getPayeeType() {
        return payeeType;
    }

    private String cloakedProxyAccountId;

    public String getCloakedProxyAccountId() {
        return cloakedProxyAccountId;
    }

    public void setCloakedProxyAccountId(String cloakedProxyAccountId) {
        this.cloakedProxyAccountId = cloakedProxyAccountId;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    private boolean favourite;

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public boolean isFavourite() {
        return favourite;
    }
}
