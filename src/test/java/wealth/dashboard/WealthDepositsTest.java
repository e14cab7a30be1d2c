/*
 * Builds the wealth dashboard presenter with a repository on the test bank's DormeVikService,
 * loads the wealth summary and checks its two currency deposits, then fetches the fund themes. The
 * summary must be reachable both from the LiveData and from getInvestmentDetail as the same
 * instance, and the dashboard-available flag must be TRUE.
 */
package wealth.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import app.content.ContentApi;
import app.wealth.repository.WealthRepositoryImpl;

import com.google.gson.Gson;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.pt3.starter.dormevik.data.response.InvestmentDetailResponse;
import com.renvetro.mobile.pt3.starter.dormevik.data.service.DormeVikService;

import dormevik.di.CMWealthDashboardModule;
import dormevik.di.CMWealthDashboardModule_ProvidePresenterFactory;

import java.util.List;
import java.util.stream.Collectors;

import com.renvetro.mobile.pt3.starter.dormevik.data.response.MFThemeResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rules.RulesManager;

/** D5: the wealth dashboard (CMWealthDashboardFragment) loads the customer's wealth summary from the bank: her deposits by currency, and the themes of her funds. */
@RunWith(RobolectricTestRunner.class)
public class WealthDepositsTest {

    @Test
    public void wealthDashboardShowsDepositsByCurrency() throws Exception {
        PayBank bank = new PayBank();
        // as AppModule.provideDormeVikRepository and CMWealthDashboardModule build them
        WealthRepositoryImpl wealth = new WealthRepositoryImpl(bank.session, bank.api.create(DormeVikService.class), bank.caller);
        // Only the session, content, rules, Gson and the wealth repository are supplied; the other
        // seven dependencies are null on this path.
        CMWealthDashboardPresenter vm = CMWealthDashboardModule_ProvidePresenterFactory.provideCMWealthDashboardPresenter(
                new CMWealthDashboardModule(), bank.session, PayBank.idle(ContentApi.class),
                PayBank.idle(RulesManager.class), new Gson(), null, null, wealth, null, null, null, null, null);

        vm.loadWealthData(bank.context, false);
        InvestmentDetailResponse summary = PayBank.await(() -> vm.getInvestmentDetailResponse().getValue());
        assertNotNull("no wealth summary posted", summary);
        // Comparing with Boolean.TRUE tells a posted true apart from both false and a value that
        // was never posted.
        assertEquals(Boolean.TRUE, vm.getDashboardAvailable().getValue());
        // assertSame checks identity: the presenter must keep the very object it posted, not an
        // equal copy.
        assertSame(summary, vm.getInvestmentDetail());

        List<InvestmentDetailResponse.DepositCurrency> deposits = summary.getDepositCurrencyList();
        assertEquals(2, deposits.size());
        assertEquals("HKD", deposits.get(0).getProductCurrencyCode());
        // Values are doubles compared within 0.001. For HKD only the local-currency value is
        // checked, while the USD entry is checked at 4820.00 in its own currency and 37653.84 in
        // local currency.
        assertEquals(176215.65, deposits.get(0).getLocalCurrencyCurrentValue(), 0.001);
        assertEquals("USD", deposits.get(1).getProductCurrencyCode());
        assertEquals(4820.00, deposits.get(1).getProductCurrencyCurrentValue(), 0.001);
        assertEquals(37653.84, deposits.get(1).getLocalCurrencyCurrentValue(), 0.001);

        // the screen's mutual-fund section: the themes of the funds the bank holds for her
        vm.fetchMfThemes();
        MFThemeResponse themes = PayBank.await(() -> vm.getMfThemeResponse().getValue());
        assertNotNull("no fund themes posted", themes);
        // List.equals is order-sensitive, so TECH must come before ESG.
        assertEquals(List.of("TECH", "ESG"),
                themes.getFocusThemes().stream().map(MFThemeResponse.FocusTheme::getThemeCode).collect(Collectors.toList()));
    }
}
