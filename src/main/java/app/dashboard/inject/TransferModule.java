/*
 * Builds a DashboardViewModel7 from a session, content and network APIs, a RulesManager, Gson and
 * a key-value store. It also wraps a built model in a factory tagged @Named("FRAGMENT"), so
 * provideTransfer runs first.
 */
package app.dashboard.inject;

import app.dashboard.DashboardViewModel7;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import javax.inject.Named;

public class TransferModule {

    DashboardViewModel7 provideTransfer(StorageSession sessionManager, ContentApi contentAPI,
                                        CitiMobileApi cmAPIViewModel,
                                        RulesManager settings, Gson aGson, IKeyValueStore kvs){
        // The six parameters go to the constructor in unchanged order, matching TransferFactory.
        return new DashboardViewModel7(sessionManager, contentAPI, cmAPIViewModel, settings, aGson, kvs);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideTransferFragmentFactory(DashboardViewModel7 model){
        return new SingleInstanceViewModelFactory<>(model);
    }
}
