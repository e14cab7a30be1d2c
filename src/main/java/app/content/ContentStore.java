/*
 * Declares a keyed JSON store: write methods put a JSONObject under one key or a key pair, read
 * methods return an untyped Object for one, two or three keys, and remove, reset, hasKey,
 * hasEntryFor and matches manage and query entries. Reads return Object, so callers must cast the
 * result; reads and writes declare JSONException and CitiContentException, while the query and
 * removal methods declare none.
 */
package app.content;

import org.json.JSONException;
import org.json.JSONObject;

public interface ContentStore {
    void writeJson(String s, JSONObject o) throws JSONException, com.renvetro.mobile.framework.content.exception.CitiContentException;
    Object readValue(String s) throws JSONException, com.renvetro.mobile.framework.content.exception.CitiContentException;
    Object readEntry(String s, String k) throws JSONException, com.renvetro.mobile.framework.content.exception.CitiContentException;
    Object readObject(String s, String k, String extra) throws JSONException, com.renvetro.mobile.framework.content.exception.CitiContentException;
    void writeEntry(String s, String k, JSONObject o) throws JSONException, com.renvetro.mobile.framework.content.exception.CitiContentException;
    void writeNested(String s, String k, JSONObject o) throws JSONException, com.renvetro.mobile.framework.content.exception.CitiContentException;
    void writeObject(String s, JSONObject o) throws JSONException, com.renvetro.mobile.framework.content.exception.CitiContentException;
    void remove(String key);
    void reset();
    boolean hasKey(String key);
    boolean hasEntryFor(String s, String s2);
    boolean matches(String s, String s2, String v);
}
