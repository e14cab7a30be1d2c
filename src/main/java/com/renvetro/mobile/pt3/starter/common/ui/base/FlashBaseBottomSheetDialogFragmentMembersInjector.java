/*
 * Static setters that each assign one dependency (the flash error handler, Gson, the rules manager
 * or the StorageSession) to the matching field of a FlashBaseBottomSheetDialogFragment. Each is an
 * unchecked field write, so a null argument is stored as given. Because every setter writes a
 * different field, the order in which they run does not matter.
 */
package com.renvetro.mobile.pt3.starter.common.ui.base;

import app.bridge.StorageSession;

import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.google.gson.Gson;

import Yn.b_2;

import rules.RulesManager;

public final class FlashBaseBottomSheetDialogFragmentMembersInjector<V extends BaseViewModel> implements b_2<FlashBaseBottomSheetDialogFragment<V>> {
  public static <V extends BaseViewModel> void injectErrorHandler(
      FlashBaseBottomSheetDialogFragment<V> instance, PreLoginFlashErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  public static <V extends BaseViewModel> void injectGson(FlashBaseBottomSheetDialogFragment<V> instance,
      Gson gson) {
    instance.mGson = gson;
  }

  public static <V extends BaseViewModel> void injectRulesManager(
      FlashBaseBottomSheetDialogFragment<V> instance, RulesManager rulesManager) {
    instance.mRulesManager = rulesManager;
  }

  public static <V extends BaseViewModel> void injectSessionManager(
      FlashBaseBottomSheetDialogFragment<V> instance, StorageSession sessionManager) {
    instance.mSessionManager = sessionManager;
  }
}
