/*
 * Implements ServiceClient on top of a RequestSender: configuration fetches are checked by
 * parseConfigurationResponse, while JSON events, metadata, screenshots and batches are posted as
 * octet-stream bodies. Before each request, a call rewrites a RequestHeaders object and the shared
 * headers map, then hands both to the sender. Because of this, the header state left by one call
 * is the starting state of the next. Only sendBatch can reach the alternate host with
 * altHostHeaders; every other send uses the default host and mainHostHeaders. JSON and metadata
 * are encoded with the current key pair from ConfigurationUtils before they are sent.
 */
package com.soltefen.mobile.service;

import android.text.TextUtils;
import android.util.Pair;

import com.soltefen.mobile.dal.ByteCipher;
import com.soltefen.mobile.event.EventCategory;
import com.soltefen.mobile.exceptions.ServiceException;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.communication.HttpRequest;
import com.soltefen.mobile.service.communication.RequestSender;
import com.soltefen.mobile.service.configuration.ConfigurationUtils;
import com.soltefen.mobile.service.handlers.ResponseHandler;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;

public class DefaultServiceClient implements ServiceClient {

    public static final Logger2 log = LoggerFactory.getLogger(DefaultServiceClient.class);

    public final RequestSender sender;
    public final RequestHeaders mainHostHeaders;
    /**
     * Used only by sendBatch when mainHost is false, always paired with getAltHost so the
     * alternate params travel to the alternate host.
     */
    public final RequestHeaders altHostHeaders;
    /**
     * Body headers shared by every post. Content-Type is fixed here, and each post method puts or
     * removes the client-key, correlation and group-key entries before sending. The map is reused,
     * so an entry left from one request would otherwise go out with the next.
     */
    public final Map<String, String> headers;
    public final ConnectionState.RequestConfig appInfo;
    public final UrlBuilder urlProvider;
    public final ConfigurationUtils configuration;

    /**
     * Both header sets get the same cookie, which may be null, but each gets its own copy of its
     * params. A change to the main params therefore never shows in the alternate header.
     */
    public DefaultServiceClient(RequestSender sender, ConnectionState.RequestConfig appInfo, UrlBuilder urlBuilder, ConfigurationUtils configuration, String cookie) {
        this.appInfo = appInfo;
        this.sender = sender;
        this.urlProvider = urlBuilder;
        this.configuration = configuration;

        mainHostHeaders = new RequestHeaders(appInfo.getAppId(), appInfo.getMainParams(), true);
        mainHostHeaders.cookie = cookie;
        altHostHeaders = new RequestHeaders(appInfo.getAppId(), appInfo.getAltParams(), false);
        altHostHeaders.cookie = cookie;
        headers = new HashMap<>();
        headers.put("Content-Type", "application/octet-stream");
    }

    /**
     * Builds the key URL and stamps the main-host header with hit 0 and type code 3 ("d"). It then
     * fetches with no extra headers and leaves all status and body checks to
     * parseConfigurationResponse.
     */
    @Override
    public String fetchKeyConfiguration() throws ConnectException, ServiceException {
        String url = buildKeyConfigUrl();
        log.log('d' , "Key Config Url %s" , url);
        mainHostHeaders.buildEventHeader(appInfo.getSessionId(), 0, EventCategory.configuration, 3);
        RequestSender.Response response = sender.fetch(url, mainHostHeaders, null);
        return parseConfigurationResponse(response);
    }

    /**
     * The JSON is encoded with the key's cipher, and key.first is passed on as the client key.
     * isBatch is always false here, so sendEventMetadata removes CLSDB from the main params.
     */
    @Override
    public boolean sendJson(String dataJson, String sessionId, int hitId, EventCategory category, UUID correlationUUID, String groupKey, ResponseHandler responseHandler, String integrationId) {
        if (null == dataJson) {
            throw new NullPointerException("json");
        }

        Pair<String, ByteCipher> key = configuration.getEncryptionKey();
        String clientKey = key.first;
        byte[] metadata = configuration.encode(dataJson, key.second);

        return sendEventMetadata(metadata, sessionId, hitId, category, clientKey, correlationUUID, groupKey, responseHandler, integrationId, false);

    }

    /**
     * Only types 0 and 1 pass; any other type throws before a header is touched. mainHost chooses
     * host and header set together.
     */
    @Override
    public boolean sendBatch(byte[] metadata, String sessionId, int batchId, String clientKey, int type, ResponseHandler responseHandler, String integrationId, boolean mainHost) {
        if (null == metadata) {
            throw new NullPointerException("metadata");
        }

        if (type != 0 && type != 1) {
                throw new IllegalArgumentException("Type " + type + " is not supported");
        }

        return postBatch(mainHost ? appInfo.getDefaultHost() : appInfo.getAltHost(), mainHost, mainHost ? mainHostHeaders : altHostHeaders,
                metadata, sessionId, batchId, clientKey, type, responseHandler, integrationId);
    }

