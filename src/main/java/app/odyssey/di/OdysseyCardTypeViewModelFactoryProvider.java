/*
 * Creates a CardNumberVerifyViewModel by forwarding eight collaborators, in order, to
 * OdysseyCardTypeViewModelModule.createCardTypeViewModel. It returns the module's result after a
 * null check.
 */
package app.odyssey.di;

import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import auth.api.AuthService;
import app.di8.d_2;
import app.di8.Preconditions;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey.viewmodel.CardNumberVerifyViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.google.gson.Gson;
import rules.RulesManager;

public final class OdysseyCardTypeViewModelFactoryProvider implements d_2<CardNumberVerifyViewModel> {
  /**
   * Arguments pass by position straight through the module into the CardNumberVerifyViewModel
   * constructor, where commonActionsService is the third argument. Any reordering here must
   * therefore be matched in both places. Unlike the auth provider, no EventBus, fingerprint or
   * feature-flag dependencies are involved.
   */
  public static CardNumberVerifyViewModel provideViewModel(OdysseyCardTypeViewModelModule module,
      AuthService idpServer, StorageSession db, ContentApi commonActionsService,
      RulesManager rulesManger, ServiceApi tokenExchange, IKeyValueStore storage, Gson gson,
      ErrorHandler errorHandler) {
    // The result goes through Preconditions.checkNotNull with a message stating that a provider may not return null.
    return Preconditions.checkNotNull(module.createCardTypeViewModel(idpServer, db, commonActionsService, rulesManger, tokenExchange, storage, gson, errorHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
