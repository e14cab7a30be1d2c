/*
 * Supplies a view model and the factory that hands it out. The first method builds a
 * LoginViewModel, and the second wraps that instance in a factory.
 */
package di;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.login4.LoginViewModel;
import sso.JwtService;
import rules.RulesManager;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import javax.inject.Named;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

public class InvestCloudModule {

    /**
     * Passes its seven dependencies straight to the LoginViewModel constructor in the same order;
     * none of them is checked here.
     */
    LoginViewModel provideInvestCloudViewModel(
        StorageSession sessionStorage,
        RulesManager rulesManager,
        Gson gson,
        IKeyValueStore memoryStore,
        JwtService jwtService,
        ContentApi mfcService,
        AppFlowPerfLogger dtmService) {

        return new LoginViewModel(
            sessionStorage,
            rulesManager,
            gson,
            memoryStore,
            jwtService,
            mfcService,
            dtmService);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideInvestCloudFactory(LoginViewModel investCloudViewModel) {
        return new SingleInstanceViewModelFactory<LoginViewModel>(
            investCloudViewModel);
    }
}
