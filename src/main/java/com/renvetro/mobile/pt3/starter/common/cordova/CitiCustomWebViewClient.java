/*
 * Serves a Cordova WebView's resource requests from bundled assets, OTA-downloaded files or
 * fetched JSON content, and injects JavaScript into pages as they load. shouldInterceptRequest is
 * the entry point: it tries the migration page, then the WebInterceptor, then splits on whether
 * the URL contains "/m63/", sending other URLs to getWebResourceResponseFromAsset and m63 URLs to
 * getM63WebResourceResponseFromAsset, which defers to processOTAInterception when OTA is enabled.
 * The flags isFont, isPluginJsCall and isE2ENativeJsCall are set by shouldInterceptRequest just
 * before an asset lookup and are read by that lookup to pick a folder, so the two steps must stay
 * paired. scriptsLoaded is shared by onLoadResource and onPageStarted so that script injection
 * runs once per instance. Failures are reported through pushInterceptionClientLogToServer and
 * mostly end in a null response, which leaves the WebView to load the URL itself.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import app.cache.WebInterceptor;

import features.FeatureFlags;

import app.content.ContentApi;

import app.config4.ConfigStore;

import app.context.SessionPrefs;

import app.logging2.Logger2;

import analytics.perf.TransmitErrorUtils;

import rules.RulesManager;

import glassbox.GlassboxManager;

import url.UrlUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.content.utils.ContentConstant;
import com.renvetro.mobile.framework.ota.util.OTAConstants;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.CitiPassPlugin;
import com.renvetro.mobile.pt3.GlobalPhoneActivity;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.NetworkDetails;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.google.android.gms.common.util.CollectionUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONException;
import org.json.JSONObject;

import schedulers.MainThreadScheduler;

/**
 * Custom WebviewClient
 * <p>
 * Handles url call from webview and interception of JS content
 */

public class CitiCustomWebViewClient extends SystemWebViewClient {
    private static final String CORDOVA_PLUGIN_JS = "cordova_plugins.js";
    private static final String GLASSBOX_PLUGIN_JS = "glassbox-plugin.js";
    private static final String GLASSBOX_INJECTOR_JS = "gb-injector.js";
    private static final String GLASSBOX_DETECTOR_JS = "detector-bootstrap.min.js";
    private static final String GLASSBOX_DETECTOR_LAZY_JS = "detector-lazy.min.js";
    private static final String GLASSBOX_CONFIG_JS = "glassbox-config.js";
    private static final String GLASSBOX_DETECTOR_PATH = "www/plugins/glassbox-client-recording-plugin/www/detector/";
    /**
     * Set once scripts have been injected by onLoadResource or onPageStarted; nothing shown resets
     * it, so injection runs at most once per instance.
     */
    boolean scriptsLoaded = false;
    Activity mActivity;
    private WebInterceptor cacheInterceptManager;
    private ContentApi mContentManager;
    /**
     * Last JSON delivered to getGMContent's observer; it is set to null on completion, on error
     * and when the fetch call throws.
     */
    private JSONObject mGMContent;
    private ConfigStore iotaManager;
    /**
     * OTA version read on the first OTA interception and cached; it names the mapping file
     * "<version>-ota.json".
     */
    private String stableVersion;
    private FeatureFlags mOdessyManager;
    /**
     * Contents of the OTA mapping file, read once a version is known and reused to resolve file
     * names to internal-storage paths.
     */
    private String otaMappingFileJson;
    /**
     * Chooses www/fonts/ over www/images/ in the last fallback of getWebResourceResponseFromAsset;
     * shouldInterceptRequest sets it for .ttf URLs and clears it for image URLs.
     */
    private boolean isFont = false;
    /**
     * One-shot flags: shouldInterceptRequest sets them for plugin.js and e2eNative.js URLs, and
     * getWebResourceResponseFromAsset clears them when it serves the file from www/e2e/.
     */
    private boolean isPluginJsCall = false;
    private boolean isE2ENativeJsCall = false;
    private AppFlowPerfLogger mAppFlowPerfLogger;
    private IKeyValueStore mkeyValueStore;
    /**
     * Counts finished loads of launch.action URLs other than the landing URL; the post-launch
     * calls in onPageFinished run only while it equals 1.
     */
    private int count = 0;
    private GlassboxManager mGlassboxManager;
    private RulesManager mRulesManager;

    public CitiCustomWebViewClient(final SystemWebViewEngine parentEngine, Activity activity, WebInterceptor cacheInterceptManager, ContentApi mContentManager, ConfigStore mIotaManager, FeatureFlags mOdessyManager, AppFlowPerfLogger mAppFlowPerfLogger, IKeyValueStore mkeyValueStore, GlassboxManager mGlassboxManager, RulesManager rulesManager) {
        super(parentEngine);
        mActivity = activity;
        this.cacheInterceptManager = cacheInterceptManager;
        // The interceptor is given SessionPrefs for the application context as its callback.
        this.cacheInterceptManager.setCallback(SessionPrefs.getInstance(activity.getApplicationContext()));
        this.mContentManager = mContentManager;
        this.iotaManager = mIotaManager;
        this.mOdessyManager = mOdessyManager;
        this.mAppFlowPerfLogger = mAppFlowPerfLogger;
        this.mkeyValueStore = mkeyValueStore;
        this.mGlassboxManager = mGlassboxManager;
        this.mRulesManager = rulesManager;
    }

