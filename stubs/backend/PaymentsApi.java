/*
 * Stand-in for the bank's servers (not the bank's code): paying and transferring under
 * ~/v1/moneyMovement. The lists a payment starts from (source accounts, saved payees, billers, own
 * accounts to pay into), the preprocess calls that check and price a payment and hold it under a control
 * flow id, the confirmations that move the money (after a one-time code when the customer's threshold asks
 * for one), payee enrolment, cancellation, the transfer reason codes and the check of a card number to pay.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static backend.Exchange.arr;
import static backend.Exchange.money;
import static backend.Exchange.obj;

final class PaymentsApi {

    private static final List<String> TRANSFER_PAYEES = Arrays.asList("INTERNAL", "DOMESTIC", "INTERNATIONAL");

    private PaymentsApi() {
    }

    // ---- lists

    /** POST .../billPayments/payees/sourceAccounts (PayeeSourceAccountResponse): saved billers and the accounts to pay them from. */
    static MockResponse billPayees(Exchange x) {
        x.signedOn();
        JsonObject o = new JsonObject();
        o.add("sourceAccounts", Views.sources(x.state));
        o.add("payeeSourceAccountCombinations", Views.combinations(x.state, List.of("BILLER")));
        o.add("draweeSourceAccounts", new JsonArray());
        return x.rs(o);
    }

    /**
     * POST .../moneyMovement/sourceAccounts, .../payees/sourceAccounts and .../billPayments/sourceAccounts:
     * the accounts money can leave, with the saved transfer payees each may pay (of the requested paymentType).
     */
    static MockResponse sourceAccounts(Exchange x) {
        x.signedOn();
        JsonObject o = new JsonObject();
        o.add("sourceAccounts", Views.sources(x.state));
        o.add("draweeSourceAccounts", new JsonArray());
        if (!x.path.contains("/billPayments/")) {
            o.add("payeeSourceAccountCombinations", Views.combinations(x.state, payeeTypes(x.field("paymentType", "PaymentType"))));
        }
        return x.rs(o);
    }

    private static List<String> payeeTypes(String paymentType) {
        if (paymentType == null) {
            return TRANSFER_PAYEES;
        }
        String t = paymentType.toUpperCase();
        if (t.contains("INTERNATIONAL") || t.contains("CROSS") || t.contains("OVERSEAS")) {
            return List.of("INTERNATIONAL");
        }
        if (t.contains("EXTERNAL")) {
            return List.of("DOMESTIC");
        }
        if (t.contains("INTERNAL")) {
            return List.of("INTERNAL");
        }
        if (t.contains("EXCEPT_BILL")) {
            return List.of("INTERNAL", "DOMESTIC");
        }
        if (t.contains("BILL")) {
            return List.of("BILLER");
        }
        if (t.contains("CARD")) {
            return List.of("CARD");
        }
        return TRANSFER_PAYEES;
    }

    /** POST .../payees/templates/list (P2PTemplateListResponse): saved transfer payees, most paid first. */
    static MockResponse templates(Exchange x) {
        x.signedOn();
        List<BankState.Payee> list = new ArrayList<>();
        for (BankState.Payee p : x.state.payees.values()) {
            if (p.status.equals("ACTIVE") && payeeTypes(x.field("PaymentType", "paymentType")).contains(p.type)) {
                list.add(p);
            }
        }
        list.sort((a, b) -> b.timesPaid - a.timesPaid);
        JsonArray out = new JsonArray();
        for (BankState.Payee p : list) {
            out.add(obj("templateId", p.id, "payeeId", p.id, "accountId", p.id,
                    "displayAccountNumber", BankState.mask(p.accountNumber), "payeeNickname", p.nickname,
                    "payeeType", Views.paymentType(p), "beneficiaryBankName", p.bankName,
                    "beneficiaryBankCode", p.bankCode, "payeeFrequency", p.timesPaid,
                    "payeeTemplateUsageCount", String.valueOf(p.timesPaid), "favouritePayeeFlag", 0));
        }
        return x.rs(obj("payeeTemplateList", out));
    }

    /**
     * POST .../billPayments/merchants (MerchantListResponseData, MerchantResponse): the billers whose name
     * contains merchantName and whose category is the one asked for, grouped by category.
     */
    static MockResponse merchants(Exchange x) {
        x.signedOn();
        String name = x.field("merchantName");
        String category = x.field("billerCategoryCode", "merchantCategoryCode");
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (BankState.Biller b : x.state.billers.values()) {
            if (name != null && !name.isEmpty() && !b.name.toLowerCase().contains(name.toLowerCase())) {
                continue;
            }
            if (category != null && !category.isEmpty() && !category.equalsIgnoreCase(b.category)) {
                continue;
            }
            byCategory.computeIfAbsent(b.category, k -> new JsonArray()).add(Views.merchant(b));
        }
        JsonArray info = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byCategory.entrySet()) {
            JsonObject group = obj("billerCategoryCode", e.getKey());
            group.add("merchants", e.getValue());
            info.add(group);
        }
        return x.rs(obj("merchantInformation", info));
    }

    /** POST .../billPayments/merchants/{merchantNumber} (MerchantDetailResponse): what a bill reference looks like. */
    static MockResponse merchant(Exchange x) {
        x.signedOn();
        BankState.Biller b = x.state.billers.get(x.group(1));
        if (b == null) {
            throw new BankState.Refusal(404, "INVALID_MERCHANT", "No biller " + x.group(1));
        }
        return x.rs(obj(
                "invoiceInquiryFlag", false,
                "prepaidFlag", false,
                "invoiceAmountEditableFlag", true,
                "merchantBeneficiaryBankCode", "001",
                "billTypeDetails", arr(obj("billTypeCode", b.billTypeCode, "englishBillDescription", b.name,
                        "localLanguageBillDescription", b.name)),
                "merchantDetails", arr(obj("merchantName", b.name, "payeeAccountNumber", b.merchantNumber,
                        "merchantCustomerRelationshipType", "ACCOUNT", "merchantCustomerRelTypeCode", 1)),
                "merchantInvoiceDetails", arr(obj("invoiceIdentfierType", "BILL_REFERENCE",
                        "invoiceIdentifierDataType", "NUMERIC", "invoiceIdentifierLength", b.referenceLength))));
    }

    /**
     * POST .../payees/{payeeId}/details: the payee under the block its kind is read from
     * (billPaymentPayee, internalDomesticPayee, externalDomesticPayee, crossBorderWireTransfersPayee).
     */
    static MockResponse payeeDetails(Exchange x) {
        x.signedOn();
        BankState.Payee p = x.state.payee(x.group(1));
        if (p == null) {
            throw new BankState.Refusal(404, "PAYEE_NOT_FOUND", "No payee " + x.group(1));
        }
        JsonObject details = new JsonObject();
        JsonObject common = obj(
                "payeeName", p.name,
                "payeeNickName", p.nickname,
                "payeeStatus", p.status,
                "payeeType", Views.paymentType(p),
                "currencyCode", p.currency,
                "accountId", p.id,
                "displayAccountNumber", BankState.mask(p.accountNumber));
        switch (p.type) {
            case "BILLER":
            case "CARD": {
                JsonObject bill = common.deepCopy();
                Exchange.put(bill, "merchantName", p.type.equals("CARD") ? p.bankName : p.name);
                Exchange.put(bill, "merchantStatus", "ACTIVE");
                bill.add("merchantInformation", arr(obj("billReferenceNumber", p.accountNumber)));
                details.add("billPaymentPayee", bill);
                break;
            }
            case "INTERNAL": {
                JsonObject in = common.deepCopy();
                Exchange.put(in, "beneficiaryCurrencyCode", p.currency);
                in.add("currencyCodeList", arr(new com.google.gson.JsonPrimitive(p.currency)));
                Exchange.put(in, "beneficiaryResidentFlag", true);
                details.add("internalDomesticPayee", in);
                break;
            }
            case "DOMESTIC": {
                JsonObject ex = common.deepCopy();
                Exchange.put(ex, "beneficiaryBankName", p.bankName);
                Exchange.put(ex, "beneficiaryBankCode", p.bankCode);
                Exchange.put(ex, "paymentMethod", "LOCAL_TRANSFER");
                Exchange.put(ex, "standingInstructionAllowedFlag", true);
                details.add("externalDomesticPayee", ex);
                break;
            }
            default: {
                JsonObject in = common.deepCopy();
                Exchange.put(in, "beneficiaryBankName", p.bankName);
                Exchange.put(in, "beneficiaryBankCode", p.bankCode);
                Exchange.put(in, "payeeCountryCode", p.country);
                Exchange.put(in, "localCurrencyCode", BankState.LOCAL_CURRENCY);
                Exchange.put(in, "bankRoutingMethod", "SWIFT");
                details.add("crossBorderWireTransfersPayee", in);
                details.add("citiGlobalTransferpayee", in.deepCopy());
            }
        }
        return x.rs(obj("PayeeDetailsResponse", details));
    }

    /** POST .../cards/sourceAccounts (CardSourceAccountResponse): own cards to pay, other banks' cards saved, accounts to pay from. */
    static MockResponse cardSources(Exchange x) {
        x.signedOn();
        BankState s = x.state;
        JsonArray cards = new JsonArray();
        for (BankState.Account a : s.accounts.values()) {
            if (a.isCard()) {
                JsonObject c = obj(
                        "accountId", a.id,
                        "displayAccountNumber", a.display(),
                        "productName", a.productName,
                        "currencyCode", a.currency,
                        "outstandingBalance", a.balance,
                        "lastStatementBalance", a.balance,
                        "minimumDueAmount", a.minimumDue(),
                        "paymentDueDate", a.dueDate == null ? null : Views.DATE.format(a.dueDate),
                        "lastStatementDate", Views.DATE.format(LocalDate.now().minusDays(18)));
                c.add("personalSourceAccountIds", accountIds(s));
                c.add("draweeSourceAccountIds", new JsonArray());
                cards.add(c);
            }
        }
        JsonArray external = new JsonArray();
        for (BankState.Payee p : s.payees.values()) {
            if (p.type.equals("CARD") && p.status.equals("ACTIVE")) {
                JsonObject c = obj("payeeId", p.id, "accountNumber", BankState.mask(p.accountNumber),
                        "bankName", p.bankName, "currencyCode", p.currency, "payeeName", p.name,
                        "payeeNickName", p.nickname, "paymentMethod", "LOCAL_TRANSFER");
                c.add("personalSourceAccountIds", accountIds(s));
                external.add(c);
            }
        }
        JsonObject eligibility = new JsonObject();
        eligibility.add("cardDetails", cards);
        eligibility.add("externalBankCardDetails", external);
        eligibility.add("personalSourceAccounts", Views.sources(s));
        eligibility.add("draweeSourceAccounts", new JsonArray());
        return x.rs(obj("CardPaymentsSrcAcctEligibilityResponse", eligibility));
    }

    private static JsonArray accountIds(BankState s) {
        JsonArray ids = new JsonArray();
        for (BankState.Account a : s.deposits()) {
            ids.add(obj("accountId", a.id));
        }
        return ids;
    }

    /**
     * POST .../personalDomesticTransfers/destinationAccounts/sourceAccounts (CMRsSourceAccountCheck,
     * LoanEligibilityResponse): the own accounts, cards and loans each own account may pay into.
     */
    static MockResponse ownTransferAccounts(Exchange x) {
        x.signedOn();
        BankState s = x.state;
        String type = x.field("paymentType");
        JsonArray combos = new JsonArray();
        for (BankState.Account a : s.accounts.values()) {
            if (!a.status.equals("ACTIVE") || a.group.equals("TIME_DEPOSIT")) {
                continue;
            }
            if (type != null && type.toUpperCase().contains("LOAN") && !a.isLoan()) {
                continue;
            }
            combos.add(Views.destination(s, a));
        }
        JsonObject o = new JsonObject();
        o.add("sourceAccounts", Views.sources(s));
        o.add("destinationSourceAcctCombinations", combos);
        o.add("draweeSourceAccounts", new JsonArray());
        return x.rs(o);
    }

    // ---- preprocess: check, price and hold

    private static BankState.Account source(Exchange x) {
        String id = x.field("sourceAccountId");
        BankState.Account a = x.state.account(id);
        if (a == null) {
            throw new BankState.Refusal(400, "INVALID_SOURCE_ACCOUNT", "No account " + id);
        }
        return a;
    }

    private static boolean inDestinationCurrency(Exchange x) {
        String indicator = x.field("transferCurrencyIndicator");
        return indicator != null && indicator.toUpperCase().startsWith("DESTINATION");
    }

    private static BankState.Payee savedPayee(Exchange x, String... types) {
        String id = x.field("payeeId");
        BankState.Payee p = x.state.payee(id);
        if (p == null || !Arrays.asList(types).contains(p.type)) {
            throw new BankState.Refusal(400, "PAYEE_NOT_FOUND", "No payee " + id);
        }
        return p;
    }

    /** POST .../billPayments/preprocess: pay a saved biller. */
    static MockResponse billPreprocess(Exchange x) {
        x.signedOn();
        BankState.Payee payee = savedPayee(x, "BILLER");
        BankState.Pending p = x.state.prepare("BILL", source(x), null, payee,
                x.amount("transactionAmount"), inDestinationCurrency(x));
        String reference = x.field("billReferenceNumber");
        p.reference = reference == null || reference.isEmpty() ? payee.accountNumber : reference;
        p.remarks = x.field("remarks");
        return x.rs(preprocessed(x.state, p));
    }

    /** POST .../billPayments/preprocess/adhocWithPayeeCreation: pay a biller by merchant and bill reference. */
    static MockResponse billPreprocessAdhoc(Exchange x) {
        x.signedOn();
        BankState.Payee payee = x.state.newPayee("BILLER", x.field("merchantName"), x.field("payeeNickName"),
                x.field("billReferenceNumber", "payeeBillReference"), null, null, BankState.LOCAL_CURRENCY, null,
                x.field("merchantNumber", "merchantId", "billerId"));
        BankState.Pending p = x.state.prepare("BILL", source(x), null, payee,
                x.amount("transactionAmount"), inDestinationCurrency(x));
        p.reference = payee.accountNumber;
        p.savePayee = "true".equals(x.field("payeeEnrollmentFlag"));
        return x.rs(preprocessed(x.state, p));
    }

    /** POST .../cardPayments/preprocess: pay one of the customer's cards, or another bank's card saved as a payee. */
    static MockResponse cardPreprocess(Exchange x) {
        x.signedOn();
        BankState.Account card = x.state.account(x.field("destinationAccountId"));
        BankState.Payee payee = null;
        if (card == null || !card.isCard()) {
            card = null;
            payee = savedPayee(x, "CARD");
        }
        // The card review screen (DradeLinConfirmReviewFragment) sends the amount as "amount".
        BankState.Pending p = x.state.prepare("CARD", source(x), card, payee,
                x.amount("transactionAmount", "amount"), inDestinationCurrency(x));
        p.remarks = x.field("remarks");
        return x.rs(preprocessed(x.state, p));
    }

    /** POST .../paymentInitiation/merchant/validations: a card number is taken when it is one of her cards or a saved card payee. */
    static MockResponse validateCard(Exchange x) {
        x.signedOn();
        String number = x.field("customerMerchantReferenceId");
        for (BankState.Card c : x.state.cards) {
            if (c.number.equals(number)) {
                return x.rs(new JsonObject());
            }
        }
        for (BankState.Payee p : x.state.payees.values()) {
            if (p.type.equals("CARD") && p.accountNumber.equals(number)) {
                return x.rs(new JsonObject());
            }
        }
        throw new BankState.Refusal(400, "INVALID_CARD_NUMBER", "No card " + number);
    }

    /** POST .../cardpayments/preprocess/adhocWithPayeeCreation: pay another bank's card by its number. */
    static MockResponse cardPreprocessAdhoc(Exchange x) {
        x.signedOn();
        BankState.Payee payee = adhocPayee(x, "CARD");
        if (!payee.accountNumber.matches("\\d{15,16}")) {
            throw new BankState.Refusal(400, "INVALID_CARD_NUMBER", "A card number has 15 or 16 digits");
        }
        BankState.Pending p = x.state.prepare("CARD", source(x), null, payee,
                x.amount("transactionAmount"), inDestinationCurrency(x));
        p.savePayee = "true".equals(x.field("payeeEnrollmentFlag"));
        return x.rs(preprocessed(x.state, p));
    }

    /** POST .../personalDomesticTransfers/preprocess: between own accounts, or into an own card or loan. */
    static MockResponse ownPreprocess(Exchange x) {
        x.signedOn();
        String to = x.field("destinationAccountId");
        BankState.Account destination = x.state.account(to);
        if (destination == null) {
            throw new BankState.Refusal(400, "INVALID_DESTINATION", "No account " + to);
        }
        BankState.Pending p = x.state.prepare("OWN_TRANSFER", source(x), destination, null,
                x.amount("transactionAmount"), inDestinationCurrency(x));
        p.remarks = x.field("remarks");
        return x.rs(preprocessed(x.state, p));
    }

    /** POST .../{internal,external}DomesticTransfers/preprocess, .../internationalTransfers/preprocess: to a saved payee. */
    static MockResponse p2pPreprocess(Exchange x) {
        x.signedOn();
        BankState.Payee payee = savedPayee(x, kindOf(x));
        BankState.Pending p = x.state.prepare("P2P", source(x), null, payee,
                x.amount("transactionAmount"), inDestinationCurrency(x));
        p.remarks = x.field("remarks");
        JsonObject o = preprocessed(x.state, p);
        if (kindOf(x).equals("INTERNATIONAL")) {
            o.add("crossBorderPreprocessResponse", crossBorder(o, p));
        }
        return x.rs(o);
    }

    /**
     * The cross-border price in the shape the CRB screens read (CRBFxResponse.crossBorderPreprocessResponse): the
     * debit and credit, the rate and the fee of the flat answer, the payee's bank and the transfer type.
     */
    private static JsonObject crossBorder(JsonObject priced, BankState.Pending p) {
        JsonObject o = obj(
                "crossBorderTransferType", priced.get("paymentMethod").getAsString(),
                "foreignExchangeRateDetails", obj("foreignExchangeRate", p.rate,
                        "forexConversionIndicator", priced.get("forexConversionIndicator").getAsString(),
                        "forexType", priced.get("forexType").getAsString()),
                "transactionFeeDetails", obj("transactionFee", p.fee,
                        "feeCurrencyCode", p.debitCurrency,
                        "localCurrencyCode", BankState.LOCAL_CURRENCY,
                        "localCurrencyTransactionFee", priced.get("localCurrencyTransactionFee")),
                "payeeBank", obj("bankName", p.payee.bankName, "bankRouteCode", p.payee.bankCode));
        o.add("debitDetails", priced.get("debitDetails"));
        o.add("creditDetails", priced.get("creditDetails"));
        return o;
    }

    /** The same, to a payee typed in (payeeAccountDetails), saved too when payeeEnrollmentFlag is true. */
    static MockResponse p2pPreprocessAdhoc(Exchange x) {
        x.signedOn();
        BankState.Payee payee = adhocPayee(x, kindOf(x));
        BankState.Pending p = x.state.prepare("P2P", source(x), null, payee,
                x.amount("transactionAmount"), inDestinationCurrency(x));
        p.remarks = x.field("remarks");
        p.savePayee = "true".equals(x.field("payeeEnrollmentFlag"));
        JsonObject o = preprocessed(x.state, p);
        o.add("AdhocInternalDmstcTransferPreprocessWithAddPayeeResponse", o.deepCopy());
        return x.rs(o);
    }

    private static String kindOf(Exchange x) {
        if (x.path.contains("/internalDomesticTransfers")) {
            return "INTERNAL";
        }
        if (x.path.contains("/externalDomesticTransfers")) {
            return "DOMESTIC";
        }
        return "INTERNATIONAL";
    }

    private static BankState.Payee adhocPayee(Exchange x, String type) {
        String currency = x.field("transactionCurrencyCode", "depositPayeeCurrencyCode", "beneficiaryAccountCurrencyCode");
        return x.state.newPayee(type,
                x.field("payeeName", "beneficiaryName"),
                x.field("payeeNickName"),
                x.field("payeeAccountNumber", "accountNumber", "beneficiaryAccountNumber"),
                x.field("payeeBankName", "beneficiaryBankName", "bankName"),
                x.field("bankCode", "beneficiaryBankCode"),
                currency == null || currency.isEmpty() ? BankState.LOCAL_CURRENCY : currency,
                x.field("payeeCountryCode", "bankCountryName"),
                null);
    }

    /** The priced payment as the preprocess answers read it (FxResponse, PaymentPreConfirmationResponse, P2PFxResponse...). */
    private static JsonObject preprocessed(BankState s, BankState.Pending p) {
        boolean fx = !p.debitCurrency.equals(p.creditCurrency);
        JsonObject credit = obj(
                "currencyCode", p.creditCurrency,
                "transactionCreditAmount", p.creditAmount,
                "localCurrencyTransactionCreditAmount", s.convert(p.creditAmount, p.creditCurrency, BankState.LOCAL_CURRENCY));
        if (p.destination != null) {
            Exchange.put(credit, "availableBalance", p.destination.isDeposit() ? p.destination.balance : p.destination.availableCredit());
            Exchange.put(credit, "currentBalance", p.destination.balance);
        }
        JsonObject debit = obj(
                "currencyCode", p.debitCurrency,
                "transactionDebitAmount", p.debitAmount,
                "totalTransactionDebitAmount", p.totalDebit(),
                "localCurrencyTransactionDebitAmount", s.convert(p.debitAmount, p.debitCurrency, BankState.LOCAL_CURRENCY));
        return obj(
                "controlFlowId", p.controlFlowId,
                "creditDetails", credit,
                "debitDetails", debit,
                "foreignExchangeRate", p.rate,
                "forexConversionIndicator", fx ? "Y" : "N",
                "forexType", fx ? "INDICATIVE" : "NONE",
                "localCurrencyCode", BankState.LOCAL_CURRENCY,
                "transactionFee", p.fee,
                "localCurrencyTransactionFee", s.convert(p.fee, p.debitCurrency, BankState.LOCAL_CURRENCY),
                "feeCurrencyCode", p.debitCurrency,
                "payeeName", p.payee != null ? p.payee.name : p.destination.nickname,
                "paymentMethod", p.payee != null && p.payee.type.equals("INTERNATIONAL") ? "SWIFT" : "LOCAL_TRANSFER",
                "paymentPriority", "NORMAL",
                "transactionLimitExceededFlag", false,
                "straightThroughProcLmtAmtExcdedFlag", false,
                "transactionCutOffFlag", false,
                "creditValueDate", Views.DATE.format(LocalDate.now()));
    }

    // ---- confirmation

    /**
     * POST .../billPayments[/confirmation], .../cardPayments[/confirmation], .../personalDomesticTransfers
     * [/confirmation], .../{internal,external}DomesticTransfers, .../internationalTransfers and
     * .../payees/confirmation: runs the payment held under controlFlowId. When it needs a one-time code and
     * none was verified in this session, the answer is the MFA challenge and the payment is held: the app sends
     * the code to apimfa/validateOtp.jws, whose answer is the held payment's confirmation (SignOnApi.validateOtp).
     */
    static MockResponse confirm(Exchange x) {
        x.signedOn();
        BankState s = x.state;
        String id = x.field("controlFlowId");
        BankState.Pending p = id == null ? null : s.pending.get(id);
        if (p == null) {
            throw new BankState.Refusal(400, "INVALID_CONTROL_FLOW_ID", "The payment has expired; start again");
        }
        if (!p.done() && s.needsOtp(p)) {
            if (!x.session.otpVerified) {
                x.session.heldPayment = p.controlFlowId;
                return x.rs(obj("status", "success", "transID", "mfa3Method", "controlFlowId", p.controlFlowId,
                        "maskedPhoneNumber", s.customer.maskedMobile(),
                        "mfaDetails", arr(obj("mfaType", "2", "maskedPhoneNumber", s.customer.maskedMobile(),
                                "isDefault", "Y"))));
            }
            x.session.otpVerified = false;
        }
        s.execute(id);
        return x.rs(confirmed(s, p));
    }

    static JsonObject confirmed(BankState s, BankState.Pending p) {
        if (p.kind.equals("PAYEE")) {
            return obj("controlFlowId", p.controlFlowId, "payeeId", p.payee.id, "payeeStatus", p.payee.status,
                    "status", "success");
        }
        String time = Views.STAMP.format(p.doneAt == null ? LocalDateTime.now() : p.doneAt);
        JsonObject src = obj(
                "displaySourceAccountNumber", p.source.display(),
                "sourceCurrencyCode", p.source.currency,
                "sourceAccountCurrencyCode", p.source.currency,
                "sourceAccountAvailableBalance", money(p.source.balance));
        JsonObject o = obj(
                "controlFlowId", p.controlFlowId,
                "transactionReferenceId", p.result,
                "referenceNumber", p.result,
                "externalTransactionReferenceId", p.result,
                "requestId", p.controlFlowId,
                "status", "success",
                "transactionStatus", "SUCCESS",
                "type", p.kind,
                "transactionTime", time,
                "transactionTimestamp", time,
                "senderName", s.customer.firstName + " " + s.customer.lastName,
                "payeeEnrollmentStatus", p.savePayee ? "ENROLLED" : null,
                "sourceAccount", src,
                "SourceAccount", src.deepCopy(),
                "creditDetails", obj("currencyCode", p.creditCurrency, "transactionCreditAmount", p.creditAmount));
        if (p.destination != null) {
            Exchange.put(o, "destinationAccount", obj(
                    "displayDestinationAccountNumber", p.destination.display(),
                    "destinationCurrencyCode", p.destination.currency,
                    "destinationAccountAvailableBalance", money(p.destination.balance)));
        }
        if (p.reference != null) {
            Exchange.put(o, "merchantInvoiceDetails", arr(obj("invoiceIdentifierType", "BILL_REFERENCE",
                    "invoiceIdentifierValue", p.reference)));
        }
        return o;
    }

    /** POST .../moneyMovement/payees (PayeeRequest, SavePayeeResponse): enrol a payee; its confirmation activates it. */
    static MockResponse enrolPayee(Exchange x) {
        x.signedOn();
        String[][] blocks = {
                {"billPaymentPayee", "BILLER"}, {"internalDomesticPayee", "INTERNAL"},
                {"externalDomesticPayee", "DOMESTIC"}, {"crossBorderWireTransferPayee", "INTERNATIONAL"},
                {"citiGlobalTransferPayee", "INTERNATIONAL"}};
        for (String[] block : blocks) {
            JsonObject b = x.object(block[0]);
            if (b == null) {
                continue;
            }
            String number = field(b, "accountNumber");
            String merchant = field(b, "merchantNumber");
            if (block[1].equals("BILLER") && b.has("merchantInformation") && b.get("merchantInformation").isJsonArray()
                    && b.getAsJsonArray("merchantInformation").size() > 0) {
                number = field(b.getAsJsonArray("merchantInformation").get(0).getAsJsonObject(), "billReferenceNumber");
            }
            BankState.Payee payee = x.state.newPayee(block[1], field(b, "payeeName"), field(b, "payeeNickName"), number,
                    field(b, "beneficiaryBankName"), field(b, "beneficiaryBankCode"), field(b, "currencyCode"),
                    field(b, "payeeCountryCode"), merchant);
            BankState.Pending p = x.state.enrolPayee(payee);
            return x.rs(obj("controlFlowId", p.controlFlowId, "payeeId", payee.id, "payeeStatus", payee.status));
        }
        throw new BankState.Refusal(400, "INVALID_PAYEE", "Say what kind of payee to add");
    }

    private static String field(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonPrimitive() ? o.get(name).getAsString() : null;
    }

    // ---- PayNow through the CAS transfer flow (form posts to /GMP/CAS/flow.action)

    /** The recipient each session looked up last, and the transfer it verified last, by session id. */
    private static final Map<String, BankState.Payee> CAS_RECIPIENTS = new java.util.concurrent.ConcurrentHashMap<>();
    private static final Map<String, String> CAS_TRANSFERS = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * POST /GMP/CAS/flow.action: the legacy PayNow steps by _eventId (getRecipient looks the proxy up in the
     * scheme's directory, verifyCASTransfer prices the transfer to that recipient, confirmCASTransfer runs it);
     * casFlow=casTransfer without an event opens the flow (PayNowData). Other steps are the one-time code steps.
     */
    static MockResponse casFlow(Exchange x) {
        String event = x.form.get("_eventId");
        if (event == null && "casTransfer".equals(x.form.get("casFlow"))) {
            x.signedOn();
            return x.json(200, obj("status", "success", "errorCode", "0000", "transID", "casTransfer", "appMode", 1));
        }
        if ("getRecipient".equals(event)) {
            return casRecipient(x);
        }
        if ("verifyCASTransfer".equals(event)) {
            return casVerify(x);
        }
        if ("confirmCASTransfer".equals(event)) {
            return casConfirm(x);
        }
        return SignOnApi.formOtp(x);
    }

    private static JsonObject casRecipientJson(BankState.Payee p) {
        return obj("UUID", p.id, "accountName", p.name, "nickName", p.nickname,
                "accountNumber", BankState.mask(p.accountNumber), "bankName", p.bankName, "currency", p.currency);
    }

    private static MockResponse casRecipient(Exchange x) {
        x.signedOn();
        String proxy = null;
        for (String key : new String[]{"mobileNo", "nric", "uen", "vpa", "favoritePayeeId"}) {
            proxy = proxy == null ? x.form.get(key) : proxy;
        }
        ProxyTransfersApi.Holder h = ProxyTransfersApi.DIRECTORY.get(ProxyTransfersApi.normalise(proxy));
        if (h == null) {
            return x.flatError("CAS_RECIPIENT_NOT_FOUND", "No PayNow registration for " + proxy);
        }
        BankState.Payee p = x.state.newPayee(h.bank.equals("Demo Bank") ? "INTERNAL" : "DOMESTIC", h.name, null,
                h.accountNumber, h.bank, null, BankState.LOCAL_CURRENCY, null, null);
        CAS_RECIPIENTS.put(x.session.id, p);
        return x.json(200, obj("status", "success", "errorCode", "0000", "transID", "getRecipient",
                "casTransferDTO", obj("phoneNo", x.form.get("mobileNo"), "casRecipient", casRecipientJson(p))));
    }

    private static MockResponse casVerify(Exchange x) {
        x.signedOn();
        BankState.Payee payee = CAS_RECIPIENTS.get(x.session.id);
        if (payee == null) {
            return x.flatError("CAS_NO_RECIPIENT", "Choose whom to pay");
        }
        BankState.Account source = x.state.account(x.form.get("srcUUID"));
        BankState.Pending p = x.state.prepare("P2P", source, null, payee, x.amount("transferAmount"), false);
        p.remarks = x.form.get("message");
        CAS_TRANSFERS.put(x.session.id, p.controlFlowId);
        return x.json(200, obj("status", "success", "errorCode", "0000", "transID", "verifyCASTransfer",
                "casTransferDTO", obj("casRecipient", casRecipientJson(payee)),
                "selectedSrcAcct", casSource(source)));
    }

    private static JsonObject casSource(BankState.Account a) {
        return obj("UUID", a.id, "accountName", a.nickname, "accountNumber", a.display(), "balance", money(a.balance),
                "currency", a.currency, "categoryCode", a.category());
    }

    private static MockResponse casConfirm(Exchange x) {
        x.signedOn();
        String id = CAS_TRANSFERS.get(x.session.id);
        BankState.Pending p = id == null ? null : x.state.pending.get(id);
        if (p == null) {
            return x.flatError("CAS_NO_TRANSFER", "The payment has expired; start again");
        }
        if (!p.done() && x.state.needsOtp(p)) {
            if (!x.session.otpVerified) {
                return x.json(200, obj("status", "success", "transID", "mfa3Method",
                        "maskedPhoneNumber", x.state.customer.maskedMobile()));
            }
            x.session.otpVerified = false;
        }
        x.state.execute(id);
        CAS_TRANSFERS.remove(x.session.id);
        return x.json(200, obj("status", "success", "errorCode", "0000", "transID", "confirmCASTransfer",
                "casTransferDTO", obj("transactionReferenceNumber", p.result, "phoneNo", null),
                "selectedSrcAcct", casSource(p.source)));
    }

    /** POST ~/v1/paymentInitiation/customers/transactions/cancellation: drops a payment not yet confirmed. */
    static MockResponse cancel(Exchange x) {
        x.signedOn();
        boolean cancelled = x.state.cancel(x.field("controlFlowId"));
        return x.rs(obj("status", "success", "cancellationStatus", cancelled ? "CANCELLED" : "NOT_FOUND"));
    }

    /** POST /GMP/REST/globalMobile/pnt/nor/getTransferReasonCodes.jws (TransactionTypeResponse). */
    static MockResponse reasons(Exchange x) {
        x.signedOn();
        JsonObject o = new JsonObject();
        o.add("transferPurpose", x.state.reasonsJson());
        return x.json(200, o);
    }
}
