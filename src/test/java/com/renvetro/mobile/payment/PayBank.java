package com.renvetro.mobile.payment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import app.bridge.StorageSession;
import app.context2.LoggerSink;
import app.di15.ApiRetrofitFactory2;
import app.di15.ApiRetrofitFactory3;
import app.di15.NetworkModule;
import app.di15.NetworkModule2;
import app.di15.NetworkStatusFactory;
import app.di15.ServiceRetrofitFactory;
import app.api.ServiceApi;
import app.cookie2.CookieHolder;
import app.cookie2.CookieSettings;
import app.di7.AppModule;
import app.di7.UtilsModule;
import app.service.ServiceFactory;
import app.tallevik.AppSetupImpl;
import app.di7.BaseUrlFactory;
import app.di7.GsonFactory;
import app.mfa.MfaService;
import app.interdiction.ApiService2;
import app.logging2.Logger2;
import app.mfa.MfaPresenter;
import app.timer.CountdownTimer;
import app.network.InterdictionHandler;

import backend.BankBackend;
import backend.BankState;

import com.renvetro.mobile.framework.common.error.ServiceExceptionHandler;
import com.renvetro.mobile.framework.network.base.HttpClientProvider;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.security.certs.CertsManager;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.security.di.SecurityModule;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import dagger.Lazy;

import events.EventBus;
import features.FlashManager;
import identity.IdentityService;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import kdkj.strings.StringIndexer;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.function.Supplier;

import locale.LocaleProvider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import rules.RulesManager;

import retrofit2.Retrofit;
import session.GlobalSessionState;
import session.SessionState;
import session.SignOffManager;
import settings.HrtSettings;
import weltetec.di.WeltetecServiceModule;

/**
 * The signed-on customer's network side as the DI root's modules build it (NetworkModule2/NetworkModule providers: the
 * clients with their interceptors and the E2E session, AppModule's BASE_URL), pointed at the bank backend stand-in with the demo customer signed on, on a device that is
 * online: the storage session, the interdiction-aware caller ApiService2, API_RETROFIT, FLOW_API_RETROFIT and
 * GM_RETROFIT, the SMS-OTP MFA presenter (SmsOtpFlow). Shared by the login, dashboard, payment and PaymentKit job tests.
 */
public final class PayBank {

    public final Application context = RuntimeEnvironment.getApplication();
    public final AppModule appModule = new AppModule();
    public final BankState bank;
    public final StorageSession session;
    public final ApiService2 caller;
    public final Retrofit api;
    public final Retrofit flowApi;
    public final Retrofit gm;
    public final MfaPresenter mfa;
    /** The E2E session (ServiceApi) the interceptors consult. */
    public final ServiceApi e2e;
    /** INIT_CLIENT (rules, init) and NGA_CLIENT, for the calls that go through them. */
    public final OkHttpClient initClient;
    public final OkHttpClient ngaClient;

    public PayBank() {
        this(true);
    }

