package app.bridge;

/**
 * Values are untyped Objects, so callers must cast what getValue returns.
 */
public interface KeyValueStore2 {

    void removeKey(String key);

    Object getValue(String key);

    void putValue(String key, Object value);

    void clearAll();

    void deleteItem(String key);

    String getNamespace();
}
