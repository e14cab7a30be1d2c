/*
 * Builds a WealthDashboardViewModel from a session, content and network APIs, an MfaPresenter, a
 * RulesManager and Gson. It also wraps a built model in a factory tagged @Named("FRAGMENT"), so
 * provideOrder must run before the factory step.
 */
package app.dashboard.inject;

import app.dashboard.WealthDashboardViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.mfa.MfaPresenter;
import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import javax.inject.Named;

public class OrderModule {

    WealthDashboardViewModel provideOrder(StorageSession sessionManager, ContentApi contentAPI,
                                          CitiMobileApi cmAPIViewModel,
                                          MfaPresenter alertManager, RulesManager settings,
                                          Gson aGson){
        // The six parameters reach the constructor in their given order, which OrderFactory's call
        // also follows.
        return new WealthDashboardViewModel(sessionManager, contentAPI, cmAPIViewModel,
                alertManager, settings, aGson);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideOrderFragmentFactory(WealthDashboardViewModel model){
        return new SingleInstanceViewModelFactory<>(model);
    }
}
