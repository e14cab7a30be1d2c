/*
 * Robolectric test that runs the card activation view model against the PayBank test bank. It
 * builds the view model through the production factories, with proxies for the rules and the
 * content. It then sends an activation request that carries a new ATM PIN and polls until a result
 * or an error arrives. The test checks the returned user id and the PIN the backend recorded, and
 * tearDown stops BankBackend after every test.
 */
package app.activation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.content.ContentApi;
import app.di7.CreatePinAuthServiceFactory;
import app.di7.CreatePinFlowFactory;
import app.inject2.PresenterFactory;
import app.inject2.ProviderModule;

import backend.BankBackend;

import com.google.gson.Gson;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowResponse;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rules.RulesManager;
import io.reactivex.rxjava3.core.Observable;

/** L9: create the new card's ATM PIN: the activation view model sends the PIN to the bank's registration flow and posts the activated user id. */
@RunWith(RobolectricTestRunner.class)
public class CreatePinTest {

    @After
    public void tearDown() {
        // Runs after each test even when an assertion throws, so the backend is always stopped.
        BankBackend.stop();
    }

    @Test
    public void newPinActivatesTheCard() throws Exception {
        PayBank b = new PayBank(false);
        // the PIN goes in plain form where the "isEncryptionRequired" rule is present and off
        RulesManager rules = (RulesManager) Proxy.newProxyInstance(RulesManager.class.getClassLoader(), new Class<?>[]{RulesManager.class},
                (proxy, method, args) -> {
                    // Default interface methods run their own bodies; only abstract methods are
                    // answered below.
                    if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
                    // True only when the first argument is "isEncryptionRequired"; args is null
                    // for methods without parameters, which gives false.
                    boolean encryption = args != null && "isEncryptionRequired".equals(args[0]);
                    switch (method.getName()) {
                        // hasGlobalKey reports only that rule as present, and the value getters
                        // return FALSE for it and null for any other key. Every other abstract
                        // method gets false for a boolean return type and null otherwise, and null
                        // for another primitive return type would throw NullPointerException.
                        case "hasGlobalKey": return encryption;
                        case "getGlobalValue": case "getGlobalBoolean": return encryption ? Boolean.FALSE : null;
                        default: return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        // fetchJson answers with an empty "content" object, and every other ContentApi method
        // returns null.
        ContentApi content = (ContentApi) Proxy.newProxyInstance(ContentApi.class.getClassLoader(), new Class<?>[]{ContentApi.class},
                (proxy, method, args) -> method.getName().equals("fetchJson") ? Observable.just(new JSONObject("{\"content\":{}}")) : null);
        // The flow is built with the same factories the app uses, with null for the parameters
        // this test does not supply.
        ActivationViewModel vm = PresenterFactory.providePresenter(new ProviderModule(),
                CreatePinFlowFactory.provideCreatePinFlow(b.appModule, null, null, rules,
                        CreatePinAuthServiceFactory.provideCreatePinAuthService(b.appModule, b.gm),
                        b.caller, b.session, b.context, new Gson(), null),
                b.session, content, null, rules);

        // as CreatePinActivity does once the PIN is entered twice
        ActivateNowRequest request = new ActivateNowRequest();
        request.setEiName("_eventId");
        request.setFekName("fek");
        request.setFek("FEK1");
        request.setChangeATMPin("135790");
        vm.activateNow(request);
        // Polls up to 100 times at 50 ms, about five seconds, and idles the main looper each round
        // so callbacks posted there can set the result. The loop stops at the first result or
        // error.
        for (int i = 0; i < 100 && vm.getActivateNowResult().f() == null && vm.getErrors().f() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        BaseException error = vm.getErrors().f();
        // Comparing the error's content to null makes a failure show that content in the assertion
        // message.
        assertEquals(null, error == null ? null : error.getContent());
        ActivateNowResponse response = vm.getActivateNowResult().f();
        assertNotNull(response);
        // The backend answers with "demo" as the first activated user id.
        assertEquals("demo", response.getUserIdList().get(0));
        // The backend holds exactly the PIN sent, "135790", which is the plain form the rules
        // proxy selects.
        assertEquals("135790", BankBackend.state().cardPin);
    }
}
