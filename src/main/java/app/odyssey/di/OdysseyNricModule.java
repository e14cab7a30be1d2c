/*
 * Supplies the NRIC flash view model and a FRAGMENT-named ViewModelProvider.Factory for it.
 * provideNricViewModel takes fifteen collaborators and hands them unchanged to
 * OdysseyFlashNricViewModel. provideNricFragmentFactory wraps any given instance in
 * SingleInstanceViewModelFactory. OdysseyNricViewModelProvider and
 * OdysseyNricFragmentFactoryProvider call these methods and reject null results.
 */
package app.odyssey.di;

import accessibility.AccessibilityManager2;
import androidx.lifecycle.ViewModelProvider;
import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.context2.LoggerSink;
import events.EventBus;
import app.face.verification.VerificationFlow;
import app.identity.IdentityServiceApi;
import app.imageloader.BnplFeatureChecker;
import app.imageloader.FeatureFlags;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import rules.RulesManager;
import sqr.SqrManager;
import auth.api.AuthService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey.viewmodel.OdysseyFlashNricViewModel;
import com.google.gson.Gson;

import javax.inject.Named;

public class OdysseyNricModule {

    /**
     * The event bus parameter is named evenBus here and is passed as the fourth constructor
     * argument. OdysseyNricViewModelProvider repeats this parameter list, so the two must change
     * together.
     */
    OdysseyFlashNricViewModel provideNricViewModel(AuthService authService , RulesManager rulesManager , ContentApi contentApi ,
                                             EventBus evenBus , StorageSession storageSession , ServiceApi serviceApi ,
                                             IKeyValueStore store , Gson gson , FeatureFlags featureFlags , AccessibilityManager2 accessibilityManager,
                                             BnplFeatureChecker bnplFeatureChecker, VerificationFlow verificationFlow,
                                                   IdentityServiceApi identityServiceApi,
                                                   SqrManager sqrManager,
                                                   LoggerSink loggerSink
                                             ){
        


        // Arguments keep the received order, so the constructor's parameter order must stay in
        // step with this call.
        return new OdysseyFlashNricViewModel(authService, rulesManager, contentApi, evenBus,
                 storageSession, serviceApi, store, gson, featureFlags, accessibilityManager,
                bnplFeatureChecker, verificationFlow, identityServiceApi, sqrManager, loggerSink);

    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideNricFragmentFactory(OdysseyFlashNricViewModel model){
        return new SingleInstanceViewModelFactory<>(model);
    }
}
