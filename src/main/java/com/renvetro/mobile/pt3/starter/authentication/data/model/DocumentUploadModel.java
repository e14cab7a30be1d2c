package com.renvetro.mobile.pt3.starter.authentication.data.model;

/**
 * Reply of one document upload: the reference the submission quotes.
 */
public class DocumentUploadModel extends com.renvetro.mobile.framework.network.base.AccountDetails2 {
    private String documentReferenceNumber;

    public String getDocumentReferenceNumber() {
        return documentReferenceNumber;
    }

    public void setDocumentReferenceNumber(String documentReferenceNumber) {
        this.documentReferenceNumber = documentReferenceNumber;
    }
}
