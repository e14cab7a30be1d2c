/*
 * Seeds the bank with one bill payment, builds the payment menu's view model with its SylaVo use
 * case wired to the test bank's module, session, API and caller, then loads anticipatory payments
 * and checks the posted list. The list must hold the paid biller as a frequent entry, followed by
 * an anticipatory entry due one month from today.
 */
package pay.menu;

import static com.renvetro.mobile.payment.PayBank.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.content.ContentApi;
import app.di7.SylaVoServiceFactory;
import app.di7.SylaVoUseCaseFactory;

import backend.BankBackend;
import backend.BankState;

import com.google.gson.Gson;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.payment.sylaVo.model.AnticipatoryPaymentListResponse;

import events.EventBus;
import rules.RulesManager;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P16: the dashboard's frequent-payments widget (SylaVo) lists the payees the customer pays and her next bill. */
@RunWith(RobolectricTestRunner.class)
public class FrequentPaymentsTest {

    /**
     * Runs after every test here, failed ones included, so BankBackend.stop is called whichever
     * assertion fails.
     */
    @After
    public void stopBank() {
        BankBackend.stop();
    }

    @Test
    public void widgetListsTheBillerSheKeepsPayingAndItsNextBill() throws Exception {
        PayBank bank = new PayBank();
        // last month she paid her electricity bill
        BankState s = bank.bank;
        BankState.Payee power = s.payee("7700123456");
        // The payment takes two calls: prepare returns an object whose controlFlowId is then
        // handed to execute.
        s.execute(s.prepare("BILL", s.account("ACC1001"), null, power, new BigDecimal("420.50"), false).controlFlowId);

        // as AppModule and app.di9.ServiceModule build them (the card, CRB and bill services are not on this path)
        PaymentMenuViewModel vm = new PaymentMenuViewModel(idle(ContentApi.class), bank.session, new Gson(),
                idle(RulesManager.class), null, null, null, null,
                SylaVoUseCaseFactory.provideSylaVoUseCase(bank.appModule, bank.session,
                        SylaVoServiceFactory.provideSylaVoService(bank.appModule, bank.api), bank.caller),
                EventBus.getInstance());
        vm.loadAnticipatoryPayments();

        // The supplier rereads the LiveData on each call instead of capturing one value at the
        // moment of the call.
        AnticipatoryPaymentListResponse list = PayBank.await(() -> vm.getAnticipatoryPayments().getValue());
        assertNotNull(list);
        List<AnticipatoryPaymentListResponse.AnticipatoryPayment> payments = list.getAnticipatoryPaymentList();
        assertEquals(2, payments.size());
        // Order matters: index 0 must be the frequent entry and index 1 the anticipatory one.
        AnticipatoryPaymentListResponse.AnticipatoryPayment frequent = payments.get(0);
        assertEquals("FREQUENT", frequent.getCategory());
        assertEquals("BILL_PAYMENT", frequent.getPaymentType());
        // This test never sets the nickname; it must come from the payee record that s.payee
        // returned for that number.
        assertEquals("Home electricity", frequent.getPayee().getNickname());
        // getAmount is a double, so 420.50 is compared within 0.001 and not exactly.
        assertEquals(420.50, frequent.getAmount(), 0.001);
        AnticipatoryPaymentListResponse.AnticipatoryPayment next = payments.get(1);
        assertEquals("ANTICIPATORY", next.getCategory());
        // The expected text is LocalDate.toString's ISO yyyy-MM-dd form of today plus one month;
        // plusMonths clamps to the month's last day, so day 31 becomes day 30 in a 30-day month.
        assertEquals(LocalDate.now().plusMonths(1).toString(), next.getPaymentDueDate());
    }
}
