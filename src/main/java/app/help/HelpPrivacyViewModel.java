/*
 * Loads the "help" JSON as soon as it is constructed and fills the inherited contentMap. It then
 * posts success on both statusEvent and contentStatus, parses the privacy data-control array with
 * Gson through PrivacyItemListTypeToken, and publishes the items on privacyItemsEvent.
 */
package app.help;

import app.bridge.StorageSession;
import app.content.ContentApi;
import common.LiveEvent;
import app.logging2.Logger2;
import app.network.api.CitiMobileApi;
import rules.RulesManager;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpPrivacyDataItem;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpPrivacyViewModel extends HelpSupportViewModel2 {

    private JSONObject helpPrivacyJson;
    public LiveEvent<String> statusEvent = new LiveEvent<>();
    public LiveEvent<List<HelpPrivacyDataItem>> privacyItemsEvent = new LiveEvent<>();


    public HelpPrivacyViewModel(StorageSession sessionProvider, ContentApi contentApi, CitiMobileApi helpApiService, RulesManager ruleStore, Gson gson, IKeyValueStore storage) {
        super(sessionProvider, contentApi, helpApiService, ruleStore, gson, storage);
        // Content starts loading at construction, so observers may subscribe after the events are
        // posted.
        loadContent();
    }

    private void onContentLoaded(JSONObject jsonObject) throws Throwable {
        if (jsonObject != null && this.contentMap.isEmpty()) {
            // Keeps the raw JSON; only the first non-null result is used.
            this.helpPrivacyJson = jsonObject;
            this.contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
            this.statusEvent.post("Success");
            this.contentStatus.post("SUCCESS");
            // If the "HelpSupportPrivacyDataControlAndroid100" object or its array is missing,
            // getJSONObject throws a JSONException after the success events have already been
            // posted.
            List<HelpPrivacyDataItem> list = this.gson.fromJson(jsonObject.getJSONObject("HelpSupportPrivacyDataControlAndroid100").getJSONArray("privacyDataControl").toString(), new PrivacyItemListTypeToken(this).getType());
            this.privacyItemsEvent.post(list);
        }
    }

    private static void onContentError(Throwable error) throws Throwable {
        Logger2.error("Error in fetching content for Help and Support Module");
    }

    @Override
    public void loadContent() {
        try {
            getCompositeDisposable().add(this.loginDataProvider.fetchJson("help").subscribe(jsonObject -> onContentLoaded(jsonObject), throwable -> onContentError(throwable)));
        } catch (JSONException | CitiContentException unused) {
            Logger2.error("Error in fetching content for Help and Support Module");
        }
    }
}
