/*
 * Supplies the cross-border ad hoc payment view model and a ViewModelProvider.Factory that wraps
 * it. The factory classes in this package call these methods.
 */
package app.di.crossborder;

import androidx.lifecycle.ViewModelProvider;

import app.transfer.crbadhoc.CrbAdhocPaymentViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.viewmodel.ViewModelFactory;

import com.google.gson.Gson;

import javax.inject.Named;

public class CrossBorderModule {



    public CrossBorderModule() {
    }



    /**
     * Builds a new view model from the session, content, Gson and rules dependencies on each call.
     */
    CrbAdhocPaymentViewModel provideCrossBorderPresenter(StorageSession sessionDataService, ContentApi contentService,
                                                         Gson gson, RulesManager androidRuleService){
        return new CrbAdhocPaymentViewModel(sessionDataService, contentService, gson, androidRuleService);
    }

    /**
     * The "FRAGMENT" name distinguishes this binding from other ViewModelProvider.Factory
     * bindings.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideViewModelFactory(CrbAdhocPaymentViewModel crossBorderPresenterImpl) {
        return new ViewModelFactory<>(crossBorderPresenterImpl);
    }


}
