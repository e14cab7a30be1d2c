/*
 * Backs a create-new-password screen. Once, at construction, it loads the "prelogin" content and
 * turns it into a close label, error texts, a title and password hint texts; when the
 * enableCONewPswdUI flag is on, it also builds an ordered map of rule texts. buildRuleFields pairs
 * that map with the server's NewPasswordInfo formats to make PasswordFormat items.
 * buildSensitiveRules then checks a password against each item's pattern and stores status 1 or 2
 * on the item itself, which areAllRulesValid later reads and resetRuleFlags sets back to 0.
 * sendNewPassword writes both passwords into the NewPasswordInfo and posts either the reset result
 * or a built error.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import common.SchedulerProvider;
import common.LiveEvent;

import app.content.ContentApi;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.ui.views.tooltips.model.SensitiveFieldRules;
import com.renvetro.mobile.pt3.services.identity.model.PasswordFormat;
import com.renvetro.mobile.pt3.starter.authentication.data.model.NewPasswordInfo;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PasswordReset;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import app.api.ServiceApi;
import app.auth.api.MasAuthManager;
import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import rules.RulesManager;
import analytics.perf.TransmitErrorUtils;
import auth.api.AuthService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateNewPasswordViewModel extends LoginBaseViewModel {
    /**
     * Content flattened as section id, then text key, then text. loadContent fills it and
     * getContentText and buildRuleMessages read it.
     */
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    private final LiveEvent<String> temporaryPasswordError = new LiveEvent<>();
    private LiveEvent<PasswordReset> passwordReset = new LiveEvent<>();
    private LiveEvent<BaseException> errors = new LiveEvent<>();
    public LiveEvent<HashMap<String, String>> errorMessages = new LiveEvent<>();
    public LiveEvent<String> title = new LiveEvent<>();
    public LiveEvent<String> closeLabel = new LiveEvent<>();
    public LiveEvent<PasswordRules> rules = new LiveEvent<>();
    /**
     * Rule key to rule text, in the display order set by buildRuleMessages. Keys keep the
     * "Txt_Rule_" prefix that buildRuleFields matches against.
     */
    private final LiveEvent<Map<String, String>> ruleMessages = new LiveEvent<>();
    private final LiveEvent<String> passwordInput = new LiveEvent<>();
    private final LiveEvent<Void> clearEvent = new LiveEvent<>();
    /**
     * Carries the same contentMap instance once it is filled, not a copy.
     */
    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentLiveData = new LiveEvent<>();
    private AuthService passwordService;
    private ContentApi contentService;
    private RulesManager preferences;
    private AppFlowPerfLogger perfLogger6;

    public CreateNewPasswordViewModel(AuthService passwordService, ServiceApi serviceApi, ContentApi contentService, RulesManager preferences, StorageSession storageSession, IdentityServiceApi identityService, MasAuthManager authManager, AppFlowPerfLogger perfLogger6) {
        this.passwordService = passwordService;
        this.contentService = contentService;
        this.preferences = preferences;
        this.perfLogger6 = perfLogger6;
        setEligibilityChecker(serviceApi);
        setSessionManager(storageSession);
        setOnboardingState(passwordService);
        setRemoteConfig(preferences);
        setAuthState(identityService);
        setAnalyticsTracker(authManager);
        // Called last so that preferences is already set: the content callback reads it through
        // isNewPasswordUiEnabled.
        loadContent();
    }

    /**
     * Inner (non-static) holder for hint texts. Each comes from getContentText, so a text missing
     * from section Forgotlogin_710 holds Constants.DefaultValues.DEFAULT_TEXT rather than null.
     */
    public class PasswordRules {

        public String specialCharsHint;
        public String oneWordHint;
        public String lengthHint;
        public String blankHint;
        public String consecutiveHint;
        public String userSeqNumHint;
        public String userSeqCharHint;
        public String userIdHint;
        public String formatHint;
        public String bottomDescHint;

        public PasswordRules(String specialCharsHint, String oneWordHint, String lengthHint, String blankHint, String consecutiveHint, String userSeqNumHint, String userSeqCharHint, String userIdHint, String formatHint, String bottomDescHint) {
            this.specialCharsHint = specialCharsHint;
            this.oneWordHint = oneWordHint;
            this.lengthHint = lengthHint;
            this.blankHint = blankHint;
            this.consecutiveHint = consecutiveHint;
            this.userSeqNumHint = userSeqNumHint;
            this.userSeqCharHint = userSeqCharHint;
            this.userIdHint = userIdHint;
            this.formatHint = formatHint;
            this.bottomDescHint = bottomDescHint;
        }
    }

    /**
     * Acts only when the item at index is the username rule; any other item adds nothing here.
     * Status 2 (broken) when the password equals or contains the username, or when either is
     * empty. Otherwise 1. For example, username "ann" and password "joanna1" give 2 because
     * "joanna1" contains "ann".
     */
    private void addUsernameRule(String newPassword, String userName, List<PasswordFormat> passwordFormatList, List<SensitiveFieldRules> sensitiveFieldRules, int index) {
        if (TextUtils.equals(passwordFormatList.get(index).getId(), "Txt_Rule_diffFromUsername")) {
            if (!TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(userName)) {
                if (TextUtils.equals(newPassword,userName) || newPassword.contains(userName)) {
                    addRule(sensitiveFieldRules, passwordFormatList.get(index), 2);
                } else if (!TextUtils.equals(newPassword, userName) && !newPassword.contains(userName)) {
                    addRule(sensitiveFieldRules, passwordFormatList.get(index), 1);
                }
            } else {
                addRule(sensitiveFieldRules, passwordFormatList.get(index), 2);
            }
        }
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread, so every setValue in onNext
     * runs on the main thread.
     */
    private void loadContent() {
        try {
            this.contentService.getContent("prelogin")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {


                        @Override
                        public void onComplete() {

                            // The observer disposes itself on every exit path, so nothing else has
                            // to track this subscription.
                            dispose();
                        }


                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            dispose();
                        }


                        @Override
                        public void onNext(JSONObject content) {
                            Logger2.debug(content.toString());
                            JSONObject json = content;
                            try {
                                // The payload may or may not be wrapped in a "content" object;
                                // both shapes flatten the same way.
                                if (content.has("content")) {
                                    json = content.getJSONObject("content");
                                }
                                contentMap.putAll(CommonBaseViewModel.toNestedMap(json));
                                contentLiveData.setValue(contentMap);
                                // Direct lookups with no fallback: a missing section makes get
                                // return null, the chained get throws, and the catch below skips
                                // every later step, including the hints and rule messages.
                                closeLabel.setValue(contentMap.get("Forgotlogin_900").get("Lbl_close"));

                                String alphaNumericError = contentMap.get("Forgotlogin_710").get("ErrCode_REC00_FUIDPWD0006");
                                String passwordMismatchError = contentMap.get("Forgotlogin_710").get("Err_PasswordMismatch");
                                String genericError = contentMap.get("Forgotlogin_900").get("Txt_GenericError_Title");
                                String passwordUsernameMatchError = contentMap.get("Forgotlogin_710").get("Err_UsernamePasswordSame");
                                HashMap<String, String> errorList = new HashMap<>();
                                errorList.put("ErrCode_REC00_FUIDPWD0006", alphaNumericError);
                                errorList.put("Err_PasswordMismatch", passwordMismatchError);
                                errorList.put("Txt_GenericError_Title", genericError);
                                errorList.put("Err_UsernamePasswordSame", passwordUsernameMatchError);
                                errorMessages.setValue(errorList);

                                // getErrorContent comes from the base class. optString returns ""
                                // when Title_Default is absent, so the title is never null.
                                JSONObject popupContent = getErrorContent();
                                String title = "";
                                if (popupContent != null) {
                                    title = popupContent.optString("Title_Default");
                                }
                                // The outer-class qualifier is needed because the local variable
                                // title hides the field.
                                CreateNewPasswordViewModel.this.title.setValue(title);

                                String specialCharHint = getContentText("Forgotlogin_710", "Txt_pwdAllowedSpecialChars");
                                String oneWordHint = getContentText("Forgotlogin_710", "Txt_pwdOneWordLeast");
                                String lengthHint = getContentText("Forgotlogin_710", "Txt_pwdLengthRange");
                                String blankHint = getContentText("Forgotlogin_710", "Txt_pwdNoLeadingTailBlank");
                                String consecutiveHint = getContentText("Forgotlogin_710", "Txt_pwdNoConsecutive");
                                String sequentialNumbersHint = getContentText("Forgotlogin_710", "Txt_usrSeqNum");
                                String sequentialCharHint = getContentText("Forgotlogin_710", "Txt_usrSeqChar");
                                String usernamePwdEqualHint = getContentText("Forgotlogin_710", "Txt_pwdNotContainUserID");
                                String alphaNumericHint = getContentText("Forgotlogin_710", "Txt_pwdAllowedFormat");
                                String bottomDescHint = getContentText("Forgotlogin_710", "Txt_BottomDescLabel");
                                rules.setValue(new PasswordRules(specialCharHint, oneWordHint, lengthHint, blankHint, consecutiveHint, sequentialNumbersHint, sequentialCharHint, usernamePwdEqualHint, alphaNumericHint, bottomDescHint));
                                // The rule-text map is built only for the new password UI. With
                                // the flag off, ruleMessages is never set.
                                if (isNewPasswordUiEnabled()) {
                                    buildRuleMessages();
                                }

                                // Reads from the top-level object, not the unwrapped json. A JSON
                                // null for the message becomes "".
                                if (content.has("TemporaryPassword_200")) {
                                    String temporaryPasswordErrorMessage = !content.getJSONObject("TemporaryPassword_200").isNull("Err_tempPwd_incorrectPwd") ? content.getJSONObject("TemporaryPassword_200").getString("Err_tempPwd_incorrectPwd") : "";
                                    temporaryPasswordError.setValue(temporaryPasswordErrorMessage);
                                }

                            } catch (Exception e) {
                                Logger2.error("Error in fetching content.");
                            }
                            // Disposing after the first emission means any later content emissions
                            // are ignored.
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * Returns the formats of the first checklist only. Returns null when mps is null or has no
     * checklist.
     */
    private List<NewPasswordInfo.FUIPFormats> extractFormats(NewPasswordInfo mps) {
        List<NewPasswordInfo.ForgotUIDPWdCheckList> checkListList = null;
        List<NewPasswordInfo.FUIPFormats> formatsList = null;
        if (mps != null) {
            checkListList = mps.getForgotUIDPWdCheckList();

        }
        if (checkListList != null && !checkListList.isEmpty()) {
            formatsList = checkListList.get(0).getfUIPFormats();
        }

        return formatsList;
    }

    /**
     * Walks the rules in list order and returns the label of the first one the password fails, or
     * "" when none fail or the list is null. String.matches tests the whole string. With type "1"
     * and pattern "[a-z0-9]{8,16}", "abc" fails because the pattern must match; with type "2", a
     * password that matches the pattern fails.
     */
    public static String findFailedRuleLabel(String newPassword, List<NewPasswordInfo.FUIPFormats> fuipFormats) {
        if (fuipFormats != null) {
            for (NewPasswordInfo.FUIPFormats rule : fuipFormats) {
                if (UIUtils.getMarketType("HK").equals("EMEA")) {
                    // In this market, these three keys and every type "1" rule must match. Every
                    // other rule, of any type, must not match.
                    if (rule.getKey().equals("pwdLengthRange") || rule.getKey().equals("pwdOneValidChar") || rule.getKey().equals("pwdOneWordLeast") || (rule.getRuleType() != null && rule.getRuleType().equals("1"))) {
                        if (!newPassword.matches(rule.getValue())) {
                            return rule.getLabel();
                        }
                    } else {
                        if (newPassword.matches(rule.getValue())) {
                            return rule.getLabel();
                        }
                    }
                } else {
                    // In other markets, a rule of any type other than "1" or "2" never fails.
                    if (TextUtils.equals(rule.getRuleType(), "1")) {
                        if (!newPassword.matches(rule.getValue())) {
                            return rule.getLabel();
                        }
                    } else if (TextUtils.equals(rule.getRuleType(), "2")) {
                        if (newPassword.matches(rule.getValue())) {
                            return rule.getLabel();
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Reads up to thirteen rule texts from section Forgotlogin_710 and keeps only the non-empty
     * ones. The LinkedHashMap fixes the display order: the usrAlphaNumeric rule comes after
     * pwdOneWordLeast, and the username rule always comes last.
     */
    private void buildRuleMessages() {
        String pwdLengthRangeRule = contentMap.get("Forgotlogin_710").get("Txt_Rule_pwdLengthRange");
        String pwdAllowedSpecialCharsRule = contentMap.get("Forgotlogin_710").get("Txt_Rule_pwdAllowedSpecialChars");
        String usrAlphaNumericRule = contentMap.get("Forgotlogin_710").get("Txt_Rule_usrAlphaNumeric");
        String pwdOneWordLeastRule = contentMap.get("Forgotlogin_710").get("Txt_Rule_pwdOneWordLeast");
        String pwdOneValidCharRule = contentMap.get("Forgotlogin_710").get("Txt_Rule_pwdOneValidChar");
        String pwdNoLeadingTailBlankRule = contentMap.get("Forgotlogin_710").get("Txt_Rule_pwdNoLeadingTailBlank");
        String pwdNo2ConsecutiveRule = contentMap.get("Forgotlogin_710").get("Txt_Rule_pwdNo2Consecutive");
        String pwdSeq3CharRule = contentMap.get("Forgotlogin_710").get("Txt_Rule_pwdSeq3Char");
        String pwdSeq3NumRule = contentMap.get("Forgotlogin_710").get("Txt_Rule_pwdSeq3Num");
        String usrSeq3CharRule = contentMap.get("Forgotlogin_710").get("Txt_Rule_usrSeq3Char");
        String usrSeq3NumRule = contentMap.get("Forgotlogin_710").get("Txt_Rule_usrSeq3Num");
        String pwdDifferentFromUsernameRule = contentMap.get("Forgotlogin_710").get("Txt_Rule_diffFromUsername");
        String pwdNoFullwidthCharRule = contentMap.get("Forgotlogin_710").get("Txt_Rule_pwdNoCyrillicCharacter");

        Map<String, String> rulesList = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(pwdLengthRangeRule)) {
            rulesList.put("Txt_Rule_pwdLengthRange", pwdLengthRangeRule);
        }
        if (!TextUtils.isEmpty(pwdAllowedSpecialCharsRule)) {
            rulesList.put("Txt_Rule_pwdAllowedSpecialChars", pwdAllowedSpecialCharsRule);
        }
        if (!TextUtils.isEmpty(pwdOneWordLeastRule)) {
            rulesList.put("Txt_Rule_pwdOneWordLeast", pwdOneWordLeastRule);
        }
        if (!TextUtils.isEmpty(usrAlphaNumericRule)) {
            rulesList.put("Txt_Rule_usrAlphaNumeric", usrAlphaNumericRule);
        }
        if (!TextUtils.isEmpty(pwdOneValidCharRule)) {
            rulesList.put("Txt_Rule_pwdOneValidChar", pwdOneValidCharRule);
        }
        if (!TextUtils.isEmpty(pwdNoLeadingTailBlankRule)) {
            rulesList.put("Txt_Rule_pwdNoLeadingTailBlank", pwdNoLeadingTailBlankRule);
        }
        if (!TextUtils.isEmpty(pwdNo2ConsecutiveRule)) {
            rulesList.put("Txt_Rule_pwdNo2Consecutive", pwdNo2ConsecutiveRule);
        }
        if (!TextUtils.isEmpty(pwdSeq3CharRule)) {
            rulesList.put("Txt_Rule_pwdSeq3Char", pwdSeq3CharRule);
        }
        if (!TextUtils.isEmpty(pwdSeq3NumRule)) {
            rulesList.put("Txt_Rule_pwdSeq3Num", pwdSeq3NumRule);
        }
        if (!TextUtils.isEmpty(usrSeq3CharRule)) {
            rulesList.put("Txt_Rule_usrSeq3Char", usrSeq3CharRule);
        }
        if (!TextUtils.isEmpty(usrSeq3NumRule)) {
            rulesList.put("Txt_Rule_usrSeq3Num", usrSeq3NumRule);
        }
        if (!TextUtils.isEmpty(pwdNoFullwidthCharRule)) {
            rulesList.put("Txt_Rule_pwdNoCyrillicCharacter", pwdNoFullwidthCharRule);
        }
        if (!TextUtils.isEmpty(pwdDifferentFromUsernameRule)) {
            rulesList.put("Txt_Rule_diffFromUsername", pwdDifferentFromUsernameRule);
        }
        ruleMessages.setValue(rulesList);
    }

    private boolean isProOptionsApplicable() {
        // Calls getProperty twice. The value is cast only after the instanceof check, so a missing
        // or non-Boolean property gives false instead of a ClassCastException.
        return (Boolean) (preferences.getProperty("prelogin", "isPROptionsApplicable") instanceof Boolean ? preferences.getProperty("prelogin", "isPROptionsApplicable") : false);
    }

    /**
     * True only when every rule has status 1, so a rule still at 0 (never checked) makes it false.
     * An empty list gives true.
     */
    public boolean areAllRulesValid(List<PasswordFormat> rulesList) {
        boolean isAllRules = true;
        for (PasswordFormat rule : rulesList) {
            if (!isAllRules || rule.getStatus() != 1) {
                isAllRules = false;
            }
        }

        return isAllRules;
    }

    /**
     * Produces one entry per status decision, in list order, and stores the status on the
     * PasswordFormat through addRule. In the EMEA branch, the else-if can only be reached by types
     * other than "1", because type "1" is taken by the first condition; a matching pattern there
     * is broken (2). The username rule has an empty type and key, so only addUsernameRule judges
     * it.
     */
    public List<SensitiveFieldRules> buildSensitiveRules(String newPassword, List<PasswordFormat> passwordFormatList, String userName) {
        List<SensitiveFieldRules> sensitiveFieldRules = new ArrayList<>();
        for (int i = 0; i < passwordFormatList.size(); i++) {
            if (UIUtils.getMarketType("HK").equals("EMEA")) {
                if (passwordFormatList.get(i).getKey().equals("pwdLengthRange") || passwordFormatList.get(i).getKey().equals("pwdOneValidChar") || passwordFormatList.get(i).getKey().equals("pwdOneWordLeast") || (passwordFormatList.get(i).getRuleType() != null && passwordFormatList.get(i).getRuleType().equals("1"))) {
                    if (!newPassword.matches(passwordFormatList.get(i).getValue())) {
                        addRule(sensitiveFieldRules, passwordFormatList.get(i), 2);
                    } else {
                        addRule(sensitiveFieldRules, passwordFormatList.get(i), 1);

                    }
                } else if (TextUtils.equals(passwordFormatList.get(i).getRuleType(), "1") || TextUtils.equals(passwordFormatList.get(i).getRuleType(), "2")) {
                    if (newPassword.matches(passwordFormatList.get(i).getValue())) {
                        addRule(sensitiveFieldRules, passwordFormatList.get(i), 2);
                    } else {
                        addRule(sensitiveFieldRules, passwordFormatList.get(i), 1);
                    }
                }
            } else {
                if (TextUtils.equals(passwordFormatList.get(i).getRuleType(), "1")) {
                    if (!newPassword.matches(passwordFormatList.get(i).getValue())) {
                        addRule(sensitiveFieldRules, passwordFormatList.get(i), 2);
                    } else {
                        addRule(sensitiveFieldRules, passwordFormatList.get(i), 1);
                    }
                } else if (TextUtils.equals(passwordFormatList.get(i).getRuleType(), "2")) {
                    if (newPassword.matches(passwordFormatList.get(i).getValue())) {
                        addRule(sensitiveFieldRules, passwordFormatList.get(i), 2);
                    } else {
                        addRule(sensitiveFieldRules, passwordFormatList.get(i), 1);
                    }
                }
            }
            // Runs for every index; addUsernameRule ignores every item except the username rule.
            addUsernameRule(newPassword, userName, passwordFormatList, sensitiveFieldRules, i);
        }
        return sensitiveFieldRules;
    }

    protected AuthService getPasswordService() {
        return passwordService;
    }

    public LiveEvent<Void> getClearEvent() {
        return clearEvent;
    }

    /**
     * A safe lookup: returns the default text when contentMap is null, the section is missing, or
     * the key is missing.
     */
    public String getContentText(String sectionId, String ruleId) {
        if (contentMap != null && contentMap.containsKey(sectionId) && contentMap.get(sectionId).containsKey(ruleId)) {
            return contentMap.get(sectionId).get(ruleId);
        }
        return Constants.DefaultValues.DEFAULT_TEXT;
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getContentLiveData() {
        return contentLiveData;
    }

    // Status 1: rule met, 2: rule broken; anything else has no icon.
    public int getRuleIcon(int status) {
        switch (status) {
            case 1:
                return 2131232159;
            case 2:
                return 2131231986;
        }
        return 0;
    }

    public LiveEvent<HashMap<String, String>> getErrorMessages() {
        return errorMessages;
    }

    public LiveEvent<String> getTitle() {
        return title;
    }

    public LiveEvent<String> getTemporaryPasswordError() {
        return temporaryPasswordError;
    }

    public List<SensitiveFieldRules> buildSensitiveRulesFromList(List<PasswordFormat> rulesList) {
        List<SensitiveFieldRules> sensitiveFieldRules = new ArrayList<>();
        // The list is returned empty whenever GMPAppUtils.isEmptyList reports the input as empty.
        if (GMPAppUtils.isEmptyList(rulesList)) return sensitiveFieldRules;
        for (PasswordFormat rule : rulesList) {
            // Status 0 gives no icon, so this builds the neutral list shown before any password is
            // checked.
            sensitiveFieldRules.add(new SensitiveFieldRules(getRuleIcon(0), rule.getMessage()));
        }

        return sensitiveFieldRules;
    }

    /**
     * The output follows rulesMap's iteration order (the display order from buildRuleMessages).
     * Each text is paired with the first server format whose "Txt_Rule_" plus key equals its map
     * key. Texts with no matching format are dropped, and server formats with no text are never
     * used. The formats list from extractFormats must be non-null whenever rulesMap is non-empty,
     * since the inner loop iterates it.
     */
    public List<PasswordFormat> buildRuleFields(Map<String, String> rulesMap, NewPasswordInfo mps) {
        List<PasswordFormat> passwordFormatList = new ArrayList<>();
        List<NewPasswordInfo.FUIPFormats> formatsList = extractFormats(mps);
        for (Map.Entry<String, String> formats : rulesMap.entrySet()) {
            for (NewPasswordInfo.FUIPFormats entry : formatsList) {
                String id = "Txt_Rule_" + entry.getKey();
                if (TextUtils.equals(formats.getKey(), id)) {
                    PasswordFormat format = new PasswordFormat();
                    format.setId(id);
                    format.setMessage(formats.getValue());
                    format.setKey(entry.getKey());
                    format.setValue(entry.getValue());
                    format.setRuleType(entry.getRuleType());
                    format.setStatus(0);
                    passwordFormatList.add(format);

                    // Stops at the first matching format, so a duplicate key in the server list
                    // adds nothing more.
                    break;
                }
            }

        }

        // The username rule has no server pattern. It is appended last with empty key, value and
        // type, so addUsernameRule alone sets its status.
        if (rulesMap.containsKey("Txt_Rule_diffFromUsername")) {
            PasswordFormat item = new PasswordFormat();
            item.setId("Txt_Rule_diffFromUsername");
            item.setMessage(rulesMap.get("Txt_Rule_diffFromUsername"));
            item.setKey("");
            item.setValue("");
            item.setRuleType("");
            item.setStatus(0);
            passwordFormatList.add(item);
        }

        return passwordFormatList;
    }

    public LiveEvent<BaseException> getErrors() {
        return errors;
    }

    public LiveEvent<PasswordReset> getPasswordReset() {
        return passwordReset;
    }

    protected RulesManager getPreferences() {
        return preferences;
    }

    /**
     * Writes the status onto the shared PasswordFormat before building the view entry, so
     * areAllRulesValid sees the latest check.
     */
    protected void addRule(List<SensitiveFieldRules> sensitiveFieldRules, PasswordFormat formats, int status) {
        formats.setStatus(status);
        sensitiveFieldRules.add(new SensitiveFieldRules(getRuleIcon(formats.getStatus()), formats.getMessage()));

    }

    public LiveEvent<String> getPasswordInput() {
        return passwordInput;
    }

    public LiveEvent<Map<String, String>> getRuleMessages() {
        return ruleMessages;
    }

    public LiveEvent<PasswordRules> getRules() {
        return rules;
    }


    /**
     * Only acts under the new password UI flag. Non-empty text is forwarded; empty or null text
     * fires the clear event instead.
     */
    public void onPasswordInputChanged(String current) {
        if (isNewPasswordUiEnabled()) {
            if (!TextUtils.isEmpty(current)) {
                passwordInput.setValue(current);
            } else if (TextUtils.isEmpty(current)) {
                clearEvent.call();
            }
        }
    }

    public boolean shouldHideEyeIcon() {
        if (preferences != null) {
            return preferences.isFeatureEnabled("hideCOPswdEyeIcon");
        }
        return false;
    }


    public void goBack() {
        // cancelEvent belongs to the base class.
        cancelEvent.setValue(Boolean.TRUE);
    }

    /** Tells the screen to clear its password fields. */
    public void clearEvent() {
        clearEvent.call();
    }

    public boolean isCashpinSupported() {
        // The instanceof check also covers a null property, which gives false. Only then is the
        // value unboxed.
        boolean cashpinSupported = preferences != null && preferences.getProperty("forgotUser", "isCashpinSupported") instanceof Boolean;
        if (cashpinSupported) {
            return (boolean) preferences.getProperty("forgotUser", "isCashpinSupported");
        }
        return false;
    }

    public boolean isNewPasswordUiEnabled() {
        if (preferences != null) {
            return preferences.isFeatureEnabled("enableCONewPswdUI");
        }
        return false;
    }


    public boolean isProOptionsEnabled() {
        // Both the "prelogin" property and the global boolean property must be true. The null
        // check comes before the unboxing of getBooleanProperty's result.
        return (isProOptionsApplicable() && preferences.getBooleanProperty("isPROptionsApplicable") != null && preferences.getBooleanProperty("isPROptionsApplicable"));
    }

    /**
     * Puts every rule back to status 0 so a fresh check starts from no icon. A list that
     * GMPAppUtils.isEmptyList reports as empty is left alone.
     */
    public void resetRuleFlags(List<PasswordFormat> ruleFields) {
        if (!GMPAppUtils.isEmptyList(ruleFields)) {
            for (int i = 0; i < ruleFields.size(); i++) {
                ruleFields.get(i).setStatus(0);
            }
        }
    }


    public void sendNewPassword(String newPassword, String confirmPassword, NewPasswordInfo info) {
        // Logs the legacy flow URI through the perf logger before the request is sent.
        TransmitErrorUtils.logLegacyUriError(this.perfLogger6, "NFUIP_FORGOTUID/flow.action", "CreateNewPasswordFragmentViewModel.java", "sendNewPasswordInfo");


        Disposable disposable = passwordService.confirmPasswordReset(applyPasswords(newPassword, confirmPassword, info))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(res -> onPasswordResetResult(res), thr -> onPasswordResetError(thr));
        // Kept in the base class's composite disposable rather than disposed here.
        getCompositeDisposable().add(disposable);
    }

    /**
     * Mutates and returns the caller's NewPasswordInfo. A null info is passed on unchanged,
     * without passwords.
     */
    private NewPasswordInfo applyPasswords(String password, String confirmPassword, NewPasswordInfo info) {
        if (info != null) {
            info.setNewPassword(password);
            info.setConfirmPassword(confirmPassword);
        }
        return info;
    }

    private void onPasswordResetResult(PasswordReset result) throws Throwable {
        Logger2.debug("sendNewPasswordInfo() - Result Block");
        // Success needs both status "success" and error code "0000". Any other non-null result is
        // turned into an error carrying the server's code and message.
        if (result != null && TextUtils.equals(result.getStatus(), "success") && TextUtils.equals(result.getErrorCode(), "0000")) {
            Logger2.debug("sendNewPasswordInfo() - success : " + result.toString());
            passwordReset.setValue(result);
        } else if (result != null) {
            Logger2.error("sendNewPasswordInfo() - fail : " + result.getErrorMsg());
            errors.setValue(buildErrorException(result.getErrorCode(), result.getErrorMsg()));
        } else {
            Logger2.error("sendNewPasswordInfo() - fail : GenericError");
            // A null result is reported with code "101" and an empty message.
            errors.setValue(buildErrorException("101", ""));
        }

    }

    /**
     * Every transport failure uses code "101", with the throwable's message when there is one.
     */
    private void onPasswordResetError(Throwable error) throws Throwable {
        Logger2.error("sendNewPasswordInfo() - Error Block");
        if (error != null) {
            Logger2.error("sendNewPasswordInfo() - error : " + error);
            errors.setValue(buildErrorException("101", error.getMessage()));
        } else {
            Logger2.error("sendNewPasswordInfo() - error : GenericError");
            errors.setValue(buildErrorException("101", ""));
        }
    }
}
