/*
 * Backs a pre-login identity check screen: it loads screen text and rule-driven ID type
 * definitions, validates an entered ID number, and submits it with a date of birth through the
 * authentication service. loadContent fills contentMap and posts LiveEvent values for the view.
 * parseSupportedFlashTypes re-reads the preLoginFlash rule on each call, so the idType and type
 * indexes the view passes refer to that rule's array order. submitNricVerification starts the
 * request, and success posts generalResponse. Errors go through onVerifyNricError to face, QR or
 * general handling, and the face and QR paths end in startConfirmVerification. Loading state,
 * errorFlag and errorMessage are shared by all these paths, and flashResetRequired decides whether
 * general errors also post a UI reset.
 */
package com.renvetro.mobile.pt3.odyssey.viewmodel;

import rules.RulesManager;

import app.bridge.StorageSession;

import common.LiveEvent;

import events.BusEvent;

import events.EventBus;

import app.content.ContentApi;

import app.imageloader.FeatureFlags;

import app.imageloader.BnplFeatureChecker;

import app.identity.IdentityServiceApi;

import app.identity.verify.ErrorDataModel;

import app.identity.verify.OblavoVerifyRequest;

import app.identity.verify.IprooveVerificationSession;

import app.face.verification.VerificationFlow;

import accessibility.AccessibilityManager2;

import sqr.SqrManager;

import app.api.ServiceApi;

import auth.api.AuthService;

import app.context2.LoggerSink;

import app.selection2.AuthResponse;

import app.logging2.Logger2;

import app.oblavo.OblavoConfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError;
import com.renvetro.mobile.pt3.sfaceverification.model.IprooveNotifyCallResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashPairedContent;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashSupportType;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginBaseViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.perf.TransmitErrorUtils;
import analytics.perf.PerfTracker;

/**
 * Inherited members used here, such as setIsLoading, getCompositeDisposable, getErrorMessage3,
 * getNgaErrorMessage and the identityServiceApi field, come from LoginBaseViewModel or its
 * parents.
 */
public class OdysseyFlashNricViewModel extends LoginBaseViewModel {

    private AuthService verificationService;
    private RulesManager ruleConfig;
    private ContentApi contentRepository;
    private EventBus eventBus;
    private StorageSession sessionStore;
    private IKeyValueStore keyValueStore;
    private FeatureFlags biometricConfig;
    private AccessibilityManager2 userRules;
    private BnplFeatureChecker ngaEnabled;
    /**
     * Built by loadContent from the CardActivation_500 block; stays null until a load has seen
     * that block.
     */
    private FlashCardActiveLinkContent cardActiveLinkContent;
    /**
     * One-shot event streams the view observes, each exposed through a getter further down.
     */
    private LiveEvent<FlashNricLinkContent> nricLinkContent = new LiveEvent<>();
    private LiveEvent<AccessibilityContent> accessibilityContent = new LiveEvent<>();
    private LiveEvent<String> errorMessage = new LiveEvent<>();
    private LiveEvent<FlashGeneralResponse> generalResponse = new LiveEvent<>();
    private LiveEvent<Boolean> mfaClosed = new LiveEvent<>();
    /**
     * Set from outside through setFlashResetRequired; when true, resetFlashUi also posts the
     * flashResetUI bus event.
     */
    private boolean flashResetRequired = false;
    private Gson gson;
    private String displayDob = "";
    /**
     * Filled from Cardactivation_710 by loadContent; keeps its empty default when that block is
     * absent or null.
     */
    private String cardActivationDesc = "";
    private VerificationFlow errorHandler;
    private SqrManager deviceAuthHelper;
    private LoggerSink analyticsTracker;
    /**
     * Reused across loads: loadContent clears it before refilling, and the same list instance is
     * posted to pairedContentLiveData each time.
     */
    private List<FlashPairedContent> pairedContentList = new ArrayList<>();
    private LiveEvent<List<FlashPairedContent>> pairedContentLiveData = new LiveEvent<>();
    private LiveEvent<String> fingerprintResult = new LiveEvent<>();
    private LiveEvent<IdentityServiceError> identityError = new LiveEvent<>();
    private LiveEvent<Boolean> fingerprintCancel = new LiveEvent<>();
    private LiveEvent<ErrorDataModel> verificationId = new LiveEvent<>();
    /**
     * Holds the fetched content object converted by CommonBaseViewModel.toNestedMap; putAll
     * merges, so keys from an earlier load stay unless a later load overwrites them.
     */
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    private final LiveEvent<String> forgotLoginDesc = new LiveEvent<>();
    private final LiveEvent<Boolean> errorFlag = new LiveEvent<>();

    /**
     * Set true only in the last branch of onVerifyNricError and not reset in this class; public so
     * the view can read it directly.
     */
    public boolean flashErrorShown = false;


    public OdysseyFlashNricViewModel(AuthService VService, RulesManager RConfig, ContentApi CRepo, EventBus EventB, StorageSession SSession, ServiceApi ServiceAPI, IKeyValueStore IKV, Gson gson, FeatureFlags FMConfig,
                                     AccessibilityManager2 AccMan, BnplFeatureChecker BNPLCheck, VerificationFlow EH, IdentityServiceApi identityServiceApi, SqrManager deviceAuthHelper, LoggerSink analyticsTracker) {
        this.verificationService = VService;
        this.ruleConfig = RConfig;
        this.contentRepository = CRepo;
        this.eventBus = EventB;
        this.sessionStore = SSession;
        this.keyValueStore = IKV;
        this.biometricConfig = FMConfig;
        this.userRules = AccMan;
        this.ngaEnabled = BNPLCheck;
        this.gson = gson;
        this.errorHandler = EH;
        this.deviceAuthHelper = deviceAuthHelper;
        this.analyticsTracker = analyticsTracker;

        // Passes the injected dependencies to the base-class setters; these run before loadContent
        // and parseDefaultErrorContent below.
        setAuthState(identityServiceApi);
        setEligibilityChecker(ServiceAPI);
        setSessionManager(sessionStore);
        setKeyValueStore(IKV);
        setOnboardingState(verificationService);
        setRemoteConfig(ruleConfig);
        // Non-BNPL screens load the prelogin content at construction; with BNPL enabled nothing
        // loads here, and loadContent(true) reads the authentication set instead.
        if (!ngaEnabled.isBnplEnabled()){
            loadContent(false);
        }
        parseDefaultErrorContent();
    }

