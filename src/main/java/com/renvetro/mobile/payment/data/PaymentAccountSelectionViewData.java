/*
 * Holds forty-six display strings and carries them between components as a Parcelable. Texts are
 * filled one by one through setters, and only some of them can be read back through getters.
 * getLoanTitle returns the field that setLoanHeader fills. The Parcel constructor reads each field
 * in exactly the order writeToParcel writes it, and CREATOR lets the platform rebuild an instance
 * from that stream.
 */
package com.renvetro.mobile.payment.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Headers and labels of the source account picker (accounts, cards, credit lines, the wallet),
 * read by each flow's view model from its "_210" content section.
 */
public class PaymentAccountSelectionViewData implements Parcelable {

    /**
     * Every field starts null. Parcel's writeString and readString carry null through unchanged,
     * so an unset text is still null after a round trip.
     */
    private String accountsHeader;
    private String cardsHeader;
    private String creditTitle;
    private String description;
    private String draweeTitle;
    private String infoMessage;
    private String loanHeader;
    private String loansHeader;
    private String melmeVelText;
    private String otherAccountsHeader;
    private String savingsTitle;
    private String selectedAccount;
    private String walletLabel;
    private String walletTitle;
    /**
     * The four messages from here down have getters but no setters, as do creditTitle,
     * draweeTitle, savingsTitle and payeeType. On a new instance they are null, and they get a
     * value only when the object is read from a Parcel.
     */
    private String belowMinimumAmountMessage;
    private String fxFailureMessage;
    private String insufficientFundsMessage;
    private String multipleAccountsInsufficientFundsMessage;
    private String payeeType;
    private String accountsLabel;
    private String amountInLabel;
    private String amountToLabel;
    private String cancelLabel;
    private String cardsLabel;
    private String creditCardsLabel;
    private String creditLineLabel;
    private String defaultHeader;
    private String destinationHeaderText;
    private String draweeAccountsHeader;
    private String draweeHeader;
    private String draweeLabel;
    private String drawerHeader;
    private String fromAccountAvailableBalanceLabel;
    private String fromAccountLabel;
    private String fromCardAvailableCreditLabel;
    private String fromMaskedSymbol;
    private String headerText;
    private String hintText;
    private String insufficientFundsError;
    private String loansLabel;
    private String melmeVelHeader;
    private String melmeVelLabel;
    private String placeholderText;
    private String retryLabel;
    private String sourceHeaderText;
    private String transferFromLabel;

    /**
     * The setters only store the reference. Most of these texts have no getter, so inside this
     * class they are read only by writeToParcel.
     */
    public void setAccountsHeader(String accountsHeader) {
        this.accountsHeader = accountsHeader;
    }

    public void setCardsHeader(String cardsHeader) {
        this.cardsHeader = cardsHeader;
    }

