/*
 * Builds the request for one transaction's PDF document. A caller constructs it with the module,
 * screen and API path, then fills the transaction fields through setters before passing it on.
 * Every field is a string or a list, and none is checked or defaulted here, so any field left
 * unset stays null. The class has no getters, so nothing in it reads the values back.
 */
package com.ralvirio.mobile.domain_common.common.model.payment;

import com.ralvirio.mobile.domain_common.common.model.AdditionalInformations;
import com.renvetro.mobile.framework.network.base.ApiRequest;

import java.util.List;

/**
 * Asks for the PDF confirmation document of one transaction, described by the fields below.
 */
public class CMPDFDownloadRequest extends ApiRequest {

    /**
     * Remarks for the transaction, one entry per AdditionalInformations. It stays null unless
     * setAdditionalInformations is called, and the setter keeps the caller's list reference.
     */
    private List<AdditionalInformations> additionalInformations;
    private String cloakedAcctNo;
    private String currencyCode;
    private String displayAccountNumber;
    /**
     * Amounts and balances are kept as text, so their format, such as decimals and sign, is
     * whatever the caller passes.
     */
    private String runningBalance;
    private String tname;
    private String transactionAmount;
    private String transactionDate;
    private String transactionDescription;
    private List<TransactionDocumentList> transactionDocumentList;
    private String transactionPostingDate;
    private String transactionReferenceId;
    private String transactionStatus;
    private String transactionType;
    private String transactionCode;
    /**
     * The eligibility flag is held as text rather than boolean, so the caller supplies its literal
     * value.
     */
    private String pdfMfaEligible;

    /**
     * The three arguments go straight to ApiRequest, and no transaction field is set here.
     */
    public CMPDFDownloadRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public void setAdditionalInformations(List<AdditionalInformations> additionalInformations) {
        this.additionalInformations = additionalInformations;
    }

    public void setCloakedAcctNo(String cloakedAcctNo) {
        this.cloakedAcctNo = cloakedAcctNo;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDisplayAccountNumber(String displayAccountNumber) {
        this.displayAccountNumber = displayAccountNumber;
    }

    public void setRunningBalance(String runningBalance) {
        this.runningBalance = runningBalance;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionDescription(String transactionDescription) {
        this.transactionDescription = transactionDescription;
    }

    public void setTransactionDocumentList(List<TransactionDocumentList> transactionDocumentList) {
        this.transactionDocumentList = transactionDocumentList;
    }

    public void setTransactionPostingDate(String transactionPostingDate) {
        this.transactionPostingDate = transactionPostingDate;
    }

    public void setTransactionReferenceId(String transactionReferenceId) {
        this.transactionReferenceId = transactionReferenceId;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public void setPdfMfaEligible(String pdfMfaEligible) {
        this.pdfMfaEligible = pdfMfaEligible;
    }

    /**
     * Wraps one document string per list entry. It can only be written, since it has no getter.
     */
    public static class TransactionDocumentList {
        private String transactionDocument;

        public void setTransactionDocument(String transactionDocument) {
            this.transactionDocument = transactionDocument;
        }
    }
}
