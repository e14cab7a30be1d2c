/*
 * Builds the learn-more screen's ContentViewModel from seven services, including authentication,
 * rules and identity, and wraps a given instance in a SingleInstanceViewModelFactory under the
 * name "FRAGMENT".
 */
package app.onboarding;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.onboarding2.ContentViewModel;
import rules.RulesManager;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import auth.api.AuthService;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;

import javax.inject.Named;

public class LearnMoreModule {

	/**
	 * Creates a new view model per call, and the seven arguments reach the constructor in
	 * parameter order.
	 */
	ContentViewModel provideLearnMoreViewModel(StorageSession storageSession,
											 ContentApi contentApi,
											 AuthService authService,
											 GmAndM63StorageUtils gmAndM63StorageUtils,
											 RulesManager rulesManager,
											 IdentityServiceApi identityServiceApi,
											 IdentityCache identityCache) {
		return new ContentViewModel(storageSession,contentApi,authService,gmAndM63StorageUtils,
				rulesManager,identityServiceApi,identityCache);
	}

	/**
	 * Does not create a view model itself; it wraps the one the caller resolved, in a new factory
	 * object per call.
	 */
	@Named("FRAGMENT")
	ViewModelProvider.Factory provideLearnMoreFactory(ContentViewModel contentViewModel) {
		return new SingleInstanceViewModelFactory<>(contentViewModel);
	}

}
