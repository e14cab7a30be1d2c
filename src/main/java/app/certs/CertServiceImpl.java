/*
 * Adapts a certificate configuration, a key-value store and a rules manager to the ItemInfo
 * contract. getTitle and isVisible both read the same stored JSON object and API version string,
 * blocking until the store returns each one. They pass those values to CommonUtils helpers keyed
 * on "api". isEnabled only consults a rules flag. The store lookups supply defaults (an empty JSON
 * object and an empty string), so missing entries reach the helpers as those defaults.
 */
package app.certs;

import android.text.TextUtils;

import app.common.model.ItemInfo;
import app.logging2.Logger2;
import rules.RulesManager;

import com.renvetro.mobile.framework.common.utils.CommonUtils;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import org.json.JSONException;
import org.json.JSONObject;

public class CertServiceImpl implements ItemInfo {
    private CertConfig certConfig;
    private IKeyValueStore store;
    private RulesManager flagStore;

    public CertServiceImpl(CertConfig certConfig, IKeyValueStore store, RulesManager flagStore) {
        this.certConfig = certConfig;
        this.store = store;
        this.flagStore = flagStore;

    }

    @Override
    public String getTitle() {
        // Both config switches must be on; otherwise the fixed fallback title is returned without
        // reading the store.
        if (certConfig.isEncryptionCertificateEnabled() && certConfig.isEnabledInRule()) {
            JSONObject deviceIdKey = store.retrieveJSONObject("certs_pinning_key", new JSONObject()).blockingGet();
            String apiVersion = store.retrieveString("API_VERSION", "").blockingGet();
            Logger2.debug("Cert service ::proxyKeyDeviceId" + deviceIdKey);
            try {
                return CommonUtils.getAliasNameWithVersion(deviceIdKey, "api", apiVersion);
            } catch (JSONException e) {
                Logger2.error("Cert service get proxyKeyDeviceId error " + e.getMessage());
                return "MBK.HK.FEB.2025";
            }


        }
        return "MBK.HK.FEB.2025";
    }

    @Override
    public boolean isVisible() {
        try {
            JSONObject deviceIdKey = store.retrieveJSONObject("certs_pinning_key", new JSONObject()).blockingGet();
            String apiVersion = store.retrieveString("API_VERSION", "").blockingGet();
            // An empty version string selects the unversioned eligibility check, so a store
            // without the version key still yields an answer.
            if (TextUtils.isEmpty(apiVersion)) {
                return CommonUtils.checkEligilityFlagWithKey(deviceIdKey, "api");
            } else {
                return CommonUtils.checkEligibilityFlagWithVersion(deviceIdKey, "api", apiVersion);
            }
        } catch (JSONException e) {
            Logger2.error("checkEligibilityFlag JSONException " + e.getMessage());
        }
        // Reached only when a helper throws JSONException, so a stored object the helpers cannot
        // parse makes the item invisible.
        return false;
    }

    @Override
    public boolean isEnabled() {
        return flagStore.isEnabled("enableThalesPINBlockFormat");
    }
}