    /** With {@code signedOn} false the customer has not signed on yet (the login jobs sign her on). */
    public PayBank(boolean signedOn) {
        Logger2.init(false, StringIndexer._getString("2161"));
        // the country's app config, which the Application applies at start (the interceptors' extra headers read it)
        new AppSetupImpl(context).applyAppConfig();
        BankBackend.start();
        BankBackend.reset();
        bank = BankBackend.state();
        if (signedOn) {
            bank.signOn(bank.session(bank.defaultSessionId), "robolectric");
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        StorageSession[] holder = new StorageSession[1];
        caller = NetworkStatusFactory.provideNetworkMonitor(new NetworkModule2(), connectivity,
                new ServiceExceptionHandler(() -> idle(LoggerSink.class)), EventBus.getInstance(),
                () -> holder[0], GsonFactory.provideGson(appModule), context, false, "PROD");
        // What LogBuffer registers (it sends the logs to the bank).
        caller.addInterceptor(idle(LoggerSink.class));
        session = holder[0] = new SignOffManager(new GlobalSessionState("GLOBAL"), new SessionState("VISITOR"),
                idle(CountdownTimer.class), caller, null, null, null, null, null);
        // the clients as NetworkModule2 builds them, with their interceptors, and the E2E session they consult
        NetworkModule2 net = new NetworkModule2();
        String baseUrl = BaseUrlFactory.provideBaseUrl(appModule);
        IKeyValueStore store = idle(IKeyValueStore.class);
        LoggerSink logs = idle(LoggerSink.class);
        CertConfig certs = CertConfig.getInstance();
        RulesManager rules = idle(RulesManager.class);
        SecurityModule security = new SecurityModule();
        SecurityManager securityManager = provide(security, "provideSecurityManager", provide(security, "provideDeviceManager"),
                provide(security, "provideE2EManager", certs, store, (Lazy<LoggerSink>) () -> logs),
                provide(security, "provideSecureStorageManager"), idle(CertsManager.class),
                provide(security, "provideEncryptionAES256Manager", certs, (Lazy<StorageSession>) () -> holder[0],
                        provide(appModule, "provideDoubleEncryptionType"), false, store, (Lazy<LoggerSink>) () -> logs));
        CookieSettings cookies = provide(net, "provideDeviceProfile");
        CookieHolder akamai = provide(net, "provideAppConfig");
        LocaleProvider locale = provide(appModule, "provideUtilityHelper", context);
        HttpLoggingInterceptor logger = provide(net, "provideHttpLogger", Boolean.FALSE);
        HttpClientProvider pinned = provide(net, "provideNetworkService", logger, certs, baseUrl,
                provide(net, "provideCertStore", store, certs));
        initClient = provide(net, "provideInitClient", logger, provide(net, "provideInitInterceptor", cookies,
                securityManager, session, EventBus.getInstance(), locale, store, akamai));
        OkHttpClient[] apiClient = new OkHttpClient[1];
        e2e = provide(new UtilsModule(), "provideServiceApi", securityManager, caller, session, context, cookies,
                new ServiceFactory(initClient, () -> apiClient[0], baseUrl), certs,
                provide(new UtilsModule(), "provideInitService",
                        PayBank.<Retrofit>provide(net, "provideInitRetrofit", initClient, baseUrl)),
                false, store, locale, rules, logs, provide(appModule, "provideBundledE2eCertName"),
                provide(appModule, "provideBundledApiCertName"), provide(appModule, "provideBundledPublicKeySerial"));
        apiClient[0] = provide(net, "provideApiClient", logger, provide(net, "provideApiInterceptor", e2e, cookies,
                securityManager, session, EventBus.getInstance(), locale, store, false, pinned, akamai));
        ngaClient = provide(net, "provideNgaClient", logger, provide(net, "provideSessionInterceptor", e2e, cookies,
                securityManager, session, EventBus.getInstance(), locale, store, false, pinned, akamai));
        OkHttpClient gmClient = provide(net, "provideGmClient", logger, provide(net, "provideGmInterceptor", e2e, cookies,
                securityManager, session, EventBus.getInstance(), locale, context, pinned, store, akamai));
        api = ApiRetrofitFactory3.proxyProvideApiRetrofit(net, apiClient[0], baseUrl);
        flowApi = ApiRetrofitFactory2.provideFlowApiRetrofit(new NetworkModule(), apiClient[0], baseUrl,
                new InterdictionHandler(EventBus.getInstance()));
        gm = ServiceRetrofitFactory.provideRetrofit(net, gmClient, baseUrl);
        // the MFA presenter as WeltetecServiceModule binds it: SmsOtpFlow over MfaManagerImpl and HrtWeltetecManager
        WeltetecServiceModule weltetec = new WeltetecServiceModule();
        MfaPresenter[] presenter = new MfaPresenter[1];
        MfaService codes = provide(weltetec, "provideMfaManager", (Lazy<MfaPresenter>) () -> presenter[0], rules, session,
                caller, provide(weltetec, "provideMfaGmService", gm), provide(weltetec, "provideMfaApiService", api),
                EventBus.getInstance(), provide(weltetec, "provideMfaNgaService", PayBank.<Retrofit>provide(net,
                        "provideNgaRetrofit", ngaClient, baseUrl)), securityManager, (Lazy<IdentityService>) () -> null);
        mfa = presenter[0] = provide(weltetec, "provideMfaInteractor", rules, session, codes,
                provide(weltetec, "provideHrtManager", rules, session, caller, provide(weltetec, "provideHrtService", gm),
                        (Lazy<HrtSettings>) () -> null, EventBus.getInstance(), (Lazy<IdentityService>) () -> null),
                caller, provide(weltetec, "provideMfaDataSource", idle(FlashManager.class), rules, session));
    }

    /** Calls a module's provider method as the DI root's BindingGraph does. */
    @SuppressWarnings("unchecked")
    public static <T> T provide(Object module, String name, Object... args) {
        for (Method m : module.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                try {
                    m.setAccessible(true);
                    return (T) m.invoke(module, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(name, e);
                }
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** A service the job does not reach (content, rules, analytics, an empty key-value store): see below, no rules. */
    public static <T> T idle(Class<T> type) {
        return idle(type, null);
    }

    /**
     * A service the job does not reach: its streams end without a value, reads answer their default, flags are off,
     * other answers empty; a rule or module named in {@code rules} answers with its value (the rules the app
     * downloads at start, which the rule engine reads from its database).
     */
    @SuppressWarnings("unchecked")
    public static <T> T idle(Class<T> type, JSONObject rules) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            Class<?> r = m.getReturnType();
            if (rules != null && a != null && a.length > 0 && a[0] instanceof String && rules.has((String) a[0])) {
                Object rule = rules.get((String) a[0]);
                if (r.isInstance(rule) || (r == boolean.class && rule instanceof Boolean)) {
                    return rule;
                }
                // a module's rule: (module, key)
                if (rule instanceof JSONObject && a.length == 2 && a[1] instanceof String && r.isInstance(((JSONObject) rule).opt((String) a[1]))) {
                    return ((JSONObject) rule).get((String) a[1]);
                }
            }
            if (r == Observable.class) {
                return Observable.empty();
            }
            if (r == Single.class && m.getDeclaringClass() == IKeyValueStore.class) {
                // an empty store answers a read with its default
                return a != null && a.length == 2 && a[1] != null ? Single.just(a[1]) : Single.never();
            }
            if (r == Single.class) {
                return Single.never();
            }
            if (r == boolean.class || r == Boolean.class) {
                return false;
            }
            return r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
        });
    }

    /** Runs the main looper until the value arrives (the app's calls run on Rx's io threads), at most ten seconds. */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        T v = null;
        for (int i = 0; i < 100 && v == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            v = value.get();
        }
        return v;
    }
}
