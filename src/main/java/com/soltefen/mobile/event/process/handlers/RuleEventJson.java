/*
 * Serializable payload for a third-party network event, made of the collected parameter maps plus
 * the matching rule's type and URL matcher. toJson turns it into one JSON object with those three
 * keys.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.model.json.JsonSerializable;
import com.soltefen.mobile.utils.JsonUtils;

import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RuleEventJson implements JsonSerializable {

    /**
     * Must be non-null, since toJson iterates it without a check; each map becomes one JSON object
     * in the parameters array.
     */
    public final Collection<Map<String, Object>> parameters;
    public final String type;
    public final String urlMatcher;

    public RuleEventJson(Collection<Map<String, Object>> parameters, String type, String urlMatcher) {
        this.parameters = parameters;
        this.type = type;
        this.urlMatcher = urlMatcher;
    }

    /**
     * Returns a {@link JSONObject} that encapsulate the relevant data
     *
     * @return the JSONObject representing this instance
     */
    @Override
    public JSONObject toJson() {
        JSONObject data = new JSONObject();
        JSONArray params = new JSONArray();
        for (Map<String, Object> m : parameters) {
            params.put(new JSONObject(m));
        }
        JsonUtils.safePut(data,"parameters", params);
        JsonUtils.safePut(data,"type", type);
        JsonUtils.safePut(data,"urlMatcher", urlMatcher);
        return data;
    }
}
