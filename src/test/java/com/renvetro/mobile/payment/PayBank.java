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
import app.di7.AppModule;
import app.di7.BaseUrlFactory;
import app.di7.GsonFactory;
import app.hrt.SmsOtpFlow;
import app.interdiction.ApiService2;
import app.logging2.Logger2;
import app.mfa.MfaPresenter;
import app.timer.CountdownTimer;
import app.network.InterdictionHandler;

import backend.BankBackend;
import backend.BankState;

import com.renvetro.mobile.framework.common.error.ServiceExceptionHandler;

import events.EventBus;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import kdkj.strings.StringIndexer;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import retrofit2.Retrofit;
import session.GlobalSessionState;
import session.SessionState;
import session.SignOffManager;
import yo.n_2;
import yo.u_2;

/**
 * The signed-on customer's network side as the DI root's modules build it (NetworkModule2/NetworkModule providers,
 * AppModule's BASE_URL), pointed at the bank backend stand-in with the demo customer signed on, on a device that is
 * online: the storage session, the interdiction-aware caller ApiService2, API_RETROFIT, FLOW_API_RETROFIT and
 * GM_RETROFIT, the SMS-OTP MFA presenter. Shared by the login, dashboard, payment and PaymentKit job tests.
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

    public PayBank() {
        this(true);
    }

    /** With {@code signedOn} false the customer has not signed on yet (the login jobs sign her on). */
    public PayBank(boolean signedOn) {
        Logger2.init(false, StringIndexer._getString("2161"));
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
        // What LogBuffer (it sends the logs to the bank) and E2EInitializer (signed on: no re-init) register.
        caller.addInterceptor(idle(LoggerSink.class));
        caller.setFallback(screen -> Observable.just(Boolean.FALSE));
        session = holder[0] = new SignOffManager(new GlobalSessionState("GLOBAL"), new SessionState("VISITOR"),
                idle(CountdownTimer.class), caller, null, null, null, null, null);
        // the Retrofits without their transport interceptors (encryption, headers): a plain client to the stand-in
        String baseUrl = BaseUrlFactory.provideBaseUrl(appModule);
        api = ApiRetrofitFactory3.proxyProvideApiRetrofit(new NetworkModule2(), new OkHttpClient(), baseUrl);
        flowApi = ApiRetrofitFactory2.provideFlowApiRetrofit(new NetworkModule(), new OkHttpClient(), baseUrl,
                new InterdictionHandler(EventBus.getInstance()));
        gm = ServiceRetrofitFactory.provideRetrofit(new NetworkModule2(), new OkHttpClient(), baseUrl);
        mfa = new SmsOtpFlow(null, session, null, null, caller, null);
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
            if (r == n_2.class || r == Observable.class) {
                return n_2.from(Observable.empty());
            }
            if (r == u_2.class) {
                // an empty store answers a read with its default
                return u_2.from(a != null && a.length == 2 && a[1] != null ? Single.just(a[1]) : Single.never());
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
