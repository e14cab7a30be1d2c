package app.help;

import android.view.View;

import androidx.databinding.ObservableMap;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;
import app.network.api.CitiMobileApi;
import common.LiveEvent;
import rules.RulesManager;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpQuestionItem;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The help answer screen's view model: the "help" content (loaded when it is made), the questions
 * related to the one shown, the related question the user picked and the links' navigation.
 */
public class HelpQuestionsViewModel extends BaseViewModel {

    protected StorageSession storage;
    protected ContentApi contentProvider;
    protected CitiMobileApi apiProvider;
    protected RulesManager rules;
    protected Gson gson;
    protected IKeyValueStore keyValueStore;

    public LiveEvent<String> status = new LiveEvent<>();
    /** "navigate_to_privacy" / "navigate_to_license": handled by the screen. */
    public LiveEvent<String> navigationAction = new LiveEvent<>();
    public LiveEvent<List<HelpQuestionItem>> filteredQuestions = new LiveEvent<>();
    public LiveEvent<HelpQuestionItem> selectedQuestion2 = new LiveEvent<>();
    private final LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentData = new LiveEvent<>();

    /** The questions known to this view model; a question lists its related ones by QId. */
    protected final List<HelpQuestionItem> allQuestions = new ArrayList<>();

    public HelpQuestionsViewModel(StorageSession storage, ContentApi contentProvider, CitiMobileApi apiProvider,
                                  RulesManager rules, Gson gson, IKeyValueStore keyValueStore) {
        this.storage = storage;
        this.contentProvider = contentProvider;
        this.apiProvider = apiProvider;
        this.rules = rules;
        this.gson = gson;
        this.keyValueStore = keyValueStore;
        loadContent();
    }

    private void loadContent() {
        try {
            getCompositeDisposable().add(contentProvider.fetchJson("help").subscribe(this::onContentLoaded,
                    throwable -> Logger2.error("Error in fetching content for Help and Support Module")));
        } catch (JSONException | CitiContentException e) {
            Logger2.error("Error in fetching content for Help and Support Module");
        }
    }

    private void onContentLoaded(JSONObject jsonObject) throws Throwable {
        if (jsonObject != null) {
            JSONObject content = jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject;
            contentMap.putAll(CommonBaseViewModel.toNestedMap(content));
            contentData.post(contentMap);
            status.post("SUCCESS");
            allQuestions.addAll(HelpQuestionItem.fromContent(gson, content));
        }
    }

    /** The loaded help content, posted once it arrives. */
    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getContentData() {
        return contentData;
    }

    /** A label of the loaded content, or defaultValue when the page or key is missing. */
    public String getContentValue(String page, String key, String defaultValue) {
        Map<String, String> section = contentMap.get(page);
        String value = section != null ? section.get(key) : null;
        return value != null ? value : defaultValue;
    }

    /** Posts the questions related to the given one (its RelatedQId list), in that order. */
    public void filterByCategory(HelpQuestionItem question) {
        filteredQuestions.setValue(HelpQuestionItem.withIds(question != null ? question.getRelatedQId() : null, allQuestions));
    }

    /** A related question row was tapped. */
    public void onQuestionSelected(HelpQuestionItem item) {
        selectedQuestion2.setValue(item);
    }

    public void onPrivacyClick(View view) {
        navigationAction.setValue("navigate_to_privacy");
    }

    public void onLicenseClick(View view) {
        navigationAction.setValue("navigate_to_license");
    }
}
