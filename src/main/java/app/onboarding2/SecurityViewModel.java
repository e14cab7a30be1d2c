/*
 * Drives the security-notification step of onboarding: it loads the prompt texts and, when rules
 * allow, the authentication content, then reports prompt and MFA outcomes through separate
 * one-shot events. loadOnboardingData reads two rules to decide whether to fetch the
 * "authentication" bundle into authContent and signal authLoadedState, or to mark
 * auto-authentication as skipped. It then fetches the "onboarding" bundle, posts a
 * NotificationContent built from its OnboardingNotifications_200 section and, if skipped, posts
 * securityAcceptedState. enableSecurityNotifications records the opt-in and routes MfaService's
 * result, error and completion to three events.
 */
package app.onboarding2;

import app.bridge.StorageSession;
import app.content.ContentApi;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import app.logging2.Logger2;
import app.mfa.MfaService;
import rules.RulesManager;
import common.LiveEvent;
import common.SchedulerProvider;

import auth.ResponseWrapper;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginOnboardViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityViewModel extends LoginOnboardViewModel {
    private GmAndM63StorageUtils storageUtils;
    public ObservableMap<String, ObservableMap<String, String>> onboardingContent = new ObservableArrayMap<>();
    public ObservableMap<String, ObservableMap<String, String>> authContent = new ObservableArrayMap<>();


    private LiveEvent<Boolean> securityPromptShown = new LiveEvent<Boolean>();
    private LiveEvent<Boolean> securityPromptDone = new LiveEvent<Boolean>();
    private LiveEvent<Boolean> securityErrorState = new LiveEvent<Boolean>();
    private LiveEvent<Boolean> securityDoneState = new LiveEvent<Boolean>();
    private LiveEvent<Boolean> securityAcceptedState = new LiveEvent<Boolean>();

    private LiveEvent<Boolean> authLoadedState = new LiveEvent<Boolean>();
    public LiveEvent<NotificationContent> notificationState = new LiveEvent<NotificationContent>();


    private ContentApi contentRepository;
    private StorageSession session;

    private MfaService securityService;

    private RulesManager preferences;

    /**
     * Set before the onboarding fetch subscribes, and read in that fetch's onNext to decide
     * whether securityAcceptedState fires.
     */
    private boolean autoAuthSkipped = false;

    /**
     * loadOnboardingData runs before setSessionManager and setStorageUtils. It only reads
     * preferences and contentRepository, so those two assignments above must stay ahead of the
     * call.
     */
    public SecurityViewModel(StorageSession session, ContentApi contentRepository, MfaService securityservice, RulesManager preferences, GmAndM63StorageUtils storageUtils) {
        this.securityService = securityservice;
        this.session = session;
        this.contentRepository = contentRepository;
        this.preferences = preferences;
        loadOnboardingData();
        setSessionManager(session);
        setStorageUtils(storageUtils);
    }

    private void loadOnboardingData() {

        boolean isAutoAuthEnabled;

        // A missing rule value counts as disabled. Otherwise the value must be a Boolean, because
        // the cast unboxes it and any other type throws ClassCastException.
        if (preferences.getRuleValue("autoAuthentication", "isAutoAuthEnabled") == null) {
            isAutoAuthEnabled = false;
        } else {
            isAutoAuthEnabled = (boolean) preferences.getRuleValue("autoAuthentication", "isAutoAuthEnabled");
        }
        Logger2.debug("TestL isAutoAuthEnabled--" + isAutoAuthEnabled);

        // Authentication content is only needed when auto-auth applies during onboarding
        if (preferences.isRuleEnabled("isSNInOnboardingApplicable") && isAutoAuthEnabled) {
            try {
                // This subscription is held in the inherited composite disposable rather than
                // disposing itself after its first item, as the onboarding fetch below does.
                getCompositeDisposable().add(
                        contentRepository.fetchJson("authentication")
                                .subscribe(
                                        content -> {
                                            // A null item is ignored, so authLoadedState only
                                            // fires once authContent has been filled from a real
                                            // response.
                                            if (content != null) {
                                                JSONObject obj = content;

                                                if (content.has("content")) {
                                                    obj = content.getJSONObject("content");
                                                }

                                                authContent.putAll(CommonBaseViewModel.toNestedMap(obj));

                                                authLoadedState.setValue(true);
                                            }
                                        },
                                        error -> {
                                            // Errors are only logged. authLoadedState then never
                                            // fires and authContent stays empty.
                                            Logger2.error("Error in fetching content");
                                        }
                                )
                );
            }
            catch (JSONException e) {
                e.printStackTrace();
            } catch (CitiContentException e) {
                e.printStackTrace();
            }
        } else {
            // When the onboarding rule or auto-auth is off, no authentication content is
            // requested. This flag lets the onboarding callback signal acceptance directly
            // instead.
            autoAuthSkipped = true;
        }


        try {
            contentRepository.fetchJson("onboarding")
                    .subscribeOn(SchedulerProvider.subscribeScheduler())
                    .observeOn(SchedulerProvider.observeScheduler())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject content) {
                            Logger2.debug(content.toString());
                            try {
                                JSONObject obj = content;

                                if (content.has("content")) {
                                    obj = content.getJSONObject("content");
                                }

                                onboardingContent.putAll(CommonBaseViewModel.toNestedMap(obj));

                                // Every field comes from the OnboardingNotifications_200 section.
                                // If it is missing, the chained get throws and the catch logs
                                // without posting notificationState or securityAcceptedState.
                                final String title = onboardingContent.get("OnboardingNotifications_200").get("Txt_Onboardingnotifications_200_Title");
                                final String description = onboardingContent.get("OnboardingNotifications_200").get("Txt_Onboardingnotifications_200_Desc");
                                final String okLabel = onboardingContent.get("OnboardingNotifications_200").get("Lbl_ok");
                                final String dontAllowLabel = onboardingContent.get("OnboardingNotifications_200").get("Lbl_dontallow");
                                final String voiceOverTitle = onboardingContent.get("OnboardingNotifications_200").get("Txt_Onboardingnotifications_200_Title_VoiceOver");
                                notificationState.setValue(new NotificationContent(title, description, okLabel, dontAllowLabel, voiceOverTitle));

                                // securityAcceptedState is posted only after the notification
                                // texts, and only on the skipped path. When auto-auth applies,
                                // authLoadedState is the signal that fires instead.
                                if (autoAuthSkipped) {
                                    securityAcceptedState.setValue(true);
                                }

                            } catch (Exception e) {
                                Logger2.error("Error in fetching content.");
                            }
                            // Disposing after the first item ignores any later emissions from
                            // fetchJson.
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
            // These checked exceptions come from calling fetchJson itself. They are printed and
            // nothing is posted.
            e.printStackTrace();
        }
    }

    public LiveEvent<Boolean> getAuthLoadedState() {
        return authLoadedState;
    }

    public LiveEvent<Boolean> getSecurityPromptShownState() {
        return securityPromptShown;
    }

    public LiveEvent<Boolean> getSecurityDoneLiveData() {return securityDoneState;}
    public LiveEvent<Boolean> getSecurityAcceptedLiveData() {return securityAcceptedState;}

    public LiveEvent<Boolean> getSecurityPromptDoneLiveData() {return securityPromptDone;}

    public LiveEvent<NotificationContent> getNotificationState() {return notificationState;}

    public LiveEvent<Boolean> getSecurityErrorLiveData() {return securityErrorState;}

    /**
     * The screen calls this when the prompt is displayed. It only posts securityPromptShown and
     * writes nothing to storage.
     */
    public void notifySecurityPrompted() {securityPromptShown.setValue(true);}

    public void enableSecurityNotifications() {
        // The opt-in flag "Y" is written to the session store before the MFA check, so it is
        // recorded whatever checkMfaStatus later reports.
        session.getStore().put("isSecurityNotification", "Y");
        // The three callbacks map one-to-one to events: a response posts securityPromptDone, a
        // failure posts securityErrorState and completion posts securityDoneState.
        securityService.checkMfaStatus(new Consumer<ResponseWrapper>() {
            @Override
            public void accept(ResponseWrapper response) throws Exception {
                securityPromptDone.setValue(true);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                securityErrorState.setValue(true);
            }
        }, new Action() {
            @Override
            public void run() {
                securityDoneState.setValue(true);
            }
        });
    }


    /**
     * Holder for the notification prompt texts, with public fields read directly by observers. As
     * a non-static inner class, each instance references the enclosing view model.
     */
    public class NotificationContent {
        public String title, description, okLabel, dontAllowLabel, voiceOverTitle;

        public NotificationContent(String title, String description, String okLabel, String dontAllowLabel, String voiceOverTitle) {
            this.title = title;
            this.description = description;
            this.okLabel = okLabel;
            this.dontAllowLabel = dontAllowLabel;
            this.voiceOverTitle = voiceOverTitle;
        }
    }

    public void setStorageUtils(GmAndM63StorageUtils storageUtils) {
        this.storageUtils = storageUtils;
    }
}
