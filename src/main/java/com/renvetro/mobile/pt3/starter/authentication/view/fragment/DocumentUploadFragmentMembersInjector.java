/*
 * Assigns dependencies into a DocumentUploadFragment's package-visible fields, with one static
 * method per dependency that writes its argument straight into one field. The method names do not
 * always match the field: injectNavigator sets flowNavigator and injectDocumentHelper sets
 * eventBus.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.analytics2.AnalyticsTracker;
import events.EventBus;
import inject.InstanceInjector;
import app.login3.LoginNavigationControllerImpl;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

public final class DocumentUploadFragmentMembersInjector implements InstanceInjector<DocumentUploadFragment> {
  /**
   * No checks are made, so a null argument is stored as it is.
   */
  public static void injectErrorHandler(DocumentUploadFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectNavigator(DocumentUploadFragment instance,
      LoginNavigationControllerImpl navigator) {
    instance.flowNavigator = navigator;
  }

  public static void injectDocumentHelper(DocumentUploadFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectAnalytics(DocumentUploadFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectViewModelFactory(DocumentUploadFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
