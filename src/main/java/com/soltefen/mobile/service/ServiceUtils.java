/*
 * Builds the service client and the strings it sends. createServiceClient takes components from
 * the registry, builds a UrlRequestSender with a user agent and reads a correlation cookie when
 * cookie names are configured. newServiceClient then creates the RequestSender and wraps it in
 * DefaultServiceClient. The shared urlBuilder forms endpoint paths and appends the query from
 * buildQueryString. Version trimming, app-name encoding and a screen-size test feed the user
 * agent.
 */
package com.soltefen.mobile.service;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.DeviceInfo;
import com.soltefen.mobile.service.communication.JsonBuilder;
import com.soltefen.mobile.service.communication.RequestSender;
import com.soltefen.mobile.service.communication.SenderFactory;
import com.soltefen.mobile.service.communication.UrlRequestSender;
import com.soltefen.mobile.service.configuration.ConfigProvider;
import com.soltefen.mobile.service.configuration.ConfigurationUtils;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.cookies.Cookie;
import com.soltefen.mobile.service.cookies.CookieReader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;

/**
 * Utility methods for working with {@link ServiceClient}
 */

public class ServiceUtils {

    public static final Logger2 logger = LoggerFactory.getLogger(ServiceUtils.class);
    /**
     * Public and non-final, so this builder can be replaced before createServiceClient runs. Every
     * report-style path ends with the query from buildQuery.
     */
    public static UrlBuilder urlBuilder = new UrlBuilder() {
        @Override
        public String keyUrl(String host, String appName) {
            return String.format(Locale.US, "%s/thickclient/key/%s", host, appName);
        }

        @Override
        public String configUrl(String host, String appName) {
            return String.format(Locale.US, "%s/thickclient/configuration/%s", host, appName);
        }

        @Override
        public String reportUrl(String host, String appName, String sessionId, String visitorId) {
            // Report URLs have no hit segment, e.g. host H, app A, session s and no visitor give
            // "H/thickclient/report/A?_cls_s=s&pv=2".
            return String.format(Locale.US, "%s/thickclient/report/%s%s", host, appName, buildQuery(sessionId, visitorId));
        }

        @Override
        public String eventUrl(String host, String appName, String sessionId, String sessionKey, int hitId) {
            // With hit 7, session s and key k this gives
            // "H/thickclient/report/A/7?_cls_s=s&pv=2&cls_e=k".
            return String.format(Locale.US, "%s/thickclient/report/%s/%d%s", host, appName, hitId, buildQuery(sessionId, sessionKey));
        }

        @Override
        public String screenshotUrl(String host, String appName, String session, String visitor, int hitId) {
            // Same format as eventUrl; only the parameter names differ.
            return String.format(Locale.US, "%s/thickclient/report/%s/%d%s", host, appName, hitId, buildQuery(session, visitor));
        }
    };

    /**
     * Creates service client object.
     *
     * @param app         - the app information
     * @param infraParams - infrastructure params
     *
     * @return Service client object
     */
    public static ServiceClient createServiceClient(ConnectionState.RequestConfig app, ComponentRegistry infraParams) {
        Configuration2 configuration = (Configuration2) infraParams.getComponent(11);
        JsonBuilder encoder = (JsonBuilder) infraParams.getComponent(15);
        ConfigProvider configProvider = (ConfigProvider) infraParams.getComponent(18);
        Context context = (Context) infraParams.getComponent(6);
        ConfigurationUtils configUtils = (ConfigurationUtils) infraParams.getComponent(20);
        DeviceInfo deviceInfo = (DeviceInfo) infraParams.getComponent(13);

        SenderFactory factory = new UrlRequestSender(buildUserAgent(context, deviceInfo), encoder, context, configProvider, configuration);
        Collection<String> cookieNames = configuration.getCollection("correlationCookies", Collections.EMPTY_SET);
        // Cookies are read only when correlation names are configured; otherwise the empty list
        // makes findCookieValue return null, and the client gets no cookie.
        String cookie = findCookieValue(cookieNames.isEmpty() ? Collections.EMPTY_LIST : CookieReader.readCookies(context), cookieNames);

        // 10000 is the connection timeout in milliseconds.
        return newServiceClient(app, factory, urlBuilder, configUtils, 10000, cookie);
    }

    /**
     * Any exception, including one from createSender, is logged and turned into a null return, so
     * callers must handle null.
     */
    public static ServiceClient newServiceClient(ConnectionState.RequestConfig appInfo, SenderFactory senderFactory, UrlBuilder urlBuilder, ConfigurationUtils configurationUtil, int connectionTimeoutMillis, String cookie) {
        try {
            RequestSender sender = senderFactory.createSender(connectionTimeoutMillis, appInfo.getMainHost(), appInfo.getTimeout());

            return new DefaultServiceClient(sender, appInfo, urlBuilder, configurationUtil, cookie);
        } catch (Exception e) {
            logger.logException('e', e.getMessage(), e);
            return null;
        }
    }

