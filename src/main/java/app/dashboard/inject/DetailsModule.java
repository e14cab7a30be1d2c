/*
 * Groups the two steps for the details screen. provideDetails constructs a DashboardViewModel5
 * from seven dependencies, and provideDetailsFragmentFactory wraps one that is already built. The
 * factory method is declared first, but it needs the model, so the model step must run before it.
 */
package app.dashboard.inject;

import app.dashboard.DashboardViewModel5;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import rules.RulesManager;
import events.EventBus;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import javax.inject.Named;

public class DetailsModule {

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideDetailsFragmentFactory(DashboardViewModel5 model){
        return new SingleInstanceViewModelFactory<>(model);
    }

    DashboardViewModel5 provideDetails(StorageSession sessionManager, ContentApi contentAPI,
                                       CitiMobileApi cmAPIViewModel,
                                       RulesManager settings, Gson aGson,
                                       IKeyValueStore kvs, EventBus eventBus){
        // The seven parameters go to the constructor in unchanged order, matching DetailsFactory's
        // forwarding call.
        return new DashboardViewModel5(sessionManager, contentAPI, cmAPIViewModel, settings, aGson, kvs, eventBus);
    }
}
