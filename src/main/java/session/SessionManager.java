package session;

/** Tracks whether the login session still needs its init call. */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private boolean initRequired = true;

    /** The one session state of the process. */
    public static SessionManager getInstance() {
        return INSTANCE;
    }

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
