/*
 * Drives a PayNow transfer through two view models built from the paynow.di module factories. The
 * contact list resolves a mobile number to its holder, then the review screen verifies and submits
 * the transfer. Both view models share one transfer manager and one pay-now flow, which, unlike in
 * the PayID test, take the bank's MFA object and carry payment traffic over b.gm. The test then
 * checks the posted payment against the bank's ledger for ACC1002, and checks the fallback error
 * code for an error body that has none.
 */
package paynow.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import app.content.ContentApi;
import app.di7.MobileValidationServiceFactory;
import app.di7.PayIdServiceFactory;
import app.di7.PayNowFlowFactory;
import app.di7.PayNowFlowServiceFactory;
import app.di7.PayNowRepositoryFactory;
import app.di7.PaymentServicesFactory;
import app.di7.TransferManagerFactory;
import app.payment.api2.PayNowApi;

import backend.BankBackend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.payment.PayBank;
import app.payment.model3.AccountDetails2;
import app.payment.model3.PaymentDetails;
import com.renvetro.mobile.payment.paynow.data.model.DoPayment.MakePaymentResponse;

import core.ApiConfig;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paynow.di.PayNowConfirmReviewModule;
import paynow.di.PayNowConfirmReviewModule_ProvideFragmentFactory;
import paynow.di.PayNowConfirmReviewModule_ProvideViewModelFactory;
import paynow.di.PayNowContactListModule;
import paynow.di.PayNowContactListModule_ProvideFragmentFactory;
import paynow.di.PayNowContactListModule_ProvideViewModelFactory;
import paynowimpl.ContactRepositoryImpl;
import rules.RulesManager;
import transfer.model.TransferResponse;

/** P9: PayNow (legacy): the contact list looks the mobile number up, the review verifies and confirms the transfer. */
@RunWith(RobolectricTestRunner.class)
public class PayNowTransferTest {

    /**
     * Called after every test, failed ones included, to stop BankBackend.
     */
    @After
    public void stopBank() {
        BankBackend.stop();
    }

    @Test
    public void payNowToAMobileNumberFindsTheHolderAndMovesTheMoney() throws Exception {
        PayBank b = new PayBank();
        Context context = b.context;
        RulesManager rules = PayBank.idle(RulesManager.class);
        // as AppModule and paynow.di's contact-list and confirm-review modules build them
        ApiConfig transfers = TransferManagerFactory.provideTransferManager(b.appModule,
                PaymentServicesFactory.providePaymentServices(b.appModule, b.gm),
                PayIdServiceFactory.providePayIdService(b.appModule, b.api), b.caller, b.session, b.mfa);
        PayNowApi payNow = PayNowFlowFactory.providePayNowFlow(b.appModule, b.mfa, b.caller, b.session,
                PayNowFlowServiceFactory.providePayNowFlowService(b.appModule, b.gm));
        PayNowContactListModule listModule = new PayNowContactListModule();
        // The contact-list view model gets a real ContactRepositoryImpl on the Robolectric context
        // and a PayNow repository with its own mobile-validation service on b.gm; its security
        // manager comes from PayBank.idle.
        PayNowViewModel list = PayNowContactListModule_ProvideFragmentFactory.proxyProvideFragmentFactory(listModule,
                PayNowContactListModule_ProvideViewModelFactory.proxyProvidePayNowContactListViewModel(listModule,
                        PayBank.idle(ContentApi.class), new ContactRepositoryImpl(context), b.session,
                        PayNowRepositoryFactory.provideInstance(b.appModule, b.caller, b.session,
                                MobileValidationServiceFactory.provideInstance(b.appModule, b.gm),
                                PayBank.idle(SecurityManager.class), context, new Gson()),
                        new Gson(), transfers, payNow, rules))
                .create(PayNowViewModel.class);
        PayNowConfirmReviewModule reviewModule = new PayNowConfirmReviewModule();
        PayNowPaymentViewModel review = PayNowConfirmReviewModule_ProvideFragmentFactory.proxyProvideFragmentFactory(reviewModule,
                PayNowConfirmReviewModule_ProvideViewModelFactory.proxyProvidePayNowConfirmReviewViewModel(reviewModule,
                        b.session, new Gson(), rules, transfers, PayBank.idle(ContentApi.class), payNow))
                .create(PayNowPaymentViewModel.class);

        // PayNowContactListFragment's search for a mobile number
        list.fetchContactsFromService("91112222", false, false, false, true, false, null);
        TransferResponse found = PayBank.await(() -> list.getSourceAccountResult().getValue());
        assertNotNull(found);
        assertEquals("Wong Siu Ming", found.getCasTransferDto().getCasRecipient().getAccountName());

        // PayNowConfirmReviewFragment: verify the transfer, then confirm it under the recipient the bank returned
        AccountDetails2 verify = new AccountDetails2();
        // Values are placed by setter, not by what the setter's name suggests: the account number
        // holds an operation name, the bank name holds ACC1002, whose ledger is checked below, and
        // the branch code holds String.valueOf(250.0), which is "250.0" with its decimal. Keep
        // each value on its own setter when editing.
        verify.setAccountNumber("verifyCASTransfer");
        verify.setBankName("ACC1002");
        verify.setBranchCode(String.valueOf(250.0));
        verify.setIban("OTHR");
        verify.setCurrency("lunch");
        verify.setSwiftCode("Y");
        verify.setAccountType("HKD");
        verify.setHolderName("Wong Siu Ming");
        review.checkPaymentStatus(verify);
        // The result is read from getPendingPayment as app.transfer.model2.TransferResponse, which
        // is a different type from the transfer.model one the contact list returned.
        app.transfer.model2.TransferResponse verified = PayBank.await(() -> review.getPendingPayment().getValue());
        assertNotNull(verified);
        assertEquals("success", verified.getStatus());

        PaymentDetails confirm = new PaymentDetails();
        // The confirmation carries the recipient uuid from the verify response, so verification
        // must run and succeed before submitPayment.
        confirm.setLabel(verified.getCasTransferDto().getCasRecipient().getUuid());
        review.submitPayment(confirm, false, null, null);
        MakePaymentResponse paid = PayBank.await(() -> review.getMakePaymentResult().getValue());
        assertNotNull(paid);
        assertEquals("success", paid.getStatus());
        // The first transaction of ACC1002 must be this payment's entry, and its reference must
        // match the one the response reports.
        assertEquals(b.bank.account("ACC1002").txns.get(0).reference, paid.getCastransferdto().getTransactionreferencenumber());
        // BigDecimal.equals also compares scale, so the expected value is written as 23625.10;
        // 23625.1 would not be equal.
        assertEquals(new BigDecimal("23625.10"), b.bank.account("ACC1002").balance);

        // a failed favourite save after the payment whose error body has no code
        ApplicationException noCode = new ApplicationException("500");
        noCode.setProxyErrorJson(new JsonObject());
        // With an empty JSON object as the proxy error body, extractErrorCode must fall back to
        // "invalidRequest", which is neither null nor the "500" message.
        assertEquals("invalidRequest", review.extractErrorCode(noCode));
    }
}
