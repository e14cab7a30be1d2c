/*
 * Stand-in for the bank's servers (not the bank's code): the biller's open invoice for a saved biller
 * (~/v1/moneyMovement/billPayments/invoices/details/search, IDPayBillInvoiceSearchResponse). The invoice of
 * the current month is numbered after the merchant and the month; its amount is what the customer paid this
 * biller last time, or, for a biller not yet paid, a fixed charge worked out from the bill reference.
 */
package backend;

import com.google.gson.JsonArray;

import java.math.BigDecimal;
import java.time.LocalDate;

import okhttp3.mockwebserver.MockResponse;

import static backend.Exchange.arr;
import static backend.Exchange.money;
import static backend.Exchange.obj;

final class BillInvoicesApi {

    private BillInvoicesApi() {
    }

    /** POST .../billPayments/invoices/details/search: the open invoice of the biller payeeId. */
    static MockResponse search(Exchange x) {
        x.signedOn();
        BankState.Payee p = x.state.payee(x.field("payeeId"));
        if (p == null || !p.type.equals("BILLER")) {
            throw new BankState.Refusal(404, "PAYEE_NOT_FOUND", "No biller " + x.field("payeeId"));
        }
        BigDecimal amount = null;
        for (BankState.Account a : x.state.accounts.values()) {
            for (BankState.Txn t : a.txns) {
                if (!t.credit && p.nickname.equals(t.counterparty) && amount == null) {
                    amount = t.amount;
                }
            }
        }
        if (amount == null) {
            int digits = 0;
            for (char c : p.accountNumber.toCharArray()) {
                digits += Character.isDigit(c) ? c - '0' : 0;
            }
            amount = new BigDecimal(100 + digits * 7);
        }
        LocalDate today = LocalDate.now();
        JsonArray invoice = arr(
                obj("invoiceIdentifierType", "INVOICE_NUMBER", "invoiceIdentifierValue",
                        p.merchantNumber + today.getYear() + String.format("%02d", today.getMonthValue())),
                obj("invoiceIdentifierType", "CUSTOMER_NAME", "invoiceIdentifierValue",
                        x.state.customer.firstName + " " + x.state.customer.lastName),
                obj("invoiceIdentifierType", "BILL_REFERENCE", "invoiceIdentifierValue", p.accountNumber),
                obj("invoiceIdentifierType", "INVOICE_AMOUNT", "invoiceIdentifierValue", money(amount)),
                obj("invoiceIdentifierType", "DUE_DATE", "invoiceIdentifierValue",
                        Views.DATE.format(today.withDayOfMonth(today.lengthOfMonth()))));
        return x.rs(obj("invoiceAmountEditableFlag", false, "invoiceDetails", invoice));
    }
}
