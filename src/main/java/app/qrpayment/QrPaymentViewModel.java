/*
 * Drives the QR payment screen. It fetches the accounts the server allows for QR payment, keeps
 * only those also present in the logged-in profile, and turns them into AccountData rows. It also
 * requests a QR reference for a chosen account, renders that reference as a QR bitmap, and runs a
 * per-second countdown. Results reach the UI only through the LiveEvent fields, each set from a
 * network callback or the timer. A source-account response must be stored with
 * setSelectedSourceAccount before buildAccountDataList is called, and the session must hold a
 * LoginResponse under "ProfileData" before any account-id check.
 */
package app.qrpayment;

import paybills.model.AccountIdRequest;

import app.payment.qr.PaymentUtils;
import app.payment.qr.QrCodeGenerator;

import paybills.model.PayQrLabels;

import app.bridge.StorageSession;

import app.payment.scan.ScanPayViewModel;

import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import app.content.ContentApi;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.renvetro.mobile.payment.scanpay.data.model.PayQRGenerateResponse;
import com.renvetro.mobile.payment.scanpay.data.model.PayQRSourceAccountResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CurrencyRequest;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;


import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;

import app.analytics2.AnalyticsTracker;

import rules.RulesManager;

import app.payment.api3.PaymentApi;

public class QrPaymentViewModel extends ScanPayViewModel {
    /**
     * Current countdown subscription; startTimer replaces it and cancelTimer removes it, but
     * neither resets it to null.
     */
    private Disposable timerDisposable;
    private PayQRSourceAccountResponse selectedSourceAccount;
    /**
     * Maps cloaked account number to account name, filled lazily from the profile by the first
     * containsAccountId call that finds the map empty.
     */
    protected Map<String, String> accountNamesById = new HashMap<>();
    /**
     * Receives null when the call returns without a true success flag, so observers must treat
     * null as a failed generation.
     */
    private final LiveEvent<PayQRGenerateResponse> generateResult = new LiveEvent<>();
    /**
     * Receives null for any failure that is not an ApplicationException.
     */
    private final LiveEvent<ApplicationException> generateError = new LiveEvent<>();
    private final LiveEvent<Boolean> generateLoading = new LiveEvent<>();
    private final LiveEvent<PayQRSourceAccountResponse> sourceAccountResult = new LiveEvent<>();
    /**
     * Only ApplicationException failures arrive here; other errors surface as a null on
     * sourceAccountResult.
     */
    private final LiveEvent<ApplicationException> sourceAccountError = new LiveEvent<>();
    private final LiveEvent<Boolean> timerFinished = new LiveEvent<>();

    public QrPaymentViewModel(StorageSession storageSession,
                              ContentApi contentApi,
                              PaymentApi paymentRepository,
                              com.renvetro.mobile.framework.security.base.SecurityManager securityManager,
                              EventBus eventBus,
                              AnalyticsTracker analyticsTracker,
                              RulesManager ruleConfig,
                              Gson gson) {
        super(storageSession, contentApi, paymentRepository, securityManager, eventBus, analyticsTracker, ruleConfig, gson);
    }

    // 1. Load Account Names for Validation
    private void loadAccountNames() {
        // If the session holds no profile, getProfileData returns null and this line throws a
        // NullPointerException.
        List<AccountCluster> clusters = getProfileData().getAccountClusters();
        for (AccountCluster cluster : clusters) {
            for (ObjAccountInfoTab account : cluster.getObjAccountInfoTab()) {
                // A repeated account number overwrites the earlier entry, so the last name read
                // wins.
                accountNamesById.put(account.getCloakedAccountNo(), account.getAccountName());
            }
        }
    }

    // 2. Resolve Product Code
    private String resolveProductCode(String accountType) {
        // Exact, case-sensitive match: "CREDIT_CARD" or "CREDIT_CARDS" gives "02", and anything
        // else, including null or "credit_card", gives "01".
        return (TextUtils.equals(accountType, "CREDIT_CARD") || TextUtils.equals(accountType, "CREDIT_CARDS")) ? "02" : "01";
    }

    private boolean isCreditCardAccount(String accountGroup) {
        // Reuses the product-code mapping, so credit-card detection and the QR payload code always
        // agree.
        return TextUtils.equals(resolveProductCode(accountGroup), "02");
    }

