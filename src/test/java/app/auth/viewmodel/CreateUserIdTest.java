/*
 * Robolectric test of the registration view model against the PayBank test bank, built through
 * StoreProvider and the card registration factories. Proxies stand in for the rules and the
 * content. One request object is first sent to the availability check and then, with a password
 * added, to registration. waitFor polls between the steps, and the test ends by checking what
 * BankBackend recorded for the new user. tearDown stops the backend after every test.
 */
package app.auth.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.content.ContentApi;
import app.di3.StoreModule;
import app.di3.StoreProvider;
import app.di7.CardRegistrationHelperFactory;
import app.di7.RegisterAuthServiceFactory;

import backend.BankBackend;

import com.google.gson.Gson;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityRequest;

import common.LiveEvent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rules.RulesManager;
import io.reactivex.rxjava3.core.Observable;

/** L10: create a user id: the registration screen's view model checks the new id with the bank, then creates it with its password. */
@RunWith(RobolectricTestRunner.class)
public class CreateUserIdTest {

    @After
    public void tearDown() {
        // Runs after each test even when an assertion throws, so the backend is always stopped.
        BankBackend.stop();
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds, and idles the main looper each round so
     * callbacks posted there can fill the events. It returns at the first success or failure, or
     * when time runs out.
     */
    private static void waitFor(LiveEvent<?> success, LiveEvent<?> failure) throws InterruptedException {
        for (int i = 0; i < 100 && success.f() == null && failure.f() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void newUserIdIsCheckedAndCreated() throws Exception {
        PayBank b = new PayBank(false);
        // the password goes in plain form where the "isEncryptionRequired" rule is present and off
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
                        // return FALSE for it and null for any other key. Other abstract methods
                        // get false for a boolean return type and null otherwise.
                        case "hasGlobalKey": return encryption;
                        case "getGlobalValue": case "getGlobalBoolean": return encryption ? Boolean.FALSE : null;
                        default: return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        // fetchJson answers with an empty "content" object, and every other ContentApi method
        // returns null.
        ContentApi content = (ContentApi) Proxy.newProxyInstance(ContentApi.class.getClassLoader(), new Class<?>[]{ContentApi.class},
                (proxy, method, args) -> method.getName().equals("fetchJson") ? Observable.just(new JSONObject("{\"content\":{}}")) : null);
        LoginViewModel vm = StoreProvider.provideStore(new StoreModule(), null,
                CardRegistrationHelperFactory.provideCardRegistrationHelper(b.appModule, null, null, rules,
                        RegisterAuthServiceFactory.provideRegisterAuthService(b.appModule, b.gm),
                        b.caller, b.session, b.context, new Gson()),
                b.session, content, null);

        // as UserRegisterationActivity does: the id is checked when its field loses focus, then registered
        UserAvailabilityRequest request = new UserAvailabilityRequest();
        request.setEiName("_eventId");
        request.setFekName("fek");
        request.setFek("FEK1");
        request.setUserId("meichan88");
        // The availability check has to succeed before registration, which the assertion after
        // waitFor confirms.
        vm.checkUserAvailability(request);
        waitFor(vm.getAvailabilitySuccess(), vm.getAvailabilityFailure());
        assertNotNull(vm.getAvailabilitySuccess().f());

        // The password is added to the same request object, so registration sends the id that was
        // just checked.
        request.setPassword("Secret#2026");
        vm.registerUser(request);
        waitFor(vm.getRegistrationSuccess(), vm.getRegistrationFailure());
        // Comparing the failure's content to null makes a failure show that content in the
        // assertion message.
        assertEquals(null, vm.getRegistrationFailure().f() == null ? null : vm.getRegistrationFailure().f().getContent());
        assertEquals("success", vm.getRegistrationSuccess().f().getStatus());
        // "Secret#2026" was sent, and the assertion expects the backend to hold it as
        // "SECRET#2026" for this user id.
        assertEquals("SECRET#2026", BankBackend.state().registeredUsers.get("meichan88"));
    }
}
