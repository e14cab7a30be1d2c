/*
 * Stand-in for the bank's servers (not the bank's code): transfers to a proxy (a mobile number, e-mail, FPS
 * or PayID identifier, business id) under ~/v1/moneyMovement/accountProxyTransfers. The proxy directory of the
 * real-time payment scheme answers who holds a proxy and at which bank; the other calls (source accounts,
 * preprocess, confirmation) are the ones PaymentsApi serves for other transfers.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static backend.Exchange.obj;

final class ProxyTransfersApi {

    /** One registration in the scheme's proxy directory. */
    static final class Holder {
        final String name;
        final String bank;
        final String accountNumber;
        final String registrationType;

        Holder(String name, String bank, String accountNumber, String registrationType) {
            this.name = name;
            this.bank = bank;
            this.accountNumber = accountNumber;
            this.registrationType = registrationType;
        }
    }

    /** The directory, by normalised proxy (mobile numbers by their last 8 digits, e-mails in lower case). */
    static final Map<String, Holder> DIRECTORY = new LinkedHashMap<>();

    static {
        DIRECTORY.put("91112222", new Holder("Wong Siu Ming", "Demo Bank", "0125000444888", "MOBILE"));
        DIRECTORY.put("93334444", new Holder("Lee Ka Yan", "Harbour Commercial Bank", "024123456789", "MOBILE"));
        DIRECTORY.put("kayan.lee@example.com", new Holder("Lee Ka Yan", "Harbour Commercial Bank", "024123456789", "EMAIL"));
        DIRECTORY.put("1234567", new Holder("Kowloon Noodle House", "Harbour Commercial Bank", "024987654321", "FPS_ID"));
        DIRECTORY.put("201912345k", new Holder("Harbour Tea Trading Pte Ltd", "Demo Bank", "0125000777111", "UEN"));
        DIRECTORY.put("1103700012345", new Holder("Somchai Jaidee", "Siam Harbour Bank", "0042123456", "NATIONAL_ID"));
    }

    private ProxyTransfersApi() {
    }

    static String normalise(String proxy) {
        if (proxy == null) {
            return "";
        }
        String p = proxy.trim().toLowerCase(Locale.ROOT);
        if (p.contains("@")) {
            return p;
        }
        String digits = p.replaceAll("[^0-9]", "");
        if (digits.length() > 8 && DIRECTORY.containsKey(digits.substring(digits.length() - 8))) {
            return digits.substring(digits.length() - 8);
        }
        return digits.length() == p.replaceAll("[ +()-]", "").length() ? digits : p.replaceAll("\\s", "");
    }

    /** POST .../accountProxyTransfers/accountProxies/details/search (DetailsInquiryResponse, ProxyResolutionResponseDTO). */
    static MockResponse search(Exchange x) {
        x.signedOn();
        String proxy = x.field("proxyAccountId");
        Holder h = DIRECTORY.get(normalise(proxy));
        if (h == null) {
            throw new BankState.Refusal(404, "PROXY_NOT_FOUND", "No account is registered for " + proxy);
        }
        return x.rs(obj(
                "proxyNickName", h.name,
                "accountProxyStatus", "ACTIVE",
                "accountProxyBankName", h.bank,
                "displayAccountNumber", BankState.mask(h.accountNumber),
                "accountRegistrationType", h.registrationType,
                "accountCurrencyCode", BankState.LOCAL_CURRENCY,
                "payeeSuspiciousIndicator", "N"));
    }

    /**
     * POST .../accountProxyTransfers/preprocess[/adhocWithPayeeCreation] (AccountProxyTransfersPreprocessResponse,
     * PaymentPreConfirmationResponse): checks and prices a transfer from sourceAccountId to the holder of
     * proxyAccountId and holds it under a control flow id; the confirmation (PaymentsApi.confirm) runs it.
     */
    static MockResponse preprocess(Exchange x) {
        x.signedOn();
        String proxy = x.field("proxyAccountId");
        Holder h = DIRECTORY.get(normalise(proxy));
        if (h == null) {
            throw new BankState.Refusal(404, "PROXY_NOT_FOUND", "No account is registered for " + proxy);
        }
        String source = x.field("sourceAccountId");
        BankState.Payee payee = x.state.newPayee(h.bank.equals("Demo Bank") ? "INTERNAL" : "DOMESTIC", h.name,
                x.field("payeeNickName"), h.accountNumber, h.bank, null, BankState.LOCAL_CURRENCY, null, null);
        BankState.Pending p = x.state.prepare("P2P", x.state.account(source), null, payee,
                x.amount("transactionAmount", "transferAmount"), false);
        p.remarks = x.field("remarks");
        p.savePayee = "true".equals(x.field("payeeEnrollmentFlag"));
        return x.rs(obj(
                "controlFlowId", p.controlFlowId,
                "creditDetails", obj("currencyCode", p.creditCurrency, "transactionCreditAmount", p.creditAmount),
                "debitDetails", obj("currencyCode", p.debitCurrency, "transactionDebitAmount", p.debitAmount,
                        "totalTransactionDebitAmount", p.totalDebit()),
                "foreignExchangeRate", p.rate,
                "forexType", "NONE",
                "forexConversionIndicator", "N",
                "transactionFee", p.fee,
                "localCurrencyTransactionFee", p.fee,
                "feeCurrencyCode", p.debitCurrency,
                "localCurrencyCode", BankState.LOCAL_CURRENCY,
                "paymentPriority", "NORMAL",
                "payeeName", h.name,
                "proxyNickName", h.name,
                "transactionLimitExceededFlag", false));
    }

    /**
     * POST ~/v1/moneyMovement/accountProxies (ProxySummaryResponseDTO): the customer's own proxy registrations
     * (her mobile number and e-mail, on her first deposit account), which My QR encodes for others to pay her.
     */
    static MockResponse summary(Exchange x) {
        x.signedOn();
        BankState s = x.state;
        BankState.Account to = null;
        for (BankState.Account a : s.accounts.values()) {
            if (to == null && a.isDeposit() && a.currency.equals(BankState.LOCAL_CURRENCY)) {
                to = a;
            }
        }
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        String[][] proxies = {{"MOBILE", "+" + s.customer.mobile}, {"EMAIL", s.customer.email}};
        for (String[] proxy : proxies) {
            list.add(obj(
                    "accountProxy", obj("proxyAccountIdType", proxy[0], "proxyAccountId", proxy[1],
                            "proxyNickName", s.customer.firstName + " " + s.customer.lastName,
                            "proxyRegistrationStatus", "ACTIVE", "customerType", "INDIVIDUAL"),
                    "accountDetails", obj("accountId", to.id, "displayAccountNumber", to.display(),
                            "accountGroup", to.group, "productName", to.productName, "accountNickname", to.nickname,
                            "accountStatus", to.status, "defaultAccountFlag", true, "bankName", "Demo Bank")));
        }
        return x.rs(obj("accountProxyDetails", list));
    }
}
