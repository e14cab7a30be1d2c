/*
 * Maps the last used login method to a label. getName returns "TOUCH" or "PASSWORD", not the
 * constant name that name() gives.
 */
package com.renvetro.mobile.pt3.services.identity.model;

public enum LastModality {
    FINGERPRINT("TOUCH"),
    PLD("PASSWORD");

    private final String name;

    LastModality(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
