package dradelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.content.ContentApi;
import app.di7.CardRepositoryFactory;
import app.di7.CardServiceFactory;

import backend.BankBackend;

import com.google.gson.Gson;
import com.renvetro.mobile.framework.network.base.NetworkResource;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.payment.pay.dradelin.data.request.CardConfirmationRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.CardPaymentPreprocessRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;

import core.ApiConfig;

import dradelin.di.ConfirmReviewFragmentFactoryProvider;
import dradelin.di.DradeLinConfirmReviewModule;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rules.RulesManager;

/** P4: pay a credit card: the card review screen's view model prices the payment to an own card and confirms it. */
@RunWith(RobolectricTestRunner.class)
public class PayCreditCardTest {

    @After
    public void stopBank() {
        BankBackend.stop();
    }

    @Test
    public void reviewAndConfirmPaysTheOwnCard() throws Exception {
        PayBank b = new PayBank();
        // as AppModule, the DI root (DradeLinViewModel's @Inject constructor) and DradeLinConfirmReviewModule build them
        DradeLinViewModel built = new DradeLinViewModel(b.session, new Gson(), PayBank.idle(RulesManager.class),
                PayBank.idle(ContentApi.class), PayBank.idle(ApiConfig.class),
                CardRepositoryFactory.provideCardRepository(b.appModule,
                        CardServiceFactory.provideCardService(b.appModule, b.api), b.caller, b.session, b.mfa));
        DradeLinViewModel vm = ConfirmReviewFragmentFactoryProvider
                .provideFragmentFactory(new DradeLinConfirmReviewModule(), built).create(DradeLinViewModel.class);

        // the request DradeLinConfirmReviewFragment builds for an own card paid today from the source account
        CardPaymentPreprocessRequest preprocess = new CardPaymentPreprocessRequest("payments", "coreCardPaymentsPreprocess",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cardPayments/preprocess");
        CardPaymentPreprocessRequest.PaymentData data = new CardPaymentPreprocessRequest.PaymentData();
        data.setDestinationAccountId("ACC2001");
        data.setPayeeType("INTERNAL");
        data.setCurrencyOption("SOURCE_ACCOUNT_CURRENCY");
        data.setAmount(2000.00);
        data.setSourceAccountId("ACC1001");
        data.setChargeBearer("SOURCE");
        data.setTransferMode("IMMEDIATE");
        preprocess.setData(data);
        vm.preprocessCardPayment(preprocess, true);
        PaymentPreConfirmationResponse priced = PayBank.await(() -> vm.getPreprocessResult().getValue());
        assertNotNull(priced);

        CardConfirmationRequest confirm = new CardConfirmationRequest("payments", "coreCardPayments",
                "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/cardPayments");
        CardConfirmationRequest.ControlFlow flow = new CardConfirmationRequest.ControlFlow();
        flow.setControlFlowId(priced.getControlFlowId());
        confirm.setCardConfirmationWrapper(flow);
        vm.confirmCardPayment(confirm, false);
        NetworkResource<PaymentConfirmationResponse> done = PayBank.await(() -> vm.getConfirmResult().getValue());
        assertNotNull(done);
        assertEquals(b.bank.pending.get(priced.getControlFlowId()).result, done.getData().getTransactionReferenceId());
        assertEquals(new BigDecimal("150340.55"), b.bank.account("ACC1001").balance);
        assertEquals(new BigDecimal("6642.30"), b.bank.account("ACC2001").balance);
    }
}
