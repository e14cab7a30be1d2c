package com.renvetro.mobile.payment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import app.bridge.StorageSession;
import app.context2.LoggerSink;
import app.di15.ApiRetrofitFactory3;
import app.di15.NetworkModule2;
import app.di15.NetworkStatusFactory;
import app.di15.ServiceRetrofitFactory;
import app.di7.AppModule;
import app.di7.BaseUrlFactory;
import app.hrt.SmsOtpFlow;
import app.interdiction.ApiService2;
import app.logging2.Logger2;
import app.mfa.MfaPresenter;

import backend.BankBackend;
import backend.BankState;

import com.google.gson.Gson;
import com.renvetro.mobile.framework.common.error.ServiceExceptionHandler;

import events.EventBus;
import io.reactivex.rxjava3.core.Observable;
import kdkj.strings.StringIndexer;

import java.lang.reflect.Proxy;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import retrofit2.Retrofit;
import session.GlobalSessionState;
import session.SessionState;
import session.SignOffManager;
import yo.n_2;

/**
 * The payment jobs' network stack as the DI root builds it (the storage session, the interdiction-aware caller
 * ApiService2, API_RETROFIT and GM_RETROFIT at BASE_URL, the SMS-OTP MFA presenter), pointed at the bank backend stand-in with the
 * demo customer signed on and her seeded accounts and payees.
 */
public final class PayBank {

    public final BankState bank;
    public final StorageSession session;
    public final ApiService2 caller;
    public final Retrofit api;
    public final Retrofit gm;
    public final MfaPresenter mfa;
    public final AppModule appModule = new AppModule();

    public PayBank() {
        Logger2.init(false, StringIndexer._getString("2161"));
        BankBackend.start();
        BankBackend.reset();
        bank = BankBackend.state();
        bank.session(bank.defaultSessionId).signedOn = true;
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        session = new SignOffManager(new GlobalSessionState("GLOBAL"), new SessionState("VISITOR"),
                null, null, null, null, null, null, null);
        caller = NetworkStatusFactory.provideNetworkMonitor(new NetworkModule2(), connectivity,
                new ServiceExceptionHandler(() -> idle(LoggerSink.class)), EventBus.getInstance(),
                () -> session, new Gson(), context, false, "PROD");
        caller.addInterceptor(idle(LoggerSink.class));
        caller.setFallback(screen -> Observable.just(Boolean.FALSE)); // E2EInitializer's answer once init has run
        api = ApiRetrofitFactory3.proxyProvideApiRetrofit(new NetworkModule2(), new OkHttpClient(),
                BaseUrlFactory.provideBaseUrl(appModule));
        gm = ServiceRetrofitFactory.provideRetrofit(new NetworkModule2(), new OkHttpClient(),
                BaseUrlFactory.provideBaseUrl(appModule));
        mfa = new SmsOtpFlow(null, session, null, null, caller, null);
    }

    /** A service the job does not reach (content, rules, analytics): streams end empty, flags are off. */
    @SuppressWarnings("unchecked")
    public static <T> T idle(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            Class<?> r = m.getReturnType();
            if (r == n_2.class) {
                return n_2.from(Observable.empty());
            }
            if (r.isAssignableFrom(Observable.class)) {
                return Observable.empty();
            }
            if (r == boolean.class || r == Boolean.class) {
                return false;
            }
            return r.isPrimitive() && r != void.class ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(r, 1), 0) : null;
        });
    }

    /** Runs the main looper until the value arrives (the calls run on Rx's io threads), at most ten seconds. */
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
