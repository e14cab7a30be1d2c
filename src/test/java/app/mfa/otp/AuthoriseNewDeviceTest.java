/*
 * Runs the old-device approval flow against BankBackend from start to finish. A presenter is built
 * through its module's provider method and polls the authorisation status: first it sees 31, then
 * 32 once the backend's old-device decision is switched. The test then calls onAuthorised to
 * release the login that waits on a handler pushed onto HandlerStackBase. Poll results arrive on
 * the presenter's polling-status LiveData, so waitFor runs main-looper work until the wanted code
 * shows. The backend and the handler stack are static, so tearDown resets both after each test.
 */
package app.mfa.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.content.ContentApi;
import app.di15.NetworkModule2;
import app.di15.SecureRetrofitFactory;
import app.di7.BaseUrlFactory;
import app.hrt.HandlerStackBase;
import app.interdiction.ApiService2;
import app.mfa.MfaService;

import backend.BankBackend;

import com.renvetro.mobile.payment.PayBank;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import identity.IdentityService;
import rules.RulesManager;
import weltetec.di.AuthModule;
import weltetec.di.MfaManagerFactory;
import weltetec.di.MfaNgaServiceFactory;
import weltetec.di.WeltetecServiceModule;
import io.reactivex.rxjava3.core.Observable;

/** L11: authorise a new device from the old one: the sheet's presenter polls the bank until the old device approves, then resumes the waiting login. */
@RunWith(RobolectricTestRunner.class)
public class AuthoriseNewDeviceTest {

    @After
    public void tearDown() {
        BankBackend.stop();
        HandlerStackBase.clearHandlers();
    }

    private static void waitFor(OldDevicePresenter vm, String status) throws InterruptedException {
        // Polls up to 100 rounds of 50 ms, about 5 seconds. The null check covers the time before
        // the first poll answers. On timeout it returns quietly, so the assertEquals after each
        // call reports the failure.
        for (int i = 0; i < 100 && (vm.getPollingStatus().getValue() == null || !status.equals(vm.getPollingStatus().getValue().getTransactionStatusCode())); i++) {
            Thread.sleep(50);
            // Running pending main-thread work lets LiveData updates reach the presenter's value
            // before the next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void oldDeviceApprovalResumesTheWaitingLogin() throws Exception {
        PayBank b = new PayBank(false);
        // Default interface methods run their own bodies, boolean methods answer false and every
        // other method returns null.
        RulesManager rules = (RulesManager) Proxy.newProxyInstance(RulesManager.class.getClassLoader(), new Class<?>[]{RulesManager.class},
                (proxy, method, args) -> method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args)
                        : method.getReturnType() == boolean.class ? false : null);
        // Every fetchJson call, whatever its arguments, gets a JSON object with an empty content
        // map; other ContentApi methods return null.
        ContentApi content = (ContentApi) Proxy.newProxyInstance(ContentApi.class.getClassLoader(), new Class<?>[]{ContentApi.class},
                (proxy, method, args) -> method.getName().equals("fetchJson") ? Observable.just(new JSONObject("{\"content\":{}}")) : null);
        WeltetecServiceModule services = new WeltetecServiceModule();
        MfaService mfa = MfaManagerFactory.provideMfaManager(services, null, rules, b.session, b.caller, null, null, events.EventBus.getInstance(),
                MfaNgaServiceFactory.provideMfaNgaService(services, SecureRetrofitFactory.provideChecked(new NetworkModule2(), b.ngaClient,
                        BaseUrlFactory.provideBaseUrl(b.appModule))), null, null);
        // the Dagger provider is package-private: call it as the generated component would
        Method provider = AuthModule.class.getDeclaredMethod("createOldDevicePresenter", ContentApi.class, MfaService.class,
                IdentityService.class, app.bridge.StorageSession.class, ApiService2.class);
        // The provider is declared in another package and is not public, so its access check must
        // be lifted. The parameter types given to getDeclaredMethod must match its signature
        // exactly, or NoSuchMethodException is thrown.
        provider.setAccessible(true);
        OldDevicePresenter vm = (OldDevicePresenter) provider.invoke(new AuthModule(), content, mfa, null, b.session, b.caller);

        // the login on the new device waits for the old device's answer
        AtomicBoolean resumed = new AtomicBoolean();
        HandlerStackBase.pushHandler(() -> resumed.set(true));
        vm.setPollingInterval(0);
        vm.pollStatus();
        waitFor(vm, "31");
        assertEquals("31", vm.getPollingStatus().getValue().getTransactionStatusCode());

        // Changing the backend's decision between the two polls is what makes the second poll
        // report 32 instead of 31.
        BankBackend.state().oldDeviceDecision = "32"; // the customer approves on her old device
        vm.pollStatus();
        waitFor(vm, "32");
        assertEquals("32", vm.getPollingStatus().getValue().getTransactionStatusCode());
        vm.onAuthorised(); // as OldDeviceVeldeNorBottomSheet does for status 32

        assertTrue(resumed.get());
        assertEquals(Boolean.TRUE, vm.getCallbackResult().getValue());
        // Besides the callback, the approved code is kept in the session store under the
        // presenter's OLD_DEVICE_AUTH_STATUS key.
        assertEquals("32", b.session.getStore().get(OldDevicePresenter.OLD_DEVICE_AUTH_STATUS));
    }
}
