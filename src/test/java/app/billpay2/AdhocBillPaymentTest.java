package app.billpay2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import app.content.ContentApi;
import app.di7.BillPayUseCaseFactory;
import app.di7.BillPayesDetailsServiceFactory;
import app.login2.LoginGraph;
import app.paybills.di.ConfirmReviewRequestFactory;
import app.paybills.di.ConfirmReviewRequestModule;
import app.paybills.di.ConfirmReviewViewModelFactory;
import app.paybills.di.EnterAmountRequestModule;
import app.paybills.di.SummaryRequestModule;

import backend.BankBackend;
import backend.BankState;

import com.google.gson.Gson;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;

import core.ApiConfig;
import paybills.api.BillPaymentService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rules.RulesManager;
import app.bridge.StorageSession;

/** P3: pay a new (ad hoc) biller: the biller picked on the ad hoc screen is priced on the review and paid. */
@RunWith(RobolectricTestRunner.class)
public class AdhocBillPaymentTest {

    @After
    public void stopBank() {
        BankBackend.stop();
    }

    @Test
    public void adhocBillerIsPricedAndPaid() throws Exception {
        // the customer signs on (LoginPresenter keeps her profile, which the ad hoc screen matches her accounts with)
        LoginGraph graph = new LoginGraph();
        AtomicReference<Object> signedOn = new AtomicReference<>();
        graph.presenter.loginWithPinAndCredentials("demo", "Passw0rd1", null, "robolectric", signedOn::set, signedOn::set, () -> { });
        PayBank.await(signedOn::get);
        PayBank b = graph.net;
        Map<Class<?>, Object> given = graph.given;
        BillPaymentService bills = BillPayUseCaseFactory.provideBillPayUseCase(b.appModule,
                BillPayesDetailsServiceFactory.provideBillPayesDetailsService(b.appModule, b.api), b.caller, b.session, b.mfa);
        given.put(BillPaymentService.class, bills);
        given.put(StorageSession.class, b.session);
        given.put(RulesManager.class, PayBank.idle(RulesManager.class));
        given.put(ContentApi.class, PayBank.idle(ContentApi.class));

        // AddBillPayeeAdhocFragment: Harbour Water Services, picked from the billers, and her bill reference
        AddBillPayeeAdhocViewModel adhoc = (AddBillPayeeAdhocViewModel) LoginGraph.provide(new SummaryRequestModule(), "createSummaryRequest", given);
        adhoc.fetchAdhocBillsEligibility("M0002", null);
        ApiResponseWrapperAlt eligible = PayBank.await(() -> adhoc.getEligibilityResult().getValue());
        adhoc.prepareAdhocPaymentBundle(eligible, new Bundle(), "Harbour Water Services", null, null, "M0002", "12345678",
                false, null, null, null);
        Bundle toAmount = PayBank.await(() -> adhoc.getPaymentBundle().getValue());
        PayEnterAmountDestinationAccountData biller = toAmount.getParcelable("payeeDescAccItem");
        ArrayList<AccountData> sources = toAmount.getParcelableArrayList("payeeSourceAccountList");
        AccountData current = sources.stream().filter(a -> "ACC1002".equals(a.getAccountId())).findFirst().get();

        // PayBillsEnterAmountFragment: 300.00 from the current account
        PayBillsEnterAmountViewModel amount = (PayBillsEnterAmountViewModel) LoginGraph.provide(new EnterAmountRequestModule(), "createEnterAmountRequest", given);
        PaymentPreConfirmationData data = amount.buildPreConfirmationData(current, biller, true, 300.00, 300.00, 0, null,
                false, null, false, null);
        assertTrue(data.isAdhoc());

        // PayBillConfirmReviewFragment.applyRecurring prices the ad hoc payment, then confirms it once the code step passed
        ConfirmReviewRequestModule module = new ConfirmReviewRequestModule();
        PayBillsConfirmReviewViewModel review = ConfirmReviewViewModelFactory.provideConfirmReviewViewModelFactory(module,
                ConfirmReviewRequestFactory.provideConfirmReviewRequest(module, b.session, new Gson(),
                        PayBank.idle(RulesManager.class), PayBank.idle(ApiConfig.class), PayBank.idle(ContentApi.class), bills))
                .create(PayBillsConfirmReviewViewModel.class);
        review.submitAdhocBillPayment(review.buildAdhocPaymentRequest(data, null, Calendar.getInstance(), "June water",
                "Water", "12345678", false, null, null, null, null, null), false);
        PaymentPreConfirmationResponse priced = PayBank.await(() -> review.getAltTaldaVanResult().getValue());
        assertNotNull(String.valueOf(review.getErrorEvent().getValue()), priced);
        ControlFlowRequest confirm = new ControlFlowRequest("payments", "adhocBillPayment",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments");
        confirm.setControlFlowId(priced.getControlFlowId());
        review.submitPaymentRequest(confirm);
        ApiResponseWrapperAlt<PaymentConfirmationResponse> done = PayBank.await(() -> review.getConfirmationResult().getValue());
        assertNotNull(done);

        BankState.Payee water = b.bank.pending.get(priced.getControlFlowId()).payee;
        assertEquals("M0002", water.merchantNumber);
        assertEquals(1, water.timesPaid);
        assertEquals(new BigDecimal("23575.10"), b.bank.account("ACC1002").balance);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
