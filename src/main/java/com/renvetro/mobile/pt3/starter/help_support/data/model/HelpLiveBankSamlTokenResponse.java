/*
 * Holds one token string, readable only; it is null unless filled from outside.
 */
package com.renvetro.mobile.pt3.starter.help_support.data.model;

public class HelpLiveBankSamlTokenResponse {
    private String samltoken;

    public String getSamltoken() {
        return samltoken;
    }

}
