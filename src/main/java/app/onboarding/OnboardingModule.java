/*
 * Supplies the onboarding view model and a ViewModelProvider.Factory for fragments. The second
 * method wraps whatever OnboardingViewModel2 it is given in a SingleInstanceViewModelFactory, so
 * the factory hands out that one view model.
 */
package app.onboarding;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.onboarding2.OnboardingViewModel2;
import auth.api.AuthService;
import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;
import com.google.gson.Gson;

import javax.inject.Named;

public class OnboardingModule {

    /**
     * Passes all nine dependencies straight to the OnboardingViewModel2 constructor in the same
     * order.
     */
    OnboardingViewModel2 provideOnboardingPresenter(
            StorageSession sessionManager,
            ContentApi contentManager,
            GmAndM63StorageUtils m63Interface,
            IKeyValueStore storageService,
            AuthService authInteractionService,
            RulesManager featureFlagHolder,
            IdentityServiceApi identityServiceApi,
            Gson gson,
            IdentityCache identityCache
    ){
        return new OnboardingViewModel2(sessionManager, contentManager, m63Interface, storageService, authInteractionService,
                featureFlagHolder, identityServiceApi, gson, identityCache);
    }

    /**
     * The "FRAGMENT" qualifier keeps this factory apart from any other ViewModelProvider.Factory
     * binding; injection points must carry the same name to receive it.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentViewModelFactory(OnboardingViewModel2 presenter) {
        return new SingleInstanceViewModelFactory<OnboardingViewModel2>(presenter);
    }
}
