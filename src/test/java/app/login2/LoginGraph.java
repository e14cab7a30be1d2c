package app.login2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.bridge.StorageSession;
import app.context2.LoggerSink;
import app.di15.NetworkModule2;
import app.di15.NetworkStatusFactory;
import app.di7.AppModule;
import app.di7.BaseUrlFactory;
import app.di7.GsonFactory;
import app.interdiction.ApiService2;
import app.logging2.Logger2;
import app.timer.CountdownTimer;

import backend.BankBackend;

import com.google.gson.Gson;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.renvetro.mobile.framework.common.error.ServiceExceptionHandler;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;

import events.EventBus;
import io.reactivex.rxjava3.core.Observable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import kdkj.strings.StringIndexer;

import okhttp3.OkHttpClient;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import retrofit2.Retrofit;

import session.GlobalSessionState;
import session.SessionState;
import session.SignOffManager;

import yo.u_2;

/**
 * The login jobs' graph as AppModule/NetworkModule2 build it, pointed at the bank backend stand-in: GM_RETROFIT at
 * BASE_URL (a plain client), the AuthenticationService on it, the ApiService2 client, the StorageSession and the
 * LoginPresenter (AuthService). Bindings the login path only consults answer quietly (every rule present and off).
 */
public final class LoginGraph {

    public final Context context = RuntimeEnvironment.getApplication();
    public final Map<Class<?>, Object> given = new HashMap<>();
    public final StorageSession storage;
    public final LoginPresenter presenter;

    public LoginGraph() throws Exception {
        BankBackend.start();
        Logger2.init(false, StringIndexer._getString("2161"));
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        AppModule app = new AppModule();
        NetworkModule2 network = new NetworkModule2();
        Retrofit gm = (Retrofit) provide(network, "provideGmRetrofit", Map.of(OkHttpClient.class, new OkHttpClient(),
                String.class, BaseUrlFactory.provideBaseUrl(app)));
        StorageSession[] holder = new StorageSession[1];
        ApiService2 client = NetworkStatusFactory.provideNetworkMonitor(network, connectivity,
                new ServiceExceptionHandler(() -> null), EventBus.getInstance(), () -> holder[0],
                GsonFactory.provideGson(app), context, false, "sit");
        client.addInterceptor((LoggerSink) quiet(LoggerSink.class));
        client.setFallback(key -> Observable.just(Boolean.FALSE));
        storage = holder[0] = new SignOffManager(new GlobalSessionState("GLOBAL"), new SessionState("VISITOR"),
                (CountdownTimer) quiet(CountdownTimer.class), client, null, null, null, null, null);
        given.put(Retrofit.class, gm);
        given.put(AuthenticationService.class, provide(app, "provideAuthenticationService", given));
        given.put(ApiService2.class, client);
        given.put(StorageSession.class, storage);
        given.put(Context.class, context);
        given.put(Gson.class, new Gson());
        given.put(EventBus.class, EventBus.getInstance());
        given.put(AppFlowPerfLogger.class, new AppFlowPerfLogger((LoggerSink) quiet(LoggerSink.class)));
        presenter = (LoginPresenter) provide(app, "provideAuthRepository", given);
    }

    /** Calls a module's provider method as the generated component would: the given bindings, else quiet ones. */
    public static Object provide(Object module, String name, Map<Class<?>, Object> given) throws Exception {
        for (Method m : module.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                Object[] args = new Object[m.getParameterCount()];
                for (int i = 0; i < args.length; i++) {
                    Class<?> t = m.getParameterTypes()[i];
                    args[i] = given.containsKey(t) ? given.get(t) : t.isInterface() ? quiet(t) : null;
                }
                return m.invoke(module, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Builds a class through its @Inject constructor as the DI root's binding graph does: the given bindings, else quiet ones. */
    public static <T> T inject(Class<T> type, Map<Class<?>, Object> given) throws Exception {
        java.lang.reflect.Constructor<?> c = type.getConstructors()[0];
        Object[] args = new Object[c.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            Class<?> t = c.getParameterTypes()[i];
            args[i] = given.containsKey(t) ? given.get(t) : t.isInterface() ? quiet(t) : null;
        }
        return type.cast(c.newInstance(args));
    }

    /** An interface the path only consults: every rule present and off, stores empty. */
    public static Object quiet(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
            if (method.getName().equals("hasGlobalKey")) return true;
            if (method.getName().equals("getGlobalValue")) return false;
            Class<?> r = method.getReturnType();
            if (r == boolean.class || r == Boolean.class) return false;
            if (r == int.class || r == long.class) return 0;
            if (r == String.class) return "";
            if (r == u_2.class) return u_2.v(args != null && args.length == 2 && args[1] != null ? args[1] : "");
            return null;
        });
    }
}
