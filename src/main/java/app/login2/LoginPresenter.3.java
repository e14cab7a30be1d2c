package app.login2;

import rules.RulesManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import com.renvetro.mobile.framework.common.utils.AppFlowMetrics;
import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceElevationResponse;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ForgotPasswordCardInfo;
import com.renvetro.mobile.pt3.starter.authentication.data.model.NewPasswordInfo;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.gson.Gson;

import auth.api.AuthService;
import auth.api.LoginListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.device2.PreferenceUtils;

import app.interdiction.ApiService2;
import app.api.ServiceApi;

import signon.AuthResponse;
import auth2.QrLoginRequest;
import auth2.SignOnRequest;

import retrofit2.Call;

import yo.u_2;
import yo.y_2;

import analytics.perf.TransmitErrorUtils;

import logging.Logger;

import common.SchedulerProvider;

import io.reactivex.rxjava3.disposables.Disposable;

import mas.MASAuthManager;

import app.auth.fingerprint.FingerprintAuthenticator;

import app.identity.IdentityServiceApi;

import app.common.model.ItemInfo;

import login.service.LoginService;

import glassbox.GlassboxManager;

import security4.CertEncryptionUtil;

import codec.TextCodec;

/**
 * Builds the form parameters for sign-on, forgot-password, new-password, temp-password and
 * terms-acceptance requests, and stores the login profile once a sign-on succeeds.
 */
public class LoginPresenter extends InterdictionBaseService implements AuthService {

    private String servicingEventSource;
    private ServiceApi serviceApi;
    private com.renvetro.mobile.framework.security.base.SecurityManager securityManager;
    private ApiService2 apiService;
    private Context context;
    private AuthenticationService authenticationService;
    private FingerprintAuthenticator fingerprintAuthenticator;
    private Gson gson;
    private TextFieldMaskUtils textFieldMaskUtils;
    private LoginService loginService;
    private IRoomKeyValueStore roomKeyValueStore;
    private RulesManager rulesManager;
    private IKeyValueStore keyValueStore;
    private AppFlowPerfLogger appFlowPerfLogger;
    private final IdentityServiceApi identityService;
    private com.google.firebase.crashlytics.a_2 crashlytics;
    private final LoginListener loginListener;
    private GlassboxManager glassboxManager;
    private ItemInfo itemInfo;
    private MASAuthManager masAuthManager;

