/*
 * Shared logic for payment screens' view models: many methods load a rule config for a transfer
 * type and OBR flag through PaymentUtils.loadPaymentRuleConfig and read one switch, list or text
 * from it, while others read global feature rules by name from ruleConfig. Screens observe the
 * LiveEvent and LiveData fields. A one-second countdown drives timerTick, timerFinished and
 * timerEnded. requestPurposeCodes sends a purpose-of-transfer request on the io scheduler, toggles
 * loadingState around it and publishes the result, or null, to potResponse on the ui scheduler.
 * Subscriptions are held in the parent's composite disposable, and many public methods return
 * fixed values that a subclass can override.
 */
package app.payment.viewmodel;

import app.payment.qr.PaymentUtils;

import common.LiveEvent;

import common.SchedulerProvider;

import app.billpay.messages.FourTextHolder;

import app.logging2.Logger2;

import app.payment.qr.ErrorDialogHandler;

import constants.PaymentConstants;

import app.bridge.StorageSession;

import rules.RulesManager;

import app.content.ContentApi;

import core.ApiConfig;

import navigation2.DashboardView;

import app.payment.request3.BeneficiaryPaymentRequest;

import app.payment.request3.PayeeAlertRequest;

import app.rx.MainThreadScheduler;

import io.reactivex.rxjava3.core.Observable;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.network.model.ErrorResponse;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.AccountDetails2;
import com.renvetro.mobile.payment.pay.data.response.POTResponse;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import com.renvetro.mobile.payment.lorvilin.data.manager.ILorviLinRepository;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class PaymentViewModel2 extends PayViewModel {

    /**
     * Plain flag with no side effects; setProcessing and isProcessing only store and read it, and
     * nothing in this class checks it before starting work.
     */
    private boolean processing = false;
    /**
     * The timer events are driven only by startTimer and stopTimer: timerFinished gets true on
     * every tick and on completion, and false on stopTimer; timerTick carries the tick index;
     * timerEnded fires once when the countdown completes.
     */
    public LiveEvent<Boolean> timerStarted = new LiveEvent<>();
    public LiveEvent<Boolean> timerFinished = new LiveEvent<>();
    private ILorviLinRepository lorviLinRepository;
    public LiveEvent<Boolean> timerEnded = new LiveEvent<>();
    public LiveEvent<Long> timerTick = new LiveEvent<>();
    public LiveEvent<Boolean> confirmFlag = new LiveEvent<>();
    public LiveEvent<Boolean> dFlag = new LiveEvent<>();
    /**
     * Current countdown subscription; startTimer, cancelTimer and stopTimer remove it from the
     * composite, and isTimerRunning reads its disposed state.
     */
    private Disposable timerDisposable;
    public LiveEvent<Boolean> eFlag = new LiveEvent<>();
    public LiveEvent<Boolean> fFlag = new LiveEvent<>();
    /**
     * Set only by the first constructor; executeRequest reads it, so requestPurposeCodes goes
     * through this field.
     */
    private ApiConfig paymentRepository;
    protected LiveEvent<AccountDetails2> paymentData = new LiveEvent<>();
    private LiveEvent<POTResponse> potResponse = new LiveEvent<>();
    /**
     * Written with postValue in setLoading, so it may be set from the io thread that runs the
     * purpose-code request; exposed read-only through getMutableFlag.
     */
    private MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    private LiveEvent<String> recordValue = new LiveEvent<>();
    private LiveEvent<String> errorValue = new LiveEvent<>();
    /**
     * Each constructor sets exactly one of the two repositories and leaves the other null.
     */
    public PaymentViewModel2(StorageSession storageSession, Gson gson, RulesManager rules, ContentApi contentApi, ApiConfig paymentRepository) {
        super(storageSession, contentApi, rules, gson);
        this.paymentRepository = paymentRepository;
    }

    public PaymentViewModel2(StorageSession storageSession, Gson gson, RulesManager rules, ContentApi contentApi, ILorviLinRepository lorviLinRepository) {
        super(storageSession, contentApi, rules, gson);
        this.lorviLinRepository = lorviLinRepository;
    }
    private String reference;
    /**
     * Parsed by setLanguage from a JSON string; while null, isEnglishLanguage reports English.
     */
    private LanguageSelection.SupportedLanguages language;
    protected LiveEvent<Boolean> liveFlag = new LiveEvent<>();

    /**
     * Read by isInputLocked and isFxRateLocked; the latter ignores its transfer arguments and
     * returns this flag.
     */
    private boolean inputLocked;

    // Ticks every second until the end time (in whole seconds) is reached
    public void startTimer(long timeStarted, long timeEnded) {
        // Drops any earlier countdown from the composite before the field is overwritten, so a
        // restart does not leave two intervals feeding the same events.
        if (timerDisposable != null) {
            getCompositeDisposable().remove(timerDisposable);
        }
        // Interval emits 0, 1, 2 … one per second, switched to the main thread before the
        // LiveEvents are set. takeUntil with a predicate passes on the matching tick and then
        // completes, so doOnNext also runs for the last tick before doOnComplete sends timerEnded.
        // Example: started 10000, ended 40000 gives a last index of 29, so 30 ticks, then
        // completion.
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .doOnNext(newTime -> {
                    timerFinished.setValue(true);
                    timerTick.setValue(newTime);
                })
                .takeUntil((io.reactivex.rxjava3.functions.Predicate<Long>) newTime -> isCountdownStep(timeEnded, timeStarted, newTime))
                .doOnComplete(() -> {
                    timerFinished.setValue(true);
                    timerEnded.setValue(true);
                })
                .subscribe();
        // The new subscription joins the composite so it is disposed with the view model's other
        // work.
        getCompositeDisposable().add(timerDisposable);
    }

    /** Hook: a screen's view model loads its own content. */
    public void fetchContent() {
    }

    /** Hook: a view model with its own content returns the text under key; none here gives defaultValue. */
    public String getPotContent(String defaultValue, String key) {
        return defaultValue;
    }

    /**
     * Unlike stopTimer, this sends no timerFinished value, so observers only stop receiving ticks.
     */
    public void cancelTimer() {
        if (timerDisposable != null) {
            getCompositeDisposable().remove(timerDisposable);
        }
    }

    public void stopTimer() {
        if (timerDisposable != null) {
            getCompositeDisposable().remove(timerDisposable);
        }
        // Sent even when no timer existed, so observers always get false after stopTimer.
        timerFinished.setValue(false);
    }

    public int getTimeoutMinutes(int transferType, boolean isOBR) {
        // Used when no config or no timeout config is found for the transfer type.
        int timeout = 30;
        final PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(transferType, isOBR, ruleConfig, gson);
        if (config != null && config.getTimeoutConfig() != null) {
            timeout = config.getTimeoutConfig().getTimeoutMinutes();
        }
        return timeout;
    }

    public boolean isTransferAllowed(int transferType, boolean isOBR) {
        boolean isAllowed = false;
        final PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(transferType, isOBR, ruleConfig, gson);
        if (config != null) {
            isAllowed = config.isTransferAllowed();
        }
        return isAllowed;
    }

    public boolean isMandatoryPurposeRequired(boolean isOBR) {
        // Always checks transfer type code 2 regardless of the caller's flow, and loads the config
        // twice through getConfig.
        return getConfig(2, isOBR) != null && getConfig(2, isOBR).isMandatoryPurposeRequired();
    }

    public boolean isBatchEligible(PaymentPreConfirmationData transferInputDto) {
        // True only when all three hold: pay method "BATCH", eligibility "Y" and availability "Y";
        // each isEmpty check comes before equals so a null value yields false instead of throwing.
        return ( transferInputDto != null &&
                ( (!TextUtils.isEmpty(transferInputDto.getPayMethod()) && transferInputDto.getPayMethod().equals("BATCH") &&
                        !TextUtils.isEmpty(transferInputDto.getEligibilityFlag()) && transferInputDto.getEligibilityFlag().equals("Y") &&
                        !TextUtils.isEmpty(transferInputDto.getAvailabilityFlag()) && transferInputDto.getAvailabilityFlag().equals("Y") ) ) ) ;
    }

    public boolean isSameDayAllowed(int transferType, boolean isOBR) {
        boolean isAllowed = false;
        final PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(transferType, isOBR, ruleConfig, gson);
        if (config != null) {
            isAllowed = config.isSameDayAllowed();
        }
        return isAllowed;
    }

    public void setInputLocked(boolean inputLocked) {
        this.inputLocked = inputLocked;
    }

    public boolean isInputLocked() {
        return this.inputLocked;
    }

    public boolean isNpssRuleSatisfied(final PaymentPreConfirmationData paymentPreConfirmationData,
                                       final String crbTransferType, PaymentsRuleConfig paymentsRuleConfig) {
        // All four conditions are needed: realtime eligibility, the amount not above the
        // configured double value for the data's own type and OBR flag, a crbTransferType of
        // exactly "FAST_NPSS", and at least one NPSS charge bearer type. paymentsRuleConfig is
        // dereferenced only when the earlier conditions pass.
        if (isRealtimeEligible(paymentPreConfirmationData) && paymentPreConfirmationData.getAmount() <= getConfigDoubleValue(paymentPreConfirmationData.getTransferType(), paymentPreConfirmationData.isObr()) &&
                (crbTransferType != null && crbTransferType.equals("FAST_NPSS")) &&
                paymentsRuleConfig.getChargeBearerConfigNPSS() != null &&
                paymentsRuleConfig.getChargeBearerConfigNPSS().getChargeBearerTypes().size() >0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isFieldRequired(PaymentPreConfirmationData paymentPreConfirmationData) {
        boolean isRequired = false;

        PaymentsRuleConfig config = getConfigFor(paymentPreConfirmationData);
        if (config != null && paymentPreConfirmationData != null && !TextUtils.isEmpty(paymentPreConfirmationData.getFieldId())) {
            // The field config for the data's fieldId is dereferenced directly, so the loaded rule
            // config must contain that id.
            isRequired = config.getFieldConfig(paymentPreConfirmationData.getFieldId()).isMandatory();
        }
        return isRequired;
    }

    public PaymentsRuleConfig getConfigFor(PaymentPreConfirmationData paymentPreConfirmationData) {
        PaymentsRuleConfig config = null;
        if (paymentPreConfirmationData != null) {
            config = PaymentUtils.loadPaymentRuleConfig(paymentPreConfirmationData.getTransferType(), paymentPreConfirmationData.isObr(), ruleConfig, gson);
        }
        return config;
    }

    public List<String> getSwiftCountries() {
        return PaymentUtils.getStringListFromContent("CRB_600",
                "SwiftMsgSupportedCountries", content, gson);
    }

    public boolean isAdditionalCheckRequired(int transferType, boolean isOBR, String amount) {
        return false;
    }

    public List<PaymentsRuleConfig.DisplayValues> getDisplayList(PaymentsRuleConfig paymentsRuleConfig) {
        // Collections.EMPTY_LIST is shared and immutable, so callers must not add to the returned
        // list.
        List<PaymentsRuleConfig.DisplayValues> displayList = Collections.EMPTY_LIST;
        if (paymentsRuleConfig != null && paymentsRuleConfig.getScheduleDisplayConfig() != null && paymentsRuleConfig.getScheduleDisplayConfig().getDisplayValues() != null) {
            displayList = paymentsRuleConfig.getScheduleDisplayConfig().getDisplayValues();
        }
        return displayList;
    }

    public String getDisplayText(PaymentsRuleConfig paymentConfig) {
        String displayText = PaymentConstants.DefaultStrings.DEFAULT_CONFIG_VALUE;
        // paymentConfig itself is dereferenced here, so it must be non-null; only the payee config
        // level is null-checked.
        final PaymentsRuleConfig.PayeeNameConfig payeeNameConfig = (paymentConfig.getPayeeConfig() != null) ? paymentConfig.getPayeeConfig().getPayeeNameConfig() : null;
        if (payeeNameConfig != null) {
            displayText = payeeNameConfig.getDisplayText() ;
        }
        return displayText;
    }

    public boolean isBatchOrRealtime(PaymentPreConfirmationData paymentPreConfirmationData) {
        if (paymentPreConfirmationData != null && !TextUtils.isEmpty(paymentPreConfirmationData.getPayMethod())) {
            // Any of "REALTIME", "ALL" or "BATCH" counts; the comparison is case-sensitive, so
            // "batch" gives false.
            if (paymentPreConfirmationData.getPayMethod().equals("REALTIME") || paymentPreConfirmationData.getPayMethod().equals("ALL")
                    || paymentPreConfirmationData.getPayMethod().equals("BATCH")) {
                return true;
            }
        }
        return false;
    }

    public String prefixWithCurrency(String amount, PaymentsRuleConfig.MessageFieldConfig messageFieldConfig) {
        // The prefix goes straight in front with no separator: prefix "USD" and amount "100" give
        // "USD100". An empty amount or prefix returns the amount unchanged.
        if (messageFieldConfig != null && !TextUtils.isEmpty(messageFieldConfig.getPrefixValueInAPIRequest()) && !TextUtils.isEmpty(amount)) {
            amount = messageFieldConfig.getPrefixValueInAPIRequest() + amount;
        }
        return amount;
    }

    public boolean containsSwiftCountry(String receivingCountry) {
        // Compares each country from content key CRB_600/SwiftMsgSupportedCountries exactly and
        // case-sensitively; TextUtils.equals treats two nulls as equal.
        return PaymentUtils.findFirst(this.getSwiftCountries(), iso3country -> isStringEqual(receivingCountry, iso3country)) != null;
    }

    private static boolean isStringEqual(String left, String str) {
        return TextUtils.equals(left, str);
    }

    public boolean isSaveToggleDisabled() {
        return RuleUtils.isFeatureRuleEnable("isDisableSaveToggleForPaynowAPFP", ruleConfig);
    }

    public boolean isLcyLimitExceeded(double transmitAmountInLcy, double availableLimitInLcy) {
        boolean lcyEnabled = RuleUtils.isFeatureRuleEnable("isEnabledLCYTransmitCheck", ruleConfig);
        // Strictly greater: an amount of 500 against a limit of 500 is not exceeded; with the
        // feature rule off the answer is always false.
        return lcyEnabled && transmitAmountInLcy > availableLimitInLcy;
    }

    public boolean isRealtimeEligible(PaymentPreConfirmationData paymentPreConfirmationData) {
        if (paymentPreConfirmationData != null) {
            // BATCH is accepted here too, so a batch method with both flags "Y" counts as realtime
            // eligible. When the flags don't match, the forced-realtime flag on the data still
            // makes it eligible.
            if (!TextUtils.isEmpty(paymentPreConfirmationData.getPayMethod()) &&
                    (paymentPreConfirmationData.getPayMethod().equals("REALTIME") || paymentPreConfirmationData.getPayMethod().equals("ALL")
                            || paymentPreConfirmationData.getPayMethod().equals("BATCH")) &&
                    !TextUtils.isEmpty(paymentPreConfirmationData.getEligibilityFlag()) && paymentPreConfirmationData.getEligibilityFlag().equals("Y") &&
                    !TextUtils.isEmpty(paymentPreConfirmationData.getAvailabilityFlag()) && paymentPreConfirmationData.getAvailabilityFlag().equals("Y")) {
                return true;
            } else if (paymentPreConfirmationData.isRealtimeForced()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasDisabledFlag(PaymentPreConfirmationData paymentPreConfirmationData) {
        // && binds tighter than ||, so either flag being "N" is enough: eligibility "Y" with
        // availability "N" returns true.
        return paymentPreConfirmationData != null
                && (!TextUtils.isEmpty(paymentPreConfirmationData.getEligibilityFlag()) && paymentPreConfirmationData.getEligibilityFlag().equals("N")
                || !TextUtils.isEmpty(paymentPreConfirmationData.getAvailabilityFlag()) && paymentPreConfirmationData.getAvailabilityFlag().equals("N"));
    }

    /**
     * Each character of the text not found in the config's allowed-characters string is replaced
     * by a space, so the length is kept: allowed "abc" turns "a-b" into "a b". Without remarks
     * config or with empty text the input comes back as is.
     */
    public String filterAllowedCharacters(int transferType, boolean isOBR, String originalText) {
        final PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(transferType, isOBR, ruleConfig, gson);
        if (config != null && config.getRemarksConfig() != null && !TextUtils.isEmpty(originalText)) {
            final String allowedCharacters = config.getRemarksConfig().getAllowedCharacters();
            String specialCharacterFilteredMessage;
            final StringBuilder stringBuilder = new StringBuilder();
            for (int charIndex = 0; charIndex < originalText.length(); charIndex++) {
                final String currentCharacter = String.valueOf(originalText.charAt(charIndex));
                // Works on single UTF-16 chars, so a character outside the basic plane is tested
                // as two separate halves.
                if (allowedCharacters.contains(currentCharacter)) {
                    stringBuilder.append(currentCharacter);
                } else {
                    stringBuilder.append(" ");
                }
            }
            specialCharacterFilteredMessage = stringBuilder.toString();
            return specialCharacterFilteredMessage;
        } else {
            return originalText;
        }
    }

    public boolean isTransferRuleMatched(boolean isOBR, PaymentPreConfirmationData inputDto) {
        // The caller's isOBR flag must be false; the FPS check itself uses the data's own transfer
        // type and OBR flag.
        return !isOBR && inputDto != null && isFpsCreditStatusEnabledForConfig(inputDto.getTransferType(), inputDto.isObr());
    }

    public List<String> getRuleList(int transferType, boolean isOBR) {
        PaymentsRuleConfig rule = PaymentUtils.loadPaymentRuleConfig(transferType, isOBR, ruleConfig, gson);
        // The loaded config is dereferenced without a null check, so the transfer type and flag
        // must have a config.
        return rule.getRules();
    }

    public void setLoading(boolean isLoading) {
        // postValue lets this run on a background thread; several posts before the main thread
        // runs leave observers with only the last value.
        loadingState.postValue(isLoading);
    }

    public String getRemarkText(PaymentsRuleConfig paymentsRuleConfig) {
        String remarkText = PaymentConstants.DefaultStrings.DEFAULT_CONFIG_VALUE;
        if (paymentsRuleConfig != null && paymentsRuleConfig.getFxRateCustomStyle() != null) {
            remarkText = paymentsRuleConfig.getFxRateCustomStyle();
        }
        return remarkText;
    }

    public boolean isReviewCloseSpeedBumpEnabled() {
        return ruleConfig.isFlagEnabled("showReviewCloseSpeedBump");
    }

    public boolean isLimitCheckEnabled(PaymentsRuleConfig config) {
        if (config != null && config.getLimitConfig() != null && config.getLimitConfig() != null) {
            return config.getLimitConfig().isEnabled();
        }
        return false;
    }

    public List<PaymentsRuleConfig.CurrencyList> getCurrencyList(int transferType, boolean isOBR) {
        final PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(transferType, isOBR, ruleConfig, gson);
        List<PaymentsRuleConfig.CurrencyList> listCurrency = new ArrayList<>();
        if (config != null) {
            // Prefers the list for the profile's currency prefix; when that is null or empty the
            // exotic currency list is returned, and with no config an empty new list.
            final List<PaymentsRuleConfig.CurrencyList> currencyList = config.getRpgBasedCurrencyList(getProfileCurrencyPrefix());
            if (!CollectionUtils.isEmpty(currencyList)) {
                return currencyList;
            } else {
                return config.getExoticCurrencyList();
            }
        }
        return listCurrency;
    }

    public boolean isSpeedBumpEnabled(int transferType, boolean isOBR) {
        final PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(transferType, isOBR, ruleConfig, gson);
        if (config != null && config.getRemarksConfig() != null) {
            return config.getRemarksConfig().isSpeedBumpEnabled();
        } else {
            return false;
        }
    }

    public boolean hasPurposeCodes(PaymentPreConfirmationData paymentPreConfirmationData) {
        // Three gates in order: the refresh-display-order rule, the purpose-of-transfer config
        // being enabled, then at least one purpose code id in that config.
        if (isRuleEngineReady()) {
            if (isPreConfirmationEnabled(paymentPreConfirmationData)) {
                final List<String> purposeCodes = getPurposeCodes(paymentPreConfirmationData);
                if (purposeCodes != null && !purposeCodes.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    public double getFeeAmount(int transferType, boolean isOBR, String targetCurrency) {
        final PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(transferType, isOBR, ruleConfig, gson);
        if (config != null && config.getCurrencyConfig() != null) {
            final List<PaymentsRuleConfig.CurrencyConfig2> crbCurrencyList = config.getCurrencyConfig();
            // Returns the external transfer amount of the first currency config whose code equals
            // targetCurrency exactly; a null target or no match falls through to 0.0.
            for (PaymentsRuleConfig.CurrencyConfig2 currencyConfig2 : crbCurrencyList) {
                if (targetCurrency != null && targetCurrency.equals(currencyConfig2.getCurrencyCode())) {
                    return currencyConfig2.getExternalTransferAmount();
                }
            }
        }
        return 0.0;
    }

    private boolean isRuleEngineReady() {
        return PaymentUtils.isPaymentRefreshDisplayOrderEnabled(ruleConfig, gson);
    }

    private boolean isPreConfirmationEnabled(PaymentPreConfirmationData paymentPreConfirmationData) {
        final PaymentsRuleConfig config = getConfigFor(paymentPreConfirmationData);
        return config != null && config.getPurposeOfTransferConfig() != null && config.getPurposeOfTransferConfig().isEnabled();
    }

    public List<String> getPurposeCodes(PaymentPreConfirmationData paymentPreConfirmationData) {
        final List<String> purposeCodes = new ArrayList<>();
        final PaymentsRuleConfig config = getConfigFor(paymentPreConfirmationData);
        if (config != null && config.getPurposeOfTransferConfig() != null && config.getPurposeOfTransferConfig().getPurposeCodes() != null) {
            final List<PaymentsRuleConfig.DisplayFieldId> displayFieldIds = config.getPurposeOfTransferConfig().getPurposeCodes();
            for (PaymentsRuleConfig.DisplayFieldId displayFieldId : displayFieldIds) {
                purposeCodes.add(displayFieldId.getId());
            }
        }
        return purposeCodes;
    }

    public boolean isTncDisplayed(int transferType, boolean isOBR) {
        final PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(transferType, isOBR, ruleConfig, gson);
        // Needs both the global isDisplayTNC rule and the per-type purpose-of-transfer flag.
        final boolean showTnc = ruleConfig != null && ruleConfig.isRuleEnabled("isDisplayTNC");
        return showTnc && config != null && config.getPurposeOfTransferConfig() != null && config.getPurposeOfTransferConfig().isTncDisplayed();
    }

    public boolean isStraightThroughAllowed(int transferType, boolean isOBR) {
        boolean stpAllowed = false;
        final PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(transferType, isOBR, ruleConfig, gson);
        if (config != null) {
            stpAllowed = config.isStraightThroughAllowed();
        }
        return stpAllowed;
    }

    public void showStraightThroughLimitError(DashboardView dashboardView, Context context, ApplicationException applicationException, ErrorDialogHandler errorDialogHandler) {
        String errorTitle;
        String errorMessage;
        if (context != null) {
            // The amount text comes from the first provider error's detail in the exception's
            // moreInfo, or a single space when that is missing.
            String amount = getMoreInfoDetail(applicationException);
            errorMessage = PaymentUtils.getMapValueOrDefault("Error_100", "Msg_straightThroughProcessLimitAmountExceeded", errorContent, PaymentConstants.DefaultStrings.DEFAULT_CONTENT_VALUE);
            errorTitle = PaymentUtils.getMapValueOrDefault("Error_100", "Title_straightThroughProcessLimitAmountExceeded", errorContent, PaymentConstants.DefaultStrings.DEFAULT_CONTENT_VALUE);
            final String buttonText = PaymentUtils.getMapValueOrDefault("Error_100", "Txtok_straightThroughProcessLimitAmountExceeded", errorContent, PaymentConstants.DefaultStrings.DEFAULT_CONTENT_VALUE);
            // Content lookups fall back to the default content value when a key is absent under
            // Error_100; the [Amount] placeholder is filled before the single-button dialog is
            // shown. With a null context nothing is shown.
            errorMessage = errorMessage.replace("[Amount]", amount);
            errorDialogHandler.showSingleButtonErrorMessage(context, errorTitle, errorMessage, buttonText, null, false);
        }
    }

    public String getLabel(String label, String field) {
        return null;
    }

    public boolean isCrbFeeOverridden() {
        return RuleUtils.isFeatureRuleEnable("overrideCRBFeesSelection", ruleConfig);
    }

    public void showUpperLimitError(DashboardView dashboardView, Context context, ApplicationException applicationException, ErrorDialogHandler errorDialogHandler) {

        if (context != null) {
            String amount = getMoreInfoDetail(applicationException);
            String errorMessage = PaymentUtils.getMapValueOrDefault("Error_100", "Msg_upperLimitAmountExceeded", errorContent, PaymentConstants.DefaultStrings.DEFAULT_CONTENT_VALUE);
            final String errorTitle = PaymentUtils.getMapValueOrDefault("Error_100", "Title_upperLimitAmountExceeded", errorContent, PaymentConstants.DefaultStrings.DEFAULT_CONTENT_VALUE);
            final String buttonText = PaymentUtils.getMapValueOrDefault("Error_100", "Txtok_upperLimitAmountExceeded", errorContent, PaymentConstants.DefaultStrings.DEFAULT_CONTENT_VALUE);
            errorMessage = errorMessage.replace("[Amount]", amount);
            errorDialogHandler.showSingleButtonErrorMessage(context, errorTitle, errorMessage, buttonText, null, false);
        }
    }

    public String getErrorText(String title, String field) {
        // title is the fallback returned when field is not found under CRB_Fees_610; getRopText
        // does the same under PnT_RoP_605.
        return PaymentUtils.getMapValueOrDefault("CRB_Fees_610", field, content, title);
    }

    public String getRopText(String title, String field) {
        return PaymentUtils.getMapValueOrDefault("PnT_RoP_605", field, content, title);
    }

    public boolean isCurrencyEnabled(int transferMode, boolean isOBR, String targetCurrency) {
        final List<PaymentsRuleConfig.CurrencyList> currencyList = getCurrencyList(transferMode, isOBR);
        if (currencyList != null) {
            // Scans every entry, so a currency listed in a disabled entry and again in an enabled
            // one still gives true.
            for (PaymentsRuleConfig.CurrencyList currencyConfig2 : currencyList) {
                for (String currency : currencyConfig2.getCurrencies()) {
                    if (TextUtils.equals(targetCurrency, currency) && currencyConfig2.isEnabled()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isCurrencyPayeeEnabled(int transferMode, boolean isOBR, String targetCurrency) {
        final List<PaymentsRuleConfig.CurrencyList> currencyList = getCurrencyList(transferMode, isOBR);
        if (currencyList != null) {
            for (PaymentsRuleConfig.CurrencyList payeeConfig : currencyList) {
                for (String currency : payeeConfig.getCurrencies()) {
                    // Same scan as isCurrencyEnabled but gated on the payee flag of the entry that
                    // lists the currency.
                    if (TextUtils.equals(targetCurrency, currency) && payeeConfig.isPayeeEnabled()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isUserTncEnabled() {
        boolean showFreezTnc = false;
        if (ruleConfig != null) {
            showFreezTnc = RuleUtils.isFeatureRuleEnable("isUserTNCenabled", ruleConfig);
        }
        return showFreezTnc;
    }

    public String getDefaultOption(int transferType, boolean isOBR) {
        final PaymentsRuleConfig config = getConfig(transferType, isOBR);
        // Order of preference: the recurring setup's default frequency, then the key of the first
        // supported frequency, then the empty string.
        String defaultOption = "";
        if (config != null && config.getRecurringSetupConfig() != null &&
                config.getRecurringSetupConfig().getDefaultFrequency() != null) {
            defaultOption = config.getRecurringSetupConfig().getDefaultFrequency();
        } else if (getDisplayOptions(transferType, isOBR).size() > 0) {
            defaultOption = getDisplayOptions(transferType, isOBR).get(0).getKey();
        }
        return defaultOption;
    }

    public List<PaymentsRuleConfig.DisplayValues> getDisplayValues(int transferType, boolean isOBR) {
        final PaymentsRuleConfig config = getConfig(transferType, isOBR);
        List<PaymentsRuleConfig.DisplayValues> displayList = Collections.EMPTY_LIST;
        if (config != null && config.getTransferOptionsConfig() != null && config.getTransferOptionsConfig().getDisplayValues() != null) {
            displayList = config.getTransferOptionsConfig().getDisplayValues();
        }
        return displayList;

    }

    public boolean isEnglishLanguage() {
        boolean langEng = true;
        if (language != null) {
            // Compared case-insensitively against "en"; with no language parsed yet the result
            // stays true.
            langEng = "en".equalsIgnoreCase(language.getKey());
        }
        return langEng;
    }

    public boolean isSplitAllowed(int transferType, boolean isOBR) {
        final PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(transferType, isOBR, ruleConfig, gson);
        return config != null && config.isSplitAllowed();
    }

    private void onSuccessEnable(Object data) throws Throwable {
        setLoading(true);
    }

    private void onFailureDisable() throws Throwable {
        setLoading(false);
    }

    private void handlePotResponse(Object potResponses) throws Throwable {
        if (potResponses != null) {
            final POTResponse potResponse;
            // Accepts either a wrapper whose response data is the POTResponse or a bare
            // POTResponse; any other type fails the cast.
            if (potResponses instanceof ApiResponseWrapperAlt) {
                potResponse = (POTResponse) ((ApiResponseWrapperAlt) potResponses).getResponseData();
            } else {
                potResponse = (POTResponse) potResponses;
            }
            // A response without a transfer purpose is published as null, so observers must treat
            // null as no purpose codes.
            if (potResponse != null && potResponse.getTransferPurpose() != null) {
                this.potResponse.setValue(potResponse);
            } else {
                this.potResponse.setValue(null);
            }
        } else {
            this.potResponse.setValue(null);
        }
    }

    private void handlePotError(Object throwable) throws Throwable {
        // RxJava routes an exception thrown in the success consumer (such as a failed cast) here
        // as well, so every failure ends with null on potResponse.
        Logger2.error(throwable.toString());
        potResponse.setValue(null);
    }

    private static boolean isCountdownStep(long timeEnded, long timeStarted, Long timeTick) throws Throwable {
        // Both times are divided by 1000 with integer division before subtracting, then 1 is taken
        // off because ticks start at 0. When the gap is one second or less, or negative, the limit
        // is 0 or below and the first tick ends the countdown.
        return timeTick >= (timeEnded / 1000 - timeStarted / 1000 - 1);
    }

    public String getDateFromError(ApplicationException applicationException) {
        return getMoreInfoDetail(applicationException);
    }

    private String getMoreInfoDetail(ApplicationException applicationException) {
        // Default is a single space, which is what the error dialogs put in place of [Amount] when
        // no detail is found.
        String amount = " ";
        // The proxy error JSON must be non-null; only the moreInfo entry within it is checked.
        if (applicationException.getProxyErrorJson().get("moreInfo") != null) {
            final JsonElement jsonElement = applicationException.getProxyErrorJson().get("moreInfo");
            if (!(jsonElement instanceof JsonNull) && parseNetworkModel(jsonElement) != null) {
                // Only the first provider error is read; the parse runs twice, once for the null
                // check and once here.
                final ErrorResponse.ErrorMoreInfo.ProviderError providerError = (ErrorResponse.ErrorMoreInfo.ProviderError) parseNetworkModel(jsonElement).getProviderError().get(0);
                amount = providerError.mDetail;
            }
        }
        return amount;
    }

    // Maps the transfer type to the sub type expected by the purpose-of-transfer service
    private String resolveTransferType(int transferType, String crbTransferType, boolean isExternal) {
        String final_result ;
        // Type code 12 splits by crbTransferType: "FAST_PAYMENT" gives
        // EXTERNAL_DOMESTIC_FASTERPAY, "FAST_NPSS" gives EXTERNAL_DOMESTIC_NPSS, anything else
        // EXTERNAL_DOMESTIC. Codes 14 and 16 map to fixed values, and every code not listed falls
        // to INTERNAL_DOMESTIC.
        switch (transferType) {
            case 12:
                if (TextUtils.equals(crbTransferType, "FAST_PAYMENT")) {
                    final_result = "EXTERNAL_DOMESTIC_FASTERPAY";
                } else if (TextUtils.equals(crbTransferType, "FAST_NPSS")) {
                    final_result = "EXTERNAL_DOMESTIC_NPSS";
                } else {
                    final_result = "EXTERNAL_DOMESTIC";
                }
                break;
            case 14:
                final_result = "EXTERNAL_INTERNATIONAL_SWIFT";
                break;
            case 16:
                final_result = "EXTERNAL_INTERNATIONAL_WORLDLINK" ;
                break;
            case 13:
                // Code 13 with isExternal true gives the global value, otherwise the same SWIFT
                // value as code 14; requestPurposeCodes passes its isOBR flag as isExternal.
                if (isExternal) {
                    final_result = "INTERNAL_INTERNATIONAL_CITI_GLOBAL";
                } else {
                    final_result = "EXTERNAL_INTERNATIONAL_SWIFT";
                }
                break;
            default:
                final_result = "INTERNAL_DOMESTIC";
                break;
        }
        return final_result;
    }

    public void requestPurposeCodes(int txType, String srcCurrency, String paymentType, boolean isOBR, String beneficiaryResidencyCountry, boolean isRecorded, String beneficiaryCountryPurpose) {
        BeneficiaryPaymentRequest.BeneficiaryDetails beneficiaryDetails
                = new BeneficiaryPaymentRequest.BeneficiaryDetails();
        beneficiaryDetails.setTransactionCurrencyCode(srcCurrency);
        // paymentType is passed as the crbTransferType that resolveTransferType checks for code
        // 12.
        beneficiaryDetails.setPaymentType(resolveTransferType(txType, paymentType, isOBR));
        beneficiaryDetails.setBeneficiaryCountryCode(beneficiaryResidencyCountry);
        // Residency status is sent only when the country-based message rule is on; otherwise the
        // field stays unset.
        if (isCountryMessageEnabled()) {
            beneficiaryDetails.setResidencyStatus(beneficiaryCountryPurpose);
        }

        // isRecorded picks both the URL here and, in executeRequest, the repository call, so the
        // two always agree.
        String requestUrl = isRecorded ? "/GMP/REST/globalMobile/pnt/nor/getPotList.jws"
                : "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/purposeCodeAndReason/transfers";

        BeneficiaryPaymentRequest request = new BeneficiaryPaymentRequest("payments", "getPurposeofTransfer", requestUrl, beneficiaryDetails);

        // doOnSubscribe and doFinally sit before subscribeOn, so they run on the io thread, which
        // is why setLoading posts. Loading is set true on subscribe and false on success, error or
        // disposal; results arrive on the ui scheduler.
        final Disposable disposable = executeRequest(request, isRecorded)
                .doOnSubscribe(d -> onSuccessEnable(d))
                .doFinally(() -> onFailureDisable())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(res -> {
                    handlePotResponse(res);
                }, throwable -> {
                    handlePotError(throwable);
                });

        // Added to the composite so the request is cancelled with the view model; repeated calls
        // add separate requests and the last to finish sets potResponse.
        getCompositeDisposable().add(disposable);
    }

    Observable executeRequest(BeneficiaryPaymentRequest request, boolean hasRecord) {
        // Recorded requests go to getPotList, others to getPurposeCodeAndReason; both use
        // paymentRepository.
        return hasRecord ? paymentRepository.getPotList(request)
                : paymentRepository.getPurposeCodeAndReason(request);
    }

    public boolean isCountryMessageEnabled() {
        return ruleConfig != null && RuleUtils.isFeatureRuleEnable("countryBasedMessageConfig", ruleConfig);
    }

    public String getDisplayLabel(String key, PaymentPreConfirmationData transferInputDto) {

        // transferInputDto must be non-null; it is dereferenced before any check.
        final List<PaymentsRuleConfig.DisplayValues> valuesList = getDisplayValues(transferInputDto.getTransferType(), transferInputDto.isObr());

        final Map<String, String> displayValues = buildDisplayMap(valuesList);

        // Linear scan over the map built from the type's display values; the map's own get would
        // give the same entry.
        for (Map.Entry<String, String> entry : displayValues.entrySet()) {
            if (entry.getKey().equals(key)) {
                return entry.getValue();
            }
        }

        // A single space, not null, is returned when no key matches.
        return " ";
    }

    public boolean isDualApprovalEnabled(int transferType, boolean isOBR) {
        final PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(transferType, isOBR, ruleConfig, gson);
        return config != null && config.isDualApprovalEnabled();
    }

    public boolean isTimeLimitEnabled(int transferType, boolean isOBR) {
        final PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(transferType, isOBR, ruleConfig, gson);
        return config != null && config.getTimeoutConfig() != null && config.getTimeoutConfig().isEnabled();
    }

    public HashMap<String, String> buildValueMap(List<PaymentsRuleConfig.FrequencyEntry> valueList) {
        // LinkedHashMap keeps the list order of frequency keys even though the declared type is
        // HashMap; a repeated key keeps its first position but takes the last value.
        final HashMap<String, String> displayMap = new LinkedHashMap<>();
        for (PaymentsRuleConfig.FrequencyEntry displayvalue : valueList) {
            displayMap.put(displayvalue.getKey(), getRecurringText(displayvalue.getValue()));
        }
        return displayMap;
    }

    public boolean isToolTipBoldForGiro() {
        return RuleUtils.isFeatureRuleEnable("isToolTipBoldForGiro", ruleConfig);
    }

    public Map<String, String> buildDisplayMap(List<PaymentsRuleConfig.DisplayValues> valueList) {
        final List<PaymentsRuleConfig.DisplayValues> actualDisplayList = new ArrayList<>();
        for (PaymentsRuleConfig.DisplayValues value : valueList) {
            // Each DisplayValues object from the config is changed in place with getLabel's
            // result; getLabel here returns null, so without an override every label, in the map
            // and in the config objects, becomes null.
            value.setLabel(getLabel(value.getLabel(), value.getKey()));
            actualDisplayList.add(value);
        }
        final Map<String, String> displayMap = new HashMap<>();
        // HashMap gives no order, and when two entries share a key the later label wins.
        for (PaymentsRuleConfig.DisplayValues displayvalue : valueList) {
            displayMap.put(displayvalue.getKey(), displayvalue.getLabel());
        }
        return displayMap;
    }

    public boolean isFeatureEnabled(int transferType, boolean isOBR) {
        final PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(transferType, isOBR, ruleConfig, gson);
        boolean isFeatureEnabled = false;
        // Requires the schedule options config to be enabled and to carry a display list; an empty
        // list still counts.
        if (config != null && config.getScheduleOptionsConfig() != null && config.getScheduleOptionsConfig().isEnabled() && config.getScheduleOptionsConfig().getDisplayValues() != null) {
            isFeatureEnabled = true;
        }
        return isFeatureEnabled;
    }

    public String getDefaultDisplayText(PaymentsRuleConfig paymentConfig) {
        String displayText = PaymentConstants.DefaultStrings.DEFAULT_DISPLAY_TEXT;
        if (paymentConfig != null && paymentConfig.getScheduleDisplayConfig() != null && paymentConfig.getScheduleDisplayConfig().getDefaultText() != null) {
            displayText = paymentConfig.getScheduleDisplayConfig().getDefaultText();
        }
        return displayText;
    }

    public String getPlaceholder(String data) {
        return PaymentConstants.DefaultStrings.DEFAULT_CONTENT_VALUE;
    }

    public LiveEvent<AccountDetails2> getPaymentDataLiveData() {
        return paymentData;
    }

    public boolean isCustomerTransferLimitEnabled() {
        boolean showFreezTnc = false;
        if (ruleConfig != null) {
            showFreezTnc = ruleConfig.isRuleEnabled("isGetCustomerTransferLimitEnabled");
        }
        return showFreezTnc;
    }

    public String getCustomerNumber() {
        String customerId = "";
        // instanceof is false for a missing entry, so a null profile or another type gives the
        // empty string.
        if (dataStore.getStore().get("ProfileData") instanceof LoginResponse) {
            LoginResponse obj = (LoginResponse) dataStore.getStore().get("ProfileData");

            if (obj != null && obj.getCustomerID() != null) {
                customerId = obj.getCustomerID();
            }
        }
        return customerId;
    }

    public int getFeeRuleCount(int transferType, String domesticSubType, String currencyCode, boolean isOBR) {
        return 0;
    }

    public LiveData<Boolean> getMutableFlag() {
        return loadingState;
    }

    public LiveEvent<String> getRecordLiveData() {
        return recordValue;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getDescription(String header, String field) {
        return null;
    }

    public boolean isFundTransferLimitEnabled() {
        return RuleUtils.isFeatureRuleEnable("isFundTransferLimitHandlingEnabled", ruleConfig);
    }

    public String getReference()
    {
        return reference;
    }

    public void setRecordValue(String recordValue) {
        this.recordValue.setValue(recordValue);
    }

    public LiveEvent<Boolean> getDFlag() {
        return dFlag;
    }

    public void onResultReceived(PayeeAlertRequest model) {

    }

    public void setErrorMessage(String errorMessage) {
        errorValue.setValue(errorMessage);
    }

    public LiveEvent<POTResponse> getPotResponseLiveData() {
        return potResponse;
    }

    public LiveEvent<String> getErrorLiveData() {
        return errorValue;
    }

    public LiveEvent<Boolean> getConfirmFlag() {
        return confirmFlag;
    }

    protected boolean isProcessing() {
        return processing;
    }

    public void setProcessing(boolean isProcessing) {
        this.processing = isProcessing;
    }

    public boolean isUnsupported() {
        return false;
    }

    public boolean isPromptEnabled(int transType, boolean isOBR) {
        return false;
    }

    public boolean isTransactionLimitOverridden() {
        return RuleUtils.isFeatureRuleEnable("overrideTransactionLimit", ruleConfig);
    }

    public LiveEvent<Boolean> getLiveFlag() {
        return liveFlag;
    }

    /**
     * Picks the first country config whose currency and purpose code both match exactly and whose
     * amount is positive; with none, 0 is returned.
     */
    public int getFeeAmountFor(PaymentsRuleConfig.MessageFieldConfig messageFieldConfig, String currency, String purposeCode) {
        double feeAmount = 0.0;
        if (messageFieldConfig != null && messageFieldConfig.getCountrySpecificConfig() != null && !messageFieldConfig.getCountrySpecificConfig().isEmpty()) {
            final List<PaymentsRuleConfig.CountrySpecificConfig> fieldConfigList = messageFieldConfig.getCountrySpecificConfig();

            for (PaymentsRuleConfig.CountrySpecificConfig config : fieldConfigList) {
                if (!TextUtils.isEmpty(config.getCurrency()) && config.getCurrency().equals(currency) &&
                        config.getPurposeLimit() != null && !TextUtils.isEmpty(config.getPurposeLimit().getPurposeCode()) && config.getPurposeLimit().getPurposeCode().equals(purposeCode) &&
                        config.getPurposeLimit().getAmount() > 0) {
                    feeAmount = config.getPurposeLimit().getAmount();
                    break;
                }

            }
        }
        // The cast drops any fraction: a configured 12.75 returns 12.
        return (int) feeAmount;
    }

    public FourTextHolder buildRequest(int transType, boolean isOBR, boolean isLinked, boolean isTFA, String reference, boolean isExternal, PaymentPreConfirmationData txInput) {
        return null;
    }

    public FourTextHolder getRepository() {
        return null;
    }

    public boolean isRecurringEnabled(int txType, boolean isOBR) {
        final PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(txType, isOBR, ruleConfig, gson);
        boolean isRecurringEnabled = false;
        if (config != null) {
            isRecurringEnabled = config.isRecurringEnabled();
        }
        return isRecurringEnabled;
    }

    public boolean isCrossBorderEnabled(int txType, boolean isOBR) {
        final PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(txType, isOBR, ruleConfig, gson);
        boolean isEnabled = false;
        if (config != null) {
            isEnabled = config.isCrossBorderEnabled();
        }
        return isEnabled;
    }

    public boolean isCrbAllowed(int txType, boolean isOBR) {
        final PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(txType, isOBR, ruleConfig, gson);
        boolean isCrbAllowed = false;
        if (config != null) {
            isCrbAllowed = config.isCrbAllowed();
        }
        return isCrbAllowed;
    }


    public boolean isCrbEnabled(int txType, boolean isOBR) {
        final PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(txType, isOBR, ruleConfig, gson);
        boolean isEnabled = false;
        if (config != null) {
            isEnabled = config.isCrbEnabled();
        }
        return isEnabled;
    }

    public String getDefaultText() {
        return PaymentConstants.DefaultStrings.DEFAULT_CONFIG_VALUE;
    }

    public String getDefaultValue(String currency, String source) {
        return null;
    }

    public boolean isAutoFetchEnabled(int txType, boolean isOBR) {
        final PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(txType, isOBR, ruleConfig, gson);
        if (config != null && config.isAutoFetchEnabled()) {
            return true;
        } else return false;
    }

    public boolean isCountryEnabled(String country) {
        return isInternalToExternalTransfer(5, false, country);
    }

    public boolean isCountryRuleEnabled(String country) {
        return isExternalToInternalTransfer(5, false, country);
    }

    public List<String> getCurrencyCodes() {
        return null;
    }

    public boolean containsCurrencyCode(String currencyCode) {
        // getCurrencyCodes returns null here, so the answer is false unless a subclass supplies
        // codes.
        List<String> currencyCodes = getCurrencyCodes();
        boolean isContained = false;
        if (currencyCodes != null) {
            for (int index = 0; index < currencyCodes.size(); index++) {
                if (TextUtils.equals(currencyCode, currencyCodes.get(index))) {
                    return true;
                }
            }
        }
        return isContained;
    }

    public List<PaymentsRuleConfig.FrequencyEntry> getDisplayOptions(int txType, boolean isOBR) {
        final PaymentsRuleConfig config = getConfig(txType, isOBR);
        List<PaymentsRuleConfig.FrequencyEntry> displayList = Collections.EMPTY_LIST;
        if (config != null && config.getRecurringSetupConfig() != null && config.getRecurringSetupConfig().getFrequencySupported() != null) {
            displayList = config.getRecurringSetupConfig().getFrequencySupported();
        }
        return displayList;
    }

    public boolean isCustomerLimitSupported() {
        return RuleUtils.isFeatureRuleEnable("isManageCustomerLimitSupported", ruleConfig);
    }

    public PaymentsRuleConfig getConfig(int txType, boolean isOBR) {
        final PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(txType, isOBR, ruleConfig, gson);
        return config;
    }

    public boolean isFeatureDisabled() {
        return false;
    }

    public boolean isTimerFxEnabled() {
        // Both stored values must be present: IS_TIMER_FX_ENABLED must be Boolean true and
        // TIMER_END_TIME a Long above 0, and the casts fail if other types are stored under these
        // keys.
        return getStoredItem("IS_TIMER_FX_ENABLED") != null && (Boolean) getStoredItem("IS_TIMER_FX_ENABLED")
                && getStoredItem("TIMER_END_TIME") != null && (Long) getStoredItem("TIMER_END_TIME") > 0L;
    }

    public boolean isSoftLimitEnabled(int txType, boolean isOBR) {
        final PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(txType, isOBR, ruleConfig, gson);
        boolean isSoftEnabled = false;
        if (config != null && config.getSoftLimitConfig() != null) {
            isSoftEnabled = config.getSoftLimitConfig().isEnabled();
        }
        return isSoftEnabled;
    }

    public void setLanguage(String mLanguageSelection) {
        try {
            // On malformed JSON the error is logged and the earlier language is kept.
            this.language = gson.fromJson(mLanguageSelection, LanguageSelection.SupportedLanguages.class);
        } catch (JsonSyntaxException ex) {
            Logger2.error("onLanguageStored", ex.toString());
        }
    }

    public boolean isDynamicSlaEnabled() {
        return RuleUtils.isFeatureRuleEnable("enableDynamicSLAContent", ruleConfig);
    }

    public boolean isInstantRemarkEnhanced() {
        return ruleConfig != null
                && ruleConfig.isRuleEnabled("enhanceCRBInstantRemark");
    }

    public boolean isInstantIbanEnhanced() {
        return ruleConfig != null
                && ruleConfig.isRuleEnabled("enhanceCRBInstantIBAN");
    }

    public boolean isTooltipFontEnlarged() {
        return RuleUtils.isFeatureRuleEnable("isIncreaseTooltipFontSize", ruleConfig);
    }

    public Date parseDate(String dateString, Locale languageSelectionState) {
        final DateUtils dateUtils = new DateUtils();
        return dateUtils.getDateFromString(dateString, "yyyy-MM-dd", languageSelectionState);
    }

    public String getCountryName(String currencyCode) {
        return PaymentUtils.resolveRopCurrencyValue(ruleConfig, gson, currencyCode);
    }

    public String getLastFourDigits() {
        String last4Digits = "";
        if (dataStore != null &&
                dataStore.getStore() != null &&
                dataStore.getStore().get("ProfileData") instanceof LoginResponse) {
            LoginResponse obj = (LoginResponse) dataStore.getStore().get("ProfileData");
            String lastDigits = "";
            if (obj != null && !TextUtils.isEmpty(obj.getEsignPhoneNumber())) {
                lastDigits = obj.getEsignPhoneNumber();
            }
            // Only a number longer than four characters is shortened: "123456" gives "3456", while
            // a value of exactly four characters returns the empty string.
            if (lastDigits.length() > 4) {
                last4Digits = lastDigits.substring(lastDigits.length() - 4);
            }
        }
        return last4Digits;
    }

    public boolean isRealTimeOnly(int txType, boolean isOBR) {
        final PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(txType, isOBR, ruleConfig, gson);
        boolean isRealTimeOnly = false;
        if (config != null) {
            isRealTimeOnly = config.isRealTimeOnly();
        }
        return isRealTimeOnly;
    }

    public boolean isFpsCreditStatusEnabled(int txType, boolean isOBR) {
        final PaymentsRuleConfig config = PaymentUtils.loadPaymentRuleConfig(txType, isOBR, ruleConfig, gson);
        boolean isFpsCreditStatusEnabled = false;
        if (config != null) {
            isFpsCreditStatusEnabled = config.isFpsCreditStatusEnabled();
        }
        return isFpsCreditStatusEnabled;

    }

    public double getFastAmountThreshold() {
        double amountThreshold = 50000;
        final String FAST_AMOUNT_THRESHOLD_KEY = "amountCheckForExternalDomesticFAST";
        // Default 50000 is used when the global option is missing or not a number; "75000" gives
        // 75000.0.
        final String fastAmountThreshold = PaymentUtils.getGlobalOptString(ruleConfig, FAST_AMOUNT_THRESHOLD_KEY);
        try {
            // A null string also lands in the catch because Double.valueOf throws on null.
            amountThreshold = Double.valueOf(fastAmountThreshold);
        } catch (Exception ex) {
            amountThreshold = 50000;
        }
        return amountThreshold;
    }

    public HashMap<String, Boolean> getFutureRecurringSupport(String key, int txType, boolean isOBR) {
        final HashMap<String, Boolean> supportDisplayMap = new HashMap<>();

        final PaymentsRuleConfig config = getConfig(txType, isOBR);

        if (config != null && config.getScheduleOptionsConfig() != null && config.getScheduleOptionsConfig().getDisplayValues() != null) {
            for (PaymentsRuleConfig.DisplayValues displayvalue : config.getScheduleOptionsConfig().getDisplayValues()) {
                // Every entry with the key is applied, so when keys repeat the last entry's flags
                // remain; no match gives an empty map.
                if (displayvalue.getKey().equals(key)) {
                    supportDisplayMap.put("isFutureDateSupported", displayvalue.isFutureDateSupported());
                    supportDisplayMap.put("isRecurringSupported", displayvalue.isRecurringSupported());
                }
            }
        }
        return supportDisplayMap;
    }

    // Read by the review and confirm screens (PayBaseConfirmReviewFragment). Switches without a
    // counterpart in the rule config are global feature rules of the same name.
    private boolean isReviewRuleEnabled(String rule) {
        return ruleConfig != null && RuleUtils.isFeatureRuleEnable(rule, ruleConfig);
    }

    public boolean isTimerRunning() {
        // After cancelTimer or stopTimer the field still holds the old subscription, so the result
        // depends on that subscription reporting itself disposed.
        return timerDisposable != null && !timerDisposable.isDisposed();
    }

    public boolean hasActiveTimer() {
        return isTimerRunning();
    }

    /** The review reloads its quote through the refresh event (liveFlag) it observes. */
    public void refreshExchangeRate() {
        // postValue allows a call from any thread; observers of liveFlag then reload the quote.
        liveFlag.postValue(true);
    }

    public String getRelationshipPricingGroup() {
        LoginResponse profile = getProfileData();
        return profile != null ? profile.getRelationshipPricingGroup() : null;
    }

    public PaymentsRuleConfig getProductRules(int transferType, boolean isOBR) {
        return getConfig(transferType, isOBR);
    }

    public String getFxRateType(PaymentsRuleConfig config) {
        return config != null ? config.getFxRateCustomStyle() : null;
    }

    public List<PaymentsRuleConfig.DisplayValues> getTransferModes(PaymentPreConfirmationData data) {
        return data == null ? new ArrayList<>() : getDisplayValues(data.getTransferType(), data.isObr());
    }

    public boolean hasTransferModes(PaymentPreConfirmationData data) {
        return !CollectionUtils.isEmpty(getTransferModes(data));
    }

    public double getTransferLimit(String limitType, boolean isMobileTransfer) {
        return getFastAmountThreshold();
    }

    public double getMaxAmountFor(String productCode, String countryCode) {
        return getFastAmountThreshold();
    }

    public double getIncomeTypeLimit(String currencyCode, int transferType) {
        return getConfigDoubleValue(transferType, false);
    }

    public String getCountryCode(String countryCode) {
        // Removes hyphens and upper-cases with Locale.US so device locales with special case rules
        // don't change letters: "us-a" gives "USA".
        return countryCode != null ? countryCode.replace("-", "").toUpperCase(Locale.US) : null;
    }

    public String getCharacterSet() {
        return ruleConfig != null ? ruleConfig.getStringRule("supportedCharSet") : null;
    }

    public boolean isTwoFactorRequired(PaymentsRuleConfig config) {
        return config != null && config.getTransmitConfig() != null;
    }

    public boolean isContactDisplayEnabled(PaymentsRuleConfig config) {
        return config != null && config.isPayeeNameDisplayOnScreen();
    }

    public boolean isP2pFeeApplicable(PaymentPreConfirmationData data, String purpose, PaymentsRuleConfig config) {
        return data != null && config != null && config.isDisplayFee() && !TextUtils.isEmpty(purpose);
    }

    public boolean isNonStandardTransfer(PaymentPreConfirmationData data) {
        return data != null && !isRealtimeEligible(data);
    }

    public boolean isCurrentDateOnly(PaymentPreConfirmationData data) {
        return data != null && !isSameDayAllowed(data.getTransferType(), data.isObr());
    }

    public boolean isFxSkipped(boolean refreshFlow) {
        // refreshFlow is ignored; only the skipFxRateTimer rule decides.
        return isReviewRuleEnabled("skipFxRateTimer");
    }

    public boolean isCrossBorderFlow(boolean refreshFlow) {
        // Both the refresh flow and the rule are needed; outside a refresh the result is false
        // whatever the rule says.
        return refreshFlow && isReviewRuleEnabled("isCrossBorderRefreshEnabled");
    }

    public boolean isRealtimeFlow() {
        return isReviewRuleEnabled("isRealtimeTransferEnabled");
    }

    public boolean isAlphanumericInput() {
        return isReviewRuleEnabled("isAlphanumericRemarksAllowed");
    }

    public boolean usesPreConfirmationReference() {
        return isReviewRuleEnabled("usePreConfirmationReference");
    }

    public boolean usesCurrencyProgress(boolean refreshFlow) {
        return refreshFlow && isReviewRuleEnabled("showFxTimerProgress");
    }

    public boolean useShortFxFormat(boolean refreshFlow) {
        return refreshFlow && isShortFxFormat();
    }

    public boolean isShortFxFormat() {
        return isReviewRuleEnabled("isShortFxRateFormat");
    }

    public boolean showsFromSubtitle(String productCode) {
        return !TextUtils.isEmpty(productCode) && isReviewRuleEnabled("showFromAccountSubtitle");
    }

    public boolean showsToSubtitle(String productCode) {
        return !TextUtils.isEmpty(productCode) && isReviewRuleEnabled("showToAccountSubtitle");
    }

    public boolean shouldShowAmountInput(boolean isNewDesign) {
        return isNewDesign && isReviewRuleEnabled("isAmountEditableInReview");
    }

    public boolean shouldApplyDisplayValues(int transferType, boolean isOBR) {
        return !CollectionUtils.isEmpty(getDisplayValues(transferType, isOBR));
    }

    public boolean isTransferRestricted() {
        return isReviewRuleEnabled("isResidentTransferRestricted");
    }

    public boolean isTooltipHidden() {
        return isReviewRuleEnabled("hideReviewTooltip");
    }

    public boolean isSplitDisabled() {
        return isReviewRuleEnabled("disableSplitPayment");
    }

    public boolean isSecondaryCheckRequired() {
        return isReviewRuleEnabled("isSecondaryValidationRequired");
    }

    public boolean isScrollablePayButtonEnabled() {
        return isReviewRuleEnabled("isScrollablePayButtonEnabled");
    }

    public boolean isPayButtonScrollable(int transferType, boolean isOBR) {
        return isFeatureEnabled(transferType, isOBR);
    }

    public boolean isRevalidationRequired(int transferType, int paymentType) {
        return isReviewRuleEnabled("revalidateReviewInput");
    }

    public boolean isRegexValidationRequired(int transferType, boolean isOBR) {
        PaymentsRuleConfig config = getConfig(transferType, isOBR);
        return config != null && config.getPayeeNameConfig() != null;
    }

    public boolean isPotTooltipEnabled(int transferType, boolean isOBR) {
        PaymentsRuleConfig config = getConfig(transferType, isOBR);
        return config != null && config.getPotConfig() != null;
    }

    public boolean isPaymentTypeEligible(int transferType, int paymentTypeCode) {
        return isPaymentConfigSupported(transferType) && paymentTypeCode > 0;
    }

    public boolean isLoaderSuppressed(boolean refreshFlow) {
        // Suppression applies only outside the refresh flow; during a refresh the loader always
        // shows.
        return !refreshFlow && isReviewRuleEnabled("suppressReviewLoader");
    }

    public boolean isLimitRuleAllowed(int transferType, boolean isOBR) {
        return isLimitCheckEnabled(getConfig(transferType, isOBR));
    }

    public boolean isLengthCheckRequired(int transferType, int paymentType) {
        return isReviewRuleEnabled("checkRemarksLength");
    }

    public boolean isLanguageSubscriptionRequired() {
        return !isEnglishLanguage();
    }

    public boolean isFxRateLocked(int transferType, boolean isOBR) {
        // Transfer type and OBR flag are ignored; the value is the input lock set through
        // setInputLocked.
        return isInputLocked();
    }

    public boolean isExtendedLengthAllowed(String paymentSubType) {
        return !TextUtils.isEmpty(paymentSubType) && isReviewRuleEnabled("allowExtendedRemarksLength");
    }

    public boolean isExpiryRestart(int transferType, boolean isOBR) {
        return isTimeLimitEnabled(transferType, isOBR) && isReviewRuleEnabled("restartFxTimerOnExpiry");
    }

    public boolean isEditEnabled() {
        return isReviewRuleEnabled("isReviewEditEnabled");
    }

    public boolean isDateLocked(int transferType, boolean isOBR) {
        // Locked whenever schedule payment is not allowed; the transfer arguments do not change
        // the answer.
        return !isSchedulePaymentAllowed();
    }

    public boolean isDateLockedForLabel(int transferType, boolean isOBR, String label) {
        return isDateLocked(transferType, isOBR) && !TextUtils.isEmpty(label);
    }

    public boolean isCurrencyLengthRuleEnabled() {
        return isReviewRuleEnabled("isCurrencyBasedRemarksLength");
    }

    public boolean isCrossBorderEnabledForPurpose() {
        return isReviewRuleEnabled("isCrossBorderPurposeEnabled");
    }

    public boolean hasTaxFields() {
        return isReviewRuleEnabled("showTaxFields");
    }

    public boolean getBillTypeDialogOption(int transferType, boolean isOBR) {
        PaymentsRuleConfig config = getConfig(transferType, isOBR);
        return config != null && config.isBillTypeSupported();
    }

    public boolean isSwiftTransfer(String transferMode) {
        return "SWIFT".equalsIgnoreCase(transferMode);
    }

    public int getMaxLengthForCurrency(PaymentsRuleConfig.InputRuleConfig rule, String transferMode, String currency) {
        // "SWIFT" in any letter case selects the extended maximum, any other mode the normal
        // maximum, and a null rule gives 0; currency is not consulted.
        return rule != null ? (isSwiftTransfer(transferMode) ? rule.getExtendedMaxLength() : rule.getMaxLength()) : 0;
    }

    public int getExpectedLength(int productType, String transferMode, String secondaryAmount, int paymentType) {
        PaymentsRuleConfig config = getConfig(productType, false);
        // Always loads the non-OBR config for productType and passes no currency; 0 when no config
        // exists.
        return config != null ? getMaxLengthForCurrency(config.getInputFieldRule(), transferMode, null) : 0;
    }

    public void trackReviewLoaded(int productType, String currency, String purpose, String paymentMode,
            String reference, boolean isInstant, String label) {
    }

    public String resolveDisplayText(String text, String overrideKey) {
        return getRopText(text, overrideKey);
    }

    public String resolveFrequencyText(String text, String overrideKey) {
        return getRopText(text, overrideKey);
    }

    public boolean isNoteLineVisible(String flow, int transferType) {
        return true;
    }

    public boolean isDisclaimerLineVisible(String flow, int transferType) {
        return true;
    }

    public boolean isAddressLineVisible(String flow, int transferType) {
        return true;
    }

    public boolean isBankInfoLineVisible(String flow, int transferType) {
        return true;
    }

    public boolean isFeeHolderEnabled(PaymentsRuleConfig config) {
        // Fee display needs the charge bearer config's own flag, separate from the config-level
        // isDisplayFee that isP2pFeeApplicable reads.
        return config != null && config.getChargeBearerConfig() != null && config.getChargeBearerConfig().isDisplayFee();
    }

    public boolean usesAccountHolderLayout(PaymentPreConfirmationData data) {
        return data != null && isReviewRuleEnabled("usesAccountHolderLayout");
    }
}
