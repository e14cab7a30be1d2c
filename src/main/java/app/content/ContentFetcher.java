package app.content;

import java.util.Map;

import org.json.JSONObject;

import rx.Observable2;

/**
 * Request-level fetching. T is inferred at each call site with no compile-time check against what
 * the stream really emits. A mismatch only shows up when items are consumed.
 */
public interface ContentFetcher {
    <T> Observable2<T> fetchAll();
    void cancelRequest(String tag);
    <T> Observable2<T> fetchLatest();
    void clearRequest(String tag);
    <T> Observable2<JSONObject> fetchJsonFor(String key);
    <T> Observable2<T> fetchGeneric(String param1, String param2, String param3);
    <T> Observable2<T> fetchByParams(String param1, String param2, String currency);
    <T> Observable2<T> fetchByType(String url, String method, com.renvetro.mobile.framework.content.utils.ContentConstant.CallType type);
    <T> Observable2<T> fetchOrThrow(String url, String method, com.renvetro.mobile.framework.content.utils.ContentConstant.CallType type);
    <T> Observable2<T> fetchTyped(String method, com.renvetro.mobile.framework.content.utils.ContentConstant.CallType type);
    /**
     * The body map is raw-typed, so its entry types are unchecked.
     */
    Observable2<JSONObject> postForm(String url, Map body);
}