    /**
     * The raw bytes are encrypted with the current key and sent through sendScreenshot. They
     * therefore go to the default host with the user-event category and type code 1.
     */
    @Override
    public boolean sendMetadata(byte[] metadata, String sessionId, int hitId, UUID correlationId, ResponseHandler responseHandler, String integrationId) {

        Pair<String, ByteCipher> key = configuration.getEncryptionKey();
        String clientKey = key.first;
        byte[] encryptMetadata = configuration.encode(metadata, key.second);

        return sendScreenshot(encryptMetadata, sessionId, hitId, clientKey, correlationId, responseHandler, integrationId);
    }


    @Override
    public boolean sendScreenshot(byte[] screenData, String sessionId, int hitId, String clientKey, UUID correlationId, ResponseHandler responseHandler, String integrationId) {
        return postScreenshot(appInfo.getDefaultHost(), true, mainHostHeaders,
                screenData, sessionId, hitId, clientKey, correlationId, responseHandler, integrationId);
    }

    /**
     * addUserIdCookie must run before buildEventHeader, because the header string is formatted
     * from params at build time. In the reverse order, the CUID would be missing from this
     * request's header.
     */
    @Override
    public String fetchApplicationConfiguration(Map<String, String> additionalHeaders) throws ServiceException, ConnectException {
        String url = buildApplicationConfigUrl();
        log.log('d' , "Application Configuration url %s" , url);
        addUserIdCookie();
        mainHostHeaders.buildEventHeader(appInfo.getSessionId(), 0, EventCategory.configuration, 2);
        final RequestSender.Response response = sender.fetch(url, mainHostHeaders, additionalHeaders);
        return parseConfigurationResponse(response);
    }

    /**
     * isBatch becomes the isDBEnabled flag of postJsonMetadata: true adds CLSDB=1 to the main
     * params, and false removes it.
     */
    @Override
    public boolean sendEventMetadata(byte[] eventsArray, String sessionId, int hitId, EventCategory eventCategory, String clientKey, UUID correlationId, String stateId, ResponseHandler responseHandler, String integrationId, boolean isBatch) {
        if (null == eventsArray) {
            throw new NullPointerException("metadata");
        }
        return postJsonMetadata(appInfo.getDefaultHost(), true, mainHostHeaders, eventsArray,
                sessionId, hitId, eventCategory, clientKey, correlationId, stateId, responseHandler, integrationId, isBatch);
    }


    /**
     * Checks run in a fixed order. A 404 throws ServiceException with the app id, and -1 throws
     * ConnectException with the body text. Any other non-200 code throws ConnectException, and a
     * 200 with a null or empty body throws ServiceException. For example, a 503 is logged as
     * result 503 and then raises "HTTP error 503".
     */
    public final String parseConfigurationResponse(RequestSender.Response response) throws ServiceException, ConnectException {
        final int statusCode = response.getStatusCode();
        // -1 means the endpoint did not respond
        if (statusCode > 0) {
           log.log('i', "Fetch app configuration result %d", statusCode);
        }
        if (statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
            log.log('w', "No application configuration for app %s", appInfo.getAppId());
            throw new ServiceException(appInfo.getAppId());
        }
        if (statusCode == -1) {
            log.log('e', "Error fetching application configuration: %s", response.getBody());
            throw new ConnectException(response.getBody());
        }
        if (statusCode != HttpURLConnection.HTTP_OK) {
            log.log('w', "Unexpected state, response should be 200");
            throw new ConnectException("Error fetching application configuration: HTTP error " + statusCode);
        }
        // fetch response
        final String json = response.getBody();
        if (TextUtils.isEmpty(json)) {
            throw new ServiceException(json);
        }
        return json;
    }

