/*
 * Static setters that place an error dialog helper, the identity service, a certificate
 * configuration and a ViewModel factory into a SyroTraFragment's fields. Each is a single
 * independent assignment, so they can be called in any order.
 */
package com.renvetro.mobile.pt3.odyssey4.syroTra.ui;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;

import app.identity.IdentityServiceApi;

public final class SyroTraFragmentMembersInjector implements b_2<SyroTraFragment> {
  public static void injectErrorDialogUtil(SyroTraFragment instance,
      ErrorDialogUtil errorDialogUtil) {
    instance.errorDialogUtil = errorDialogUtil;
  }

  /**
   * Fills identityService.
   */
  public static void injectAuthHelper(SyroTraFragment instance,
      IdentityServiceApi identityService) {
    instance.identityService = identityService;
  }

  /**
   * Stores the configuration in the fragment's mCertConfig field.
   */
  public static void injectCertConfig(SyroTraFragment instance, CertConfig certConfig) {
    instance.mCertConfig = certConfig;
  }

  /**
   * The factory lands in a field named viewModelProvider.
   */
  public static void injectViewModelFactory(SyroTraFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelProvider = viewModelFactory;
  }
}
