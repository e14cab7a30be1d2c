/*
 * Result of an enrollment call: error code, status, transaction id and token, all strings. The
 * class has getters only, and no constructor or setter in it assigns the fields.
 */
package com.renvetro.mobile.pt3.starter.biometric.data.model;

public class EnrollmentResponse {
    private String errorCode;
    private String status;
    private String transID;
    private String touchIDtoken;

    public String getErrorCode() {
        return errorCode;
    }

    public String getStatus() {
        return status;
    }

    public String getTransID() {
        return transID;
    }

    public String getTouchIDtoken() {
        return touchIDtoken;
    }

}
