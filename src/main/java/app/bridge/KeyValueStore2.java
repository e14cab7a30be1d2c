/*
 * A key-value store tied to a namespace. Implementations supply six abstract operations. Every
 * default method forwards to exactly one of getValue, putValue or getNamespace, with its arguments
 * unchanged, so the aliases cannot drift apart from the core calls.
 */
package app.bridge;

public interface KeyValueStore2 {

    void removeKey(String key);

    Object getValue(String key);

    void putValue(String key, Object value);

    void clearAll();

    void deleteItem(String key);

    String getNamespace();

    // The same reads and writes under the names the callers use.

    default Object get(String key) {
        // Each read alias returns whatever getValue returns, including null, without converting
        // it.
        return getValue(key);
    }

    default Object getItem(String key) {
        return getValue(key);
    }

    default Object load(String key) {
        return getValue(key);
    }

    default Object b(String key) {
        return getValue(key);
    }

    default void put(String key, Object value) {
        putValue(key, value);
    }

    default void putItem(String key, Object value) {
        putValue(key, value);
    }

    default void save(String key, Object value) {
        putValue(key, value);
    }

    default void setItem(String key, Object value) {
        putValue(key, value);
    }

    default void setValue(String key, Object value) {
        putValue(key, value);
    }

    default void c(String key, Object value) {
        putValue(key, value);
    }

    /**
     * The typed setters add no checks. putBoolean and storeBoolean hand putValue a boxed Boolean,
     * so a stored flag is an ordinary Object to the implementation.
     */
    default void putString(String key, String value) {
        putValue(key, value);
    }

    default void putBoolean(String key, boolean value) {
        putValue(key, value);
    }

    default void storeBoolean(String key, boolean value) {
        putValue(key, value);
    }

    /** The namespace: "VISITOR" until a customer signs on. */
    default String getString() {
        return getNamespace();
    }

    /**
     * Like getString, these three return getNamespace's value as it is.
     */
    default String getUserType() {
        return getNamespace();
    }

    default String getUserStatus() {
        return getNamespace();
    }

    default String getCustomerType() {
        return getNamespace();
    }
}
