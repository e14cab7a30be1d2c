/*
 * Holds the screen state for scanning a payment QR code. parseQrCode picks a parsing route from
 * the scanQRConfig read out of remote rules, and either returns parsed payment data at once or
 * starts an RxJava request whose result arrives later on a LiveEvent. Separate requests fetch
 * customer consent, verify a QR payment and list eligible source accounts; each sets the shared
 * loading flag on subscribe, clears it in doFinally, and adds its Disposable to the inherited
 * composite so all are released together. Observers must watch the LiveEvent fields as well as
 * return values. An event bus listener set up in the constructor forwards code 900 payloads to
 * resultData, and a code 907 event disposes that listener.
 */
package app.payment.scan;

import app.analytics2.AnalyticsTracker;
import app.logging2.Logger2;
import app.payment.api2.PayNowApi;
import app.payment.api3.PaymentApi;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import app.payment.qr.QrPaymentMapper;
import app.qr.parser.QrPaymentParser;
import app.content.ContentApi;
import app.bridge.StorageSession;
import app.payment.request3.ConsentRequest;
import paybills.model.QrPaymentData;
import paybills.model.QrTransactionRequest;
import paybills.model.QrPaymentRequest;
import paybills.model.ScannedQrRequest;
import paynow.viewmodel.PayNow200ViewModel;
import paynow.viewmodel.PayNowViewModel;
import transfer.crbadhoc.api.CrbAdhocApi;

import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import rules.RulesManager;

import constants.PaymentConstants;

import ixtenex.IxteNexManager;

import qrdecode.PushPaymentParser;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.data.response.CustomerConsentResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.QRPaymentCustomParserVerificationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.QrCodeData;
import com.renvetro.mobile.payment.pay.paybills.data.request.CompactQrData;
import com.renvetro.mobile.payment.scanpay.data.model.FPSViewData;
import com.renvetro.mobile.payment.scanpay.data.model.QRPaymentVerificationResponse;
import com.renvetro.mobile.payment.scanpay.data.model.QRValidateBillerResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbSourceAccountResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CurrencyRequest;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.sylatix.mpqr.pushpayment.enums.PPTag;
import com.sylatix.mpqr.pushpayment.model.PushPaymentData;

import core.ApiConfig;
import paynow.ContactRepository;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import android.net.Uri;
import android.text.TextUtils;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Uses content, dataStore, gson, ruleConfig, setIsLoading, getCompositeDisposable, getProfileData,
 * isPaymentTypeEnabled and formatWithCountryCode from PayNowViewModel, since none of them is
 * declared here.
 */
public class ScanQrViewModel extends PayNowViewModel {

    /**
     * Not read inside this class except by getScanPayService, which hands it to callers.
     */
    private final PayNow200ViewModel scanPayService;
    private final AnalyticsTracker analyticsTracker;

    /**
     * Receives short error strings from parseQrCode, validateQrPayload and the compact-QR
     * handlers. Inside parseQrCode a local variable of the same name shadows it, so there the
     * field has to be written as this.errorCode.
     */
    private final LiveEvent<String> errorCode = new LiveEvent<>();
    /**
     * Carries the payload of each code 900 bus event, posted from the io scheduler by onOpenEvent.
     */
    private final LiveEvent<Map<String, Object>> resultData = new LiveEvent<>();
    private EventBus eventBus;
    /**
     * Stays null until registerEventListeners first runs. Once it is set, later calls do not add a
     * second open-event subscription.
     */
    private CompositeDisposable listenerDisposable = null;
    private CrbAdhocApi sourceAccountService;
    private LiveEvent<CMCrbSourceAccountResponse> sourceAccountData = new LiveEvent<>();
    /**
     * Filled asynchronously by the DuitNow and compact-QR routes, which return null from
     * parseQrCode and deliver their result here instead.
     */
    private LiveEvent<QrPaymentData> paymentDetails = new LiveEvent<>();
    private LiveEvent<String> billerErrorMessage = new LiveEvent<>();
    private PaymentApi qrService;
    private LiveEvent<QRPaymentVerificationResponse> verificationData = new LiveEvent<>();
    private LiveEvent<QRValidateBillerResponse> billerValidationData = new LiveEvent<>();
    /**
     * Created lazily in the isIDQR branch of parseQrCode and reused on later scans.
     */
    private QrPaymentParser qrPaymentParser;

