/*
 * Static setters that place injected collaborators into a STOSiteFragment. Each method writes
 * exactly one field of the given instance directly, without checks or return value, so a null
 * argument is stored as is. Because the fields are assigned from this class, they must stay
 * visible within this package. Calls are independent of one another and may run in any order.
 */
package com.renvetro.mobile.pt3.starter.applink_sto.view;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

import app.cookie2.CookieSettings;
import app.identity.IdentityServiceApi;
import app.mfa.MfaPresenter;

public final class STOSiteFragmentMembersInjector implements b_2<STOSiteFragment> {
  public static void injectCookieSettings(STOSiteFragment instance, CookieSettings cookieSettings) {
    instance.cookieSettings = cookieSettings;
  }

  public static void injectErrorHandler(STOSiteFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectUserSession(STOSiteFragment instance,
      IdentityServiceApi identityServiceApi) {
    instance.featureFlags = identityServiceApi;
  }

  public static void injectDataProvider(STOSiteFragment instance, MfaPresenter flowLauncher) {
    instance.flowLauncher = flowLauncher;
  }

  public static void injectKeyValueStore(STOSiteFragment instance, IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }

  public static void injectViewModelFactory(STOSiteFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
