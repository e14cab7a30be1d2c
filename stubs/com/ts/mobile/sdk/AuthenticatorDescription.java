// Stand-in for the Transmit Security mobile SDK's AuthenticatorDescription (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** How the SDK describes an authenticator in its menu: its name and state flags. */
public abstract class AuthenticatorDescription {

    private String name;
    private Boolean locked = false;
    private Boolean enabled = true;
    private Boolean expired = false;
    private Boolean registered = false;

    public String getName() {
        return name;
    }

    public Boolean getLocked() {
        return locked;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getExpired() {
        return expired;
    }

    public Boolean getRegistered() {
        return registered;
    }

    protected void setName(String name) {
        this.name = name;
    }

    protected void setLocked(Boolean locked) {
        this.locked = locked;
    }

    protected void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    protected void setExpired(Boolean expired) {
        this.expired = expired;
    }

    protected void setRegistered(Boolean registered) {
        this.registered = registered;
    }
}