    // 3. Encode Base64
    private String toBase64(byte[] bytes) {
        // NO_WRAP keeps the output on one line, so no line breaks become part of the QR content.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    // 4. Convert Hex to Bytes
    private byte[] hexToBytes(String hex) {
        // Two hex digits make each byte, and an odd-length string drops its last digit. For
        // example, "ABC" yields the single byte 0xAB.
        int len = hex.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            int index = i * 2;
            // Non-hex characters make parseInt throw NumberFormatException, which createQrBitmap
            // catches. Values above 0x7F wrap to negative bytes through the cast, which keeps the
            // bit pattern.
            bytes[i] = (byte) Integer.parseInt(hex.substring(index, index + 2), 16);
        }
        return bytes;
    }

    // --- Timer Logic ---

    private static boolean isTimeElapsed(long minutes, Long tick) throws Throwable {
        // The argument is compared with the zero-based tick count, so it counts seconds, not
        // minutes.
        return tick >= minutes;
    }

    private void onTimerElapsed() throws Throwable {
        timerFinished.setValue(true);
    }

    public boolean containsAccountId(String sourceAccountId) {
        // Reloads on every call while the profile yields no accounts, because an empty map is
        // treated as not yet loaded.
        if (accountNamesById.isEmpty()) loadAccountNames();
        return accountNamesById.containsKey(sourceAccountId);
    }

    public void cancelTimer() {
        if (timerDisposable != null) {
            // CompositeDisposable.remove also disposes the subscription, which stops further ticks
            // and keeps timerFinished from firing.
            getCompositeDisposable().remove(timerDisposable);
        }
    }

    // Ticks once per second until the given count is reached, then signals timerFinished
    public void startTimer(long minutes) {
        // Stops any running countdown first, so two timers never both complete.
        if (timerDisposable != null) {getCompositeDisposable().remove(timerDisposable);}

        // Example: startTimer(3) sees ticks 0, 1, 2, 3 one second apart. takeUntil lets tick 3
        // through and completes, so timerFinished fires about 4 seconds after the call. A value of
        // 0 or less completes on the first tick, after 1 second.
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .takeUntil((Long tick) -> isTimeElapsed(minutes, tick))
                .doOnComplete(() -> { onTimerElapsed(); })
                .subscribe();

        // Registering it here lets cancelTimer and the next startTimer find and remove it.
        getCompositeDisposable().add(timerDisposable);
    }

    private void onGenerateSuccess(ApiResponseWrapperAlt<PayQRGenerateResponse> response) throws Throwable {
        generateLoading.setValue(false);
        // Each level is null-checked, and only an explicit Boolean.TRUE counts as success; a null
        // or false flag posts null.
        if (response != null && response.getResponse() != null && Boolean.TRUE.equals(response.getResponse().getSuccess())) {
            generateResult.setValue(response.getResponseData());
        } else {
            generateResult.setValue(null);
        }
    }

    private void onGenerateError(Throwable throwable) throws Throwable {
        generateLoading.setValue(false);
        if (throwable instanceof ApplicationException) {
            generateError.setValue((ApplicationException) throwable);
        } else {
            // Other failures are still reported, as null, so observers get a signal that the
            // request ended.
            generateError.setValue(null);
        }
    }

    private void onGenerateComplete() throws Throwable {
        generateLoading.setValue(false);
    }

    public void generateQrCode(String accountId){
        AccountIdRequest request = new AccountIdRequest("qrpayment", "qrPrimaryAccountReference", "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/qrCode");
        request.setAccountId(accountId);
        // Raised before the request; each of the three callbacks lowers it again.
        generateLoading.setValue(true);

        paymentRepository.generateQrCode(request,
                response -> onGenerateSuccess(response),
                throwable -> onGenerateError(throwable),
                () -> onGenerateComplete()
        );
    }