    /**
     * Receives ApplicationException failures from the verification, source-account and DuitNow
     * requests, so observers can tell a server error from an empty result.
     */
    protected LiveEvent<ApplicationException> applicationError = new LiveEvent<>();
    /**
     * The same PayNowApi instance is also passed to the superclass as paynowApiService.
     */
    private PayNowApi consentService;
    private LiveEvent<Boolean> consentStatus = new LiveEvent<>();
    public ScanQrViewModel(
            PayNow200ViewModel scanPayService,
            ContentApi getContent,
            ContactRepository repository,
            StorageSession storageSession,
            app.payment.repository.AnalyticsTracker appAnalytics,
            Gson gson,
            ApiConfig service,
            PayNowApi paynowApiService,
            CrbAdhocApi crbAdhocApi,
            PaymentApi qrService,
            RulesManager ruleConfig,
            AnalyticsTracker analyticsTracker,
            EventBus eventBus
    ) {
        super(getContent, repository, storageSession, appAnalytics, gson, service, paynowApiService, ruleConfig);
        this.scanPayService = scanPayService;
        this.analyticsTracker = analyticsTracker;
        this.eventBus = eventBus;
        this.sourceAccountService = crbAdhocApi;
        this.qrService = qrService;
        this.consentService = paynowApiService;
        // Runs after every field assignment, because the subscriptions it creates read eventBus
        // and add to the inherited composite disposable.
        registerEventListeners();
    }

    /**
     * Posts exactly one value per request: the response data when both wrapper and data exist,
     * otherwise null.
     */
    private void handleSourceAccountResult(ApiResponseWrapperAlt<CMCrbSourceAccountResponse> response) throws Throwable {
        if (response != null && response.getResponseData() != null) {
            sourceAccountData.post(response.getResponseData());
        } else {
            sourceAccountData.post(null);
        }
    }

