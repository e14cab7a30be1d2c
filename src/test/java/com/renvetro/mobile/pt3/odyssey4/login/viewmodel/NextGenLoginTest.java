/*
 * Builds LoginHomeFragmentViewModel's dependencies by hand in graph.given, a map from type to
 * instance that LoginGraph.inject and LoginGraph.provide read. Each provide call reads the map as
 * it stands at that moment, so bindings are added in dependency order, and one-element arrays
 * break the cycles between them. After Firebase and the identity SDK are initialised and "demo" is
 * made the active user, the view model logs in with a password. A bounded loop then waits for
 * either LiveData to emit. The test expects no errors and a single response carrying the backend's
 * customer ID.
 */
package com.renvetro.mobile.pt3.odyssey4.login.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import analytics.perf.JsonMapper;

import app.content.ContentApi;
import org.json.JSONObject;
import io.reactivex.rxjava3.core.Observable;

import app.analytics4.PreLoginQuaviTroHelper;
import app.identity2.IdentityCache;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import features.FeatureFlags;
import rules.RulesManager;
import app.api.ServiceApi;
import app.interdiction.ApiService2;
import app.di15.NetworkModule2;
import app.di7.BaseUrlFactory;
import app.di7.AppModule;
import app.identity.IdentityServiceApi;
import app.identity.IdentityTransmitManager;
import app.login2.LoginGraph;
import app.prelogin.store.FeatureRules;

import auth.api.AuthService;

import backend.BankBackend;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.gson.Gson;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.service.FlashService;

import dagger.Lazy;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.renvetro.mobile.pt3.services.identity.data.service.IdentityApiService;
import login.flow.LoginRepository;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;

import service.di.ServiceModule;

/** L2: next-gen login: the next-gen home's view model asks the Transmit identity SDK for a login token and signs the customer on through the identity service. */
@RunWith(RobolectricTestRunner.class)
public class NextGenLoginTest {

