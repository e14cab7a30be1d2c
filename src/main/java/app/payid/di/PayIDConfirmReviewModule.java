/*
 * Binds the PayID review screen's PayIdReviewViewModel and a "FRAGMENT"-qualified
 * ViewModelProvider.Factory that wraps that same instance.
 */
package app.payid.di;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.viewmodel.ViewModelFactory;
import core.ApiConfig;
import rules.RulesManager;
import payid.PayIdReviewViewModel;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class PayIDConfirmReviewModule {

    /**
     * Unscoped, so each request builds a new view model.
     */
    @Provides
    PayIdReviewViewModel createViewModel( StorageSession session ,
                                          Gson gson,
                                          RulesManager rulesManager, ApiConfig apiConfig,
                                          ContentApi contentApi){
        // The parameters arrive as apiConfig then contentApi, but the constructor takes contentApi
        // before apiConfig.
        return new PayIdReviewViewModel( session,gson,rulesManager,contentApi,apiConfig);
    }

    @Provides
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideViewModelFactory(PayIdReviewViewModel viewModel) {
        return new ViewModelFactory<PayIdReviewViewModel>(viewModel);
    }
}
