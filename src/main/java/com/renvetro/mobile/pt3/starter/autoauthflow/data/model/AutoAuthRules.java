/*
 * Mutable holder for one list of source strings. The getter returns the stored list itself, so a
 * caller's changes to it show here, and it is null until the setter runs.
 */
package com.renvetro.mobile.pt3.starter.autoauthflow.data.model;

import java.util.List;

/**
 * Auto-authentication rule: the transaction sources it covers.
 */
public class AutoAuthRules {
    private List<String> autoAuthenticationSource;

    public List<String> getAutoAuthenticationSource() {
        return autoAuthenticationSource;
    }

    public void setAutoAuthenticationSource(List<String> autoAuthenticationSource) {
        this.autoAuthenticationSource = autoAuthenticationSource;
    }
}
