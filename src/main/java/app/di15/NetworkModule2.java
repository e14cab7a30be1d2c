/*
 * Declares the Dagger bindings for the app's HTTP stack: one shared logging interceptor, several
 * request interceptors, and OkHttpClient and Retrofit instances told apart by @Named qualifiers.
 * Most clients are assembled the same way: 100-second connect, read and write timeouts, every
 * interceptor currently held by InterceptorRegistry, then one client-specific interceptor, then
 * the logger last. Each Retrofit pairs one named client with one named base URL, and several
 * Retrofits reuse the same client. Singleton bindings such as CookieSettings, CookieHolder, the
 * logger and the cert pinner are shared by every interceptor and client that injects them.
 */
package app.di15;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import com.renvetro.mobile.framework.common.error.ServiceExceptionHandler;
import com.renvetro.mobile.framework.network.base.HttpClientProvider;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import app.api.ServiceApi;
import session3.AuthHeaderInterceptor;
import cert.CertPinnerBuilderImpl;
import cert.HttpClientProviderImpl;
import app.cookie2.CookieHolder;
import app.cookie2.CookieSettings;
import app.cookie2.ValueHolder;
import converter.ConverterFactories;
import dagger.Module;
import dagger.Provides;
import events.EventBus;
import app.di.factories.HostOverrideInterceptor;
import app.auth.interceptor.AuthCookieInterceptor;
import app.auth.interceptor.ClientDetailsInterceptor;
import app.auth.interceptor.EncryptionInterceptor;
import app.auth.interceptor.HeaderInterceptor;
import app.auth.interceptor.ProxyNgaInterceptor2;
import app.auth.interceptor.PassThroughInterceptor;
import app.auth.interceptor.ProxyNgaInterceptor;
import app.auth.interceptor.ResponseCheckInterceptor;
import app.auth.interceptor.ResponseInterceptor;
import app.auth.interceptor.EventIdInterceptor;
import dagger.Lazy;
import locale.LocaleProvider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import network.interceptor.InterceptorRegistry;
import app.interdiction.ApiService2;
import app.interdiction.InterdictionAwareClient;
import app.interdiction.RemoteRequester;
import app.interdiction.RemoteRequesterImpl;
import retrofit2.Retrofit;
import app.bridge.StorageSession;

@Module
public class NetworkModule2 {

    /* **************** log interceptor  ****************** */
    @Singleton
    @Provides
    @Named("LOG_RETROFIT")
    @NonNull
    Retrofit provideLogRetrofit(@NonNull @Named("LOG_CLIENT") OkHttpClient client, @NonNull @Named("BASE_URL") String baseUrl) {
        // Retrofit rejects a base URL whose path does not end in a slash, so BASE_URL must end
        // with one; the same rule holds for every baseUrl call in this module.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ConverterFactories.create())
                .client(client)
                .build();
    }

    /**
     * The ResponseInterceptor placed in LOG_CLIENT, the only client in this module that adds it;
     * as a singleton it carries the shared CookieSettings and CookieHolder.
     */
    @Singleton
    @Provides
    @NonNull
    ResponseInterceptor provideLogInterceptor(@NonNull CookieSettings cookieSettings, @NonNull SecurityManager securityManager,
                                              @NonNull StorageSession storageSession, @NonNull LocaleProvider localeProvider, @NonNull IKeyValueStore iKeyValueStore, CookieHolder cookieHolder) {
        return new ResponseInterceptor(cookieSettings, securityManager, storageSession, localeProvider, iKeyValueStore, cookieHolder);
    }

    @NonNull
    @Provides
    @Named(value = "LOG_CLIENT")
    @Singleton
    OkHttpClient provideLogClient(HttpLoggingInterceptor bodyLoggingInterceptor, final ResponseInterceptor responseInterceptor) {
        // Each 100-second limit covers its own phase (connecting, each read, each write); no call
        // timeout is set, so OkHttp puts no cap on the total length of a call.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS);
        // OkHttp runs application interceptors in the order they are added, so the registry's
        // interceptors see each request first and each response last; the list is taken when this
        // method runs, so interceptors registered later never reach this client.
        InterceptorRegistry.getInstance().getInterceptors().forEach(builder::addInterceptor);
        builder.addInterceptor(responseInterceptor);
        // Added last so it logs the request after every earlier interceptor has changed it, and
        // the response before those interceptors handle it.
        builder.addInterceptor(bodyLoggingInterceptor);
        return builder.build();
    }




