/*
 * Declares content lookups that take a string path, a map of string parameters, or both, each
 * returning an Observable that emits JSONObject content.
 */
package app.server;

import java.util.Map;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;

public interface DynamicDrupalContentService {
    Observable<JSONObject> fetchDynamicContent(String str, Map<String, String> map);

    Observable<JSONObject> fetchDynamicContentWithParams(String str, Map<String, String> map);

    Observable<JSONObject> getDynamicDrupalServerContent(Map<String, String> map);

    Observable<JSONObject> getDynamicDrupalServerContentWithPath(String str);
}
