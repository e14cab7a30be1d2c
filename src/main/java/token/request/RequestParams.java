/*
 * Wraps a map of context values, storing and returning the given map itself.
 */
package token.request;

import java.util.Map;

public class RequestParams {
    private final Map<String, Object> values;

    public RequestParams(Map<String, Object> values) {
        this.values = values;
    }

    public Map<String, Object> getValues() {
        return this.values;
    }
}
