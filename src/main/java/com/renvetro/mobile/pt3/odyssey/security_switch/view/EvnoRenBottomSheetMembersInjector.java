package com.renvetro.mobile.pt3.odyssey.security_switch.view;

import events.EventBus;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;

/**
 * Writes the fields of EvnoRenBottomSheet directly, so they must stay non-private. The two
 * handlers go to separate fields: the pre-login flash handler to mErrorHandler and the general one
 * to mGeneralErrorHandler.
 */
public final class EvnoRenBottomSheetMembersInjector implements b_2<EvnoRenBottomSheet> {
  public static void injectErrorHandler(EvnoRenBottomSheet instance,
      PreLoginFlashErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectGeneralErrorHandler(EvnoRenBottomSheet instance,
      ErrorHandler mGeneralErrorHandler) {
    instance.mGeneralErrorHandler = mGeneralErrorHandler;
  }

  public static void injectRxEventBus(EvnoRenBottomSheet instance, EventBus mRxEventBus) {
    instance.mRxEventBus = mRxEventBus;
  }

  public static void injectViewModelFactory(EvnoRenBottomSheet instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
