package app.interdiction;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.bridge.StorageSession;
import app.di15.ApiRetrofitFactory3;
import app.di15.NetworkModule2;
import app.di15.NetworkStatusFactory;
import app.di7.AppModule;
import app.di7.BaseUrlFactory;
import app.di7.GsonFactory;
import app.context2.LoggerSink;
import app.logging2.Logger2;

import backend.BankBackend;
import backend.BankState;

import com.renvetro.mobile.framework.common.error.ServiceExceptionHandler;

import events.EventBus;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.lang.reflect.Proxy;

import okhttp3.OkHttpClient;

import kdkj.strings.StringIndexer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import retrofit2.Retrofit;

import session.GlobalSessionState;
import session.SessionState;
import session.SignOffManager;

import yo.n_2;
import yo.u_2;

/**
 * The app's network stack as its DI modules build it (API_RETROFIT at BASE_URL, the ApiService2 client, the
 * StorageSession), pointed at the bank backend stand-in with the demo customer signed on. Shared by the
 * dashboard job tests.
 */
public final class BankClient {

    public final Retrofit api;
    public final ApiService2 client;
    public final StorageSession session;

    public BankClient() {
        BankBackend.start();
        BankBackend.reset();
        BankState bank = BankBackend.state();
        bank.signOn(bank.session(bank.defaultSessionId), "robolectric");
        Logger2.init(false, StringIndexer._getString("2161"));
        Context context = RuntimeEnvironment.getApplication();
        // The device is online.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        NetworkModule2 network = new NetworkModule2();
        // API_CLIENT without its transport interceptors (encryption, headers): a plain client to the stand-in.
        api = ApiRetrofitFactory3.proxyProvideApiRetrofit(network, new OkHttpClient(),
                BaseUrlFactory.provideBaseUrl(new AppModule()));
        StorageSession[] holder = new StorageSession[1];
        client = NetworkStatusFactory.provideNetworkMonitor(network,
                connectivity,
                new ServiceExceptionHandler(() -> null), EventBus.getInstance(), () -> holder[0],
                GsonFactory.provideGson(new AppModule()), context, false, "sit");
        // What LogBuffer (it sends the logs to the bank) and E2EInitializer (signed on: no re-init) register.
        client.addInterceptor((LoggerSink) Proxy.newProxyInstance(LoggerSink.class.getClassLoader(),
                new Class<?>[]{LoggerSink.class}, (p, m, a) -> null));
        client.setFallback(key -> Observable.just(Boolean.FALSE));
        session = holder[0] = new SignOffManager(new GlobalSessionState("GLOBAL"), new SessionState("VISITOR"),
                null, client, null, null, null, null, null);
    }

    /**
     * A service the job does not reach (content, rules, analytics, an empty key-value store...): its streams end
     * without a value, reads answer their default, flags are off, other answers empty; a rule or module named in
     * {@code rules} answers with its value (the rules the app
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
            }
            if (r == n_2.class) {
                return n_2.from(Observable.empty());
            }
            if (r == Observable.class) {
                return Observable.empty();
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
            return r.isPrimitive() && r != void.class ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(r, 1), 0) : null;
        });
    }
}
