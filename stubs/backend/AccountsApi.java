/*
 * Stand-in for the bank's servers (not the bank's code): a signed-on customer's accounts. The details of one
 * account (~/v1/accounts/{accountId}), its transactions newest first in pages of 20, optionally between two
 * dates (~/v1/accounts/{accountId}/transactions), and the cards she holds (~/v1/cards). Balances and
 * transactions are the ones the payments have left in BankState.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import static backend.Exchange.money;
import static backend.Exchange.obj;

final class AccountsApi {

    static final int PAGE = 20;

    private AccountsApi() {
    }

    private static BankState.Account account(Exchange x, String key) {
        x.signedOn();
        BankState.Account a = x.state.account(key);
        if (a == null) {
            throw new BankState.Refusal(404, "ACCOUNT_NOT_FOUND", "No account " + key);
        }
        return a;
    }

    /**
     * POST ~/v1/accounts/{accountId}: the account's own fields, and for a loan the loanAccount block
     * (LoanAccountDetailResponse) as well, in one object named savingsAccount, creditCardAccount or
     * loanAccount by the kind of account.
     */
    static MockResponse details(Exchange x) {
        BankState.Account a = account(x, x.group(1));
        String due = a.dueDate == null ? null : Views.DATE.format(a.dueDate);
        JsonObject o = obj(
                "accountId", a.id,
                "displayAccountNumber", a.display(),
                "accountNumber", a.display(),
                "productName", a.productName,
                "accountNickName", a.nickname,
                "accountGroup", a.group,
                "accountType", a.group,
                "accountStatus", a.status,
                "currencyCode", a.currency,
                "availableBalance", a.isDeposit() ? a.balance : a.availableCredit(),
                "currentBalance", a.balance,
                "openingDate", Views.DATE.format(a.openedOn),
                "interestRate", a.interestRate);
        JsonArray balances = new JsonArray();
        balances.add(obj("balanceKey", a.isDeposit() ? "availableBalance" : "outstandingBalance",
                "balanceTitle", a.isDeposit() ? "Available balance" : "Outstanding balance",
                "amount", money(a.balance), "currencyCode", a.currency));
        if (a.isCard()) {
            Exchange.put(o, "cardId", a.id);
            Exchange.put(o, "creditLimit", a.creditLimit);
            Exchange.put(o, "availableCredit", a.availableCredit());
            Exchange.put(o, "outstandingBalance", a.balance);
            Exchange.put(o, "lastStatementBalance", a.balance);
            Exchange.put(o, "minimumDueAmount", a.minimumDue());
            Exchange.put(o, "paymentDueDate", due);
            balances.add(obj("balanceKey", "availableCredit", "balanceTitle", "Available credit",
                    "amount", money(a.availableCredit()), "currencyCode", a.currency));
        }
        if (a.isLoan()) {
            JsonObject loan = obj(
                    "displayAccountNumber", a.display(),
                    "productCode", "PIL",
                    "productName", a.productName,
                    "currencyCode", a.currency,
                    "outstandingBalance", a.balance,
                    "currentPrincipalAmount", a.balance,
                    "installmentAmount", a.installment,
                    "nextPaymentAmount", a.installment.min(a.balance),
                    "nextPaymentDate", due,
                    "maturityDate", a.maturityDate == null ? null : Views.DATE.format(a.maturityDate),
                    "openingDate", Views.DATE.format(a.openedOn),
                    "interestRate", a.interestRate,
                    "effectiveInterestRate", a.interestRate,
                    "interestType", "FIXED",
                    "paymentFrequency", "MONTHLY");
            BankState.Txn last = lastCredit(a);
            if (last != null) {
                Exchange.put(loan, "lastPaymentAmount", last.amount);
                Exchange.put(loan, "lastPaymentDate", Views.DATE.format(last.date));
            }
            o.add("loanAccount", loan);
            Exchange.put(o, "outstandingBalance", a.balance);
            Exchange.put(o, "paymentDueDate", due);
        }
        Exchange.put(o, "primaryBalanceKey", balances.get(0).getAsJsonObject().get("balanceKey").getAsString());
        o.add("balanceList", balances);
        // The app's CMAccountDetailsResponse holds the fields in one object named by the kind of
        // account, which its details screen takes as the response's first key.
        String wrapper = a.isCard() ? "creditCardAccount" : a.isLoan() ? "loanAccount" : "savingsAccount";
        return x.rs(obj(wrapper, o));
    }

    private static BankState.Txn lastCredit(BankState.Account a) {
        for (BankState.Txn t : a.txns) {
            if (t.credit) {
                return t;
            }
        }
        return null;
    }

    /**
     * POST ~/v1/accounts/{accountId}/transactions: newest first, PAGE at a time from RqParam.nextStartIndex,
     * only those between transactionFromDate and transactionToDate when they are given.
     */
    static MockResponse transactions(Exchange x) {
        BankState.Account a = account(x, x.group(1));
        LocalDate from = date(x.field("transactionFromDate", "fromDate"));
        LocalDate to = date(x.field("transactionToDate", "toDate"));
        List<BankState.Txn> all = new ArrayList<>();
        synchronized (x.state) {
            for (BankState.Txn t : a.txns) {
                if ((from == null || !t.date.isBefore(from)) && (to == null || !t.date.isAfter(to))) {
                    all.add(t);
                }
            }
        }
        int start = 0;
        String next = x.field("nextStartIndex");
        if (next != null && next.matches("\\d+")) {
            start = Math.min(Integer.parseInt(next), all.size());
        }
        int end = Math.min(start + PAGE, all.size());
        JsonArray list = new JsonArray();
        for (BankState.Txn t : all.subList(start, end)) {
            list.add(obj(
                    "transactionReferenceId", t.reference,
                    "transactionReferenceNo", t.reference,
                    "transactionType", t.credit ? "CREDIT" : "DEBIT",
                    "transactionAmount", money(t.amount),
                    "currencyCode", t.currency,
                    "transactionCurrencyCode", t.currency,
                    "transactionDate", Views.DATE.format(t.date),
                    "transactionPostingDate", Views.DATE.format(t.date),
                    "transactionDescription", t.description,
                    "runningBalance", money(t.balanceAfter),
                    "displayAccountNumber", a.display(),
                    "transactionStatus", "POSTED",
                    "merchantName", a.isCard() ? t.counterparty : null,
                    "beneficiaryName", t.credit ? null : t.counterparty,
                    "remitterName", t.credit ? t.counterparty : null,
                    "transactionDetailViewFlag", "N"));
        }
        JsonObject o = new JsonObject();
        o.add("transactions", list);
        o.add("transactionHistory", list.deepCopy());
        Exchange.put(o, "nextStartIndex", end < all.size() ? String.valueOf(end) : null);
        return x.rs(o);
    }

    private static LocalDate date(String v) {
        if (v == null || v.trim().isEmpty()) {
            return null;
        }
        for (String pattern : new String[]{"yyyy-MM-dd", "dd/MM/yyyy", "yyyyMMdd", "MM/dd/yyyy"}) {
            try {
                return LocalDate.parse(v.trim().length() > 10 ? v.trim().substring(0, 10) : v.trim(),
                        DateTimeFormatter.ofPattern(pattern));
            } catch (DateTimeParseException ignored) {
                // try the next layout
            }
        }
        throw new BankState.Refusal(400, "INVALID_DATE", "The date " + v + " is not understood");
    }

    /** POST ~/v1/cards: the customer's cards and what she may do with each. */
    static MockResponse cards(Exchange x) {
        x.signedOn();
        JsonArray list = new JsonArray();
        for (BankState.Card c : x.state.cards) {
            BankState.Account a = x.state.accounts.get(c.accountId);
            JsonArray functions = new JsonArray();
            for (String f : c.status.equals("ACTIVE") ? new String[]{"LOCK_CARD", "REPORT_LOST", "REPLACE_CARD"}
                    : new String[]{"UNLOCK_CARD"}) {
                functions.add(obj("cardFunction", f));
            }
            JsonObject o = obj(
                    "cardId", c.number,
                    "displayCardNumber", BankState.mask(c.number),
                    "productName", a == null ? c.type : a.productName,
                    "cardHolderType", "PRIMARY",
                    "subCardType", c.type,
                    "cardStatus", c.status,
                    "embossName", c.holder,
                    "expiryDate", c.expiry,
                    "organization", c.number.startsWith("4") ? "VISA" : "MASTERCARD",
                    "accountId", c.accountId,
                    "contactlessPaymentEnrolledFlag", true,
                    "lostStolenReplacedFlag", "N",
                    "localCardActivationIndicator", "Y");
            o.add("cardFunctionsAllowed", functions);
            list.add(o);
        }
        return x.rs(obj("cardDetails", list));
    }
}
