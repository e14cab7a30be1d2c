/*
 * Stand-in for the bank's servers (not the bank's code): one local HTTP server (OkHttp MockWebServer with a
 * Dispatcher) that answers the requests the app's own services send, computing each answer from the request
 * and from BankState (a demo customer with accounts, cards, payees and billers). start() runs it on this
 * machine and points the app's base URLs at it through the "pt3.backend" system property that
 * app.di7.BackendAddress reads; tests and the start command call it before the app builds its Retrofits.
 */
package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static backend.Exchange.obj;

public final class BankBackend {

    /** The setting app.di7.BackendAddress reads: every service URL goes to this address, keeping its path. */
    public static final String SETTING = "pt3.backend";

    private static final String U = "/GMP/REST/globalMobile/api/uris\\.jws";
    private static final String MM = U + "/v1/moneyMovement";

    private static BankBackend running;

    private final MockWebServer server = new MockWebServer();
    private final BankState state = new BankState();
    private final List<Route> routes = new ArrayList<>();

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Function<Exchange, MockResponse> handler;

        Route(String method, String regex, Function<Exchange, MockResponse> handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            this.handler = handler;
        }
    }

    private BankBackend() {
        // Pre-sign-on
        post("/GMP/REST/globalMobile/presignon/init\\.jws", StartupApi::init);
        get("/(?:m63|cgw-web)/rules/common/certpin\\.rule\\.json", StartupApi::certPinConfig);
        post("/GMP/REST/globalMobile/certificatepin/certService\\.jws", StartupApi::certService);
        get("/(?:m63|cgw-web)/rules/(?:v2/)?(?:retail/|common/)?(.+\\.json)", StartupApi::rules);
        get("/m63/contents/(?:v2/)?(.+)", StartupApi::content);
        get("/v2/sggcb/mbol/application/(.+)", StartupApi::content);
        post(U + "/private/v1/market/fx", StartupApi::fxRates);

        // Sign-on and one-time codes
        post("/GMP/JSO/signon/flow\\.action", SignOnApi::signOnFlow);
        post("/GMP/REST/globalMobile/accountSummary/accountSummary\\.jws", SignOnApi::accountSummary);
        post(U + "(?:/openapi)?/v1/auth/login/withAccounts(?:/nga)?", SignOnApi::ngaSignOn);
        post(U + "/v1/auth/login/withAccounts/confirmation", SignOnApi::ngaSignOn);
        post("/GMP/REST/globalMobile/apimfa/generateOtp\\.jws", SignOnApi::generateOtp);
        post("/GMP/REST/globalMobile/apimfa/validateOtp\\.jws", SignOnApi::validateOtp);
        post("/GMP/REST/globalMobile/apimfa/getSupportedMFATypes\\.jws", SignOnApi::mfaTypes);
        post(U + "/v1/prelogin/mfa/otp", SignOnApi::ngaOtp);

        // Accounts
        post(U + "/v1/accounts/([^/]+)", AccountsApi::details);
        post(U + "/v1/accounts/([^/]+)/transactions", AccountsApi::transactions);
        post(U + "/v1/cards", AccountsApi::cards);

        // Payments and transfers
        post(MM + "/billPayments/payees/sourceAccounts", PaymentsApi::billPayees);
        post(MM + "/(?:billPayments/|payees/)?sourceAccounts", PaymentsApi::sourceAccounts);
        post(MM + "/payees/templates/list", PaymentsApi::templates);
        post(MM + "/billPayments/merchants", PaymentsApi::merchants);
        post(MM + "/billPayments/merchants/([^/]+)", PaymentsApi::merchant);
        post(MM + "/payees/([^/]+)/details", PaymentsApi::payeeDetails);
        post(MM + "/billPayments/preprocess", PaymentsApi::billPreprocess);
        post(MM + "/billPayments/preprocess/adhocWithPayeeCreation", PaymentsApi::billPreprocessAdhoc);
        post(MM + "/cards/sourceAccounts", PaymentsApi::cardSources);
        post(MM + "/cardPayments/preprocess", PaymentsApi::cardPreprocess);
        post(MM + "/cardPayments/preprocess/adhocWithPayeeCreation", PaymentsApi::cardPreprocessAdhoc);
        post(U + "/v1/paymentInitiation/merchant/validations", PaymentsApi::validateCard);
        post(MM + "/personalDomesticTransfers/destinationAccounts/sourceAccounts", PaymentsApi::ownTransferAccounts);
        post(MM + "/personalDomesticTransfers/preprocess", PaymentsApi::ownPreprocess);
        post(MM + "/(?:internalDomestic|externalDomestic|international)Transfers/preprocess", PaymentsApi::p2pPreprocess);
        post(MM + "/(?:internalDomestic|externalDomestic|international)Transfers/preprocess/adhocWithPayeeCreation",
                PaymentsApi::p2pPreprocessAdhoc);
        post(MM + "/(?:billPayments|cardPayments|personalDomesticTransfers|internalDomesticTransfers"
                + "|externalDomesticTransfers|internationalTransfers)(?:/confirmation)?", PaymentsApi::confirm);
        post(MM + "/payees", PaymentsApi::enrolPayee);
        post(MM + "/payees/confirmation", PaymentsApi::confirm);
        post(U + "/v1/paymentInitiation/customers/transactions/cancellation", PaymentsApi::cancel);
        post("/GMP/REST/globalMobile/pnt/nor/getTransferReasonCodes\\.jws", PaymentsApi::reasons);
        post("/GMP/REST/globalMobile/accountSummary/getConfirmDocumentForM63\\.jws", DocumentsApi::confirmDocument);
        get("/docs/([^/]+)\\.pdf", DocumentsApi::document);

        // Partner sites (AIA, InvestCloud, STO): the token that opens them
        post(U + "/private/v1/oauth2/jwt", PartnerApi::jwt);
        post(U + "/private/v1/issuedDeviceAdministration/jwt/generation(?:/generic)?", PartnerApi::jwt);

        // A new device's login authorised from the old device
        post(U + "/v1/transactionAuthorization/customerAuthentication/status", DeviceChangeApi::status);

        // Card registration: activate the card with its new PIN, create a user id
        post("/GMP/(?:REG|CRD/crda)/flow\\.action", RegistrationApi::step);

        // Reward points of the credit cards
        post(U + "/v1/creditCards/rewards/pointBalance/search", RewardsApi::points);

        // Kill switch: the customer turns off her online access, and on again
        post(U + "/v1/partyAuthentication/disable/customerAuthentication", SecurityApi::disableAccess);
        post(U + "/v1/partyAuthentication/enable/customerAuthentication", SecurityApi::enableAccess);

        // Transfers to a proxy (mobile, e-mail, FPS / PayID identifier): the directory, then the usual steps
        post(MM + "/accountProxyTransfers/accountProxies/details/search", ProxyTransfersApi::search);
        post(MM + "/accountProxyTransfers/sourceAccounts", PaymentsApi::sourceAccounts);
        post(MM + "/accountProxyTransfers/preprocess(?:/adhocWithPayeeCreation)?", ProxyTransfersApi::preprocess);
        post(MM + "/accountProxyTransfers(?:/confirmation)?", PaymentsApi::confirm);
        post(MM + "/accountProxies", ProxyTransfersApi::summary);
        post("/GMP/REST/globalMobile/qrpay/getSourceForMyQR\\.jws", ScanPayApi::myQrSources);
        post(U + "/v1/paymentInitiation/qrPayments/preprocess", ScanPayApi::qrPreprocess);
        post(U + "/v1/paymentOrder/qrPayments", ScanPayApi::qrConfirm);
        post(MM + "/pastPaymentTransfers", PastPaymentsApi::list);
        post(MM + "/billPayments/invoices/details/search", BillInvoicesApi::search);

        // Customer events: app-rating and NPS survey answers
        post(U + "/v1/communications/events", CustomerEventsApi::event);

        // Wealth dashboard: deposits by currency, the themes of her funds
        post(U + "/v1/mobile/investments/details", WealthApi::investmentDetails);
        post(U + "/v1/CounterPartyAdministrativePlan/focusedThemes/list", WealthApi::focusedThemes);

        // Branch and ATM locator
        post("/GMP/REST/globalMobile/pns/fmc\\.jws", LocatorApi::find);

        // The next-generation login's secure key exchange (L2)
        post(U + "/security/e2eKey", SecureKeyApi::exchange);

        // Fingerprint sign-on: enrol the device (L3)
        post("/GMP/TID/flow\\.action", TouchIdApi::enrol);

        // Approving a pushed sign-on or transaction (L6)
        post("/GMP/MFA/autoauth/flow\\.action", AutoAuthFlowApi::flow);

        // QR login approval from a bound device (L5)
        post("/GMP/MFA/evlerix/flow\\.action", QrLoginApi::approve);

        // PayNow (legacy) through the CAS transfer flow (P9); its code steps go on to formOtp
        post("/GMP/CAS/flow\\.action", PaymentsApi::casFlow);

        // A one-time code step posted to any other flow
        post("/GMP/.+/flow\\.action", SignOnApi::formOtp);

        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    private void post(String regex, Function<Exchange, MockResponse> handler) {
        routes.add(new Route("POST", regex, handler));
    }

    private void get(String regex, Function<Exchange, MockResponse> handler) {
        routes.add(new Route("GET", regex, handler));
    }

    private MockResponse answer(RecordedRequest request) {
        Exchange x = new Exchange(request, state);
        MockResponse r = route(x, request.getMethod());
        if (r == null && x.apiUri() != null && !x.apiUri().equals(x.path)) {
            // A request sent through a gateway path is routed by the API its envelope names.
            x.path = x.apiUri();
            r = route(x, request.getMethod());
        }
        return r != null ? r : refuse(x, new BankState.Refusal(404, "NOT_FOUND", request.getMethod() + " " + x.path));
    }

    private MockResponse route(Exchange x, String method) {
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(x.path);
            if (r.method.equalsIgnoreCase(method) && m.matches()) {
                x.match = m;
                try {
                    return r.handler.apply(x);
                } catch (BankState.Refusal refusal) {
                    return refuse(x, refusal);
                } catch (RuntimeException e) {
                    return refuse(x, new BankState.Refusal(500, "ERROR_500", String.valueOf(e)));
                }
            }
        }
        return null;
    }

    /** A refusal in the shape the caller reads: the "rs" envelope for the REST API, a flat object for form flows. */
    private static MockResponse refuse(Exchange x, BankState.Refusal r) {
        if (x.path.contains("/uris.jws/") || x.json.has("Rq")) {
            return x.rsError(r.status, r.code, r.getMessage());
        }
        if (x.path.endsWith(".action")) {
            return x.flatError(r.code, r.getMessage());
        }
        return x.json(r.status, obj("status", "error", "errorCode", r.code, "errorMsg", r.getMessage()));
    }

    /**
     * Starts the stand-in (once; later calls return the same address) and points the app's base URLs at it.
     * Returns its base URL, e.g. "http://127.0.0.1:40123".
     */
    public static synchronized String start() {
        if (running == null) {
            BankBackend backend = new BankBackend();
            try {
                backend.server.start();
            } catch (IOException e) {
                throw new IllegalStateException("The bank stand-in could not listen on this machine", e);
            }
            running = backend;
        }
        String url = running.server.url("/").toString().replaceAll("/+$", "");
        System.setProperty(SETTING, url);
        return url;
    }

    /** Stops the stand-in and clears the setting. */
    public static synchronized void stop() {
        if (running != null) {
            try {
                running.server.shutdown();
            } catch (IOException ignored) {
                // already closed
            }
            running = null;
        }
        System.clearProperty(SETTING);
    }

    /** The running stand-in's state (the demo customer, her accounts, payees, the last code sent...). */
    public static synchronized BankState state() {
        if (running == null) {
            start();
        }
        return running.state;
    }

    /** Puts the state back to the seeded demo customer. */
    public static synchronized void reset() {
        state().seed();
    }

    /** The one-time code last sent to the customer's phone, as she would read it from the SMS. */
    public static String lastOtp() {
        return state().lastOtp;
    }
}
