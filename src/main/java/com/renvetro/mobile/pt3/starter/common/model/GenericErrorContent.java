package com.renvetro.mobile.pt3.starter.common.model;

/**
 * The title, message and button text of a generic error, as the content service delivers them.
 */
public class GenericErrorContent {

    public final String genericErrorTitle;
    public final String genericErrorMsg;
    public final String genericErrorButtonText;

    public GenericErrorContent(String genericErrorTitle, String genericErrorMsg, String genericErrorButtonText) {
        this.genericErrorTitle = genericErrorTitle;
        this.genericErrorMsg = genericErrorMsg;
        this.genericErrorButtonText = genericErrorButtonText;
    }
}
