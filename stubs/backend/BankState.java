/*
 * Stand-in for the bank's servers (not the bank's code): the state behind BankBackend. One demo customer
 * with her accounts, cards, payees and the billers she can pay; the transactions posted to each account;
 * payments prepared but not yet confirmed; sign-on sessions and one-time codes; the FX table, the rules
 * and the content the app downloads. Plain objects, seeded once by seed(); every answer is computed from them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BankState {

    /** The currency balances are totalled in and FX rates are quoted against. */
    public static final String LOCAL_CURRENCY = "HKD";

    /** A request the bank turns down: HTTP status, error code and the text shown. */
    public static final class Refusal extends RuntimeException {
        public final int status;
        public final String code;

        Refusal(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    public static final class Customer {
        public final String userId;
        public String password;
        public final String customerId;
        public final String firstName;
        public final String lastName;
        public final String mobile;
        public final String email;
        public String segment = "GOLD";
        /** Sign-on asks for a one-time code when the device is not yet trusted. */
        public boolean otpAtSignOn = false;
        /** Payments to others above this amount (in LOCAL_CURRENCY) need a one-time code. */
        public BigDecimal otpThreshold = new BigDecimal("1000.00");
        public int failedSignOns;
        public boolean locked;
        public final Set<String> trustedDevices = new HashSet<>();
        public LocalDateTime lastSignOn;

        Customer(String userId, String password, String customerId, String firstName, String lastName,
                 String mobile, String email) {
            this.userId = userId;
            this.password = password;
            this.customerId = customerId;
            this.firstName = firstName;
            this.lastName = lastName;
            this.mobile = mobile;
            this.email = email;
        }

        public String maskedMobile() {
            return "XXXXXX" + mobile.substring(mobile.length() - 4);
        }
    }

    public static final class Txn {
        public final String reference;
        public final LocalDate date;
        public final String description;
        public final BigDecimal amount;
        public final boolean credit;
        public final BigDecimal balanceAfter;
        public final String currency;
        public final String counterparty;

        Txn(String reference, LocalDate date, String description, BigDecimal amount, boolean credit,
            BigDecimal balanceAfter, String currency, String counterparty) {
            this.reference = reference;
            this.date = date;
            this.description = description;
            this.amount = amount;
            this.credit = credit;
            this.balanceAfter = balanceAfter;
            this.currency = currency;
            this.counterparty = counterparty;
        }
    }

    public static final class Account {
        public final String id;
        public final String number;
        public final String productName;
        public String nickname;
        /** SAVINGS, CHECKINGS, TIME_DEPOSIT, CREDIT_CARD or LOANS, as the app groups accounts. */
        public final String group;
        public final String currency;
        /** Deposits: the available balance. Cards and loans: the amount owed. */
        public BigDecimal balance;
        public BigDecimal creditLimit = BigDecimal.ZERO;
        public BigDecimal installment = BigDecimal.ZERO;
        public BigDecimal interestRate = BigDecimal.ZERO;
        public LocalDate dueDate;
        public LocalDate openedOn = LocalDate.now().minusYears(3);
        public LocalDate maturityDate;
        public String status = "ACTIVE";
        public final List<Txn> txns = new ArrayList<>();

        Account(String id, String number, String productName, String group, String currency, BigDecimal balance) {
            this.id = id;
            this.number = number;
            this.productName = productName;
            this.nickname = productName;
            this.group = group;
            this.currency = currency;
            this.balance = balance;
        }

        public boolean isDeposit() {
            return group.equals("SAVINGS") || group.equals("CHECKINGS");
        }

        public boolean isCard() {
            return group.equals("CREDIT_CARD");
        }

        public boolean isLoan() {
            return group.equals("LOANS");
        }

        /** The app's account cluster codes: 1 deposits, 2 time deposits, 3 loans, 4 cards. */
        public String category() {
            switch (group) {
                case "TIME_DEPOSIT":
                    return "2";
                case "LOANS":
                    return "3";
                case "CREDIT_CARD":
                    return "4";
                default:
                    return "1";
            }
        }

        public String display() {
            return mask(number);
        }

        public BigDecimal availableCredit() {
            return isCard() ? creditLimit.subtract(balance) : BigDecimal.ZERO;
        }

        /** A twentieth of the amount owed, at least 50 (or all of it when less). */
        public BigDecimal minimumDue() {
            if (!isCard()) {
                return installment;
            }
            BigDecimal min = balance.divide(new BigDecimal("20"), 2, RoundingMode.HALF_UP);
            BigDecimal floor = new BigDecimal("50.00");
            return min.compareTo(floor) < 0 ? balance.min(floor) : min;
        }

        public boolean matches(String key) {
            if (key == null) {
                return false;
            }
            String k = key.replace("-", "").replace(" ", "");
            return key.equals(id) || k.equals(number) || key.equals(display());
        }
    }

    public static final class Card {
        public final String number;
        public final String accountId;
        public final String type;
        public String status = "ACTIVE";
        public final String expiry;
        public final String holder;

        Card(String number, String accountId, String type, String expiry, String holder) {
            this.number = number;
            this.accountId = accountId;
            this.type = type;
            this.expiry = expiry;
            this.holder = holder;
        }
    }

    public static final class Biller {
        public final String merchantNumber;
        public final String name;
        public final String category;
        public final String billTypeCode;
        public final int referenceLength;

        Biller(String merchantNumber, String name, String category, String billTypeCode, int referenceLength) {
            this.merchantNumber = merchantNumber;
            this.name = name;
            this.category = category;
            this.billTypeCode = billTypeCode;
            this.referenceLength = referenceLength;
        }
    }

    /** A mutual fund the bank holds for the customer, in one of its investment themes. */
    public static final class Fund {
        public final String name;
        public final String themeCode;
        public final String themeDescription;

        Fund(String name, String themeCode, String themeDescription) {
            this.name = name;
            this.themeCode = themeCode;
            this.themeDescription = themeDescription;
        }
    }

    public static final class Payee {
        public final String id;
        /** BILLER, CARD (another bank's card), INTERNAL, DOMESTIC or INTERNATIONAL. */
        public final String type;
        public final String name;
        public String nickname;
        /** The payee's account number; for a biller, the customer's bill reference. */
        public final String accountNumber;
        public final String bankName;
        public final String bankCode;
        public final String currency;
        public final String country;
        public final String merchantNumber;
        public String status = "ACTIVE";
        public int timesPaid;

        Payee(String id, String type, String name, String accountNumber, String bankName, String bankCode,
              String currency, String country, String merchantNumber) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.nickname = name;
            this.accountNumber = accountNumber;
            this.bankName = bankName;
            this.bankCode = bankCode;
            this.currency = currency;
            this.country = country;
            this.merchantNumber = merchantNumber;
        }
    }

    /** A payment or payee enrolment prepared by a preprocess call, run by its confirmation. */
    public static final class Pending {
        public final String controlFlowId;
        /** OWN_TRANSFER, BILL, CARD, P2P or PAYEE. */
        public final String kind;
        public Account source;
        public Account destination;
        public Payee payee;
        public BigDecimal debitAmount = BigDecimal.ZERO;
        public String debitCurrency;
        public BigDecimal creditAmount = BigDecimal.ZERO;
        public String creditCurrency;
        public BigDecimal rate = BigDecimal.ONE;
        public BigDecimal fee = BigDecimal.ZERO;
        public String remarks;
        public String reference;
        public String result;
        public LocalDateTime doneAt;
        /** An adhoc payee paid here is saved to the payee list when the payment goes through. */
        public boolean savePayee;

        Pending(String controlFlowId, String kind) {
            this.controlFlowId = controlFlowId;
            this.kind = kind;
        }

        public boolean done() {
            return result != null;
        }

        public BigDecimal totalDebit() {
            return debitAmount.add(fee);
        }
    }

    public static final class Session {
        public final String id;
        public boolean signedOn;
        /** A sign-on that passed the password check and waits for its one-time code. */
        public String awaitingOtpFor;
        public String device;
        public String otp;
        public int otpAttempts;
        public boolean otpVerified;
        /** The payment held for its one-time code: the code's check runs it and answers its confirmation. */
        public String heldPayment;

        Session(String id) {
            this.id = id;
        }
    }

    public Customer customer;
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final List<Card> cards = new ArrayList<>();
    public final Map<String, Biller> billers = new LinkedHashMap<>();
    public final Map<String, Payee> payees = new LinkedHashMap<>();
    public final List<Fund> funds = new ArrayList<>();
    public final Map<String, Pending> pending = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    /** The session of callers that send no JSESSIONID cookie. */
    public String defaultSessionId;
    /** Units of LOCAL_CURRENCY per unit of each currency. */
    public final Map<String, BigDecimal> fxRates = new LinkedHashMap<>();
    /** The rules the app downloads: module name to its configuration ("global" is the global one). */
    public final Map<String, JsonObject> rules = new LinkedHashMap<>();
    /** Content documents by their path under /m63/contents/. */
    public final Map<String, String> content = new LinkedHashMap<>();
    /** Transfer reason codes: primary code to description. */
    public final Map<String, String> transferReasons = new LinkedHashMap<>();
    public String minimumAppVersion = "1.0.0";
    public BigDecimal internationalFee = new BigDecimal("100.00");
    /** The old device's answer to a login on a new device ("32" authorised, "37" cancelled); null while pending. */
    public volatile String oldDeviceDecision;
    /** User ids created at registration (lower case) and their passwords as posted. */
    public final Map<String, String> registeredUsers = new LinkedHashMap<>();
    /** The ATM PIN set when a card was last activated (create PIN). */
    public volatile String cardPin;
    /** The code last sent to the customer's phone; tests read it as the customer would. */
    public volatile String lastOtp;

    private final SecureRandom random = new SecureRandom();
    private int sequence = 1000;

    public BankState() {
        seed();
    }

    /** The demo customer and everything she holds. */
    public synchronized void seed() {
        cardPin = null;
        oldDeviceDecision = null;
        registeredUsers.clear();
        accounts.clear();
        cards.clear();
        billers.clear();
        payees.clear();
        funds.clear();
        pending.clear();
        sessions.clear();
        fxRates.clear();
        rules.clear();
        content.clear();
        transferReasons.clear();
        lastOtp = null;
        defaultSessionId = "S" + hex(12);

        customer = new Customer("demo", "Passw0rd1", "508812345", "Mei", "Chan", "85291234567",
                "mei.chan@example.com");

        Account savings = account(new Account("ACC1001", "0125000123456", "Savings Account", "SAVINGS",
                LOCAL_CURRENCY, new BigDecimal("152340.55")));
        savings.nickname = "Everyday Savings";
        Account checking = account(new Account("ACC1002", "0125000987654", "Current Account", "CHECKINGS",
                LOCAL_CURRENCY, new BigDecimal("23875.10")));
        Account usd = account(new Account("ACC1003", "0125000555777", "Global Wallet USD", "SAVINGS",
                "USD", new BigDecimal("4820.00")));
        Account card = account(new Account("ACC2001", "4567123412341234", "Rewards Visa Card", "CREDIT_CARD",
                LOCAL_CURRENCY, new BigDecimal("8642.30")));
        card.creditLimit = new BigDecimal("80000.00");
        card.dueDate = LocalDate.now().plusDays(12);
        card.interestRate = new BigDecimal("35.70");
        Account loan = account(new Account("ACC3001", "0917000222333", "Personal Instalment Loan", "LOANS",
                LOCAL_CURRENCY, new BigDecimal("96500.00")));
        loan.installment = new BigDecimal("4350.00");
        loan.interestRate = new BigDecimal("5.25");
        loan.dueDate = LocalDate.now().plusDays(20);
        loan.maturityDate = LocalDate.now().plusMonths(22);

        cards.add(new Card("4567123412341234", card.id, "CREDIT", "09/29", "MEI CHAN"));
        cards.add(new Card("5432987698761111", savings.id, "DEBIT", "03/28", "MEI CHAN"));

        biller(new Biller("M0001", "City Power & Light", "UTILITIES", "ELEC", 10));
        biller(new Biller("M0002", "Harbour Water Services", "UTILITIES", "WATR", 8));
        biller(new Biller("M0003", "SkyNet Broadband", "TELECOM", "TELE", 9));
        biller(new Biller("M0004", "Metro Mobile", "TELECOM", "MOBL", 8));
        biller(new Biller("M0005", "Inland Revenue", "GOVERNMENT", "TAX", 12));

        Payee power = payee("BILLER", "City Power & Light", "7700123456", null, null, LOCAL_CURRENCY, "HK", "M0001");
        power.nickname = "Home electricity";
        payee("BILLER", "SkyNet Broadband", "301234567", null, null, LOCAL_CURRENCY, "HK", "M0003");
        Payee friend = payee("INTERNAL", "Wong Siu Ming", "0125000444888", "Demo Bank", "001", LOCAL_CURRENCY, "HK", null);
        friend.nickname = "Siu Ming";
        payee("DOMESTIC", "Lee Ka Yan", "024123456789", "Harbour Commercial Bank", "024", LOCAL_CURRENCY, "HK", null);
        payee("INTERNATIONAL", "John Smith", "GB29NWBK60161331926819", "Northwest Bank", "NWBKGB2L", "GBP", "GB", null);
        payee("CARD", "Mei Chan", "5105105105105100", "Harbour Commercial Bank", "024", LOCAL_CURRENCY, "HK", null);

        funds.add(new Fund("Asia Technology Leaders Fund", "TECH", "Technology and innovation"));
        funds.add(new Fund("Global Clean Energy Fund", "ESG", "Sustainable investing"));
        funds.add(new Fund("US Digital Economy Fund", "TECH", "Technology and innovation"));

        LocalDate today = LocalDate.now();
        post(savings, today.minusDays(20), "Salary - ACME Trading Ltd", new BigDecimal("38500.00"), true, "ACME Trading Ltd");
        post(savings, today.minusDays(15), "Octopus card top-up", new BigDecimal("500.00"), false, "Octopus");
        post(savings, today.minusDays(9), "ATM withdrawal", new BigDecimal("2000.00"), false, null);
        post(savings, today.minusDays(3), "Transfer from Wong Siu Ming", new BigDecimal("850.00"), true, "Wong Siu Ming");
        post(checking, today.minusDays(12), "Rent - Kowloon Property Mgmt", new BigDecimal("16500.00"), false, "Kowloon Property Mgmt");
        post(checking, today.minusDays(5), "Cheque deposit", new BigDecimal("3200.00"), true, null);
        post(usd, today.minusDays(30), "FX purchase USD", new BigDecimal("1000.00"), true, null);
        post(card, today.minusDays(8), "Harbour City Restaurant", new BigDecimal("642.30"), false, "Harbour City Restaurant");
        post(card, today.minusDays(4), "Online Bookstore", new BigDecimal("318.00"), false, "Online Bookstore");
        post(loan, today.minusDays(25), "Loan instalment", new BigDecimal("4350.00"), true, null);
        settleSeed();

        fxRates.put(LOCAL_CURRENCY, BigDecimal.ONE);
        fxRates.put("USD", new BigDecimal("7.8120"));
        fxRates.put("GBP", new BigDecimal("9.9150"));
        fxRates.put("EUR", new BigDecimal("8.4730"));
        fxRates.put("SGD", new BigDecimal("5.8240"));
        fxRates.put("CNY", new BigDecimal("1.0790"));
        fxRates.put("JPY", new BigDecimal("0.0521"));

        JsonObject global = new JsonObject();
        global.addProperty("isEncryptionRequired", false);
        global.addProperty("isBase64Enabled", false);
        global.addProperty("isNGAEnabled", false);
        rules.put("global", global);
        // LiveBank's address, when its stand-in runs, as the web-config rule gives it to the app
        String liveBank = System.getProperty(livebank.LiveBankServer.SETTING);
        if (liveBank != null) {
            global.addProperty("isLiveBankUrlWebConfig", true);
            JsonObject services = new JsonObject();
            services.addProperty("liveBankUrlPROD", liveBank);
            rules.put("services", services);
        }
        rules.put("applaunch", JsonParser.parseString(
                "{\"certpinning\":{\"variants\":[{\"name\":\"PROD\",\"enabled\":false}]}}").getAsJsonObject());
        rules.put("payments", JsonParser.parseString(
                "{\"otpThresholdAmount\":\"1000\",\"localCurrency\":\"" + LOCAL_CURRENCY + "\"}").getAsJsonObject());

        JsonArray menu = new JsonArray();
        String[][] tiles = {
                {"BILLS_CARDS_LOANS", "Bills, cards and loans", "BILL_PAYMENT"},
                {"TRANSFERS", "Transfers", "TRANSFERS"},
                {"TRANSFERS_OWN_ACCOUNTS", "Between my accounts", "TRANSFERS_OWN_ACCOUNTS"},
                {"TRANSFERS_P2P", "To someone else", "TRANSFERS_P2P"},
                {"MANAGE_PAYMENTS", "Manage payees", "MANAGE_PAYMENTS"}};
        for (String[] t : tiles) {
            JsonObject item = new JsonObject();
            JsonObject title = new JsonObject();
            title.addProperty("key", t[0]);
            title.addProperty("label", t[1]);
            item.add("TitleInfo", title);
            item.addProperty("paymentType", t[2]);
            item.addProperty("imageName", t[0].toLowerCase());
            item.addProperty("event", "native");
            item.addProperty("isEnabled", true);
            item.addProperty("regionSupported", true);
            menu.add(item);
        }
        JsonObject dashboard = new JsonObject();
        dashboard.addProperty("isPaymentsDashboardNewLayout", false);
        dashboard.addProperty("isFrequentPaymentsSupported", false);
        dashboard.add("rowItems", menu);
        JsonObject paymentDashboard = new JsonObject();
        paymentDashboard.add("paymentDashboard", dashboard);
        rules.put("paymentDashboard", paymentDashboard);

        content.put("retail/announcements/announcements.json",
                "{\"announcements\":[{\"id\":\"A1\",\"title\":\"Scheduled maintenance\","
                        + "\"body\":\"Online banking is unavailable on Sunday 02:00-04:00.\",\"priority\":1}]}");

        transferReasons.put("SAV", "Savings");
        transferReasons.put("FAM", "Family support");
        transferReasons.put("EDU", "Education");
        transferReasons.put("TRD", "Trade payment");
    }

    private Account account(Account a) {
        accounts.put(a.id, a);
        return a;
    }

    private void biller(Biller b) {
        billers.put(b.merchantNumber, b);
    }

    private Payee payee(String type, String name, String number, String bankName, String bankCode, String currency,
                        String country, String merchantNumber) {
        Payee p = new Payee("PY" + (++sequence), type, name, number, bankName, bankCode, currency, country, merchantNumber);
        payees.put(p.id, p);
        return p;
    }

    // ---- look-ups

    public synchronized Account account(String key) {
        if (key == null) {
            return null;
        }
        Account a = accounts.get(key);
        if (a != null) {
            return a;
        }
        for (Account each : accounts.values()) {
            if (each.matches(key)) {
                return each;
            }
        }
        return null;
    }

    public synchronized Payee payee(String key) {
        if (key == null) {
            return null;
        }
        Payee p = payees.get(key);
        if (p != null) {
            return p;
        }
        for (Payee each : payees.values()) {
            if (key.equals(each.accountNumber)) {
                return each;
            }
        }
        return null;
    }

    public List<Account> deposits() {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a.isDeposit() && a.status.equals("ACTIVE")) {
                list.add(a);
            }
        }
        return list;
    }

    public synchronized Session session(String id) {
        if (id == null || id.isEmpty()) {
            id = "S" + hex(12);
        }
        return sessions.computeIfAbsent(id, Session::new);
    }

    // ---- sign-on and one-time codes

    /** Checks the credentials; null when they are right, else the error code the app reads. */
    public synchronized String checkCredentials(String userId, String password) {
        if (customer.locked) {
            return "accountLocked";
        }
        if (userId == null || !userId.equalsIgnoreCase(customer.userId) || password == null) {
            return "101";
        }
        if (!password.equals(customer.password) && !password.equals(customer.password.toUpperCase())) {
            customer.failedSignOns++;
            if (customer.failedSignOns >= 3) {
                customer.locked = true;
                return "accountLocked";
            }
            return "101";
        }
        customer.failedSignOns = 0;
        return null;
    }

    /** Marks the session signed on (the credentials were checked and any code verified). */
    public synchronized void signOn(Session session, String device) {
        session.signedOn = true;
        session.awaitingOtpFor = null;
        if (device != null) {
            customer.trustedDevices.add(device);
        }
        customer.lastSignOn = LocalDateTime.now();
    }

    public boolean needsOtpAtSignOn(String device) {
        return customer.otpAtSignOn && (device == null || !customer.trustedDevices.contains(device));
    }

    /** Sends a fresh six-digit code to the customer's phone for this session. */
    public synchronized String issueOtp(Session session) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        session.otp = code;
        session.otpAttempts = 0;
        session.otpVerified = false;
        lastOtp = code;
        return code;
    }

    /** Null when the code is right, else OTP001 (wrong code) or OTP003 (too many tries; the code is spent). */
    public synchronized String verifyOtp(Session session, String code) {
        if (session.otp == null) {
            return "OTP002";
        }
        if (code != null && code.trim().equals(session.otp)) {
            session.otp = null;
            session.otpVerified = true;
            return null;
        }
        session.otpAttempts++;
        if (session.otpAttempts >= 3) {
            session.otp = null;
            return "OTP003";
        }
        return "OTP001";
    }

    // ---- money

    public BigDecimal convert(BigDecimal amount, String from, String to) {
        if (from == null || to == null || from.equals(to)) {
            return amount.setScale(2, RoundingMode.HALF_UP);
        }
        return amount.multiply(rate(from, to)).setScale(2, RoundingMode.HALF_UP);
    }

    /** Units of "to" per unit of "from". */
    public BigDecimal rate(String from, String to) {
        BigDecimal f = fxRates.get(from);
        BigDecimal t = fxRates.get(to);
        if (f == null || t == null) {
            throw new Refusal(422, "CURRENCY_NOT_SUPPORTED", "No exchange rate for " + from + "/" + to);
        }
        return f.divide(t, 6, RoundingMode.HALF_UP);
    }

    public String newControlFlowId() {
        return "CF" + hex(16);
    }

    public synchronized String newReference() {
        return "TXN" + LocalDate.now().toString().replace("-", "") + (++sequence);
    }

    public synchronized String newPayeeId() {
        return "PY" + (++sequence);
    }

    /**
     * Prepares a payment: checks the accounts and the amount, prices it (FX and fee) and keeps it
     * under a new control flow id until it is confirmed. amountInDestination says the amount is in
     * the payee's currency rather than the source account's.
     */
    public synchronized Pending prepare(String kind, Account source, Account destination, Payee payee,
                                        BigDecimal amount, boolean amountInDestination) {
        if (source == null || !source.isDeposit()) {
            throw new Refusal(400, "INVALID_SOURCE_ACCOUNT", "Choose an account to pay from");
        }
        if (!source.status.equals("ACTIVE")) {
            throw new Refusal(422, "ACCOUNT_NOT_ACTIVE", "The account " + source.display() + " cannot be debited");
        }
        if (destination == null && payee == null) {
            throw new Refusal(400, "INVALID_DESTINATION", "Choose whom to pay");
        }
        if (destination != null && destination == source) {
            throw new Refusal(400, "SAME_ACCOUNT", "The accounts must differ");
        }
        if (payee != null && !payee.status.equals("ACTIVE") && !kind.equals("PAYEE")) {
            throw new Refusal(422, "PAYEE_NOT_ACTIVE", "The payee is not yet active");
        }
        if (amount == null || amount.signum() <= 0) {
            throw new Refusal(400, "INVALID_AMOUNT", "Enter an amount above zero");
        }
        String creditCurrency = destination != null ? destination.currency : payee.currency;
        Pending p = new Pending(newControlFlowId(), kind);
        p.source = source;
        p.destination = destination;
        p.payee = payee;
        p.debitCurrency = source.currency;
        p.creditCurrency = creditCurrency;
        p.rate = source.currency.equals(creditCurrency) ? BigDecimal.ONE : rate(source.currency, creditCurrency);
        if (amountInDestination) {
            p.creditAmount = amount.setScale(2, RoundingMode.HALF_UP);
            p.debitAmount = convert(amount, creditCurrency, source.currency);
        } else {
            p.debitAmount = amount.setScale(2, RoundingMode.HALF_UP);
            p.creditAmount = convert(amount, source.currency, creditCurrency);
        }
        if (payee != null && payee.type.equals("INTERNATIONAL")) {
            p.fee = convert(internationalFee, LOCAL_CURRENCY, source.currency);
        }
        if (destination != null && (destination.isCard() || destination.isLoan())
                && p.creditAmount.compareTo(destination.balance) > 0) {
            throw new Refusal(422, "AMOUNT_EXCEEDS_OUTSTANDING",
                    "The amount is more than the " + destination.balance + " " + destination.currency + " owed");
        }
        if (p.totalDebit().compareTo(source.balance) > 0) {
            throw new Refusal(422, "INSUFFICIENT_FUNDS", "Not enough money in " + source.display());
        }
        pending.put(p.controlFlowId, p);
        return p;
    }

    /**
     * Whether confirming this payment needs a one-time code first: money leaving the customer's own
     * accounts (to a biller, another person or another bank's card) above her threshold.
     */
    public boolean needsOtp(Pending p) {
        if (p.payee == null) {
            return false;
        }
        return convert(p.debitAmount, p.debitCurrency, LOCAL_CURRENCY).compareTo(customer.otpThreshold) > 0;
    }

    /** Runs a prepared payment once: moves the money and posts the transactions. */
    public synchronized Pending execute(String controlFlowId) {
        Pending p = controlFlowId == null ? null : pending.get(controlFlowId);
        if (p == null) {
            throw new Refusal(400, "INVALID_CONTROL_FLOW_ID", "The payment has expired; start again");
        }
        if (p.done()) {
            return p;
        }
        if (p.kind.equals("PAYEE")) {
            p.payee.status = "ACTIVE";
            payees.put(p.payee.id, p.payee);
            p.result = p.payee.id;
            p.doneAt = LocalDateTime.now();
            return p;
        }
        if (p.totalDebit().compareTo(p.source.balance) > 0) {
            throw new Refusal(422, "INSUFFICIENT_FUNDS", "Not enough money in " + p.source.display());
        }
        String ref = newReference();
        LocalDate today = LocalDate.now();
        String to = p.destination != null ? p.destination.nickname : p.payee.nickname;
        String what;
        switch (p.kind) {
            case "BILL":
                what = "Bill payment - " + p.payee.name + (p.reference != null ? " " + p.reference : "");
                break;
            case "CARD":
                what = "Card payment - " + to;
                break;
            default:
                what = "Transfer to " + to;
        }
        p.source.balance = p.source.balance.subtract(p.debitAmount);
        p.source.txns.add(0, new Txn(ref, today, what, p.debitAmount, false, p.source.balance, p.source.currency, to));
        if (p.fee.signum() > 0) {
            p.source.balance = p.source.balance.subtract(p.fee);
            p.source.txns.add(0, new Txn(ref + "F", today, "Transfer fee", p.fee, false, p.source.balance,
                    p.source.currency, null));
        }
        Account credited = p.destination;
        if (credited == null && p.payee != null && p.payee.type.equals("INTERNAL")) {
            credited = account(p.payee.accountNumber);
        }
        if (credited != null) {
            String from = "From " + p.source.nickname;
            if (credited.isDeposit()) {
                credited.balance = credited.balance.add(p.creditAmount);
            } else {
                credited.balance = credited.balance.subtract(p.creditAmount);
            }
            credited.txns.add(0, new Txn(ref, today, credited.isDeposit() ? "Transfer from " + p.source.nickname
                    : "Payment received - thank you", p.creditAmount, true, credited.balance, credited.currency, from));
        }
        if (p.payee != null) {
            p.payee.timesPaid++;
            if (p.savePayee) {
                payees.put(p.payee.id, p.payee);
            }
        }
        p.result = ref;
        p.doneAt = LocalDateTime.now();
        return p;
    }

    public synchronized boolean cancel(String controlFlowId) {
        Pending p = controlFlowId == null ? null : pending.get(controlFlowId);
        if (p == null || p.done()) {
            return false;
        }
        pending.remove(controlFlowId);
        return true;
    }

    /**
     * A payee built from what the customer typed, checked but not saved: a biller needs a known merchant
     * and a bill reference of its length, anyone else a name and an account number.
     */
    public synchronized Payee newPayee(String type, String name, String nickname, String number, String bankName,
                                       String bankCode, String currency, String country, String merchantNumber) {
        if (number == null || number.trim().isEmpty()) {
            throw new Refusal(400, "INVALID_ACCOUNT_NUMBER", "Enter the account number");
        }
        if (type.equals("BILLER")) {
            Biller b = merchantNumber == null ? null : billers.get(merchantNumber);
            if (b == null) {
                throw new Refusal(400, "INVALID_MERCHANT", "Choose a biller");
            }
            checkBillReference(b, number.trim());
            name = b.name;
        }
        if (name == null || name.trim().isEmpty()) {
            throw new Refusal(400, "INVALID_PAYEE_NAME", "Enter the payee's name");
        }
        if (currency != null && !fxRates.containsKey(currency)) {
            throw new Refusal(422, "CURRENCY_NOT_SUPPORTED", "Payments in " + currency + " are not offered");
        }
        Payee p = new Payee(newPayeeId(), type, name.trim(), number.trim(), bankName, bankCode,
                currency == null ? LOCAL_CURRENCY : currency, country, merchantNumber);
        if (nickname != null && !nickname.trim().isEmpty()) {
            p.nickname = nickname.trim();
        }
        return p;
    }

    /** Enrols a new payee; it becomes active when its enrolment is confirmed. */
    public synchronized Pending enrolPayee(Payee p) {
        for (Payee each : payees.values()) {
            if (each.type.equals(p.type) && each.accountNumber.equals(p.accountNumber)
                    && (p.merchantNumber == null || p.merchantNumber.equals(each.merchantNumber))) {
                throw new Refusal(422, "PAYEE_ALREADY_EXISTS", "This payee is already saved");
            }
        }
        p.status = "PENDING";
        Pending enrol = new Pending(newControlFlowId(), "PAYEE");
        enrol.payee = p;
        pending.put(enrol.controlFlowId, enrol);
        return enrol;
    }

    public void checkBillReference(Biller b, String reference) {
        if (reference == null || !reference.matches("\\d+") || reference.length() != b.referenceLength) {
            throw new Refusal(400, "INVALID_BILL_REFERENCE",
                    "The bill reference for " + b.name + " has " + b.referenceLength + " digits");
        }
    }

    // ---- helpers

    public String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    public static String mask(String number) {
        if (number == null || number.length() <= 4) {
            return number;
        }
        return "XXXX" + number.substring(number.length() - 4);
    }

    private void post(Account a, LocalDate date, String description, BigDecimal amount, boolean credit, String counterparty) {
        a.txns.add(new Txn(newReference(), date, description, amount, credit, null, a.currency, counterparty));
    }

    /** Orders each account's seeded transactions newest first and works out the running balances. */
    private void settleSeed() {
        for (Account a : accounts.values()) {
            a.txns.sort((x, y) -> y.date.compareTo(x.date));
            BigDecimal after = a.balance;
            for (int i = 0; i < a.txns.size(); i++) {
                Txn t = a.txns.get(i);
                a.txns.set(i, new Txn(t.reference, t.date, t.description, t.amount, t.credit, after, t.currency,
                        t.counterparty));
                // Going back in time undoes the transaction: a deposit credit had raised the balance,
                // a card or loan credit had lowered what is owed.
                after = t.credit == a.isDeposit() ? after.subtract(t.amount) : after.add(t.amount);
            }
        }
    }

    public JsonArray reasonsJson() {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> e : transferReasons.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("primaryTransferReasonCode", e.getKey());
            o.addProperty("primaryTransferReasonDescription", e.getValue());
            o.add("secondaryTransferReasons", new JsonArray());
            list.add(o);
        }
        return list;
    }
}
