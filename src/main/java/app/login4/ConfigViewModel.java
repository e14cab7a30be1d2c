/*
 * Loads a remote JSON configuration into an observable two-level string map and answers lookups,
 * flags and rule checks for a login flow. The constructor starts loadConfig at once, so
 * settingsCache fills asynchronously, and findItemByName finds nothing until the subscriber's
 * onNext has stored the section it reads. Request JSON for a later call comes from
 * buildRequestJson, which adds one fixed entry and then copies up to five optional bundle strings
 * plus two feature flags through fillJsonFromBundle. The remaining methods read or write small
 * values through the StorageSession store, the RulesManager, the stored login profile and the
 * performance logger.
 */
package app.login4;

import app.bridge.StorageSession;
import app.common.format.FormatUtils;
import app.content.ContentApi;
import app.logging2.Logger2;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kdkj.strings.StringIndexer;

import org.json.JSONException;
import org.json.JSONObject;

import app.dashboard.ui.BaseSessionViewModel;

import sso.AppConfig2;
import sso.SsoEvent;

import rules.RulesManager;
import features.FeatureFlags;
import common.LiveEvent;

import io.reactivex.rxjava3.observers.DisposableObserver;

public class ConfigViewModel extends BaseViewModel {
    private LiveEvent<Boolean> dataReady = new LiveEvent<>();
    private LiveEvent<Boolean> loadState = new LiveEvent<>();
    private ContentApi apiClient;
    private Gson gson;
    private StorageSession preferences;
    private RulesManager remoteConfig;
    private FeatureFlags featureConfig;
    private AppFlowPerfLogger perfLogger;
    /**
     * Keyed by top-level config section, each value holding that section's entries as strings;
     * observers of the map see changes as loadConfig's putAll adds sections.
     */
    public ObservableMap<String,ObservableMap<String, String>> settingsCache = new ObservableArrayMap<>();
    /**
     * Assigned only by loadFeatureConfig; keeps its previous value (null at start) when parsing
     * fails.
     */
    private AppConfig2 appConfig;
    public ConfigViewModel(ContentApi apiClient, Gson gson, StorageSession preferences, RulesManager remoteConfig, FeatureFlags featureConfig, AppFlowPerfLogger perfLogger){
        this.apiClient = apiClient;
        this.gson = gson;
        this.preferences = preferences;
        this.remoteConfig = remoteConfig;
        this.featureConfig = featureConfig;
        this.perfLogger = perfLogger;
        // Loading starts as soon as the view model is built, so callers do not need to call
        // loadConfig themselves.
        loadConfig();
    }

    /**
     * The previous screen goes into the page name and the current screen into the module name; the
     * entry is then recorded and pushed with the flag set to true.
     */
    public void logScreenView(String screenName, String previousScreenName) {
        perfLogger.setPageName(previousScreenName);
        perfLogger.setModuleName(screenName);
        perfLogger.recordTheLogWithSetTime();
        perfLogger.pushLogsToServer(true);
    }


    public JSONObject buildRequestJson(Bundle args){
        JSONObject json = new JSONObject();
        try
        {
            // A failure here is only logged, so the bundle values are still added to the same
            // object.
            json.put(StringIndexer._getString("5859"), StringIndexer._getString("5860"));
        }
        catch (Exception ex)
        {
            Logger2.debug(StringIndexer._getString("5861") + ex);
        }
        return fillJsonFromBundle(args, json);
    }

