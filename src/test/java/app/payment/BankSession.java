package app.payment;

import static org.robolectric.Shadows.shadowOf;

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
import app.di7.AppModule;
import app.di7.BaseUrlFactory;
import app.interdiction.ApiService2;
import app.logging2.Logger2;
import app.network.InterdictionHandler;

import backend.BankBackend;

import com.google.gson.Gson;
import com.renvetro.mobile.framework.common.error.ServiceExceptionHandler;

import events.EventBus;
import io.reactivex.rxjava3.core.Observable;
import kdkj.strings.StringIndexer;

import java.lang.reflect.Proxy;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import session.GlobalSessionState;
import session.SessionState;
import session.SignOffManager;
import yo.n_2;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The signed-on customer's network side for the payment job tests, built as the DI root's modules build it
 * (NetworkModule2/NetworkModule providers, AppModule's BASE_URL) over the bank backend stand-in: the session,
 * the interdiction-aware caller, API_RETROFIT and FLOW_API_RETROFIT. Not a test.
 */
public final class BankSession {

    public final Context context = RuntimeEnvironment.getApplication();
    public final AppModule appModule = new AppModule();
    public final StorageSession session = new SignOffManager(new GlobalSessionState("GLOBAL"),
            new SessionState("VISITOR"), null, null, null, null, null, null, null);
    public final ApiService2 caller;
    public final Retrofit api;
    public final Retrofit flowApi;

    /** Starts the bank stand-in with the demo customer signed on, on a device that is online. */
    public BankSession() {
        Logger2.init(false, StringIndexer._getString("2161"));
        BankBackend.start();
        BankBackend.reset();
        BankBackend.state().session(BankBackend.state().defaultSessionId).signedOn = true;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        caller = NetworkStatusFactory.provideNetworkMonitor(new NetworkModule2(), connectivity,
                new ServiceExceptionHandler(() -> answersNothing(LoggerSink.class)), EventBus.getInstance(),
                () -> session, new Gson(), context, false, "PROD");
        caller.addInterceptor(answersNothing(LoggerSink.class));
        caller.setFallback(screen -> Observable.just(Boolean.FALSE)); // E2EInitializer's answer once init has run
        String baseUrl = BaseUrlFactory.provideBaseUrl(appModule);
        api = ApiRetrofitFactory3.proxyProvideApiRetrofit(new NetworkModule2(), new OkHttpClient(), baseUrl);
        flowApi = ApiRetrofitFactory2.provideFlowApiRetrofit(new NetworkModule(), new OkHttpClient(), baseUrl,
                new InterdictionHandler(EventBus.getInstance()));
    }

    /** An interface answering nothing (no rules, no content, no analytics): what a job does not read. */
    @SuppressWarnings("unchecked")
    public static <T> T answersNothing(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) ->
                m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? 0
                        : m.getReturnType() != Object.class && m.getReturnType().isAssignableFrom(n_2.class)
                        ? n_2.from(Observable.empty()) : null);
    }

    /** Runs the main looper until the value arrives (the app's calls run on Rx's io threads), or 10 s pass. */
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
