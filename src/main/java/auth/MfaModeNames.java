package auth;

/**
 * The login states that the Adobe identity sync is told; callers compare them ignoring case
 * (the login screens pass "authenticated").
 */
public final class MfaModeNames {
    public static final String AUTHENTICATED = "authenticated";
    public static final String LOGGED_OUT = "logged_out";

    private MfaModeNames() {
    }
}
