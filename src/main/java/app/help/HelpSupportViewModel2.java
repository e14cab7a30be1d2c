/*
 * Backs the help and support screens: loadContent fetches the "help" content, merges it into
 * contentMap and posts a status, the question list and the group list to the LiveEvents the
 * screens observe, and getContentValue later reads labels back out of that map. Rule queries read
 * the "services" and "servicesPreLogin" rule sets through RulesManager and RuleUtils. The profile
 * stored in the session under "ProfileData" decides sign-on state and also supplies the fields of
 * the relationship-manager request, whose successful answer is posted on appointmentLiveData. The
 * click handlers only post route strings on navigationEvent.
 */
package app.help;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;
import app.network.api.CitiMobileApi;
import common.LiveEvent;
import common.SchedulerProvider;
import rules.RulesManager;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.help_support.data.model.HelpRuleValidationResponse;
import com.renvetro.mobile.pt3.starter.help_support.data.model.RMBookAppoitmentRequest;
import com.renvetro.mobile.pt3.starter.help_support.data.model.RMBookAppoitmentResponse;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.ralvirio.mobile.domain_common.common.model.LiveBankRMStatusResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import androidx.databinding.ObservableBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The help and support screens' view model: the "help" content, the help rules before and after
 * sign-on, and the session, rules and stores its screens read.
 */
public class HelpSupportViewModel2 extends BaseViewModel {

    /**
     * Session store whose "ProfileData" entry getProfile reads; every sign-on check in this class
     * goes through it.
     */
    protected StorageSession sessionProvider;
    /**
     * Supplies the "help" content JSON that loadContent subscribes to.
     */
    protected ContentApi loginDataProvider;
    /**
     * Client for the relationship-manager plan contact call made by loadRmAppointments.
     */
    protected CitiMobileApi helpApiService;
    /**
     * Rule store behind every "services" flag below and the pre-login and post-login rule objects.
     */
    protected RulesManager ruleStore;
    /**
     * Maps rule sets and the content JSON into model objects (rules, questions, groups).
     */
    protected Gson gson;
    protected IKeyValueStore storage;

    /**
     * Only "SUCCESS" is ever posted here; a failed load just logs, so observers receive no value
     * at all on error.
     */
    public LiveEvent<String> contentStatus = new LiveEvent<>();
    /** Navigation requests the help screens post ("navigate_to_privacy", ...) and handle themselves. */
    public LiveEvent<String> navigationEvent = new LiveEvent<>();

    /**
     * Holds the last tapped question item, set on each tap by onQuestionSelected.
     */
    public LiveEvent<com.renvetro.mobile.pt3.starter.help_support.model.HelpQuestionItem> selectedQuestion = new LiveEvent<>();

    public void onQuestionSelected(com.renvetro.mobile.pt3.starter.help_support.model.HelpQuestionItem item) {
        selectedQuestion.setValue(item);
    }

    /** The help home screen's rows (bound in fragment_help_support): each posts its destination. */
    public void onLiveBankClick(android.view.View view) {
        // The clicked view is not read; the handlers differ only in the route string, and the
        // observer must match these strings exactly as posted.
        navigationEvent.setValue("navigate_to_live_bank");
    }

    public void onHelpCategoryClick(android.view.View view) {
        navigationEvent.setValue("navigate_to_help_category");
    }

    public void onGetInTouchClick(android.view.View view) {
        navigationEvent.setValue("navigate_to_get_in_touch");
    }

    public void onPersonalInfoClick(android.view.View view) {
        // This route and the next have no "to_" segment, unlike the others, so a matcher built on
        // the "navigate_to_" prefix would miss them.
        navigationEvent.setValue("navigate_personal_info");
    }

    public void onMobileSecurityClick(android.view.View view) {
        navigationEvent.setValue("navigate_mobile_security");
    }

    public void onPrivacyClick(android.view.View view) {
        navigationEvent.setValue("navigate_to_privacy");
    }

    public void onLicenseClick(android.view.View view) {
        navigationEvent.setValue("navigate_to_license");
    }

    public HelpSupportViewModel2(StorageSession sessionProvider, ContentApi loginDataProvider, CitiMobileApi helpApiService,
                                 RulesManager ruleStore, Gson gson, IKeyValueStore storage) {
        this.sessionProvider = sessionProvider;
        this.loginDataProvider = loginDataProvider;
        this.helpApiService = helpApiService;
        this.ruleStore = ruleStore;
        this.gson = gson;
        this.storage = storage;
    }