    /**
     * Builds the sign-on request parameters for password and touch ID login.
     */
    private Map<String, String> buildTouchIdSignonParams(String username, String password, String touchIDLoginMode, String touchIDMode, String isTIDMigration, boolean isHRTSignOn) {
        // Starts from the device parameters; any later put with the same key replaces the base
        // value.
        Map<String, String> paramsList = buildDeviceParams();
        // Mode 0 is Context.MODE_PRIVATE. This file supplies the migration key and the
        // fuipLoginNow flag used below.
        SharedPreferences preferences = context.getSharedPreferences("citiLaunch", 0);
        paramsList.put("screenName", "gmob_signonauthenticate");
        // The username is sent under both keys only when it is non-empty.
        if (username != null && !TextUtils.isEmpty(username)) {

            paramsList.put("username", username);
            paramsList.put("userid", username);
        }
        paramsList.put("touchIDSupported", "true");
        paramsList.put("singleUser", "Y");

        // The helpers run innermost first: app version, capability flags, wallet type, then SSO
        // channel. Each returns the map that is carried forward.
        paramsList = addSSOAuthenticationChannel(addWalletType(addAppCapabilityFlags(addAppVersionName(paramsList))));
        if (touchIDMode != null && !TextUtils.isEmpty(touchIDMode)) {
            paramsList.put("TouchIDMode", String.valueOf(touchIDMode));
        }
        // Only "Disable" and "Enable", matched case-insensitively, change the touch ID flags. Any
        // other non-empty mode adds nothing here.
        if (touchIDLoginMode != null && !TextUtils.isEmpty(touchIDLoginMode)) {
            if (touchIDLoginMode.equalsIgnoreCase("Disable")) {
                paramsList.put("isTouchIDTokenRemoved", "true");
                paramsList.put("isTouchIDStateChanged", "true");
                paramsList.put("isTouchIDTempDisable", "true");
            }
            // Enable also sends the authenticator's key name and marks enhanced touch ID as
            // enabled. The temp-disable flag is the only flag that differs from Disable.
            if (touchIDLoginMode.equalsIgnoreCase("Enable")) {
                paramsList.put("isTouchIDTokenRemoved", "true");
                paramsList.put("isTouchIDStateChanged", "true");
                paramsList.put("isTouchIDTempDisable", "false");
                paramsList.put("touchIDkey", fingerprintAuthenticator.getKeyName());
                paramsList.put("enhancedTIDEnabled", "true");
            }
        }
        FingerprintDBHelper db = new FingerprintDBHelper(context);
        // count drives only the migration decision below. isBMTAvailable depends on whether the
        // stored token string is non-empty.
        int count = db.checkAndroidFPToken();
        boolean isTIDMigrationFlag;
        if (!TextUtils.isEmpty(db.getAndroidFPToken())) {
            paramsList.put("isBMTAvailable", "Y");
        } else {
            paramsList.put("isBMTAvailable", "N");
        }

        // A stored fingerprint token without the enhanced key still has to be migrated
        if (PreferenceUtils.getString(preferences, "d034cac1253c4850843c7cbabbef169g", "").isEmpty() && count > 0) {
            isTIDMigrationFlag = true;
        } else {
            isTIDMigrationFlag = false;
        }
        // Migration and enhanced touch ID are reported as opposites. A device that still needs
        // migration sends enhancedTIDSupported=false together with isTIDMigrationFlag=true.
        // Otherwise only enhancedTIDSupported=true is sent.
        if (isTIDMigrationFlag) {
            paramsList.put("enhancedTIDSupported", "false");
            paramsList.put("isTIDMigrationFlag", "true");
        } else {
            paramsList.put("enhancedTIDSupported", "true");
        }
        if (rulesManager.isEnabled("userIdDecryptBinary")) {
            paramsList.put("userIdDecryptBinaryUI", "true");
        }
        // One-shot flag: it is reset to "N" as soon as it is reported, so the token removal goes
        // out on a single sign-on only.
        if (roomKeyValueStore.retrieveString("isTokenRemove").equals("Y")) {
            paramsList.put("isTouchIDTokenRemoved", "true");
            roomKeyValueStore.storeItem("isTokenRemove", "N");
        }
        // Under this rule the skip decision is both sent and persisted under the same key. A
        // missing onboarding value defaults to 1 and so gives "N".
        if (rulesManager.getFlag("isTWPSNSkipSignon")) {
            if (keyValueStore.retrieveInteger("isOnboardingLoaded", Integer.valueOf(1)).d().intValue() == 0) {
                paramsList.put("isSkipPSNSignon", "Y");
                keyValueStore.storeItem("isSkipPSNSignon", "Y");
            } else {
                paramsList.put("isSkipPSNSignon", "N");
                keyValueStore.storeItem("isSkipPSNSignon", "N");
            }
        }
        // The password takes exactly one form. If the isBase64Enabled rule exists and is set, the
        // TextCodec encoding is used. Otherwise the password is upper-cased and encrypted when
        // encryption is required, or else sent as entered. Any exception is logged and the map
        // goes on without a "password" entry.
        try {
            if (rulesManager.getRule("isBase64Enabled") != null) {
                if (rulesManager.getFlag("isBase64Enabled")) {
                    byte[] base64Password = TextCodec.encode(password.getBytes());
                    paramsList.put("password", new String(base64Password));
                } else {
                    if (isEncryptionRequired()) {
                        paramsList.put("password", securityManager.encryptFieldData(password.toUpperCase(), context));
                    } else {
                        paramsList.put("password", password);
                    }
                }
            } else {
                if (isEncryptionRequired()) {
                    paramsList.put("password", securityManager.encryptFieldData(password.toUpperCase(), context));
                } else {
                    paramsList.put("password", password);
                }
            }
        } catch (Exception e) {
            TransmitErrorUtils.logTransmitError(appFlowPerfLogger, "Signon", "Login_Screen", TransmitErrorUtils.buildLogLineWithExtras(e.getMessage(), "setting password error", "", ""));
        }

        if (preferences.getBoolean("fuipLoginNow", false)) {
            paramsList.put("fuipLoginNow", "Yes");
        }
        // A paired user ID replaces touchIDUName only when the encryption rule is on. HRT sign-on
        // below overwrites it with the username.
        if (isEncryptionRuleEnabled() && !TextUtils.isEmpty(getPairedUserId())) {
            Logger.debug("HK - Set encrypted user id == " + username);
            paramsList.put("touchIDUName", getPairedUserId());
        }
        // HRT sign-on identifies the user only through touchIDUName, so username and userid are
        // removed. It also forces isTouchIDTokenRemoved back to "false", even if the Enable mode
        // or the one-shot store flag set it to "true" above.
        if (isHRTSignOn) {
            paramsList.remove("username");
            paramsList.remove("userid");
            paramsList.put("touchIDUName", username);
            paramsList.put("touchIDSupported", "true");
            // isTIDMigrationFlag is only true when count > 0, so this rewrites the same migration
            // values set earlier. The remove-then-put leaves the map as a plain put would.
            if (isTIDMigrationFlag && count > 0) {
                paramsList.remove("enhancedTIDSupported");
                paramsList.put("enhancedTIDSupported", "false");
                paramsList.put("isTIDMigrationFlag", "true");
            }
            paramsList.put("isTouchIDTokenRemoved", "false");
            paramsList.put("enhancedTIDHRT", "false");
            paramsList.put("isHrtSignon", "true");
            paramsList.put("fromPage", "Prelogin");
            paramsList.put("secondUserLogin", "false");
            paramsList.remove("isSptokenReq");
            paramsList.put("isSptokenReq", "true");
        } else {
            if (rulesManager.isEnabled("isHashedSupport")) {
                paramsList.put("isHashedSupport", "true");
            }
        }


        paramsList = addDeepLinkParamsforPostLogin(paramsList);

        try {
            AppFlowMetrics.getInstance().setCurrentModuleName("Signon");
            AppFlowMetrics.getInstance().setCurrentPageName("Signon_UserIdPassword");
            // Drops every entry whose value is null, for example a touchIDkey or paired user ID
            // that came back null. Entries added by the helpers below are not filtered, and any
            // failure here is swallowed so sign-on still goes ahead.
            paramsList.values().removeAll(Collections.singleton(null));
        } catch (Exception e) {

        }


        // Runs after the null filter, innermost first: partner auth, risk flag, Obneza UAR, T&C
        // date, then UGP.
        paramsList = addUgp(addTncDate(addObnezaUARPresent(addRiskifiedFlag(addPartnerAuthParams(paramsList)))));


        if (isCsFromNativeEnabled()) {
            // Runs after all other parameters are in place and receives the raw password, not the
            // encoded or encrypted value stored in the map.
            addChecksums(paramsList, password);
        }


        if (RuleUtils.isFeatureRuleEnable("isMelmeVelFCYSupported", rulesManager) || isMelmeVelFcySupported()) {
            paramsList.put("melmeVelFCYSupported", "true");
        }
        if (RuleUtils.isFeatureRuleEnable("isNewProductSupported", rulesManager)) {
            paramsList.put("newProductSupportedInBinary", "true");
        }
        if (RuleUtils.isFeatureRuleEnable("enableGracefulDegradation", rulesManager)) {
            paramsList.put("standinAuthEnabledFlag", "Y");
        }
        if (RuleUtils.isFeatureRuleEnable("highBlockCardStatusSupported", rulesManager)) {
            paramsList.put("highBlockCodeSupported", "Y");
        }
        if (RuleUtils.isFeatureRuleEnable("isGBACustomerSupported", rulesManager)) {
            paramsList.put("gbaCheckRequiredFlag", "true");
        }
        if (RuleUtils.isFeatureRuleEnable("apiAccountRefreshEnable", rulesManager)) {
            paramsList.put("apiAccountRefreshEnableFlag", "Y");
        }
        if (RuleUtils.isFeatureRuleEnable("isEvnoRenEnabled", rulesManager)) {
            paramsList.put("isEvnoRenEnabled", "true");
        }
        return paramsList;
    }

