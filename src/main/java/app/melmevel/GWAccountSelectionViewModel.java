/*
 * Loads the "gwallet" content into a bindable nested map as soon as it is constructed, and fires a
 * one-shot event when that content arrives. It also resolves account display names and
 * getAccountNumber values from the login profile kept in the session store. Both account maps are
 * keyed by cloaked account number and are filled lazily, the first time either lookup finds its
 * map empty. Decimal counts come from a shared utility driven by remote rules and Gson.
 */
package app.melmevel;

import rules.RulesManager;
import common.LiveEvent;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;

import android.content.Context;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.MelmeVelUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GWAccountSelectionViewModel extends BaseViewModel {


    private StorageSession sessionStore;
    private ContentApi contentService;
    /**
     * Set to true once, when the first non-null payload fills the content map.
     */
    private LiveEvent<Boolean> contentLoaded = new LiveEvent<>();
    private RulesManager remoteConfig;
    private Gson gson;
    /**
     * Maps each section name to its key/text map. It is taken from the payload's "content" object
     * when there is one, otherwise from the whole payload.
     */
    public ObservableMap<String, ObservableMap<String, String>> accountSelectionContent = new ObservableArrayMap<>();
    /**
     * Both maps are filled together by loadAccountNames, so each one holds the same set of cloaked
     * numbers.
     */
    private Map<String,String> accountNames = new HashMap<>();
    private Map<String,String> accountTypes = new HashMap<>();

    public GWAccountSelectionViewModel(StorageSession sessionStore, ContentApi contentService, RulesManager remoteConfig, Gson gson) {
        this.sessionStore = sessionStore;
        this.contentService = contentService;
        this.remoteConfig = remoteConfig;
        this.gson = gson;
        // The content fetch begins inside the constructor, so it is already running by the time a
        // caller gets the view model.
        loadContent();
    }


    private LoginResponse getProfileData() {
        // Returns null when nothing is stored under "ProfileData"; the cast throws if a value of
        // another type is stored there.
        return (LoginResponse) sessionStore.getStore().get("ProfileData");
    }

    /**
     * Walks every account in every cluster. If a cloaked number appears more than once, the last
     * account seen wins in both maps.
     */
    private void loadAccountNames() {
        List<AccountCluster> accountClusterList = getProfileData().getAccountClusters();
        for(AccountCluster accCluster : accountClusterList){
            List<ObjAccountInfoTab> objAccountInfoTabList = accCluster.getObjAccountInfoTab();
            for(ObjAccountInfoTab objAcc : objAccountInfoTabList){
                accountNames.put(objAcc.getCloakedAccountNo(), objAcc.getAccountName());
                accountTypes.put(objAcc.getCloakedAccountNo(), objAcc.getAccountNumber());
            }
        }
    }

    public void loadContent() {
        // Exceptions thrown while setting up the subscription are printed and swallowed. The
        // content map then stays empty and contentLoaded never fires.
        try {

            // The subscription is held in the base class's composite disposable. Fetch errors go
            // to logContentError, which logs a fixed message and rethrows nothing.
            getCompositeDisposable().add(contentService
                    .fetchJson("gwallet")
                    .subscribe(this::onContentLoaded, GWAccountSelectionViewModel::logContentError));

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        } catch (OnErrorNotImplementedException | ApplicationException e) {
            e.printStackTrace();
        }
    }

    private static void logContentError(Throwable throwable) throws Throwable {
        Logger2.error("Error while fetching content");
    }

    /**
     * Only the first non-null payload is applied. Once the map has entries, later emissions are
     * ignored and contentLoaded is not set again.
     */
    private void onContentLoaded(JSONObject jsonObject) throws Throwable {
        if (jsonObject != null) {
            if (accountSelectionContent.isEmpty()) {
                Logger2.debug("GWAccountSelectionViewModel", "Module :" + jsonObject.toString());
                if (accountSelectionContent != null) {
                    accountSelectionContent.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                    Logger2.debug("GWAccountSelectionViewModel", "Module :" + jsonObject.toString());
                    contentLoaded.setValue(true);
                }
            }

        }
    }

    public LiveEvent<Boolean> getContentLoaded() {
        return contentLoaded;
    }

    /**
     * Returns the display name for a cloaked id, or defaultAccName when the id is unknown. A
     * profile with no accounts leaves the map empty, so the profile is walked again on every call.
     */
    public String getAccountName(String accountId, String defaultAccName){
        if(accountNames.isEmpty()){
            loadAccountNames();
        }
        if(accountNames.containsKey(accountId)){
            return accountNames.get(accountId);
        }
        return defaultAccName;
    }

    /**
     * Uses the same lazy load as getAccountName, but an unknown id yields the shared
     * missing-content placeholder rather than a caller default.
     */
    public String getAccountType(String accountId){
        if(accountTypes.isEmpty()){
            loadAccountNames();
        }
        if(accountTypes.containsKey(accountId)){
            return accountTypes.get(accountId);
        }
        return Constants.UiStringConstants.missingContent;
    }

    public int getDisplayDecimalCount(String currency) {
        return MelmeVelUtils.getDisplayDecimalCount(currency, remoteConfig, gson);
    }
    public String getDefaultLabel(Context context) {
        return context.getString(2131952095);
    }
}
