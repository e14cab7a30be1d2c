package authflow;

import session.FingerprintSessionDelegate;

/**
 * The sessions a UI handler hands back when the identity SDK asks for an authenticator flow: the
 * prompt texts it was given and the app-side session that runs the flow.
 */
public final class AuthFlow {

    private AuthFlow() {
    }

    /** A fingerprint flow: its title, the user name and the app-side session. */
    public static class FingerprintAuthSession {
        public final String title;
        public final String username;
        public final FingerprintSessionDelegate fingerprintSession;
        public final AuthSessionDelegate sessionDelegate;

        public FingerprintAuthSession(String title, String username, FingerprintSessionDelegate fingerprintSession) {
            this.title = title;
            this.username = username;
            this.fingerprintSession = fingerprintSession;
            this.sessionDelegate = null;
        }

        public FingerprintAuthSession(String title, String username, AuthSessionDelegate sessionDelegate) {
            this.title = title;
            this.username = username;
            this.fingerprintSession = null;
            this.sessionDelegate = sessionDelegate;
        }
    }

    /** A device-biometrics flow and the app-side session that runs it. */
    public static class DeviceBiometricsSession {
        public final session.AuthSessionDelegate biometricSession;
        public final AuthMethod authMethod;

        public DeviceBiometricsSession(session.AuthSessionDelegate biometricSession) {
            this.biometricSession = biometricSession;
            this.authMethod = null;
        }

        public DeviceBiometricsSession(AuthMethod authMethod) {
            this.biometricSession = null;
            this.authMethod = authMethod;
        }
    }

    /** A password (placeholder) flow: the six texts the SDK passed and the app-side session. */
    public static class PasswordAuthSession {
        public final String placeholderName;
        public final String placeholderType;
        public final String title;
        public final String username;
        public final String authenticatorConfiguredData;
        public final String serverPayload;
        public final AuthSession authSession;

        public PasswordAuthSession(String placeholderName, String placeholderType, String title, String username,
                String authenticatorConfiguredData, String serverPayload, AuthSession authSession) {
            this.placeholderName = placeholderName;
            this.placeholderType = placeholderType;
            this.title = title;
            this.username = username;
            this.authenticatorConfiguredData = authenticatorConfiguredData;
            this.serverPayload = serverPayload;
            this.authSession = authSession;
        }
    }
}
