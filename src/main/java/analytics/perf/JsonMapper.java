/*
 * Converts objects to and from org.json JSONObjects by going through a JSON string produced or
 * read by the injected Gson.
 */
package analytics.perf;

import com.google.gson.Gson;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMapper {

    private final Gson gson;

    @Inject
    public JsonMapper(Gson gson) {
        this.gson = gson;
    }

    public <T> T fromJson(JSONObject jsonObject, Class<T> clazz) {
        // Serializes the JSONObject back to text so Gson can bind it to the requested class.
        return gson.fromJson(jsonObject.toString(), clazz);
    }

    /** The profile as JSON, or null when there is none. */
    public JSONObject getProfileOrNull(Object profile) {
        return profile == null ? null : toJsonObject(profile);
    }

    public JSONObject toJsonObject(Object object) {
        try {
            return new JSONObject(gson.toJson(object));
        } catch (JSONException e) {
            // Gson output that isn't a JSON object, such as an array, ends up here, and callers
            // get an empty object instead of an exception.
            return new JSONObject();
        }
    }

}