    /** Loads the "help" content into contentMap and reports SUCCESS on contentStatus. */
    public void loadContent() {
        // The catch is required because fetchJson declares these checked exceptions; errors thrown
        // while building the stream land here, errors emitted later go to the subscribe error
        // lambda, and both paths only log.
        try {
            // Kept in the composite disposable so the subscription can be disposed along with the
            // view model's other work; no scheduler is set, so the callback runs on whatever
            // thread fetchJson emits on.
            getCompositeDisposable().add(loginDataProvider.fetchJson("help").subscribe(this::onHelpContentLoaded,
                    throwable -> Logger2.error("Error in fetching content for Help and Support Module")));
        } catch (JSONException | CitiContentException e) {
            Logger2.error("Error in fetching content for Help and Support Module");
        }
    }

    /**
     * Declared throws Throwable so the method reference fits RxJava 3's Consumer; a null payload
     * is skipped and nothing is posted.
     */
    private void onHelpContentLoaded(JSONObject jsonObject) throws Throwable {
        if (jsonObject != null) {
            // Accepts either a wrapped payload {"content": {...}} or the content object itself;
            // both shapes feed the same object to the map, the questions and the groups.
            JSONObject content = jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject;
            // putAll merges rather than replaces, so pages from an earlier load stay unless the
            // new content has the same page key.
            contentMap.putAll(CommonBaseViewModel.toNestedMap(content));
            // Status is posted before the two lists, so an observer reacting to "SUCCESS" alone
            // may run before the questions and groups arrive.
            contentStatus.post("SUCCESS");
            questionsLiveData.post(com.renvetro.mobile.pt3.starter.help_support.model.HelpQuestionItem.fromContent(gson, content));
            groupsLiveData.post(com.renvetro.mobile.pt3.starter.help_support.model.HelpGroupItem.fromContent(gson, content));
        }
    }

    /** The help rules that apply before sign-on. */
    public HelpRuleValidationResponse getPreLoginRules() {
        return RuleUtils.getSpecialRulesObject(gson, ruleStore, "servicesPreLogin", HelpRuleValidationResponse.class);
    }

    /** The help rules that apply once signed on. */
    public HelpRuleValidationResponse getServicesRules() {
        return RuleUtils.getSpecialRulesObject(gson, ruleStore, "services", HelpRuleValidationResponse.class);
    }

    /** A label of the loaded content, or defaultValue when the page or key is missing. */
    public String getContentValue(String page, String key, String defaultValue) {
        // Two-level lookup, page then key: a missing page, a missing key or a stored null all
        // return defaultValue, which may itself be null, as getRmStatusColor passes.
        Map<String, String> section = contentMap.get(page);
        String value = section != null ? section.get(key) : null;
        return value != null ? value : defaultValue;
    }

    /** The signed-on user's profile, or null before sign-on. */
    public LoginResponse getProfile() {
        // The instanceof test covers both a missing entry and a value of another type, returning
        // null in either case.
        Object profile = sessionProvider.getStore().get("ProfileData");
        return profile instanceof LoginResponse ? (LoginResponse) profile : null;
    }

    /** Signed on: a profile is stored. */
    public boolean isLoggedIn() {
        return getProfile() != null;
    }

    /** Whether the relationship-manager banner shows. */
    public ObservableBoolean rmEnabled = new ObservableBoolean();
    /** The message shown when no relationship manager can be reached. */
    public LiveEvent<String> rmUnavailableMessage = new LiveEvent<>();
    /** The relationship manager's appointments (loadRmAppointments). */
    public LiveEvent<RMBookAppoitmentResponse> appointmentLiveData = new LiveEvent<>();
    /**
     * Raw List: its elements are whatever HelpQuestionItem.fromContent returns, and groupsLiveData
     * likewise holds HelpGroupItem.fromContent's result.
     */
    public LiveEvent<List> questionsLiveData = new LiveEvent<>();
    public LiveEvent<List> groupsLiveData = new LiveEvent<>();
    /** The relationship manager's live status; null while none is known. */
    protected LiveBankRMStatusResponse rmDetails;

    public LiveBankRMStatusResponse getRmDetails() {
        return rmDetails;
    }

