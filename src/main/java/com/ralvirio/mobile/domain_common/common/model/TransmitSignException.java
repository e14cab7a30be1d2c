/*
 * Carries a Status and an error code in public fields; it extends Throwable directly, so catch
 * (Exception e) misses it.
 */
package com.ralvirio.mobile.domain_common.common.model;

public class TransmitSignException extends Throwable {

    public enum Status {
        success,
        EOTError,
        reenrollment
    }

    public Status status;

    public String errorCode;

    public TransmitSignException(Status status, String errorcode) {
        this.status = status;
        this.errorCode = errorcode;
    }
}
