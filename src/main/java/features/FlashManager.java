package features;

/**
 * The flash (pre-login quick access) feature switch as the login, registration and Cordova
 * screens read it: whether it is switched on, active now, and available to this user.
 */
public interface FlashManager {

    boolean isEnabled();

    boolean isActive();

    default boolean isAvailable() {
        return isEnabled() && isActive();
    }
}