    @Test
    public void nextGenPasswordLoginSignsOn() throws Exception {
        LoginGraph graph = new LoginGraph();
        Map<Class<?>, Object> g = graph.given;
        // the next-generation (NGA) login is on
        FeatureRules quiet = (FeatureRules) LoginGraph.quiet(FeatureRules.class);
        // The proxy returns "true" only for getRuleValue("ngaEnabled") and forwards every other
        // call to the quiet FeatureRules.
        g.put(FeatureRules.class, Proxy.newProxyInstance(FeatureRules.class.getClassLoader(), new Class<?>[]{FeatureRules.class},
                (p, m, a) -> m.getName().equals("getRuleValue") && "ngaEnabled".equals(a[0]) ? "true" : m.invoke(quiet, a)));
        g.put(JsonMapper.class, new JsonMapper(new Gson()));
        // the E2E encryptor (session not initialised): the stand-in reads the password as entered (it does not decrypt
        // the field), so here the field goes as entered; its calls run on the app's client as E2EInitializer does
        ServiceApi e2e = (ServiceApi) LoginGraph.quiet(ServiceApi.class);
        // getConfigValue returns its first argument unchanged. callService looks up ApiService2 in
        // the map at call time, so it only needs to be bound by the time the login runs.
        g.put(ServiceApi.class, Proxy.newProxyInstance(ServiceApi.class.getClassLoader(), new Class<?>[]{ServiceApi.class},
                (p, m, a) -> m.getName().equals("getConfigValue") ? a[0]
                        : m.getName().equals("callService") ? ((ApiService2) g.get(ApiService2.class)).fetchWithKey((retrofit2.Call<?>) a[0], (String) a[1])
                        : m.invoke(e2e, a)));
        // The one-element array lets the Lazy bound just below return the AuthService created
        // later. A dependency that calls get() before then receives null.
        AuthService[] auth = new AuthService[1];
        // Keyed by Lazy.class, so every Lazy dependency resolved from g gets this AuthService,
        // except where a copied map overrides it.
        g.put(Lazy.class, (Lazy<AuthService>) () -> auth[0]);
        g.put(IdentityTransmitManager.class, LoginGraph.inject(IdentityTransmitManager.class, g));
        g.put(Retrofit.class, LoginGraph.provide(new NetworkModule2(), "provideNgaRetrofit", Map.of(OkHttpClient.class,
                graph.net.ngaClient, String.class, BaseUrlFactory.provideBaseUrl(new AppModule()))));
        ServiceModule services = new ServiceModule();
        g.put(IdentityApiService.class, LoginGraph.provide(services, "provideIdentityApiService", g));
        // the two bindings reach each other through their lazy providers
        IdentityServiceApi[] identityRef = new IdentityServiceApi[1];
        // This copy changes the Lazy binding only for provideAuthManager; g keeps the AuthService
        // lazy for everything else.
        Map<Class<?>, Object> lazyIdentity = new HashMap<>(g);
        lazyIdentity.put(Lazy.class, (Lazy<IdentityServiceApi>) () -> identityRef[0]);
        // LoginRepository is built before IdentityServiceApi exists; its lazy reads
        // identityRef[0], which the next line fills.
        g.put(LoginRepository.class, LoginGraph.provide(services, "provideAuthManager", lazyIdentity));
        // The assignment inside put fills the slot the LoginRepository's lazy reads, so both
        // bindings see the same instance.
        g.put(IdentityServiceApi.class, identityRef[0] = (IdentityServiceApi) LoginGraph.provide(services, "provideRepository", g));
        g.put(FlashService.class, LoginGraph.provide(new AppModule(), "provideFlashService", g));
        // AuthService is built only after FlashService and the identity bindings are in g. Filling
        // auth[0] is what makes the earlier Lazy return it.
        auth[0] = (AuthService) LoginGraph.provide(new AppModule(), "provideAuthRepository", g);
        g.put(AuthService.class, auth[0]);
        // Every ContentApi call answers with a single empty JSON object.
        g.put(ContentApi.class, Proxy.newProxyInstance(ContentApi.class.getClassLoader(), new Class<?>[]{ContentApi.class},
                (p, m, a) -> Observable.just(new JSONObject("{}"))));
        g.put(SharedPreferences.class, graph.context.getSharedPreferences("citiLaunch", 0));
        g.put(PreLoginQuaviTroHelper.class, PreLoginQuaviTroHelper.getInstance());
        g.put(FingerprintDBHelper.class, new FingerprintDBHelper(graph.context));
        g.put(ErrorHandler.class, new ErrorHandler());
        g.put(FeatureFlags.class, new FeatureFlags((RulesManager) LoginGraph.quiet(RulesManager.class)));
        g.put(IdentityCache.class, new IdentityCache((IKeyValueStore) LoginGraph.quiet(IKeyValueStore.class), new JsonMapper(new Gson()), graph.context));
        LoginHomeFragmentViewModel vm = LoginGraph.inject(LoginHomeFragmentViewModel.class, g);
        List<LoginResponse> signedOn = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        // observeForever needs no lifecycle owner; each emitted value is added to the list, so a
        // second emission would show in the size checks.
        vm.getLoginResponseEvent().observeForever(signedOn::add);
        vm.getLoginErrorMessage().observeForever(errors::add);

        // the start initialises Firebase (push token; the app ships no google-services values: a placeholder of the
        // API key format, nothing is contacted) and the Transmit SDK; this device is bound to "demo"
        FirebaseApp.initializeApp(graph.context, new FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setApiKey("AIza" + "0".repeat(35)).setProjectId("pt3").build());
        IdentityServiceApi identity = (IdentityServiceApi) g.get(IdentityServiceApi.class);
        // initialize must succeed before setActiveUser and the login can use the identity SDK.
        assertEquals(Boolean.TRUE, identity.initialize().blockingGet());
        identity.setActiveUser("demo");
        vm.getUsername().set("demo");
        vm.getPassword().set("Passw0rd1");
        vm.loginWithPassword();
        // The loop waits at most 100 rounds of 50 ms, about 5 s. Each round runs main-looper
        // tasks, such as LiveData posts, and sleeps so that work on other threads can move on. It
        // stops as soon as a response or an error has arrived.
        for (int i = 0; i < 100 && signedOn.isEmpty() && errors.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // Comparing with an empty list makes a failure print the error messages that were posted.
        assertEquals(List.of(), errors);
        assertEquals(1, signedOn.size());
        // The response's customer ID must match the customer that BankBackend's state holds.
        assertEquals(BankBackend.state().customer.customerId, signedOn.get(0).getCustomerID());
    }
}