    /** The signed-on user's name, or null before sign-on. */
    public String getUserName() {
        return isLoggedIn() ? getProfile().getProfileName() : null;
    }

    /** A colour of the relationship manager's status, from the VRE_TNC_100 content. */
    public String getRmStatusColor(String key) {
        // Passes null as the default, so a colour key absent from the VRE_TNC_100 page returns
        // null and callers must handle that.
        return getContentValue("VRE_TNC_100", key, null);
    }

    public String getBannerCode() {
        return ruleStore.getRuleValue("services", "bannerCode");
    }

    /**
     * Each flag below reads one key of the "services" rule set through isEnabled; only the key
     * differs, and it must match the rule set's key exactly.
     */
    public boolean isLiveChatEnabled() {
        return ruleStore.isEnabled("services", "isLiveChatEnabled");
    }

    public boolean isLiveChatLayoutEnabled() {
        return ruleStore.isEnabled("services", "isLiveChatLayoutEnabled");
    }

    /** The same services rule DashboardViewModel6 reads. */
    public boolean isBookAppointmentEnabled() {
        return ruleStore.isEnabled("services", "isBookAppointmentEnabled");
    }

    public boolean isRmRequiredForAppointment() {
        return ruleStore.isEnabled("services", "isRmRequiredForAppointment");
    }

    public boolean isCashlessWithdrawalDisabled() {
        return ruleStore.isEnabled("services", "isCashlessWithdrawalDisabled");
    }

    public boolean isNativeLocateEnabled() {
        return ruleStore.isEnabled("services", "isNativeLocateEnabled");
    }

    public boolean isOdysseyHelpEnabled() {
        return ruleStore.isEnabled("services", "isOdysseyHelpEnabled");
    }

    public boolean isContactUsEnabled() {
        return ruleStore.isEnabled("services", "isContactUsEnabled");
    }

    public boolean isHeaderTitleHidden() {
        return ruleStore.isEnabled("services", "isHeaderTitleHidden");
    }

    public boolean isUserNameHidden() {
        return ruleStore.isEnabled("services", "isUserNameHidden");
    }

    public boolean useRawSearchInput() {
        return ruleStore.isEnabled("services", "useRawSearchInput");
    }

    public boolean isTopStackMenuVisible() {
        return ruleStore.isEnabled("services", "isTopStackMenuVisible");
    }

    /**
     * Asks for the relationship manager's plan contact (the call DashboardViewModel6 builds from the stored
     * profile) and posts the answer on appointmentLiveData. Nothing is asked before sign-on.
     */
    public void loadRmAppointments() {
        // No profile means no codes to send, so the call is skipped and appointmentLiveData
        // receives nothing.
        LoginResponse response = getProfile();
        if (response == null) {
            return;
        }
        // The four request fields come straight from the profile: account officer, pricing group,
        // branch code and department code.
        RMBookAppoitmentRequest.RequestParam param = new RMBookAppoitmentRequest.RequestParam();
        param.setDomicileAccountOfficerCode(response.getCustomerAccountOffice());
        param.setRelationshipPricingGroup(response.getRelationshipPricingGroup());
        param.setDomicileBranchCode(response.getBranchCode());
        param.setDomicileDepartmentCode(response.getDeptCode());
        RMBookAppoitmentRequest request = new RMBookAppoitmentRequest("customerrelationshipmanagement",
                "retrieveCustomerRelationshipManagementPlanContact",
                "/GMP/REST/globalMobile/api/uris.jws/v1/communications/customerRelationshipManagement/customerRelationshipManagementPlan/contact",
                param);
        // The request runs on the io scheduler and its answer comes back on the main thread, which
        // lets onRmAppointmentsLoaded use setValue; a failure only logs its message.
        getCompositeDisposable().add(helpApiService.bookRmAppointment(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onRmAppointmentsLoaded,
                        throwable -> Logger2.error("RM appointment API call failure " + throwable.getMessage())));
    }

    private void onRmAppointmentsLoaded(ApiResponseWrapperAlt wrapper) {
        // Posts only when the wrapper, its response status and a payload of the expected type are
        // all present and successful; any other answer is dropped without logging.
        if (wrapper != null && wrapper.getResponse() != null && wrapper.getResponse().isSuccess()
                && wrapper.getResponseData() instanceof RMBookAppoitmentResponse) {
            appointmentLiveData.setValue((RMBookAppoitmentResponse) wrapper.getResponseData());
        }
    }
}
