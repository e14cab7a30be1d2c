/*
 * Sets the error handler, an EventBus and the ViewModelProvider.Factory on a
 * DocumentUploadCameraFragment, each through a static method that assigns one field.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import events.EventBus;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

public final class DocumentUploadCameraFragmentMembersInjector implements b_2<DocumentUploadCameraFragment> {
  public static void injectErrorHandler(DocumentUploadCameraFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * The EventBus is kept in callbackDispatcher, the field under which the fragment holds it.
   */
  public static void injectHelper(DocumentUploadCameraFragment instance,
      EventBus callbackDispatcher) {
    instance.callbackDispatcher = callbackDispatcher;
  }

  public static void injectViewModelFactory(DocumentUploadCameraFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
