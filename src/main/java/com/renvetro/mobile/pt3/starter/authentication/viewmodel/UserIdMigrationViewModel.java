/*
 * Keeps the list of migration user ids in the key-value store under "MultiUserIdList", shaped as
 * {"customerSummary":[{"multiUserAvailableKey": id}, ...]}. fetchMigrationUserIds reads that
 * object back into the superclass's setMigrationUserIds. saveUserIdList writes it from a list, and
 * onMigrationResponse rebuilds it from the server's user id string. Both writers replace the whole
 * stored list. It also exposes the fingerprint rule and a blocking read of the paired user id.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import app.content.ContentApi;

import android.text.TextUtils;

import app.biometric.api.EnrollmentLoginApi;
import app.api.ServiceApi;
import app.logging2.Logger2;

import rules.RulesManager;
import common.LiveEvent;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.data.model.MigrationResponse;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserIdMigrationViewModel extends SaveUserIdViewModel {

    private IKeyValueStore store;
    private ContentApi contentService;

    public UserIdMigrationViewModel(ContentApi contentService, IKeyValueStore store, EnrollmentLoginApi authService, RulesManager featureConfig, Gson specialFeatureConfig, ServiceApi scheduler) {
        super(contentService, store, authService, featureConfig, specialFeatureConfig, scheduler);
        this.contentService = contentService;
        this.store = store;
    }

    @Override
    public void fetchMigrationUserIds() {
        // The default is an empty object, so with nothing stored getJSONArray throws and
        // setMigrationUserIds is not reached.
        Disposable disposableUserIdList = this.store
                .retrieveJSONObject("MultiUserIdList", new JSONObject())
                .subscribe((JSONObject userIdList) -> {
                    JSONArray customerSummary = userIdList.getJSONArray("customerSummary");
                    List<String> userIdStringList = new ArrayList<String>();
                    for (int i = 0; i < customerSummary.length(); i++) {
                        userIdStringList.add(customerSummary.getJSONObject(i).getString("multiUserAvailableKey"));
                    }
                    setMigrationUserIds(userIdStringList);
                }, (Throwable t) -> {
                    Logger2.error("Error in retrieving stored migration user list");
                });
        getCompositeDisposable().add(disposableUserIdList);
    }

    private final LiveEvent<Boolean> fingerprintState = new LiveEvent<>();

    public LiveEvent<Boolean> getFingerprintState() {
        return fingerprintState;
    }

    /** Fingerprint sign-on is switched on by the rule of this name. */
    public boolean isFingerprintEnabled() {
        return RuleUtils.isFeatureRuleEnable("isFingerprintEnabled", getRemoteConfig());
    }

    public String getPairedUserId3() {
        // Blocks the calling thread until the store answers; "" is returned when no paired id was
        // saved.
        return (String) this.store.retrieveString("PairedUserId", "").blockingGet();
    }

    public void saveUserIdList(List<String> userIdList) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray customerSummary = new JSONArray();
            // A null list stores an empty customerSummary array, clearing any earlier ids.
            if (userIdList != null) {
                for (int i = 0; i < userIdList.size(); i++) {
                    JSONObject customerObj = new JSONObject();
                    customerObj.put("multiUserAvailableKey", userIdList.get(i));
                    customerSummary.put(customerObj);
                }
            }
            jsonObject.put("customerSummary", customerSummary);
            // blockingGet waits for the write, so a read right after this call sees the new list.
            this.store.storeItem("MultiUserIdList", jsonObject).blockingGet();
        } catch (JSONException exception) {
            Logger2.error("UpdatedUserIdList", exception.getMessage());
        }
    }

    @Override
    protected void onMigrationResponse(MigrationResponse responseData) {
        String str = responseData.getUserIdList();
        if (!TextUtils.isEmpty(str)) {
            // Quotes and brackets are stripped before splitting on commas: ["u1","u2"] becomes u1
            // and u2. A space after a comma is kept, so ["u1", "u2"] yields " u2".
            String[] userArr = str.replaceAll("\"", "").replace("[", "").replace("]", "").split(",");
            int i = 0;
            try {
                JSONArray customerSummary = new JSONArray();
                while (true) {
                    if (i >= userArr.length) {
                        break;
                    }
                    JSONObject customerObj = new JSONObject();
                    customerObj.put("multiUserAvailableKey", userArr[i]);
                    customerSummary.put(customerObj);
                    i++;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("customerSummary", customerSummary);
                // Unlike saveUserIdList, the result of storeItem is neither subscribed nor awaited
                // here.
                this.store.storeItem("MultiUserIdList", jsonObject);
            } catch (JSONException exception) {
                Logger2.error("addToUserIdList", exception.getMessage());
            }
        }
    }
}
