/*
 * Builds the dashboard's CrossSellAcquisitionViewModel and wraps a built model in a view-model
 * factory. provideModel has to run first, because provideFragmentFactory only accepts a model that
 * already exists. DashboardModelFactory and DashboardFragmentFactoryProvider are the static
 * callers of these two methods.
 */
package app.dashboard.inject;

import app.dashboard.CrossSellAcquisitionViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;
import app.analytics2.AnalyticsTracker;
import app.cookie2.CookieSettings;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import navigation.DashboardNavigator;
import rules.RulesManager;
import events.EventBus;
import ixtenex.IxteNexManager;
import id.Analytics2;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import javax.inject.Named;

public class DashboardModule {

    CrossSellAcquisitionViewModel provideModel(StorageSession session, ContentApi contentApi, CitiMobileApi mobileApi,
                                               RulesManager rulesManager, Gson gson, EventBus eventBus,
                                               IxteNexManager helper, DashboardNavigator service,
                                               AnalyticsTracker tracker, CookieSettings cookieSettings,
                                               Application application, Analytics2 analytics2, IKeyValueStore pref){
        // Arguments reach the constructor in the order they arrive, Application and Analytics2
        // included. Reordering this parameter list means changing DashboardModelFactory's
        // forwarding call as well.
        return new CrossSellAcquisitionViewModel(session, contentApi, mobileApi, rulesManager,
                gson, eventBus, helper, service, tracker, cookieSettings, application, analytics2, pref);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(CrossSellAcquisitionViewModel model){
        // Each call allocates a new factory around the given model. The @Named("FRAGMENT")
        // qualifier tags this factory.
        return new SingleInstanceViewModelFactory<>(model);
    }
}
