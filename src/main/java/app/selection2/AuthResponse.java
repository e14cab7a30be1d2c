package app.selection2;

/**
 * The outcome of an identity service operation (authenticate, bind, enroll, invoke policy): the
 * token it issued, its result text, and what the operation returned besides. Implementations
 * fill in what their operation yields; what it does not yield stays null.
 */
public class AuthResponse {

    protected String token;
    protected String result;
    protected String payload;
    protected String authCode;
    protected String value;
    protected String message;
    protected String transactionAuthenticationToken;
    protected String transactionAuthenticationReferenceId;

    public String getToken() {
        return token;
    }

    public String getResult() {
        return result;
    }

    public String getPayload() {
        return payload;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }

    public String getTransactionAuthenticationToken() {
        return transactionAuthenticationToken;
    }

    public String getTransactionAuthenticationReferenceId() {
        return transactionAuthenticationReferenceId;
    }
}
