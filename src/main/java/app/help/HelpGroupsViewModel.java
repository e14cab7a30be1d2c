package app.help;

import androidx.databinding.ObservableMap;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;
import common.LiveEvent;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpGroupItem;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The help categories screen's view model: the "help" content (loaded when it is made), the question
 * groups and the group the user picked.
 */
public class HelpGroupsViewModel extends BaseViewModel {

    protected StorageSession storage;
    protected ContentApi contentProvider;

    /** The help content, page -> key -> text; the screen reads it as texts, its layout as content. */
    public final ObservableMap<String, ObservableMap<String, String>> content = contentMap;
    public final ObservableMap<String, ObservableMap<String, String>> texts = contentMap;

    public LiveEvent<Boolean> loaded = new LiveEvent<>();
    public LiveEvent<List<HelpGroupItem>> groups = new LiveEvent<>();
    public LiveEvent<HelpGroupItem> selectedGroup = new LiveEvent<>();

    public HelpGroupsViewModel(StorageSession storage, ContentApi contentProvider) {
        this.storage = storage;
        this.contentProvider = contentProvider;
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
            loaded.post(true);
            groups.post(HelpGroupItem.fromContent(new Gson(), content));
        }
    }

    /** A group row was tapped. */
    public void selectGroup(HelpGroupItem item) {
        selectedGroup.setValue(item);
    }

    /** The language the help pages are shown in, e.g. "en". */
    public String getVersion() {
        return Locale.getDefault().getLanguage();
    }
}
