package evnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.content.ContentApi;
import app.evnoren.SecureSwitchRepositoryImpl;
import app.evnoren.di.EvnoRenModule;
import app.evnoren.di.ProvideEvnoRenPresenterFactory;
import app.interdiction.BankClient;

import backend.BankBackend;
import backend.BankState;

import com.renvetro.mobile.pt3.odyssey.security_switch.model.RetrieveEvnoRenResponse;
import com.renvetro.mobile.pt3.odyssey.security_switch.service.SecureSwitchAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rules.RulesManager;

/** D8: the kill switch (EvnoRenViewModel.disableCustomerSecurity) turns off the customer's online access at the bank. */
@RunWith(RobolectricTestRunner.class)
public class KillSwitchTest {

    @After
    public void unlockTheDemoCustomer() {
        BankBackend.reset();
    }

    @Test
    public void killSwitchLocksOnlineAccess() throws Exception {
        BankClient bank = new BankClient();
        BankState state = BankBackend.state();
        assertNull(state.checkCredentials("demo", "Passw0rd1"));
        // as AppModule.provideSecureSwitchRepository and EvnoRenModule build them
        SecureSwitchRepositoryImpl repository = new SecureSwitchRepositoryImpl(bank.session,
                bank.api.create(SecureSwitchAPI.class), null, bank.client, null);
        EvnoRenViewModel vm = ProvideEvnoRenPresenterFactory.provideEvnoRenPresenter(new EvnoRenModule(), repository, null,
                BankClient.idle(ContentApi.class, null), BankClient.idle(RulesManager.class, null), null, null, null);

        vm.disableCustomerSecurity();
        RetrieveEvnoRenResponse done = null;
        for (int i = 0; i < 100 && (done = vm.getEvnoRenResponseLiveData().getValue()) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no kill-switch answer posted", done);
        // the bank now refuses the customer's sign-on and has ended her session
        assertTrue(state.customer.locked);
        assertEquals("accountLocked", state.checkCredentials("demo", "Passw0rd1"));
        assertFalse(state.session(state.defaultSessionId).signedOn);
    }
}
