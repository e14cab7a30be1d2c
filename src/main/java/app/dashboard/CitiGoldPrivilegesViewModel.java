/*
 * Loads the privileges content as soon as the view model is built and publishes a title and an
 * ordered map of menus through two LiveEvents. The content is fetched on the io scheduler and
 * handled on the ui scheduler. parsePrivileges reads the named section and turns each menu object
 * into a PrivilegesMenu with Gson, keyed by its section title. It posts the map first and then the
 * title. Nothing is posted when the section or its menu list is missing or empty.
 */
package app.dashboard;

import app.bridge.StorageSession;

import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import app.content.ContentApi;

import app.logging2.Logger2;

import app.network.api.CitiMobileApi;

import rules.RulesManager;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.model.CitiPrivilegesModel.PrivilegesMenu;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * View model that loads the Citi Gold privileges content.
 */
public class CitiGoldPrivilegesViewModel extends BaseViewModel {

    private LiveEvent<Map<String, PrivilegesMenu>> privilegesMenus = new LiveEvent<>();
    private LiveEvent<String> titleText = new LiveEvent<>();
    private CitiMobileApi citiMobileApi;
    private ContentApi contentService;
    private StorageSession storageSession;
    private EventBus eventBus;
    private Gson gson;
    private RulesManager rulesManager;

    public CitiGoldPrivilegesViewModel(StorageSession storageSession, ContentApi contentService, CitiMobileApi citiMobileApi, EventBus eventBus, Gson gson, RulesManager rulesManager) {
        this.citiMobileApi = citiMobileApi;
        this.contentService = contentService;
        this.storageSession = storageSession;
        this.eventBus = eventBus;
        this.rulesManager = rulesManager;
        this.gson = gson;
        // Runs last so that gson, which parsing needs, is already assigned when the content
        // arrives.
        fetchPrivileges();
    }

    /**
     * Static entry point that the anonymous observer uses to hand the content to the enclosing
     * instance.
     */
    static void applyContent(CitiGoldPrivilegesViewModel viewModel, JSONObject content) {
        viewModel.parsePrivileges(content);
    }

    private void parsePrivileges(JSONObject response) {
        // LinkedHashMap keeps menus in source order. A repeated section title replaces the earlier
        // value but keeps its first position.
        Map<String, PrivilegesMenu> map = new LinkedHashMap<>();

        JSONObject allMenus = response.optJSONObject("CitiGoldPrivileges_100");
        if (allMenus != null) {
            // org.json optString gives an empty string rather than null when the key is absent.
            String title = allMenus.optString("Txt_Setting_CitiGoldPrivileges");
            JSONArray menuList = allMenus.optJSONArray("PrivilegesMenu");
            // Returning here skips both posts, so observers get neither a map nor a title.
            if (menuList == null || menuList.length() == 0) {
                return;
            }
            for (int i = 0; i < menuList.length(); i++) {
                JSONObject obj = menuList.optJSONObject(i);
                // Array entries that are not JSON objects are skipped.
                if(obj != null) {
                    PrivilegesMenu menu = gson.fromJson(obj.toString(), PrivilegesMenu.class);
                    map.put(obj.optString("sectionTitle"), menu);
                }
            }
            // The map is posted even if every entry was skipped, in which case it is empty.
            privilegesMenus.post(map);
            titleText.post(title);
        }
    }

    private void fetchPrivileges() {
        try {
            contentService
                    .fetchJson("citigoldprivileges")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.ui())
                    .subscribeWith(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            Logger2.debug(jsonObject.toString());
                            // Any exception from parsing is logged here instead of reaching
                            // onError, and the observer is still disposed afterwards.
                            try {
                                Logger2.debug("CITI_GOLD_PRIVILEGES", "Module :" + jsonObject.toString());
                                applyContent(CitiGoldPrivilegesViewModel.this, jsonObject);

                            } catch (Exception e) {
                                Logger2.error("Error in fetching content.");
                            }
                            // Disposing after the first item means later emissions from the same
                            // fetch are ignored.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            // Failures raised while setting up the call are only printed, and neither event is
            // posted.
            e.printStackTrace();
        }

    }

    /**
     * getter for LiveEvent of the privileges title text
     *
     * @return the title text event
     */
    public LiveEvent<String> getTitleText() {
        return titleText;
    }

    /**
     * getter for LiveEvent of Map of privileges menus
     *
     * @return the privileges menus event
     */
    public LiveEvent<Map<String, PrivilegesMenu>> getPrivilegesMenus() {
        return privilegesMenus;
    }

}
