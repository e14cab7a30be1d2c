/*
 * Checks that the dashboard overview view model loads the customer's account summary from the
 * in-process bank. It wires a DashboardDataSource and the overview view model as the app's modules
 * do, leaving unused collaborators null. It then calls fetchAccountSummary and waits for the
 * posted profile. It checks that the session store holds that same object and that the clusters
 * and accounts come back in the bank's order.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import app.content.ContentApi;
import app.dashboard.inject.DashboardOverviewModule;
import app.dashboard.inject.DashboardOverviewProvider;
import app.dashboard2.DashboardDataSource;
import app.login2.LoginResponseHandler;

import com.google.gson.Gson;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.pt3.starter.dashboard.data.service.DashboardBAUService;
import com.renvetro.mobile.pt3.starter.dashboard.data.service.DashboardService;

import events.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rules.RulesManager;

/** D1: the dashboard's accounts overview loads the customer's accounts from the bank's account summary (DashboardViewModel8). */
@RunWith(RobolectricTestRunner.class)
public class DashboardAccountsTest {

    @Test
    public void overviewShowsTheCustomersAccounts() throws Exception {
        PayBank bank = new PayBank();
        RulesManager rules = PayBank.idle(RulesManager.class);
        Gson gson = new Gson();
        // as AppModule.provideDashboardRepository and DashboardOverviewModule build them
        DashboardDataSource repository = new DashboardDataSource(bank.session, bank.api.create(DashboardService.class),
                bank.gm.create(DashboardBAUService.class), bank.caller, gson, rules,
                new LoginResponseHandler(null, rules, bank.session, gson), null);
        DashboardViewModel8 vm = DashboardOverviewProvider.provideDashboardOverviewViewModel(new DashboardOverviewModule(),
                bank.session, PayBank.idle(ContentApi.class), repository, rules, gson, EventBus.getInstance(),
                null, PayBank.idle(IKeyValueStore.class), null, null, null, null, bank.context, null, null);

        // CMDashboardOverviewFragment refreshes the summary and renders the clusters of the posted profile
        vm.fetchAccountSummary();
        LoginResponse profile = PayBank.await(() -> vm.getLoginResponseState().getValue());
        assertNotNull("no account summary posted", profile);
        // assertSame requires the very object posted to the view model to be stored under
        // ProfileData, not an equal copy.
        assertSame(profile, bank.session.getStore().getValue("ProfileData"));

        AccountCluster deposits = profile.getAccountClusters().get(0);
        assertEquals("1", deposits.getCatagoryCode());
        // The first cluster has category code "1" and holds three accounts, savings first and the
        // USD wallet third.
        assertEquals(3, deposits.getAccounts().size());
        assertEquals("Savings Account", deposits.getAccounts().get(0).getAccountName());
        assertEquals("Global Wallet USD", deposits.getAccounts().get(2).getAccountName());
        // The last cluster's category code is "4", fixing the clusters' order at both ends.
        assertEquals("4", profile.getAccountClusters().get(profile.getAccountClusters().size() - 1).getCatagoryCode());
    }
}
