/*
 * Extends the create-password view model with CFCA keyboard support. Construction first fetches a
 * server random number, then reads four password rule limits from the "services" special rules,
 * then sets the auth state. The random number is posted to randomNumberResponse, and fetch errors
 * go to the inherited error event with code "101". Each limit has its own default, used when the
 * rule list does not provide a readable value.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import common.LiveEvent;
import common.SchedulerProvider;

import app.content.ContentApi;

import app.api.ServiceApi;
import app.auth.api.MasAuthManager;
import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;
import request.ApiRequest;

import auth.api.AuthService;

import rules.RulesManager;

import com.renvetro.mobile.pt3.keboard_cfcca.data.model.CreateServerRandomNumberResponse;
import com.renvetro.mobile.pt3.starter.help_support.data.model.HelpRuleValidationResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class CfcaPasswordRulesViewModel extends CreateNewPasswordViewModel {

    private int pwdNo2ConsecutiveLimit;
    private int usrSeq3CharLimit;
    private int usrSeq3NumLimit;
    private int pwdOneWordLeastLimit;
    private LiveEvent<CreateServerRandomNumberResponse> randomNumberResponse = new LiveEvent<>();
    private Gson gson21;

    public CfcaPasswordRulesViewModel(Gson gson, AuthService authService, ServiceApi serviceApi, ContentApi contentApi, RulesManager rulesManager, StorageSession storageSession, IdentityServiceApi identityServiceApi, MasAuthManager masAuthManager, AppFlowPerfLogger appFlowPerfLogger) {
        super(authService, serviceApi, contentApi, rulesManager, storageSession, identityServiceApi, masAuthManager, appFlowPerfLogger);
        // Assigned before loadPasswordRules, which parses the special rules with this Gson.
        gson21 = gson;
        fetchServerRandomNumber();
        loadPasswordRules();
        setAuthState(identityServiceApi);
    }

    private void loadPasswordRules() {
        // Each limit is taken by both position and key, so the rule list must keep this order:
        // consecutive, sequential letters, sequential digits, word minimum.
        List<Object> listSpecialRules = RuleUtils.getSpecialRulesObject(gson21, getPreferences(), "services", HelpRuleValidationResponse.class).getSecureFieldValidationRules();
        pwdNo2ConsecutiveLimit = parseRuleValue(listSpecialRules, 0, "pwdNo2Consecutive", 2);
        usrSeq3CharLimit = parseRuleValue(listSpecialRules, 1, "usrSeq3Char", 3);
        usrSeq3NumLimit = parseRuleValue(listSpecialRules, 2, "usrSeq3Num", 3);
        pwdOneWordLeastLimit = parseRuleValue(listSpecialRules, 3, "pwdOneWordLeast", 1);
    }

    // Reads the rule value at the given index; any failure falls back to the default.
    private int parseRuleValue(List<Object> specialRulesList, int index, String key, int defaultValue) {
        try {
            return Integer.parseInt((String) ((LinkedTreeMap) specialRulesList.get(index)).get(key));
        } catch (Exception exception) {
            Logger2.error(exception.getMessage());
            return defaultValue;
        }
    }

    private void showLoading12(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoading12() throws Throwable {
        setIsLoading(false);
    }

    private void onRandomNumberReceived(CreateServerRandomNumberResponse response) throws Throwable {
        if (response != null) {
            randomNumberResponse.setValue(response);
        }
    }

    private void onRandomNumberError(Throwable error) throws Throwable {
        getErrors().setValue(buildErrorException("101", error.getMessage()));
        Logger2.error(error.getMessage());
    }

    public void fetchServerRandomNumber() {
        ApiRequest request = new ApiRequest("cfca", "getServerRandomNoForCFCA", "/GMP/REST/globalMobile/bctc/getServerRandomNoForCFCA.jws");
        // The request comes from the superclass's getPasswordService(), and observeOn keeps the
        // LiveEvent update on the main thread.
        getCompositeDisposable().add(getPasswordService().createServerRandomNumber(request).doOnSubscribe(
                disposable -> showLoading12(disposable)
        ).doOnTerminate(
                () -> hideLoading12()
        ).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).subscribe(response -> onRandomNumberReceived(response.getResponseData()),
                e -> onRandomNumberError(e)));
    }
}
