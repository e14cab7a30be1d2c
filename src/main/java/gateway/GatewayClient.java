package gateway;

/**
 * Calls the API gateway. The base activity holds one; no screen calls it yet.
 */
public interface GatewayClient {
}
