package com.ralvirio.mobile.domain_common.common.model;

/**
 * An error reported by a next-gen (NGA) API call: the HTTP or business status code, the error code,
 * the API or flow that raised it, the screen it was raised on and the action its dialog's positive
 * button takes.
 */
public class NGAErrorCode {

    private String statusCode;
    private String error;
    private String passedBy;
    private String screenName;
    private String positiveAction;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getPassedBy() {
        return passedBy;
    }

    public void setPassedBy(String passedBy) {
        this.passedBy = passedBy;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getPositiveAction() {
        return positiveAction;
    }

    public void setPositiveAction(String positiveAction) {
        this.positiveAction = positiveAction;
    }
}
