package location;

/**
 * The device location. The base activity holds one; no screen calls it yet.
 */
public interface LocationProvider {
}
