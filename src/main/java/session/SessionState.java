/*
 * In-memory key-value store tagged with a namespace string. removeKey replaces that namespace
 * rather than deleting an entry, and clearAll empties the map and resets the namespace to VISITOR.
 */
package session;

import app.bridge.KeyValueStore2;

import com.renvetro.mobile.framework.common.utils.CommonUtils;

import java.util.HashMap;

/**
 * The type Session state.
 */
public class SessionState implements KeyValueStore2 {

    HashMap<String, Object> values = new HashMap<>();
    private String type;

    public SessionState(String type){
        this.type = type;
    }

    /** Starts in the VISITOR namespace, as a cleared state does. */
    public SessionState() {
        this("VISITOR");
    }

    @Override
    public void removeKey(String type) {
        this.type = type;
    }

    @Override
    public Object getValue(String key) {
        // A null or empty key always yields null without touching the map.
        if(!CommonUtils.isNullOrEmpty(key)){
            return values.get(key);
        }
        return null;
    }

    @Override
    public void putValue(String key, Object value) {
        // Entries with a null or empty key or a null value are silently not stored, so getValue
        // returns null for them.
        if(!CommonUtils.isNullOrEmpty(key) && CommonUtils.isNotNull(value)){
            values.put(key, value);
        }
    }

    @Override
    public void clearAll() {
        values.clear();
        removeKey("VISITOR");
    }

    @Override
    public void deleteItem(String key) {
        values.remove(key);
    }

    @Override
    public String getNamespace() {
        return type;
    }

}
