package app.fingerprint;

import static org.junit.Assert.assertEquals;

import app.content.ContentApi;
import app.di7.AppModule;
import app.login2.LoginGraph;

import authflow.AutoAuthFlowModule;
import autoauth.api.AutoAuthApi;

import com.google.gson.Gson;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.pt3.starter.autoauthflow.data.model.AutoAuthSignOnResponse;
import com.renvetro.mobile.pt3.starter.autoauthflow.data.service.AutoAuthFlowService;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rules.RulesManager;
import io.reactivex.rxjava3.core.Observable;

/** L6: approve a pushed login: the auto-auth view model, as AutoAuthFlowModule builds it, shows the pushed request and, approved with the fingerprint signature, posts the bank's success. */
@RunWith(RobolectricTestRunner.class)
public class ApprovePushedLoginTest {

    @Test
    public void pushedSignOnIsApprovedWithTheFingerprintSignature() throws Exception {
        LoginGraph graph = new LoginGraph();
        AppModule app = new AppModule();
        graph.given.put(AutoAuthFlowService.class, LoginGraph.provide(app, "provideAutoAuthFlowService", graph.given));
        AutoAuthApi api = (AutoAuthApi) LoginGraph.provide(app, "provideAutoAuthFlowRepository", graph.given);
        graph.given.put(AutoAuthApi.class, api);
        // the "GMP" source is served by the new authentication resource; the screen texts are empty
        graph.given.put(RulesManager.class, Proxy.newProxyInstance(RulesManager.class.getClassLoader(), new Class<?>[]{RulesManager.class},
                (p, m, a) -> m.getName().equals("getRule") && "autoAuthentication".equals(a[0])
                        ? new JSONObject("{\"autoAuthentication\":{\"autoAuthenticationSource\":[\"GMP\"]}}") : null));
        graph.given.put(ContentApi.class, Proxy.newProxyInstance(ContentApi.class.getClassLoader(), new Class<?>[]{ContentApi.class},
                (p, m, a) -> Observable.just(new JSONObject("{}"))));
        // the push names request R42: AutoAuthManager.fetchTransactions asks for it and keeps the list for the
        // flow screen, whose view model restores it from the session store
        AutoAuthSignOnResponse pushed = api.autoSignOn("R42").blockingFirst();
        graph.storage.getStore().putItem("userTransactionData", new Gson().toJson(pushed));
        AutoAuthViewModel vm = (AutoAuthViewModel) LoginGraph.provide(new AutoAuthFlowModule(), "provideAutoAuthViewModel", graph.given);
        List<Boolean> approved = new ArrayList<>();
        vm.getSuccessEvent().observeForever(approved::add);
        assertEquals("Approve sign-on", vm.title.get());
        assertEquals("TXN-R42", vm.txnRefNoField.get());

        // as AutoAuthFlowFragment approves after the fingerprint: reference, user, touch token, signature, time
        vm.startAuthFlow(vm.txnRefNoField.get(), "demo", "touch-token", "", "c2lnbmF0dXJl",
                String.valueOf(System.currentTimeMillis()));
        PayBank.await(() -> approved.isEmpty() ? null : approved);
        assertEquals(List.of(Boolean.TRUE), approved);
    }
}