    /**
     * Integration id and CLSDB go into params before buildEventHeader formats them with type code
     * 0, so this order must stay. The correlation and group-key entries follow the current
     * arguments on every call. The response must be an HttpRequest, because it is cast to read
     * isSuccess.
     */
    public final boolean postJsonMetadata(String host, boolean primary, RequestHeaders headers, byte[] eventsArray, String sessionId, int hitId, EventCategory eventCategory, String clientKey, UUID correlationId, String groupKey, ResponseHandler responseHandler, String integrationId, boolean isDBEnabled) {
        headers.setIntegrationId(integrationId);
        headers.setDbEnabled(isDBEnabled);
        headers.buildEventHeader(sessionId, hitId, eventCategory, 0);

        String urlAddress = urlProvider.eventUrl(host, appInfo.getAppId(), sessionId, appInfo.getSessionKey(), hitId);

        String keyValue = clientKey;
        log.log('d' , "Json url %s is main host %b" , urlAddress, primary);

        this.headers.put("X-Glassbox-Client-Key", keyValue);
        if (correlationId != null) {
            this.headers.put("X-Glassbox-Correlation-UUID", correlationId.toString());
        } else {
            this.headers.remove("X-Glassbox-Correlation-UUID");
        }
        if (!TextUtils.isEmpty(groupKey)) {
            this.headers.put("X-Glassbox-Group-Key", groupKey);
        } else {
            this.headers.remove("X-Glassbox-Group-Key");
        }

        final RequestSender.Response response = sender.send(urlAddress, eventsArray, this.headers, headers, responseHandler);
        return ((HttpRequest) response).isSuccess();
    }

    /**
     * Builds a batch header and a report URL with no hit id. The correlation and group-key entries
     * are removed so values from an earlier event send are not attached to the batch.
     */
    public final boolean postBatch(String host, boolean primary, RequestHeaders headers, byte[] eventsArray, String sessionId, int batchId, String clientKey, int type, ResponseHandler responseHandler, String integrationId) {
        headers.setIntegrationId(integrationId);
        headers.buildBatchHeader(sessionId, batchId, type);

        String keyValue = clientKey;
        String urlAddress = urlProvider.reportUrl(host, appInfo.getAppId(), sessionId, appInfo.getSessionKey());

        log.log('d', "batch url %s main host %b" , urlAddress, primary);
        this.headers.put("X-Glassbox-Client-Key", keyValue);
        this.headers.remove("X-Glassbox-Correlation-UUID");
        this.headers.remove("X-Glassbox-Group-Key");
        final RequestSender.Response response = sender.send(urlAddress, eventsArray, this.headers, headers, responseHandler);
        // Response headers are handed to appInfo only while getSessionKey is null. The report,
        // event and screenshot URLs all read that key.
        if (appInfo.getSessionKey() == null) {
            appInfo.setHeaders(((HttpRequest) response).headers);
        }
        return ((HttpRequest) response).isSuccess();
    }

    /**
     * Screenshots always carry the user-event category and type code 1, and never a group key. The
     * correlation entry follows correlationId, as in postJsonMetadata.
     */
    public final boolean postScreenshot(String host, boolean primary, RequestHeaders headers, byte[] eventsArray,
                                   String sessionId, int hitId, String clientKey, UUID correlationId, ResponseHandler responseHandler, String integrationId) {
        String urlAddress = urlProvider.screenshotUrl(host, appInfo.getAppId(), sessionId, appInfo.getSessionKey(), hitId);
        log.log('d', "screenshot url %s main host: %b" , urlAddress, primary);
        headers.setIntegrationId(integrationId);
        headers.buildEventHeader(sessionId, hitId, EventCategory.userEvent, 1);
        this.headers.put("X-Glassbox-Client-Key", clientKey);
        this.headers.remove("X-Glassbox-Group-Key");
        if (correlationId != null) {
            this.headers.put("X-Glassbox-Correlation-UUID", correlationId.toString());
        } else {
            this.headers.remove("X-Glassbox-Correlation-UUID");
        }
        final RequestSender.Response response = sender.send(urlAddress, eventsArray, this.headers, headers, responseHandler);
        return ((HttpRequest) response).isSuccess();
    }

    /**
     * Only a CUID present in the user data JSON is copied, and only into the main-host params. It
     * stays there for every later main-host header; a read failure is logged and params are left
     * unchanged.
     */
    public final void addUserIdCookie() {
        // add the user id from the user data to the main host cookie params
        if (appInfo.getUserData().has("CUID")) {
            try {
                String cuid = appInfo.getUserData().getString("CUID");
                mainHostHeaders.params.put("CUID", cuid);
                log.log('d' , "put cookie %s=%s" , "CUID", cuid);
            } catch (JSONException e) {
                log.logException('e' , "failed add user id into cookie", e);
            }
        }
    }

    /**
     * The host is getUserId when that is non-null, else the default host.
     */
    public final String buildApplicationConfigUrl() {
        String host = appInfo.getUserId();
        if (host == null) {
            host = appInfo.getDefaultHost();
        }
        return urlProvider.configUrl(host, appInfo.getAppId());
    }

    /**
     * Same host choice as buildApplicationConfigUrl, applied to the key URL.
     */
    public final String buildKeyConfigUrl() {
        String host = appInfo.getUserId();
        if (host == null) {
            host = appInfo.getDefaultHost();
        }
        return urlProvider.keyUrl(host, appInfo.getAppId());
    }

