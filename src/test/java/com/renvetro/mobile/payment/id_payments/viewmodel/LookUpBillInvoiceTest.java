/*
 * Drives the ID bill-payment view model against the BankBackend that PayBank starts with the
 * customer signed on. The repository comes from the same factories the app modules use, over
 * PayBank's session, caller and API Retrofit, while content and rules are idle proxies. The test
 * fetches eligible accounts and billers, sends the first biller back with its invoice-inquiry flag
 * switched on, and checks the invoice fields that come back. Each result is read by polling a
 * view-model getter through PayBank.await, which pumps the main looper while the calls finish on
 * Rx threads.
 */
package com.renvetro.mobile.payment.id_payments.viewmodel;

import static com.renvetro.mobile.payment.PayBank.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.content.ContentApi;
import app.di7.IdPayBillOrPrepaidFactory;
import app.di7.IdPaymentRepositoryFactory;

import backend.BankBackend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillEligibilityResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillInvoiceSearchResponse;

import rules.RulesManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P15: bills (ID) — the bills tab lists her billers, and picking one looks up its open invoice to pay. */
@RunWith(RobolectricTestRunner.class)
public class LookUpBillInvoiceTest {

    @After
    public void stopBank() {
        // Every PayBank constructor starts and resets the backend, so stopping it here keeps one
        // test's backend from carrying into the next.
        BankBackend.stop();
    }

    @Test
    public void pickingABillerShowsItsOpenInvoice() throws Exception {
        PayBank bank = new PayBank();
        // as AppModule and app.payment.module.IDPayBaseFragmentModule build them
        idpay.bills.api.BillPayApi bills = IdPaymentRepositoryFactory.provideIdPaymentRepository(bank.appModule, bank.caller,
                bank.session, null, IdPayBillOrPrepaidFactory.provideIdPayBillOrPrepaid(bank.appModule, bank.api));
        IDPayBaseFragmentViewModel vm = new IDPayBaseFragmentViewModel(bank.session, idle(ContentApi.class),
                idle(RulesManager.class), new Gson(), bills);

        vm.fetchEligibleSourceAccounts(null);
        // await gives up after 100 polls of 100 ms and returns null, so a missing eligibility
        // answer reaches the assertNotNull below as a failure, not a hang.
        IDPayBillEligibilityResponse eligible = PayBank.await(() -> vm.getEligibility().getValue());
        assertNotNull(eligible);
        IDPayBillEligibilityResponse.PayeeSourceAccountCombinations biller = eligible.getPayeeSourceAccountCombinations().get(0);
        assertEquals("Home electricity", biller.getPayeeNickName());

        // this biller answers bill inquiries (its invoice-inquiry flag)
        Gson gson = new Gson();
        // The biller goes through Gson's JSON tree so the flag can be set by its JSON name. Only
        // the copy made from that tree carries the flag into dispatchPayeeFlow.
        JsonObject withInquiry = gson.toJsonTree(biller).getAsJsonObject();
        withInquiry.addProperty("invoiceInquiryFlag", true);
        AccountData from = new AccountData();
        from.setAccountId(eligible.getSourceAccounts().get(0).getSourceAccountId());
        vm.dispatchPayeeFlow(gson.fromJson(withInquiry, IDPayBillEligibilityResponse.PayeeSourceAccountCombinations.class), from);

        IDPayBaseFragmentViewModel.PostpaidInvoiceDetails invoice = PayBank.await(() -> vm.getInvoiceSearch().getValue());
        assertNotNull(invoice);
        Map<String, String> fields = new HashMap<>();
        // Invoice details arrive as type and value pairs. Putting them in a map lets each field be
        // asserted by type in any order, and a repeated type keeps its last value.
        for (IDPayBillInvoiceSearchResponse.InvoiceDetails d : invoice.getInvoiceSearch().getInvoiceDetails()) {
            fields.put(d.getInvoiceIdentifierType(), d.getInvoiceIdentifierValue());
        }
        assertEquals("7700123456", fields.get("BILL_REFERENCE"));
        assertEquals("Mei Chan", fields.get("CUSTOMER_NAME"));
        assertEquals("345.00", fields.get("INVOICE_AMOUNT"));
    }
}
