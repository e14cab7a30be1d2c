/*
 * Assigns dependencies into a BottomSheetHolderFragment, one static method per field, each storing
 * its argument directly without checks, so a null is stored as given. The methods share no state
 * and need no call order. The parameter's type, not its name, decides what a field receives:
 * sessionManager gets an ArticleRepository, appManager an AuthSessionState and quavitroManager an
 * AnalyticsTracker. The fragment's fields must be reachable from this package, so changing their
 * visibility or type breaks these assignments.
 */
package com.renvetro.mobile.pt3.odyssey4.common.ui;

import Yn.b_2;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;
import app.auth.api.AuthSessionState;
import app.identity.IdentityServiceApi;
import app.login3.LoginNavigationControllerImpl;
import app.session3.LoginSessionService;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;

import rules.RulesManager;

import identity.ArticleRepository;
import identity.IdentityManager;

public final class BottomSheetHolderFragment_MembersInjector implements b_2<BottomSheetHolderFragment> {
  /**
   * appManager is typed as AuthSessionState, not as a manager class.
   */
  public static void injectAppManager(BottomSheetHolderFragment instance, AuthSessionState appManager) {
    instance.appManager = appManager;
  }

  public static void injectErrorDialogUtil(BottomSheetHolderFragment instance,
      ErrorDialogUtil errorDialogUtil) {
    instance.errorDialogUtil = errorDialogUtil;
  }

  public static void injectErrorHandler(BottomSheetHolderFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * identityManager and identityService are separate fields with different types.
   */
  public static void injectIdentityManager(BottomSheetHolderFragment instance, IdentityManager identityManager) {
    instance.identityManager = identityManager;
  }

  public static void injectIdentityService(BottomSheetHolderFragment instance,
      IdentityServiceApi identityService) {
    instance.identityService = identityService;
  }

  public static void injectKeyValueStore(BottomSheetHolderFragment instance,
      IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }

  public static void injectLoginManager(BottomSheetHolderFragment instance, LoginSessionService loginManager) {
    instance.loginManager = loginManager;
  }

  /**
   * Requires the concrete LoginNavigationControllerImpl, not an interface.
   */
  public static void injectNavigationController(BottomSheetHolderFragment instance,
      LoginNavigationControllerImpl navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectRulesManager(BottomSheetHolderFragment instance, RulesManager rulesManager) {
    instance.rulesManager = rulesManager;
  }

  /**
   * Stores an ArticleRepository in the field named sessionManager.
   */
  public static void injectSessionManager(BottomSheetHolderFragment instance, ArticleRepository sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * quavitroManager holds the AnalyticsTracker.
   */
  public static void injectQuavitroManager(BottomSheetHolderFragment instance,
      AnalyticsTracker quavitroManager) {
    instance.quavitroManager = quavitroManager;
  }

  public static void injectTextFieldMaskUtils(BottomSheetHolderFragment instance,
      TextFieldMaskUtils textFieldMaskUtils) {
    instance.textFieldMaskUtils = textFieldMaskUtils;
  }

  /**
   * The factory is stored for the fragment to build its view models.
   */
  public static void injectViewModelFactory(BottomSheetHolderFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
