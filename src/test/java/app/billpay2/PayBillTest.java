/*
 * Prices and pays bills through the bill view models against the in-process bank. The first test
 * finds the saved biller with merchant number M0001 and builds the review view model with the same
 * factories the app's modules use. It prices a 420.50 payment from ACC1002, confirms it with the
 * control-flow id the pricing returned, then checks the backend's reference, balance and payment
 * count. The second test signs in, loads the saved billers with their source accounts and checks
 * that ACC1002 is offered for that biller.
 */
package app.billpay2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.content.ContentApi;
import app.di7.BillPayUseCaseFactory;
import app.di7.BillPayesDetailsServiceFactory;
import app.login2.LoginGraph;
import app.paybills.di.FragmentModule;
import app.paybills.di.ConfirmReviewRequestFactory;
import app.paybills.di.ConfirmReviewRequestModule;
import app.paybills.di.ConfirmReviewViewModelFactory;

import backend.BankBackend;
import backend.BankState;

import com.google.gson.Gson;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.paybills.data.billPayee.PayeeSourceAccountResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;

import core.ApiConfig;
import paybills.api.BillPaymentService;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rules.RulesManager;

/** P3: pay a bill: the bill review screen's view model prices the payment to a saved biller and confirms it. */
@RunWith(RobolectricTestRunner.class)
public class PayBillTest {

    @After
    public void stopBank() {
        // Runs after every test, passed or failed, so the backend is stopped before the next test.
        BankBackend.stop();
    }

    @Test
    public void reviewAndConfirmPaysTheSavedBiller() throws Exception {
        PayBank b = new PayBank();
        BankState.Payee power = null;
        for (BankState.Payee p : b.bank.payees.values()) {
            // Keeps the last payee with merchant number M0001; if none matches, power stays null
            // and setPayeeId below throws.
            power = "M0001".equals(p.merchantNumber) ? p : power;
        }
        // as AppModule and app.paybills.di.ConfirmReviewRequestModule build them for PayBillConfirmReviewFragment
        ConfirmReviewRequestModule module = new ConfirmReviewRequestModule();
        PayBillsConfirmReviewViewModel vm = ConfirmReviewViewModelFactory.provideConfirmReviewViewModelFactory(module,
                ConfirmReviewRequestFactory.provideConfirmReviewRequest(module, b.session, new Gson(),
                        PayBank.idle(RulesManager.class), PayBank.idle(ApiConfig.class), PayBank.idle(ContentApi.class),
                        BillPayUseCaseFactory.provideBillPayUseCase(b.appModule,
                                BillPayesDetailsServiceFactory.provideBillPayesDetailsService(b.appModule, b.api),
                                b.caller, b.session, b.mfa)))
                .create(PayBillsConfirmReviewViewModel.class);

        // The pre-confirmation data is filled by hand instead of through the Enter Amount view
        // model, so only the source, payee, amount and currency indicator are set.
        PaymentPreConfirmationData data = new PaymentPreConfirmationData();
        data.setSourceAccountId("ACC1002");
        data.setPayeeId(power.id);
        data.setTransferAmount(420.50);
        data.setTransferCurrencyIndicator("SOURCE_ACCOUNT_CURRENCY");
        vm.submitCoreBillPayment(vm.buildCoreBillPaymentRequest(data, null, Calendar.getInstance(), "May bill",
                null, null, null, null), false);
        // The core pricing result is awaited through getTaldaVanResult, not the ad hoc one.
        PaymentPreConfirmationResponse priced = PayBank.await(() -> vm.getTaldaVanResult().getValue());
        assertNotNull(priced);

        // as PayBillConfirmReviewFragment.submitPayment does once the code step passed
        ControlFlowRequest confirm = new ControlFlowRequest("payments", "coreBillPayment",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments");
        // The control-flow id from pricing links this confirmation to the priced payment and keys
        // the backend's pending record.
        confirm.setControlFlowId(priced.getControlFlowId());
        vm.submitPaymentRequest(confirm);
        ApiResponseWrapperAlt<PaymentConfirmationResponse> done = PayBank.await(() -> vm.getConfirmationResult().getValue());
        assertNotNull(done);
        // The reference the app shows must be the result the backend stored for that control flow.
        assertEquals(b.bank.pending.get(priced.getControlFlowId()).result, done.getResponseData().getTransactionReferenceId());
        // 23875.10 less 420.50 leaves 23454.60.
        assertEquals(new BigDecimal("23454.60"), b.bank.account("ACC1002").balance);
        // power is the object held in the bank's payee map, so this reads the count the backend
        // updated in place.
        assertEquals(1, power.timesPaid);
    }

    @Test
    public void savedBillerOffersHerAccountsToPayFrom() throws Exception {
        // the customer signs on (LoginPresenter keeps her profile, which the biller list matches her accounts with)
        LoginGraph graph = new LoginGraph();
        // The same reference takes both the success and the failure callback, so the wait below
        // ends on either outcome.
        AtomicReference<Object> signedOn = new AtomicReference<>();
        graph.presenter.loginWithPinAndCredentials("demo", "Passw0rd1", null, "robolectric", signedOn::set, signedOn::set, () -> { });
        PayBank.await(signedOn::get);
        PayBank b = graph.net;
        graph.given.put(BillPaymentService.class, BillPayUseCaseFactory.provideBillPayUseCase(b.appModule,
                BillPayesDetailsServiceFactory.provideBillPayesDetailsService(b.appModule, b.api), b.caller, b.session, b.mfa));
        graph.given.put(RulesManager.class, PayBank.idle(RulesManager.class));
        graph.given.put(ContentApi.class, PayBank.idle(ContentApi.class));

        // PayBillsFragment: her saved billers with their source accounts; picking the power biller offers her current account
        BillPayViewModel vm = (BillPayViewModel) LoginGraph.provide(new FragmentModule(), "createPayBillsRepository", graph.given);
        vm.loadSourceAccounts(null);
        PayeeSourceAccountResponse sources = PayBank.await(() -> vm.getSourceAccounts().getValue());
        PayeeSourceAccountResponse.PayeeSourceAccountCombinations power = sources.getPayeeSourceAccountCombinations().stream()
                .filter(p -> "M0001".equals(p.getMerchantNumber())).findFirst().get();
        // buildSourceAccounts turns the combination for the M0001 biller into AccountData entries;
        // ACC1002 must be among them.
        assertTrue(vm.buildSourceAccounts(power, sources).stream().anyMatch(a -> "ACC1002".equals(a.getAccountId())));
    }
}
