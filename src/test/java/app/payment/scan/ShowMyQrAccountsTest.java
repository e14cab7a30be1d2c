/*
 * Builds the legacy Scan & Pay My QR view model over a fresh PayBank and checks the customer name
 * and the receiving accounts it posts. The payments repository is put together from the factories
 * first, because the view model takes it as a dependency. Collaborators the fetch does not feed
 * come from PayBank.idle. The bank backend is stopped after each test so the next test's PayBank
 * starts its own.
 */
package app.payment.scan;

import static com.renvetro.mobile.payment.PayBank.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.analytics2.AnalyticsTracker;
import app.content.ContentApi;
import app.di7.IdqrScanPayServicesFactory;
import app.di7.ScanPayRepositoryFactory;
import app.di7.ScanPayServiceFactory;
import app.di7.ScanPayServicesFactory;

import backend.BankBackend;

import com.google.gson.Gson;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.payment.PayBank;

import events.EventBus;
import paybills.model.SourceAccountsResponse;
import rules.RulesManager;
import scanpay.di.MyQRModule;
import scanpay.di.MyQRRepositoryFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P12: Scan & Pay (legacy), My QR — the My QR tab loads her name and the accounts others can pay into by QR. */
@RunWith(RobolectricTestRunner.class)
public class ShowMyQrAccountsTest {

    @After
    public void stopBank() {
        // Stops the backend this test's PayBank brought up, so a later test's new PayBank does not
        // see its accounts or calls.
        BankBackend.stop();
    }

    @Test
    public void myQrListsTheAccountsToReceiveInto() throws Exception {
        PayBank bank = new PayBank();
        // as AppModule and scanpay.di.MyQRModule build them
        app.payment.api3.PaymentApi payments = ScanPayRepositoryFactory.provideScanPayRepository(bank.appModule, bank.session,
                ScanPayServicesFactory.provideScanPayServices(bank.appModule, bank.gm),
                ScanPayServiceFactory.provideScanPayService(bank.appModule, bank.api),
                IdqrScanPayServicesFactory.provideIdqrScanPayServices(bank.appModule, bank.api), bank.caller, null);
        ScanPayViewModel vm = MyQRRepositoryFactory.provideMyQRRepository(new MyQRModule(), bank.session,
                idle(ContentApi.class), payments, idle(SecurityManager.class), EventBus.getInstance(),
                idle(AnalyticsTracker.class), idle(RulesManager.class), new Gson());

        // The fetch does not return the data. Its result is read later from getScanPayResult,
        // which is why the read is passed to await as a lambda rather than done once here.
        vm.fetchScanPayData();
        SourceAccountsResponse sources = PayBank.await(() -> vm.getScanPayResult().getValue());
        assertNotNull(sources);
        assertEquals("Mei Chan", sources.getCustomerName());
        // Exactly two accounts are expected, in backend order: ACC1001, which carries the nickname
        // checked next, and then ACC1002.
        assertEquals(2, sources.getSourceAccounts().size());
        assertEquals("ACC1001", sources.getSourceAccounts().get(0).getSourceAccountId());
        assertEquals("Everyday Savings", sources.getSourceAccounts().get(0).getNickname());
        assertEquals("ACC1002", sources.getSourceAccounts().get(1).getSourceAccountId());
    }
}