    public Bitmap createQrBitmap(String accountType, String referenceId, int widthAndHeight) {

        // Picks the payload code from the account type; for example, "CREDIT_CARD" gives "02".
        String appCode = resolveProductCode(accountType);

        try {
            // referenceId is spliced into hex text, so it must consist of hex digits or the byte
            // parse fails.
            String value = buildQrPayload(appCode, referenceId);

            com.google.zxing.common.BitMatrix bitMatrix = QrCodeGenerator.generateQrCode(value);

            if (bitMatrix != null) {
                // Starts at one pixel per module, with set modules painted black and the rest
                // white.
                Bitmap bitMatrixBitmap = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.ARGB_8888);

                for (int x = 0; x < bitMatrix.getWidth(); x++) {
                    for (int y = 0; y < bitMatrix.getHeight(); y++) {
                        if (bitMatrix.get(x, y)) {
                            bitMatrixBitmap.setPixel(x, y, Color.BLACK);
                        } else {
                            bitMatrixBitmap.setPixel(x, y, Color.WHITE);
                        }
                    }
                }
                // Filtering is off so module edges stay hard when resized. The output side is half
                // the requested size; for example, 600 gives a 300×300 bitmap.
                return Bitmap.createScaledBitmap(bitMatrixBitmap, widthAndHeight / 2, widthAndHeight / 2, false);
            }
        } catch (NumberFormatException ignored) {

        }

