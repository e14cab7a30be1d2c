/*
 * Provides the validation screen's FpsErrorViewModel and wraps it in a ViewModelFactory named
 * FRAGMENT. The view model is built from content, a key-value cache, analytics, storage, the event
 * bus, Gson, IxteNexManager, rules, an error handler and a RemoteRequester. Unlike the
 * enter-amount and merchant-to-app modules, it uses no PayNow200ViewModel and no FPSManager.
 */
package fps.di;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.google.gson.Gson;

import javax.inject.Named;

import app.payment.a2a.FpsErrorViewModel;
import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import events.EventBus;
import app.interdiction.RemoteRequester;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;

public class FPSMerchantToAppValidationModule {

    /**
     * All ten arguments go straight to the constructor in the order received. The IKeyValueStore
     * is called cache here.
     */
    FpsErrorViewModel provideValidationViewModel(ContentApi contentApi, IKeyValueStore cache, AnalyticsTracker tracker,
                                                         StorageSession storageSession, EventBus eventBus, Gson gson,
                                                         IxteNexManager ixteNexManager, RulesManager rulesManager,
                                                         CommonErrorHandler commonErrorHandler, RemoteRequester remoteRequester) {
        return new FpsErrorViewModel(contentApi, cache, tracker, storageSession, eventBus, gson,
                ixteNexManager, rulesManager, commonErrorHandler, remoteRequester);
    }

    /**
     * Uses the same FRAGMENT qualifier as the other FPS factories; here it wraps the
     * FpsErrorViewModel it is given.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideValidationFragmentFactory(FpsErrorViewModel fpsErrorViewModel) {
        return new ViewModelFactory<>(fpsErrorViewModel);
    }
}
