/*
 * Builds a request on top of ApiRequest. The constructor passes the module name, screen name and
 * API path to the base class, and the body adds a control flow id and a list of
 * DocumentDetailsBean entries, each holding one document reference number.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import java.util.List;

/**
 * Submission of the uploaded documents.
 */
public class SubmitDocumentsRequestModel extends ApiRequest {
    private String controlFlowId;
    private List<DocumentDetailsBean> documentDetails;

    public String getControlFlowId() {
        return controlFlowId;
    }

    public void setControlFlowId(String controlFlowId) {
        this.controlFlowId = controlFlowId;
    }

    public List<DocumentDetailsBean> getDocumentDetails() {
        return documentDetails;
    }

    public void setDocumentDetails(List<DocumentDetailsBean> documentDetails) {
        this.documentDetails = documentDetails;
    }
    /**
     * Declaring this constructor removes the default no-argument one, so every instance must be
     * created with these three values.
     */
    public SubmitDocumentsRequestModel(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public static class DocumentDetailsBean {
        private String documentReferenceNumber;

        public String getDocumentReferenceNumber() {
            return documentReferenceNumber;
        }

        public void setDocumentReferenceNumber(String documentReferenceNumber) {
            this.documentReferenceNumber = documentReferenceNumber;
        }
    }
}
