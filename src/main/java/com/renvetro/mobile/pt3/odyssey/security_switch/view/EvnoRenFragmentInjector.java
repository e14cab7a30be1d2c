/*
 * Static setters that give an EvnoRenFragment its view model factory, key-value store, identity
 * service and error helpers. Each writes its argument into one package-visible field of the
 * instance. They can run in any order, but the fragment reads these fields in getViewModel, the
 * observers and the error sheets, so all must be set before then.
 */
package com.renvetro.mobile.pt3.odyssey.security_switch.view;


import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

import app.identity.IdentityServiceApi;

public final class EvnoRenFragmentInjector implements Yn.b_2<EvnoRenFragment> {
  public static void injectViewModelFactory(EvnoRenFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectKeyValueStore(EvnoRenFragment instance,
      IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }

  public static void injectIdentityService(EvnoRenFragment instance,
      IdentityServiceApi identityService) {
    instance.identityService = identityService;
  }

  public static void injectErrorDialogUtil(EvnoRenFragment instance,
      ErrorDialogUtil errorDialogUtil) {
    instance.errorDialogUtil = errorDialogUtil;
  }

  public static void injectErrorHandler(EvnoRenFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
