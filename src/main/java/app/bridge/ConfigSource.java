package app.bridge;

/**
 * The session's settings: the global key-value store that outlives a visitor's session
 * (StorageSession.getSettings()).
 */
public interface ConfigSource extends KeyValueStore2 {
}
