package evnoren;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.content.ContentApi;
import app.evnoren.SecureSwitchRepositoryImpl;
import app.evnoren.di.EvnoRenModule;
import app.evnoren.di.ProvideEvnoRenPresenterFactory;

import backend.BankBackend;

import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.pt3.odyssey.security_switch.model.RetrieveEvnoRenResponse;
import com.renvetro.mobile.pt3.odyssey.security_switch.service.SecureSwitchAPI;
import com.renvetro.mobile.pt3.odyssey.security_switch.service.SecureSwitchNgaService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rules.RulesManager;

/** D8: the kill switch (EvnoRenViewModel.disableCustomerSecurity) turns off the customer's online access at the bank; unblockDigitalTransaction turns it on again. */
@RunWith(RobolectricTestRunner.class)
public class KillSwitchTest {

    @After
    public void unlockTheDemoCustomer() {
        BankBackend.reset();
    }

    @Test
    public void killSwitchLocksOnlineAccess() throws Exception {
        PayBank bank = new PayBank();
        // as AppModule.provideSecureSwitchRepository and EvnoRenModule build them
        SecureSwitchRepositoryImpl repository = new SecureSwitchRepositoryImpl(bank.session,
                bank.api.create(SecureSwitchAPI.class), bank.api.create(SecureSwitchNgaService.class), bank.caller, null);
        EvnoRenViewModel vm = ProvideEvnoRenPresenterFactory.provideEvnoRenPresenter(new EvnoRenModule(), repository, null,
                PayBank.idle(ContentApi.class), PayBank.idle(RulesManager.class), null, null, null);

        vm.disableCustomerSecurity();
        RetrieveEvnoRenResponse done = PayBank.await(() -> vm.getEvnoRenResponseLiveData().getValue());
        assertNotNull("no kill-switch answer posted", done);
        // the bank has locked the customer's online access and ended her session
        assertTrue(bank.bank.customer.locked);
        assertFalse(bank.bank.session(bank.bank.defaultSessionId).signedOn);

        // her card verified on the unblock sheet (UnblockBottomSheet), she turns her access on again
        vm.unblockDigitalTransaction();
        assertNotNull("access not restored", PayBank.await(() -> bank.bank.customer.locked ? null : Boolean.TRUE));
    }
}
