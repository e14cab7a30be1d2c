// Stand-in for the Transmit Security mobile SDK's obfuscated certificate-pinning transport provider (vm.a_2; no
// registry serves the SDK). Called members only: the builder collects the pinned host patterns and hashes and builds a
// TransportProvider; with no Transmit server here, every request is rejected with a general error.
package vm;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.TransportProvider;
import com.ts.mobile.sdk.TransportRequest;
import com.ts.mobile.sdk.TransportResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import promise.Promise;

public class a_2 implements TransportProvider {

    private final Map<String, List<String>> pins;

    a_2(Map<String, List<String>> pins) {
        this.pins = pins;
    }

    @Override
    public Promise<TransportResponse, AuthenticationError> sendRequest(TransportRequest request) {
        Promise<TransportResponse, AuthenticationError> promise = new Promise<>();
        promise.reject(AuthenticationError.createApplicationGeneratedGeneralError("Transmit SDK not available", new JSONObject()));
        return promise;
    }

    /** Builder: i pins a host pattern to certificate hashes, j builds the provider. */
    public static class c_2 {

        private final Map<String, List<String>> pins = new LinkedHashMap<>();

        public c_2 i(String pattern, String... hashes) {
            List<String> list = pins.get(pattern);
            if (list == null) {
                list = new ArrayList<>();
                pins.put(pattern, list);
            }
            list.addAll(Arrays.asList(hashes));
            return this;
        }

        public a_2 j() {
            return new a_2(new LinkedHashMap<>(pins));
        }
    }
}
