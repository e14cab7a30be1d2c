/*
 * Declares asynchronous content loading as RxJava Observables: the fetch variants emit a
 * JSONObject, except fetchRawString and fetchContent, which emit a String. Most fetches also
 * declare JSONException and CitiContentException, so a caller must handle them at the call itself,
 * before any subscription; fetchRawString and fetchForContext declare none. setHeaders,
 * setLanguage and refresh return nothing and getBaseUrl returns a plain String, so their effect
 * lies wholly in the implementation. The two getContent defaults are the only code here and
 * forward their arguments unchanged, so overriding fetchJson or fetchPair also changes them.
 */
package app.content;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;

public interface ContentApi {
    Observable<String> fetchRawString();

    Observable<JSONObject> fetchWithCallType(String url, String method, com.renvetro.mobile.framework.content.utils.ContentConstant.CallType type) throws JSONException, com.renvetro.mobile.framework.content.exception.CitiContentException;

    Observable<JSONObject> fetchJson(String s) throws JSONException, com.renvetro.mobile.framework.content.exception.CitiContentException;
    Observable<JSONObject> fetchPair(String s, String s2) throws JSONException, com.renvetro.mobile.framework.content.exception.CitiContentException;
    Observable<JSONObject> fetchByKey(String s, String s2) throws JSONException, com.renvetro.mobile.framework.content.exception.CitiContentException;
    Observable<JSONObject> fetchSecured(String s, String s2) throws JSONException, com.renvetro.mobile.framework.content.exception.CitiContentException;
    Observable<JSONObject> fetchWithPayload(String url, String method, String s) throws JSONException, com.renvetro.mobile.framework.content.exception.CitiContentException;
    /**
     * query is a raw Map, so its key and value types are not checked at compile time.
     */
    Observable<JSONObject> fetchWithQuery(String path, Map query) throws JSONException, com.renvetro.mobile.framework.content.exception.CitiContentException;
    Observable<String> fetchContent(String param1, String param2, String param3) throws JSONException, com.renvetro.mobile.framework.content.exception.CitiContentException;
    Observable<JSONObject> fetchWithParams(String url, String method, String s) throws JSONException, com.renvetro.mobile.framework.content.exception.CitiContentException;
    Observable<JSONObject> fetchCached(String url, String method, com.renvetro.mobile.framework.content.utils.ContentConstant.CallType type) throws JSONException, com.renvetro.mobile.framework.content.exception.CitiContentException;
    Observable<JSONObject> fetchSimple(String method) throws JSONException, com.renvetro.mobile.framework.content.exception.CitiContentException;
    /**
     * Declares no checked exceptions, unlike most JSON fetches, so its failures reach callers only
     * as unchecked exceptions or through the Observable's error signal.
     */
    Observable<JSONObject> fetchForContext(android.content.Context ctx, String string);
    void setHeaders(String type, String token, String lang);
    void setLanguage(String lang);
    void refresh();
    String getBaseUrl();

    /** The screens' name for {@link #fetchJson}: the content of one module. */
    default Observable<JSONObject> getContent(String module) throws JSONException, com.renvetro.mobile.framework.content.exception.CitiContentException {
        return fetchJson(module);
    }

    /** The screens' name for {@link #fetchPair}: the content of one module and page. */
    default Observable<JSONObject> getContent(String module, String page) throws JSONException, com.renvetro.mobile.framework.content.exception.CitiContentException {
        return fetchPair(module, page);
    }
}