    /**
     * Elevation success and failure both start NGA when it is enabled, so a failed elevation does
     * not block it.
     */
    private void onElevationSuccess(IdentityServiceElevationResponse input) throws Throwable {
        Logger.debug("Successfully User Elevated to L3");
        if (identityService.isNgaEnabled()) {
            initNga().u().q().t();
        }
    }

    private void onNgaE2eStarted(Disposable disposable) throws Throwable {
        TransmitErrorUtils.logTransmitError(appFlowPerfLogger,
                "TRANSMIT_NGA_E2E",
                "TRANSMIT_NGA_E2E_STARTED",
                TransmitErrorUtils.buildLogLineWithExtras(
                        "TRANSMIT_NGA_E2E",
                        "NGA E2E Started",
                        "",
                        ""));
    }

    /**
     * A card field is padded and encrypted only when the server field list names it with
     * isEncryptionSupported "Y". Unlisted fields go out as entered. A null cardInfo yields only
     * the three base flags.
     */
    private Map<String, String> buildForgotPasswordParams(ForgotPasswordCardInfo cardInfo) {
        Map<String, String> paramsList = new HashMap<>();
        paramsList.put("isThick", "true");
        paramsList.put("m63RetailFlow", "true");
        paramsList.put("deviceType", "android");

        if (cardInfo != null) {
            String maskedAcc = cardInfo.getCardAccountNo();
            String cardPin = cardInfo.getCardPin();
            String cardNumber = cardInfo.getCardNo();
            String expDate = cardInfo.getCardExp();
            String maskedCvv = cardInfo.getCardCvv();
            String DOB = cardInfo.getCardDob();
            String maskedIdno = cardInfo.getCardIcn();
            String maskedNID = cardInfo.getmNationalId();
            String fieldGroupKey = "";
            // The group key is only read when the field list is non-empty, and it is only sent in
            // the TW region, as both key and value.
            if (!GMPAppUtils.isEmptyList(cardInfo.getForgotUIDPWdFieldList())) {
                fieldGroupKey = cardInfo.getmFieldGroupKey();
            }
            if (cardInfo.getForgotUIDPWdFieldList() != null) {
                for (int i = 0; i < cardInfo.getForgotUIDPWdFieldList().size(); i++) {
                    for (int j = 0; j < cardInfo.getForgotUIDPWdFieldList().get(i).getForgotUIDPWdFieldListSub().size(); j++) {
                        if (TextUtils.equals(cardInfo.getForgotUIDPWdFieldList().get(i).getForgotUIDPWdFieldListSub().get(j).getFieldName(), "CVV2") && TextUtils.equals(cardInfo.getForgotUIDPWdFieldList().get(i).getForgotUIDPWdFieldListSub().get(j).getIsEncryptionSupported(), "Y")) {
                            if (!TextUtils.isEmpty(maskedCvv)) {
                                // Padded with 'F' up to 16 characters before encryption; an empty
                                // value is not padded.
                                maskedCvv = textFieldMaskUtils.encryptableNumericFieldPadding(maskedCvv, 'F', 16);
                            }
                            if ((isEncryptionRequired()) && maskedCvv != null) {
                                maskedCvv = securityManager.encryptNumericFieldData(maskedCvv, context);
                            }
                        } else if (TextUtils.equals(cardInfo.getForgotUIDPWdFieldList().get(i).getForgotUIDPWdFieldListSub().get(j).getFieldName(), "PIN") && TextUtils.equals(cardInfo.getForgotUIDPWdFieldList().get(i).getForgotUIDPWdFieldListSub().get(j).getIsEncryptionSupported(), "Y")) {
                            if ((isEncryptionRequired()) && cardPin != null) {
                                // The v2 PIN uses the CertEncryptionUtil payload and carries a
                                // "#v2" suffix after the ciphertext. The other path pads to 16
                                // characters with 'F' like the other fields. Unlike those fields,
                                // the PIN is left untouched when encryption is not required.
                                if (itemInfo.isPinV2Supported()) {
                                    cardPin = CertEncryptionUtil.buildPaddedPayload(cardPin);
                                    cardPin = securityManager.encryptNumericFieldData(cardPin, context) + "#v2";
                                } else {
                                    cardPin = textFieldMaskUtils.encryptableNumericFieldPadding(cardPin, 'F', 16);
                                    cardPin = securityManager.encryptNumericFieldData(cardPin, context);
                                }
                            }
                        } else if (TextUtils.equals(cardInfo.getForgotUIDPWdFieldList().get(i).getForgotUIDPWdFieldListSub().get(j).getFieldName(), "ACCOUNTNUMBER") && TextUtils.equals(cardInfo.getForgotUIDPWdFieldList().get(i).getForgotUIDPWdFieldListSub().get(j).getIsEncryptionSupported(), "Y")) {
                            if (!TextUtils.isEmpty(maskedAcc)) {
                                maskedAcc = textFieldMaskUtils.encryptableNumericFieldPadding(maskedAcc, 'F', 16);
                            }
                            if ((isEncryptionRequired()) && maskedAcc != null) {
                                maskedAcc = securityManager.encryptNumericFieldData(maskedAcc, context);
                            }
                        } else if (TextUtils.equals(cardInfo.getForgotUIDPWdFieldList().get(i).getForgotUIDPWdFieldListSub().get(j).getFieldName(), "IDNUMBER") && TextUtils.equals(cardInfo.getForgotUIDPWdFieldList().get(i).getForgotUIDPWdFieldListSub().get(j).getIsEncryptionSupported(), "Y")) {
                            if (!TextUtils.isEmpty(maskedIdno)) {
                                maskedIdno = textFieldMaskUtils.encryptableNumericFieldPadding(maskedIdno, 'F', 16);
                            }
                            if ((isEncryptionRequired()) && maskedIdno != null) {
                                maskedIdno = securityManager.encryptNumericFieldData(maskedIdno, context);
                            }
                        } else if (TextUtils.equals(cardInfo.getForgotUIDPWdFieldList().get(i).getForgotUIDPWdFieldListSub().get(j).getFieldName(), "NATIONALID") && TextUtils.equals(cardInfo.getForgotUIDPWdFieldList().get(i).getForgotUIDPWdFieldListSub().get(j).getIsEncryptionSupported(), "Y")) {
                            if (!TextUtils.isEmpty(maskedNID)) {
                                maskedNID = textFieldMaskUtils.encryptableNumericFieldPadding(maskedNID, 'F', 16);
                            }
                            if ((isEncryptionRequired()) && maskedNID != null) {
                                maskedNID = securityManager.encryptNumericFieldData(maskedNID, context);
                            }
                        }
                    }
                }
            }
            // EMEA and TW post a fixed _eventId. Other regions use the name from getEiName as the
            // event key.
            if (getRegion("HK").equals("EMEA")) {
                paramsList.put("screenName", "gmob_signonauthenticate");
                paramsList.put("_eventId", "continue");
            } else if (getRegion("HK").equals("TW")) {
                paramsList.put("screenName", "gmob_forgotCred_pwdContinue");
                paramsList.put("_eventId", "continue");
            } else {
                paramsList.put("screenName", "gmob_nfuip_accDetailsValidate");
                paramsList.put(cardInfo.getEiName(), "continue");
            }
            if (!TextUtils.isEmpty(cardNumber)) {
                paramsList.put("CARDNO", cardNumber);
            }
            if (!TextUtils.isEmpty(maskedCvv)) {
                paramsList.put("CVV2", maskedCvv);
            }
            if (!TextUtils.isEmpty(DOB)) {
                paramsList.put("DOB", DOB);
            }
            if (!TextUtils.isEmpty(expDate)) {
                paramsList.put("EXPDATE", expDate);
            }
            if (!TextUtils.isEmpty(cardPin)) {
                paramsList.put("PIN", cardPin);
            }
            // These values are put without an empty check, so they may be null in the map.
            if (RuleUtils.isFeatureRuleEnable("isCFCAKeyboardEnabledForCvv", rulesManager)) {
                paramsList.put("controlFlowId", cardInfo.getmControlFlowId());
                paramsList.put("encryptedClientRandomNumber", cardInfo.getmEncryptedClientRandomNumber());
            }
            if (!TextUtils.isEmpty(maskedAcc)) {
                paramsList.put("ACCOUNTNUMBER", maskedAcc);
            }
            if (!TextUtils.isEmpty(cardInfo.getFek())) {
                paramsList.put(cardInfo.getFekName(), cardInfo.getFek());
            }
            if (!TextUtils.isEmpty(maskedIdno)) {
                paramsList.put("IDNUMBER", maskedIdno);
            }
            if (!TextUtils.isEmpty(maskedNID)) {
                paramsList.put("NATIONALID", maskedNID);
            }
            if (getRegion("HK").equals("TW") && !TextUtils.isEmpty(fieldGroupKey)) {
                paramsList.put(fieldGroupKey, fieldGroupKey);
            }
            if (RuleUtils.isFeatureRuleEnable("highBlockCardStatusSupported", rulesManager)) {
                paramsList.put("highBlockCodeSupported", "Y");
            }
        }
        return paramsList;
    }

