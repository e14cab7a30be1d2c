/*
 * Fetches the "help" JSON through the inherited loginDataProvider and fills the inherited
 * contentMap once. It then posts "Success" on statusEvent so the screen knows the content is
 * ready.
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
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpContentViewModel extends HelpSupportViewModel2 {

    public LiveEvent<String> statusEvent = new LiveEvent<>();


    public HelpContentViewModel(StorageSession sessionProvider, ContentApi contentApi, CitiMobileApi helpApiService, RulesManager ruleStore, Gson gson, IKeyValueStore storage) {
        super(sessionProvider, contentApi, helpApiService, ruleStore, gson, storage);
    }

    private void onContentLoaded(JSONObject jsonObject) throws Throwable {
        // Only the first non-null result fills contentMap; later loads post nothing.
        if (jsonObject != null && this.contentMap.isEmpty()) {
            this.contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
            this.statusEvent.post("Success");
        }
    }

    private static void onContentError(Throwable error) throws Throwable {
        Logger2.error("Error in fetching content for Help and Support Module");
    }

    /**
     * Returns the content provider's base URL.
     */
    public String getContentVersion() {
        return this.loginDataProvider.getBaseUrl();
    }

    @Override
    public void loadContent() {
        try {
            // A JSONException or content exception thrown while starting the fetch is logged the
            // same way as a fetch error.
            getCompositeDisposable().add(this.loginDataProvider.fetchJson("help").subscribe(jsonObject -> onContentLoaded(jsonObject), throwable -> onContentError(throwable)));
        } catch (JSONException | CitiContentException unused) {
            Logger2.error("Error in fetching content for Help and Support Module");
        }
    }
}
