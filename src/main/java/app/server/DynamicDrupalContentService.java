package app.server;

import java.util.Map;

import org.json.JSONObject;

import rx.Observable2;

/**
 * Variants take a string plus a string map, only a map, or only a path string.
 */
public interface DynamicDrupalContentService {
    Observable2<JSONObject> fetchDynamicContent(String str, Map<String, String> map);

    Observable2<JSONObject> fetchDynamicContentWithParams(String str, Map<String, String> map);

    Observable2<JSONObject> getDynamicDrupalServerContent(Map<String, String> map);

    Observable2<JSONObject> getDynamicDrupalServerContentWithPath(String str);
}
