/*
 * Mutable holder for one authorization request: the launching activity, client credentials,
 * challenge and verifier strings, nonce, state, scope, endpoint and redirect URIs, plus slots for
 * an auth code, callback URL and error message. It holds no logic: callers store values through
 * setters and read others back through getters, and nothing here validates or relates one field to
 * another, so setter order does not matter. Any reference field never set reads null, and the
 * boolean fields read false.
 */
package app.oblavo;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONObject;

public class OblavoRequest {
    /**
     * Assigned only through setActivity, which the constructor calls, so every instance starts
     * with the activity it was built with, null if the caller passed null.
     */
    private AppCompatActivity activity;
    private Intent intent;
    private Consumer<ActivityResult> resultCallback;
    private String uri;
    private String redirectUri;
    private String state;
    /**
     * setParams stores the caller's JSONObject reference without copying, so later edits the
     * caller makes to that object show through this field.
     */
    private JSONObject params;
    /**
     * Like params, extras and optionalParameters keep the map reference passed to their setters,
     * so a caller mutating its map afterwards changes what this request holds.
     */
    private Map<String, String> extras;
    private String authorizeUrl;
    private String errorMessage;
    private String callbackUrl;
    private String appId;
    private String clientId;
    private String nonce;
    private String clientSecret;
    private String codeChallenge;
    private String codeVerifier;
    private String responseType;
    private String authCode;
    private String tokenUrl;
    private String packageName;
    private String channel;
    /**
     * Defaults to false until setUseOblavo is called.
     */
    private boolean useOblavo;
    private String returnPath;
    private String controlFlowId;
    private String alternateRedirectUri;
    /**
     * Left at Java's default false: isDirectRedirect reports it, and no method in this class
     * assigns it.
     */
    private boolean directRedirect;
    private String issuer;
    private String authoriseEndpoint;
    private String tokenEndpoint;
    private String scope;
    private String redirectUriHttpsType;
    private String cardAuthoriseEndpoint;
    private Map<String, String> optionalParameters;

    /**
     * Goes through setActivity rather than assigning the field directly, so construction and later
     * reassignment store the activity the same way.
     */
    public OblavoRequest(AppCompatActivity activity) {
        setActivity(activity);
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCodeChallenge(String codeChallenge) {
        this.codeChallenge = codeChallenge;
    }

    public void setUseOblavo(boolean useOblavo) {
        this.useOblavo = useOblavo;
    }

    public void setReturnPath(String returnPath) {
        this.returnPath = returnPath;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public Intent getIntent() {
        return intent;
    }

    public Consumer<ActivityResult> getResultCallback() {
        return resultCallback;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getAuthorizeUrl() {
        return authorizeUrl;
    }

    public String getTokenUrl() {
        return tokenUrl;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getReturnPath() {
        return returnPath;
    }

    public boolean isUseOblavo() {
        return useOblavo;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCodeVerifier(String codeVerifier) {
        this.codeVerifier = codeVerifier;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setAuthorizeUrl(String authorizeUrl) {
        this.authorizeUrl = authorizeUrl;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getControlFlowId() {
        return controlFlowId;
    }

    public String getAlternateRedirectUri() {
        return alternateRedirectUri;
    }

    public boolean isDirectRedirect() {
        return directRedirect;
    }

    /**
     * The issuer, the two endpoints, scope, redirectUriHttpsType and cardAuthoriseEndpoint are
     * plain string slots; nothing here checks them for null, emptiness or URL form.
     */
    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setAuthoriseEndpoint(String authoriseEndpoint) {
        this.authoriseEndpoint = authoriseEndpoint;
    }

    public void setTokenEndpoint(String tokenEndpoint) {
        this.tokenEndpoint = tokenEndpoint;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setRedirectUriHttpsType(String redirectUriHttpsType) {
        this.redirectUriHttpsType = redirectUriHttpsType;
    }

    public void setCardAuthoriseEndpoint(String cardAuthoriseEndpoint) {
        this.cardAuthoriseEndpoint = cardAuthoriseEndpoint;
    }

    public void setOptionalParameters(Map<String, String> optionalParameters) {
        this.optionalParameters = optionalParameters;
    }
}
