/*
 * Tests two FPS paths against BankBackend. The first builds the proxy-transfer view model from the
 * same factories the app's modules use. It prices a HKD 188.00 merchant payment with
 * preprocessTransfer, then submits it with the control flow id from that pricing, and checks both
 * the confirmation and the source account's balance. The second builds the FPS summary view model,
 * sets its default-error flag and checks the failure title in the payment-limit state it returns.
 * The @After method stops the backend after each test.
 */
package app.payment.a2a;

import static com.renvetro.mobile.payment.PayBank.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.content.ContentApi;
import app.di7.FPSServiceFactory;
import app.di7.FpsManagerFactory;
import app.di7.PayIdServiceFactory;
import app.di7.PayNowFlowFactory;
import app.di7.PayNowFlowServiceFactory;
import app.di7.PaymentServicesFactory;
import app.di7.TransferManagerFactory;

import app.billpay.messages.BillPayStatus;

import backend.BankBackend;

import com.google.gson.Gson;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersConfirmationResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersPreprocessResponse;

import fps.di.FPSSummaryModule;
import fps.di.FPSSummaryModuleProvideViewModelFactory;
import ixtenex.IxteNexManager;
import paynow.viewmodel.PayNow200ViewModel;
import rules.RulesManager;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P13: FPS merchant-to-app — the merchant app's FPS payment request is priced and paid from the customer's account. */
@RunWith(RobolectricTestRunner.class)
public class PayFpsMerchantTest {

    @After
    public void stopBank() {
        BankBackend.stop();
    }

    @Test
    public void merchantsFpsRequestIsPaid() throws Exception {
        PayBank bank = new PayBank();
        // as AppModule and fps.di.FPSConfirmReviewModule build them
        core.ApiConfig transfers = TransferManagerFactory.provideTransferManager(bank.appModule,
                PaymentServicesFactory.providePaymentServices(bank.appModule, bank.api),
                PayIdServiceFactory.providePayIdService(bank.appModule, bank.api), bank.caller, bank.session, null);
        // The same transfer manager goes to the nested PayNow200ViewModel and to the outer view
        // model, and the FPS manager gets its own pay-id and FPS services.
        ProxyTransferViewModel vm = new ProxyTransferViewModel(
                new PayNow200ViewModel(bank.session, idle(ContentApi.class), transfers, new Gson(),
                        idle(RulesManager.class), idle(IxteNexManager.class)),
                bank.session, new Gson(), idle(RulesManager.class), idle(ContentApi.class), transfers,
                PayNowFlowFactory.providePayNowFlow(bank.appModule, null, bank.caller, bank.session,
                        PayNowFlowServiceFactory.providePayNowFlowService(bank.appModule, bank.api)),
                FpsManagerFactory.provideFpsManager(bank.appModule, bank.session,
                        PayIdServiceFactory.providePayIdService(bank.appModule, bank.api),
                        FPSServiceFactory.provideFPSService(bank.appModule, bank.api), bank.caller, null));

        // the merchant app's request: pay FPS id 1234567 (a restaurant) HKD 188.00
        AccountData from = new AccountData();
        // ACC1002 is the debit account, and the backend's balance for it is read below to check
        // the debit.
        from.setAccountId("ACC1002");
        PayEnterAmountDestinationAccountData merchant = new PayEnterAmountDestinationAccountData();
        merchant.setProxyAccountId("1234567");
        merchant.setProxyAccountIdType("FPS_ID");
        merchant.setCurrencyCode("HKD");
        merchant.setMerchantType("P2M");
        // Takes the source account, the merchant's proxy details, the amount 188.0, the currency
        // indicator, a flag, and a merchant type that repeats the P2M set on the merchant data.
        vm.preprocessTransfer(from, merchant, 188.0, "SOURCE_ACCOUNT_CURRENCY", true, "P2M");
        // await returns what the supplier yields, and the assertNotNull that follows fails if no
        // preprocess response was posted.
        AccountProxyTransfersPreprocessResponse priced = PayBank.await(() -> vm.getPreprocessResponseLive().getValue());
        assertNotNull(priced);
        // The doubles are compared within 0.001, so a priced 188.0 passes despite floating-point
        // representation.
        assertEquals(188.0, priced.getCreditDetails().getTransactionCreditAmount(), 0.001);

        // Reading the balance just before submitting makes the expectation relative, so it holds
        // whatever the account started with.
        BigDecimal before = BankBackend.state().account("ACC1002").balance;
        // The control flow id from pricing ties this confirmation to the priced transfer.
        vm.submitTransfer(priced.getControlFlowId());
        AccountProxyTransfersConfirmationResponse paid = PayBank.await(() -> vm.getConfirmationLive().getValue());
        assertNotNull(paid);
        assertEquals("SUCCESS", paid.getTransactionStatus());
        // assertEquals on BigDecimal uses equals, which also compares scale. The backend's balance
        // must therefore carry two decimals, like 188.00, because 100.0 and 100.00 are not equal.
        assertEquals(before.subtract(new BigDecimal("188.00")), BankBackend.state().account("ACC1002").balance);
    }

    /** FPSConfirmReviewFragment's default-error summary (FPS is down, CHATS is offered): the summary shows the payment unsuccessful. */
    @Test
    public void fpsUnavailableSummaryShowsThePaymentUnsuccessful() {
        // as fps.di.FPSSummaryModule builds it for FPSSummaryFragment, whose showResult hands on the FPS_DEFAULT_ERROR_DATA flag
        A2aReturnViewModel summary = FPSSummaryModuleProvideViewModelFactory.proxyProvideSummaryViewModel(new FPSSummaryModule(),
                new PayBank().session, new Gson(), idle(RulesManager.class), idle(ContentApi.class));
        // The flag is set before getPaymentLimitState is asked, so the state it builds reflects
        // the default error.
        summary.setDefaultErrorData(true);
        BillPayStatus status = summary.getPaymentLimitState(false, false, 0);
        // The expected title is looked up with the same key through lookupText, so the check holds
        // whatever text the content source gives for it.
        assertEquals(summary.lookupText("Txt_A2A_700_Unsuccessful"), status.getFailure().getLbl_Title());
    }
}