    /**
     * One of the three switches that isPasswordLessBindEnabled requires together.
     */
    private boolean isFlashPasswordLessEnabled() {
        Logger2.debug("TestPasswordLessBindCall--IS_FLASH_PASSWORD_LESS_ENABLED--"+ruleConfig.isRuleEnabled("isSensitiveField2LessRequiredForFlash"));
        return ruleConfig.isRuleEnabled("isSensitiveField2LessRequiredForFlash");
    }

    /**
     * Resets the expired-token counter that incrementFlashTokenExpired raises; called after each
     * successful verify or confirm response.
     */
    private void clearFlashTokenExpired() {
        keyValueStore.storeItem("flashTokenExpired", 0);
    }

    /**
     * Only an idVerificationRequired code with a FACE or QR type gets a special path; any other
     * code or type falls back to handleGeneralError.
     */
    private void handleIdVerificationError(Throwable error, AppCompatActivity activity) {
        ErrorDataModel errorInfo = TransmitErrorUtils.toErrorInfo(error);

        if ("idVerificationRequired".equals(errorInfo.getCode())) {

            // A switch on a String throws NullPointerException if getVerificationType returns
            // null.
            switch (errorInfo.getVerificationType()) {
                case "FACE":
                    // FACE builds a session on the activity and lets errorHandler run it; success
                    // goes to handleFaceResult, failure to handleGeneralError.
                    IprooveVerificationSession session = new IprooveVerificationSession(activity);

                    errorHandler.handleError(error, session, result -> this.onFaceVerificationSuccess(result), err -> this.onFaceVerificationFailed(activity, err)
                    );
                    break;

                case "QR":
                    // QR posts the whole error model to verificationId for the view to act on; no
                    // request starts here.
                    verificationId.setValue(errorInfo);
                    break;

                default:
                    handleGeneralError(error, activity);
                    break;
            }

        } else {
            handleGeneralError(error, activity);
        }
    }