    /* logger */
    @Singleton
    @Provides
    HttpLoggingInterceptor provideHttpLogger(@NonNull @Named("isDebug") Boolean isDebug) {
        // One instance serves every client in this module, so the level chosen here applies to all
        // of them at once.
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();

        // Unboxes isDebug, so a null binding throws NullPointerException; true logs full headers
        // and bodies, false turns logging off.
        if (isDebug) {
            logger.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            logger.setLevel(HttpLoggingInterceptor.Level.NONE);
        }

        return logger;
    }

    /**
     * Builds ContentServiceClient from the shared logger, the same ResponseCheckInterceptor
     * singleton that DRUPAL_CLIENT uses, and the shared CertPinnerBuilder.
     */
    @Singleton
    @Provides
    ContentServiceClient provideCertRepository(@NonNull HttpLoggingInterceptor bodyLoggingInterceptor, @NonNull ResponseCheckInterceptor responseCheckInterceptor, @NonNull CertPinnerBuilder certPinnerBuilder) {
        return new ContentServiceClient(bodyLoggingInterceptor, responseCheckInterceptor, certPinnerBuilder);
    }

    /**
     * Pairs DRUPAL_URL with DRUPAL_CLIENT, the same pair provideDrupalRetrofit uses, so the two
     * bindings yield separate Retrofit objects over one shared OkHttpClient.
     */
    @Singleton
    @Provides
    @Named("CGW_CONTENT_RETROFIT")
    @NonNull
    Retrofit provideCgwContentRetrofit(@NonNull @Named("DRUPAL_URL") String contentServiceUrl, @NonNull @Named("DRUPAL_CLIENT") OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(contentServiceUrl)
                .addConverterFactory(ConverterFactories.create())
                .client(client)
                .build();
    }


    /**
     * Receives the DRUPAL_URL string directly, together with CertConfig and the shared
     * CertPinnerBuilder, rather than any of the named clients or Retrofits.
     */
    @Singleton
    @Provides
    DrupalServiceClient provideDrupalRepository(@NonNull CertConfig config, @NonNull HttpLoggingInterceptor bodyLoggingInterceptor, @NonNull ResponseCheckInterceptor responseCheckInterceptor, @Named("DRUPAL_URL") String url, @NonNull CertPinnerBuilder certPinnerBuilder) {
        return new DrupalServiceClient(config, bodyLoggingInterceptor, responseCheckInterceptor, url, certPinnerBuilder);
    }

    /**
     * Same layout as LOG_CLIENT with ResponseCheckInterceptor in the middle slot; as a singleton
     * it is shared by the CGW_CONTENT_RETROFIT, DRUPAL_RETROFIT and DYNAMIC_DRUPAL_RETROFIT
     * bindings.
     */
    @NonNull
    @Provides
    @Named(value = "DRUPAL_CLIENT")
    @Singleton
    OkHttpClient provideDrupalClient(HttpLoggingInterceptor bodyLoggingInterceptor, final ResponseCheckInterceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS);
        InterceptorRegistry.getInstance().getInterceptors().forEach(builder::addInterceptor);

