/*
 * Handles login results. On success it moves the active user id from the response into the
 * key-value store as the paired id, then puts the response, with that id blanked, into the session
 * store both as JSON and as an object. On error, when a rule is on and the response lacks an
 * active user id, it fills the id from the given name, then from a one-time saved temp name, then
 * from the stored paired id.
 */
package app.login2;

import rules.RulesManager;

import android.text.TextUtils;

import app.bridge.StorageSession;

import auth.api.LoginListener;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.BuildConfig;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

public class LoginResponseHandler implements LoginListener {

    private final Gson gson;
    private final RulesManager config;
    private final IKeyValueStore store;
    private final StorageSession session;

    public LoginResponseHandler(IKeyValueStore store, RulesManager config, StorageSession session, Gson gson) {
        this.store = store;
        this.config = config;
        this.session = session;
        this.gson = gson;
    }

    /**
     * Deletes the temp name once it has been read, so at most one error call uses it; returns
     * empty when none is stored.
     */
    private String consumeTempName() {
        String tempName = store.retrieveString("tempName", "").blockingGet();
        if (!TextUtils.isEmpty(tempName)) {
            store.deleteItem("tempName");
        }
        return tempName;
    }

    public void onLoginSuccess(LoginResponse loginResponse) {
        if (!TextUtils.isEmpty(loginResponse.getActiveUserId())) {
            store.storeItem("PairedUserId", loginResponse.getActiveUserId());
            // Blanked before serializing, so neither session copy carries the id; it is kept only
            // in the key-value store.
            loginResponse.setActiveUserId("");
        }
        String response = gson.toJson(loginResponse);
        session.getStore().put("ProfileDataString", response);
        session.getStore().put("ProfileData", loginResponse);
        session.getStore().put("standinAuthorizationCode", loginResponse.getStandinAuthorizationCode());
    }

    public boolean isActive() {
        // Always false in demo builds, whatever the rule says.
        return RuleUtils.isFeatureRuleEnable("sensitiveField1Removal", config) && !BuildConfig.IS_DEMO_APP;
    }

    @Override
    public void onLoginError(LoginResponse loginResponse, String name) {
        if (loginResponse != null && RuleUtils.isFeatureRuleEnable("userIdDecryptBinary", config) && TextUtils.isEmpty(loginResponse.getActiveUserId())) {
            if (TextUtils.isEmpty(name)) {
                name = consumeTempName();
            }
            // For example, with no name given and no temp name stored, the response gets the
            // stored paired id, or empty if none was saved.
            loginResponse.setActiveUserId(TextUtils.isEmpty(name) ? store.retrieveString("PairedUserId", "").blockingGet() : name);
        }
    }
}
