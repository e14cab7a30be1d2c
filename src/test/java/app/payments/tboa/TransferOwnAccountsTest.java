package app.payments.tboa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.content.ContentApi;

import backend.BankBackend;

import com.google.gson.Gson;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMTboaConfirmationResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMTboaPreConfirmationResponse;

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

/** P6: transfer between own accounts: the TBOA review screen's view model prices the transfer, confirms it, money moves. */
@RunWith(RobolectricTestRunner.class)
public class TransferOwnAccountsTest {

    @After
    public void stopBank() {
        BankBackend.stop();
    }

    @Test
    public void reviewAndConfirmMovesMoneyBetweenOwnAccounts() throws Exception {
        PayBank b = new PayBank();
        // as AppModule and tboa's MultiTransTypeFragmentModule build them for CMTboaConfirmReviewFragment
        TboaTransferPresenter api = new TboaTransferPresenter(b.session,
                b.api.create(com.renvetro.mobile.payment.transfer.tboa.data.service.CMSourceAccountService.class), b.caller, b.mfa);
        MultiTransTypeFragmentModule module = new MultiTransTypeFragmentModule();
        TboaConfirmReviewViewModel vm = SingleTransFactoryProvider.proxyProvideSingleTransFactory(module,
                SingleTransPresenterProvider.proxyProvideSingleTransPresenter(module, b.session, new Gson(),
                        PayBank.idle(RulesManager.class), PayBank.idle(ApiConfig.class), PayBank.idle(ContentApi.class), api))
                .create(TboaConfirmReviewViewModel.class);

        PaymentPreConfirmationData data = new PaymentPreConfirmationData();
        data.setSourceAccountId("ACC1001");
        data.setDestinationAccountId("ACC1002");
        data.setAmount(1250.00);
        data.setTransferCurrencyIndicator("SOURCE_ACCOUNT_CURRENCY");
        vm.runTaldaVan(vm.buildPreprocessRequest(data, "rent share", Calendar.getInstance(), null, null, null, null, null), false);
        ApiResponseWrapperAlt<CMTboaPreConfirmationResponse> priced = PayBank.await(() -> vm.getTaldaVanResult().getValue());
        assertNotNull(priced);
        String flow = priced.getResponseData().getControlFlowId();
        assertNotNull(flow);

        vm.submitTransfer(flow);
        ApiResponseWrapperAlt<CMTboaConfirmationResponse> done = PayBank.await(() -> vm.getConfirmResult().getValue());
        assertNotNull(done);
        assertEquals(b.bank.pending.get(flow).result, done.getResponseData().getTransactionReferenceId());
        assertEquals(new BigDecimal("151090.55"), b.bank.account("ACC1001").balance);
        assertEquals(new BigDecimal("25125.10"), b.bank.account("ACC1002").balance);

        // the summary CMTboaConfirmReviewFragment builds from the confirmation carries her message
        PayBaseSummaryValueData summary = vm.buildConfirmationSummary(done, data, Calendar.getInstance(), "rent share");
        assertEquals("rent share", summary.getPreConfirmation().getMessage());
    }
}
