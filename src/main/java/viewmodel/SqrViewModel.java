package viewmodel;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;

import org.json.JSONObject;

import java.util.Locale;

import javax.inject.Inject;

import app.content.ContentApi;
import auth.api.AuthService;
import common.LiveEvent;
import io.reactivex.rxjava3.disposables.Disposable;
import rules.RulesManager;

/**
 * The screens that send a user without a physical card to registration or password reset (SQR):
 * their texts from the "prelogin" content, the option the user picked, and the servicing events
 * they record.
 */
public class SqrViewModel extends BaseViewModel {
    private final ContentApi contentApi;
    private final RulesManager rulesManager;
    private final AuthService authService;
    private final ObservableMap<String, ObservableMap<String, String>> contentMaps = new ObservableArrayMap<>();
    private final LiveEvent<Boolean> contentLoaded = new LiveEvent<>();
    private final LiveEvent<Boolean> eulaContentLoaded = new LiveEvent<>();
    // the flow ("Registration" or "Reset Password") of the option picked last
    private String selectedFlow;

    @Inject
    public SqrViewModel(ContentApi contentApi, RulesManager rulesManager, AuthService authService) {
        this.contentApi = contentApi;
        this.rulesManager = rulesManager;
        this.authService = authService;
        loadContent();
    }

    private void loadContent() {
        try {
            Disposable disposable = contentApi.getContent("prelogin").subscribe(this::onContent,
                    error -> contentLoaded.postValue(Boolean.FALSE));
            getCompositeDisposable().add(disposable);
        } catch (Exception e) {
            contentLoaded.postValue(Boolean.FALSE);
        }
    }

    private void onContent(JSONObject json) throws Exception {
        contentMaps.putAll(CommonBaseViewModel.toNestedMap(json.has("content") ? json.getJSONObject("content") : json));
        contentLoaded.postValue(Boolean.TRUE);
        eulaContentLoaded.postValue(contentMaps.get("CitiEULA100") != null);
    }

    public ObservableMap<String, ObservableMap<String, String>> getContentMaps() {
        return contentMaps;
    }

    public ObservableMap<String, ObservableMap<String, String>> getDataMap() {
        return contentMaps;
    }

    /** The text under key in one section; "" when the section or the text is missing. */
    public String getContent(ObservableMap<String, String> section, String key) {
        return section != null && section.get(key) != null ? section.get(key) : "";
    }

    public String getValueOrDefault(ObservableMap<String, String> section, String key) {
        return getContent(section, key);
    }

    public String getLabel(ObservableMap<String, String> section, String key) {
        return getContent(section, key);
    }

    public LiveEvent<Boolean> contentLoaded() {
        return contentLoaded;
    }

    public LiveEvent<Boolean> getContentLoaded() {
        return contentLoaded;
    }

    public LiveEvent<Boolean> getEulaContentLoaded() {
        return eulaContentLoaded;
    }

    /** Records the option picked for a flow as a servicing event, and keeps the flow for the terms page. */
    public void recordSelection(String flow, String option) {
        selectedFlow = flow;
        logServicingEvent(ServicingEventHistoryRequest.createCommonServicingEventRequest(false, flow, option));
    }

    public void logServicingEvent(ServicingEventHistoryRequest request) {
        authService.events(request);
    }

    /** The registration terms apply when the user picked an option of the registration flow. */
    public boolean isRegistrationTnc() {
        return "Registration".equals(selectedFlow);
    }

    public String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }
}
