/*
 * As soon as it is built, this view model starts an asynchronous fetch of segment upgrade and
 * downgrade content, flattens the reply into a nested map and publishes one block of it through
 * contentLiveData. Welcome title, subtitle and description are read on demand from the
 * LoginResponse stored under "ProfileData", falling back to an empty string when any level is
 * missing. The remaining boolean methods read feature rules through RuleUtils and the shared
 * RulesManager; segment upgrade is also gated on the stored customer segment.
 */
package dashboard;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;
import rules.RulesManager;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.MutableLiveData;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardViewModel extends BaseViewModel {

    private ContentApi contentRepository;
    private StorageSession profileStorage;
    private RulesManager featureRules;
    public ObservableMap<String, ObservableMap<String, String>> segmentContent = new ObservableArrayMap<>();
    public MutableLiveData<ObservableMap<String, String>> contentLiveData = new MutableLiveData<>();
    /**
     * Turns true once a content block is published and is never reset to false.
     */
    private boolean contentFound = false;
    private Integer upgradeCount = new Integer(0);

    public DashboardViewModel(ContentApi contentService,
                              StorageSession memoryStorageService, RulesManager atsRulesService) {
        this.contentRepository = contentService;
        this.profileStorage = memoryStorageService;
        this.featureRules = atsRulesService;
        // The fetch starts during construction, so its result may arrive after the view binds.
        // Read content by observing contentLiveData, not by a single read.
        loadSegmentContent();
    }


    private void loadSegmentContent() {
        try {
            // The catch blocks cover only the exceptions fetchJson throws while setting up the
            // call. Errors emitted later by the stream go to onSegmentContentError instead.
            this.getCompositeDisposable().add(contentRepository.fetchJson("segmentupgradedowngrade")
                .subscribe(this::onSegmentContentLoaded, DashboardViewModel::onSegmentContentError));
        } catch (JSONException je) {
            je.printStackTrace();
        } catch (CitiContentException ce) {
            ce.printStackTrace();
        }
    }

    private boolean isDvpCustomer() {
        // The instanceof test makes a missing entry, or an object of any other type, count as not
        // DVP instead of throwing.
        if (profileStorage.getStore().get("ProfileData") instanceof LoginResponse) {
            LoginResponse loginResponseData =
                (LoginResponse) profileStorage.getStore().get("ProfileData");
            if (loginResponseData != null && TextUtils
                .equals(loginResponseData.getCustomerSegment(), "CITI_DVP")) {
                return true;
            }
        }
        return false;
    }

    private void onSegmentContentLoaded(JSONObject result) throws Throwable {
        if (result != null) {
            // Unwraps an outer "content" object when there is one. For example,
            // {"content":{"SegmentUpgradeDowngrade":{...}}} and {"SegmentUpgradeDowngrade":{...}}
            // both give the same lookup keys.
            JSONObject content =
                result.has("content") ? result.getJSONObject("content")
                    : result;
            // putAll merges into the existing map: keys from an earlier load that are absent now
            // remain, and repeated keys are overwritten.
            this.segmentContent.putAll(CommonBaseViewModel.toNestedMap(content));
            if (this.segmentContent != null) {
                // The numbered content block takes precedence over the default one.
                if (this.segmentContent.containsKey("SegmentUpgradeDowngrade_100")) {

                    // setValue is LiveData's main-thread setter and throws when called from any
                    // other thread, so this callback has to run on the main thread.
                    contentLiveData.setValue(segmentContent.get("SegmentUpgradeDowngrade_100"));
                    contentFound = true;
                } else if (this.segmentContent.containsKey("SegmentUpgradeDowngrade")) {
                    contentLiveData.setValue(segmentContent.get("SegmentUpgradeDowngrade"));
                    contentFound = true;
                }
            }
        }
    }

    private static void onSegmentContentError(Throwable e) throws Throwable {
        // The throwable is dropped, and contentLiveData keeps whatever value it had, which is null
        // if nothing has loaded.
        Logger2.error("Error in fetching content");
    }

    public String getWelcomeTitle() {
        // Unlike isDvpCustomer, this cast assumes that a "ProfileData" entry is a LoginResponse;
        // an object of another type makes it throw ClassCastException. The subtitle and
        // description getters share this assumption.
        LoginResponse loginResponse = (LoginResponse) profileStorage.getStore().get("ProfileData");
        if (loginResponse != null && loginResponse.getWelcomeMessage() != null && loginResponse.getWelcomeMessage().getTitle() != null) {
            return loginResponse.getWelcomeMessage().getTitle();
        } else {
            return "";
        }
    }

    public String getWelcomeSubtitle() {
        LoginResponse loginResponse = (LoginResponse) profileStorage.getStore().get("ProfileData");
        if (loginResponse != null && loginResponse.getWelcomeMessage() != null && loginResponse.getWelcomeMessage().getSubtitle() != null) {
            return loginResponse.getWelcomeMessage().getSubtitle();
        } else {
            return "";
        }
    }

    public MutableLiveData<ObservableMap<String, String>> getContentLiveData() {
        return contentLiveData;
    }

    public String getWelcomeDescription() {
        LoginResponse loginResponse = (LoginResponse) profileStorage.getStore().get("ProfileData");
        if (loginResponse != null && loginResponse.getWelcomeMessage() != null && loginResponse.getWelcomeMessage().getDescription() != null) {
            return loginResponse.getWelcomeMessage().getDescription();
        } else {
            return "";
        }
    }

    public boolean isDebitCardFaceUpgradeEnabled() {
        return RuleUtils.isFeatureRuleEnable("isCGCPCUpgradeDebitCardFace", this.featureRules);
    }

    public boolean isCpcBenefitImageEnabled() {
        return RuleUtils.isFeatureRuleEnable("isCPCBenefitImageForPB",featureRules);
    }

    /**
     * The DVP segment is checked first, and && short-circuits, so for a non-DVP customer neither
     * rule is consulted. Example: a DVP customer with the DVP rule off and the NTB rule on gives
     * true.
     */
    public boolean isSegmentUpgradeSupported() {
        return this.isDvpCustomer() && (RuleUtils
            .isFeatureRuleEnable("isDVPSegmentUpgradeSupported", featureRules) ||
            RuleUtils.isFeatureRuleEnable("isNTBSegmentUpgradeSupported", featureRules));
    }

    public boolean isPfmOnboardingEnabled(){
        return RuleUtils.isFeatureRuleEnable("isPFMOnboardingEnable",featureRules);
    }
}
