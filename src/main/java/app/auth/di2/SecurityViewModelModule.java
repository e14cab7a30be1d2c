/*
 * Builds CreateNewPasswordViewModel from eight services, including the auth manager and a flow
 * performance logger, and wraps a supplied instance in a FRAGMENT-qualified
 * SingleInstanceViewModelFactory. SecurityViewModelProvider calls the builder method. The factory
 * method receives an already constructed view model.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;
import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import auth.api.AuthService;
import app.auth.api.MasAuthManager;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CreateNewPasswordViewModel;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import rules.RulesManager;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class SecurityViewModelModule {

	CreateNewPasswordViewModel provideSecurityViewModel(AuthService authService, ServiceApi serviceApi, ContentApi contentApi,
														RulesManager rulesManager, StorageSession storageSession, IdentityServiceApi identityServiceApi,
														MasAuthManager masAuthManager, AppFlowPerfLogger appFlowPerfLogger) {
		// Arguments follow the parameter order. Changing the constructor means updating this call
		// and SecurityViewModelProvider together.
		return new CreateNewPasswordViewModel(authService, serviceApi, contentApi, rulesManager, storageSession, identityServiceApi, masAuthManager, appFlowPerfLogger);
	}

	/**
	 * The FRAGMENT qualifier separates this factory binding from other ViewModelProvider.Factory
	 * bindings.
	 */
	@Named("FRAGMENT") ViewModelProvider.Factory provideFragmentFactory(CreateNewPasswordViewModel createNewPasswordViewModel) {
		return new SingleInstanceViewModelFactory<>(createNewPasswordViewModel);
	}

}
