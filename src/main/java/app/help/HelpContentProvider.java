package app.help;

import android.view.View;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.MutableLiveData;

import app.content.ContentApi;
import app.logging2.Logger2;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The texts of the LiveBank engagement intro sheet (EngagementIntroBottomSheetDialogFragment): the
 * "help" content is requested as soon as the model exists; its sections land in mContent (the
 * layout binds "RmEngagementIntro100" from it) and the loaded state then turns true.
 */
public class HelpContentProvider extends CommonBaseViewModel {

    static final String INTRO_SECTION = "RmEngagementIntro100";

    public ObservableMap<String, ObservableMap<String, String>> mContent = new ObservableArrayMap<>();

    private final MutableLiveData<Boolean> loadedState = new MutableLiveData<>();
    private final ContentApi contentApi;

    public HelpContentProvider(ContentApi contentApi) {
        this.contentApi = contentApi;
        loadContent();
    }

    private void loadContent() {
        try {
            getCompositeDisposable().add(contentApi.fetchJson("help").subscribe(this::onContentLoaded, this::onContentError));
        } catch (JSONException | CitiContentException e) {
            Logger2.error("Error in fetching content for the engagement intro");
            loadedState.postValue(false);
        }
    }

    private void onContentLoaded(JSONObject json) throws Throwable {
        if (json != null) {
            mContent.putAll(CommonBaseViewModel.toNestedMap(json.has("content") ? json.getJSONObject("content") : json));
        }
        loadedState.postValue(json != null);
    }

    private void onContentError(Throwable error) {
        Logger2.error("Error in fetching content for the engagement intro");
        loadedState.postValue(false);
    }

    public MutableLiveData<Boolean> getLoadedState() {
        return loadedState;
    }

    /** A text of the intro section; "" until the content has it. */
    public String getText(String key) {
        return getTextOrDefault(INTRO_SECTION, key);
    }

    /** A text of any section of the help content; "" when the section or key is missing. */
    public String getTextOrDefault(String section, String key) {
        ObservableMap<String, String> texts = mContent.get(section);
        String text = texts != null ? texts.get(key) : null;
        return text != null ? text : "";
    }

    /** Spoken text of a control: its label followed by the role description (e.g. "button"). */
    public void setAccessibleText(View view, String text, String description) {
        if (view != null) {
            view.setContentDescription(description == null || description.isEmpty() ? text : text + ", " + description);
        }
    }
}
