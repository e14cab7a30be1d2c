/*
 * Static setters that fill a CRBWorldLinkAdditionInforFragment's view model, analytics tracker,
 * text mask helper and ViewModel factory fields. Each does a single assignment with no checks, and
 * a repeated call replaces the earlier value.
 */
package com.renvetro.mobile.payment.transfer.crb.view;

import androidx.lifecycle.ViewModelProvider;

import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;

import app.analytics2.AnalyticsTracker;
import app.payee.CrbAdhocViewModel;

import Yn.b_2;

public final class CRBWorldLinkAdditionInforFragmentMembersInjector implements
        b_2<CRBWorldLinkAdditionInforFragment> {
  /**
   * Hands the fragment a ready CrbAdhocViewModel instance directly, alongside the factory that
   * injectViewModelFactory sets.
   */
  public static void injectAdhocViewModel(CRBWorldLinkAdditionInforFragment instance,
                                  CrbAdhocViewModel obj) {
    instance.adhocViewModel = obj;
  }

  public static void injectAnalytics(CRBWorldLinkAdditionInforFragment instance,
                                  AnalyticsTracker obj) {
    instance.analytics = obj;
  }

  /**
   * The value lands in the field maskUtils.
   */
  public static void injectTextFieldMaskUtils(CRBWorldLinkAdditionInforFragment instance,
                                              TextFieldMaskUtils obj) {
    instance.maskUtils = obj;
  }

  public static void injectViewModelFactory(CRBWorldLinkAdditionInforFragment instance,
                                  ViewModelProvider.Factory obj) {
    instance.viewModelFactory = obj;
  }
}
