/*
 * Mutable holder of a session's flags and token, filled field by field through setters with no
 * checks or synchronization. A new instance starts with every flag false and a null token. Only
 * the remembered, locked and verified flags have getters; active, registered and the token are set
 * but read by nothing in this class.
 */
package app.session5;

public class SessionState {


    private boolean active;
    private boolean locked;
    private boolean verified;
    private boolean registered;

    private String token;
    private boolean remembered;

    public boolean isRemembered() {
        return remembered;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isVerified() {
        return verified;
    }

    public SessionState() {

    }


    public void setToken( String token ) {
        this.token = token;
    }


    public void setRemembered( boolean isRemembered ) {
        this.remembered = isRemembered;
    }

    public void setActive( boolean active ) {
        this.active = active;
    }

    public void setLocked( boolean lock ) {
        this.locked = lock;
    }

    public void setVerified( boolean verified ) {
        this.verified = verified;
    }

    public void setRegistered( boolean registered ) {
        this.registered = registered;
    }


}
