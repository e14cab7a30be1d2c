package identity;

/**
 * The signed-on identity. The base activity holds one; no screen calls it yet.
 */
public interface IdentityProvider {
}
