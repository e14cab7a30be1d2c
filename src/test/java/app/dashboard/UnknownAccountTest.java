/*
 * Builds DashboardViewModel4 through ServicesFactory over a DashboardDataSource on PayBank's
 * network side. It then asks for the transactions of an account id the bank does not know, and
 * checks that the failure lands in transactionsError while accountTransactions stays unset.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.content.ContentApi;
import app.dashboard.inject.ServicesFactory;
import app.dashboard.inject.ServicesModule;
import app.dashboard2.DashboardDataSource;

import com.google.gson.Gson;
import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.pt3.starter.dashboard.data.service.DashboardBAUService;
import com.renvetro.mobile.pt3.starter.dashboard.data.service.DashboardService;

import events.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rules.RulesManager;

/** D2 (error path): the bank refuses the transactions of an account the customer does not hold; the details screen gets the error, no list. */
@RunWith(RobolectricTestRunner.class)
public class UnknownAccountTest {

    @Test
    public void refusedAccountPostsTheErrorNotAList() throws Exception {
        PayBank bank = new PayBank();
        RulesManager rules = PayBank.idle(RulesManager.class);
        DashboardDataSource repository = new DashboardDataSource(bank.session, bank.api.create(DashboardService.class),
                bank.api.create(DashboardBAUService.class), bank.caller, new Gson(), rules, null, null);
        // The same rules instance and a fresh Gson go to both the repository and the view model.
        DashboardViewModel4 vm = ServicesFactory.provideServices(new ServicesModule(), bank.session,
                PayBank.idle(ContentApi.class), repository, null, null, null, EventBus.getInstance(), rules,
                new Gson(), null, null, null, null);

        // A zero amount with the unknown account id starts the transactions request that the bank
        // refuses.
        vm.checkTransferAmount(0.0, "ACC9999");
        // The error is posted later, so the live data is polled through PayBank.await.
        ApplicationException error = PayBank.await(() -> vm.transactionsError.getValue());
        assertNotNull("no error posted", error);
        // The refusal keeps the bank's code, not a generic one.
        assertEquals("ERROR_404", error.getCode());
        // On failure nothing is posted to the list, so the screen cannot show stale rows.
        assertNull(vm.accountTransactions.getValue());
    }
}
