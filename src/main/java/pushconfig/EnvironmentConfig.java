package pushconfig;

import com.moengage.core.model.environment.MoEngageEnvironment;

/**
 * Push set-up: the push SDK environment (live or test).
 */
public final class EnvironmentConfig {
    private final MoEngageEnvironment environment;

    public EnvironmentConfig(MoEngageEnvironment environment) {
        this.environment = environment;
    }
}
