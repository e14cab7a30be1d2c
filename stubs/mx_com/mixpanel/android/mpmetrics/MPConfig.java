// Stand-in for the Mixpanel analytics SDK's shared settings as the app-protection layer ships it (renamed under
// mx_com; not served by any registry). The settings are kept; nothing connects anywhere.
package mx_com.mixpanel.android.mpmetrics;

import android.content.Context;

import javax.net.ssl.SSLSocketFactory;

public class MPConfig {

    private static MPConfig instance;

    private SSLSocketFactory sslSocketFactory;
    private boolean useIpAddressForGeolocation;

    private MPConfig() {
    }

    public static synchronized MPConfig getInstance(Context context) {
        if (instance == null) {
            instance = new MPConfig();
        }
        return instance;
    }

    public synchronized void setSSLSocketFactory(SSLSocketFactory factory) {
        sslSocketFactory = factory;
    }

    public void setUseIpAddressForGeolocation(boolean useIpAddress) {
        useIpAddressForGeolocation = useIpAddress;
    }
}