    /***
     * Checks for rule call failure and logs it
     *
     */
    private void checkGMContentFailure(ContentConstant.CallType callType, String requestForLogs) {
        // Only GM_CONTENT and GM_RULE are logged, and the call type's name serves as both module
        // and page; any other call type is ignored.
        if (callType == ContentConstant.CallType.GM_CONTENT) {
            pushInterceptionClientLogToServer("GMContent", "GMContent", requestForLogs);
        } else if (callType == ContentConstant.CallType.GM_RULE) {
            pushInterceptionClientLogToServer("GMRule", "GMRule", requestForLogs);
        }
    }

    /**
     * Returns url response stream to proceed further
     *
     * @param jsonObject
     * @return InputStream
     */
    private InputStream generateInputStream(JSONObject jsonObject) {
        try {
            // Serialises the JSON as UTF-8 bytes; a null object or an encoding failure yields
            // null, which callers wrap as a response with no stream.
            if (jsonObject != null) {
                return new ByteArrayInputStream(jsonObject.toString().getBytes("utf-8"));
            }

        } catch (Exception e) {
            pushInterceptionClientLogToServer("Interception", "A_Failure", "generateInputStream::" + e.getMessage());
            Logger2.error("GenerateInputStream -Exception");
        }
        return null;
    }

    /**
     * Builds encoded URLLastPathSegment
     *
     * @param url
     */
    private String getEncodedLastPathSegment(String url) {
        Uri uri = Uri.parse(url);
        List paths = new ArrayList<>();
        try {
            paths = uri.getPathSegments();
        } catch (Exception e) {
            Logger2.error("Error while getting path", e.getMessage());
        }
        if (CollectionUtils.isEmpty(paths)) {
            return UrlUtils.getFileName(url);
        }
        return (String) paths.get(paths.size() - 1);
    }

    /***
     * Gets dynamic content for respective call type
     * @param contentType
     * @param contentId
     * @param callType
     */
    private synchronized void getGMContent(String contentType, String contentId, final ContentConstant.CallType callType) {
        try {
            // Results are delivered on the main thread; the observer stores each emitted JSON in
            // mGMContent, clears it on completion or error, and disposes after every event. The
            // synchronized modifier covers only the subscription, not the delivery.
            mContentManager.fetchCached(contentType, contentId, callType).observeOn(MainThreadScheduler.get())
                    .subscribe(new DisposableObserver<JSONObject>() {

                        @Override
                        public void onComplete() {
                            mGMContent = null;
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mGMContent = null;
                            pushInterceptionClientLogToServer("GMRule", "GMRule", "GM Rule is Nil" + e.getMessage());
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject s) {
                            mGMContent = s;
                            if (mGMContent == null) {
                                checkGMContentFailure(callType, "GM Rule is Nil");
                            }
                            dispose();
                        }
                    });
        } catch (JSONException e) {
            // fetchCached can throw before any subscription; the field is cleared and the failure
            // logged with the content type.
            mGMContent = null;
            e.printStackTrace();
            pushInterceptionClientLogToServer("Interception", "A_Failure", "getM63WebResourceResponseFromAsset::" + e.getMessage() + "::" + contentType);
        } catch (CitiContentException e) {
            mGMContent = null;
            pushInterceptionClientLogToServer("Interception", "A_Failure", "getM63WebResourceResponseFromAsset::" + e.getMessage() + "::" + contentType);
            e.printStackTrace();
        }
    }

