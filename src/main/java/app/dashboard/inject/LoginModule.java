/*
 * Builds a DashboardViewModel2 from nine dependencies and wraps a built instance in a view-model
 * factory tagged @Named("FRAGMENT"). The factory step takes the model as its input, so
 * provideLogin must run first.
 */
package app.dashboard.inject;

import app.dashboard.DashboardViewModel2;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import paybills.api.BillPaymentService;
import payment.tboa.api.TboaTransferApi;
import ixtenex.IxteNexManager;
import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import javax.inject.Named;

public class LoginModule {

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideLoginFragmentFactory(DashboardViewModel2 model){
        return new SingleInstanceViewModelFactory<>(model);
    }

    DashboardViewModel2 provideLogin(StorageSession sessionManager, ContentApi contentAPI,
                                     CitiMobileApi cmAPIViewModel, BillPaymentService billPaymentService2,
                                     TboaTransferApi transferAPIViewModel, IxteNexManager helper,
                                     RulesManager settings, Gson aGson, IKeyValueStore kvs){
        // All nine parameters reach the constructor in their given order. BillPaymentService and
        // TboaTransferApi sit between the CitiMobileApi and the IxteNexManager, so changing either
        // list means changing the other.
        return new DashboardViewModel2(sessionManager, contentAPI, cmAPIViewModel, billPaymentService2, transferAPIViewModel, helper, settings, aGson, kvs);
    }
}