    /**
     * Manages the building of http headers with all the data
     */
    public static class RequestHeaders implements RequestSender.Headers{
        public final Map<String, String> params;
        public final String appId;
        public final boolean mainHost;
        /**
         * Last string built by buildEventHeader or buildBatchHeader and returned by value(), so it
         * is null until one of them has run.
         */
        public String headerValue;
        /**
         * Assigned by DefaultServiceClient right after construction and returned by getCookie.
         */
        public String cookie;

        /**
         * Indexed by the type argument of both build methods, so type must be 0 to 3; any other
         * value throws ArrayIndexOutOfBoundsException.
         */
        public static final String[] TYPE_CODES = {"a", "s", "c", "d"};

        /**
         * The params are copied into a new HashMap, with null treated as empty, so later puts and
         * removes never reach the caller's map.
         */
        public RequestHeaders(String appId, Map<String, String> params, boolean mainHost) {
            this.appId = appId;
            this.params = new HashMap<>(params != null ? params: Collections.EMPTY_MAP);
            this.mainHost = mainHost;
        }

        @Override
        public boolean isMainHost() {
            return mainHost;
        }

        @Override
        public String getCookie() {
            return cookie;
        }

        /**
         * With empty params, session s1, app A, hit 5 and type 0, this gives "_cls_s=s1;
         * CLSAPPID=A; CLSMOBILESID=s1; CLSHITID=5; CLSEVENT=" followed by the category's string
         * form and ";CLSTYPE=a". Non-empty params are appended after one more ";" by joinParams.
         */
        public void buildEventHeader(String sessionId, int hitId, EventCategory category, int type) {
            headerValue = params.isEmpty() ?
                    String.format(Locale.US, "_cls_s=%s; CLSAPPID=%s; CLSMOBILESID=%s; CLSHITID=%d; CLSEVENT=%s;CLSTYPE=%s",
                            sessionId, appId, sessionId, hitId, category, TYPE_CODES[type]) :
                    String.format(Locale.US, "_cls_s=%s; CLSAPPID=%s; CLSMOBILESID=%s; CLSHITID=%d; CLSEVENT=%s;CLSTYPE=%s;%s",
                            sessionId, appId, sessionId, hitId, category, TYPE_CODES[type], joinParams());
        }

        /**
         * true sets CLSDB=1 and false removes it, so the flag shows in a header only while the
         * latest call passed true.
         */
        public void setDbEnabled(boolean dbEnabled) {
            if (dbEnabled) {
                params.put("CLSDB", "1");
            } else {
                if (params.containsKey("CLSDB")) {
                    params.remove("CLSDB");
                }
            }
        }

        /**
         * A null id leaves any CLSINTEGRID from an earlier call in place.
         */
        public void setIntegrationId(String integrationId) {
            if (integrationId != null) {
                params.put("CLSINTEGRID", integrationId);
            }
        }

        /**
         * Each entry becomes key=value; or just key; when the value is null or empty, and the
         * final ";" is dropped. For CUID=42 and X with an empty value, the result is "CUID=42;X"
         * or "X;CUID=42", since HashMap order is not defined. Empty params give an empty string.
         */
        public final String joinParams() {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!TextUtils.isEmpty(entry.getValue())) {
                    builder.append(entry.getKey()).append('=').append(entry.getValue()).append(';');
                    continue;
                }
                builder.append(entry.getKey()).append(';');
            }
            if (builder.length() > 0) {
                builder.setLength(builder.length() - 1);
            }
            return builder.toString();
        }

        @Override
        public String value() {
            return headerValue;
        }

        /**
         * Unlike the event header, this has no spaces and adds batchId and a fixed CLSVER=3. App
         * A, session s1, type 1 and batch 4 give
         * "CLSAPPID=A;CLSMOBILESID=s1;_cls_s=s1;CLSTYPE=s;CLSBATCH=4;CLSVER=3".
         */
        public void buildBatchHeader(String sessionId, int batchId, int type) {
            headerValue = params.isEmpty()?
                    String.format(Locale.US, "CLSAPPID=%s;CLSMOBILESID=%s;_cls_s=%s;CLSTYPE=%s;CLSBATCH=%d;CLSVER=3", appId, sessionId, sessionId, TYPE_CODES[type], batchId) :
                    String.format(Locale.US, "CLSAPPID=%s;CLSMOBILESID=%s;_cls_s=%s;CLSTYPE=%s;CLSBATCH=%d;CLSVER=3;%s", appId, sessionId, sessionId, TYPE_CODES[type], batchId, joinParams());
        }
    }
}
