package app.help;

import androidx.databinding.ObservableMap;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;
import common.LiveEvent;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpGroupItem;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpQuestionItem;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The help questions screen's view model: the "help" content, the questions of one group and the
 * question the user picked.
 */
public class HelpSupportViewModel extends BaseViewModel {

    protected StorageSession storage;
    protected ContentApi contentProvider;

    public final ObservableMap<String, ObservableMap<String, String>> texts = contentMap;

    public LiveEvent<String> status = new LiveEvent<>();
    public LiveEvent<List<HelpQuestionItem>> questions = new LiveEvent<>();
    public LiveEvent<HelpQuestionItem> selectedQuestion = new LiveEvent<>();

    /** The questions known to this view model; the groups list theirs by QId. */
    protected final List<HelpQuestionItem> allQuestions = new ArrayList<>();

    public HelpSupportViewModel(StorageSession storage, ContentApi contentProvider) {
        this.storage = storage;
        this.contentProvider = contentProvider;
    }

    /** Loads the "help" content into texts and reports SUCCESS on status. */
    public void fetchHelpContent() {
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
            status.post("SUCCESS");
            allQuestions.clear();
            allQuestions.addAll(HelpQuestionItem.fromContent(new Gson(), content));
        }
    }

    /** Posts the questions whose QId the group lists, in the group's order. */
    public void filterQuestionsByGroup(HelpGroupItem group) {
        questions.setValue(HelpQuestionItem.withIds(group != null ? group.getQArray() : null, allQuestions));
    }

    /** A question row was tapped. */
    public void selectQuestion(HelpQuestionItem item) {
        selectedQuestion.setValue(item);
    }

    /** The language the help pages are shown in, e.g. "en". */
    public String getVersion() {
        return Locale.getDefault().getLanguage();
    }
}
