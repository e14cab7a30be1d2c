/*
 * Backs the temporary-password screen. It loads labels, hints and error texts from remote content,
 * publishes them through observable events, and checks a new password against pattern rules. The
 * constructor hands its dependencies to the base login view model, then loads content and prepares
 * default errors and NGA state. Rules come either from an NGA validation response or from the
 * preLoginFlash remote config entry. The first rule the password breaks supplies the error
 * message. Content parsing happens in an observer callback, so values may arrive after the load
 * call returns.
 */
package com.renvetro.mobile.pt3.odyssey.viewmodel;

import common.LiveEvent;

import android.text.TextUtils;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse;
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashPasswordReg;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginBaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.google.gson.Gson;

import app.auth.api.MasAuthManager;
import auth.api.AuthService;
import app.content.ContentApi;
import app.bridge.StorageSession;
import app.api.ServiceApi;
import app.imageloader.BnplFeatureChecker;
import app.identity.IdentityServiceApi;
import accessibility.AccessibilityManager2;
import rules.RulesManager;
import app.logging2.Logger2;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemporaryPasswordViewModel extends LoginBaseViewModel {

    private ContentApi contentService;
    private StorageSession sessionManager16;
    private AccessibilityManager2 accessibilityManager;
    private ErrorHandler errorHandler14;
    private RulesManager appConfig;
    private BnplFeatureChecker featureFlags;
    /**
     * loadTemporaryPasswordContent fills each event below once content arrives. signonTexts is
     * filled only when accessibility is enabled.
     */
    private LiveEvent<SignonDialogTexts> signonTexts = new LiveEvent<>();
    private LiveEvent<String> userId = new LiveEvent<>();
    private LiveEvent<String> incorrectPassword = new LiveEvent<>();
    private LiveEvent<PasswordContent> passwordContent = new LiveEvent<>();
    private final LiveEvent<String> sensitiveMismatch = new LiveEvent<>();
    private String pendingMessage = "";

    public TemporaryPasswordViewModel(AuthService authService, StorageSession sessionManager, ContentApi contentService, RulesManager appConfig, ServiceApi serviceApi, IKeyValueStore keyValueStore, Gson gson, ErrorHandler errorHandler, IdentityServiceApi identityServiceApi, AccessibilityManager2 accessibilityManager2, BnplFeatureChecker bnplFeatureChecker, final MasAuthManager masAuthManager) {

        this.appConfig = appConfig;
        this.contentService = contentService;
        sessionManager16 = sessionManager;
        errorHandler14 = errorHandler;
        accessibilityManager = accessibilityManager2;
        featureFlags = bnplFeatureChecker;

        // Registers the dependencies with the base login view model. appConfig and errorHandler14
        // are also kept here for rule parsing and message lookup.
        setSessionManager(sessionManager16);
        setKeyValueStore(keyValueStore);
        setOnboardingState(authService);
        setRemoteConfig(appConfig);
        setEligibilityChecker(serviceApi);
        setErrorHandler(errorHandler14);
        setAnalyticsTracker(masAuthManager);

        // When the feature check is on, nothing loads here, and content comes only from a later
        // call to loadTemporaryPasswordContent. When it is off, the prelogin group loads at once.
        if(!featureFlags.isEnabled()) {
            loadTemporaryPasswordContent(false);
        }
        parseDefaultErrorContent();
        resetAndInitNga();
    }

    /**
     * Returns null when the config value is absent or not a JSON array, and an empty list for an
     * empty array; callers treat both as having no rules. A missing or null field becomes an empty
     * string. An entry that fails to parse is logged and skipped, so later entries still load in
     * order.
     */
    private List<FlashPasswordReg> parseFlashPasswordRules() {
        List<FlashPasswordReg> list = new ArrayList<FlashPasswordReg>();
        if (appConfig.getValue("preLoginFlash", "passwordReg") instanceof JSONArray) {
            JSONArray jArray = (JSONArray) appConfig.getValue("preLoginFlash", "passwordReg");
            if (jArray != null && jArray.length() > 0) {
                for (int i = 0; i < jArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jArray.getJSONObject(i);
                        String key = jsonObject.isNull("key") ? "" : jsonObject.optString("key");
                        String label = jsonObject.isNull("label") ? "" : jsonObject.optString("label");
                        String value = jsonObject.isNull("value") ? "" : jsonObject.optString("value");
                        String ruleType = jsonObject.isNull("ruleType") ? "" : jsonObject.optString("ruleType");
                        list.add(new FlashPasswordReg(key, label, value, ruleType));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger2.error("TestFlash---get error while parsing the rule");
                    }
                }
            }
        } else {
            return null;
        }

        return list;
    }



    public LiveEvent<SignonDialogTexts> getSignonTexts() {
        return signonTexts;
    }

    public LiveEvent<String> getIncorrectPassword() {
        return incorrectPassword;
    }

    public LiveEvent<PasswordContent> getPasswordContent() {
        return passwordContent;
    }

    public LiveEvent<String> getSensitiveMismatch() {
        return sensitiveMismatch;
    }

    public LiveEvent<String> getUserId() {
        return userId;
    }

    /**
     * Picks a rule source and returns the message of the first rule the password breaks. It
     * returns an empty string when every rule passes or there are no rules. With the feature check
     * on and isFUIP set, validation goes to getPasswordValidationMessage instead. Otherwise the
     * NGA response supplies the rules only when NGA is supported and a response was given; if not,
     * the remote config does.
     */
    public String getPasswordValidationError(String password, NGARegexValidationResponse ngaRegexValidationResponse, boolean isFUIP) {
        List<FlashPasswordReg> flashPasswordRegs;
        if (featureFlags.isEnabled() && isFUIP) {
            return getPasswordValidationMessage(password, ngaRegexValidationResponse);
        }
        if (isNgaSupported() && ngaRegexValidationResponse != null) {
            flashPasswordRegs = getFlashPasswordRegs(ngaRegexValidationResponse);
        } else {
            flashPasswordRegs = parseFlashPasswordRules();
        }
        if (flashPasswordRegs != null) {
            for (FlashPasswordReg flashPasswordReg : flashPasswordRegs) {
                String value = flashPasswordReg.getValue();
                String ruleType = flashPasswordReg.getRuleType();
                if (!TextUtils.isEmpty(value)) {
                    // Type "1" requires a match and type "2" forbids one; other types and empty
                    // patterns are skipped. For example, the pattern ^.{8,}$ with type 1 rejects
                    // "abc1", which has four characters. The same pattern with type 2 would reject
                    // any password of eight or more characters.
                    if ((TextUtils.equals(ruleType, "1") && !password.matches(value)) || ((TextUtils.equals(ruleType, "2") && password.matches(value)))) {
                        // For a rule with a key, the message comes from the error handler under
                        // Flash_Reg_FUIP_ plus the key, with the label passed along. A rule
                        // without a key returns its label unchanged.
                        if (!TextUtils.isEmpty(flashPasswordReg.getKey())) {
                            String key = "Flash_Reg_FUIP_" + flashPasswordReg.getKey();
                            return errorHandler14.getErrorMessage(key, flashPasswordReg.getLabel());
                        } else {
                            return flashPasswordReg.getLabel();
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Works like getPasswordValidationError but always takes its rules from the NGA response, with
     * no feature check and no remote-config branch. The first-failure and empty-string results are
     * the same.
     */
    public String getPasswordRuleError(String password, NGARegexValidationResponse ngaRegexValidationResponse) {
        List<FlashPasswordReg> flashPasswordRegs = getFlashPasswordRegs(ngaRegexValidationResponse);
        if (flashPasswordRegs != null) {
            for (FlashPasswordReg flashPasswordReg : flashPasswordRegs) {
                String value = flashPasswordReg.getValue();
                String ruleType = flashPasswordReg.getRuleType();

                if (!TextUtils.isEmpty(value)) {
                    if ((TextUtils.equals(ruleType, "1") && !password.matches(value)) || ((TextUtils.equals(ruleType, "2") && password.matches(value)))) {
                        if (!TextUtils.isEmpty(flashPasswordReg.getKey())) {
                            String key = "Flash_Reg_FUIP_" + flashPasswordReg.getKey();
                            return errorHandler14.getErrorMessage(key, flashPasswordReg.getLabel());
                        } else {
                            return flashPasswordReg.getLabel();
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Holds the strings for the password form. A new instance is built for each content response
     * that has the forgot-login section.
     */
    public class PasswordContent {
        public String title;
        public String description;
        public String passwordLabel;
        public String passwordHint;
        public String confirmPasswordLabel;
        public String confirmPasswordHint;
        public String confirmLabel;
        public String mismatchError;
        public String sameAsUsernameError;

        public PasswordContent(String title, String description, String passwordLabel, String passwordHint, String confirmPasswordLabel, String confirmPasswordHint, String confirmLabel, String mismatchError, String sameAsUsernameError) {
            this.title = title;
            this.description = description;
            this.passwordLabel = passwordLabel;
            this.passwordHint = passwordHint;
            this.confirmPasswordLabel = confirmPasswordLabel;
            this.confirmPasswordHint = confirmPasswordHint;
            this.confirmLabel = confirmLabel;
            this.mismatchError = mismatchError;
            this.sameAsUsernameError = sameAsUsernameError;
        }
    }

    /**
     * Built fluently: each setter returns the same instance so calls can chain.
     */
    public class SignonDialogTexts {
        public String closeText;
        public String sensitiveFieldPlaceholder;
        public String buttonLoaderText;
        public String confirmSensitivePlaceholder;

        public SignonDialogTexts() {
        }

        public SignonDialogTexts setCloseText(String closeText) {
            this.closeText = closeText;
            return this;
        }

        public SignonDialogTexts setButtonLoaderText(String buttonLoaderText) {
            this.buttonLoaderText = buttonLoaderText;
            return this;
        }

        public SignonDialogTexts setConfirmSensitivePlaceholder(String confirmSensitivePlaceholder) {
            this.confirmSensitivePlaceholder = confirmSensitivePlaceholder;
            return this;
        }

        public SignonDialogTexts setSensitiveFieldPlaceholder(String sensitiveFieldPlaceholder) {
            this.sensitiveFieldPlaceholder = sensitiveFieldPlaceholder;
            return this;
        }
    }


    /**
     * isFUIP switches to the BNPL content group and section keys instead of the prelogin ones. The
     * parsing below is the same for both.
     */
    public void loadTemporaryPasswordContent(boolean isFUIP) {

        String contentGroup, forgotLoginKey, tempPassKey, signOnKey;
        if (isFUIP) {
            contentGroup = "authentication";
            forgotLoginKey = "BNPLForgotlogin_710";
            tempPassKey = "BNPLTemporaryPassword_200";
            signOnKey = "BNPLSignon_230";
        } else {
            contentGroup = "prelogin";
            forgotLoginKey = "Forgotlogin_710";
            tempPassKey = "TemporaryPassword_200";
            signOnKey = "Signon_230";
        }

        try {
            // Each callback disposes the observer, so it stops after the first value, error or
            // completion. An error publishes nothing.
            contentService.fetchJson(contentGroup).subscribe(new DisposableObserver<JSONObject>() {

                @Override
                public void onComplete() {
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    dispose();
                }

                @Override
                public void onNext(JSONObject contentResponse) {
                    try {
                        // NGA status is read when the response arrives and decides which
                        // requirements text is used below.
                        boolean isNgaRequested = masAuthManager.isSupported(MASFlowType.OTHERS);
                        boolean isNgaRequired = masAuthManager.isRequired(MASFlowType.OTHERS);
                        if (contentResponse != null) {
                            // getJSONObject throws when the key is missing. A response without the
                            // forgot-login section therefore goes straight to the catch, and none
                            // of the later sections are read.
                            if (contentResponse.getJSONObject(forgotLoginKey) != null) {
                                JSONObject forgotLogin = contentResponse.getJSONObject(forgotLoginKey);
                                JSONObject tempPassword = null;

                                // The temporary-password section is optional. When it is present,
                                // its requirements text is used instead of the forgot-login one.
                                if (contentResponse.has(tempPassKey)) {
                                    tempPassword = contentResponse.getJSONObject(tempPassKey);

                                }
                                String description = "";
                                if (tempPassword != null) {
                                    // Supported NGA is checked before required NGA, so V2 wins
                                    // when both are true. With neither, the unversioned key is
                                    // used, and any missing key yields an empty string.
                                    if (isNgaRequested) {
                                        description = tempPassword.optString("Txt_tempPwd_pwdRequirements_V2", "");
                                    } else if (isNgaRequired) {
                                        description = tempPassword.optString("Txt_tempPwd_pwdRequirements_V1", "");
                                    } else {
                                        description = tempPassword.optString("Txt_tempPwd_pwdRequirements", "");
                                    }
                                } else {
                                    if (isNgaRequested) {
                                        description = forgotLogin.optString("Txt_Userregistration_210_Desc2_V2", "");
                                    } else if (isNgaRequired) {
                                        description = forgotLogin.optString("Txt_Userregistration_210_Desc2_V1", "");
                                    } else {
                                        description = forgotLogin.optString("Txt_Userregistration_210_Desc2", "");
                                    }
                                }
                                // isNull is also true for an absent key, so each missing or null
                                // text becomes an empty string instead of throwing.
                                String passwordRequirementError = forgotLogin.isNull("ErrCode_REC00_FUIDPWD0006") ? "" : forgotLogin.getString("ErrCode_REC00_FUIDPWD0006");
                                String mismatchError = forgotLogin.isNull("Err_PasswordMismatch") ? "" : forgotLogin.getString("Err_PasswordMismatch");
                                String mismatchErrorMessage = forgotLogin.isNull("Txt_GenericError_Title") ? "" : forgotLogin.getString("Txt_GenericError_Title");
                                String sameAsUsernameError = forgotLogin.isNull("Err_UsernamePasswordSame") ? "" : forgotLogin.getString("Err_UsernamePasswordSame");
                                String title = forgotLogin.isNull("Txt_Forgotlogin_710_Title") ? "" : forgotLogin.getString("Txt_Forgotlogin_710_Title");
                                String passwordLabel = forgotLogin.isNull("Txt_Userregistration_Password") ? "" : forgotLogin.getString("Txt_Userregistration_Password");
                                String passwordHint = forgotLogin.isNull("Txt_Userregistration_Password") ? "" : forgotLogin.getString("Txt_Userregistration_Password");
                                String confirmPasswordLabel = forgotLogin.isNull("Txt_Userregistration_ConfPassword") ? "" : forgotLogin.getString("Txt_Userregistration_ConfPassword");
                                String confirmPasswordHint = forgotLogin.isNull("Txt_Userregistration_ConfPassword") ? "" : forgotLogin.getString("Txt_Userregistration_ConfPassword");
                                String confirm = forgotLogin.isNull("Lbl_Forgotlogin_710_Confirm") ? "" : forgotLogin.getString("Lbl_Forgotlogin_710_Confirm");

                                String description2 = description;

                                // Published only when the forgot-login section exists.
                                getPasswordContent().setValue(new PasswordContent(title, description2, passwordLabel, passwordHint, confirmPasswordLabel, confirmPasswordHint, confirm, mismatchError, sameAsUsernameError));


                            }

                            // has is checked first, so a missing sign-on or temporary-password
                            // section is skipped without throwing.
                            if (contentResponse.has(signOnKey) && contentResponse.getJSONObject(signOnKey) != null) {
                                JSONObject signOn = contentResponse.getJSONObject(signOnKey);
                                String userIdValue = signOn.isNull("Txt_Signon_UserID") ? "" : signOn.getString("Txt_Signon_UserID");
                                userId.setValue(userIdValue);
                            }

                            // Both error texts are published together; each is empty when its
                            // field is missing or null.
                            if (contentResponse.has(tempPassKey) && contentResponse.getJSONObject(tempPassKey) != null) {
                                String incorrectPasswordError = contentResponse.getJSONObject(tempPassKey).isNull("Err_tempPwd_incorrectPwd") ? "" : contentResponse.getJSONObject(tempPassKey).getString("Err_tempPwd_incorrectPwd");
                                incorrectPassword.setValue(incorrectPasswordError);

                                String sensitiveMismatchError = contentResponse.getJSONObject(tempPassKey).isNull("Txt_tempPwd_sensitiveValueMismatch") ? "" : contentResponse.getJSONObject(tempPassKey).getString("Txt_tempPwd_sensitiveValueMismatch");
                                sensitiveMismatch.setValue(sensitiveMismatchError);
                            }

                            // Dialog texts are read from Signon_210 only while accessibility is
                            // enabled. optJSONObject returns null for a missing section, and then
                            // nothing is published.
                            if (accessibilityManager.isEnabled()) {
                                JSONObject signon210 = contentResponse.optJSONObject("Signon_210");
                                if (signon210 != null) {
                                    SignonDialogTexts texts = new SignonDialogTexts().setCloseText(signon210.optString("Txt_Close")).setSensitiveFieldPlaceholder(signon210.optString("Txt_SensitiveField2Placeholder")).setButtonLoaderText(signon210.optString("Txt_ConfirmSensitiveField2Placeholder")).setConfirmSensitivePlaceholder(signon210.optString("Txt_ButtonLoader"));
                                    getSignonTexts().setValue(texts);
                                }
                            }
                            // Runs after the sections above, unless one of them threw.
                            parseSignon212Content(contentResponse);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dispose();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }
}
