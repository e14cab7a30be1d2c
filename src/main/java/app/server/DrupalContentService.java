package app.server;

import org.json.JSONObject;

import rx.Observable2;

/**
 * All three lookups take one string and emit the content as a JSONObject.
 */
public interface DrupalContentService {
    Observable2<JSONObject> fetchDrupalContent(String str);

    Observable2<JSONObject> getDrupalServerContent(String str);

    Observable2<JSONObject> getRewardsDrupalServerContent(String str);
}
