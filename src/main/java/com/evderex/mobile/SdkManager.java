/*
 * Holds one SDK instance, created when the class loads, which stores the configuration built by
 * initialize and the components registered as Destroyable listeners. initialize builds storage, a
 * response handler with a one-minute timeout and an optional X.509 certificate, stores them in an
 * SdkConfig and hands them to SettingsVerifier. Calling initialize again replaces the config and
 * tells every listener registered since the previous call to tear down. clearTokens, getConfig and
 * verifyToken work from that config, so initialize or initWithDefaults must run first; clearTokens
 * and getConfig check the initialized flag, while verifyToken needs config to be set.
 */
package com.evderex.mobile;

import android.content.Context;

import com.evderex.mobile.tokens.DYTokenFactory;

import storage.ContextStorage;
import storage.Storage;
import logging.AppLog;
import settings.verify.SettingsVerifier;
import settings.verify.VerifyResult;
import settings.verify.VerifyResultFactory;
import transport.DefaultResponseHandler;
import transport.ResponseHandler;
import token.request.ProxyRequest;
import token.request.RequestParams;
import token.request.SecureServerRequest;
import token.request.ServerResponse;
import token.request.TokenRequest;
import app.signing.BaseRequestSigner;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SdkManager {
    public interface Destroyable {
        void onDestroy();
    }

    /**
     * Values built in initialize; getConfig hands back the current instance, which each later
     * initialize call replaces.
     */
    public class SdkConfig {
        public WeakReference<Context> context;
        public Storage storage;
        public ResponseHandler options;
        public String alias;
        public X509Certificate certificate;
        public Map<String, Object> extras;
        public SdkConfig(Context context, Storage storage, ResponseHandler options, String alias, X509Certificate cert, Map<String, Object> extras) {
            // The context is held weakly, so context.get() can return null once the context has
            // been garbage collected.
            this.context = new WeakReference<>(context);
            this.storage = storage;
            this.options = options;
            this.alias = alias;
            this.certificate = cert;
            this.extras = extras;
        }
    }

    private static final String TAG = "a";
    private boolean initialized = false;

    private static ExecutorService executor;
    /**
     * Shared across all users of the class; the map is created once in the static block and never
     * replaced.
     */
    public static Map<String, JSONObject> jsonObjects;

    /**
     * Created eagerly with the class; the protected constructor leaves subclasses as the only
     * other way to make instances.
     */
    private static SdkManager instance = new SdkManager();
    /**
     * Filled by SdkComponent constructors through registerListener and emptied by notifyDestroy.
     */
    private LinkedList<Destroyable> listeners = new LinkedList<>();

    private void notifyDestroy() {
        // size() is checked on every pass, so a listener added during an onDestroy call is also
        // notified in this loop.
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i)!= null) {
                listeners.get(i).onDestroy();
            }
        }
        // Clearing afterwards means each registration gets at most one onDestroy call; components
        // must register again to hear about a later initialize.
        listeners.clear();
    }

    static {
        executor = Executors.newSingleThreadExecutor();
        jsonObjects = new HashMap<>();
    }
    private SdkConfig config;

    protected SdkManager() {

    }

    public static SdkManager getInstance() {
        return instance;
    }

    /**
     * remove all tokens from the app storage
     */
    public VerifyResult clearTokens() {
        // Error code 20 marks use before initialization.
        if(!isInitialized())
            return new VerifyResult(20, "the Sample Mobile SDK is not initialized", "please call DYMobile.init(...) before using this method");

        // deleting all tokens
        DYTokenFactory tokenFactory = new DYTokenFactory(getConfig().context.get(), getConfig().storage, getConfig().options, getConfig().alias, DYMobileUtils.getDeviceId(getConfig().context.get()), getConfig().certificate) {
            @Override
            public String getTokenPrefix() {
                return "";
            }

            @Override
            protected TokenRequest createToken(String tenantId, String ip, String username, String password, Map<String, String> extra, int tokenType, String certPin) {
                // Only listTokens and deleteToken are used below, so this token factory's request
                // overrides return null or false instead of doing any work.
                return new SecureServerRequest(ip, username, password, "", extra, tokenType, this) {
                    @Override
                    public ServerResponse sendRequest(JSONObject jsonObject, RequestParams options) {
                        return null;
                    }

                    @Override
                    public boolean isCallbackPending(RequestParams options) {
                        return false;
                    }

                    @Override
                    public ProxyRequest getProxyRequest() {
                        return null;
                    }

                    @Override
                    protected boolean verifyResponse(String signature) {
                        return false;
                    }

                    @Override
                    protected JSONObject getExtraData() {
                        return null;
                    }

                    @Override
                    public boolean canProcess(RequestParams options) {
                        return false;
                    }

                    @Override
                    public ProxyRequest createProxyRequest() {
                        return null;
                    }

                    @Override
                    public boolean canRetry(RequestParams options) {
                        return false;
                    }

                    @Override
                    public ServerResponse sendRequestWithContext(JSONObject jsonObject, BaseRequestSigner signer, RequestParams options) {
                        return null;
                    }

                    @Override
                    public ProxyRequest createProxy(BaseRequestSigner signer, Map<String, String> extra) {
                        return null;
                    }

                    @Override
                    public ServerResponse sendSecured(JSONObject jsonObject, RequestParams options) {
                        return null;
                    }
                };
            }
        };

        // With no stored tokens the loop is skipped and the success result is returned.
        for (TokenRequest tokenInfo : tokenFactory.listTokens()) {
            if (!tokenFactory.deleteToken(tokenInfo.getUserId())) {
                String errorString = "failed to delete token " + tokenInfo.getUserId();
                AppLog.warn(TAG, errorString);
                // Stops at the first token that cannot be deleted; tokens deleted before it stay
                // deleted and later ones are left untouched.
                return VerifyResultFactory.failure();
            }
        }
        return VerifyResultFactory.successWithMessage("all tokens deleted");
    }

    /**
     * returns the objects set up by initialize, or null when the SDK is not initialized
     */
    public SdkConfig getConfig() {
        // Returns null rather than a stale or empty config, so callers must check before reading
        // fields.
        if(!isInitialized()) {
            AppLog.warn(TAG, "please run init correctly");
            return null;
        }
        return config;
    }

    public String getVersion() {
        return "";
    }


    /** initialize the SDK
     * must be called prior to any other method
     *
     * @param context a valid application context
     * @param serverURL the server address
     * @param headers a map of headers in the form of Name, Value
     * @param tenantId a tenant
     * @param certAsset a name of certificate file found within the assets folder
     * @param cert optional X509 certificate instead of loading it using certAsset
     * @return VerifyResult holding information whether this operation was successful
     */
    protected VerifyResult initialize(Context context, String serverURL, Map<String, String> headers, String tenantId, String certAsset, X509Certificate cert, Map<String, Object> extras) {

        ContextStorage storage = new ContextStorage(context);

        // create the row communication
        DefaultResponseHandler options = new DefaultResponseHandler(serverURL, headers);
        // Every request made through this handler gets a one-minute timeout.
        options.setTimeout(1L, TimeUnit.MINUTES);

        // load certificate from asset and generate the X509Certificate instance
        java.security.cert.X509Certificate certificate = cert;
        // An explicit cert wins; the asset is read only when cert is null and certAsset is given,
        // and with both null the certificate stays null.
        if (certificate == null && certAsset != null) {
            try {
                InputStream inputStream = context.getResources().getAssets().open(certAsset);
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                certificate = (X509Certificate) certificateFactory.generateCertificate(inputStream);
            } catch (IOException e) {
                String errorMessage = "IOException in reading the certificate - " + certAsset;
                AppLog.error(TAG, errorMessage, e);
                // Error code 3 marks an asset that could not be read.
                return new VerifyResult(3, errorMessage);
            } catch (CertificateException e) {
                String errorMessage = "the certificate is in an invalid format";
                AppLog.error(TAG, errorMessage, e);
                // Error code 2 marks asset data that is not a valid X.509 certificate.
                return new VerifyResult(2, errorMessage);
            }
        }
        // init storage with context if possible
        if (storage instanceof ContextStorage) {
            ContextStorage.prepare(context);
        }
        //-------------------------------------------------------------------
        // finalize initialization
        this.config = new SdkConfig(context, storage, options, tenantId, certificate, extras);
        // Gets the same storage, handler, certificate and tenant that were just stored in config.
        SettingsVerifier.init(storage, options, certificate, tenantId);

        // On the first call only the flag is set; on a later call the components registered since
        // the last call get onDestroy after config has already been replaced.
        if(isInitialized()) {
            notifyDestroy();
        } else {
            initialized = true;
        }
        return VerifyResultFactory.successWithMessage("the Sample Mobile SDK is initialized");
    }

    /**
     * initialize the SDK with default settings
     *
     * @param context a valid application context
     * @return VerifyResult holding information whether this operation was successful
     */
    public VerifyResult initWithDefaults(Context context, Map<String, Object> extras) {
        // With every setting null, no certificate is loaded, so verifyToken later takes the
        // processServerInfo branch.
        return initialize(context, null, null, null, null, null, extras);
    }

    public boolean isInitialized() {
        return initialized;
    }

    void registerListener(Destroyable listener) {
        listeners.add(listener);
    }

    public VerifyResult verifyToken(JSONObject response) {
        // With no certificate the response goes to processServerInfo; otherwise
        // verifyServerResponse checks it against the configured certificate.
        if (config.certificate == null) {
            return DYTokenFactory.processServerInfo(response);
        } else {
            return DYTokenFactory.verifyServerResponse(response, config.certificate);
        }
    }
}
