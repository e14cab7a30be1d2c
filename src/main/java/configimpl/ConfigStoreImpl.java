/*
 * Implements ConfigStore on top of injected services. Stored values come from the key-value store
 * and the login state from the storage session. String resources and downloaded files come through
 * the Android context, and cache clearing goes to the API service. initialize, clearCache, reset
 * and refresh all call apiService.clearAll() and ignore their context argument. The constructor
 * only keeps the thirteen references it is given; it does no work and checks none of them for
 * null.
 */
package configimpl;

import android.content.Context;

import com.renvetro.mobile.framework.cache.network.service.DownloadRetrofitService;
import com.renvetro.mobile.framework.ota.base.OTAService;
import com.renvetro.mobile.framework.ota.util.OTAConstants;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import app.bridge.StorageSession;
import app.cache.WebRequestService;
import app.config4.ConfigStore;
import app.context2.LoggerSink;
import app.interdiction.ApiService2;
import crypto3.CryptoService;
import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;
import rules.RulesManager;

/**
 * The app's config store: values from the local key-value store, string resources by name, the
 * login state of the session, and the request cache it clears on reset.
 */
public class ConfigStoreImpl implements ConfigStore {

    private final IKeyValueStore keyValueStore;
    private final ApiService2 apiService;
    private final OTAService otaService;
    private final DownloadRetrofitService downloadService;
    private final WebRequestService webRequestService;
    private final Context context;
    private final String baseUrl;
    private final StorageSession storageSession;
    private final CertConfig certConfig;
    private final CryptoService cryptoService;
    private final LoggerSink loggerSink;
    private final RulesManager rulesManager;
    private final String environment;

    public ConfigStoreImpl(IKeyValueStore keyValueStore, ApiService2 apiService, OTAService otaService,
                           DownloadRetrofitService downloadService, WebRequestService webRequestService, Context context,
                           String baseUrl, StorageSession storageSession, CertConfig certConfig, CryptoService cryptoService,
                           LoggerSink loggerSink, RulesManager rulesManager, String environment) {
        this.keyValueStore = keyValueStore;
        this.apiService = apiService;
        this.otaService = otaService;
        this.downloadService = downloadService;
        this.webRequestService = webRequestService;
        this.context = context;
        this.baseUrl = baseUrl;
        this.storageSession = storageSession;
        this.certConfig = certConfig;
        this.cryptoService = cryptoService;
        this.loggerSink = loggerSink;
        this.rulesManager = rulesManager;
        this.environment = environment;
    }

    @Override
    public void initialize(Context context) {
        apiService.clearAll();
    }

    @Override
    public String getDefaultValue(String key, String defaultValue) {
        // blockingGet makes the calling thread wait until the store produces the value, so a call
        // on the main thread holds up the UI for as long as the lookup takes.
        return keyValueStore.retrieveString(key, defaultValue).blockingGet();
    }

    @Override
    public void clearCache(Context context) {
        apiService.clearAll();
    }

    @Override
    public void reset() {
        apiService.clearAll();
    }

    @Override
    public void refresh(Context context) {
        apiService.clearAll();
    }

    @Override
    public Observable<Boolean> observeLoginState() {
        // fromCallable defers isReady() until subscription, so each subscriber gets one value read
        // at that moment and then completion, not later changes.
        return Observable.fromCallable(storageSession::isReady);
    }

    @Override
    public String getStringResource(Context context, String id) {
        // getIdentifier returns 0 when no string resource has that name, and the id itself is then
        // returned, so a missing resource "welcome_title" shows as the text welcome_title.
        int resId = context.getResources().getIdentifier(id, "string", context.getPackageName());
        return resId != 0 ? context.getString(resId) : id;
    }

    @Override
    public String readFile(Context context, String fileName) {
        // The path is plain concatenation of the files directory, OTAConstants.INTERNAL_WWW_PATH
        // and fileName, so any separator has to come from the constant or from fileName. A missing
        // file and any IOException both give null.
        File file = new File(context.getFilesDir().toString() + OTAConstants.INTERNAL_WWW_PATH + fileName);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream fis = new FileInputStream(file)) {
            byte[] buffer = new byte[(int) file.length()];
            // One read fills a buffer sized to the file. Only the byte count that read returns is
            // decoded as UTF-8, and Math.max keeps that count from going below 0.
            int read = fis.read(buffer);
            return new String(buffer, 0, Math.max(read, 0), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public String getFilePath(String otaMappingJson, String fileName) {
        try {
            // Looks fileName up as a key of the mapping JSON; an absent key or JSON that fails to
            // parse gives null.
            JSONObject mapping = new JSONObject(otaMappingJson);
            return mapping.has(fileName) ? mapping.getString(fileName) : null;
        } catch (JSONException e) {
            return null;
        }
    }
}
