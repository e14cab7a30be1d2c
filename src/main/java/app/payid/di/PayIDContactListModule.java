/*
 * Binds the PayID contact-list screen's PayIdViewModel, built from eight dependencies including
 * ContactRepository, AnalyticsTracker and PayNowApi, and a "FRAGMENT"-qualified
 * ViewModelProvider.Factory that wraps that instance.
 */
package app.payid.di;

import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.payment.api2.PayNowApi;
import app.viewmodel.ViewModelFactory;
import app.payment.repository.AnalyticsTracker;
import core.ApiConfig;
import paynow.ContactRepository;
import rules.RulesManager;
import payid.PayIdViewModel;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class PayIDContactListModule {

    /**
     * Arguments pass to the constructor in the order received; unscoped, so each request builds a
     * new one.
     */
    @Provides
    PayIdViewModel createViewModel(ContentApi contentApi , ContactRepository contactRepository , StorageSession session ,
                                   AnalyticsTracker analyticsTracker , Gson gson, ApiConfig apiConfig, PayNowApi payNowApi , RulesManager rulesManager){
        return new PayIdViewModel(contentApi, contactRepository, session, analyticsTracker,gson,apiConfig,payNowApi,rulesManager);
    }

    @Provides
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideViewModelFactory(PayIdViewModel viewModel) {
        return new ViewModelFactory<PayIdViewModel>(viewModel);
    }

}
