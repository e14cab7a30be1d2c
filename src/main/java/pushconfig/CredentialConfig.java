package pushconfig;

/**
 * Push set-up: whether requests are authorised, with the two credential values.
 */
public final class CredentialConfig {
    private final boolean isAuthorizationEnabled;
    private final String key;
    private final String secret;

    public CredentialConfig(boolean isAuthorizationEnabled, String key, String secret) {
        this.isAuthorizationEnabled = isAuthorizationEnabled;
        this.key = key;
        this.secret = secret;
    }
}
