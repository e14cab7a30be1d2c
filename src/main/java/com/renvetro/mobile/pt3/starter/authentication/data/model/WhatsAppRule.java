/*
 * Holds one boolean flag, false until set, so an unset flag cannot be told apart from an explicit
 * false.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

/**
 * WhatsApp rule of the remote config.
 */
public class WhatsAppRule {
    private boolean whatsAppLocalApplicable;

    public boolean isWhatsAppLocalApplicable() {
        return whatsAppLocalApplicable;
    }

    public void setWhatsAppLocalApplicable(boolean whatsAppLocalApplicable) {
        this.whatsAppLocalApplicable = whatsAppLocalApplicable;
    }
}
