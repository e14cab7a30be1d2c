package app.activation2;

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
import app.di7.AppModule;
import app.di7.CreatePinAuthServiceFactory;
import app.di7.CreatePinFlowFactory;
import app.inject2.PresenterFactory;
import app.inject2.ProviderModule;
import app.interdiction.ApiService2;
import app.logging2.Logger2;
import app.session.di.GlobalStateFactory;
import app.session.di.VisitorStateFactory;

import backend.BankBackend;

import clientlog.LogBuffer;

import kdkj.strings.StringIndexer;

import com.google.gson.Gson;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowResponse;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import retrofit2.Retrofit;
import rules.RulesManager;
import session.SignOffManager;
import yo.n_2;

/** L9: create the new card's ATM PIN: the activation view model sends the PIN to the bank's registration flow and posts the activated user id. */
@RunWith(RobolectricTestRunner.class)
public class CreatePinTest {

    @After
    public void tearDown() {
        BankBackend.stop();
    }

    @Test
    public void newPinActivatesTheCard() throws Exception {
        Logger2.init(false, StringIndexer._getString("2161"));
        String base = BankBackend.start();
        BankBackend.reset();
        Context context = RuntimeEnvironment.getApplication();
        // the PIN goes in plain form where the "isEncryptionRequired" rule is present and off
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
        Gson gson = new Gson();
        NetworkModule2 network = new NetworkModule2();
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        ApiService2 client = NetworkStatusFactory.provideNetworkMonitor(network, cm,
                ProvideErrorHandlerFactory.provideErrorHandler(new app.di2.AppModule(), () -> null), events.EventBus.getInstance(),
                () -> session, gson, context, false, "PROD");
        // the device is online, and the E2E session of the start (E2EInitializer, the client's fallback) needs no re-init
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        client.setFallback(screen -> Observable.just(Boolean.FALSE));
        new LogBuffer(session, null, null, client, rules, null, null); // the app's log sink registers with the client
        Retrofit gm = ServiceRetrofitFactory.provideRetrofit(network, new OkHttpClient(), base);
        AppModule app = new AppModule();
        ActivationViewModel vm = PresenterFactory.providePresenter(new ProviderModule(),
                CreatePinFlowFactory.provideCreatePinFlow(app, null, null, rules, CreatePinAuthServiceFactory.provideCreatePinAuthService(app, gm),
                        client, session, context, gson, null),
                session, content, null, rules);

        // as CreatePinActivity does once the PIN is entered twice
        ActivateNowRequest request = new ActivateNowRequest();
        request.setEiName("_eventId");
        request.setFekName("fek");
        request.setFek("FEK1");
        request.setChangeATMPin("135790");
        vm.activateNow(request);
        for (int i = 0; i < 100 && vm.getActivateNowResult().f() == null && vm.getErrors().f() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        BaseException error = vm.getErrors().f();
        assertEquals(null, error == null ? null : error.getContent());
        ActivateNowResponse response = vm.getActivateNowResult().f();
        assertNotNull(response);
        assertEquals("demo", response.getUserIdList().get(0));
        assertEquals("135790", BankBackend.state().cardPin);
    }
}
