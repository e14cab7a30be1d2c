package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.content.ContentApi;
import app.dashboard.inject.ServicesFactory;
import app.dashboard.inject.ServicesModule;
import app.dashboard2.DashboardDataSource;
import app.interdiction.BankClient;

import com.google.gson.Gson;
import com.renvetro.mobile.framework.common.error.ApplicationException;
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
        BankClient bank = new BankClient();
        RulesManager rules = BankClient.idle(RulesManager.class, null);
        DashboardDataSource repository = new DashboardDataSource(bank.session, bank.api.create(DashboardService.class),
                bank.api.create(DashboardBAUService.class), bank.client, new Gson(), rules, null, null);
        DashboardViewModel4 vm = ServicesFactory.provideServices(new ServicesModule(), bank.session,
                BankClient.idle(ContentApi.class, null), repository, null, null, null, EventBus.getInstance(), rules,
                new Gson(), null, null, null, null);

        vm.checkTransferAmount(0.0, "ACC9999");
        ApplicationException error = null;
        for (int i = 0; i < 100 && (error = vm.transactionsError.getValue()) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no error posted", error);
        assertEquals("ERROR_404", error.getCode());
        assertNull(vm.accountTransactions.getValue());
    }
}
