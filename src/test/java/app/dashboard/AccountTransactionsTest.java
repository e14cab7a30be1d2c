package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.content.ContentApi;
import app.dashboard.inject.ServicesFactory;
import app.dashboard.inject.ServicesModule;
import app.dashboard2.DashboardDataSource;

import backend.BankBackend;
import backend.BankState;

import com.google.gson.Gson;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.service.DashboardBAUService;
import com.renvetro.mobile.pt3.starter.dashboard.data.service.DashboardService;

import events.EventBus;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rules.RulesManager;

/** D2: the account details screen's first page of transactions comes from the bank, newest first (DashboardViewModel4). */
@RunWith(RobolectricTestRunner.class)
public class AccountTransactionsTest {

    @Test
    public void accountDetailsShowTheAccountsTransactions() throws Exception {
        PayBank bank = new PayBank();
        RulesManager rules = PayBank.idle(RulesManager.class);
        // as AppModule.provideDashboardRepository and ServicesModule build them
        DashboardDataSource repository = new DashboardDataSource(bank.session, bank.api.create(DashboardService.class),
                bank.api.create(DashboardBAUService.class), bank.caller, new Gson(), rules, null, null);
        DashboardViewModel4 vm = ServicesFactory.provideServices(new ServicesModule(), bank.session,
                PayBank.idle(ContentApi.class), repository, null, null, null, EventBus.getInstance(), rules,
                new Gson(), null, null, null, null);

        // CMAccountDetailsFragment asks for the first page of the account's transactions
        vm.checkTransferAmount(0.0, "ACC1001");
        CMTransactionSearchResponse page = PayBank.await(() -> vm.accountTransactions.getValue());
        assertNotNull("no transactions posted", page);

        List<BankState.Txn> expected = BankBackend.state().account("ACC1001").txns;
        List<CMTransactionSearchResponse.Transaction> shown = page.getTransaction();
        assertEquals(expected.size(), shown.size());
        assertEquals(expected.get(0).description, shown.get(0).getTransactionDescription());
        assertEquals("850.00", shown.get(0).getTransactionAmount());
        assertEquals("CREDIT", shown.get(0).getTransactionType());
        assertEquals("Salary - ACME Trading Ltd", shown.get(shown.size() - 1).getTransactionDescription());
    }
}
