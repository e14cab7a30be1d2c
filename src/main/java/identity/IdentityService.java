package identity;

/**
 * The signed-in user's identity state, as the screens ask for it; IdentityServiceApi adds the
 * identity calls.
 */
public interface IdentityService {

    boolean isObdeVikAvailable();

    boolean isLoggedIn();

    boolean isSessionActive();

    boolean isAuthenticated();

    boolean isRegistered();

    boolean isNgaEnabled();

    boolean isDpEnrolled();

    boolean isSignCheckEnabled();

    boolean isProxyInitRequired();

    boolean isEnabled();

    boolean isReady();

    boolean isEnrolled();

    boolean isOdysseyIdentity();

    boolean isTransmitRegistered();

    boolean isObnezaRegistered();

    String getUserId();

    String getTransmitUserId();
}