    /**
     * Only ApplicationException goes to applicationError. Any other failure posts null, the same
     * value an empty response produces.
     */
    private void handleSourceAccountError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            applicationError.post((ApplicationException) throwable);
        } else {
            sourceAccountData.post(null);
        }
    }

    private static boolean isCloseEvent(BusEvent e) throws Throwable {
        return e.getCode() == 907;
    }

    /**
     * Disposes only the open-event subscriptions collected in listenerDisposable. The close-event
     * subscription itself stays in the inherited composite.
     */
    private void onCloseEvent(BusEvent busEvent) throws Throwable {
        if (listenerDisposable != null) listenerDisposable.dispose();
    }

    private static boolean isOpenEvent(BusEvent e) throws Throwable {
        return e.getCode() == 900;
    }

    /**
     * Forwards the payload unchanged. Because of observeOn in registerEventListeners, this runs on
     * the io scheduler.
     */
    private void onOpenEvent(BusEvent appEvent) throws Throwable {
        resultData.post(appEvent.getPayload());
    }

    private void onVerifyStart(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onVerifyStop() throws Throwable {
        setIsLoading(false);
    }

    /**
     * The instanceof test also covers null data and data of any other type; both post null.
     */
    private void handleVerificationResult(ApiResponseWrapperAlt<Object> response) throws Throwable {
        if (response != null && response.getResponseData() instanceof QRPaymentVerificationResponse) {
            verificationData.post((QRPaymentVerificationResponse) response.getResponseData());
        } else {
            verificationData.post(null);
        }
    }

    private void handleVerificationError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            applicationError.post((ApplicationException) throwable);
        } else {
            verificationData.post(null);
        }
    }

    /**
     * Returns null when every check passes, otherwise the result of the first failing check. For
     * example, a merchant ID of 16 characters, or one such as "AB|12", returns "002" before the
     * later fields are looked at. Tag 59 merchant name must be 1 to 25 characters, tag 60 city 1
     * to 15, and category code 1 to 4. Any exception thrown here is caught in parseQrCode and
     * becomes "002".
     */
    private String validateQrPayload(QrPaymentData qrPaymentData, PushPaymentData pushPaymentData) {
        if (qrPaymentData == null || pushPaymentData == null) {
            return "002";
        }

        // A currency other than "IDR" yields a message looked up in content, falling back to a
        // default string, rather than a code. Callers post it to errorCode as is.
        if (!TextUtils.equals("IDR", qrPaymentData.getPayeeCurrencyCode())) {
            return PaymentUtils.getMapValueOrDefault("SnP_ScanQR_200", "Txt_SnP_ScanQR_200_InvalidTransactionCurrencyCode", content, PaymentConstants.DefaultStrings.defaultValue);
        } else if (!TextUtils.equals("01", pushPaymentData.x())) {
            return "002";
        } else if (!TextUtils.isEmpty(qrPaymentData.getMerchantWebsite()) && qrPaymentData.getMerchantWebsite().startsWith("WWW")) {
            return "002";
        } else if (!TextUtils.isEmpty(qrPaymentData.getMerchantId()) && (qrPaymentData.getMerchantId().length() > 15 || qrPaymentData.getMerchantId().contains("|"))) {
            return "002";
        } else if (TextUtils.isEmpty(pushPaymentData.f(PPTag.TAG_59_MERCHANT_NAME).toString()) || pushPaymentData.f(PPTag.TAG_59_MERCHANT_NAME).toString().length() > 25) {
            // The primary account number may be absent. When present, it must be at most 18
            // characters and start with "9360".
            return "002";
        } else if (!TextUtils.isEmpty(qrPaymentData.getmMerchantPrimaryAccountNumber()) && (qrPaymentData.getmMerchantPrimaryAccountNumber().length() > 18 || !qrPaymentData.getmMerchantPrimaryAccountNumber().startsWith("9360"))) {
            return "002";
        } else if (!TextUtils.isEmpty(qrPaymentData.getmPostalCode()) && (qrPaymentData.getmPostalCode().length() > 10 || qrPaymentData.getmPostalCode().contains("|"))) {
            return "002";
        } else if (TextUtils.isEmpty(pushPaymentData.f(PPTag.TAG_60_MERCHANT_CITY).toString()) || pushPaymentData.f(PPTag.TAG_60_MERCHANT_CITY).toString().length() > 15) {
            return "002";
        } else if (TextUtils.isEmpty(qrPaymentData.getmMerchantCategoryCode())) {
            return "002";
        } else if (qrPaymentData.getmMerchantCategoryCode().length() > 4) {
            return "002";
        }

        return null;
    }

    /**
     * Builds the verification request from the fields parseRuQr extracted. A type of "01" sets the
     * static flag to true and "02" sets it to false; any other value leaves it untouched. The
     * result is handled on the main thread by handleRuQrResult, with compactQrData captured so the
     * mapper can combine scanned fields with the server response.
     */
    private void verifyRuQr(CompactQrData compactQrData) {
        String beneficiaryBankCode = compactQrData.getBank();
        String beneficiaryId = compactQrData.getQrID();
        String transactionAmount = compactQrData.getSum();
        String qrcode = compactQrData.getCrc();
        String qrType = compactQrData.getQrType();
        QrTransactionRequest qrTransactionRequest = new QrTransactionRequest("QRInstantPayment", "qrVerification", "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/qrPayments/verification");
        qrTransactionRequest.setBeneficiaryBankCode(beneficiaryBankCode);
        qrTransactionRequest.setBeneficiaryId(beneficiaryId);
        qrTransactionRequest.setTransactionAmount(transactionAmount);
        qrTransactionRequest.setQrCode(qrcode);
        if (!TextUtils.isEmpty(qrType)) {
            if (qrType.equals("01"))
                qrTransactionRequest.setStaticQrFlag(true);
            else if (qrType.equals("02"))
                qrTransactionRequest.setStaticQrFlag(false);
        }

        Disposable disposable = qrService.updatePayee(qrTransactionRequest)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(this::onRuVerifyStart)
                .doFinally(this::onRuVerifyEnd)
                .subscribe(response -> this.handleRuQrResult(compactQrData, response), this::handleRuQrError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * Sends the raw scanned text for server-side parsing. The original qrCode is passed along to
     * handleDuitNowResult so the mapper can keep it with the parsed fields.
     */
    private void parseDuitNowQr(final String qrCode) {

        ScannedQrRequest.ScannedDataBody body = new ScannedQrRequest.ScannedDataBody();
        body.setScannedData(qrCode);
        ScannedQrRequest request = new ScannedQrRequest("qrpayment", "", "/GMP/REST/globalMobile/qrpay/parseDuitNowQR.jws", body);


        Disposable disposable = qrService.fetchBillDetails(request, qrCode)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(this::onDuitNowStart)
                .doFinally(this::onDuitNowEnd)
                .subscribe(response -> this.handleDuitNowResult(qrCode, response), this::handleDuitNowError);
        getCompositeDisposable().add(disposable);

    }

    /**
     * Returns the stored "AutoResync" value when it is held as a String, otherwise the current
     * time in milliseconds. For example, "12345" gives 12345L.
     */
    private long getAutoResyncTime() {
        Object autoResyncTimeObj = dataStore.getStore().get("AutoResync");

        long currentTime = Calendar.getInstance().getTimeInMillis();

        // A non-numeric string makes Long.valueOf throw NumberFormatException. In parseQrCode's
        // paynow branch this is swallowed, and "QR_INVALID" stays set.
        return autoResyncTimeObj instanceof String ? Long.valueOf((String) autoResyncTimeObj) : currentTime;
    }

    private void onConsentRequestStart(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onConsentLoadingStart(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onConsentLoadingEnd() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Posts the consent flag of the first consent detail. If any layer of the response is missing
     * or the list is empty, it posts false.
     */
    private void handleConsentResult(ApiResponseWrapperAlt<CustomerConsentResponse> response) throws Throwable {
        setIsLoading(false);
        if (response.getResponse() != null && response.getResponse().getRsData() != null && response.getResponseData() != null && !CollectionUtils.isEmpty(response.getResponseData().getConsentDetails())) {
            consentStatus.post(response.getResponseData().getConsentDetails().get(0).getConsentGivenFlag());
        } else {
            consentStatus.post(false);
        }
    }

    /**
     * Errors only clear the loading flag and log. consentStatus receives no value in this case.
     */
    private void handleConsentError(Throwable throwable) throws Throwable {
        setIsLoading(false);
        if (throwable instanceof Exception)
            Logger2.debug("ScanPay error" + throwable.getMessage());
    }

    private void onRuVerifyStart(Disposable disposable) throws Throwable {
        this.setIsLoading(true);
    }

    private void onRuVerifyEnd() throws Throwable {
        this.setIsLoading(false);
    }

    /**
     * The response data is cast to the custom-parser verification type. If the wrapper or its data
     * is null, the handler posts "009" instead of payment details.
     */
    private void handleRuQrResult(CompactQrData compactQrData, ApiResponseWrapperAlt<Object> response) throws Throwable {
        if (response != null) {
            QRPaymentCustomParserVerificationResponse data = (QRPaymentCustomParserVerificationResponse) response.getResponseData();
            if (data != null) {
                QrPaymentData qrPaymentData = QrPaymentMapper.fromVerificationResponse(compactQrData, data);
                this.paymentDetails.post(qrPaymentData);
            } else {
                this.errorCode.post("009");
            }
        } else {
            this.errorCode.post("009");
        }

    }

    /**
     * An ApplicationException posts "009". Any other throwable is only logged, so observers
     * receive nothing.
     */
    private void handleRuQrError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            this.errorCode.post("009");
            Logger2.info("ApplicationException", "ApplicationException");

        } else {
            Logger2.info("Exception", "Exception");
        }

    }

    private void onDuitNowStart(Disposable disposable) throws Throwable {
        this.setIsLoading(true);
    }

    private void onDuitNowEnd() throws Throwable {
        this.setIsLoading(false);
    }

    /**
     * Treats the response as success only when both its error code and error message are empty. If
     * either is set, the error message is posted, even when only the code was filled. A null
     * response posts nothing at all.
     */
    private void handleDuitNowResult(final String qrCode, QrCodeData qrCodeData) throws Throwable {
        if (qrCodeData != null) {
            if (TextUtils.isEmpty(qrCodeData.getErrorCode()) && TextUtils.isEmpty(qrCodeData.getErrorMessage())) {
                QrPaymentData qrPaymentData = QrPaymentMapper.fromPaymentRequest(qrCodeData, qrCode);
                this.paymentDetails.post(qrPaymentData);
            } else {
                this.billerErrorMessage.post(qrCodeData.getErrorMessage());
            }
        }

    }

    /**
     * Unlike handleRuQrError, an ApplicationException is forwarded whole to applicationError
     * rather than mapped to a code. Other throwables are only logged.
     */
    private void handleDuitNowError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            this.applicationError.post((ApplicationException) throwable);
            Logger2.info("ApplicationException", "ApplicationException");

        } else {
            Logger2.info("Exception", "Exception");
        }

    }

    private void onSourceStart(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onSourceEnd() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Asks for consent of type "PROXY_QR". The outcome arrives on consentStatus; errors are only
     * logged.
     */
    public void fetchConsentDetails() {
        ConsentRequest consentRequestBody = new ConsentRequest("qrpayment", "getCustomerConsentInquiryDetails", "/GMP/REST/globalMobile/api/uris.jws/v1/customers/consents");
        ConsentRequest.ConsentBody consentBody = new ConsentRequest.ConsentBody();
        consentBody.setConsentType("PROXY_QR");
        consentRequestBody.setReqParam(consentBody);
        // subscribeOn takes effect on the whole chain wherever it is placed. The handlers after
        // observeOn, including doFinally, run on the main thread, and both doOnSubscribe hooks set
        // loading to true.
        Disposable disposable = consentService.getCustomerConsent(consentRequestBody)
                .doOnSubscribe(this::onConsentRequestStart)
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(SchedulerProvider.io())
                .doOnSubscribe(this::onConsentLoadingStart)
                .doFinally(this::onConsentLoadingEnd)
                .subscribe(this::handleConsentResult, this::handleConsentError);

        getCompositeDisposable().add(disposable);
    }

    /**
     * Sends the verification through qrService.cancelPayment. The result lands in
     * verificationData, or in applicationError for an ApplicationException.
     */
    public void submitQrVerification(String payeeAccountId, String payeeBankCode, String amount, String qrCode, boolean isStaticQr) {

        QrPaymentRequest qrPaymentRequest = new QrPaymentRequest("qrpayment", "qrVerification", "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/qrPayments/verification");
        qrPaymentRequest.setTransactionAmount(amount);
        qrPaymentRequest.setBeneficiaryId(payeeAccountId);
        qrPaymentRequest.setBeneficiaryBankCode(payeeBankCode);
        qrPaymentRequest.setQrCode(qrCode);
        qrPaymentRequest.setStaticQr(isStaticQr);
        // Here doOnSubscribe and doFinally sit before observeOn, so observeOn does not move them
        // onto the main thread. Only the subscribe callbacks are moved.
        Disposable disposable = qrService.cancelPayment(qrPaymentRequest)
                .doOnSubscribe(this::onVerifyStart)
                .doFinally(this::onVerifyStop)
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(SchedulerProvider.io())
                .subscribe(this::handleVerificationResult, this::handleVerificationError);

        getCompositeDisposable().add(disposable);
    }

    /**
     * Applies formatWithCountryCode only when the length matches exactly. For example,
     * ("91234567", 8) is formatted, while ("9123", 8) comes back as "9123".
     */
    public String formatFixedLength(String data, int fixedLength) {
        String fixedLengthString = null;
        if (fixedLength == data.length()) {
            fixedLengthString = formatWithCountryCode(data);
            return fixedLengthString;
        }

        return data;
    }

    /**
     * No-op hook. parseQrCode calls it with validated CPM-only payloads instead of returning them,
     * so any handling of those payloads needs an override.
     */
    protected void onQrParsed(QrPaymentData qrPaymentData) {
        return;
    }

    /**
     * Serialises through Gson, turns the boolean AllowAmountToEdit into the string "true" or
     * "false", and drops BillReferenceNumberEditable. If AllowAmountToEdit is absent or not a
     * boolean, getBoolean throws, and the object is returned as built up to that point. If the
     * Gson output is not a JSON object, the method returns null.
     */
    public JSONObject toNormalizedJson(Object data) {
        JSONObject merchantResponse = null;
        try {
            merchantResponse = new JSONObject(gson.toJson(data));
            String amountEdt = String.valueOf(merchantResponse.getBoolean("AllowAmountToEdit"));
            merchantResponse.remove("AllowAmountToEdit");
            merchantResponse.put("AllowAmountToEdit", amountEdt);
            merchantResponse.remove("BillReferenceNumberEditable");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return merchantResponse;
    }

    /**
     * Chooses a route from the config's scanning logic. "paynow" is matched case-sensitively, the
     * other routes ignore case. Routes that start a network request return null at once and post
     * their result later. The other routes fall through to the final block, which posts the local
     * error code if one is set, otherwise any transient value carried by the parsed data. A null
     * scanQRConfig skips every route.
     */
    public QrPaymentData parseQrCode(String qrCode) {
        QrPaymentData qrPaymentData = null;
        String errorCode = "";
        PaymentsRuleConfig.ScanQRConfig scanQRConfig = getScanQrConfig();

        if (scanQRConfig != null && scanQRConfig.getScanningLogic() != null) {

            if ("paynow".equals(scanQRConfig.getScanningLogic())) {

                // Preset to "QR_INVALID" and cleared only after the parser returns. A null qrCode
                // or any exception therefore leaves it set, and the final block posts it.
                errorCode = "QR_INVALID";
                try {
                    if (qrCode != null) {
                        qrPaymentData = QrPaymentMapper
                                .parsePayNowPayload(qrCode,
                                        getAutoResyncTime(),
                                        PaymentUtils.isElvaVelVpaQrEnabled(ruleConfig),
                                        PaymentUtils.getElvaVelDateFormats(ruleConfig));
                        errorCode = "";
                    }
                } catch (Exception e) {
                }
            } else if ("fps".equalsIgnoreCase(scanQRConfig.getScanningLogic())) {
                try {
                    // A QR holding tag 26 goes to the HK ICL mapper. Otherwise tags 32, 33 and 34
                    // must all be present for the Jetco mapper, and anything else gives "002". A
                    // parse exception also gives "002", with the data cleared.
                    PushPaymentData ppData = PushPaymentParser.parse(qrCode);
                    boolean isHkIclQr = ppData.j(PPTag.TAG_26_MERCHANT_IDENTIFIER.getTag());
                    if (isHkIclQr) {
                        qrPaymentData = QrPaymentMapper.parseHkIclPayload(ppData, getScanQrConfig(), isAppToAppEnabled());
                    } else {
                        boolean isJetcoQr = ppData.j(PPTag.TAG_32_MERCHANT_IDENTIFIER.getTag()) && ppData.j(PPTag.TAG_33_MERCHANT_IDENTIFIER.getTag()) && ppData.j(PPTag.TAG_34_MERCHANT_IDENTIFIER.getTag());
                        if (isJetcoQr) {
                            qrPaymentData = QrPaymentMapper.parseJetcoPayload(ppData, qrCode);
                        } else {
                            errorCode = "002";
                        }
                    }
                } catch (Exception e) {
                    qrPaymentData = null;
                    errorCode = "002";
                }
            } else if ("duitNowQR".equalsIgnoreCase(scanQRConfig.getScanningLogic())) {
                // Preset to "001". For a non-null qrCode the request starts and the method returns
                // null before the preset is posted. A null qrCode skips the request and falls
                // through, so "001" is posted.
                errorCode = "001";
                try {
                    if (qrCode != null) {
                        parseDuitNowQr(qrCode);
                        return null;
                    }
                } catch (Exception e) {
                    Logger2.info("QR validate", e.getMessage());
                    qrPaymentData = null;
                }
            } else if ("isShowRuQr".equalsIgnoreCase(scanQRConfig.getScanningLogic())) {
                // parseRuQr reports invalid content through isRqQR rather than by throwing, so a
                // malformed code gives "008". "009" comes only from an exception escaping
                // parseRuQr or verifyRuQr.
                qrPaymentData = null;
                try {
                    CompactQrData compactQrData = parseRuQr(qrCode);
                    if (compactQrData.isRqQR()) {
                        verifyRuQr(compactQrData);
                        return null;
                    } else {
                        errorCode = "008";
                    }
                } catch (Exception e) {
                    errorCode = "009";
                }
            } else if ("isIDQR".equalsIgnoreCase(scanQRConfig.getScanningLogic())) {
                try {
                    PushPaymentData ppData = PushPaymentParser.parse(qrCode);
                    if (qrPaymentParser == null) {
                        qrPaymentParser = new QrPaymentParser();
                    }
                    // CPM-only means the 51/52 check passes while the 26/46 check fails. When both
                    // pass, the MPM branch wins.
                    boolean isIdCPMQR = qrPaymentParser.hasPaymentData(ppData, 51, 52, false);
                    boolean isIdMPMQR = qrPaymentParser.hasPaymentData(ppData, 26, 46, true);
                    if (isIdCPMQR && !isIdMPMQR) {
                        qrPaymentData = QrPaymentMapper.parseQrPayload(ppData, qrCode, "51");
                        // CPM-only payloads go to onQrParsed instead of being returned
                        try {
                            // A validation failure is posted straight to the errorCode field. The
                            // method then returns null before the final block, so the value is
                            // posted once.
                            String validationError = validateQrPayload(qrPaymentData, ppData);
                            if (TextUtils.isEmpty(validationError)) {
                                onQrParsed(qrPaymentData);
                            } else {
                                this.errorCode.post(validationError);
                            }
                            return null;
                        } catch (Exception e) {
                            errorCode = "002";
                        }
                    } else if (isIdMPMQR) {
                        qrPaymentData = QrPaymentMapper.parseQrPayload(ppData, qrCode, qrPaymentParser.getMerchantName());
                        try {
                            // On success validateQrPayload returns null. TextUtils.isEmpty(null)
                            // is true, so the data is kept and the final block posts nothing.
                            errorCode = validateQrPayload(qrPaymentData, ppData);
                            if (!TextUtils.isEmpty(errorCode)) {
                                qrPaymentData = null;
                            }
                        } catch (Exception e) {
                            errorCode = "002";
                        }
                    } else {
                        errorCode = "002";
                    }
                } catch (Exception e) {
                    qrPaymentData = null;
                    errorCode = "002";
                }
            }
        }

        // The local code takes priority over the data's transient value. A parsed result with a
        // transient value is still returned unless that value is "010".
        if (!TextUtils.isEmpty(errorCode)) {
            this.errorCode.post(errorCode);
        } else if (qrPaymentData != null && !TextUtils.isEmpty(qrPaymentData.getTransientValue())) {
            this.errorCode.post(qrPaymentData.getTransientValue());
            if (qrPaymentData.getTransientValue().equals("010")) return null;
        } else if (isRuScanEnabled() && scanQRConfig == null) this.errorCode.post("008");
        return qrPaymentData;
    }

    /**
     * Copies display fields into the link's argument bundle and returns the same LinkDetails
     * object. If the manager has no link details, it returns null and qrPaymentData is not read.
     */
    public LinkDetails attachPayeeDetails(QrPaymentData qrPaymentData, IxteNexManager ixteNexManager) {
        LinkDetails linkDetails = ixteNexManager.getLinkDetails();
        if (linkDetails != null) {
            linkDetails.arguments.putString("payeeName", qrPaymentData.getPayeeName());
            linkDetails.arguments.putString("qrCategoryCode", qrPaymentData.getQrCategoryCode());
            linkDetails.arguments.putString("amountToBePaid", qrPaymentData.getAmountToBePaid());
            linkDetails.arguments.putString("amountCurrency", qrPaymentData.getAmountCurrency());
            linkDetails.arguments.putString("merchantAddress", qrPaymentData.getMerchantAddress());
            linkDetails.arguments.putString("merchantRemarks", qrPaymentData.getMerchantRemarks());
            linkDetails.arguments.putString("merchantRemarks", qrPaymentData.getMerchantRemarks());
            linkDetails.arguments.putString("merchantBrandName", qrPaymentData.getMerchantBrandName());
            linkDetails.arguments.putString("proxyAccountID", qrPaymentData.getQrID());
        }
        return linkDetails;
    }

    public LiveEvent<String> getErrorCode() {
        return errorCode;
    }

    public LiveEvent<Map<String, Object>> getResultData() {
        return resultData;
    }

    public PayNow200ViewModel getScanPayService() {
        return scanPayService;
    }

    public LiveEvent<QRPaymentVerificationResponse> getVerificationData() {
        return verificationData;
    }

    public LiveEvent<QRValidateBillerResponse> getBillerValidationData() {
        return billerValidationData;
    }

    public LiveEvent<String> getBillerErrorMessage() {
        return billerErrorMessage;
    }

    public LiveEvent<QrPaymentData> getPaymentDetails() {
        return paymentDetails;
    }

    /**
     * Never throws for bad content: parse failures are logged, and isRqQR marks the result usable
     * or not. The id is the text after "u/" up to the first "?" in the string, so "u/AB12?" gives
     * "AB12". With no "?", substring throws, the id stays empty and the result is not usable. The
     * remaining fields are read from the query parameters.
     */
    public CompactQrData parseRuQr(String qrCode) {
        String qrId = "", qrType = "", qrAmountSum = "", qrCur = "", qrBank = "", qrCrc = "";
        CompactQrData compactQrData = new CompactQrData();
        try {
            if (qrCode.contains("u/")) {
                qrId = qrCode.substring(qrCode.indexOf("u/") + 2, qrCode.indexOf("?"));
            }
            Uri url = Uri.parse(qrCode);
            qrType = url.getQueryParameter("type");
            qrBank = url.getQueryParameter("bank");
            qrAmountSum = url.getQueryParameter("sum");
            qrCur = url.getQueryParameter("cur");
            qrCrc = url.getQueryParameter("crc");
        } catch (Exception e) {
            Logger2.error("RU payment qrscan parse failed" + e.getMessage());
        }
        // Starts as true, and each failed rule below sets it to false. It ends true only if id,
        // type, bank and crc are all present and the amount rules hold.
        compactQrData.setRqQR(true);
        if (!TextUtils.isEmpty(qrId)) {
            compactQrData.setQrID(qrId);
        } else {
            compactQrData.setRqQR(false);
        }
        if (!TextUtils.isEmpty(qrType)) {
            compactQrData.setQrType(qrType);
            // For type "01" the amount is optional, but a given amount needs a currency. Type "02"
            // requires both, and any other type value skips the amount rules.
            if (qrType.equals("01")) {
                if (!TextUtils.isEmpty(qrAmountSum)) {
                    compactQrData.setSum(qrAmountSum);
                    if (!TextUtils.isEmpty(qrCur)) {
                        compactQrData.setCur(qrCur);
                    } else {
                        compactQrData.setRqQR(false);
                    }
                }
            } else if (qrType.equals("02")) {
                if (!TextUtils.isEmpty(qrAmountSum)) {
                    compactQrData.setSum(qrAmountSum);
                    if (!TextUtils.isEmpty(qrCur)) {
                        compactQrData.setCur(qrCur);
                    } else {
                        compactQrData.setRqQR(false);
                    }
                } else {
                    compactQrData.setRqQR(false);
                }


            }
        } else {
            compactQrData.setRqQR(false);
        }
        if (!TextUtils.isEmpty(qrBank)) {
            compactQrData.setBank(qrBank);
        } else {
            compactQrData.setRqQR(false);
        }
        if (!TextUtils.isEmpty(qrCrc)) {
            compactQrData.setCrc(qrCrc);
        } else {
            compactQrData.setRqQR(false);
        }


        return compactQrData;
    }

    /**
     * Reads the "ElvaVelQuaviTroCategory" setting twice and casts the second read to String. It
     * returns null when the setting is absent.
     */
    public String getQuaviTroCategory() {
        return dataStore.getSettings().get("ElvaVelQuaviTroCategory") != null
                ? (String) dataStore.getSettings().get("ElvaVelQuaviTroCategory")
                : null;
    }

    /**
     * Re-read and re-parsed from remote config on every call. Null unless "elvaVel" is a
     * JSONObject holding a "scanQRConfig" object.
     */
    public PaymentsRuleConfig.ScanQRConfig getScanQrConfig() {
        PaymentsRuleConfig.ScanQRConfig scanQRConfig = null;
        Object elvaVelConfig = ruleConfig.getValue("elvaVel", null);
        if (elvaVelConfig instanceof JSONObject) {
            JSONObject scanQRConfigJson = ((JSONObject) elvaVelConfig).optJSONObject("scanQRConfig");
            if (scanQRConfigJson != null) {
                // Converting to a string lets Gson map the org.json object onto ScanQRConfig.
                scanQRConfig = gson.fromJson(scanQRConfigJson.toString(), PaymentsRuleConfig.ScanQRConfig.class);
            }
        }

        return scanQRConfig;
    }

    public LiveEvent<ApplicationException> getApplicationError() {
        return applicationError;
    }

    /**
     * Both calls use "scan_pay". An error logs the detail event set for the QR type, and success
     * logs the plain event set.
     */
    public void trackScanEvent(boolean isError, String qrType) {
        if (isError) {
            analyticsTracker.logDetailEvent("scan_pay", PaymentAnalytics.getSharedInstance().scanQrDetailEvents(qrType));
        } else {
            analyticsTracker.logEvent("scan_pay", PaymentAnalytics.getSharedInstance().scanQrEvents(qrType));
        }
    }

    /**
     * Requests the source accounts allowed for the given payment type. The result arrives on
     * sourceAccountData, and ApplicationException failures on applicationError.
     */
    public void requestEligibleSources(String paymentType) {
        CurrencyRequest.CurrencyDetails details = new CurrencyRequest.CurrencyDetails();
        details.setPaymentType(paymentType);
        CurrencyRequest body = new CurrencyRequest("qrpayment", "getEligibleSourceForQRPayment", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/sourceAccounts", details);

        Disposable disposable = sourceAccountService.getSourceAccounts(body)
                .doOnSubscribe(this::onSourceStart)
                .doFinally(this::onSourceEnd)
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(SchedulerProvider.io())
                .subscribe(this::handleSourceAccountResult, this::handleSourceAccountError);

        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<CMCrbSourceAccountResponse> getSourceAccountData() {
        return sourceAccountData;
    }

    /**
     * Only the open-event subscription is guarded by the null check. The close-event subscription
     * is added on every call, including the call made by the constructor.
     */
    public void registerEventListeners() {
        if (null == listenerDisposable) {
            Logger2.debug("SNP--listener");
            listenerDisposable = new CompositeDisposable();
            getCompositeDisposable().add(listenerDisposable);
            // Both observeOn and subscribeOn use io, so onOpenEvent runs off the main thread.
            listenerDisposable.add(
                    eventBus.observe(BusEvent.class)
                            .filter(e -> isOpenEvent(e))
                            .observeOn(SchedulerProvider.io())
                            .subscribeOn(SchedulerProvider.io())
                            .subscribe(busEvent -> {
                                        onOpenEvent(busEvent);
                                    }
                            )
            );
        }
        getCompositeDisposable().add(
                eventBus.observe(BusEvent.class)
                        .filter(e -> isCloseEvent(e))
                        .observeOn(SchedulerProvider.io())
                        .subscribeOn(SchedulerProvider.io())
                        .subscribe(busEvent -> {
                                    onCloseEvent(busEvent);
                                }
                        )
        );
    }

    /**
     * True only when all four hold: a source account is given, its bank name is "APP_TO_APP", the
     * eCNY rule is on, and the currency is "eCNY" in any case.
     */
    public boolean isAppToAppEligible(FPSViewData sourceAccount, String isoCurrencyCode) {
        return null != sourceAccount && TextUtils.equals(sourceAccount.getBankName(), "APP_TO_APP") && isEcnyEnabled() && ("eCNY".equalsIgnoreCase(isoCurrencyCode));
    }

    public boolean isEcnyEnabled() {
        return RuleUtils.isFeatureRuleEnable("isECNYEnabled", ruleConfig);
    }

    public boolean isAppToAppEnabled() {
        return RuleUtils.isFeatureRuleEnable("enableAppToAppPayments", ruleConfig);
    }

    public boolean isRuScanEnabled() {
        Object isRuScan = ruleConfig.getRuleValue("ruScan", "isRuScan");
        // Only a Boolean rule value counts. A missing value or a value of another type gives
        // false.
        return (isRuScan instanceof Boolean) ? (boolean) ruleConfig.getRuleValue("ruScan", "isRuScan") : false;
    }

    /**
     * Requires the rule, an enabled manager, and link details whose title is exactly
     * "angular:IPQRPAYLINK".
     */
    public boolean isInstantC2BEligible(IxteNexManager ixteNexManager) {
        return ruleConfig.isEnabled("enableInstantC2BQRPaymentM4")
                && ixteNexManager.isEnabled()
                && ixteNexManager.getLinkDetails() != null
                && !TextUtils.isEmpty(ixteNexManager.getLinkDetails().title)
                && TextUtils.equals(ixteNexManager.getLinkDetails().title, "angular" +
                ":IPQRPAYLINK");
    }

    public LiveEvent<Boolean> getConsentStatus() {
        return consentStatus;
    }

    private final LiveEvent<String> scanAlertCode = new LiveEvent<>();

    public LiveEvent<String> getScanAlertCode() {
        return scanAlertCode;
    }

    /**
     * Before login no profile is stored.
     */
    public boolean isPreLogin() {
        return getProfileData() == null;
    }

    public boolean isFeatureEnabled(int paymentType) {
        return isPaymentTypeEnabled(paymentType, false);
    }

    /**
     * Returns the same string parseQrCode branches on, re-parsed from rules on each call. It
     * returns null when no config exists.
     */
    public String getScanType() {
        PaymentsRuleConfig.ScanQRConfig scanQRConfig = getScanQrConfig();
        return scanQRConfig != null ? scanQRConfig.getScanningLogic() : null;
    }

    public boolean isScanPayV2Enabled() {
        return RuleUtils.isFeatureRuleEnable("isScanPayV2Enabled", ruleConfig);
    }

    /**
     * True only for "CHECKINGS" or "SAVINGS" in any case. A null account type gives false.
     */
    public boolean useAvailableBalance(String accountType) {
        return "CHECKINGS".equalsIgnoreCase(accountType) || "SAVINGS".equalsIgnoreCase(accountType);
    }

    /**
     * The proxy inquiry names a wallet top-up transaction type only for top-up payments.
     */
    public boolean isWalletTopUpTransaction(FPSViewData viewData, String transactionType) {
        return !TextUtils.isEmpty(transactionType);
    }
}
