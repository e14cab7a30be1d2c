/*
 * This welcome-screen view model follows the same content path as DashboardViewModel. Construction
 * starts a fetch of segment upgrade and downgrade content, the reply is flattened into
 * segmentContent, and one block goes out through contentLiveData. Title and subtitle come from the
 * LoginResponse stored under "ProfileData", each defaulting to an empty string.
 */
package dashboard;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.MutableLiveData;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeViewModel extends BaseViewModel {

    private ContentApi contentRepository;
    private StorageSession profileStorage;
    public ObservableMap<String, ObservableMap<String, String>> segmentContent = new ObservableArrayMap<>();
    public MutableLiveData<ObservableMap<String, String>> contentLiveData = new MutableLiveData<>();
    private boolean contentFound = false;

    public WelcomeViewModel(ContentApi contentService, StorageSession memoryStorageService) {
        this.contentRepository = contentService;
        this.profileStorage = memoryStorageService;
        // Because loading begins here, an observer attached later still receives the published
        // block, since LiveData delivers its current value to new observers.
        loadSegmentContent();
    }


    private void loadSegmentContent() {
        try {
            this.getCompositeDisposable().add(contentRepository.fetchJson("segmentupgradedowngrade")
                .subscribe(this::onSegmentContentLoaded, WelcomeViewModel::onSegmentContentError));
        } catch (JSONException je) {
            je.printStackTrace();
        } catch (CitiContentException ce) {
            ce.printStackTrace();
        }
    }

    private void onSegmentContentLoaded(JSONObject result) throws Throwable {
        if (result != null) {
            // A reply without a "content" key is treated as already being the content object
            // itself.
            JSONObject content =
                result.has("content") ? result.getJSONObject("content")
                    : result;
            this.segmentContent.putAll(CommonBaseViewModel.toNestedMap(content));
            if (this.segmentContent != null) {
                // The numbered content block takes precedence over the default one.
                if (this.segmentContent.containsKey("SegmentUpgradeDowngrade_100")) {

                    // If neither key exists, nothing is published and contentFound stays false.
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
        // Only a fixed message is logged; the details of the throwable are discarded.
        Logger2.error("Error in fetching content");
    }

    public String getWelcomeTitle() {
        // Assumes that a "ProfileData" entry, if present, is a LoginResponse; a null at any step
        // on the way to the title yields "" instead.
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
}
