package app.di7;

import java.net.URI;

/**
 * Where the bank's services are reached. Each URL the code names is used as written unless the
 * "pt3.backend" setting (a system property, which the tests and the start command set) names
 * another address: then every service URL goes to that address, keeping its own path.
 */
public final class BackendAddress {

    static final String SETTING = "pt3.backend";

    private BackendAddress() {
    }

    public static String of(String url) {
        String backend = System.getProperty(SETTING);
        if (backend == null || backend.trim().isEmpty()) {
            return url;
        }
        URI uri = URI.create(url);
        String base = backend.trim().replaceAll("/+$", "");
        String path = uri.getRawPath() == null ? "" : uri.getRawPath();
        String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
        return base + path + query;
    }
}
