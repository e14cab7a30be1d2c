/*
 * Stand-in for the bank's servers (not the bank's code): how BankBackend shows its state to the app. Each
 * method renders accounts, payees or the customer's profile under the JSON names the app's response classes
 * read (LoginResponse and its account clusters, the moneyMovement source-account lists, payee details).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Exchange.money;
import static backend.Exchange.obj;

final class Views {

    static final DateTimeFormatter DATE = DateTimeFormatter.ISO_LOCAL_DATE;
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private Views() {
    }

    /** The signed-on customer's profile and accounts, as the sign-on and account summary answer it (LoginResponse). */
    static JsonObject profile(BankState s, String transId) {
        BankState.Customer c = s.customer;
        JsonObject o = obj(
                "status", "success",
                "errorCode", "0000",
                "transID", transId,
                "customerID", c.customerId,
                "activeUserId", c.userId,
                "ucid", c.customerId,
                "customerSegment", c.segment,
                "customerGroup", "INDIVIDUAL",
                "businessPrimaryCurrency", BankState.LOCAL_CURRENCY,
                "appMode", 0,
                "isCardOnlyAcc", onlyCards(s),
                "hasRewards", "Y",
                "activeRetailAccountsFlag", true,
                "activeLoanAccountsFlag", has(s, "LOANS"),
                "activeCreditCardAccountsFlag", has(s, "CREDIT_CARD"),
                "totalAssetBalance", money(total(s, "1").add(total(s, "2"))),
                "accountSummary", obj("brandingType", c.segment, "iseCDApplicable", "N"),
                "welcomeMessage", obj(
                        "welcomeLabel", "Welcome back",
                        "lastLoginDatetime", c.lastSignOn == null ? null : STAMP.format(c.lastSignOn),
                        "customerFirstName", c.firstName,
                        "customerLastName", c.lastName,
                        "channel", "MOBILE",
                        "userName", c.firstName + " " + c.lastName));
        o.add("accountClusters", clusters(s));
        return o;
    }

    private static boolean onlyCards(BankState s) {
        for (BankState.Account a : s.accounts.values()) {
            if (!a.isCard()) {
                return false;
            }
        }
        return true;
    }

    private static boolean has(BankState s, String group) {
        for (BankState.Account a : s.accounts.values()) {
            if (a.group.equals(group)) {
                return true;
            }
        }
        return false;
    }

    /** Sum of a cluster's balances in the local currency. */
    static BigDecimal total(BankState s, String category) {
        BigDecimal sum = BigDecimal.ZERO;
        for (BankState.Account a : s.accounts.values()) {
            if (a.category().equals(category)) {
                sum = sum.add(s.convert(a.balance, a.currency, BankState.LOCAL_CURRENCY));
            }
        }
        return sum;
    }

    static JsonArray clusters(BankState s) {
        Map<String, String> names = new LinkedHashMap<>();
        names.put("1", "Deposits");
        names.put("2", "Time deposits");
        names.put("3", "Loans");
        names.put("4", "Credit cards");
        JsonArray clusters = new JsonArray();
        for (Map.Entry<String, String> e : names.entrySet()) {
            JsonArray tabs = new JsonArray();
            int index = 0;
            for (BankState.Account a : s.accounts.values()) {
                if (a.category().equals(e.getKey())) {
                    tabs.add(tab(a, index++));
                }
            }
            if (tabs.size() == 0) {
                continue;
            }
            JsonObject cluster = obj(
                    "catagoryCode", e.getKey(),
                    "catagoryDesc", e.getValue(),
                    "totalDescription", "Total " + e.getValue().toLowerCase(),
                    "totalBalance", money(total(s, e.getKey())));
            cluster.add("objAccountInfoTab", tabs);
            clusters.add(cluster);
        }
        return clusters;
    }

    private static JsonObject tab(BankState.Account a, int index) {
        JsonObject t = obj(
                "index", String.valueOf(index),
                "type", a.group,
                "accountType", a.group,
                "categoryCode", a.category(),
                "accountNumber", a.display(),
                "accountNumberFull", a.number,
                "cloakedAccountNo", a.id,
                "encAccountNo", a.id,
                "tabCode", a.id,
                "lookUpReferenceNo", a.id,
                "accountName", a.productName,
                "accountTitle", a.productName,
                "nickName", a.nickname,
                "currency", a.currency,
                "balance", money(a.balance),
                "currentBalance", money(a.balance),
                "balanceTitle", a.isDeposit() ? "Available balance" : "Outstanding balance",
                "accountStatus", a.status,
                "bankName", "Demo Bank");
        if (a.isCard()) {
            Exchange.put(t, "cardNumber", a.display());
            Exchange.put(t, "primarySupplementaryIndicator", "P");
            Exchange.put(t, "CreditLineAmount", money(a.creditLimit));
            Exchange.put(t, "AvailableCashAmount", money(a.availableCredit()));
            Exchange.put(t, "StmtPayDueAmt", money(a.minimumDue()));
            Exchange.put(t, "StmtPayDueDate", a.dueDate == null ? null : DATE.format(a.dueDate));
        }
        JsonArray bal = new JsonArray();
        bal.add(obj("balanceId", "1", "balanceTitle", t.get("balanceTitle").getAsString(),
                "balance", money(a.balance), "balanceValue", money(a.balance), "balanceCurrency", a.currency,
                "balanceIntegralPart", a.balance.toBigInteger().toString(),
                "balanceDecimalPart", money(a.balance).substring(money(a.balance).indexOf('.') + 1)));
        t.add("balInfo", bal);
        return t;
    }

    /** An own deposit account offered as where money is paid from. */
    static JsonObject source(BankState.Account a) {
        return obj(
                "sourceAccountId", a.id,
                "accountId", a.id,
                "displaySourceAccountNumber", a.display(),
                "displayAccountNumber", a.display(),
                "productName", a.productName,
                "accountNickName", a.nickname,
                "accountNickname", a.nickname,
                "accountGroup", a.group,
                "subAccountGroup", a.group,
                "availableBalance", a.balance,
                "currentBalance", a.balance,
                "availableCredit", BigDecimal.ZERO,
                "sourceAccountCurrencyCode", a.currency,
                "currencyCode", a.currency,
                "localCurrencyCode", BankState.LOCAL_CURRENCY,
                "residencyStatus", "RESIDENT",
                "bankName", "Demo Bank");
    }

    static JsonArray sources(BankState s) {
        JsonArray list = new JsonArray();
        for (BankState.Account a : s.deposits()) {
            list.add(source(a));
        }
        return list;
    }

    /** Every active deposit account may pay a payee (in another currency at the FX rate). */
    static JsonArray sourceIds(BankState s) {
        JsonArray ids = new JsonArray();
        for (BankState.Account a : s.deposits()) {
            ids.add(obj("sourceAccountId", a.id, "accountId", a.id));
        }
        return ids;
    }

    /** An own account money can be paid into (another deposit, a card or a loan). */
    static JsonObject destination(BankState s, BankState.Account a) {
        JsonObject o = obj(
                "destinationAccountId", a.id,
                "displayDestinationAccountNumber", a.display(),
                "destinationAccountCurrencyCode", a.currency,
                "currencyCode", a.currency,
                "productName", a.productName,
                "accountNickName", a.nickname,
                "accountGroup", a.group,
                "subAccountGroup", a.group,
                "bankName", "Demo Bank",
                "availableBalance", a.isDeposit() ? a.balance : a.availableCredit(),
                "currentBalance", a.balance,
                "outstandingBalance", a.isDeposit() ? BigDecimal.ZERO : a.balance,
                "lastStatementBalance", a.isDeposit() ? BigDecimal.ZERO : a.balance,
                "minimumDueAmount", a.minimumDue(),
                "nextPaymentAmount", a.isCard() ? a.minimumDue() : a.installment,
                "installmentAmount", a.installment,
                "paymentDueDate", a.dueDate == null ? null : DATE.format(a.dueDate));
        JsonArray ids = new JsonArray();
        for (BankState.Account src : s.deposits()) {
            if (src != a) {
                ids.add(obj("sourceAccountId", src.id));
            }
        }
        o.add("sourceAccountIds", ids);
        o.add("draweeAccountIds", new JsonArray());
        return o;
    }

    /** A saved payee with the accounts that may pay it. */
    static JsonObject payeeCombination(BankState s, BankState.Payee p) {
        BankState.Biller b = p.merchantNumber == null ? null : s.billers.get(p.merchantNumber);
        JsonObject o = obj(
                "payeeId", p.id,
                "displayPayeeAccountNumber", p.type.equals("BILLER") ? p.accountNumber : BankState.mask(p.accountNumber),
                "payeeAccountCurrencyCode", p.currency,
                "payeeName", p.name,
                "payeeNickName", p.nickname,
                "paymentType", paymentType(p),
                "merchantNumber", p.merchantNumber,
                "billTypeCode", b == null ? null : b.billTypeCode,
                "merchantSlaAllowableDays", b == null ? null : "1",
                "hybridAddressFlag", false);
        if (p.bankName != null) {
            o.add("bankDetails", obj("bankName", p.bankName, "bankCode", p.bankCode));
        }
        o.add("sourceAccountIds", sourceIds(s));
        o.add("paymentMethods", new JsonArray());
        return o;
    }

    static String paymentType(BankState.Payee p) {
        switch (p.type) {
            case "BILLER":
                return "BILL_PAYMENT";
            case "CARD":
                return "CARD_PAYMENT";
            case "INTERNAL":
                return "INTERNAL_DOMESTIC";
            case "DOMESTIC":
                return "EXTERNAL_DOMESTIC";
            default:
                return "INTERNATIONAL";
        }
    }

    static JsonArray combinations(BankState s, List<String> types) {
        JsonArray list = new JsonArray();
        for (BankState.Payee p : s.payees.values()) {
            if (p.status.equals("ACTIVE") && types.contains(p.type)) {
                list.add(payeeCombination(s, p));
            }
        }
        return list;
    }

    static JsonObject merchant(BankState.Biller b) {
        return obj(
                "merchantNumber", b.merchantNumber,
                "merchantName", b.name,
                "merchantNameLocal", b.name,
                "merchantCategoryCode", b.category,
                "billerCategory", b.category,
                "prepaidFlag", false,
                "merchantSlaAllowableDays", "1");
    }
}
