package com.ralvirio.mobile.domain_common.common.model.payment;

/**
 * A transaction document: the PDF as Base64 text and the file name to save it under.
 */
public class CMPDFDownloadResponse {

    private String pdfBinary;
    private String pdfFileName;

    public String getPdfBinary() {
        return pdfBinary;
    }

    public String getPdfFileName() {
        return pdfFileName;
    }
}
