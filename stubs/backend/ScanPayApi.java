/*
 * Stand-in for the bank's servers (not the bank's code): Scan & Pay's "My QR" (legacy SG/MY flow). The
 * accounts the customer can receive money into by QR (/GMP/REST/globalMobile/qrpay/getSourceForMyQR.jws,
 * SourceAccountsResponse): her active deposit accounts in the local currency, with her name for the QR.
 * Paying a scanned merchant QR (QRIS): ~/v1/paymentInitiation/qrPayments/preprocess prices the payment to the
 * merchant (amount plus tip, in the customer's account currency) and holds it; ~/v1/paymentOrder/qrPayments
 * runs it, after a one-time code when it is above the customer's threshold.
 */
package backend;

import com.google.gson.JsonArray;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import okhttp3.mockwebserver.MockResponse;

import static backend.Exchange.arr;
import static backend.Exchange.money;
import static backend.Exchange.obj;

final class ScanPayApi {

    private ScanPayApi() {
    }

    /** POST .../qrpay/getSourceForMyQR.jws: the customer's name and the accounts a My QR can pay into. */
    static MockResponse myQrSources(Exchange x) {
        x.signedOn();
        BankState s = x.state;
        JsonArray accounts = new JsonArray();
        for (BankState.Account a : s.accounts.values()) {
            if (a.isDeposit() && a.status.equals("ACTIVE") && a.currency.equals(BankState.LOCAL_CURRENCY)) {
                accounts.add(obj(
                        "sourceAccountID", a.id,
                        "accountGroup", a.group,
                        "accountType", a.group,
                        "accountStatus", a.status,
                        "productName", a.productName,
                        "nickname", a.nickname,
                        "displaySourceAccountNumber", a.display(),
                        "currentBalance", money(a.balance),
                        "localCurrencyAvailableBalance", money(a.balance),
                        "localCurrencyCode", a.currency));
            }
        }
        return x.json(200, obj("customerName", s.customer.firstName + " " + s.customer.lastName,
                "sourceAccounts", accounts));
    }

    /** POST ~/v1/paymentInitiation/qrPayments/preprocess (TransactionQRPaymentPreprocessResponse). */
    static MockResponse qrPreprocess(Exchange x) {
        x.signedOn();
        BankState s = x.state;
        String mpan = x.field("merchantPrimaryAccountNumber", "merchantId");
        BankState.Payee merchant = s.newPayee("DOMESTIC", x.field("payeeName"), null, mpan,
                x.field("beneficiaryBankCode"), x.field("beneficiaryBankCode"), BankState.LOCAL_CURRENCY, null, null);
        BigDecimal amount = x.amount("transactionAmount");
        BigDecimal tip = x.amount("feeAmount");
        BankState.Pending p = s.prepare("P2P", s.account(x.field("sourceAccountId")), null, merchant,
                tip == null || amount == null ? amount : amount.add(tip), false);
        p.reference = x.field("qrId", "terminalLabel");
        return x.rs(obj(
                "status", "SUCCESS",
                "controlFlowId", p.controlFlowId,
                "creditDetails", obj("currencyCode", p.creditCurrency, "transactionCreditAmount", p.creditAmount),
                "debitDetails", obj("currencyCode", p.debitCurrency, "transactionDebitAmount", p.debitAmount),
                "transactionFee", p.fee,
                "foreignExchangeRate", p.rate,
                "forexConversionIndicator", "N",
                "forexType", "NONE"));
    }

    /** POST ~/v1/paymentOrder/qrPayments (PaymentOrderProcedureQrPaymentConfirmationResponse): pays the held QR payment. */
    static MockResponse qrConfirm(Exchange x) {
        x.signedOn();
        BankState s = x.state;
        BankState.Pending p = s.pending.get(String.valueOf(x.field("controlFlowId")));
        if (p == null) {
            throw new BankState.Refusal(400, "INVALID_CONTROL_FLOW_ID", "The payment has expired; start again");
        }
        if (!p.done() && s.needsOtp(p)) {
            if (!x.session.otpVerified) {
                return x.rs(obj("status", "success", "transID", "mfa3Method", "controlFlowId", p.controlFlowId,
                        "mfaDetails", arr(obj("mfaType", "2", "maskedPhoneNumber", s.customer.maskedMobile(), "isDefault", "Y"))));
            }
            x.session.otpVerified = false;
        }
        s.execute(p.controlFlowId);
        LocalDateTime at = p.doneAt;
        return x.rs(obj(
                "transferStatus", "SUCCESS",
                "transactionReferenceId", p.result,
                "retrievalReferenceNumber", p.result.replaceAll("[^0-9]", ""),
                "invoiceNumber", p.reference,
                "acquirerName", p.payee.bankName,
                "merchantPrimaryAccountNumber", p.payee.accountNumber,
                "customerPrimaryAccountNumber", p.source.number,
                "transactionDate", Views.DATE.format(at.toLocalDate()),
                "transactionTime", at.toLocalTime().withNano(0).toString(),
                "sourceAccount", obj("displaySourceAccountNumber", p.source.display(),
                        "sourceAccountAvailableBalance", money(p.source.balance), "sourceCurrencyCode", p.source.currency)));
    }
}
