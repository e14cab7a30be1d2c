package keystore;

/**
 * Keys held in the Android key store. The base activity holds one; no screen calls it yet.
 */
public interface KeyStoreManager {
}