        // Reached when the generator returns no matrix or the payload was not valid hex.
        return null;
    }

    // Joins the fixed hex template with the product code and reference, then Base64-encodes the bytes
    public String buildQrPayload(String productCode, String referenceId) {
        // The product code and reference are inserted between fixed hex segments, then every two
        // hex digits become one byte before Base64 encoding.
        return toBase64(hexToBytes("8505435056303161124F07A000000615000142035891709F5301" + productCode + "631B9F2418" + referenceId));
    }

    public int getRuleLimit() {
        PaymentsRuleConfig config = getRulesConfig();
        // Returns 0 when no config or no QR rule is available.
        return (config != null && config.getQrRule() != null) ? config.getQrRule().getLimit() : 0;
    }

    public String formatMinutes(long timeInSeconds) {
        // Gives whole minutes, truncated: 125 seconds gives "2" and 59 gives "0". Negative input
        // gives the placeholder.
        if (timeInSeconds >= 0) return String.valueOf(TimeUnit.SECONDS.toMinutes(timeInSeconds));
        return constants.PaymentConstants.DefaultStrings.PLACEHOLDER;
    }

    public LoginResponse getProfileData() {
        // Casts the session entry to LoginResponse; a value of another type throws
        // ClassCastException.
        return (LoginResponse) configManager.getSession().getValue("ProfileData");
    }

    public PayQRSourceAccountResponse getSelectedSourceAccount() {
        return selectedSourceAccount;
    }

    public void setSelectedSourceAccount(PayQRSourceAccountResponse source) {
        selectedSourceAccount = source;
    }

    public LiveEvent<Boolean> getGenerateLoading() {
        return generateLoading;
    }

    public LiveEvent<ApplicationException> getGenerateError() {
        return generateError;
    }

    public LiveEvent<Boolean> getTimerFinished() {
        return timerFinished;
    }

    public LiveEvent<PayQRGenerateResponse> getGenerateResult() {
        return generateResult;
    }

    public PaymentsRuleConfig getRulesConfig() {
        // Fetched through PaymentUtils on every call, with no caching here, so each getRuleLimit
        // call repeats the lookup.
        return PaymentUtils.loadElvaVelConfig(ruleConfig, gson);
    }

    public LiveEvent<PayQRSourceAccountResponse> getSourceAccountResult() {
        return sourceAccountResult;
    }

    public LiveEvent<ApplicationException> getSourceAccountError() {
        return sourceAccountError;
    }

    private void onSourceLoadStart(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onSourceLoadEnd() throws Throwable {
        setIsLoading(false);
    }

    private void onSourceSuccess(ApiResponseWrapperAlt<PayQRSourceAccountResponse> response) throws Throwable {
        // Unlike generation, no success flag is checked: any response data is passed on, and a
        // missing body posts null.
        if (response != null && response.getResponseData() != null) {
            sourceAccountResult.setValue(response.getResponseData());
        } else {
            sourceAccountResult.setValue(null);
        }
    }

    private void onSourceError(Throwable throwable) throws Throwable {
        if (throwable instanceof ApplicationException) {
            sourceAccountError.setValue((ApplicationException) throwable);
        } else {
            // Unexpected failures post null to the result event, not to sourceAccountError, so
            // result observers see the same null as for an empty response.
            sourceAccountResult.setValue(null);
        }
    }

    public void fetchSourceAccounts() {

        String endpoint = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/sourceAccounts";
        CurrencyRequest.CurrencyDetails details = new CurrencyRequest.CurrencyDetails();
        details.setPaymentType("CPM_QR");

        CurrencyRequest request = new CurrencyRequest("qrpayment", "getEligibleSourceForQRPayment", endpoint, details);

        // Loading is raised on subscribe and lowered on terminate, which covers both success and
        // error. The request runs on the io scheduler, and the callbacks that set the LiveEvents
        // run on the ui scheduler.
        Disposable disposable = paymentRepository.fetchQrSourceAccounts(request)
                .doOnSubscribe(this::onSourceLoadStart)
                .doOnTerminate(this::onSourceLoadEnd)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(
                        response -> onSourceSuccess(response),
                        throwable -> onSourceError(throwable)
                );

        // Added to the composite so this request is tracked with the view model's other
        // subscriptions.
        getCompositeDisposable().add(disposable);
    }

    public PaymentAccountSelectionViewData buildAccountSelectionViewData(JSONObject json,PayQrLabels payQrLabels) {

        // optString returns a default instead of throwing, so a missing label key does not stop
        // the view data from being built.
        payQrLabels.setTransferFrom(json.optString("Lbl_SnP_ScanQR_210_TransferFrom"));
        payQrLabels.setAccountNumberText(json.optString("Lbl_SnP_ScanQR_210_From_Account_AvblBalance"));
        payQrLabels.setMobileNumberText(json.optString("Lbl_SnP_ScanQR_210_from_CC_AvblCredit"));
        payQrLabels.setDefaultText(json.optString("Lbl_SnP_ScanQR_210_Cancel"));
        payQrLabels.setSecondaryText(json.optString("Txt_SnP_ScanQR_210_From_MaskedSymbol"));

        // The same JSON then goes to the inherited builder; the labels object is filled as a side
        // effect for the caller.
        return buildAccountSelectionData(json);
    }

    public String sanitize(String value) {
        return CMUtils.getValidString(value);
    }

    public List<AccountData> buildAccountDataList() {
        List<AccountData> accountDataList = new ArrayList<>();

        // Requires setSelectedSourceAccount to have been called first; a null selection throws
        // here.
        for (PayQRSourceAccountResponse.SourceAccount2 sourceAccount : getSelectedSourceAccount().getSourceAccounts()) {
            // Drops server accounts not found in the logged-in profile; the first check also
            // triggers the lazy profile load.
            if (!containsAccountId(sourceAccount.getSourceAccountId())) {
                continue;
            }

            AccountData accountData = new AccountData();

            // The account group serves as both header and category, and the product name as both
            // product name and account name.
            accountData.setAccountHeader(sourceAccount.getAccountGroup());

            accountData.setAccountDisplayNumber(sourceAccount.getDisplaySourceAccountNumber());
            accountData.setAccountId(sourceAccount.getSourceAccountId());
            accountData.setProductName(sourceAccount.getProductName());
            accountData.setAccountCategory(sourceAccount.getAccountGroup());

            accountData.setCurrencyCode(sourceAccount.getLocalCurrencyCode());
            accountData.setDisplayCurrencyCode(sourceAccount.getLocalCurrencyCode());
            accountData.setAccountName(sourceAccount.getProductName());

            if (!TextUtils.isEmpty(sourceAccount.getSubAccountGroup())) {
                accountData.setSubAccountGroup(sourceAccount.getSubAccountGroup());
            }

            // The row carries the full source account serialized as JSON text.
            Gson gson = new Gson();
            String json = gson.toJson(sourceAccount);
            accountData.setSourceAccountTag26(json);

            if (isCreditCardAccount(sourceAccount.getAccountGroup())) {
                // Credit cards show available credit when it is positive, otherwise available
                // balance. For example, credit 0 with balance 150 gives 150, and credit 200 gives
                // 200.
                double creditBalance = sourceAccount.getAvailableCredit() > 0
                        ? sourceAccount.getAvailableCredit()
                        : sourceAccount.getAvailableBalance();
                accountData.setBalance(creditBalance);
            } else {
                accountData.setBalance(sourceAccount.getAvailableBalance());
            }

            accountDataList.add(accountData);
        }

        return accountDataList;
    }

    public boolean isRuleEnabled() {
        return PaymentUtils.isPaymentsRefreshEnabled(ruleConfig, gson);
    }
}
