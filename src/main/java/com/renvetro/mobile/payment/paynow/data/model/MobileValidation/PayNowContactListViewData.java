/*
 * Holds a set of contact, account, status and date strings together with a larger set of label and
 * error texts, each filled through a setter and read back through a getter. The 33 strings
 * declared at the top can cross an Android Parcel: writeToParcel writes them, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same fixed order. The label and
 * error texts declared further down stay on the instance that received them, and several are read
 * through getters whose names differ from their fields. No method checks or transforms a value, so
 * every getter returns exactly what was last set, or null.
 */
package com.renvetro.mobile.payment.paynow.data.model.MobileValidation;

import android.os.Parcel;
import android.os.Parcelable;

public class PayNowContactListViewData implements Parcelable {
    /**
     * These ten fields are declared in the same order in which the Parcel constructor reads them
     * and writeToParcel writes them, so they open the parcel in this order.
     */
    private String contactName, contactId, phoneNumber, accountNumber, email,
            nickname, bankName, branchName, routingCode, cardNumber;
    private String accountType;
    private String statusText;
    private String countryCode;
    private String displayName;
    private String maskedNumber;
    private String verificationCode;

    private String validationStatus;
    private String validationMessage;

    private String contactType;
    private String avatarUrl;

    /**
     * From here on, declaration order no longer matches parcel order. In the parcel, createdDate,
     * updatedDate and expiryDate come right after avatarUrl, and sessionId comes last. Treat the
     * constructor and writeToParcel as the reference for order, not this list.
     */
    private String amountText;

    private String currencyCode;

    private String channelCode;
    private String serviceName;

    private String updatedDate;
    private String expiryDate;

    private String referenceNumber;
    private String lastUsedDate;
    private String transactionType;
    private String remarks;
    private String createdDate;
    private String sessionId;
    private String tokenValue;

