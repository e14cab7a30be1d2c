/*
 * Supplies the biometric re-enrollment screen text and a few profile lookups. The constructor
 * passes its dependencies to base-class setters and then starts a content fetch. The content key
 * and the section read from the result both depend on whether a login is pending and whether the
 * reenroll CMT flow is active. The fetched JSON is flattened into a nested map, and four strings
 * from one section are posted once as a ReenrollmentContent on a LiveEvent. The segment getters
 * read the LoginResponse cached under "ProfileData", and the PFM check asks a feature rule.
 */
package app.onboarding2;

import auth.api.AuthService;
import app.bridge.StorageSession;
import common.LiveEvent;
import common.SchedulerProvider;
import app.content.ContentApi;
import app.logging2.Logger2;
import rules.RulesManager;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class BiometricReenrollmentViewModel extends TouchIdSummaryViewModel {

    /**
     * Non-static inner class, so each instance holds a reference to the enclosing view model; one
     * is built per handled content emission.
     */
    public class ReenrollmentContent {
        public String title;
        public String description;
        public String continueLabel;
        public String continueVoiceOver;

        public ReenrollmentContent(String title, String description, String continueLabel, String continueVoiceOver) {
            this.title = title;
            this.description = description;
            this.continueLabel = continueLabel;
            this.continueVoiceOver = continueVoiceOver;
        }
    }

    /**
     * Section name to key to text; putAll overwrites keys already present and keeps the rest.
     */
    public ObservableMap<String, ObservableMap<String, String>> reenrollmentMap = new ObservableArrayMap<>();
    public LiveEvent<ReenrollmentContent> reenrollmentSubject = new LiveEvent<>();

    private StorageSession userService;
    private ContentApi contentService;
    private AuthService authService;

    public BiometricReenrollmentViewModel(StorageSession userService, ContentApi contentService, AuthService authService,
                                          RulesManager rulesManager, IKeyValueStore keyValueStore) {
        this.userService = userService;
        this.contentService = contentService;
        this.authService = authService;
        // The setters run before loadReenrollmentContent, which is called last, so base-class
        // state is in place when isReenrollCmtFlow is queried.
        setRemoteConfig(rulesManager);
        setSessionManager(userService);
        setKeyValueStore(keyValueStore);
        setOnboardingState(authService);

        loadReenrollmentContent();
    }

    private void loadReenrollmentContent() {
        try {
            String key = "onboarding";
            // Example: a pending login outside the CMT flow fetches "authentication"; with no
            // pending login, or with a pending login inside the CMT flow, the key stays
            // "onboarding".
            boolean shouldLoadAuthContent = (authService.hasPendingLogin() && !isReenrollCmtFlow());

            if (shouldLoadAuthContent) {
                key = "authentication";
            }

            // This subscription is not added to a composite disposable; the observer disposes
            // itself after its first onNext, on completion or on error, so at most one emission is
            // handled.
            contentService.fetchJson(key)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            Logger2.debug(jsonObject.toString());

                            try {
                                // Accepts the payload either wrapped in a "content" object or
                                // unwrapped.
                                JSONObject content = jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject;
                                reenrollmentMap.putAll(CommonBaseViewModel.toNestedMap(content));

                                // This is the same test as the key choice: an authentication
                                // bundle is read from section Biometricreenrollment_700 and an
                                // onboarding bundle from Onboarding_700.
                                if (authService.hasPendingLogin() && !isReenrollCmtFlow()) {
                                    // If the section is absent, get returns null and the chained
                                    // get throws NullPointerException, which the catch below turns
                                    // into a log line with nothing posted.
                                    String title = reenrollmentMap.get("Biometricreenrollment_700").get("Txt_Biometricreenrollment_700_Desc1_androidfp");
                                    String description = reenrollmentMap.get("Biometricreenrollment_700").get("Txt_Biometricreenrollment_700_Desc2");
                                    String continueLabel = reenrollmentMap.get("Biometricreenrollment_700").get("Lbl_continue");
                                    String continueVoiceOver = reenrollmentMap.get("Biometricreenrollment_700").get("Lbl_continue_VoiceOver");
                                    reenrollmentSubject.post(new ReenrollmentContent(title, description, continueLabel, continueVoiceOver));
                                } else {
                                    String title = reenrollmentMap.get("Onboarding_700").get("Txt_Onboarding_700_Desc1");
                                    String description = reenrollmentMap.get("Onboarding_700").get("Txt_Onboarding_700_Desc2");
                                    String continueLabel = reenrollmentMap.get("Onboarding_700").get("Lbl_continue");
                                    // In the onboarding section the voice-over text is read from a
                                    // different key than in the authentication section.
                                    String continueVoiceOver = reenrollmentMap.get("Onboarding_700").get("Txt_AccessibilityExperienceApp");
                                    reenrollmentSubject.post(new ReenrollmentContent(title, description, continueLabel, continueVoiceOver));
                                }

                            } catch (Exception e) {
                                // Every parse or lookup failure ends here; no error event reaches
                                // observers, and dispose() still runs afterwards.
                                Logger2.error("Error in fetching content.");
                            }
                            dispose();
                        }
                    });

        } catch (JSONException | CitiContentException e) {
            // Catches the checked exceptions declared by fetchJson; when one is caught, no fetch
            // is subscribed and no content is ever posted.
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the profile is missing or the value is null or empty, so callers only need
     * a null test; a non-LoginResponse under "ProfileData" throws ClassCastException at the cast.
     */
    public String getSegmentUpgrade() {
        String result = null;
        LoginResponse loginResponse = (LoginResponse)
                userService.getStore().get("ProfileData");

        if (loginResponse != null && loginResponse.getSegmentUpgrade() != null && !"".equals(loginResponse.getSegmentUpgrade())) {
            result = loginResponse.getSegmentUpgrade();
        }
        return result;
    }

    public boolean isPfmOnboardingEnabled() {
        // Uses the inherited rulesManager field rather than the constructor argument.
        return RuleUtils.isFeatureRuleEnable("isPFMOnboardingEnable", rulesManager);
    }

    public LiveEvent<ReenrollmentContent> getReenrollmentContentLiveData() {
        return reenrollmentSubject;
    }

    /**
     * Follows the same rules as getSegmentUpgrade: null for a missing profile or for a null or
     * empty segment.
     */
    public String getCustomerSegment() {
        String result = null;
        LoginResponse loginResponse = (LoginResponse)
                userService.getStore().get("ProfileData");

        if (loginResponse != null && loginResponse.getCustomerSegment() != null && !"".equals(loginResponse.getCustomerSegment())) {
            result = loginResponse.getCustomerSegment();
        }

        return result;
    }
}
