package kdkj.tls;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Builds the TLS socket factory the analytics connections use: the platform's TLS context with its default
 * key and trust managers.
 */
public final class TlsContextFactory {

    private TlsContextFactory() {
    }

    /** Null when no TLS context can be created. */
    public static SSLSocketFactory createSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
