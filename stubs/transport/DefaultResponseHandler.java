/*
 * Stand-in for the token SDK's default server-communication handler (vendor code that no registry
 * serves): it holds the server address, the headers and the time-out the SDK's set-up gives it. The
 * tokens here exchange their requests through the app's own channel (proxy requests), so it sends
 * nothing itself.
 */
package transport;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DefaultResponseHandler implements ResponseHandler {

    private final String serverUrl;
    private final Map<String, String> headers;
    private long timeoutMillis;

    public DefaultResponseHandler(String serverUrl, Map<String, String> headers) {
        this.serverUrl = serverUrl;
        this.headers = headers;
    }

    public void setTimeout(long timeout, TimeUnit unit) {
        this.timeoutMillis = unit.toMillis(timeout);
    }
}
