/*
 * Declares content fetches as RxJava Observables: four emit a JSONObject and five emit a type T
 * chosen by the caller, which the compiler cannot check against what an implementation emits.
 * setMarket and setUserToken each take one string and return nothing, and no method declares a
 * checked exception.
 */
package app.content;

import java.util.Map;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;

public interface ContentFetcher {
    Observable<JSONObject> fetchCoreContent();
    void setMarket(String tag);
    Observable<JSONObject> fetchContentVersion();
    void setUserToken(String tag);
    <T> Observable<JSONObject> fetchJsonFor(String key);
    <T> Observable<T> fetchGeneric(String param1, String param2, String param3);
    <T> Observable<T> fetchDynamicContent(String param1, String param2, String currency);
    <T> Observable<T> fetchNestedContent(String url, String method, com.renvetro.mobile.framework.content.utils.ContentConstant.CallType type);
    <T> Observable<T> fetchRewardsContent(String url, String method, com.renvetro.mobile.framework.content.utils.ContentConstant.CallType type);
    <T> Observable<T> fetchTyped(String method, com.renvetro.mobile.framework.content.utils.ContentConstant.CallType type);
    Observable<JSONObject> fetchWithParams(String url, Map body);
}