    /**
     * All three CFCA values must be non-empty; if any one is missing, none of them is added.
     */
    private Map<String, String> addCfcaParams(Map<String, String> paramsList, String cfcaEncryptedClientRandomNo, String cfcaHSMKeyIndex, String cfcaControlFlowId) {
        if (!(
                (TextUtils.isEmpty(cfcaEncryptedClientRandomNo) || TextUtils.isEmpty(cfcaHSMKeyIndex) || TextUtils.isEmpty(cfcaControlFlowId)))) {
            paramsList.put("cfcaEncryptedClientRandomNo", cfcaEncryptedClientRandomNo);
            paramsList.put("cfcaHSMKeyIndex", cfcaHSMKeyIndex);
            paramsList.put("cfcaControlFlowId", cfcaControlFlowId);
        }
        return paramsList;
    }

    private void onElevationFailed(Throwable throwable) throws Throwable {
        Logger.debug("User Elevation Failed" + throwable.getMessage());
        if (identityService.isNgaEnabled()) {
            initNga().u().q().t();
        }
    }

    /**
     * The config lookup and the strong-password encryption both read the original getEncryptedPwd
     * value, so setEncryptedPwd has to come last; moving it earlier would feed the replaced value
     * into both calls.
     */
    private void applyRequestEncryption(QrLoginRequest request) throws Throwable {
        String encryptedPwd = serviceApi.getConfigValue(request.getEncryptedPwd());
        request.setEncryptedStrongPwd(masAuthManager.encryptPassword(request.getEncryptedPwd(), MASFlowType.OTHERS));
        request.setEncryptedPwd(encryptedPwd);
    }

