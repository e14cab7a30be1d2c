package app.auth.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import app.content.ContentApi;
import app.di15.NetworkModule2;
import app.di15.NetworkStatusFactory;
import app.di15.ServiceRetrofitFactory;
import app.di2.ProvideErrorHandlerFactory;
import app.di3.StoreModule;
import app.di3.StoreProvider;
import app.di7.AppModule;
import app.di7.CardRegistrationHelperFactory;
import app.di7.RegisterAuthServiceFactory;
import app.interdiction.ApiService2;
import app.logging2.Logger2;
import app.session.di.GlobalStateFactory;
import app.session.di.VisitorStateFactory;

import backend.BankBackend;

import clientlog.LogBuffer;

import com.google.gson.Gson;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityRequest;

import common.LiveEvent;

import io.reactivex.rxjava3.core.Observable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import kdkj.strings.StringIndexer;

import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import rules.RulesManager;
import session.SignOffManager;
import yo.n_2;

/** L10: create a user id: the registration screen's view model checks the new id with the bank, then creates it with its password. */
@RunWith(RobolectricTestRunner.class)
public class CreateUserIdTest {

    @After
    public void tearDown() {
        BankBackend.stop();
    }

    private static void waitFor(LiveEvent<?> success, LiveEvent<?> failure) throws InterruptedException {
        for (int i = 0; i < 100 && success.f() == null && failure.f() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void newUserIdIsCheckedAndCreated() throws Exception {
        Logger2.init(false, StringIndexer._getString("2161"));
        String base = BankBackend.start();
        BankBackend.reset();
        Context context = RuntimeEnvironment.getApplication();
        // the password goes in plain form where the "isEncryptionRequired" rule is present and off
        RulesManager rules = (RulesManager) Proxy.newProxyInstance(RulesManager.class.getClassLoader(), new Class<?>[]{RulesManager.class},
                (proxy, method, args) -> {
                    if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
                    boolean encryption = args != null && "isEncryptionRequired".equals(args[0]);
                    switch (method.getName()) {
                        case "hasGlobalKey": return encryption;
                        case "getGlobalValue": case "getGlobalBoolean": return encryption ? Boolean.FALSE : null;
                        default: return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        ContentApi content = (ContentApi) Proxy.newProxyInstance(ContentApi.class.getClassLoader(), new Class<?>[]{ContentApi.class},
                (proxy, method, args) -> method.getName().equals("fetchJson") ? n_2.R(new JSONObject("{\"content\":{}}")) : null);
        SignOffManager session = new SignOffManager(GlobalStateFactory.provideInstance(), VisitorStateFactory.provideInstance(),
                null, null, null, null, null, null, null);
        NetworkModule2 network = new NetworkModule2();
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        ApiService2 client = NetworkStatusFactory.provideNetworkMonitor(network, cm,
                ProvideErrorHandlerFactory.provideErrorHandler(new app.di2.AppModule(), () -> null), events.EventBus.getInstance(),
                () -> session, new Gson(), context, false, "PROD");
        // the device is online, and the E2E session of the start (E2EInitializer, the client's fallback) needs no re-init
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        client.setFallback(screen -> Observable.just(Boolean.FALSE));
        new LogBuffer(session, null, null, client, rules, null, null); // the app's log sink registers with the client
        AppModule app = new AppModule();
        LoginViewModel vm = StoreProvider.provideStore(new StoreModule(), null,
                CardRegistrationHelperFactory.provideCardRegistrationHelper(app, null, null, rules,
                        RegisterAuthServiceFactory.provideRegisterAuthService(app, ServiceRetrofitFactory.provideRetrofit(network, new OkHttpClient(), base)),
                        client, session, context, new Gson()),
                session, content, null);

        // as UserRegisterationActivity does: the id is checked when its field loses focus, then registered
        UserAvailabilityRequest request = new UserAvailabilityRequest();
        request.setEiName("_eventId");
        request.setFekName("fek");
        request.setFek("FEK1");
        request.setUserId("meichan88");
        vm.checkUserAvailability(request);
        waitFor(vm.getAvailabilitySuccess(), vm.getAvailabilityFailure());
        assertNotNull(vm.getAvailabilitySuccess().f());

        request.setPassword("Secret#2026");
        vm.registerUser(request);
        waitFor(vm.getRegistrationSuccess(), vm.getRegistrationFailure());
        assertEquals(null, vm.getRegistrationFailure().f() == null ? null : vm.getRegistrationFailure().f().getContent());
        assertEquals("success", vm.getRegistrationSuccess().f().getStatus());
        assertEquals("SECRET#2026", BankBackend.state().registeredUsers.get("meichan88"));
    }
}
