/*
 * Runs a proxy transfer to a national-ID payee through the enter-amount and review view models,
 * built with the factories over PayBank's API and caller. Preprocessing prices the payment and
 * posts a response whose control-flow id the review step confirms. The test then checks the bank's
 * debit against the account balance.
 */
package app.lorvilin.payee;

import static com.renvetro.mobile.payment.PayBank.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.content.ContentApi;
import app.di7.LorviLinRepositoryFactory;
import app.di7.LorviLinServiceFactory;
import app.di7.PayIdServiceFactory;
import app.di7.PaymentServicesFactory;
import app.di7.TransferManagerFactory;

import backend.BankBackend;
import backend.BankState;

import com.google.gson.Gson;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersConfirmationResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersPreprocessResponse;

import ixtenex.IxteNexManager;
import lorvilin.di.ConfirmReviewModule;
import lorvilin.di.ConfirmReviewViewModelFactory;
import lorvilin.di.EnterAmountViewModelFactory;
import lorvilin.di.LorviLinEnterAmountModule;
import rules.RulesManager;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P11: LorviLin proxy transfer — pay a national-ID proxy: the amount screen prices it, the review confirms it. */
@RunWith(RobolectricTestRunner.class)
public class LorviLinTransferTest {

    /**
     * Stops the bank backend after each test.
     */
    @After
    public void stopBank() {
        BankBackend.stop();
    }

    @Test
    public void transferToANationalIdMovesTheMoney() throws Exception {
        PayBank bank = new PayBank();
        // as AppModule and the LorviLin enter-amount and review modules build them (no MFA step below the threshold)
        com.renvetro.mobile.payment.lorvilin.data.manager.ILorviLinRepository repository = LorviLinRepositoryFactory.provideLorviLinRepository(bank.appModule,
                bank.session, PayIdServiceFactory.providePayIdService(bank.appModule, bank.api),
                LorviLinServiceFactory.provideLorviLinService(bank.appModule, bank.api), bank.caller, null);
        core.ApiConfig transfers = TransferManagerFactory.provideTransferManager(bank.appModule,
                PaymentServicesFactory.providePaymentServices(bank.appModule, bank.api),
                PayIdServiceFactory.providePayIdService(bank.appModule, bank.api), bank.caller, bank.session, null);
        // Content, rules and IxteNexManager are passed as PayBank.idle instances; the last
        // argument is null.
        LorviLinAmountViewModel amount = EnterAmountViewModelFactory.provideInstance(new LorviLinEnterAmountModule(),
                bank.session, idle(ContentApi.class), transfers, repository, new Gson(),
                idle(RulesManager.class), idle(IxteNexManager.class), null);
        LorviLinReviewViewModel review = ConfirmReviewViewModelFactory.provideInstance(new ConfirmReviewModule(),
                bank.session, new Gson(), idle(RulesManager.class), repository, idle(ContentApi.class));

        AccountData from = new AccountData();
        from.setAccountId("ACC1001");
        // The source account uses the bank's local currency.
        from.setCurrencyCode(BankState.LOCAL_CURRENCY);
        PayEnterAmountDestinationAccountData to = new PayEnterAmountDestinationAccountData();
        to.setProxyType("PROMPT_PAY_NATIONAL_ID");
        to.setProxyId("1103700012345");
        // Prices 300.0 from ACC1001 to the national-ID proxy; the final true argument is passed as
        // the screen sends it.
        amount.requestPreprocess(from, to, 300.0, true);
        AccountProxyTransfersPreprocessResponse priced = PayBank.await(() -> amount.getPreprocessResult().getValue());
        assertNotNull(priced);
        // The debit must equal the entered amount, within a 0.001 tolerance for the double.
        assertEquals(300.0, priced.getDebitDetails().getTransactionDebitAmount(), 0.001);

        // The balance is read before confirming, so the check below measures only this transfer's
        // debit.
        BigDecimal before = BankBackend.state().account("ACC1001").balance;
        // The review confirms with the control-flow id from the preprocess response; false is the
        // second argument.
        review.confirm(priced.getControlFlowId(), false);
        AccountProxyTransfersConfirmationResponse done = PayBank.await(() -> review.getConfirmationResult().getValue());
        assertNotNull(done);
        assertEquals("SUCCESS", done.getTransactionStatus());
        assertNotNull(done.getTransactionReferenceId());
        // BigDecimal.equals also compares scale: a balance of 1000.00 minus 300.00 must read
        // 700.00 exactly, so a debit stored at another scale would fail even when equal in value.
        assertEquals(before.subtract(new BigDecimal("300.00")), BankBackend.state().account("ACC1001").balance);
    }
}
