/*
 * Builds the card or current-and-savings acquisition title and description text from dashboard
 * content already held in the session store. The constructor loads that content once into a
 * two-level map. The outer key is a section id and the inner key a content id. The three public
 * getters each pick a section and id from one boolean and read the map through
 * lookupAcquisitionText. They return an empty string whenever the content was absent, not JSON, or
 * failed to parse.
 */
package app.dashboard;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class AcquisitionContentViewModel extends BaseViewModel {

    /**
     * Filled only by loadDashboardContent during construction. Nothing in this class adds to it or
     * clears it later, so every lookup sees the same snapshot.
     */
    private ObservableMap<String, ObservableMap<String, String>> acquisitionContent = new ObservableArrayMap<>();
    protected ContentApi contentManager;
    protected StorageSession sessionStore;
    protected CitiMobileApi dataStore;
    protected final Gson gson;


    public AcquisitionContentViewModel(StorageSession sessionStore, ContentApi contentManager,
                                       CitiMobileApi dataStore, Gson gson) {
        this.contentManager = contentManager;
        this.sessionStore = sessionStore;
        this.dataStore = dataStore;
        this.gson = gson;

        // Runs last so that sessionStore is assigned before loadDashboardContent reads it.
        loadDashboardContent();
    }

    /**
     * The boolean picks the section and the third argument is the fallback. For example,
     * getTitle(true) looks up section "CardsAcquisitions_700", id "Txt_Cards700_Title", and
     * returns "" if either level is missing.
     */
    private String lookupAcquisitionText(boolean israremoved, String acquisitionContentId, String israrechange) {
        String key = israremoved ? "CardsAcquisitions_700" : "CasaAcquisitions_700";
        String acquisitionContentId1 = acquisitionContentId;

        String acquisitionJsonString = israrechange;
        if (acquisitionContent != null && acquisitionContent.containsKey(key) &&
                acquisitionContent.get(key).containsKey(acquisitionContentId1)) {
            acquisitionJsonString = acquisitionContent.get(key).get(acquisitionContentId1);
        }
        return acquisitionJsonString;
    }

    private void loadDashboardContent() {
        // Tolerates a null store map. The value under "DashboardContent" is used only if it is a
        // JSONObject; any other type leaves the map empty.
        Object store = sessionStore.getStore() != null ? sessionStore.getStore().get("DashboardContent") : null;
        if (store instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) store;
            try {
                // Unwraps a top-level "content" object when present, otherwise flattens the root
                // itself. A JSONException is swallowed, leaving the map empty so the getters
                // return "".
                acquisitionContent.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") :
                        jsonObject));

            } catch (JSONException e) {
            }
        }
    }


    /**
     * All three getters pass "" as the fallback, so callers never receive null from a missing
     * entry.
     */
    public String getDescription1(boolean israrechange) {
        return lookupAcquisitionText(israrechange, israrechange ? "Txt_Cards700_Desc1" : "Txt_Casa700_Desc1", "");
    }

    public String getDescription(boolean israrechange) {
        return lookupAcquisitionText(israrechange, israrechange ? "Txt_Cards700_Desc" : "Txt_Casa700_Desc", "");
    }

    public String getTitle(boolean israrechange) {
        return lookupAcquisitionText(israrechange, israrechange ? "Txt_Cards700_Title" : "Txt_Casa700_Title", "");
    }
}
