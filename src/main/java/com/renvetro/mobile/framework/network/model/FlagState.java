/*
 * Holds three independent flags, consented, verified and pending, each false until set. The
 * pending flag is write-only through setPending.
 */
package com.renvetro.mobile.framework.network.model;

public class FlagState {
    private  boolean consented;

    private  boolean verified;

    private boolean pending;

    public boolean getConsented() {
        return consented;
    }

    public boolean getVerified() {
        return verified;
    }

    public void setConsented(boolean consented) {
        this.consented = consented;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

}
