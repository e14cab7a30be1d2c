package profile;

/**
 * The customer profile store. The base activity holds one; no screen calls it yet.
 */
public interface ProfileRepository {
}
