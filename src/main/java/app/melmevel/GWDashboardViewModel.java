/*
 * Fetches the "dashboard" content as soon as it is created and keeps the first non-null payload as
 * a bindable map of sections. Once that map is filled, it posts "SUCCESS" to dashboardLoaded.
 * Lookups fall back to the shared missing-content placeholder, and fetch errors are only logged.
 */
package app.melmevel;

import rules.RulesManager;
import common.LiveEvent;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the "dashboard" content on construction and returns labels from its
 * "Dashboard_MelmeVel" section.
 */
public class GWDashboardViewModel extends BaseViewModel {


    private StorageSession sessionStore;
    private ContentApi contentService;
    private RulesManager remoteConfig;
    private Gson gson;
    /**
     * Maps each section name to its key/text map, taken from the payload's "content" object when
     * it has one.
     */
    public ObservableMap<String, ObservableMap<String, String>> dashboardContent = new ObservableArrayMap<>();
    /**
     * Receives "SUCCESS" at most once, because later payloads are ignored after the map is
     * non-empty.
     */
    public LiveEvent<String> dashboardLoaded = new LiveEvent<>();

    public GWDashboardViewModel(StorageSession sessionStore, ContentApi contentService, RulesManager remoteConfig, Gson gson) {
        this.sessionStore = sessionStore;
        this.contentService = contentService;
        this.remoteConfig = remoteConfig;
        this.gson = gson;
        loadDashboardContent();
    }


    public void loadDashboardContent() {
        // Exceptions thrown while setting up the subscription are printed and swallowed, leaving
        // dashboardContent empty and dashboardLoaded unset.
        try {

            // Held in the base class's composite disposable. Fetch errors go to logDashboardError,
            // which only logs a fixed message.
            getCompositeDisposable().add(contentService
                    .fetchJson("dashboard")
                    .subscribe(this::onDashboardContent, GWDashboardViewModel::logDashboardError));

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        } catch (OnErrorNotImplementedException | ApplicationException e) {
            e.printStackTrace();
        }
    }

    private static void logDashboardError(Throwable throwable) throws Throwable {
        Logger2.error("Error while fetching content");
    }

    private void onDashboardContent(JSONObject jsonObject) throws Throwable {
        if (jsonObject != null) {
            // The payload is applied only while the map is empty, so repeat emissions neither
            // overwrite the content nor post again.
            if (dashboardContent.isEmpty()) {
                Logger2.debug("Dashboard", "Module :" + jsonObject.toString());
                if (dashboardContent != null) {
                    dashboardContent.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                    Logger2.debug("Dashboard", "Module :" + jsonObject.toString());
                    dashboardLoaded.setValue("SUCCESS");
                }
            }

        }
    }

    /**
     * A key missing from Dashboard_MelmeVel, or a lookup made before the content has loaded,
     * yields the missing-content placeholder.
     */
    public String getMelmeVelLabel(String key) {
        if (dashboardContent.containsKey("Dashboard_MelmeVel")) {
            if (dashboardContent.get("Dashboard_MelmeVel").containsKey(key)) {
                return dashboardContent.get("Dashboard_MelmeVel").get(key);
            }
        }
        return Constants.UiStringConstants.missingContent;
    }
}
