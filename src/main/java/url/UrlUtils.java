package url;

/**
 * URL helpers the web view client uses.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /** The text after the URL's last '/', the whole URL when it has none. */
    public static String getFileName(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
