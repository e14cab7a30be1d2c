/*
 * Loads either onboarding or biometric re-enrollment texts once, at construction, and exposes them
 * as a single OnboardingContent value, along with profile lookups for the onboarding screen.
 * fetchOnboardingContent asks AuthService whether a login is pending, which decides between the
 * "authentication" and "onboarding" bundles. It flattens the first JSON object received into
 * contentMap, builds OnboardingContent from the matching section and posts it to onboardingState2.
 * getCustomerSegment and getSegmentUpgrade read the LoginResponse stored under "ProfileData" in
 * the session store. Content failures are only logged, so the event gets no value.
 */
package app.onboarding2;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.logging2.Logger2;
import rules.RulesManager;
import common.LiveEvent;
import common.SchedulerProvider;

import auth.api.AuthService;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginOnboardViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class OnboardingViewModel2 extends TouchIdSummaryViewModel {
    private GmAndM63StorageUtils storageUtils;
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();


    public LiveEvent<OnboardingContent> onboardingState2 = new LiveEvent<OnboardingContent>();
    private StorageSession session;
    private ContentApi contentRepository;

    private AuthService authState2;

    private Gson gson9;

    /**
     * Every collaborator except contentRepository goes to an inherited setter. session, authState2
     * and the Gson are also kept locally because methods below use them directly.
     * fetchOnboardingContent runs last so those fields are set before it reads them.
     */
    public OnboardingViewModel2(StorageSession session, ContentApi contentRepository, GmAndM63StorageUtils storageUtils, IKeyValueStore roomStore, AuthService authState2, RulesManager preferences, IdentityServiceApi identityServiceApi, Gson gson, IdentityCache identityCache) {
        setSessionManager(session);
        setStorageUtils(storageUtils);
        setKeyValueStore(roomStore);
        setRemoteConfig(preferences);
        setOnboardingState(authState2);
        setAuthState(identityServiceApi);
        setModalityService(identityCache);
        setGson(gson);
        this.session = session;
        this.contentRepository = contentRepository;
        this.authState2 = authState2;
        this.gson9 = gson;
        fetchOnboardingContent();
    }

    private void fetchOnboardingContent() {
        try {
            String type;
            // A pending login selects the "authentication" bundle, otherwise "onboarding". onNext
            // checks the same flag again to pick its section keys, so both reads need to agree for
            // those keys to exist in the fetched bundle.
            if (authState2.hasPendingLogin()) {
                type = "authentication";
            } else {
                type = "onboarding";
            }
            contentRepository.fetchJson(type)
                    .subscribeOn(SchedulerProvider.subscribeScheduler())
                    .observeOn(SchedulerProvider.observeScheduler())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject content) {
                            Logger2.debug(content.toString());
                            try {
                                JSONObject obj = content;

                                // A top-level "content" key, when present, holds the sections.
                                // Otherwise the response itself is the section map.
                                if (content.has("content")) {
                                    obj = content.getJSONObject("content");
                                }

                                contentMap.putAll(CommonBaseViewModel.toNestedMap(obj));

                                // Each value below chains two lookups. A missing section makes the
                                // first get return null and the second throw, which the catch
                                // turns into a log line with no event posted.
                                if (authState2.hasPendingLogin()) {
                                    // Biometric re-enrollment texts; fields without such content stay empty
                                    final String title = contentMap.get("Biometricreenrollment_710").get("Txt_Biometricreenrollment_710_Title1");
                                    final String title2 = contentMap.get("Biometricreenrollment_710").get("Txt_Biometricreenrollment_710_Title2");
                                    final String description = contentMap.get("Biometricreenrollment_710").get("Txt_Biometricreenrollment_710_Desc");
                                    final String done = contentMap.get("Biometricreenrollment_710").get("Lbl_Biometricreenrollment_710_proceed");
                                    final String fingerprint = contentMap.get("Biometricreenrollment_710").get("Txt_Biometricreenrollment_710_androidfp");
                                    final String activate_card = "";
                                    final String notification = "";
                                    // The CMT text and its voice-over use the Txt_Onboarding_200
                                    // key names but are read from the Biometricreenrollment_710
                                    // section.
                                    final String cmt = contentMap.get("Biometricreenrollment_710").get("Txt_Onboarding_200_CMT");
                                    final String VoiceOver_proceed = "";
                                    final String VoiceOver_CMT = contentMap.get("Biometricreenrollment_710").get("Txt_Onboarding_200_CMT_VoiceOver");
                                    // Arguments are positional and must follow the constructor's
                                    // order. For example, the sixth value lands in
                                    // activateCardText and the ninth in proceedVoiceOver.
                                    onboardingState2.setValue(new OnboardingContent(title, title2, description, done, fingerprint, activate_card, notification, cmt, VoiceOver_proceed, VoiceOver_CMT));

                                } else {
                                    final String title = contentMap.get("Onboarding_710").get("Txt_Onboarding_710_Title1");
                                    final String titl2 = contentMap.get("Onboarding_710").get("Txt_Onboarding_710_Title2");
                                    final String description = contentMap.get("Onboarding_710").get("Txt_Onboarding_710_Desc");
                                    final String done = contentMap.get("Onboarding_710").get("Lbl_Onboarding_710_proceed");
                                    // The fingerprint, notification and CMT texts use
                                    // Onboarding_200 key names while being read from the
                                    // Onboarding_710 section.
                                    final String fingerprint = contentMap.get("Onboarding_710").get("Txt_Onboarding_200_androidfp");
                                    final String activate_card = contentMap.get("Onboarding_710").get("Txt_Onboarding_ActivateCard");
                                    final String notification = contentMap.get("Onboarding_710").get("Txt_Onboarding_200_Notifications");
                                    final String cmt = contentMap.get("Onboarding_710").get("Txt_Onboarding_200_CMT");
                                    final String VoiceOver_proceed = contentMap.get("Onboarding_710").get("Lbl_Onboarding_710_proceed_VoiceOver");
                                    final String VoiceOver_CMT = contentMap.get("Onboarding_710").get("Txt_Onboarding_200_CMT_VoiceOver");


                                    onboardingState2.setValue(new OnboardingContent(title, titl2,description, done, fingerprint, activate_card, notification, cmt, VoiceOver_proceed, VoiceOver_CMT));
                                }
                            } catch (Exception e) {
                                Logger2.error("Error in fetching content.");
                            }
                            // Disposing after the first item means only one response is processed,
                            // and later emissions are dropped.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            // Checked exceptions here come from calling fetchJson, before subscribing. They are
            // only printed, and onboardingState2 stays unset.
            e.printStackTrace();
        }
    }

    public LiveEvent<OnboardingContent> getOnboardingState() {
        return onboardingState2;
    }


    public boolean isPFMOnboardingEnabled() {
        // rulesManager here is the inherited field, not a parameter of this class. The answer is
        // whatever RuleUtils reports for the "isPFMOnboardingEnable" rule.
        return RuleUtils.isFeatureRuleEnable("isPFMOnboardingEnable", rulesManager);
    }

    public String getCustomerSegment() {
        String customerSegment = "";

        // The cast assumes the "ProfileData" entry is a LoginResponse. Any other stored type
        // throws ClassCastException, and a missing entry takes the null branch.
        LoginResponse loginResponse = (LoginResponse) session.getStore().get("ProfileData");
        if (loginResponse != null) {
            // Null and empty segments both come back as null. For example, a stored "" yields
            // null, so callers see either a non-empty segment or null.
            if (loginResponse.getCustomerSegment() != null && !"".equals(loginResponse.getCustomerSegment())) {
                customerSegment = loginResponse.getCustomerSegment();
                return customerSegment;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public String getSegmentUpgrade() {
        String segmentUpgrade = "";
        LoginResponse loginResponse = (LoginResponse) session.getStore().get("ProfileData");
        if (loginResponse != null) {
            // This follows the same rule as getCustomerSegment: a missing profile, a null upgrade
            // value or an empty string all return null.
            if (loginResponse.getSegmentUpgrade() != null && !"".equals(loginResponse.getSegmentUpgrade())) {
                segmentUpgrade = loginResponse.getSegmentUpgrade();
                return segmentUpgrade;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * Plain holder for the ten texts of one onboarding screen. Its fields are public and mutable,
     * so observers read them directly. As a non-static inner class, each instance keeps a
     * reference to the enclosing view model.
     */
    public class OnboardingContent {

        public String title1, title2;
        public String description, proceedLabel, fingerprintText, activateCardText, notificationsText, cmtText, proceedVoiceOver, cmtVoiceOver;

        public OnboardingContent(String title, String title2, String description, String proceedLabel, String fingerprintText, String activateCardText, String notificationsText, String cmtText, String proceedVoiceOver, String cmtVoiceOver) {
            this.title1 = title;
            this.title2 = title2;
            this.description = description;
            this.proceedLabel = proceedLabel;
            this.fingerprintText = fingerprintText;
            this.activateCardText = activateCardText;
            this.notificationsText = notificationsText;
            this.cmtText = cmtText;
            this.proceedVoiceOver = proceedVoiceOver;
            this.cmtVoiceOver = cmtVoiceOver;
        }
    }

    public void setStorageUtils(GmAndM63StorageUtils storageUtils) {
        this.storageUtils = storageUtils;
    }
}