    /**
     * Gets uri pathWithFileName
     *
     * @param uri
     * @return String
     */
    private String getM63PathWithFileName(Uri uri) {
        // Joins every path segment after the first with '/': for "/m63/js/app.js" the segments are
        // [m63, js, app.js] and the result is "js/app.js". A path with one or no segments gives
        // "", and any exception also gives "".
        try {
            List paths = uri.getPathSegments();
            StringBuilder filNameBuilder = new StringBuilder();

            for (int i = 0; i < paths.size(); i++) {
                if (i != 0) {
                    filNameBuilder.append(paths.get(i));
                    if (i < paths.size() - 1)
                        filNameBuilder.append("/");
                }
            }
            return filNameBuilder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Gets uri webResourceResponse for content
     *
     * @param url
     * @return WebResourceResponse
     */
    private WebResourceResponse getM63WebResourceResponseFromAsset(String url, String fileType) {
        try {
            // Maps the type key chosen by shouldInterceptRequest to an asset folder and MIME type.
            // Every known key uses www/ except plugin.js, which uses www/e2e/; "js" keeps the
            // text/javascript default; unknown keys get no folder and text/plain.
            String type = "text/javascript";
            String path = "www/";
            if (fileType.equalsIgnoreCase("cordova.js")) {
                path = "www/";
                type = "text/javascript";
            } else if (fileType.equalsIgnoreCase("plugin.js")) {
                path = "www/e2e/";
                type = "text/javascript";
            } else if (fileType.equalsIgnoreCase("js")) {
                path = "www/";
            } else if (fileType.equalsIgnoreCase("page-ui.metadata.json")) {
                path = "www/";
                type = "application/json";
            } else if (fileType.equalsIgnoreCase("widget.metadata.json")) {
                path = "www/";
                type = "application/json";
            } else if (fileType.equalsIgnoreCase("metadata.json")) {
                path = "www/";
                type = "application/json";
            } else if (fileType.equalsIgnoreCase("json")) {
                path = "www/";
                type = "application/json";
            } else if (fileType.equalsIgnoreCase("png")) {
                path = "www/";
                type = "image/png";
            } else if (fileType.equalsIgnoreCase("jpg")) {
                path = "www/";
                type = "image/jpg";
            } else if (fileType.equalsIgnoreCase("gif")) {
                path = "www/";
                type = "image/gif";
            } else if (fileType.equalsIgnoreCase("ttf")) {
                path = "www/";
                type = "Font/ttf";
            } else if (fileType.equalsIgnoreCase("woff")) {
                path = "www/";
                type = "Font/woff";
            } else if (fileType.equalsIgnoreCase("woff2")) {
                path = "www/";
                type = "Font/woff2";
            } else if (fileType.equalsIgnoreCase("css")) {
                path = "www/";
                type = "text/css";
            } else if (fileType.equalsIgnoreCase("html")) {
                path = "www/";
                type = "text/html";
            } else if (fileType.equalsIgnoreCase("svg")) {
                path = "www/";
                type = "image/svg+xml";
            } else {
                path = "";
                type = "text/plain";
            }
            Logger2.info("File check==" + fileType);
            Uri uri = Uri.parse(url);
            Logger2.info("File check==" + url);
            // With OTA enabled the lookup goes through processOTAInterception, which may serve a
            // downloaded file. Otherwise the asset path is the folder plus the URL path after its
            // first segment, e.g. "www/" + "js/app.js"; a missing asset throws IOException and the
            // method returns null.
            if (mOdessyManager.isOtaEnabled()) {
                return processOTAInterception(uri, url, path, type);
            } else {
                path = path + getM63PathWithFileName(uri);
                return new WebResourceResponse(type, "utf-8", mActivity.getAssets().open(path));

            }
        } catch (IOException e) {
            pushInterceptionClientLogToServer("Interception", "A_Failure", "getM63WebResourceResponseFromAsset::" + e.getMessage() + "::" + getM63PathWithFileName(Uri.parse(url)));
        }
        return null;
    }

    /**
     * Gets webResponse for UTF-8
     *
     * @param inputStream
     * @return WebResourceResponse
     */
    private WebResourceResponse getUtf8EncodedCssWebResourceResponse(InputStream inputStream) {
        // Every stream is labelled text/plain UTF-8 whatever the file holds, so the MIME type here
        // does not depend on the resource.
        return new WebResourceResponse("text/plain", "utf-8", inputStream);
    }

    /**
     * Gets resource form Asset - ResponseStream
     *
     * @param url
     * @return WebResourceResponse
     */
    private WebResourceResponse getWebResourceResponseFromAsset(String url) {
        try {
            // The argument is a bare file name. Names equal to the constants go to fixed folders;
            // otherwise a pending one-shot flag picks www/e2e/, and failing that isFont picks
            // www/fonts/ or www/images/. Because the constants are checked first, a name matching
            // one of them leaves any pending flag set.
            if (!TextUtils.isEmpty(url) && url.equalsIgnoreCase(CORDOVA_PLUGIN_JS)) {
                return getUtf8EncodedCssWebResourceResponse(mActivity.getAssets().open("www/" + url));
            } else if (!TextUtils.isEmpty(url) && url.equalsIgnoreCase(GLASSBOX_PLUGIN_JS)) {
                return getUtf8EncodedCssWebResourceResponse(mActivity.getAssets().open("www/plugins/glassbox-client-recording-plugin/www/" + url));
            } else if (!TextUtils.isEmpty(url) && url.equalsIgnoreCase(GLASSBOX_INJECTOR_JS)) {
                return getUtf8EncodedCssWebResourceResponse(mActivity.getAssets().open("www/plugins/glassbox-client-recording-plugin/www/" + url));

            } else if (!TextUtils.isEmpty(url) && url.equalsIgnoreCase(GLASSBOX_CONFIG_JS)) {
                return getUtf8EncodedCssWebResourceResponse(mActivity.getAssets().open(GLASSBOX_DETECTOR_PATH + url));
            } else if (!TextUtils.isEmpty(url) && url.equalsIgnoreCase(GLASSBOX_DETECTOR_JS)) {
                return getUtf8EncodedCssWebResourceResponse(mActivity.getAssets().open(GLASSBOX_DETECTOR_PATH + url));
            } else if (!TextUtils.isEmpty(url) && url.equalsIgnoreCase(GLASSBOX_DETECTOR_LAZY_JS)) {
                return getUtf8EncodedCssWebResourceResponse(mActivity.getAssets().open(GLASSBOX_DETECTOR_PATH + url));
            } else if (isPluginJsCall) {
                // Cleared before the open, so a failed open does not carry the flag over to the
                // next request.
                isPluginJsCall = false;
                return getUtf8EncodedCssWebResourceResponse(mActivity.getAssets().open("www/e2e/" + url));
            } else if (isE2ENativeJsCall) {
                isE2ENativeJsCall = false;
                return getUtf8EncodedCssWebResourceResponse(mActivity.getAssets().open("www/e2e/" + url));
            } else {
                if (isFont) {
                    return getUtf8EncodedCssWebResourceResponse(mActivity.getAssets().open("www/fonts/" + url));
                } else {
                    return getUtf8EncodedCssWebResourceResponse(mActivity.getAssets().open("www/images/" + url));
                }
            }
        } catch (IOException e) {
            // A missing file is logged and gives null, so the WebView loads the URL itself.
            pushInterceptionClientLogToServer("Interception", "A_Failure", "getWebResourceResponseFromAsset::" + e.getMessage() + "::" + url);
            return null;
        }
    }

    /**
     * Streams an OTA file from internal storage with the MIME type passed in; gives null when the
     * file is absent or cannot be opened.
     */
    private WebResourceResponse getWebResourceResponseFromInternalStorage(File file, String fileType) {
        try {
            String type = fileType;
            if (file.exists()) {
                Logger2.debug("Odyssey OTA shouldInterceptRequest InternalStorage FileName:::::::" + file);
                Logger2.info("Odyssey OTA MIME" + type);
                FileInputStream fis = new FileInputStream(file);
                return new WebResourceResponse(type, "utf-8", fis);
            }
        } catch (FileNotFoundException e) {
            pushInterceptionClientLogToServer("Interception", "A_Failure", "getM63WebResourceResponseFromAsset::" + e.getMessage() + "::" + file);
            Logger2.info("Odyssey OTA  shouldInterceptRequest InternalStorage Error" + e.getMessage());
        }
        return null;
    }

    private void loadJsContent(WebView webView) {
        // Injects each script named by GMPAppUtils.getE2EList into the page, in list order,
        // through GMPAppUtils.loadScripts.
        String[] e2eList = GMPAppUtils.getE2EList(mActivity);

        for (Object aE2eList : e2eList) {
            String name = (String) aE2eList;
            String content;
            if (name.equalsIgnoreCase("e2eNative.js")) {
                // e2eNative.js is not read from assets: its text is built from three fixed values,
                // each emitted as a global var declaration when non-empty.
                StringBuilder e2eNativeBuilder = new StringBuilder();
                String certificateSN = "69001C2C0E8AD5709265DBBB380000001C2C0E";
                if (!TextUtils.isEmpty(certificateSN)) {
                    e2eNativeBuilder.append("var certSerialNumber = '").append(certificateSN).append("';");
                }

                String certificateExpiry = "Jan 18 17:10:03 2027 GMT";
                if (!TextUtils.isEmpty(certificateExpiry)) {
                    e2eNativeBuilder.append("var certExpiryDate = '").append(certificateExpiry).append("';");
                }
                String certName = "16_2025";
                if (!TextUtils.isEmpty(certName)) {
                    e2eNativeBuilder.append("var certName = '").append(certName).append("';");
                }

                content = e2eNativeBuilder.toString();
            } else {
                content = GMPAppUtils.getE2EContent(mActivity, name);
            }
            Logger2.debug("JS_STRING  " + content);
            GMPAppUtils.loadScripts(webView, content);
        }
    }

    /**
     * Resolves the URL's final name through the OTA mapping file and serves the downloaded copy
     * when it exists on disk. When the file is missing, or the mapping has no entry, it falls back
     * to the bundled asset at path plus the URL path after its first segment.
     */
    private WebResourceResponse processOTAInterception(Uri uri, String url, String path, String type) {
        String fileName = "";
        String fileNameToLog = "";
        try {
            // Everything after the last '/': for ".../m63/js/app.js?v=2" this is "app.js?v=2", so
            // a query string stays part of the lookup key.
            fileNameToLog = fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
            Logger2.info("Odyssey OTA file name==" + fileName);
            if (stableVersion == null) {
                // Read only while stableVersion is null; blockingGet holds the requesting thread
                // until the store returns a value.
                stableVersion = (String) mkeyValueStore.retrieveString(OTAConstants.READY_TO_USE_VERSION, "").blockingGet();
            }
            // The mapping file is read only after a version is known; if reading yields null, it
            // is tried again on later requests.
            if (otaMappingFileJson == null && stableVersion != null) {
                otaMappingFileJson = iotaManager.readFile(mActivity, stableVersion + "-ota.json");
            }

            if (otaMappingFileJson != null && iotaManager.getFilePath(otaMappingFileJson, fileName) != null) {
                File otaFiles = new File(iotaManager.getFilePath(otaMappingFileJson, fileName));
                Logger2.info("Odyssey OTA otaFiles==" + otaFiles.getAbsolutePath());
                // A mapping entry whose file is not on disk still falls back to the bundled asset
                // rather than failing.
                if (otaFiles.exists()) {
                    Logger2.info("Odyssey OTA file type exists");
                    return getWebResourceResponseFromInternalStorage(otaFiles, type);
                } else {
                    Logger2.info("Odyssey OTA file type not exists");
                    path = path + getM63PathWithFileName(uri);
                    return new WebResourceResponse(type, "utf-8", mActivity.getAssets().open(path));
                }
            } else {
                Logger2.info("Odyssey OTA file type not exists" + fileName);
                path = path + getM63PathWithFileName(uri);
                return new WebResourceResponse(type, "utf-8", mActivity.getAssets().open(path));
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            pushInterceptionClientLogToServer("Interception", "A_Failure", "getM63WebResourceResponseFromAsset::" + e.getMessage() + "::" + fileNameToLog);
            Logger2.error("Odyssey OTA internal storage interception error" + e.getMessage());
        } catch (Exception ex) {
            pushInterceptionClientLogToServer("Interception", "A_Failure", "getM63WebResourceResponseFromAsset::" + ex.getMessage() + "::" + fileName);
            Logger2.error("Odyssey OTA internal storage interception error" + ex.getMessage());
        }
        return null;
    }

    private void pushInterceptionClientLogToServer(String errorModuleName, String pageName, String errorMessage) {
        // Sets module and page on the shared perf logger, records the entry and pushes it at once.
        // An empty message leaves whatever error text the logger already held.
        mAppFlowPerfLogger.setErrorModuleName(errorModuleName);
        mAppFlowPerfLogger.setErrorPageName(pageName);
        if (!TextUtils.isEmpty(errorMessage)) {
            mAppFlowPerfLogger.setError(errorMessage);
        }
        mAppFlowPerfLogger.recordTheErrorLog();
        mAppFlowPerfLogger.pushLogsToServer(true);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        // Fallback injection: if onPageStarted has not injected yet, the first resource load does
        // it and sets scriptsLoaded so later loads skip it.
        if (!scriptsLoaded) {
            loadJsContent(webView);
            scriptsLoaded = true;
            pushInterceptionClientLogToServer("Injection", "A_Success", "PluginJs");
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {

        url.contains("siteminder");
        String landingUrl = GMPAppUtils.URL_LAUNCH;

        // Counts finished launch.action loads that are not exactly the landing URL. Since count is
        // not reset, the calls below fire on the first such load only; a second match makes it 2
        // and skips them.
        if (!url.equals(landingUrl) && url.contains("/JSO/presignon/launch.action?")) {
            count++;
        }
        if (count == 1) {
            // Each javascript: URL runs in the page, in this order: the notification view, the
            // migration plugin action, then the page's pushContentCall.
            String pushNotification = "javascript:{cordova.exec(null, null, 'NotificationPlugin', 'initiateNotificationView', []);}";
            webView.loadUrl(pushNotification);
            String coreMigration = "javascript:{cordova.exec(null, null, 'AppUtilsPlugin', 'migration', []);}";
            webView.loadUrl(coreMigration);
            String migration = "javascript:{pushContentCall();}";
            webView.loadUrl(migration);
        }

        Logger2.debug("++++++++++++++++++onPageFinished+++++++++++++++++++++++++++++");
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);

        String dynamicUrl = "/JSO/presignon/launch.action?";
        // For launch.action pages, builds javascript: snippets that define global functions
        // exposing native values (push parameters, serial number, app version) to the page, each
        // run later through loadUrl.
        if (url.contains(dynamicUrl)) {
            JSONObject gcmJson = new JSONObject();
            try {
                // A failed put is ignored and leaves that key out of the object handed to the
                // page.
                gcmJson.put("appVersion", GMPAppUtils.getVersionCode(mActivity));
            } catch (JSONException e) {
            }
            String appVersionDetail;
            appVersionDetail = gcmJson.toString();

            JSONObject gcmObj = new JSONObject();
            try {
                gcmObj.put("type", GlobalPhoneActivity.type);
                gcmObj.put("id", GlobalPhoneActivity.id);
                gcmObj.put("A", GlobalPhoneActivity.payloadA);
                gcmObj.put("sptoken", GMPAppUtils.spTokenInNative);
                gcmObj.put("networkIdentifier", GlobalPhoneActivity.networkIdentifier);
                gcmObj.put("deviceId", GlobalPhoneActivity.deviceId);
                gcmObj.put("elapsedTime", NetworkDetails.getElapsedTime());
                gcmObj.put("m_spUserId", GlobalPhoneActivity.m_spUserId);
                gcmObj.put("m_enrolled", GlobalPhoneActivity.m_enrolled);
            } catch (JSONException e) {
            }

            JSONObject serialObj = new JSONObject();
            try {
                serialObj.put("serial", CitiPassPlugin.getSerialNo(mActivity));
            } catch (JSONException ignored) {
            }

            String callback = "getSerialNumberCallback";

            StringBuilder callBackFunction = new StringBuilder();
            // Builds "javascript:{function getPushSneakParams(){var
            // psp={...};setPushSneakParams(psp.type,...,psp.m_enrolled);}}", so the page can pull
            // the values by calling getPushSneakParams.
            callBackFunction.append("javascript:{").append("function " + "getPushSneakParams()").append("{");

            String objectPsp = "var " + "psp" + "=" + gcmObj.toString() + ";";
            String getPushSneakParams = callBackFunction.append(objectPsp)
                    .append("setPushSneakParams(psp.type,psp.id,psp.A,psp.sptoken,psp.networkIdentifier,psp.deviceId,psp.elapsedTime,psp.m_spUserId,psp.m_enrolled);")
                    .append("}}").toString();

            callBackFunction = new StringBuilder();
            callBackFunction.append("javascript:{").append("function " + "getSerialNumber").append("()");
            StringBuilder getSerialNumber = new StringBuilder();
            String getSerialNumberObj = getSerialNumber.append("{").append("var ").append("serialObj=" + serialObj.toString() + ";").toString();
            callBackFunction.append(getSerialNumberObj).append("try{");

            // Result: getSerialNumber passes the serial to getSerialNumberCallback, and if that
            // throws it calls getSrialNumberCallback; the three closing braces end the catch, the
            // function and the javascript block.
            String getSerialNumberCall = callBackFunction.append(callback).append("(serialObj.serial);").append("}").append("catch(e)").append("{").append("getSrialNumberCallback(serialObj.serial);").append("}}}").toString();
            String appVersionCallback = "setAppVersion";
            callBackFunction = new StringBuilder();
            // Defines getAppVersion, which passes appVersionObj.appVersion to the page's
            // setAppVersion.
            callBackFunction.append("javascript:{").append("function " + "getAppVersion()").append("{");
            getSerialNumber = new StringBuilder();
            String appVersionObj = "var " + getSerialNumber.append("appVersionObj").append("=" + appVersionDetail + ";").toString();
            String appVersionCall = callBackFunction.append(appVersionObj)
                    .append(appVersionCallback).append("(")
                    .append("appVersionObj" + ".")
                    .append("appVersion);").append("}}").toString();

            getSerialNumber = new StringBuilder();
            // getM63SerialNumber and getM63AppVersion take the callback as an argument instead of
            // calling a fixed global name.
            String getSerialNumberCallback = getSerialNumber.append("javascript:{").append("function ").append("getM63SerialNumber").append("(callback)").append("{")
                    .append("var ").append("serialObj=" + serialObj.toString() + ";")
                    .append("callback").append("(serialObj.serial);").append("}}").toString();

            getSerialNumber = new StringBuilder();
            String getAppVersionCallBack = getSerialNumber
                    .append("javascript:{").append("function ")
                    .append("getM63AppVersion").append("(callback)")
                    .append("{")
                    .append("var ").append("appVersionObj=" + appVersionDetail + ";")
                    .append("callback").append("(appVersionObj.appVersion);")
                    .append("}}").toString();

            // Defines addWhiteListURL, which forwards its argument to the AppUtilsPlugin
            // addwhitelist action.
            String url1 = "javascript:{function addWhiteListURL(data){cordova.exec(null, null , 'AppUtilsPlugin', 'addwhitelist', [data]);}}";

            // Runs only when nothing has been injected: loadJsContent goes first, then the
            // definitions. If onLoadResource injected earlier, all of these definitions are
            // skipped.
            if (!scriptsLoaded) {
                loadJsContent(webView);
                webView.loadUrl(getPushSneakParams);
                webView.loadUrl(getSerialNumberCall);
                webView.loadUrl(appVersionCall);
                webView.loadUrl(getSerialNumberCallback);
                webView.loadUrl(getAppVersionCallBack);
                webView.loadUrl(url1);
                scriptsLoaded = true;
                pushInterceptionClientLogToServer("WebView_Load", "A_Success", "onPageStarted");
            }
        }
        // For other URLs the base scripts are still injected once; after the block above this is a
        // no-op.
        if (!scriptsLoaded) {
            loadJsContent(webView);
            scriptsLoaded = true;
            pushInterceptionClientLogToServer("WebView_Load", "A_Success", "onPageStarted");

        }
        // Login instrumentation is logged for each m63 page start while the rules enable it.
        if (url.contains("/m63/") && LogUtil.isLoginIntrumentationEnabled(mRulesManager)) {
            TransmitErrorUtils.logTransmitError(mAppFlowPerfLogger, "Login_Instrumentation", "Webview_Screen", TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Webview processing")));
        }

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
    }

    @Override
    public boolean onRenderProcessGone(final WebView view, RenderProcessGoneDetail detail) {
        // Only a renderer killed by the system (didCrash false) is reported; in both cases the
        // parent's result is returned.
        if (!detail.didCrash()) {
            pushInterceptionClientLogToServer("WebView_Load", "CitiCustomWebViewClient", "System kill the WebView rendering");
            Logger2.error("System kill the WebView rendering");
        }
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        CopyOnWriteArrayList paths;

        String url = request.getUrl().toString();
        // The migration page is served from the bundled migration/ folder; if that open fails,
        // handling continues with the checks below.
        if (url.contains("/coremigration.html")) {
            try {
                String htmlPath = "migration/coremigration.html";
                return new WebResourceResponse("text/html", "utf-8", mActivity.getAssets().open(htmlPath));
            } catch (IOException e) {
                pushInterceptionClientLogToServer("Interception", "A_Failure", "shouldInterceptRequest::" + e.getMessage() + "::coremigration.html");
                e.printStackTrace();
            }
        }
        try {
            // The cache interceptor gets first claim on every remaining URL; a non-null response
            // wins, and its exceptions are logged rather than thrown.
            WebResourceResponse webResourceResponse = cacheInterceptManager.shouldInterceptRequest(webView, url);
            if (webResourceResponse != null) {
                return webResourceResponse;
            }
        } catch (Exception e) {
            pushInterceptionClientLogToServer("Interception", "A_Failure", "shouldInterceptRequest::" + e.getMessage() + "::" + (request.getUrl() != null ? request.getUrl().getPath() : " "));
            e.printStackTrace();
        }

        // URLs outside /m63/ are matched by substring in this order, so a URL matching several
        // patterns takes the first branch; e.g. a .ttf URL is served as a font even if it also
        // contains plugin.js.
        if (!url.contains("/m63/")) {
            if (url.contains(".ttf")) {
                // isFont steers the lookup to www/fonts/, using the last path segment as the file
                // name.
                isFont = true;
                Uri uri = Uri.parse(url);
                paths = new CopyOnWriteArrayList(uri.getPathSegments());
                return getWebResourceResponseFromAsset((String) paths.get(paths.size() - 1));
            } else if (url.contains(".png") || url.contains(".gif") || url.contains(".jpg")) {
                isFont = false;
                // Images use the decoded last segment and, with isFont cleared, www/images/.
                String last_URIPath = getEncodedLastPathSegment(url);
                return getWebResourceResponseFromAsset(last_URIPath);
            } else if (url.contains("cordova.js")) {
                Logger2.debug("<=================Intercepting GM Cordova ==================>");
                Logger2.debug("Url is " + url);
                try {
                    // Served from www/cordova.js whatever its path in the URL; if the open fails,
                    // control reaches the base handling at the end.
                    return new WebResourceResponse("text/plain", "utf-8", mActivity.getAssets().open("www/cordova.js"));
                } catch (Exception e) {
                    pushInterceptionClientLogToServer("Interception", "A_Failure", "shouldInterceptRequest::" + e.getMessage() + "::" + (request.getUrl() != null ? request.getUrl().getPath() : ""));
                    Logger2.error("Exception while loading cordova.js");
                }
            } else if (mGlassboxManager.isEnabled() && url.endsWith(CitiCustomWebViewClient.GLASSBOX_CONFIG_JS)) {
                return getWebResourceResponseFromAsset(CitiCustomWebViewClient.GLASSBOX_CONFIG_JS);
            } else if (mGlassboxManager.isEnabled() && url.endsWith(CitiCustomWebViewClient.GLASSBOX_PLUGIN_JS)) {
                return getWebResourceResponseFromAsset(CitiCustomWebViewClient.GLASSBOX_PLUGIN_JS);
            } else if (mGlassboxManager.isEnabled() && url.endsWith(CitiCustomWebViewClient.GLASSBOX_DETECTOR_JS)) {
                return getWebResourceResponseFromAsset(CitiCustomWebViewClient.GLASSBOX_DETECTOR_JS);
            } else if (mGlassboxManager.isEnabled() && url.endsWith(CitiCustomWebViewClient.GLASSBOX_INJECTOR_JS)) {
                return getWebResourceResponseFromAsset(CitiCustomWebViewClient.GLASSBOX_INJECTOR_JS);
            } else if (mGlassboxManager.isEnabled() && url.endsWith(CitiCustomWebViewClient.GLASSBOX_DETECTOR_LAZY_JS)) {
                return getWebResourceResponseFromAsset(CitiCustomWebViewClient.GLASSBOX_DETECTOR_LAZY_JS);
            } else if (mGlassboxManager.isEnabled() && url.contains(CORDOVA_PLUGIN_JS)) {
                Uri uri = Uri.parse(url);
                paths = new CopyOnWriteArrayList(uri.getPathSegments());
                return getWebResourceResponseFromAsset((String) paths.get(paths.size() - 1));
            } else if (url.contains(CORDOVA_PLUGIN_JS)) {
                return new WebResourceResponse("text/plain","utf-8", null);
            } else if (url.contains("favicon.ico")) {
                return new WebResourceResponse("text/plain","utf-8", null);
            } else if (url.contains("plugin.js")) {
                // plugin.js and e2eNative.js set their one-shot flag just before the lookup, so
                // the file is read from www/e2e/.
                pushInterceptionClientLogToServer("Interception", "A_Success", "PluginJs");
                isPluginJsCall = true;
                Uri uri = Uri.parse(url);
                paths = new CopyOnWriteArrayList(uri.getPathSegments());
                String lastUrlPath = (String) paths.get(paths.size() - 1);
                return getWebResourceResponseFromAsset(lastUrlPath);
            } else if (url.contains("e2eNative.js")) {
                isE2ENativeJsCall = true;

                Uri uri = Uri.parse(url);
                paths = new CopyOnWriteArrayList(uri.getPathSegments());
                String lastUrlPath = (String) paths.get(paths.size() - 1);
                return getWebResourceResponseFromAsset(lastUrlPath);
            } else {
                try {
                    // Anything else goes to the Cordova base handling by URL string; an exception
                    // there is logged and the request-based call at the end is used.
                    return super.shouldInterceptRequest(webView, url);
                } catch (Exception e) {
                    pushInterceptionClientLogToServer("Interception", "A_Failure", "shouldInterceptRequest::" + e.getMessage() + "::" + (request.getUrl() != null ? request.getUrl().getPath() : ""));
                    Logger2.error("Exception while loading url-" + url);
                }
            }
        } else {
            // /m63/ URLs are served with a type key; the order matters, e.g. a .json URL without
            // "bundled" skips the generic json branch and reaches the metadata branches.
            if (url.contains("cordova.js")) {
                return getM63WebResourceResponseFromAsset(url, "cordova.js");
            } else if (url.contains("plugin.js")) {
                pushInterceptionClientLogToServer("Interception", "A_Success", "PluginJs");
                return getM63WebResourceResponseFromAsset(url, "plugin.js");
            } else if (url.contains("assets/images/rewards/") || url.contains("assets/images/regional/rewards/")) {
                // Rewards image folders are left to the base handling instead of the bundled
                // assets.
                return super.shouldInterceptRequest(webView, url);
            } else if (url.endsWith(".js")) {
                if (!TextUtils.isEmpty(url))
                    return getM63WebResourceResponseFromAsset(url, "js");

            } else if (url.endsWith(".json") && url.contains("bundled")) {
                if (!TextUtils.isEmpty(url))
                    return getM63WebResourceResponseFromAsset(url, "json");

            } else if (url.endsWith(".png") || url.endsWith(".PNG")) {
                if (!TextUtils.isEmpty(url))
                    return getM63WebResourceResponseFromAsset(url, "png");

            } else if (url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".JPG") || url.endsWith(".JPEG")) {
                if (!TextUtils.isEmpty(url))
                    return getM63WebResourceResponseFromAsset(url, "jpg");

            } else if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                if (!TextUtils.isEmpty(url)) {
                    return getM63WebResourceResponseFromAsset(url, "gif");

                }
            } else if (url.endsWith(".ttf")) {
                if (!TextUtils.isEmpty(url)) {
                    return getM63WebResourceResponseFromAsset(url, "ttf");
                }
            } else if (url.endsWith(".woff")) {
                if (!TextUtils.isEmpty(url)) {
                    return getM63WebResourceResponseFromAsset(url, "woff");
                }
            } else if (url.endsWith(".woff2")) {
                if (!TextUtils.isEmpty(url)) {
                    return getM63WebResourceResponseFromAsset(url, "woff2");
                }
            } else if (url.endsWith(".css")) {
                if (!TextUtils.isEmpty(url)) {
                    return getM63WebResourceResponseFromAsset(url, "css");
                }
            } else if (url.contains("index.m63.html") || url.contains("index.html")) {
                if (!TextUtils.isEmpty(url)) {
                    return getM63WebResourceResponseFromAsset(url, "html");
                }
            } else if (url.endsWith(".svg")) {
                if (!TextUtils.isEmpty(url)) {
                    return getM63WebResourceResponseFromAsset(url, "svg");
                }
            } else if (url.endsWith("page-ui.metadata.json")) {
                if (!TextUtils.isEmpty(url)) {
                    return getM63WebResourceResponseFromAsset(url, "page-ui.metadata.json");
                }
            } else if (url.endsWith("widget.metadata.json")) {
                if (!TextUtils.isEmpty(url)) {
                    return getM63WebResourceResponseFromAsset(url, "widget.metadata.json");
                }
            } else if (url.endsWith("metadata.json")) {
                if (!TextUtils.isEmpty(url)) {
                    return getM63WebResourceResponseFromAsset(url, "metadata.json");
                }
            } else if (url.endsWith("globalData_Env.json")) {
                // getGMContent only starts the fetch; the body is built from whatever mGMContent
                // holds at this moment, and a null value gives a response with a null stream.
                getGMContent("GMRule", "GMRule", ContentConstant.CallType.GM_RULE);
                return new WebResourceResponse("text/plain", "utf-8", generateInputStream(mGMContent));
            } else if (url.contains("globalData_Content") && url.endsWith("json")) {
                getGMContent("GMContent", "GMContent", ContentConstant.CallType.GM_CONTENT);
                return new WebResourceResponse("text/plain", "utf-8", generateInputStream(mGMContent));
            }
        }
        // Requests that no branch answered reach the Cordova base handling for the full request.
        return super.shouldInterceptRequest(webView, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String playStoreUrl = "https://play.google.com/store/apps/details?id=";
        if (url.contains(playStoreUrl)) {
            String var = url.split("id=")[1];
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + var));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
                GlobalPhoneActivity.isOtherActivity = true;
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                GlobalPhoneActivity.isOtherActivity = true;

                mActivity.startActivity(intent);

            }
            // Returning true stops the WebView from loading the store link itself; isOtherActivity
            // is set on both paths.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
