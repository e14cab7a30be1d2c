/*
 * Builds the review view model as the successful transfer test does, but asks to move 200000.00
 * out of ACC1001, which holds 152340.55. The pricing failure must reach getTopUpTaldaVanError with
 * code 422 and proxy error code INSUFFICIENT_FUNDS. No pricing result may be posted, both balances
 * must be unchanged and the backend must hold no pending flow.
 */
package app.payments.tboa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.content.ContentApi;

import backend.BankBackend;

import com.google.gson.Gson;
import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.transfer.tboa.data.service.CMSourceAccountService;

import core.ApiConfig;

import java.math.BigDecimal;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rules.RulesManager;
import tboa.di.MultiTransTypeFragmentModule;
import tboa.di.SingleTransFactoryProvider;
import tboa.di.SingleTransPresenterProvider;
import transferservice.TboaTransferPresenter;

/** P6 (error path): a transfer the bank refuses (more than the balance) reaches the TBOA review screen as its error; no money moves. */
@RunWith(RobolectricTestRunner.class)
public class TransferRefusedTest {

    @After
    public void stopBank() {
        // Stops this test's backend so its untouched balances are not shared with other tests.
        BankBackend.stop();
    }

    @Test
    public void refusedTransferPostsTheBanksErrorAndMovesNothing() throws Exception {
        PayBank b = new PayBank();
        MultiTransTypeFragmentModule module = new MultiTransTypeFragmentModule();
        TboaConfirmReviewViewModel vm = SingleTransFactoryProvider.proxyProvideSingleTransFactory(module,
                SingleTransPresenterProvider.proxyProvideSingleTransPresenter(module, b.session, new Gson(),
                        PayBank.idle(RulesManager.class), PayBank.idle(ApiConfig.class), PayBank.idle(ContentApi.class),
                        new TboaTransferPresenter(b.session, b.api.create(CMSourceAccountService.class), b.caller, b.mfa)))
                .create(TboaConfirmReviewViewModel.class);

        PaymentPreConfirmationData data = new PaymentPreConfirmationData();
        data.setSourceAccountId("ACC1001");
        data.setDestinationAccountId("ACC1002");
        // 200000.00 is 47659.45 more than ACC1001's 152340.55, so the backend refuses the pricing.
        data.setAmount(200000.00);
        data.setTransferCurrencyIndicator("SOURCE_ACCOUNT_CURRENCY");
        // Only pricing is attempted, with no message. No confirmation follows because there is no
        // flow id to confirm.
        vm.runTaldaVan(vm.buildPreprocessRequest(data, null, Calendar.getInstance(), null, null, null, null, null), false);
        ApplicationException refused = PayBank.await(() -> vm.getTopUpTaldaVanError().getValue());
        assertEquals("422", refused.getCode());
        assertEquals("INSUFFICIENT_FUNDS", refused.getProxyErrorJson().get("code").getAsString());

        // The failure goes only to the error live data. The result live data stays null.
        assertNull(vm.getTaldaVanResult().getValue());
        assertEquals(new BigDecimal("152340.55"), b.bank.account("ACC1001").balance);
        assertEquals(new BigDecimal("23875.10"), b.bank.account("ACC1002").balance);
        // An empty pending map shows that the refused pricing created no control flow to confirm.
        assertEquals(0, b.bank.pending.size());
    }
}