    public String getCreditTitle() {
        return creditTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDraweeTitle() {
        return draweeTitle;
    }

    public void setInfoMessage(String infoMessage) {
        this.infoMessage = infoMessage;
    }

    public void setLoanHeader(String loanHeader) {
        this.loanHeader = loanHeader;
    }

    /**
     * Returns loanHeader, the value setLoanHeader stores; no separate loan title field exists.
     */
    public String getLoanTitle() {
        return loanHeader;
    }

    public void setLoansHeader(String loansHeader) {
        this.loansHeader = loansHeader;
    }

    public String getMelmeVelText() {
        return melmeVelText;
    }

    /**
     * Apart from loanHeader through getLoanTitle, melmeVelText is the only text that can be both
     * set and read back.
     */
    public void setMelmeVelText(String melmeVelText) {
        this.melmeVelText = melmeVelText;
    }

    public void setOtherAccountsHeader(String otherAccountsHeader) {
        this.otherAccountsHeader = otherAccountsHeader;
    }

    public String getSavingsTitle() {
        return savingsTitle;
    }

    public void setSelectedAccount(String selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    public void setWalletLabel(String walletLabel) {
        this.walletLabel = walletLabel;
    }

    public void setWalletTitle(String walletTitle) {
        this.walletTitle = walletTitle;
    }



    public String getBelowMinimumAmountMessage() {
        return belowMinimumAmountMessage;
    }

    public String getFxFailureMessage() {
        return fxFailureMessage;
    }

    public String getInsufficientFundsMessage() {
        return insufficientFundsMessage;
    }

    public String getMultipleAccountsInsufficientFundsMessage() {
        return multipleAccountsInsufficientFundsMessage;
    }

    public String getPayeeType() {
        return payeeType;
    }

    public void setAccountsLabel(String accountsLabel) {
        this.accountsLabel = accountsLabel;
    }

    public void setAmountInLabel(String amountInLabel) {
        this.amountInLabel = amountInLabel;
    }

    public void setAmountToLabel(String amountToLabel) {
        this.amountToLabel = amountToLabel;
    }

    public void setCancelLabel(String cancelLabel) {
        this.cancelLabel = cancelLabel;
    }

    public void setCardsLabel(String cardsLabel) {
        this.cardsLabel = cardsLabel;
    }

    public void setCreditCardsLabel(String creditCardsLabel) {
        this.creditCardsLabel = creditCardsLabel;
    }

    public void setCreditLineLabel(String creditLineLabel) {
        this.creditLineLabel = creditLineLabel;
    }

    public void setDefaultHeader(String defaultHeader) {
        this.defaultHeader = defaultHeader;
    }

    public void setDestinationHeaderText(String destinationHeaderText) {
        this.destinationHeaderText = destinationHeaderText;
    }

    public void setDraweeAccountsHeader(String draweeAccountsHeader) {
        this.draweeAccountsHeader = draweeAccountsHeader;
    }

    public void setDraweeHeader(String draweeHeader) {
        this.draweeHeader = draweeHeader;
    }

    public void setDraweeLabel(String draweeLabel) {
        this.draweeLabel = draweeLabel;
    }

    public void setDrawerHeader(String drawerHeader) {
        this.drawerHeader = drawerHeader;
    }

    public void setFromAccountAvailableBalanceLabel(String fromAccountAvailableBalanceLabel) {
        this.fromAccountAvailableBalanceLabel = fromAccountAvailableBalanceLabel;
    }

    public void setFromAccountLabel(String fromAccountLabel) {
        this.fromAccountLabel = fromAccountLabel;
    }

    public void setFromCardAvailableCreditLabel(String fromCardAvailableCreditLabel) {
        this.fromCardAvailableCreditLabel = fromCardAvailableCreditLabel;
    }

    public void setFromMaskedSymbol(String fromMaskedSymbol) {
        this.fromMaskedSymbol = fromMaskedSymbol;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setInsufficientFundsError(String insufficientFundsError) {
        this.insufficientFundsError = insufficientFundsError;
    }

    public void setLoansLabel(String loansLabel) {
        this.loansLabel = loansLabel;
    }

    public void setMelmeVelHeader(String melmeVelHeader) {
        this.melmeVelHeader = melmeVelHeader;
    }

    public void setMelmeVelLabel(String melmeVelLabel) {
        this.melmeVelLabel = melmeVelLabel;
    }

    public void setPlaceholderText(String placeholderText) {
        this.placeholderText = placeholderText;
    }

    public void setRetryLabel(String retryLabel) {
        this.retryLabel = retryLabel;
    }

    public void setSourceHeaderText(String sourceHeaderText) {
        this.sourceHeaderText = sourceHeaderText;
    }

    public void setTransferFromLabel(String transferFromLabel) {
        this.transferFromLabel = transferFromLabel;
    }

    /**
     * Used before the setters fill the texts; fields stay null until set.
     */
    public PaymentAccountSelectionViewData() {
    }

    /** Carried to the account selection screen in its arguments; every text in declaration order. */
    protected PaymentAccountSelectionViewData(Parcel in) {
        // This order must match writeToParcel exactly, because Parcel strings carry no names. For
        // example, if cardsHeader and creditTitle were swapped in only one method, the card header
        // would arrive in creditTitle, and the same shift would hit every later field moved that
        // way.
        accountsHeader = in.readString();
        cardsHeader = in.readString();
        creditTitle = in.readString();
        description = in.readString();
        draweeTitle = in.readString();
        infoMessage = in.readString();
        loanHeader = in.readString();
        loansHeader = in.readString();
        melmeVelText = in.readString();
        otherAccountsHeader = in.readString();
        savingsTitle = in.readString();
        selectedAccount = in.readString();
        walletLabel = in.readString();
        walletTitle = in.readString();
        belowMinimumAmountMessage = in.readString();
        fxFailureMessage = in.readString();
        insufficientFundsMessage = in.readString();
        multipleAccountsInsufficientFundsMessage = in.readString();
        payeeType = in.readString();
        accountsLabel = in.readString();
        amountInLabel = in.readString();
        amountToLabel = in.readString();
        cancelLabel = in.readString();
        cardsLabel = in.readString();
        creditCardsLabel = in.readString();
        creditLineLabel = in.readString();
        defaultHeader = in.readString();
        destinationHeaderText = in.readString();
        draweeAccountsHeader = in.readString();
        draweeHeader = in.readString();
        draweeLabel = in.readString();
        drawerHeader = in.readString();
        fromAccountAvailableBalanceLabel = in.readString();
        fromAccountLabel = in.readString();
        fromCardAvailableCreditLabel = in.readString();
        fromMaskedSymbol = in.readString();
        headerText = in.readString();
        hintText = in.readString();
        insufficientFundsError = in.readString();
        loansLabel = in.readString();
        melmeVelHeader = in.readString();
        melmeVelLabel = in.readString();
        placeholderText = in.readString();
        retryLabel = in.readString();
        sourceHeaderText = in.readString();
        // Last of the forty-six reads. A field added to the class must be read here at the same
        // position it is written below.
        transferFromLabel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in declaration order, the same order the Parcel constructor reads.
        dest.writeString(accountsHeader);
        dest.writeString(cardsHeader);
        dest.writeString(creditTitle);
        dest.writeString(description);
        dest.writeString(draweeTitle);
        dest.writeString(infoMessage);
        dest.writeString(loanHeader);
        dest.writeString(loansHeader);
        dest.writeString(melmeVelText);
        dest.writeString(otherAccountsHeader);
        dest.writeString(savingsTitle);
        dest.writeString(selectedAccount);
        dest.writeString(walletLabel);
        dest.writeString(walletTitle);
        dest.writeString(belowMinimumAmountMessage);
        dest.writeString(fxFailureMessage);
        dest.writeString(insufficientFundsMessage);
        dest.writeString(multipleAccountsInsufficientFundsMessage);
        dest.writeString(payeeType);
        dest.writeString(accountsLabel);
        dest.writeString(amountInLabel);
        dest.writeString(amountToLabel);
        dest.writeString(cancelLabel);
        dest.writeString(cardsLabel);
        dest.writeString(creditCardsLabel);
        dest.writeString(creditLineLabel);
        dest.writeString(defaultHeader);
        dest.writeString(destinationHeaderText);
        dest.writeString(draweeAccountsHeader);
        dest.writeString(draweeHeader);
        dest.writeString(draweeLabel);
        dest.writeString(drawerHeader);
        dest.writeString(fromAccountAvailableBalanceLabel);
        dest.writeString(fromAccountLabel);
        dest.writeString(fromCardAvailableCreditLabel);
        dest.writeString(fromMaskedSymbol);
        dest.writeString(headerText);
        dest.writeString(hintText);
        dest.writeString(insufficientFundsError);
        dest.writeString(loansLabel);
        dest.writeString(melmeVelHeader);
        dest.writeString(melmeVelLabel);
        dest.writeString(placeholderText);
        dest.writeString(retryLabel);
        dest.writeString(sourceHeaderText);
        // Must stay the last write to match the last read in the Parcel constructor.
        dest.writeString(transferFromLabel);
    }

    @Override
    public int describeContents() {
        // 0 because nothing written here is a file descriptor.
        return 0;
    }

    /**
     * The platform looks up this static field by the name CREATOR to rebuild instances, so it must
     * stay public and static and keep that name.
     */
    public static final Creator<PaymentAccountSelectionViewData> CREATOR = new Creator<PaymentAccountSelectionViewData>() {
        @Override
        public PaymentAccountSelectionViewData createFromParcel(Parcel in) {
            // Hands the Parcel to the protected constructor, which consumes the forty-six strings
            // in order.
            return new PaymentAccountSelectionViewData(in);
        }

        @Override
        public PaymentAccountSelectionViewData[] newArray(int size) {
            // Returns an array of nulls of the requested size, for parcels that hold arrays of
            // this type.
            return new PaymentAccountSelectionViewData[size];
        }
    };
}
