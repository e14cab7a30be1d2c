/*
 * Stand-in for the bank's servers (not the bank's code): the customer's frequent and upcoming payments
 * (~/v1/moneyMovement/pastPaymentTransfers, AnticipatoryPaymentListResponse), worked out from her payment
 * history in BankState: the payees she has paid, most often first (FREQUENT), and for billers the next bill,
 * due a month after the last one was paid, for the amount last paid (ANTICIPATORY).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import static backend.Exchange.obj;

final class PastPaymentsApi {

    private PastPaymentsApi() {
    }

    /** POST .../pastPaymentTransfers: FREQUENT and ANTICIPATORY entries for the payees the customer has paid. */
    static MockResponse list(Exchange x) {
        x.signedOn();
        BankState s = x.state;
        List<BankState.Payee> paid = new ArrayList<>();
        for (BankState.Payee p : s.payees.values()) {
            if (p.status.equals("ACTIVE") && p.timesPaid > 0) {
                paid.add(p);
            }
        }
        paid.sort((a, b) -> b.timesPaid - a.timesPaid);
        JsonArray out = new JsonArray();
        for (BankState.Payee p : paid) {
            BankState.Txn last = null;
            BankState.Account from = null;
            for (BankState.Account a : s.accounts.values()) {
                for (BankState.Txn t : a.txns) {
                    if (!t.credit && p.nickname.equals(t.counterparty) && (last == null || t.date.isAfter(last.date))) {
                        last = t;
                        from = a;
                    }
                }
            }
            if (last == null) {
                continue;
            }
            out.add(entry(p, from, last, "FREQUENT", null));
            if (p.type.equals("BILLER")) {
                out.add(entry(p, from, last, "ANTICIPATORY", last.date.plusMonths(1)));
            }
        }
        JsonObject o = new JsonObject();
        o.add("anticipatoryPaymentList", out);
        return x.rs(o);
    }

    private static JsonObject entry(BankState.Payee p, BankState.Account from, BankState.Txn last, String category,
                                    LocalDate due) {
        return obj(
                "paymentType", Views.paymentType(p).equals("CARD_PAYMENT") ? "EXTERNAL_CREDIT_CARDS" : Views.paymentType(p),
                "paymentCategory", category,
                "lastTransactionAmount", last.amount,
                "paymentDueDate", due == null ? null : Views.DATE.format(due),
                "transferCurrencyIndicator", "SOURCE_ACCOUNT_CURRENCY",
                "registrationName", p.name,
                "destinationAccountDetails", obj(
                        "payeeId", p.id,
                        "anticipatoryPayeeId", "AP" + p.id,
                        "payeeName", p.name,
                        "payeeNickName", p.nickname,
                        "displayAccountNumber", BankState.mask(p.accountNumber),
                        "currencyCode", p.currency,
                        "merchantNumber", p.merchantNumber,
                        "payeeCountryCode", p.country),
                "sourceAccountDetails", obj(
                        "accountId", from.id,
                        "currencyCode", from.currency,
                        "productName", from.productName,
                        "displayAccountNumber", from.display()));
    }
}
