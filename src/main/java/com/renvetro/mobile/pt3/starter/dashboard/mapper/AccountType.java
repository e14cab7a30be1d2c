/*
 * Lists six account-combination types; each constant holds a string equal to its own name, so
 * getValue() returns the same text as name().
 */
package com.renvetro.mobile.pt3.starter.dashboard.mapper;

public enum AccountType{

    CARDS_ONLY("CARDS_ONLY"),
    CASA_ONLY("CASA_ONLY"),
    CASA_CARDS_LOANS("CASA_CARDS_LOANS"),
    CASA_CARDS("CASA_CARDS"),
    CASA_LOANS("CASA_LOANS"),
    CARDS_LOANS("CARDS_LOANS");

    private String value;

    AccountType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