    /**
     * Reads the 33 strings in exactly the order writeToParcel writes them, because a Parcel is
     * read by position, not by name. If one read is added, dropped or moved without the matching
     * write, every later field shifts by one slot. For example, removing the transactionType read
     * would put the currencyCode value into transactionType and the amountText value into
     * currencyCode, with no error raised. A null that was written comes back as null from
     * readString.
     */
    protected PayNowContactListViewData(Parcel in) {
        contactName = in.readString();
        contactId = in.readString();
        phoneNumber = in.readString();
        accountNumber = in.readString();
        email = in.readString();
        nickname = in.readString();
        bankName = in.readString();
        branchName = in.readString();
        routingCode = in.readString();
        cardNumber = in.readString();
        accountType = in.readString();
        statusText = in.readString();
        countryCode = in.readString();
        displayName = in.readString();
        maskedNumber = in.readString();
        verificationCode = in.readString();
        validationStatus = in.readString();
        validationMessage = in.readString();
        contactType = in.readString();
        avatarUrl = in.readString();
        createdDate = in.readString();
        updatedDate = in.readString();
        expiryDate = in.readString();
        referenceNumber = in.readString();
        transactionType = in.readString();
        currencyCode = in.readString();
        amountText = in.readString();
        remarks = in.readString();
        lastUsedDate = in.readString();
        serviceName = in.readString();
        channelCode = in.readString();
        tokenValue = in.readString();
        sessionId = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances.
     * createFromParcel hands the parcel to the protected constructor, and newArray returns an
     * array of the requested size whose slots are all null.
     */
    public static final Creator<PayNowContactListViewData> CREATOR = new Creator<PayNowContactListViewData>() {
        @Override
        public PayNowContactListViewData createFromParcel(Parcel in) {
            return new PayNowContactListViewData(in);
        }

        @Override
        public PayNowContactListViewData[] newArray(int size) {
            return new PayNowContactListViewData[size];
        }
    };

    /**
     * Leaves every field null, so callers build the object by calling setters. Any getter whose
     * setter was never called returns null.
     */
    public PayNowContactListViewData() {

    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setValidationStatus(String validationStatus) {
        this.validationStatus = validationStatus;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setLastUsedDate(String lastUsedDate) {
        this.lastUsedDate = lastUsedDate;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setValidationMessage(String validationMessage) {
        this.validationMessage = validationMessage;
    }

    public void setMaskedNumber(String maskedNumber) {
        this.maskedNumber = maskedNumber;
    }

    public String getContactType() {
        return contactType;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getValidationStatus() {
        return validationStatus;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getAmountText() {
        return amountText;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setRoutingCode(String routingCode) {
        this.routingCode = routingCode;
    }

    public String getNickname() {
        return nickname;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getLastUsedDate() {
        return lastUsedDate;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getContactName() {
        return contactName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getEmail() {
        return email;
    }

    public String getContactId() {
        return contactId;
    }

    public String getValidationMessage() {
        return validationMessage;
    }

    public String getMaskedNumber() {
        return maskedNumber;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors, which fits since only
     * strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same 33 strings in the constructor's read order, one writeString each.
     * writeString accepts null, so a field never set survives a round trip as null. Any new
     * parcelled field has to be added here and in the constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(contactName);
        parcel.writeString(contactId);
        parcel.writeString(phoneNumber);
        parcel.writeString(accountNumber);
        parcel.writeString(email);
        parcel.writeString(nickname);
        parcel.writeString(bankName);
        parcel.writeString(branchName);
        parcel.writeString(routingCode);
        parcel.writeString(cardNumber);
        parcel.writeString(accountType);
        parcel.writeString(statusText);
        parcel.writeString(countryCode);
        parcel.writeString(displayName);
        parcel.writeString(maskedNumber);
        parcel.writeString(verificationCode);
        parcel.writeString(validationStatus);
        parcel.writeString(validationMessage);
        parcel.writeString(contactType);
        parcel.writeString(avatarUrl);
        parcel.writeString(createdDate);
        parcel.writeString(updatedDate);
        parcel.writeString(expiryDate);
        parcel.writeString(referenceNumber);
        parcel.writeString(transactionType);
        parcel.writeString(currencyCode);
        parcel.writeString(amountText);
        parcel.writeString(remarks);
        parcel.writeString(lastUsedDate);
        parcel.writeString(serviceName);
        parcel.writeString(channelCode);
        parcel.writeString(tokenValue);
        parcel.writeString(sessionId);
    }

    /**
     * This field and all the fields declared after it are neither written by writeToParcel nor
     * read by the Parcel constructor. An instance rebuilt through CREATOR therefore has every one
     * of them null, and only the instance filled by the setters carries them.
     */
    private String cancelLabel;

    public void setCancelLabel(String cancelLabel) {
        this.cancelLabel = cancelLabel;
    }

    public String getCancelLabel() {
        return cancelLabel;
    }

    /**
     * Has no getter under its own name; getAngbaoInviteLinkText returns it.
     */
    private String contactInviteRecipientAngBaoLabel;

    public void setContactInviteRecipientAngBaoLabel(String contactInviteRecipientAngBaoLabel) {
        this.contactInviteRecipientAngBaoLabel = contactInviteRecipientAngBaoLabel;
    }

    /**
     * Returned by getInviteLinkText.
     */
    private String contactInviteRecipientLabel;

    public void setContactInviteRecipientLabel(String contactInviteRecipientLabel) {
        this.contactInviteRecipientLabel = contactInviteRecipientLabel;
    }

    private String favouritesTitle;

    public void setFavouritesTitle(String favouritesTitle) {
        this.favouritesTitle = favouritesTitle;
    }

    /**
     * Returned by getVpaErrorText.
     */
    private String invalidVpaError;

    public void setInvalidVpaError(String invalidVpaError) {
        this.invalidVpaError = invalidVpaError;
    }

    /**
     * Returned by getInvitePrefix. It is paired with one of two separate suffix fields below.
     */
    private String inviteLabel;

    public void setInviteLabel(String inviteLabel) {
        this.inviteLabel = inviteLabel;
    }

    private String maskedSymbol;

    public void setMaskedSymbol(String maskedSymbol) {
        this.maskedSymbol = maskedSymbol;
    }

    public String getMaskedSymbol() {
        return maskedSymbol;
    }

    /**
     * Returned by getMobileErrorText.
     */
    private String mobileNumberNotLinkedLabel;

    public void setMobileNumberNotLinkedLabel(String mobileNumberNotLinkedLabel) {
        this.mobileNumberNotLinkedLabel = mobileNumberNotLinkedLabel;
    }

    /**
     * Returned by getEmptySearchText. It is a different field from noContactsError further down,
     * so setting that one does not change the empty-search text.
     */
    private String noContactsFoundLabel;

    public void setNoContactsFoundLabel(String noContactsFoundLabel) {
        this.noContactsFoundLabel = noContactsFoundLabel;
    }

    /**
     * Returned by getNricErrorText.
     */
    private String nricNotLinkedLabel;

    public void setNricNotLinkedLabel(String nricNotLinkedLabel) {
        this.nricNotLinkedLabel = nricNotLinkedLabel;
    }

    /**
     * Returned by getSearchHint. searchVpaNumberHint and searchContactText are separate fields and
     * do not feed that getter.
     */
    private String searchContactHint;

    public void setSearchContactHint(String searchContactHint) {
        this.searchContactHint = searchContactHint;
    }

    private String searchVpaNumberHint;

    public void setSearchVpaNumberHint(String searchVpaNumberHint) {
        this.searchVpaNumberHint = searchVpaNumberHint;
    }

    private String shareLink;

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    private String shareMessage;

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    /**
     * Returned by getAngbaoInviteSuffix.
     */
    private String toAngBaoLabel;

    public void setToAngBaoLabel(String toAngBaoLabel) {
        this.toAngBaoLabel = toAngBaoLabel;
    }

    /**
     * Returned by getInviteSuffix.
     */
    private String toPayNowLabel;

    public void setToPayNowLabel(String toPayNowLabel) {
        this.toPayNowLabel = toPayNowLabel;
    }

    /**
     * Returned by getUenErrorText.
     */
    private String uenNotFoundError;

    public void setUenNotFoundError(String uenNotFoundError) {
        this.uenNotFoundError = uenNotFoundError;
    }

    private String businessNumberLabel;

    public void setBusinessNumberLabel(String businessNumberLabel) {
        this.businessNumberLabel = businessNumberLabel;
    }

    private String businessNumberNotFoundError;

    public void setBusinessNumberNotFoundError(String businessNumberNotFoundError) {
        this.businessNumberNotFoundError = businessNumberNotFoundError;
    }

    private String countryCodeText;

    public void setCountryCodeText(String countryCodeText) {
        this.countryCodeText = countryCodeText;
    }

    private String emailLabel;

    public void setEmailLabel(String emailLabel) {
        this.emailLabel = emailLabel;
    }

    private String emailNotFoundError;

    public void setEmailNotFoundError(String emailNotFoundError) {
        this.emailNotFoundError = emailNotFoundError;
    }

    private String genericError;

    public void setGenericError(String genericError) {
        this.genericError = genericError;
    }

    public String getGenericError() {
        return genericError;
    }

    private String invalidBusinessIdError;

    public void setInvalidBusinessIdError(String invalidBusinessIdError) {
        this.invalidBusinessIdError = invalidBusinessIdError;
    }

    private String invalidEmailError;

    public void setInvalidEmailError(String invalidEmailError) {
        this.invalidEmailError = invalidEmailError;
    }

    private String invalidOrgError;

    public void setInvalidOrgError(String invalidOrgError) {
        this.invalidOrgError = invalidOrgError;
    }

    private String invalidPhoneError;

    public void setInvalidPhoneError(String invalidPhoneError) {
        this.invalidPhoneError = invalidPhoneError;
    }

    private String noContactsError;

    public void setNoContactsError(String noContactsError) {
        this.noContactsError = noContactsError;
    }

    private String orgIdNotFoundError;

    public void setOrgIdNotFoundError(String orgIdNotFoundError) {
        this.orgIdNotFoundError = orgIdNotFoundError;
    }

    private String organisationIdentifierLabel;

    public void setOrganisationIdentifierLabel(String organisationIdentifierLabel) {
        this.organisationIdentifierLabel = organisationIdentifierLabel;
    }

    private String phoneNotFoundError;

    public void setPhoneNotFoundError(String phoneNotFoundError) {
        this.phoneNotFoundError = phoneNotFoundError;
    }

    private String phoneNumberLabel;

    public void setPhoneNumberLabel(String phoneNumberLabel) {
        this.phoneNumberLabel = phoneNumberLabel;
    }

    private String regionText;

    public void setRegionText(String regionText) {
        this.regionText = regionText;
    }

    private String searchContactText;

    public void setSearchContactText(String searchContactText) {
        this.searchContactText = searchContactText;
    }

    private String searchForeignContactText;

    public void setSearchForeignContactText(String searchForeignContactText) {
        this.searchForeignContactText = searchForeignContactText;
    }

    private String selectPayIdTypeText;

    public void setSelectPayIdTypeText(String selectPayIdTypeText) {
        this.selectPayIdTypeText = selectPayIdTypeText;
    }

    // Read by PayNowContactListFragment under these names; the VM fills the fields above.
    public String getVpaErrorText() {
        return invalidVpaError;
    }

    /**
     * The invite text is split across fields: the prefix comes from inviteLabel, while the suffix
     * comes from toPayNowLabel or, for the AngBao variant, from toAngBaoLabel. A caller joining
     * them gets null for any part whose setter has not run.
     */
    public String getInvitePrefix() {
        return inviteLabel;
    }

    public String getInviteSuffix() {
        return toPayNowLabel;
    }

    public String getAngbaoInviteSuffix() {
        return toAngBaoLabel;
    }

    /**
     * Mirrors the suffix pair above, with one link text for the plain invite and one for the
     * AngBao variant, taken from two separately set fields.
     */
    public String getInviteLinkText() {
        return contactInviteRecipientLabel;
    }

    public String getAngbaoInviteLinkText() {
        return contactInviteRecipientAngBaoLabel;
    }

    /**
     * Reads noContactsFoundLabel, not noContactsError, so only setNoContactsFoundLabel changes
     * what this returns.
     */
    public String getEmptySearchText() {
        return noContactsFoundLabel;
    }

    public String getSearchHint() {
        return searchContactHint;
    }

    /**
     * The three error getters here each read a field with a different name: uenNotFoundError,
     * nricNotLinkedLabel and mobileNumberNotLinkedLabel.
     */
    public String getUenErrorText() {
        return uenNotFoundError;
    }

    public String getNricErrorText() {
        return nricNotLinkedLabel;
    }

    public String getMobileErrorText() {
        return mobileNumberNotLinkedLabel;
    }

    /**
     * Like the other fields declared after writeToParcel, this is not parcelled and is read only
     * from the instance it was set on.
     */
    private String nfiDisclaimerText;

    public void setNfiDisclaimerText(String nfiDisclaimerText) {
        this.nfiDisclaimerText = nfiDisclaimerText;
    }

    public String getNfiDisclaimerText() {
        return nfiDisclaimerText;
    }
}
