/*
 * Wires the PayID contact-list view model the way the production modules do, with the transfer
 * manager and the pay-now flow both built on the test bank's API, caller and session. A lookup of
 * a registered mobile PayID must post its holder, and a lookup of an unregistered email must post
 * an error.
 */
package payid;

import static com.renvetro.mobile.payment.PayBank.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.content.ContentApi;
import app.di7.PayIdServiceFactory;
import app.di7.PayNowFlowFactory;
import app.di7.PayNowFlowServiceFactory;
import app.di7.PaymentServicesFactory;
import app.di7.TransferManagerFactory;
import app.payid.di.PayIDContactListModule;
import app.payid.di.PayIDContactListViewModelProvider;
import app.payment.repository.AnalyticsTracker;

import backend.BankBackend;

import com.google.gson.Gson;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.payment.payid.data.response.DetailsInquiryResponse;

import paynow.ContactRepository;
import rules.RulesManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P10: PayID — the customer types a PayID and the contact list looks up who holds it before paying. */
@RunWith(RobolectricTestRunner.class)
public class PayIdLookupTest {

    /**
     * Called after every test, failed ones included, to stop BankBackend.
     */
    @After
    public void stopBank() {
        BankBackend.stop();
    }

    @Test
    public void typedPayIdResolvesToItsHolder() throws Exception {
        PayBank bank = new PayBank();
        // as AppModule and PayIDContactListModule build them
        core.ApiConfig transfers = TransferManagerFactory.provideTransferManager(bank.appModule,
                PaymentServicesFactory.providePaymentServices(bank.appModule, bank.api),
                PayIdServiceFactory.providePayIdService(bank.appModule, bank.api), bank.caller, bank.session, null);
        // The pay-now flow gets null where PayNowTransferTest passes the bank's MFA object, and
        // both services here are built on bank.api.
        app.payment.api2.PayNowApi favourites = PayNowFlowFactory.providePayNowFlow(bank.appModule, null, bank.caller,
                bank.session, PayNowFlowServiceFactory.providePayNowFlowService(bank.appModule, bank.api));
        PayIdViewModel vm = PayIDContactListViewModelProvider.provideViewModel(new PayIDContactListModule(),
                idle(ContentApi.class), idle(ContactRepository.class), bank.session,
                idle(AnalyticsTracker.class), new Gson(), transfers, favourites, idle(RulesManager.class));

        // The last argument is false in both lookups, so only the proxy type and value differ
        // between them.
        vm.fetchProxyDetails("MOBILE", "+852 9111 2222", false);
        DetailsInquiryResponse holder = PayBank.await(() -> vm.getProxyDetailsLiveData().getValue());
        assertNotNull(holder);
        assertEquals("Wong Siu Ming", holder.getProxyNickName());
        // getProxyValue is expected to carry the proxy type, "MOBILE", and not the number that was
        // typed.
        assertEquals("MOBILE", holder.getProxyValue());

        // an unregistered PayID is not offered as a payee
        vm.fetchProxyDetails("EMAIL", "nobody@example.com", false);
        // For the second lookup only the error LiveData is checked; the proxy-details LiveData is
        // not read again after it.
        assertNotNull(PayBank.await(() -> vm.getErrorLiveData().getValue()));
    }
}
