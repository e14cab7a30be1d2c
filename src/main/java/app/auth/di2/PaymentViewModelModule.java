/*
 * Builds ContentSetupViewModel from seven services, including the two error handlers, and wraps a
 * supplied ContentSetupViewModel in a FRAGMENT-qualified SingleInstanceViewModelFactory.
 * PaymentViewModelProvider calls the first method and PaymentViewModelFactoryProvider the second.
 * The view model has to exist before the factory that holds it.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;
import app.api.ServiceApi;
import app.content.ContentApi;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentSetupViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.google.gson.Gson;
import rules.RulesManager;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

public class PaymentViewModelModule {

	ContentSetupViewModel providePaymentViewModel(ContentApi contentApi, IKeyValueStore keyValueStore, Gson gson, RulesManager rulesManager,
												  ServiceApi serviceApi, ErrorHandler errorHandler, PaymentErrorHandlerHelper paymentErrorHandlerHelper) {
		// Constructor arguments follow the parameter order exactly. A change to
		// ContentSetupViewModel's constructor means updating this call and
		// PaymentViewModelProvider together.
		return new ContentSetupViewModel(contentApi, keyValueStore, gson, rulesManager, serviceApi, errorHandler, paymentErrorHandlerHelper);
	}

	/**
	 * The FRAGMENT qualifier separates this ViewModelProvider.Factory from any other factory
	 * binding.
	 */
	@Named("FRAGMENT") ViewModelProvider.Factory provideFragmentFactory(ContentSetupViewModel contentSetupViewModel) {
		return new SingleInstanceViewModelFactory<>(contentSetupViewModel);
	}

}
