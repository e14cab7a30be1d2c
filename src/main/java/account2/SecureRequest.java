/*
 * Extends ApiRequest with four credential strings, kept in a private holder object; no method of
 * this class returns them.
 */
package account2;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class SecureRequest extends ApiRequest {
    private CredentialsHolder holder;

    /**
     * The four strings map by position: k1 becomes id, k2 key, k3 secret and k4 scope. Swapping
     * two arguments silently swaps their roles.
     */
    public SecureRequest(String apiPath, String targetHost, String serviceName, String k1, String k2, String k3, String k4) {
        super(apiPath, targetHost, serviceName);
        holder = new CredentialsHolder(k1, k2, k3, k4);
    }

    private static class CredentialsHolder {
        private Credentials credentials;
        public CredentialsHolder(String id, String key, String secret, String scope) {
            this.credentials = new Credentials(id, key, secret, scope);
        }
    }

    public static class Credentials {
        private String id;
        private String key;
        private String secret;
        private String scope;

        public Credentials(String id, String key, String secret, String scope) {
            this.id = id;
            this.key = key;
            this.secret = secret;
            this.scope = scope;
        }
    }

}
