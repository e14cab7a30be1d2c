package gateway;

/**
 * The API gateway settings. The base activity holds one; no screen calls it yet.
 */
public interface GatewayConfig {
}