    /**
     * Both password fields carry the same value, encrypted after upper-casing when required. A
     * null newPasswordInfo yields only the three base flags.
     */
    private Map<String, String> buildNewPasswordParams(NewPasswordInfo newPasswordInfo) {
        Map<String, String> paramsList = new HashMap<>();
        paramsList.put("isThick", "true");
        paramsList.put("m63RetailFlow", "true");
        paramsList.put("deviceType", "android");
        if (newPasswordInfo != null) {
            if (RuleUtils.isFeatureRuleEnable("isCFCAKeyboardEnabledForLogin", rulesManager)) {
                paramsList = addCfcaParams(paramsList, newPasswordInfo.getCfcaEncryptedClientRandomNo(), newPasswordInfo.getCfcaHSMKeyIndex(), newPasswordInfo.getCfcaControlFlowId());
            }
            String newPassword = newPasswordInfo.getNewPassword();
            if ((isEncryptionRequired())) {
                newPassword = securityManager.encryptFieldData(newPassword.toUpperCase(), context);
            }

            if (getRegion("HK").equals("EMEA")) {
                paramsList.put("screenName", "gmob_signonauthenticate");
                paramsList.put("_eventId", "completePasswordReset");
            } else {
                paramsList.put("screenName", "gmob_forgotCred_pwdRetrContinue");
                paramsList.put(newPasswordInfo.getEiName(), "continue");
            }
            paramsList.put("activateCard", "N");
            paramsList.put("maskedPwd", newPassword);
            paramsList.put("confirmNewPwd", newPassword);
            paramsList.put("reg-rememberUserIDRes", newPasswordInfo.getUserId());
            paramsList.put(newPasswordInfo.getFekName(), newPasswordInfo.getFek());
        }
        return paramsList;
    }