    /**
     * Null or empty names become "unknown". Otherwise the name is form-encoded, e.g. "My App"
     * becomes "My+App", and on any encoding failure the raw name is kept.
     */
    public static String encodeAppName(String appName) {
        if (TextUtils.isEmpty(appName))
            return "unknown";

        // encode app name to be URL safe
        String encodeAppName;
        try {
            encodeAppName = URLEncoder.encode(appName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            logger.log('e', "URLEncoder.encode unsupportedEncoding exception %s", e.getMessage());
            encodeAppName = appName;
        } catch (Exception e) {
            logger.log('e', "Unexpected exception %s while trying to encode app name", e.getMessage());
            encodeAppName = appName;
        }
        return encodeAppName;
    }

    public static String buildQuery(String sessionId, String visitorId) {
        return buildQueryString(sessionId, visitorId);
    }

    /**
     * The first cookie whose findValue returns non-null wins; an empty list or no match gives
     * null.
     */
    public static String findCookieValue(Collection<Cookie> cookies, Collection<String> names) {
        for (Cookie cookie : cookies) {
            String name = cookie.findValue(names);
            if (name != null)
                return name;
        }

        return null;
    }

    /**
     * Divides the default display's real pixel size by the resource xdpi and ydpi. For example,
     * 1080x2400 at 420 dpi is about 2.6 by 5.7 inches, a phone, while 1600x2560 at 213 dpi is
     * about 7.5 by 12.0, a tablet. Any exception gives false.
     */
    public static boolean isTablet(Context context) {
        try {
            DisplayMetrics metrics = new DisplayMetrics();

            DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
            display.getRealMetrics(metrics);

            float xInches;
            float yInches;

            float xDpi = context.getResources().getDisplayMetrics().xdpi;
            float yDpi = context.getResources().getDisplayMetrics().ydpi;

            // A zero or negative dpi forces both sizes to 0, so the device is reported as a phone,
            // with a warning.
            if (xDpi > 0 && yDpi > 0) {
                xInches = metrics.widthPixels / xDpi;
                yInches = metrics.heightPixels / yDpi;
            } else {
                yInches = xInches = 0;
            }

            // Either side reaching 7 inches is enough to count as a tablet.
            if (xInches >= 7.0 || yInches >= 7.0) {
                return true;
            }

            if (xInches == 0) {
                logger.log('w', "DisplayMetrics calculation return invalid results fall back to device is a Phone");
            }

            return false;
        } catch (Exception e) {
            logger.log('e', "Exception %s when trying to calculate if device is a Tablet", e.getMessage());
        }

        return false;
    }

    public static String buildUserAgent(Context context, DeviceInfo deviceInfo) {
        // pick up the device information
        final boolean isTablet = isTablet(context);
        // "7.3266.0" becomes "7.3266", giving e.g. "SoltefenSDK/7.3266 MyApp/1.0 Android/13 Pixel
        // DeviceType/mobile".
        String version = trimVersion("7.3266.0");
        // Form encoding replaces spaces with "+", so the app name stays a single space-free token
        // in the agent string.
        String appName = encodeAppName(deviceInfo.getAppName());
        return String.format("SoltefenSDK/%s %s/%s Android/%s %s DeviceType/%s",
                version, appName, deviceInfo.getFullAppVersion(), deviceInfo.getOsVersion(),
                deviceInfo.getDeviceModel(), isTablet ? "tablet" : "mobile");
    }

    // keeps everything before the second dot, e.g. "2.0.180.0" -> "2.0"
    public static String trimVersion(String version) {
        // The second search starts just past the first dot. For "7" the first indexOf is -1, so
        // the search starts at 0, finds nothing and the input is returned unchanged; "7.3" is also
        // unchanged.
        int index = version.indexOf(".", version.indexOf(".") + 1);
        if (index != -1) {
            return version.substring(0, index);
        }
        return version;
    }

    /**
     * An empty or null visitorId drops the cls_e part. A null sessionId is written as the text
     * "null".
     */
    public static String buildQueryString(String sessionId, String visitorId) {
        if (TextUtils.isEmpty(visitorId)) {
            return String.format("?_cls_s=%s&pv=2", sessionId);
        }
        return String.format("?_cls_s=%s&pv=2&cls_e=%s", sessionId, visitorId);
    }
}
