/*
 * Static entry point that builds ContentSetupViewModel through
 * PaymentViewModelModule.providePaymentViewModel, forwarding all seven services unchanged and in
 * the module's order.
 */
package app.auth.di2;

import app.api.ServiceApi;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentSetupViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.google.gson.Gson;
import rules.RulesManager;
import kdkj.strings.StringIndexer;

public final class PaymentViewModelProvider implements Factory<ContentSetupViewModel> {
  public static ContentSetupViewModel provideViewModel(PaymentViewModelModule module, ContentApi contentApi, IKeyValueStore keyValueStore, Gson gson, RulesManager rulesManager, ServiceApi serviceApi, ErrorHandler errorHandler, PaymentErrorHandlerHelper paymentErrorHandlerHelper) {
    // The caller supplies the module object that performs construction. The result goes to
    // Preconditions.checkNotNull with a StringIndexer message key. A new constructor dependency
    // must be added here, in the module, and at every caller of this method.
    return Preconditions.checkNotNull(module.providePaymentViewModel(contentApi, keyValueStore, gson, rulesManager, serviceApi, errorHandler, paymentErrorHandlerHelper), StringIndexer._getString("4492"));
  }
}
