/*
 * Holds the fixed identity of a token request (user name, label, server URL, parameters, type and
 * factory) together with mutable session fields that callers fill in later: user id, client
 * session id and session data. Subclasses supply getExtraData and verifyResponse.
 * validateWithFactory passes the whole request to the factory's o method and returns its answer.
 */
package token.request;

import com.evderex.mobile.tokens.DYTokenFactory;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public abstract class AbstractTokenRequest implements TokenRequest {
    private final int type;
    protected final String userName;
    protected final Map<String, String> parameters;
    protected final String serverUrl;
    protected final String label;
    /**
     * Not final, unlike the other identity fields, so subclasses can replace the user id after
     * construction.
     */
    protected String userId;
    protected String clientSessionId;
    /**
     * Starts as an empty string rather than null, so getSessionData returns "" until
     * setSessionData is called.
     */
    protected String sessionData = "";
    protected DYTokenFactory tokenFactory;
    protected boolean pqc;
    protected ExecutorService executor;

    protected AbstractTokenRequest(String userId,
                                   String userName,
                                   String label,
                                   String serverUrl,
                                   Map<String, String> parameters,
                                   int type,
                                   DYTokenFactory tokenFactory) {
        this.userId = userId;
        this.userName = userName;
        this.label = label;
        this.serverUrl = serverUrl;
        this.parameters = parameters;
        this.type = type;
        this.tokenFactory = tokenFactory;

        // The flag stays false unless the parameters map has "is_pqc" set to exactly "TRUE",
        // compared case-sensitively; for example "true" leaves pqc false. SecureServerRequest
        // reads the flag to choose its server key and cipher.
        if (parameters != null && parameters.containsKey("is_pqc"))
            this.pqc = parameters.get("is_pqc").equals("TRUE");

        // Every instance creates its own single-thread executor here, so tasks submitted to it run
        // one at a time in submission order.
        this.executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public String getUserId() {
        return this.userId;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public Map<String, String> getParameters() {
        return this.parameters;
    }

    @Override
    public String getUserName() {
        return this.userName;
    }

    @Override
    public void setClientSessionId(String sessionId) {
        this.clientSessionId = sessionId;
    }

    @Override
    public int getType() {
        return this.type;
    }

    @Override
    public void setSessionData(String sessionData) {
        this.sessionData = sessionData;
    }

    @Override
    public DYTokenFactory getTokenFactory() {
        return this.tokenFactory;
    }

    @Override
    public String getSessionData() {
        return this.sessionData;
    }

    @Override
    public String getServerUrl() {
        return this.serverUrl;
    }

    @Override
    public String getClientSessionId() {
        return clientSessionId;
    }

    public boolean isPqc() {
        return pqc;
    }

    /**
     * Returns whatever the factory's o method answers for this request. prepareSecuredPayload
     * stops and returns null when this is false.
     */
    protected boolean validateWithFactory() {
        return getTokenFactory().o(this);
    }

    protected abstract JSONObject getExtraData();

    protected abstract boolean verifyResponse(String data);
}
