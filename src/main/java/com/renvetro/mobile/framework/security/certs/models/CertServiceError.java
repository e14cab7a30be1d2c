package com.renvetro.mobile.framework.security.certs.models;

/** Tells the pre-login screen that the certificate service failed, with the error code when one came. */
public class CertServiceError {

    private final String errorCode;
    private final boolean error;

    public CertServiceError(boolean error) {
        this(null, error);
    }

    public CertServiceError(String errorCode, boolean error) {
        this.errorCode = errorCode;
        this.error = error;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public boolean isError() {
        return error;
    }
}