        builder.addInterceptor(interceptor);
        builder.addInterceptor(bodyLoggingInterceptor);
        return builder.build();
    }

    /**
     * One pinner, built from the key-value store and CertConfig, is shared by
     * ContentServiceClient, DrupalServiceClient and HttpClientProviderImpl.
     */
    @Provides
    @Singleton
    CertPinnerBuilder provideCertStore(IKeyValueStore iKeyValueStore, CertConfig certConfig) {
        return new CertPinnerBuilderImpl(iKeyValueStore, certConfig);
    }

    /**
     * HttpClientProviderImpl gets BASE_URL and the shared pinner; its single instance is injected
     * into ProxyNgaInterceptor, ProxyNgaInterceptor2, EventIdInterceptor and
     * EncryptionInterceptor.
     */
    @Provides
    @Singleton
    HttpClientProvider provideNetworkService(@NonNull HttpLoggingInterceptor bodyLoggingInterceptor, @NonNull CertConfig config, @Named("BASE_URL") @NonNull String baseUrl, @NonNull CertPinnerBuilder certPinnerBuilder) {
        return new HttpClientProviderImpl(bodyLoggingInterceptor, config, baseUrl, certPinnerBuilder);
    }

    @NonNull
    @Provides
    @Named(value = "DRUPAL_RETROFIT")
    @Singleton
    Retrofit provideDrupalRetrofit(@NonNull @Named("DRUPAL_CLIENT") OkHttpClient client, @NonNull @Named("DRUPAL_URL") String drupalURL) {
        return new Retrofit.Builder()
                .baseUrl(drupalURL)
                .addConverterFactory(ConverterFactories.create())
                .client(client)
                .build();
    }

    /**
     * Uses the same DRUPAL_CLIENT as the two Retrofits above and differs only in taking
     * DYNAMIC_DRUPAL_URL as its base.
     */
    @NonNull
    @Provides
    @Named(value = "DYNAMIC_DRUPAL_RETROFIT")
    @Singleton
    Retrofit provideDynamicDrupalRetrofit(@NonNull @Named("DRUPAL_CLIENT") OkHttpClient client, @NonNull @Named("DYNAMIC_DRUPAL_URL") String dynamicDrupalUrl) {
        return new Retrofit.Builder()
                .baseUrl(dynamicDrupalUrl)
                .addConverterFactory(ConverterFactories.create())
                .client(client)
                .build();
    }

    /**
     * Singleton interceptor placed in CERT_CLIENT; CertInterceptorFactory reaches the same
     * construction by calling this method directly.
     */
    @Provides
    @Singleton
    @NonNull
    PassThroughInterceptor provideCertInterceptor(@NonNull CookieSettings cookieSettings,
                                                  @NonNull SecurityManager securityManager,
                                                  @NonNull StorageSession storageSession,
                                                  @NonNull LocaleProvider localeProvider, @NonNull IKeyValueStore iKeyValueStore, CookieHolder cookieHolder) {
        return new PassThroughInterceptor(cookieSettings, securityManager, storageSession, localeProvider, iKeyValueStore, cookieHolder);
    }

    /**
     * The single ResponseCheckInterceptor shared by DRUPAL_CLIENT, ContentServiceClient and
     * DrupalServiceClient.
     */
    @Singleton
    @Provides
    @NonNull
    ResponseCheckInterceptor provideDrupalInterceptor(@NonNull CookieSettings cookieSettings, @NonNull SecurityManager securityManager, @NonNull StorageSession storageSession, @NonNull EventBus eventBus, @NonNull LocaleProvider envProvider, @NonNull IKeyValueStore storage, @NonNull CookieHolder cookieHolder) {
        return new ResponseCheckInterceptor(
                cookieSettings, securityManager, storageSession, eventBus, envProvider, storage, cookieHolder);
    }



    /**
     * Every API_CLIENT instance wraps the same singleton ProxyNgaInterceptor between the
     * registry's interceptors and the logger; API_RETROFIT is its consumer in this module.
     */
    @Named(value = "API_CLIENT")
    @Provides
    @NonNull
    OkHttpClient provideApiClient(HttpLoggingInterceptor bodyLoggingInterceptor, final ProxyNgaInterceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS);
        InterceptorRegistry.getInstance().getInterceptors().forEach(builder::addInterceptor);


        builder.addInterceptor(interceptor);

        builder.addInterceptor(bodyLoggingInterceptor);
        return builder.build();
    }

    @Named(value = "SHIFT_CERT_CLIENT")
    @Provides
    @NonNull
    OkHttpClient provideShiftCertClient(HttpLoggingInterceptor bodyLoggingInterceptor, final ClientDetailsInterceptor interceptor, HostOverrideInterceptor hostOverrideInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS);
        InterceptorRegistry.getInstance().getInterceptors().forEach(builder::addInterceptor);

        // HostOverrideInterceptor is added before ClientDetailsInterceptor, so whatever it changes
        // on the request is what ClientDetailsInterceptor and the logger see; swapping these two
        // lines changes that order.
        builder.addInterceptor(hostOverrideInterceptor);

        builder.addInterceptor(interceptor);
        builder.addInterceptor(bodyLoggingInterceptor);
        return builder.build();
    }

    /**
     * Singleton shared by INIT_RETROFIT and CR_RETROFIT, which differ only in base URL;
     * HeaderInterceptor fills the middle slot.
     */
    @Named(value = "INIT_CLIENT")
    @Provides
    @Singleton
    @NonNull
    OkHttpClient provideInitClient(HttpLoggingInterceptor bodyLoggingInterceptor, HeaderInterceptor headerInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS);
        InterceptorRegistry.getInstance().getInterceptors().forEach(builder::addInterceptor);

        builder.addInterceptor(headerInterceptor);

        builder.addInterceptor(bodyLoggingInterceptor);
        return builder.build();
    }

    @Singleton
    @Provides
    @NonNull
    HeaderInterceptor provideInitInterceptor(@NonNull CookieSettings cookieSettings,
                                             @NonNull SecurityManager securityManager,
                                             @NonNull StorageSession storageSession,
                                             @NonNull EventBus eventBus,
                                             @NonNull LocaleProvider localeProvider, @NonNull IKeyValueStore iKeyValueStore, CookieHolder cookieHolder) {
        return new HeaderInterceptor(cookieSettings, securityManager, storageSession, eventBus, localeProvider, iKeyValueStore, cookieHolder);
    }

    /**
     * Takes the same ten arguments as provideSessionInterceptor; the two bindings build different
     * interceptor classes, used by API_CLIENT and NGA_CLIENT respectively.
     */
    @Provides
    @Singleton
    @NonNull
    ProxyNgaInterceptor provideApiInterceptor(@NonNull ServiceApi networkApi,
                                              @NonNull CookieSettings cookieSettings,
                                              @NonNull SecurityManager securityManager,
                                              @NonNull StorageSession StorageSession,
                                              @NonNull EventBus appInfo,
                                              @NonNull LocaleProvider localeProvider, @NonNull IKeyValueStore iKeyValueStore, @Named("isDemoApp") boolean isDemoApp, @NonNull HttpClientProvider httpNetworkProvider, CookieHolder holder) {
        return new ProxyNgaInterceptor(networkApi, cookieSettings, securityManager, StorageSession, appInfo, localeProvider, iKeyValueStore, isDemoApp, httpNetworkProvider, holder);
    }

    @Provides
    @Singleton
    @NonNull
    ProxyNgaInterceptor2 provideSessionInterceptor(@NonNull ServiceApi networkApi,
                                         @NonNull CookieSettings cookieSettings,
                                         @NonNull SecurityManager securityManager,
                                         @NonNull StorageSession storageSession,
                                         @NonNull EventBus appInfo,
                                         @NonNull LocaleProvider localeProvider, @NonNull IKeyValueStore iKeyValueStore, @Named("isDemoApp") boolean isDemoApp, @NonNull HttpClientProvider httpNetworkProvider, CookieHolder holder) {
        return new ProxyNgaInterceptor2(networkApi, cookieSettings, securityManager, storageSession, appInfo, localeProvider, iKeyValueStore, isDemoApp, httpNetworkProvider, holder);
    }

    /**
     * Same unscoped layout as API_CLIENT but with ProxyNgaInterceptor2 in the middle slot;
     * NGA_RETROFIT pairs it with BASE_URL.
     */
    @Named(value = "NGA_CLIENT")
    @Provides
    @NonNull
    OkHttpClient provideNgaClient(HttpLoggingInterceptor bodyLoggingInterceptor, final ProxyNgaInterceptor2 interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS);
        InterceptorRegistry.getInstance().getInterceptors().forEach(builder::addInterceptor);

        builder.addInterceptor(interceptor);
        builder.addInterceptor(bodyLoggingInterceptor);
        return builder.build();
    }

    @Named(value = "NGA_RETROFIT")
    @Provides
    @Singleton
    @NonNull
    Retrofit provideNgaRetrofit(@NonNull @Named("NGA_CLIENT") OkHttpClient client, @NonNull @Named("BASE_URL") String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ConverterFactories.create())
                .client(client)
                .build();
    }

    /**
     * Pairs SHIFT_CERT_CLIENT with OPEN_SHIFT_BASE_URL; it is the only Retrofit here built on that
     * client.
     */
    @Named(value = "OPEN_SHIFT_CERT_RETROFIT")
    @Singleton
    @Provides
    @NonNull
    Retrofit provideOpenShiftCertRetrofit(@Named(value = "SHIFT_CERT_CLIENT") @NonNull OkHttpClient client, @NonNull @Named("OPEN_SHIFT_BASE_URL") String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ConverterFactories.create())
                .client(client)
                .build();
    }

    /**
     * Unlike most clients here, this one skips InterceptorRegistry, so registry interceptors never
     * run on its calls; the chain is only AuthCookieInterceptor, then the logger.
     */
    @Named(value = "OPENAPI_GENERIC_CLIENT")
    @Provides
    @NonNull
    OkHttpClient provideOpenApiGenericClient(HttpLoggingInterceptor bodyLoggingInterceptor, AuthCookieInterceptor interceptor) {
        return new OkHttpClient
                .Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .addInterceptor(bodyLoggingInterceptor)
                .build();
    }

    /**
     * Uses OPENAPI_BASE_URL, the same base URL as APPRO_RETROFIT, but over the
     * OPENAPI_GENERIC_CLIENT binding.
     */
    @Named(value = "OPENAPI_GENERIC_RETROFIT")
    @Provides
    @Singleton
    @NonNull
    Retrofit provideOpenApiGenericRetrofit(@NonNull @Named("OPENAPI_BASE_URL") String openApiBaseUrl, @NonNull @Named("OPENAPI_GENERIC_CLIENT") OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(openApiBaseUrl)
                .addConverterFactory(ConverterFactories.create())
                .client(client)
                .build();
    }

    @Named(value = "APPRO_RETROFIT")
    @Provides
    @Singleton
    @NonNull
    Retrofit provideApproRetrofit(@NonNull @Named("OPENAPI_BASE_URL") String url, @NonNull AuthHeaderInterceptor authHeaderInterceptor, @NonNull HttpLoggingInterceptor serviceEndpointLogger) {
        // Builds its own client inline rather than injecting a named one, so no other binding
        // shares it; like OPENAPI_GENERIC_CLIENT it leaves out the registry interceptors.
        OkHttpClient client = new OkHttpClient
                .Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
                .addInterceptor(authHeaderInterceptor)
                .addInterceptor(serviceEndpointLogger)
                .build();
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(ConverterFactories.create())
                .client(client)
                .build();
    }

    /**
     * ClientDetailsInterceptor for SHIFT_CERT_CLIENT; it is the only interceptor in this module
     * given the CLIENT_ID string.
     */
    @Provides
    @Singleton
    @NonNull
    ClientDetailsInterceptor provideShiftInterceptor(@NonNull CookieSettings cookieSettings, @NonNull SecurityManager securityManager, @NonNull LocaleProvider localeProvider, @NonNull @Named("CLIENT_ID") String clientID, @NonNull StorageSession storageSession, @NonNull IKeyValueStore iKeyValueStore, CookieHolder cookieHolder) {
        return new ClientDetailsInterceptor(cookieSettings, securityManager, localeProvider, clientID, storageSession, iKeyValueStore, cookieHolder);
    }


    /**
     * AuthCookieInterceptor gets a ValueHolder and the OPENAPI_CLIENTID string instead of the
     * CookieSettings and CookieHolder pair that most interceptors here receive.
     */
    @Singleton
    @Provides
    @NonNull
    AuthCookieInterceptor provideOpenApiInterceptor(@NonNull ValueHolder valueHolder, @NonNull @Named("OPENAPI_CLIENTID") String clientToken, @NonNull StorageSession storageSession, @NonNull LocaleProvider localeProvider) {
        return new AuthCookieInterceptor(valueHolder, clientToken, storageSession, localeProvider);
    }

    /**
     * As a singleton it captures one API_CLIENT at creation; ApiRetrofitFactory3 calls this method
     * directly with whatever client and URL it is handed.
     */
    @NonNull
    @Provides
    @Named(value = "API_RETROFIT")
    @Singleton
    Retrofit provideApiRetrofit(@NonNull @Named("API_CLIENT") OkHttpClient client, @NonNull @Named("BASE_URL") String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ConverterFactories.create())
                .client(client)
                .build();
    }

    @NonNull
    @Provides
    @Named(value = "INIT_RETROFIT")
    @Singleton
    Retrofit provideInitRetrofit(@Named(value = "INIT_CLIENT") @NonNull OkHttpClient client, @NonNull @Named("BASE_URL") String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ConverterFactories.create())
                .client(client)
                .build();
    }

    /**
     * Reuses INIT_CLIENT, so these calls pass through the same HeaderInterceptor as INIT_RETROFIT
     * and differ only by COMMON_RULE_URL.
     */
    @NonNull
    @Provides
    @Named(value = "CR_RETROFIT")
    @Singleton
    Retrofit provideCommonRuleRetrofit(@Named(value = "INIT_CLIENT") @NonNull OkHttpClient client, @NonNull @Named("COMMON_RULE_URL") String commonRuleUrl) {
        return new Retrofit.Builder()
                .baseUrl(commonRuleUrl)
                .addConverterFactory(ConverterFactories.create())
                .client(client)
                .build();
    }

    /**
     * Binds an EventIdInterceptor; none of the clients built in this module add it to their
     * chains.
     */
    @Singleton
    @Provides
    @NonNull
    EventIdInterceptor provideInitRepository(@NonNull CookieSettings cookieSettings,
                                                 @NonNull SecurityManager securityManager,
                                                 @NonNull EventBus eventBus,
                                                 @NonNull LocaleProvider localeProvider,
                                                 @NonNull StorageSession storageSession,
                                                 @Named("isDemoApp") boolean isDemoApp, @NonNull HttpClientProvider httpNetworkProvider, @NonNull IKeyValueStore iKeyValueStore, CookieHolder cookieHolder) {
        return new EventIdInterceptor(cookieSettings, securityManager, eventBus, localeProvider, storageSession, isDemoApp, httpNetworkProvider, iKeyValueStore, cookieHolder);
    }

    /**
     * Unscoped; CERT_RETROFIT, its only consumer here, keeps the instance made when it is first
     * created, with PassThroughInterceptor in the middle slot.
     */
    @NonNull
    @Provides
    @Named(value = "CERT_CLIENT")
    OkHttpClient provideCertClient(HttpLoggingInterceptor bodyLoggingInterceptor, final PassThroughInterceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS);
        InterceptorRegistry.getInstance().getInterceptors().forEach(builder::addInterceptor);

        builder.addInterceptor(interceptor);
        builder.addInterceptor(bodyLoggingInterceptor);
        return builder.build();
    }

    @NonNull
    @Provides
    @Named(value = "CERT_RETROFIT")
    @Singleton
    Retrofit provideCertRetrofit(@NonNull @Named("CERT_CLIENT") OkHttpClient client, @NonNull @Named("BASE_URL") String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ConverterFactories.create())
                .client(client)
                .build();
    }

    /* ****************** GM Service **********************************/
    @Singleton
    @Provides
    @NonNull
    EncryptionInterceptor provideGmInterceptor(@NonNull ServiceApi networkApi,
                                               @NonNull CookieSettings cookieSettings,
                                               @NonNull SecurityManager securityManager,
                                               @NonNull StorageSession StorageSession,
                                               @NonNull EventBus appInfo,
                                               @NonNull LocaleProvider localeProvider, @NonNull Context context, @NonNull HttpClientProvider httpNetworkProvider, @NonNull IKeyValueStore iKeyValueStore, @NonNull CookieHolder cookieHolder) {
        // EncryptionInterceptor is the only interceptor here that also receives the Android
        // Context, alongside ServiceApi and HttpClientProvider.
        return new EncryptionInterceptor(networkApi, cookieSettings, securityManager, StorageSession, appInfo, localeProvider, context, httpNetworkProvider, iKeyValueStore, cookieHolder);
    }

    /**
     * Unlike API_CLIENT and NGA_CLIENT, this client is a singleton, so GM_RETROFIT and any other
     * injector share one instance.
     */
    @Named(value = "GM_CLIENT")
    @Provides
    @NonNull
    @Singleton
    OkHttpClient provideGmClient(
            HttpLoggingInterceptor bodyLoggingInterceptor,
            final EncryptionInterceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS);
        InterceptorRegistry.getInstance().getInterceptors().forEach(builder::addInterceptor);
        builder.addInterceptor(interceptor);
        builder.addInterceptor(bodyLoggingInterceptor);
        return builder.build();
    }

    @Named(value = "GM_RETROFIT")
    @Singleton
    @Provides
    @NonNull
    Retrofit provideGmRetrofit(@NonNull @Named("GM_CLIENT") OkHttpClient client, @NonNull @Named("BASE_URL") String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ConverterFactories.create())
                .client(client)
                .build();
    }



    @NonNull
    @Provides
    @Singleton
    ConnectivityManager provideConnectivityManager(@NonNull Context context) {
        // Looked up once from the injected Context and shared by RemoteRequesterImpl and
        // InterdictionAwareClient.
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Binds the RemoteRequester interface to RemoteRequesterImpl, built from the shared
     * ConnectivityManager and EventBus, so injectors see only the interface.
     */
    @Provides
    @Singleton
    @NonNull
    RemoteRequester provideConnectivityChecker(@NonNull ConnectivityManager connectivityShiftService, @NonNull EventBus appInfo) {
        return new RemoteRequesterImpl(connectivityShiftService, appInfo);
    }

    /**
     * The single CookieSettings injected into every interceptor binding in this module that takes
     * one.
     */
    @Provides
    @Singleton
    @NonNull
    CookieSettings provideDeviceProfile() {
        return new CookieSettings();
    }

    /**
     * The single CookieHolder shared by the interceptors; AppConfigFactory calls this method
     * directly, and each such call returns a new holder.
     */
    @Provides
    @Singleton
    @NonNull
    CookieHolder provideAppConfig() {
        return new CookieHolder();
    }



    /**
     * Unlike the interceptors above, this receives StorageSession wrapped in Lazy rather than
     * directly. It is returned as ApiService2.
     */
    @Singleton
    @Provides
    ApiService2 provideNetworkMonitor(@NonNull ConnectivityManager connectivityManager,
                                      @NonNull ServiceExceptionHandler serviceExceptionHandler,
                                      @NonNull EventBus appInfo,
                                      @NonNull Lazy<StorageSession> tokenProvider,
                                      @NonNull Gson gson, @NonNull Context context, @Named("isDemoApp") boolean isDemoApp, @Named("ENV") String environmentCode) {

        // Dagger's Lazy lets InterdictionAwareClient be built without creating StorageSession; the
        // session is created on the first get() and the same instance is returned afterwards,
        // while isDemoApp and the ENV string are fixed at construction.
        return new InterdictionAwareClient(connectivityManager, serviceExceptionHandler, appInfo, tokenProvider, gson, context, isDemoApp, environmentCode);
    }
}
