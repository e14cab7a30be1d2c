/*
 * Holds three strings: a consent page address, a token and a role. Plain getters and setters store
 * whatever is passed, null included, and do no parsing or checks.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

/**
 * Consent page data of a partner authorisation.
 */
public class PartnerAuthConsentData {
    private String consentUrl;
    private String bizToken;
    private String role;

    public String getConsentUrl() {
        return consentUrl;
    }

    public void setConsentUrl(String consentUrl) {
        this.consentUrl = consentUrl;
    }

    public String getBizToken() {
        return bizToken;
    }

    public void setBizToken(String bizToken) {
        this.bizToken = bizToken;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
