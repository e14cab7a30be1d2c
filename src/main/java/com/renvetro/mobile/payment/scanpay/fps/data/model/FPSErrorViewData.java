/*
 * Holds the content of an FPS error view (titles, error codes, transaction and account details,
 * support contacts, button labels, links, images and twenty generic extra strings) so it can
 * travel inside an Android Parcel. A caller builds it with the no-argument constructor and
 * setters. writeToParcel flattens sixty strings in declaration order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The nested ErrorDetail
 * holds a code and message pair.
 */
package com.renvetro.mobile.payment.scanpay.fps.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FPSErrorViewData implements Parcelable {

    /**
     * Reached only through setErrorDetail and getErrorDetail, not through any string setter.
     */
    private ErrorDetail errorDetail;
    /**
     * The sixty String fields from here to extra20 define the parcel layout. Their declaration
     * order is the order writeToParcel writes them and the Parcel constructor reads them, so title
     * is slot 1, caption slot 40 and extra20 slot 60.
     */
    private String title;
    private String subtitle;
    /**
     * errorCode is separate from ErrorDetail's code, so setting one leaves the other unchanged.
     */
    private String errorCode;
    private String errorType;
    private String referenceNumber;
    private String transactionId;
    private String accountNumber;
    private String accountName;
    private String bankName;
    private String bankCode;
    private String currency;
    private String status;
    private String description;
    private String helpText;
    private String supportPhone;
    private String supportEmail;
    private String footerText;
    private String actionLabel;
    private String cancelLabel;
    private String retryLabel;
    private String okLabel;
    private String dialogTitle;
    private String iconUrl;
    private String merchantName;
    private String merchantId;
    private String payeeName;
    private String payeeAccount;
    private String amount;
    private String fee;
    private String detailLine1;
    private String detailLine2;
    private String detailLine3;
    private String detailLine4;
    private String noteText;
    private String promptText;
    private String linkText;
    private String linkUrl;
    private String imageUrl;
    private String headline;
    private String caption;
    /**
     * Twenty generic extra slots, parcelled last as slots 41 to 60; their meaning depends on
     * whichever caller fills them.
     */
    private String extra1;
    private String extra2;
    private String extra3;
    private String extra4;
    private String extra5;
    private String extra6;
    private String extra7;
    private String extra8;
    private String extra9;
    private String extra10;
    private String extra11;
    private String extra12;
    private String extra13;
    private String extra14;
    private String extra15;
    private String extra16;
    private String extra17;
    private String extra18;
    private String extra19;
    private String extra20;

    /**
     * Every field starts null; callers set only what their view needs, and unset strings are
     * written to the parcel as null.
     */
    public FPSErrorViewData() {
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public String getDetailLine3() {
        return detailLine3;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setDetailLine3(String detailLine3) {
        this.detailLine3 = detailLine3;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getTitle() {
        return title;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRetryLabel() {
        return retryLabel;
    }

    public void setCaption2(String caption2) {
        this.description = caption2;
    }

    public String getHeadline() {
        return headline;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public String getExtra6() {
        return extra6;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setRetryLabel(String retryLabel) {
        this.retryLabel = retryLabel;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getDetailLine4() {
        return detailLine4;
    }

    public void setExtra6(String extra6) {
        this.extra6 = extra6;
    }

    public String getPromptText() {
        return promptText;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getCurrency() {
        return currency;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setDetailLine4(String detailLine4) {
        this.detailLine4 = detailLine4;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setPromptText(String promptText) {
        this.promptText = promptText;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getOkLabel() {
        return okLabel;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setOkLabel(String okLabel1) {
        this.okLabel = okLabel1;
    }

    public String getFee() {
        return fee;
    }

    public void setDialogTitle(String dialogTitle1) {
        this.dialogTitle = dialogTitle1;
    }

    public String getAmount() {
        return amount;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Returns the ErrorDetail passed to setErrorDetail, or null if none was set.
     */
    public ErrorDetail getErrorDetail() {
        return errorDetail;
    }

    public String getDetailLine1() {
        return detailLine1;
    }

    /**
     * Stores the reference as given, so later changes made to that ErrorDetail object show through
     * this instance.
     */
    public void setErrorDetail(ErrorDetail errorDetail) {
        this.errorDetail = errorDetail;
    }

    public String getExtra17() {
        return extra17;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public String getExtra20() {
        return extra20;
    }

    public void setExtra10(String extra10) {
        this.extra10 = extra10;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * 0 says no file descriptors are in the parcel, which fits a layout made only of strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getExtra10() {
        return extra10;
    }

    public void setExtra8(String extra8) {
        this.extra8 = extra8;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getExtra15() {
        return extra15;
    }

    public void setPayeeAccount(String payeeAccount) {
        this.payeeAccount = payeeAccount;
    }

    public String getExtra18() {
        return extra18;
    }

    public void setExtra4(String extra4) {
        this.extra4 = extra4;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getExtra8() {
        return extra8;
    }

    public void setExtra11(String extra11) {
        this.extra11 = extra11;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getExtra16() {
        return extra16;
    }

    public void setExtra9(String extra9) {
        this.extra9 = extra9;
    }

    public String getExtra4() {
        return extra4;
    }

    public void setExtra14(String extra14) {
        this.extra14 = extra14;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getExtra11() {
        return extra11;
    }

    public void setExtra12(String extra12) {
        this.extra12 = extra12;
    }

    public void setDetailLine1(String detailLine1) {
        this.detailLine1 = detailLine1;
    }

    public String getExtra19() {
        return extra19;
    }

    public void setExtra13(String extra13) {
        this.extra13 = extra13;
    }

    public String getExtra9() {
        return extra9;
    }

    public void setExtra7(String extra7) {
        this.extra7 = extra7;
    }

    public String getExtra14() {
        return extra14;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getExtra12() {
        return extra12;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getExtra13() {
        return extra13;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public String getExtra7() {
        return extra7;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setSupportPhone(String supportPhone) {
        this.supportPhone = supportPhone;
    }

    public String getStatus() {
        return status;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getCaption() {
        return caption;
    }

    public void setCancelLabel(String cancelLabel) {
        this.cancelLabel = cancelLabel;
    }

    public String getExtra5() {
        return extra5;
    }

    public void setExtra5(String extra5) {
        this.extra5 = extra5;
    }

    public String getLinkText() {
        return linkText;
    }

    /**
     * Android looks this up by the exact name CREATOR when unparcelling. Because it is declared
     * inside the class, it can call the protected Parcel constructor.
     */
    public static final Creator<FPSErrorViewData> CREATOR = new Creator<FPSErrorViewData>() {
        @Override
        public FPSErrorViewData createFromParcel(Parcel in) {
            return new FPSErrorViewData(in);
        }

        // Returns an array of nulls of the requested size, as the Parcelable contract asks for
        // when typed arrays are unparcelled.
        @Override
        public FPSErrorViewData[] newArray(int size) {
            return new FPSErrorViewData[size];
        }
    };

    /**
     * Writes each string with Parcel.writeString, which accepts null; the flags argument i is not
     * used. The order below must match the Parcel constructor line for line.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Header strings come first: title is slot 1 and subtitle is slot 2.
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeString(errorCode);
        parcel.writeString(errorType);
        parcel.writeString(referenceNumber);
        parcel.writeString(transactionId);
        parcel.writeString(accountNumber);
        parcel.writeString(accountName);
        parcel.writeString(bankName);
        parcel.writeString(bankCode);
        parcel.writeString(currency);
        parcel.writeString(status);
        parcel.writeString(description);
        parcel.writeString(helpText);
        parcel.writeString(supportPhone);
        parcel.writeString(supportEmail);
        parcel.writeString(footerText);
        parcel.writeString(actionLabel);
        parcel.writeString(cancelLabel);
        parcel.writeString(retryLabel);
        parcel.writeString(okLabel);
        parcel.writeString(dialogTitle);
        parcel.writeString(iconUrl);
        // Merchant, payee and money fields take slots 24 to 29, from merchantName through fee.
        parcel.writeString(merchantName);
        parcel.writeString(merchantId);
        parcel.writeString(payeeName);
        parcel.writeString(payeeAccount);
        parcel.writeString(amount);
        parcel.writeString(fee);
        // The four detail lines take slots 30 to 33.
        parcel.writeString(detailLine1);
        parcel.writeString(detailLine2);
        parcel.writeString(detailLine3);
        parcel.writeString(detailLine4);
        parcel.writeString(noteText);
        parcel.writeString(promptText);
        parcel.writeString(linkText);
        parcel.writeString(linkUrl);
        parcel.writeString(imageUrl);
        parcel.writeString(headline);
        parcel.writeString(caption);
        // The extras come last. A named field inserted above them shifts all twenty slots, while a
        // field appended after extra20 on both sides leaves every existing slot where it is.
        parcel.writeString(extra1);
        parcel.writeString(extra2);
        parcel.writeString(extra3);
        parcel.writeString(extra4);
        parcel.writeString(extra5);
        parcel.writeString(extra6);
        parcel.writeString(extra7);
        parcel.writeString(extra8);
        parcel.writeString(extra9);
        parcel.writeString(extra10);
        parcel.writeString(extra11);
        parcel.writeString(extra12);
        parcel.writeString(extra13);
        parcel.writeString(extra14);
        parcel.writeString(extra15);
        parcel.writeString(extra16);
        parcel.writeString(extra17);
        parcel.writeString(extra18);
        parcel.writeString(extra19);
        parcel.writeString(extra20);
    }

    /**
     * Plain holder for a code and a message, both null until their setters are called.
     */
    public static class ErrorDetail {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Reads the sixty strings back in the order writeToParcel wrote them, and readString returns
     * null wherever null was written. Reads are positional, so dropping one read shifts every
     * later field by one; for example, removing the read of fee would put detailLine1's text into
     * fee.
     */
    protected FPSErrorViewData(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        errorCode = in.readString();
        errorType = in.readString();
        referenceNumber = in.readString();
        transactionId = in.readString();
        accountNumber = in.readString();
        accountName = in.readString();
        bankName = in.readString();
        bankCode = in.readString();
        currency = in.readString();
        status = in.readString();
        description = in.readString();
        helpText = in.readString();
        supportPhone = in.readString();
        supportEmail = in.readString();
        footerText = in.readString();
        actionLabel = in.readString();
        cancelLabel = in.readString();
        retryLabel = in.readString();
        okLabel = in.readString();
        dialogTitle = in.readString();
        iconUrl = in.readString();
        merchantName = in.readString();
        merchantId = in.readString();
        payeeName = in.readString();
        payeeAccount = in.readString();
        amount = in.readString();
        fee = in.readString();
        // Detail lines come back from slots 30 to 33, right after fee.
        detailLine1 = in.readString();
        detailLine2 = in.readString();
        detailLine3 = in.readString();
        detailLine4 = in.readString();
        noteText = in.readString();
        promptText = in.readString();
        linkText = in.readString();
        linkUrl = in.readString();
        imageUrl = in.readString();
        headline = in.readString();
        caption = in.readString();
        // Extras 1 to 20 are read last, from slots 41 to 60.
        extra1 = in.readString();
        extra2 = in.readString();
        extra3 = in.readString();
        extra4 = in.readString();
        extra5 = in.readString();
        extra6 = in.readString();
        extra7 = in.readString();
        extra8 = in.readString();
        extra9 = in.readString();
        extra10 = in.readString();
        extra11 = in.readString();
        extra12 = in.readString();
        extra13 = in.readString();
        extra14 = in.readString();
        extra15 = in.readString();
        extra16 = in.readString();
        extra17 = in.readString();
        extra18 = in.readString();
        extra19 = in.readString();
        extra20 = in.readString();
    }
}
