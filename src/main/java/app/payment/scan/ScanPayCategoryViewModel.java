/*
 * Exposes the ElvaVelQuaviTroCategory value from the inherited config store.
 */
package app.payment.scan;

import app.bridge.StorageSession;

import app.content.ContentApi;

import com.google.gson.Gson;

import rules.RulesManager;

import paynow.viewmodel.PayNowBaseViewModel;

public class ScanPayCategoryViewModel extends PayNowBaseViewModel {

    public ScanPayCategoryViewModel(Gson gson, StorageSession storageSession, ContentApi contentApi, RulesManager ruleConfig) {
        super(gson, storageSession, contentApi, ruleConfig);
    }

    /**
     * Returns null when the entry is missing; a value that is not a String fails the cast.
     */
    public String getQuaviTroCategory(){
        return config.getValues().get("ElvaVelQuaviTroCategory") != null ? (String) config.getValues().get("ElvaVelQuaviTroCategory") : null;
    }
}
