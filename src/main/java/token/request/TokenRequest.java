/*
 * Contract for a token request. It covers saving and restoring session state as a string, deciding
 * whether a RequestParams context can be processed or retried, building proxy requests, sending
 * plain, signed or secured requests that return a ServerResponse, and reading or setting identity
 * and session fields.
 */
package token.request;

import com.evderex.mobile.tokens.DYTokenFactory;

import app.signing.BaseRequestSigner;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface TokenRequest {
    /**
     * getData and restoreFromData work as a pair: the string one returns is what the other reads
     * back, as SecureServerRequest does with km, r, keyVersion and counter.
     */
    String getData() throws JSONException;

    boolean restoreFromData(String data);

    boolean canProcess(RequestParams requestParams);

    ProxyRequest getProxyRequest();

    ProxyRequest createProxyRequest();

    boolean isCallbackPending(RequestParams requestParams);

    boolean canRetry(RequestParams requestParams);

    ServerResponse sendRequest(JSONObject request, RequestParams context);

    ServerResponse sendRequestWithContext(JSONObject data, BaseRequestSigner params, RequestParams context);

    ProxyRequest createProxy(BaseRequestSigner params, Map<String, String> customParams);

    ServerResponse sendSecured(JSONObject data, RequestParams context);

    String getUserId();

    String getLabel();

    Map<String, String> getParameters();

    String getUserName();

    void setClientSessionId(String sessionId);

    int getType();

    void setSessionData(String data);

    DYTokenFactory getTokenFactory();

    String getSessionData();

    String getServerUrl();

    String getClientSessionId();
}
