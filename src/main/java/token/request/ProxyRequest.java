/*
 * Immutable value pairing a JSON request with its RequestParams context and a VerifyResult status.
 * equals and hashCode cover all three fields and accept null in any of them. RequestParams does
 * not override equals, so two proxy requests only match when they share the same context instance
 * or both have none.
 */
package token.request;

import org.json.JSONObject;

import settings.verify.VerifyResult;

public class ProxyRequest {
    private final JSONObject request;
    private final RequestParams context;
    private final VerifyResult status;

    public ProxyRequest(JSONObject request, RequestParams context, VerifyResult status) {
        this.request = request;
        this.context = context;
        this.status = status;
    }

    public RequestParams getContext() {
        return context;
    }

    public JSONObject getRequest() {
        return request;
    }

    public VerifyResult getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProxyRequest that = (ProxyRequest) o;

        // Each field is compared null-safely: two nulls match, and a null never matches a non-null
        // value.
        if (request != null ? !request.equals(that.request) : that.request != null) return false;
        if (context != null ? !context.equals(that.context) : that.context != null) return false;
        return status != null ? status.equals(that.status) : that.status == null;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash that uses 0 for null fields, so equal objects always hash
        // the same.
        int result = request != null ? request.hashCode() : 0;
        result = 31 * result + (context != null ? context.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The label reads "DYProxyRequest" and the request appears as "serverRequest", which
        // differs from the class and field names.
        return "DYProxyRequest{" +
                "serverRequest=" + request +
                ", context=" + context +
                ", status=" + status +
                '}';
    }
}