    /**
     * Mutates and returns the passed object. A bundle value is copied only when its key is present
     * and its string is non-empty, so an absent, null or empty value leaves that key out;
     * Bundle.getString also gives null for a value of another type. The two feature flags are
     * written after the bundle values and overwrite any entries with the same names. Only
     * JSONException is caught, so a null bundle throws to the caller.
     */
    public JSONObject fillJsonFromBundle(Bundle bundle, JSONObject data) {
        String firstKey = StringIndexer._getString("5862");
        String secondKey = StringIndexer._getString("5863");
        String thirdKey = StringIndexer._getString("5864");
        String fourthKey = StringIndexer._getString("5865");
        String fifthKey = StringIndexer._getString("5866");
        try {
            if (bundle.containsKey(fifthKey) && !TextUtils.isEmpty(bundle.getString(fifthKey))) {
                data.put(fifthKey, bundle.getString(fifthKey));
            }
            if (bundle.containsKey(fourthKey) && !TextUtils.isEmpty(bundle.getString(fourthKey))) {
                data.put(fourthKey, bundle.getString(fourthKey));
            }
            if (bundle.containsKey(thirdKey) && !TextUtils.isEmpty(bundle.getString(thirdKey))) {
                data.put(thirdKey, bundle.getString(thirdKey));
            }
            if (bundle.containsKey(secondKey) && !TextUtils.isEmpty(bundle.getString(secondKey))) {
                data.put(secondKey, bundle.getString(secondKey));
            }
            if (bundle.containsKey(firstKey) && !TextUtils.isEmpty(bundle.getString(firstKey))) {
                data.put(firstKey, bundle.getString(firstKey));
            }
            data.put("isOdyssey", featureConfig.isOdyssey());
            data.put("isDVP", featureConfig.isDvp());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public LiveEvent<Boolean> getDataReady() {
        return dataReady;
    }

    /**
     * Subscribes to one fetch, and its observer disposes itself after the first item, an error or
     * completion, so any later emission is ignored.
     */
    public void loadConfig(){
        try {
            apiClient.fetchJson(StringIndexer._getString("5867"))
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject json) {
                            String dataKey = StringIndexer._getString("5773");
                            if (json != null) {
                                try {
                                    // The payload is unwrapped from the data key when present;
                                    // otherwise the whole object is treated as the config and
                                    // flattened by toNestedMap.
                                    JSONObject configJson = json.has(dataKey)?json.getJSONObject(dataKey):json;
                                    settingsCache.putAll(CommonBaseViewModel.toNestedMap(configJson));
                                }catch (JSONException ex)
                                {
                                    ex.printStackTrace();
                                }

                                // loadState posts true even when parsing threw above, because that
                                // catch only prints; only onError posts false.
                                if (loadState != null) {
                                    loadState.post(true);
                                }
                                dispose();
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            Logger2.error(StringIndexer._getString("5772"));
                            loadState.post(false);
                            dispose();
                        }
                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the JSON array stored under a fixed section and entry of settingsCache into SsoEvent
     * objects on every call and returns the first whose event key equals itemkey ignoring case.
     * Returns null when the section or entry is absent, for example before loadConfig has
     * finished, when no event matches, or when itemkey is null, since equalsIgnoreCase(null) is
     * false.
     */
    public SsoEvent findItemByName(String itemkey) {
        List<SsoEvent> configList = new ArrayList<>();
        if (settingsCache!=null && settingsCache.containsKey(StringIndexer._getString("5868"))
                && settingsCache.get(StringIndexer._getString("5868")).containsKey(StringIndexer._getString("5869"))) {
            String configJson = settingsCache.get(StringIndexer._getString("5868")).get(StringIndexer._getString("5869"));
            configList.addAll(Arrays.asList(gson.fromJson(configJson, SsoEvent[].class)));
            for (SsoEvent item : configList){
                if(item!=null && !TextUtils.isEmpty(item.getEventKey()) && item.getEventKey().equalsIgnoreCase(itemkey)){
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Both session checks read the login profile from preferences on each call, so they reflect
     * its current stored value.
     */
    public  String getSessionId(){
        return BaseSessionViewModel.findAccountTabValue(FormatUtils.getLoginProfile(preferences));
    }

    /**
     * Only a stored Boolean counts; a missing value or a value of any other type reads as false.
     */
    public Boolean readFlag() {
        String flagKey = StringIndexer._getString("5870");
        return preferences.getStore().getValue(flagKey) instanceof Boolean ? (boolean) preferences.getStore().getValue(flagKey) : false;
    }

    /**
     * Maps the featureKey child of one remote config object into appConfig. A missing featureKey
     * throws JSONException, which is printed and leaves appConfig unchanged.
     */
    public void loadFeatureConfig(String featureKey){
        JSONObject featureConfigJson =  (JSONObject)  remoteConfig.getConfig(StringIndexer._getString("5871"));
        try {
            appConfig = gson.fromJson(featureConfigJson.getJSONObject(featureKey).toString(), AppConfig2.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isSessionActive(){
        return BaseSessionViewModel.hasClusterType4(FormatUtils.getLoginProfile(preferences));
    }

    /**
     * Rule checks read remoteConfig at call time; results are not cached.
     */
    public boolean isPrimaryRuleEnabled(){
        return (RuleUtils.isFeatureRuleEnable(StringIndexer._getString("5872"),remoteConfig));
    }

    public boolean isSecondaryRuleEnabled(){
        return (RuleUtils.isFeatureRuleEnable(StringIndexer._getString("5873"),remoteConfig));
    }

    public void saveFlag(boolean flag) {
        preferences.getStore().putValue(StringIndexer._getString("5874"), flag);
    }

}
