package pushconfig;

/**
 * Push set-up: network settings, with the credentials and log settings.
 */
public final class NetworkConfig {
    private final CredentialConfig credentialConfig;
    private final LogConfig logConfig;

    public NetworkConfig(CredentialConfig credentialConfig, LogConfig logConfig) {
        this.credentialConfig = credentialConfig;
        this.logConfig = logConfig;
    }
}