    private static ApiResponseWrapper logResult(ApiResponseWrapper apiResponseWrapper) throws Throwable {
        Logger.debug("result====" + apiResponseWrapper);
        return apiResponseWrapper;
    }

    private static void ignoreLoginResponse(LoginResponse consumer) throws Throwable {
    }

    /**
     * PASSWORD and PASSWORD_CONFIRM always match. With a null loginResponse the event and FEK
     * entries are omitted.
     */
    private Map<String, String> buildTempPasswordParams(LoginResponse loginResponse, String password) {
        Map<String, String> paramsList = buildParamsWithFek();
        if (isEncryptionRequired()) {
            password = securityManager.encryptFieldData(password.toUpperCase(), context);
        }
        paramsList.put("screenName", "gmob_signonauthenticate");
        paramsList.put("PASSWORD", password);
        paramsList.put("PASSWORD_CONFIRM", password);
        if (loginResponse != null) {
            paramsList.put(loginResponse.getEiName(), "changeTempPwd");
            paramsList.put(loginResponse.getFekName(), loginResponse.getFek());
        }
        return paramsList;
    }

    /**
     * True when the identity service lists the fingerprint or none modality; false when there is
     * no identity service.
     */
    private boolean hasBiometricModality() {
        return identityService != null && (identityService.getModality().containsKey(Modality.FINGERPRINT.getJwtName()) || identityService.getModality().containsKey(Modality.NONE.getJwtName()));
    }

