/*
 * Supplies a ConfigViewModel and a "FRAGMENT"-named ViewModelProvider.Factory that wraps that same
 * instance.
 */
package di;

import androidx.lifecycle.ViewModelProvider;

import app.content.ContentApi;
import app.login4.ConfigViewModel;
import app.bridge.StorageSession;
import rules.RulesManager;
import features.FeatureFlags;

import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import javax.inject.Named;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

public class SiteModule {

    /**
     * Passes its six dependencies, from the content service through the perf logger, straight to
     * the ConfigViewModel constructor in the same order, with no checks.
     */
    ConfigViewModel provideSiteViewModel(
        ContentApi mfcService,
        Gson gson,
        StorageSession memoryStorage,
        RulesManager rulesManager,
        FeatureFlags featureFlags,
        AppFlowPerfLogger dtmService) {

        return new ConfigViewModel(
            mfcService,
            gson,
            memoryStorage,
            rulesManager,
            featureFlags,
            dtmService);
    }

    /**
     * Injection points must ask for this factory by the "FRAGMENT" name to receive it.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideSiteFactory(ConfigViewModel configViewModel) {
        return new SingleInstanceViewModelFactory<ConfigViewModel>(
            configViewModel);
    }
}
