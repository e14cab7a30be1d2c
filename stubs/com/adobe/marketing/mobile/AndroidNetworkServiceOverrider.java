// Stand-in for Adobe Experience Platform Mobile SDK's AndroidNetworkServiceOverrider: holds the
// connection performer the app installs to run (and vet) the SDK's network requests.
package com.adobe.marketing.mobile;

import java.io.InputStream;
import java.util.Map;

public final class AndroidNetworkServiceOverrider {
    private static HTTPConnectionPerformer performer;

    private AndroidNetworkServiceOverrider() {
    }

    /** setHTTPConnectionPerformer */
    public static void b(HTTPConnectionPerformer connectionPerformer) {
        performer = connectionPerformer;
    }


    /** An open connection: a(header), b() stream, c() response code, d() response message. */
    public interface Connecting {
        String a(String header);

        InputStream b();

        int c();

        String d();

        void close();
    }

    public abstract static class HTTPConnectionPerformer {
        /** The connection failed (an I/O error). */
        public static final Connecting a = new Failed(-1, "connection failed");
        /** The request was refused (bad URL or a response that failed the performer's checks). */
        public static final Connecting b = new Failed(-1, "request refused");

        /** connect */
        public abstract Connecting a(String url, String method, byte[] body, Map<String, String> requestProperties, int connectTimeoutSeconds, int readTimeoutSeconds);

        /** shouldOverride */
        public boolean b(String url, String method) {
            return false;
        }

        private static final class Failed implements Connecting {
            private final int code;
            private final String message;

            Failed(int code, String message) {
                this.code = code;
                this.message = message;
            }

            public String a(String header) {
                return null;
            }

            public InputStream b() {
                return null;
            }

            public int c() {
                return code;
            }

            public String d() {
                return message;
            }

            public void close() {
            }
        }
    }
}
