package app.login2;

import android.content.Context;

import app.bridge.StorageSession;
import app.context2.LoggerSink;
import app.identity.IdentityServiceApi;
import app.interdiction.ApiService2;

import biometrics.BiometricLoginManager;

import com.google.gson.Gson;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.renvetro.mobile.framework.security.device.DeviceManager;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;

import events.EventBus;

import io.reactivex.rxjava3.core.Single;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import retrofit2.Retrofit;

/**
 * The login jobs' graph as AppModule builds it over {@link PayBank}'s network side (the customer not yet signed on):
 * the AuthenticationService on GM_RETROFIT, the ApiService2 client, the StorageSession and the LoginPresenter
 * (AuthService). Bindings the login path only consults answer quietly (every rule present and off).
 */
public final class LoginGraph {

    public final Context context;
    public final Map<Class<?>, Object> given = new HashMap<>();
    public final StorageSession storage;
    public final LoginPresenter presenter;
    public final PayBank net;

    public LoginGraph() throws Exception {
        net = new PayBank(false);
        context = net.context;
        storage = net.session;
        given.put(Retrofit.class, net.gm);
        given.put(AuthenticationService.class, provide(net.appModule, "provideAuthenticationService", given));
        given.put(ApiService2.class, net.caller);
        given.put(StorageSession.class, storage);
        given.put(Context.class, context);
        given.put(Gson.class, new Gson());
        given.put(EventBus.class, EventBus.getInstance());
        given.put(AppFlowPerfLogger.class, new AppFlowPerfLogger((LoggerSink) quiet(LoggerSink.class)));
        presenter = (LoginPresenter) provide(net.appModule, "provideAuthRepository", given);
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

    /** The service calls that answer a Single but, unlike the store reads, answer nothing (name/arity by interface). */
    private static final Map<Class<?>, Set<String>> SILENT_SINGLES = Map.of(
            IdentityServiceApi.class, Set.of("elevateRole/1", "elevateRoleWithBind/2", "setPushToken/1", "logout/0", "confirmOblaVo/1",
                    "submitIprooveNotify/1", "authenticateWithParams/3", "bindDevice/1", "updateDeviceStatus/2", "requestModality/1",
                    "enrollWithParams/3", "initialize/0", "getStatus/0", "getDeviceState/0"),
            BiometricLoginManager.class, Set.of("requestElevation/0", "execute/0"),
            DeviceManager.class, Set.of("registerPushNotification/2"));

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
            if (r == Single.class && !SILENT_SINGLES.getOrDefault(method.getDeclaringClass(), Set.of()).contains(method.getName() + "/" + method.getParameterCount()))
                return Single.just(args != null && args.length == 2 && args[1] != null ? args[1] : "");
            return null;
        });
    }
}
