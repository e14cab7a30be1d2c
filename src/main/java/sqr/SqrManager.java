package sqr;

/**
 * The pre-login SQR (secure registration and reset) switches, read from the rules (see
 * PreLoginFeatureFlags). The default methods are the names the login and registration screens
 * ask for some of them by.
 */
public interface SqrManager {

    boolean isDefaultEnabled();

    boolean isSilentPLDDisabled();

    boolean isDORegisterSQREnabled();

    boolean isForgotButtonEnhanced();

    boolean isNTBLinkHiddenRequired();

    boolean isFUIPUltimaEnabled();

    boolean isNGAPasswordResetEnabled();

    boolean isDOResetSQREnabled();

    boolean isPreLoginUltimaV2Enabled();

    boolean isPreLoginUltimaEnabled();

    /** SQR is on when registration or reset through it is on. */
    default boolean isSqrEnabled() {
        return isDORegisterSQREnabled() || isDOResetSQREnabled();
    }

    default boolean isRegistrationSqrEnabled() {
        return isDORegisterSQREnabled();
    }

    default boolean isSqrRegistrationEnabled() {
        return isDORegisterSQREnabled();
    }

    default boolean isResetSqrEnabled() {
        return isDOResetSQREnabled();
    }

    /** SQR is active: registration or reset through it is on. */
    default boolean isActive() {
        return isSqrEnabled();
    }

    /** The device may take the device reset path: reset through SQR is on. */
    default boolean isDeviceTrusted() {
        return isDOResetSQREnabled();
    }

    /** The device may take the device sign-up path: registration through SQR is on. */
    default boolean isDeviceRegistered() {
        return isDORegisterSQREnabled();
    }

    default boolean isUltimaEnabled() {
        return isPreLoginUltimaEnabled();
    }

    /** Reset through a card: the SQR reset flow. */
    default boolean isCardResetEnabled() {
        return isDOResetSQREnabled();
    }

    /** A card reset can be offered: reset through SQR is on. */
    default boolean isCardResetAvailable() {
        return isResetSqrEnabled();
    }

    /** The FUIP consent flow, entered from reset. */
    default boolean isResetOblavoFlow() {
        return isOblavoFlow() && isDOResetSQREnabled();
    }

    /** The FUIP consent flow, entered from registration. */
    default boolean isRegOblavoFlow() {
        return isOblavoFlow() && isDORegisterSQREnabled();
    }

    /** The FUIP consent flow. */
    default boolean isOblavoFlow() {
        return isFUIPUltimaEnabled();
    }
}
