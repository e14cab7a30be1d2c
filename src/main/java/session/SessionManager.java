package session;

/** Tracks whether the login session still needs its init call. */
public class SessionManager {

    private boolean initRequired = true;

    public boolean isInitRequired() {
        return initRequired;
    }

    public void resetInitState() {
        initRequired = true;
    }

    public void clearSession() {
        initRequired = true;
    }
}
