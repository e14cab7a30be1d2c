/*
 * Declares keyed string reads that may throw CitiContentException, four put methods taking a
 * JSONObject each, clearBundle, and two builders that return a JSONObject.
 */
package app.content;

import org.json.JSONObject;

public interface ContentBundle {
    String readField(String key) throws com.renvetro.mobile.framework.content.exception.CitiContentException;
    String readText(String key) throws com.renvetro.mobile.framework.content.exception.CitiContentException;
    void clearBundle();

    void putProfile(JSONObject result);
    void putSettings(JSONObject result);
    void putCards(JSONObject result);
    void putAccounts(JSONObject result);

    JSONObject buildSummary();
    JSONObject buildPayload();
}