    private static UserAvailabilityResponse logUserAvailability(UserAvailabilityResponse userAvailabilityResponse) throws Throwable {
        if (userAvailabilityResponse != null) {
            Logger.info(userAvailabilityResponse.toString());
        }
        return userAvailabilityResponse;
    }

    /**
     * The listener's error hook is called for every response, before the success check. The
     * profile is stored only for status "success" with error code "0000".
     */
    private LoginResponse handleLoginResponse(String username, LoginResponse response) throws Throwable {
        decryptResponseFields(response);
        loginListener.onLoginError(response, username);
        if (response != null && (response.getStatus().equals("success") && response.getErrorCode().equals("0000"))) {
            storeLoginProfile(response, "TID_CUSTOMER");
        }
        return response;
    }

    /**
     * Reports a failed sign-on to the servicing event history. Errors from this call are passed to
     * emptyOnError.
     */
    private void reportSignonError(Throwable throwable) {
        AuthResponse authenticateErrorInfo = TransmitErrorUtils.toAuthenticateErrorInfo(throwable);
        String customerId = getCustomerId();
        ApiRequest apiRequest = ServicingEventHistoryRequest.createServicingEventHistoryRequest(GMPAppUtils.getDeviceIdFromSession(session), customerId, authenticateErrorInfo.getTransactionId(), throwable.getMessage(), servicingEventSource);
        ApiRequestEnvelope envelope = createRequest(apiRequest);
        Call serviceRequestLogger = authenticationService.serviceRequestLogger(envelope);
        apiService.fetchWithKey(serviceRequestLogger, apiRequest.getScreenName()).o0(SchedulerProvider.background()).U(SchedulerProvider.foreground()).Z(throwable1 -> emptyOnError(throwable1)).j0();
    }

    /**
     * TextUtils.equals tolerates a null status or error code. The customer type depends on whether
     * touch ID is active.
     */
    private LoginResponse handleSuccessfulLogin(boolean isTidActive, LoginResponse response) throws Throwable {
        if (response != null && (TextUtils.equals(response.getStatus(), "success") && TextUtils.equals(response.getErrorCode(), "0000"))) {
            if (isTidActive) {
                storeLoginProfile(response, "TID_CUSTOMER");
            } else {
                storeLoginProfile(response, "CUSTOMER");
            }
        }
        return response;
    }

    private static void logNgaInitError(Throwable throwable1) throws Throwable {
        Logger.debug("Post Login NGA Init failed " + throwable1.getMessage());
    }

    private Map<String, String> buildAcceptTncParams(LoginResponse loginResponse) {
        Map<String, String> paramsList = buildParamsWithFek();
        paramsList.put("screenName", "gmob_common_noForm");
        if (loginResponse != null) {
            paramsList.put(loginResponse.getEiName(), "acceptTnC");
            paramsList.put(loginResponse.getFekName(), loginResponse.getFek());
        }
        return paramsList;
    }

    private static void logNgaInitErrorAlt(Throwable throwable) throws Throwable {
        Logger.debug("Post Login NGA Init failed " + throwable.getMessage());
    }

    private static LoginResponse returnResponse(LoginResponse loginResponse, ApiResponseWrapper result) throws Throwable {
        return loginResponse;
    }

    /**
     * Acts only when the crashlytics flag is on and the UCID is non-empty. Exceptions are logged
     * and swallowed so storing the profile is not interrupted.
     */
    private void setCrashlyticsUserProfile(LoginResponse response) {
        try {
            if (rulesManager.getFlag("isCrashlyticsEnable")) {
                if (response.getUcid() != null && !TextUtils.isEmpty(response.getUcid())) {
                    crashlytics.e(response.getUcid());
                    glassboxManager.logEvent("CustomEvent", response.getUcid());
                    Logger.debug("Ucid = " + response.getUcid());
                    roomKeyValueStore.secureStoreItem("ucid", response.getUcid()).H(SchedulerProvider.background()).x(SchedulerProvider.foreground()).F(value -> logStoredUcid(response, value), throwable -> logUcidFetchError(throwable));
                }
            }
        } catch (Exception e) {
            Logger.debug("setCrashlyticsUserProfile exception - " + e.getMessage());
        }
    }