    /**
     * Checks a check-letter ID: exact length, a known prefix letter, seven digits and a final
     * letter computed from them. A null value, wrong length or unknown prefix gives false, and a
     * non-digit in positions 1 to 7 throws NumberFormatException, which is caught and also gives
     * false.
     */
    private boolean validateIdNumber(String value, int flashSupportMaxLength) {
        if (value == null) {
            return false;
        }
        try {
            if (value.length() != flashSupportMaxLength) {
                return false;
            }
            // Upper-casing lets lower-case input pass the same prefix and check-letter
            // comparisons.
            value = value.toUpperCase();
            char[] id = new char[value.length()];

            for (int i = 0; i < value.length(); i++) {
                id[i] = value.charAt(i);
            }

            // Slot 0 holds the prefix and slots 1 to 7 the digits; the check letter itself is read
            // from id[8], not from this array.
            char[] icArray = new char[9];
            if ((id[0] == 'S') || (id[0] == 'T') || (id[0] == 'F') || (id[0] == 'G') || (identityServiceApi.isSpecialIdTypeEnabled() && id[0] == 'M')) {
                // Extract the next 7 numbers
                for (int i = 1; i < 8; i++) {
                    icArray[i] = value.charAt(i);
                }

                icArray[0] = id[0];

                // Weights 2,7,6,5,4,3,2 apply to digits 1 to 7. For digits 1234567 the sum is
                // 2+14+18+20+20+18+14 = 106.
                int weight = Integer.parseInt(Character.toString(icArray[1])) * 2 +
                        Integer.parseInt(Character.toString(icArray[2])) * 7 +
                        Integer.parseInt(Character.toString(icArray[3])) * 6 +
                        Integer.parseInt(Character.toString(icArray[4])) * 5 +
                        Integer.parseInt(Character.toString(icArray[5])) * 4 +
                        Integer.parseInt(Character.toString(icArray[6])) * 3 +
                        Integer.parseInt(Character.toString(icArray[7])) * 2;

                // T and G prefixes add 4 and M adds 3 before the modulus; S and F add nothing.
                if ((id[0] == 'T') || (id[0] == 'G')) {
                    weight += 4;
                } else if (id[0] == 'M') {
                    weight += 3;
                }

                // The remainder is always 0 to 10, a valid index into each 11-letter table. For
                // S1234567 it is 106 % 11 = 7, so the letter is st[7]; for T1234567 it is 110 % 11
                // = 0, so st[0].
                int modulos = weight % 11;
                char[] st = {'J', 'Z', 'I', 'H', 'G', 'F', 'E', 'D', 'C', 'B', 'A'};
                char[] fg = {'X', 'W', 'U', 'T', 'R', 'Q', 'P', 'N', 'M', 'L', 'K'};
                char[] m = {'X', 'W', 'U', 'T', 'R', 'Q', 'P', 'N', 'J', 'L', 'K'};

                // Each prefix pair has its own table indexed by the remainder; the value 0 in the
                // last branch matches no letter, so that path returns false.
                char theAlpha;
                if ((id[0] == 'S') || (id[0] == 'T')) {
                    theAlpha = st[modulos];
                } else if ((id[0] == 'F') || (id[0] == 'G')) {
                    theAlpha = fg[modulos];
                } else if (identityServiceApi.isSpecialIdTypeEnabled() && id[0] == 'M') {
                    theAlpha = m[modulos];
                } else {
                    theAlpha = 0;
                }

                // The ninth character must equal the computed letter exactly, after upper-casing.
                if (id[8] == theAlpha) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        return false;
    }

    private void onFaceVerificationSuccess(Object result) {

        handleFaceResult(result);
    }

    /**
     * Face failures take the same path as any other unhandled verification error.
     */
    private void onFaceVerificationFailed(AppCompatActivity activity, Throwable err) {
        handleGeneralError(err, activity);
    }

    /**
     * Raises errorFlag before checking the result, so the flag fires on both the confirm path and
     * the error path.
     */
    private void handleFaceResult(Object result) {
        // Confirm only when the face verification returned a transaction id, otherwise show the error.
        errorFlag.setValue(true);
        if (result instanceof IprooveVerificationSession) {
            IprooveVerificationSession session = (IprooveVerificationSession) result;
            if (session.getTransactionId() != null) {
                // The session locale is passed as the second argument; startConfirmVerification
                // keys its tracking events and callbacks by that value.
                startConfirmVerification(session.getTransactionId(), session.getLocale());
            } else {
                errorMessage.setValue("");
            }
        } else {
            errorMessage.setValue("");
        }
    }

    /**
     * Feature-four switch; one of the three checks in isPasswordLessBindEnabled.
     */
    private boolean isNgaBiometricRegistration() {
        Logger2.debug("TestPasswordLessBindCall--isNGABiometricRegistration--"+biometricConfig.isFeatureFourEnabled());
        return biometricConfig.isFeatureFourEnabled();
    }

    /**
     * Runs on subscribe to show loading; onFingerprintFinally clears it after success, error or
     * disposal.
     */
    private void onFingerprintStart(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void onFingerprintFinally() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Posts only the auth code from the response to fingerprintResult.
     */
    private void onFingerprintSuccess(AuthResponse result) throws Throwable {
        Logger2.debug("TestPasswordLessBindCall---success-"+result);
        Logger2.debug("TestPasswordLessBindCall---success-"+result.getAuthCode());
        fingerprintResult.setValue(result.getAuthCode());
    }

    /**
     * A ModuleException with the defaultUserCancel code goes to fingerprintCancel through
     * postValue, identity service errors go to identityError, and any other failure posts null to
     * identityError, so it still emits but with no error object.
     */
    private void onFingerprintFailure(Throwable error) throws Throwable {
        Logger2.debug("TestPasswordLessBindCall---failure-");
        if (error instanceof ModuleException && "defaultUserCancel".equals(((ModuleException) error).getCode())) {
            Logger2.debug("TestPasswordLessBindCall--finger cancel callback--");
            fingerprintCancel.postValue(Boolean.TRUE);
        } else if (error instanceof IdentityServiceError) {
            Logger2.debug("TestPasswordLessBindCall---IdentityServiceError");
            IdentityServiceError error1 = (IdentityServiceError) error;
            identityError.setValue(error1);
        } else {
            Logger2.debug("TestPasswordLessBindCall---else");
            identityError.setValue(null);
        }
    }

    private boolean isNgaUserPwdRegEnabled() {
        Logger2.debug("TestPasswordLessBindCall--isNGAUserPwdRegEnabled--"+biometricConfig.isFeatureThreeEnabled());
        return biometricConfig.isFeatureThreeEnabled();
    }

    /**
     * After the notify call succeeds, confirmation starts with the request's control flow id and
     * the fixed locale value QR.
     */
    private void onIprooveNotified(OblavoVerifyRequest request, IprooveNotifyCallResponse result) throws Throwable {
        startConfirmVerification(request.getControlFlowId(), "QR");
    }

    /**
     * Ends loading and posts the text that getErrorMessage3 derives from the error.
     */
    private void onIprooveError(Throwable error) throws Throwable {
        setIsLoading(false);
        errorMessage.setValue(getErrorMessage3(error));
    }

    /**
     * isNgaSuccess decides whether the wrapper holds a usable response; only then is the counter
     * reset and the data cast to FlashGeneralResponse and posted. Otherwise an empty message is
     * posted.
     */
    private void onVerifyNricSuccess(ApiResponseWrapper result) throws Throwable {
        Logger2.error("FlashJob--verifyNricDob SUCCESS");
        setIsLoading(false);
        if (isNgaSuccess(result)) {
            clearFlashTokenExpired();
            generalResponse.setValue((FlashGeneralResponse) result.getResponseData());
        } else {
            errorMessage.setValue("");
        }
    }

    /**
     * Three outcomes. A terminateSession marker shows the message directly. A device with no
     * binding, no link, no trust and no registration also shows it directly. Any other device
     * state sets flashErrorShown, raises errorFlag and tries the ID verification paths.
     */
    private void onVerifyNricError(AppCompatActivity activity, Throwable error) {
        Logger2.error("FlashJob--verifyNricDob Error exception");
        setIsLoading(false);
        // getNgaErrorMessage is read with the IDFACE tag; contains matches the marker anywhere in
        // the returned text.
        if (getNgaErrorMessage(error, "IDFACE").contains("terminateSession")) {
            errorMessage.setValue(getErrorMessage3(error));
        } else if (!identityServiceApi.isDeviceBoundToUser()&& !identityServiceApi.isAccountLinked() && !deviceAuthHelper.isDeviceTrusted() && !deviceAuthHelper.isDeviceRegistered()) {
            errorMessage.setValue(getErrorMessage3(error));
        } else {
            flashErrorShown = true;
            errorFlag.setValue(Boolean.TRUE);
            handleIdVerificationError(error, activity);
        }
    }

    /**
     * Closing the MFA step is not treated as an error: loading ends and mfaClosed fires.
     */
    private void onVerifyNricMfaClosed() throws Throwable {
        setIsLoading(false);
        Logger2.error("FlashJob--verifyNricDob Error mfa closed");
        mfaClosed.setValue(true);
    }

    /**
     * Builds four content keys from one prefix and the type's contentKey. For contentKey Passport
     * they are Lbl_Signon210_Passport plus the _value, _placeholder and _Error suffixes. optString
     * turns a missing key into an empty string.
     */
    private FlashPairedContent buildPairedContent(FlashSupportType item, JSONObject contentObject) {
        String flashConentKey = String.format("%s%s", "Lbl_Signon210_", item.getContentKey());
        String flashRadioValue = String.format("%s%s%s", "Lbl_Signon210_", item.getContentKey(), "_value");
        String flashRadioValueHint = String.format("%s%s%s", "Lbl_Signon210_", item.getContentKey(), "_placeholder");
        String flashRadioError = String.format("%s%s%s", "Lbl_Signon210_", item.getContentKey(), "_Error");
        String flashConentValue = contentObject.optString(flashConentKey);
        String flashRadioValueData = contentObject.optString(flashRadioValue);
        String flashRadioValueHintData = contentObject.optString(flashRadioValueHint);
        String flashRadioErrorData = contentObject.optString(flashRadioError);
        return new com.renvetro.mobile.pt3.starter.authentication.data.model.FlashPairedContent(
                flashConentValue, flashRadioValueData, flashRadioValueHintData, flashRadioErrorData,
                item.getSupportIDChars(), item.getSupportMaxLength(), item.ismNumberOnly()
        );
    }

    /**
     * Reads each field with opt getters, so missing keys give empty strings, false or 0 instead of
     * throwing; a supportMaxLength of 0 makes validateIdNumber reject every input.
     */
    private FlashSupportType parseFlashSupportType(JSONObject flashObject) {
        String contentKey = flashObject.optString("contentKey");
        String supportIDType = flashObject.optString("supportIDType");
        boolean methodValidate = flashObject.optBoolean("methodValidate");
        String supportRegX = flashObject.optString("supportRegX");
        String supportChars = flashObject.optString("supportChars");
        int supportMaxLength = flashObject.optInt("supportMaxLength");
        boolean numberOnly = flashObject.optBoolean("numberOnly");

        return new com.renvetro.mobile.pt3.starter.authentication.data.model.FlashSupportType(
                contentKey, supportIDType, methodValidate, supportRegX, supportChars, supportMaxLength, numberOnly
        );
    }

    public LiveEvent<Boolean> getErrorFlagLiveData() {
        return errorFlag;
    }

    private boolean isFlashResetRequired() {
        return flashResetRequired;
    }

    /**
     * Returns a new list on each call, in rule array order. An absent or non-array rule, or an
     * empty array, gives an empty list. An entry that is not a JSON object is logged and skipped,
     * so the indexes of later entries shift down by one.
     */
    private List<FlashSupportType> parseSupportedFlashTypes() {
        List<com.renvetro.mobile.pt3.starter.authentication.data.model.FlashSupportType> list = new ArrayList<>();
        JSONArray supportedArray;
        if (ruleConfig.getRuleValue("preLoginFlash", "supportedFlashType") instanceof JSONArray) {
            supportedArray = (JSONArray) ruleConfig.getRuleValue("preLoginFlash", "supportedFlashType");
            if (supportedArray != null && supportedArray.length() > 0) {
                for (int i = 0; i < supportedArray.length(); i++) {
                    try {
                        JSONObject flashObject = supportedArray.getJSONObject(i);
                        FlashSupportType item = parseFlashSupportType(flashObject);
                        // Only one level of nesting is read: parseFlashSupportType does not look
                        // for subFlashType inside a subtype.
                        if (flashObject.optJSONObject("subFlashType") != null) {
                            item.setSubFlashSupportType(parseFlashSupportType(flashObject.optJSONObject("subFlashType")));
                        }
                        list.add(item);
                    } catch (JSONException e) {
                        Logger2.error("TestFlash---get error while parsing the rule");
                    }
                }
            }
        }
        return list;
    }

    /**
     * Converts dd/MM/yyyy to dd-MM-yyyy, so 25/12/1990 becomes 25-12-1990; null, empty or
     * unparseable input gives an empty string.
     */
    private String formatDob(String dob) {
        if (!TextUtils.isEmpty(dob)) {
            @SuppressLint("SimpleDateFormat")
            DateFormat fromFormat = new SimpleDateFormat("dd/MM/yyyy");
            try {
                Date date = fromFormat.parse(dob);
                @SuppressLint("SimpleDateFormat")
                DateFormat fromTargetFormat = new SimpleDateFormat("dd-MM-yyyy");
                dob = fromTargetFormat.format(date.getTime());
            } catch (ParseException e1) {
                e1.printStackTrace();
                return "";
            }
            return dob;
        } else {
            return "";
        }
    }

    public void setFlashResetRequired(boolean flashResetRequired) {
        this.flashResetRequired = flashResetRequired;
    }

    /**
     * type is the zero-based index of the selected ID type in the rule array, and an index at or
     * past its size gives false. Types with methodValidate use the checksum in validateIdNumber
     * with the type's max length. Others must match the type's regex.
     */
    public boolean isIdNumberValid(String idnumber, int type) {
        boolean  isValid;
        List<com.renvetro.mobile.pt3.starter.authentication.data.model.FlashSupportType> list = parseSupportedFlashTypes();
        if (list != null && parseSupportedFlashTypes().size() > type){
            com.renvetro.mobile.pt3.starter.authentication.data.model.FlashSupportType item = parseSupportedFlashTypes().get(type);
            if (item.isMethodValidate()) {
                isValid = validateIdNumber(idnumber, item.getSupportMaxLength());
            } else {
                // String.matches anchors the whole input, so with regex [A-Z][0-9]{7} the input
                // A1234567 passes and A12345678 fails; an empty input or empty regex fails
                // outright.
                isValid =  (!TextUtils.isEmpty(idnumber) && !TextUtils.isEmpty(item.getSupportIDTypeRegX()) && idnumber.matches(item.getSupportIDTypeRegX()));
            }
            return isValid;
        } else {
            return  false;
        }

    }

    /**
     * Validates against the nested subFlashType regex of the chosen type; a type without a subtype
     * gives false for any input.
     */
    public boolean isSubIdNumberValid(String idnumber, int type) {
        boolean  isValid;
        List<com.renvetro.mobile.pt3.starter.authentication.data.model.FlashSupportType> list = parseSupportedFlashTypes();
        if (list.size() > type){
            FlashSupportType item = list.get(type);
            if (item.getSubFlashSupportType() != null){
                FlashSupportType subItem = item.getSubFlashSupportType();

                isValid = (!TextUtils.isEmpty(idnumber) && !TextUtils.isEmpty(subItem.getSupportIDTypeRegX()) && idnumber.matches(subItem.getSupportIDTypeRegX()));
            } else {
                isValid = false;
            }
            return isValid;
        } else {
            return  false;
        }
    }

    /**
     * Logs the SUCCESS confirmation event first, then handles the response exactly as
     * onVerifyNricSuccess does.
     */
    private void onConfirmSuccess(String eventId, ApiResponseWrapper result) throws Throwable {
        Logger2.error("FlashJob--verifyNricDob SUCCESS");
        sendConfirmationEvent(eventId, "SUCCESS", "200", "");
        setIsLoading(false);
        if (isNgaSuccess(result)) {
            clearFlashTokenExpired();
            generalResponse.setValue((FlashGeneralResponse) result.getResponseData());
        } else {
            errorMessage.setValue("");
        }
    }

    /**
     * Reports the failure with the CONFIRMATION_API error tag and the exception message, or an
     * empty detail when it has none. Unlike onVerifyNricError, every failure here goes straight to
     * errorMessage.
     */
    private void onConfirmError(String eventId, Throwable error) throws Throwable {
        Logger2.error("FlashJob--verifyNricDob Error exception");
        sendConfirmationEvent(eventId, "ERROR", getNgaErrorMessage(error, "CONFIRMATION_API"), error.getMessage() != null ? error.getMessage() : "");
        setIsLoading(false);
        errorMessage.setValue(getErrorMessage3(error));
    }

    /**
     * Same outcome as onVerifyNricMfaClosed; no confirmation event is logged for it.
     */
    private void onConfirmMfaClosed() throws Throwable {
        setIsLoading(false);
        Logger2.error("FlashJob--verifyNricDob Error mfa closed");
        mfaClosed.setValue(true);
    }

    /**
     * Fetches one content set, authentication for BNPL and prelogin otherwise, and reads the
     * screen block named BNPLSignon_210 or Signon_210 from it. Only the first emission is handled:
     * the observer disposes itself in onNext, onComplete and onError, and fetch errors post
     * nothing to the view.
     */
    public void loadContent(final boolean isBnplFlash){
        final String  contentJsonKey = isBnplFlash? "authentication" : "prelogin";

        final String  contentKeyEndStr = isBnplFlash? "BNPLSignon_210" : "Signon_210";
        // fetchJson can throw JSONException or CitiContentException before subscribing; both are
        // caught and only printed.
        try {
            contentRepository.fetchJson(contentJsonKey).subscribe(new DisposableObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        try {
                            if (jsonObject != null) {
                                // The map takes the nested content object when present, else the
                                // whole response; the named blocks below are always read from the
                                // top-level object.
                                JSONObject contentObject = jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject;

                                contentMap.putAll(CommonBaseViewModel.toNestedMap(contentObject));

                                // isNull is true both for a missing key and for an explicit JSON
                                // null, so either case skips the whole screen block.
                                if (!jsonObject.isNull(contentKeyEndStr)) {
                                    JSONObject signonObject = jsonObject.getJSONObject(contentKeyEndStr);
                                    // Get content from signon first.
                                    String verifyTitle = signonObject.isNull("Hdr_signon210_DOB_NRIC") ? "" : signonObject.getString("Hdr_signon210_DOB_NRIC");
                                    // Like the title, each label falls back to an empty string
                                    // when its key is missing or null.
                                    String verifyIdentificationType = signonObject.isNull("Lbl_Signon210_IdType") ? "" : signonObject.getString("Lbl_Signon210_IdType");
                                    String verifyDob = signonObject.isNull("Lbl_Signon210_DoB") ? "" : signonObject.getString("Lbl_Signon210_DoB");
                                    String verifyInputHintDob = signonObject.isNull("Lbl_Signon210_DoB_placeholder") ? "" : signonObject.getString("Lbl_Signon210_DoB_placeholder");
                                    String verifyInvalidDob = signonObject.isNull("Lbl_Signon210_DoB_Error") ? "" : signonObject.getString("Lbl_Signon210_DoB_Error");
                                    String verifyContinue = signonObject.isNull("Lbl_Signon210_Continue") ? "" : signonObject.getString("Lbl_Signon210_Continue");


                                    // Accessibility text is built only when the accessibility
                                    // manager reports enabled; otherwise accessibilityContent does
                                    // not fire for this load.
                                    if (userRules.isEnabled()) {
                                        accessibilityContent.setValue(new AccessibilityContent()
                                                .setCloseButton(signonObject.optString("Txt_Close"))
                                                .setDropdownButtonDescription(signonObject.optString("Hdr_signon210_DOB_NRIC_Accessibility"))
                                                .setHkidFieldDescription(signonObject.optString("Txt_HKID_Accessibility"))
                                                .setPassportFieldDescription(signonObject.optString("Txt_Passport_Accessibility"))
                                                .setDobEditTextDescription(signonObject.optString("Txt_Signon210_DoB_Accessibility"))
                                                .setSelected(signonObject.optString("Txt_Selected"))
                                                .setButton(signonObject.optString("Txt_Button"))
                                                .setHkidText(signonObject.optString("Txt_HKID_Accessibility_Title"))
                                                .setIdentificationType(signonObject.optString("Txt_IdentificationType_Android"))
                                                .setLoadingAnnouncement(signonObject.optString("Txt_ButtonLoader")));
                                    }

                                    // Each paired entry takes its labels from the same screen
                                    // block, and a subtype adds a nested entry from its own keys.
                                    // parseSupportedFlashTypes re-parses the rule on every call in
                                    // this loop. With no types configured, the previous list and
                                    // event are left unchanged.
                                    if (parseSupportedFlashTypes() != null && parseSupportedFlashTypes().size()>0){
                                        pairedContentList.clear();
                                        for (int i =0; i < parseSupportedFlashTypes().size(); i++) {
                                            FlashSupportType flashSupportType = parseSupportedFlashTypes().get(i);

                                            FlashPairedContent model = buildPairedContent(flashSupportType, signonObject);
                                            if (flashSupportType.getSubFlashSupportType() != null) {
                                                FlashSupportType subItem = flashSupportType.getSubFlashSupportType();
                                                model.setFlashPairedContent(buildPairedContent(subItem, signonObject));
                                            }
                                            pairedContentList.add(model);
                                        }
                                        pairedContentLiveData.setValue(pairedContentList);
                                    }
                                    // Posted whether or not any ID types are configured.
                                    nricLinkContent.setValue(new FlashNricLinkContent(verifyTitle, verifyIdentificationType, verifyDob, verifyInputHintDob, verifyContinue, verifyInvalidDob));
                                }

                                if (!jsonObject.isNull("CardActivation_500")) {
                                    JSONObject cardactivationObject = jsonObject.getJSONObject("CardActivation_500");
                                    String cardActiveTitle = cardactivationObject.isNull("Hdr_CardActivation_500_ActiveCard") ? "" : cardactivationObject.getString("Hdr_CardActivation_500_ActiveCard");
                                    String cardActiveDes = cardactivationObject.isNull("Lbl_CardActivation_500_ActiveCard_Desc") ? "" : cardactivationObject.getString("Lbl_CardActivation_500_ActiveCard_Desc");
                                    String cardActiveButtonText = cardactivationObject.isNull("Lbl_CardActivation_500_Activate") ? "" : cardactivationObject.getString("Lbl_CardActivation_500_Activate");
                                    cardActiveLinkContent = new FlashCardActiveLinkContent(cardActiveTitle, cardActiveDes, cardActiveButtonText);
                                }

                                parseSignon212Content(jsonObject);

                                if (!jsonObject.isNull("Cardactivation_710")){
                                    JSONObject cardactivationObject = jsonObject.getJSONObject("Cardactivation_710");
                                    String cardActivationDescStr = cardactivationObject.isNull("Txt_Cardactivation_710_Desc2") ? "" : cardactivationObject.getString("Txt_Cardactivation_710_Desc2");
                                    cardActivationDesc = cardActivationDescStr;
                                }

                                // The description is read from the same block fetched again by
                                // key; when the text key is absent an empty string is posted.
                                if (jsonObject.has("Forgotlogin_710")) {
                                    JSONObject forgotLoginObject = jsonObject.getJSONObject("Forgotlogin_710");
                                    String forgotLoginDescStr = forgotLoginObject.has("Txt_Userregistration_210_Desc2") ? jsonObject.getJSONObject("Forgotlogin_710").getString("Txt_Userregistration_210_Desc2") : "";

                                    forgotLoginDesc.setValue(forgotLoginDescStr);

                                }
                            }
                        } catch (JSONException e) {
                            // A JSONException stops the remaining blocks but keeps whatever was
                            // already merged into contentMap or posted.
                            e.printStackTrace();
                        }
                        // Disposing after the first onNext ends the subscription, so any later
                        // emission is ignored.
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dispose();
                    }
                });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Raises errorFlag and resets the flash UI first, then navigates on a terminateSession marker,
     * which needs a BaseActivity. Otherwise it posts the message, so a non-BaseActivity with that
     * marker also ends up showing it.
     */
    private void handleGeneralError(Throwable error, AppCompatActivity activity) {
        errorFlag.setValue(true);
        resetFlashUi();
        if (getNgaErrorMessage(error, "IDFACE").contains("terminateSession") && activity instanceof BaseActivity) {
            ((BaseActivity) activity).navigateTo("");
        } else {
            errorMessage.setValue(getErrorMessage3(error));
        }
    }

    public LiveEvent<String> getErrorMessageData() {
        return errorMessage;
    }

    public LiveEvent<FlashGeneralResponse> getGeneralResponseData() {
        return generalResponse;
    }

    public LiveEvent<Boolean> getFingerprintCancelData() {
        return fingerprintCancel;
    }

    public LiveEvent<IdentityServiceError> getIdentityErrorData() {
        return identityError;
    }

    public LiveEvent<String> getFingerprintResultData() {
        return fingerprintResult;
    }

    public LiveEvent<ErrorDataModel> getVerificationIdData() {
        return verificationId;
    }

    public LiveEvent<FlashNricLinkContent> getNricLinkContentData() {
        return nricLinkContent;
    }

    public LiveEvent<AccessibilityContent> getAccessibilityContent() {
        return accessibilityContent;
    }

    public LiveEvent<Boolean> getMfaClosedData() {
        return mfaClosed;
    }

    public LiveEvent<List<FlashPairedContent>> getPairedContentLiveData() {
        return pairedContentLiveData;
    }

    /**
     * Returns the identityServiceApi field itself, not a separate session object.
     */
    public IdentityServiceApi getSessionInfo() {
        return identityServiceApi;
    }

    public String getDisplayDob() {
        return displayDob;
    }

    /**
     * Inner, non-static class, so each instance holds a reference to this view model; carries the
     * six screen labels loadContent posts, any of which may be empty.
     */
    public class FlashNricLinkContent{

        public String verifyTitle;

        public String verifyIdentificationType;

        public String verifyDob;

        public String verifyInputHintDob;

        public String verifyContinue;

        public String verifyInvalidDob;

        public FlashNricLinkContent(String verifyTitle, String verifyIdentificationType, String verifyDob, String verifyInputHintDob, String verifyContinue, String verifyInvalidDob) {
            this.verifyTitle = verifyTitle;
            this.verifyIdentificationType = verifyIdentificationType;
            this.verifyDob = verifyDob;
            this.verifyInputHintDob = verifyInputHintDob;
            this.verifyContinue = verifyContinue;
            this.verifyInvalidDob = verifyInvalidDob;
        }
    }

    /**
     * Holds the three CardActivation_500 labels; only loadContent creates it.
     */
    public class FlashCardActiveLinkContent{
        public String cardActiveTitle;

        public String cardActiveDes;

        public String cardActiveButtonText;

        public FlashCardActiveLinkContent(String cardActiveTitle, String cardActiveDes, String cardActiveButtonText) {
            this.cardActiveTitle = cardActiveTitle;
            this.cardActiveDes = cardActiveDes;
            this.cardActiveButtonText = cardActiveButtonText;
        }
    }

    /**
     * Fluent holder: each setter returns this, so loadContent fills all ten fields in one chain; a
     * field never set stays null.
     */
    public class AccessibilityContent {
        public String closeButton;
        public String dropdownButtonDescription;
        public String hkidFieldDescription;
        public String passportFieldDescription;
        public String dobEditTextDescription;
        public String selected;
        public String button;
        public String hkidText;
        public String identificationType;
        public String loadingAnnouncement;

        public AccessibilityContent setCloseButton(String closeButton) {
            this.closeButton = closeButton;
            return this;
        }

        public AccessibilityContent setDropdownButtonDescription(String dropdownButtonDescription) {
            this.dropdownButtonDescription = dropdownButtonDescription;
            return this;
        }

        public AccessibilityContent setHkidFieldDescription(String hkidFieldDescription) {
            this.hkidFieldDescription = hkidFieldDescription;
            return this;
        }

        public AccessibilityContent setPassportFieldDescription(String passportFieldDescription) {
            this.passportFieldDescription = passportFieldDescription;
            return this;
        }

        public AccessibilityContent setDobEditTextDescription(String dobEditTextDescription) {
            this.dobEditTextDescription = dobEditTextDescription;
            return this;
        }

        public AccessibilityContent setSelected(String selected) {
            this.selected = selected;
            return this;
        }

        public AccessibilityContent setButton(String button) {
            this.button = button;
            return this;
        }

        public AccessibilityContent setHkidText(String hkidText) {
            this.hkidText = hkidText;
            return this;
        }

        public AccessibilityContent setIdentificationType(String identificationType) {
            this.identificationType = identificationType;
            return this;
        }

        public AccessibilityContent setLoadingAnnouncement(String loadingAnnouncement) {
            this.loadingAnnouncement = loadingAnnouncement;
            return this;
        }
    }

    /**
     * Parses FlashOblavoAuthRule with Gson. When the rule is absent or not a JSONObject, a
     * default-constructed OblavoConfig is returned, so the result is not null.
     */
    public OblavoConfig getOblavoAuthRule() {
        OblavoConfig configModel = new OblavoConfig();
        if (ruleConfig.getJsonRule("FlashOblavoAuthRule", null) instanceof JSONObject) {
            JSONObject ruleObj = (JSONObject) ruleConfig.getJsonRule("FlashOblavoAuthRule", null);
            if (ruleObj != null) {
                configModel = gson.fromJson(ruleObj.toString(), OblavoConfig.class);
            }
        }
        return configModel;
    }

    /**
     * Unlike getOblavoAuthRule, this returns null when the dobValidation rule is missing or not a
     * JSONObject, so callers must check; Gson maps the JSON keys onto the field names.
     */
    public DobValidationRuleConfig getDobValidationRuleConfig() {
        DobValidationRuleConfig dobValidationRuleConfig = null;
        if (ruleConfig.getJsonRule("userRegistration", "dobValidation") instanceof JSONObject) {
            JSONObject obj = (JSONObject) ruleConfig.getJsonRule("userRegistration", "dobValidation");
            dobValidationRuleConfig = gson.fromJson(obj.toString(), DobValidationRuleConfig.class);
        }
        return dobValidationRuleConfig;
    }

    public LiveEvent<String> getForgotLoginLiveData() {
        return forgotLoginDesc;
    }

    /**
     * Target of the Gson mapping in getDobValidationRuleConfig; JSON keys must match format,
     * minDateInDays and maxDateInDays.
     */
    public class DobValidationRuleConfig {
        public String format;
        public int minDateInDays;
        public int maxDateInDays;

        public DobValidationRuleConfig(String format, int minDateInDays, int maxDateInDays) {
            this.format = format;
            this.minDateInDays = minDateInDays;
            this.maxDateInDays = maxDateInDays;
        }
    }

    /**
     * The subscription is added to the base class's composite disposable; no loading state is set
     * here before the call.
     */
    public void startIprooveVerification(OblavoVerifyRequest request) {
        getCompositeDisposable().add(
                identityServiceApi.submitIprooveNotify(request).subscribe(
                        result -> onIprooveNotified(request, result),
                        error -> onIprooveError(error)
                )
        );
    }

    /**
     * Reads controlFlowId from the session store, using an empty id when it is missing or not a
     * String, and requests a fingerprint token refresh with it.
     */
    public void startFingerprintVerification() {
        String ctrlFlowId = "";
        Object obj = sessionStore.getStore().getItem("controlFlowId");
        if (obj instanceof String) {
            ctrlFlowId = (String) obj;
        }
        com.renvetro.mobile.pt3.services.identity.model.EnrollmentConsentRequest request = new com.renvetro.mobile.pt3.services.identity.model.EnrollmentConsentRequest(Modality.FINGERPRINT, ctrlFlowId, false, true);
        // Loading is on from subscribe until doFinally, which covers success, error and disposal.
        getCompositeDisposable().add(verificationService.refreshIdentityToken(request)
                .doOnSubscribe(disposable -> onFingerprintStart(disposable))
                .doFinally(() -> onFingerprintFinally())
                .subscribe(result -> onFingerprintSuccess(result),
                        error -> onFingerprintFailure(error)
                ));
    }

    /**
     * Builds the confirmation request with eventId as its control flow id. The locale value, not
     * eventId, keys the START perf event and the events that onConfirmSuccess and onConfirmError
     * log.
     */
    public void startConfirmVerification(final String eventId, String locale) {
        FlashGeneralRequest request = new FlashGeneralRequest(
                "idBasedRegFUIP",
                "customerIdAuthConfirm",
                "/GMP/REST/globalMobile/api/uris.jws/v1/customers/authentication/confirmation"
        );
        request.setControlFlowId(eventId);
        sendConfirmationEvent(locale, "START","","");
        // Three callbacks for success, error and a closed MFA step; each of them clears the
        // loading state.
        verificationService.requestFlashGeneral(request,
                result -> onConfirmSuccess(locale, result),
                error -> onConfirmError(locale, error),
                () -> onConfirmMfaClosed()
        );
    }

    /**
     * Every event is logged under the OBLAVO category with a name built from eventId, so eventId
     * QR gives QR_CONFIRMATION_API.
     */
    public void sendConfirmationEvent(String eventId, String action, String status, String detail) {
        PerfTracker.logPerf(analyticsTracker, "OBLAVO", eventId, eventId + "_CONFIRMATION_API",
                action, status, detail);
    }

    /**
     * Reads the stored count, 0 when absent, with blockingGet on the calling thread and stores
     * count + 1. Two calls from a cleared store leave 2, and clearFlashTokenExpired sets it back
     * to 0.
     */
    public void incrementFlashTokenExpired() {
        Integer count = (Integer) keyValueStore.retrieveInteger("flashTokenExpired", 0).blockingGet();
        keyValueStore.storeItem("flashTokenExpired", count.intValue() + 1);
    }

    /**
     * Builds and sends the identity check. idType is the index into the rule's type list, as in
     * isIdNumberValid; dob is expected as dd/MM/yyyy and sent as dd-MM-yyyy, or empty when it
     * cannot be parsed.
     */
    public void submitNricVerification(boolean isFlashDOB, boolean isRecovery,  String nric, String dob, int idType, AppCompatActivity activity) {
        FlashGeneralRequest request = new FlashGeneralRequest(
                "idBasedRegFUIP",
                "customerIdAuth",
                "/GMP/REST/globalMobile/api/uris.jws/v1/customers/authentication"
        );

        // BNPL with isFlashDOB wins first. Recovery picks a forget-password code, switched to the
        // d variant when the device is bound or trusted. Otherwise it picks a signup code,
        // switched when the account is linked or the device registered.
        if (ngaEnabled.isBnplEnabled() && isFlashDOB) {
            request.functionCode = Constants.OdysseyConstants.flexiForgetPasswordEvent;
        } else if (isRecovery) {
            request.functionCode = Constants.OdysseyConstants.vForgetPasswordEvent;
            if (identityServiceApi.isDeviceBoundToUser() || deviceAuthHelper.isDeviceTrusted()) {
                request.functionCode = Constants.OdysseyConstants.dForgetPasswordEvent;
            }
        } else {
            request.functionCode = Constants.OdysseyConstants.vUserSignupEvent;
            if (identityServiceApi.isAccountLinked() || deviceAuthHelper.isDeviceRegistered()) {
                request.functionCode = Constants.OdysseyConstants.dUserSignupEvent;
            }
        }

        FlashGeneralRequest.IdentificationDocumentDetails documentDetails = new FlashGeneralRequest.IdentificationDocumentDetails();

        // A null or empty nric is sent as an empty string rather than null.
        if (TextUtils.isEmpty(nric)) {
            documentDetails.idNumber = "";
        } else {
            documentDetails.idNumber = nric;
        }

        // An out-of-range idType leaves idType unset on the document details.
        if (parseSupportedFlashTypes()!=null && parseSupportedFlashTypes().size() > idType) {
            documentDetails.idType = parseSupportedFlashTypes().get(idType).getSupportIDType();
        }

        request.documentDetails = documentDetails;

        // Uses the control flow id saved in the session, or an empty string when it is absent or
        // not a String.
        Object obj = sessionStore.getStore().getItem("controlFlowId");
        if (obj instanceof String) {
            request.setControlFlowId((String)obj);
        } else {
            request.setControlFlowId("");
        }

        request.setDateOfBirth(formatDob(dob));

        // An explicit TRUE or FALSE is always set, so the flag is never left null in the request.
        if (RuleUtils.isFeatureRuleEnable("highBlockCardStatusSupported", ruleConfig)){
                request.setHighBlockCodeSupported(Boolean.TRUE);
        } else {
            request.setHighBlockCodeSupported(Boolean.FALSE);
        }

        // getOblavoAuthRule parses the rule again on each of these three calls; the app launch URL
        // is always sent empty.
        if (identityServiceApi.isAppLaunchRedirectEnabled()) {

            request.setmRedirectUrl(getOblavoAuthRule().getV5RedirectUri());
            request.setmScope(getOblavoAuthRule().getV5scope());
            request.setmAuthenticationVersion(getOblavoAuthRule().getAuthenticationVersion());
            request.setmAppLaunchUrl("");
        }
        // Loading turns on just before sending; each of the three callbacks turns it off.
        setIsLoading(true);

        verificationService.resendFlashGeneral(request,
                result -> onVerifyNricSuccess(result),
                error -> onVerifyNricError(activity, error),
                () -> onVerifyNricMfaClosed()
        );
    }

    /**
     * True only when the rule switch and feature switches three and four are all on.
     */
    public boolean isPasswordLessBindEnabled() {
        if (isFlashPasswordLessEnabled() && isNgaUserPwdRegEnabled() && isNgaBiometricRegistration()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Null or empty ids are ignored, so a stored id is not overwritten with a blank one.
     */
    public void storePairedUserId(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            keyValueStore.storeItem("PairedUserId", userId);
        }
    }

    public boolean isUserNameRequiredToDisplay(){
        return ruleConfig.isRuleEnabled("isUserNameRequiredToDisplayInFlash");
    }

    /** The biometric re-enrollment switch, read as LoginPresenter.isBiometricReenrollEnabled reads it. */
    private boolean isReEnrollmentEnabled() {
        // Both switches must be on. A non-Boolean config value counts as off, and
        // Boolean.TRUE.equals treats a null flag as off.
        Object enabled = ruleConfig.getConfig("prelogin", "EnableBiometricreenrollment");
        return enabled instanceof Boolean && (Boolean) enabled
                && Boolean.TRUE.equals(ruleConfig.getFlag("Biometricreenrollment", "EnableBiometricreenrollment"));
    }

    /**
     * Acts only when no user was stored or the name changed; the same name does nothing. It fills
     * the bundle with first-run flags, resets re-enrollment counters when enabled and records the
     * paired user. It then posts refresh_login_page on the EventBus singleton, not the injected
     * eventBus.
     */
    public void handlePreLoginUserChange(String existingUserName, String newUserName, Bundle bundle, Context context) {
        if (TextUtils.isEmpty(existingUserName) || !TextUtils.equals(existingUserName, newUserName)) {
            boolean isPN = false;
            bundle.putBoolean("UserSeenOnboarding", false);
            // An empty new name still reaches the bundle writes below but skips pairing, the
            // counters and the biometric flag.
            if (!TextUtils.isEmpty(newUserName)) {
                bundle.putBoolean("BioMetricsAvailable", false);
                if(isReEnrollmentEnabled()) {
                    keyValueStore.storeItem("reEnrollmentLoginCount", 1);
                    keyValueStore.storeItem("reEnrollmentDisplayCount", 0);
                }
                // The two calls differ only in the third argument, which the multi-user login
                // setting chooses.
                if (isMultiUserLoginEnabled()) {
                    storePairedUserIdAndCheck(newUserName, context, false, true);
                } else {
                    storePairedUserIdAndCheck(newUserName, context, true, true);
                }
            }
            bundle.putString("UserIdPaired", newUserName);
            bundle.putBoolean("PreLoginTermsAgreed", true);
            bundle.putBoolean("SlideSpalshLayout", false);
            bundle.putBoolean("UserSeenOnboarding", false);
            // The push-enrolled setting defaults to 1 when absent, so only an explicit stored 0
            // sets UserEnrolledPushNotification to true.
            if (((Integer) keyValueStore.retrieveInteger("isPushNotificationsEnrolled", 1).blockingGet()).intValue() == 0) {
                isPN = true;
            }
            bundle.putBoolean("UserEnrolledPushNotification", isPN);
            keyValueStore.storeItem("newusercheck", "newusercheck").subscribe();
            keyValueStore.storeItem("CustomerSegmentOdysseySplash", "");
            EventBus.getInstance().post(new BusEvent("refresh_login_page", 271));
        }
    }

    /**
     * Resets the flash UI when required and clears the control flow id.
     */
    public void resetFlashUi() {
        // flashResetRequired comes from setFlashResetRequired, and handleGeneralError reaches this
        // method on every general error.
        if (isFlashResetRequired()) {
            eventBus.post(new BusEvent("flashResetUI", 1109));
        }
        clearControlFlowId();
    }
}
