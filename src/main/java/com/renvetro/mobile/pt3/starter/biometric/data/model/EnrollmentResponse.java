package com.renvetro.mobile.pt3.starter.biometric.data.model;

public class EnrollmentResponse {
    private String errorCode;
    private String status;

    public String getErrorCode() {
        return errorCode;
    }

    public String getStatus() {
        return status;
    }

}