    /**
     * Any federated type other than user/password is stored as TID_CUSTOMER.
     */
    private String resolveProfileType(SignOnRequest request) {
        if (request.getFederatedAuthenticationType().equalsIgnoreCase(Modality.USER_PASS.getJwtName())) {
            return "CUSTOMER";
        }
        return "TID_CUSTOMER";
    }

    private static LoginResponse returnResponseOnResult(LoginResponse loginResponse, ApiResponseWrapper result) throws Throwable {
        return loginResponse;
    }

    /**
     * The profile and customer type are stored before the device token and account-number steps.
     * The chain finally emits the response passed in, and the session-token result is discarded.
     */
    private y_2 completeLogin(SignOnRequest request, LoginResponse response) throws Throwable {
        storeLoginProfile(response, resolveProfileType(request));
        updateFirstTimeNgaLogin();
        storeUpdatedDeviceToken(response, request);
        encryptAccountNumbers(response, request);
        return u_2.t(getSessionToken()).H(SchedulerProvider.background()).x(SchedulerProvider.foreground()).j(throwable -> logNgaInitError(throwable)).w(result -> returnResponse(response, result));
    }

    /**
     * The customer type is set on the session before anything else is stored. The profile goes
     * either to the listener's store or into the session data model as both object and JSON, never
     * both.
     */
    private void storeLoginProfile(LoginResponse profileData, String customerType) {
        session.setCustomerType(customerType);
        loginService.saveLoginResponse(profileData);
        loadSessionTimeouts();
        String profileJson = gson.toJson(profileData);
        if (loginListener.hasProfileStore()) {
            loginListener.saveProfile(profileData);
        } else {
            session.getDataModel().put("ProfileData", profileData);
            session.getDataModel().put("ProfileDataString", profileJson);
        }

        if (RuleUtils.isFeatureRuleEnable("isFlashEnabled", rulesManager)) {
            session.getDataModel().put("popupFlag", Boolean.TRUE);
        }
        if (RuleUtils.isFeatureRuleEnable("isCFCAIDChange", rulesManager)) {
            session.getDataModel().put("esign_identityCode", profileData.getEsignIdentityCode());
        }
        // Embargo flags are stored only for TID_CUSTOMER profiles, and only when the identity
        // service enables the check.
        if (identityService.isEmbargoCheckEnabled() && customerType != null && customerType.contentEquals("TID_CUSTOMER")) {
            storeEmbargoFlags(profileData.isEmbargoPeriodFlag(), profileData.isMultiFactorAuthenticatorEmbargoFlag());
        }
        if (RuleUtils.isFeatureRuleEnable("isTransmitEmbargoPNAuth", rulesManager)) {
            storeOldDeviceFlags(profileData.isOldDeviceEnrollmentFlag(), profileData.isOldDeviceWithEmbargoPeriodFlag());
        }
        // Under this rule the server's switch value is always written, as the string "true" or
        // "false", so a previous value never survives.
        if (RuleUtils.isFeatureRuleEnable("isEvnoRenEnabled", rulesManager)) {
            if (profileData.isKillSwitchFlag()) {
                keyValueStore.storeItem("SECURITY_SWITCH_SERVER_INDICATOR", "true");
            } else {
                keyValueStore.storeItem("SECURITY_SWITCH_SERVER_INDICATOR", "false");
            }
        }
        // CCSID is only written for a non-empty customer ID, so an empty ID keeps the previously
        // stored value.
        if (!TextUtils.isEmpty(profileData.getCustomerID())) {
            keyValueStore.storeItem("CCSID", profileData.getCustomerID());
        }
        showElderlyModePopupIfNeeded();
        setCrashlyticsUserProfile(profileData);
        applyCustomerFlags(profileData);
        moveInterdictedLoginFlag();
        storeGbaOnlyFlag(profileData);
        session.getDataModel().put("standinAuthorizationCode", profileData.getStandinAuthorizationCode());

        setPushLogs(true);
    }

}
