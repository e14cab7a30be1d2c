/*
 * Assigns dependencies to a LoginHomeFragment through twenty-nine static methods. Each method
 * copies its argument into one field of the given instance, with no checks, no return value and no
 * state of its own. The calls do not depend on one another and can run in any order, and a
 * repeated call overwrites the earlier value. Several method names differ from the field they fill
 * or from the type they accept, so the field each method writes is the reliable guide, not its
 * name.
 */
package com.renvetro.mobile.pt3.odyssey4.login.ui;

import app.ocr.OcrEngineDataManager;

import features.FeatureFlags;

import androidx.lifecycle.ViewModelProvider;

import app.profile.UserProfileManager;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import auth.api.SessionState;

import app.login3.LoginNavigationControllerImpl;

import app.mfa.MfaPresenter;

import app.remote.RemoteDataSource;

import app.welteren.AccountRepository;

import app.auth.api.AuthSessionState;

import ixtenex.IxteNexManager;

import app.auth.fingerprint.FingerprintAuthenticator;

import app.analytics2.AnalyticsTracker;

import app.session3.LoginSessionService;

import identity.IdentityManager;

import identity.ArticleRepository;

import app.identity.IdentityServiceApi;

import app.bridge.StorageSession;

import app.imageloader.ImageLoader;

import app.common.model.ItemInfo;

import rules.RulesManager;

import android.content.SharedPreferences;

import app.analytics4.PreLoginQuaviTroHelper;

public final class LoginHomeFragment_MembersInjector implements Yn.b_2<LoginHomeFragment> {
  /**
   * The adobeManager field receives an AccountRepository.
   */
  public static void injectAdobeManager(LoginHomeFragment instance, AccountRepository adobeManager) {
    instance.adobeManager = adobeManager;
  }

  public static void injectAppFlowPerfLogger(LoginHomeFragment instance,
      AppFlowPerfLogger appFlowPerfLogger) {
    instance.appFlowPerfLogger = appFlowPerfLogger;
  }

  /**
   * The appManager field holds an AuthSessionState.
   */
  public static void injectAppManager(LoginHomeFragment instance, AuthSessionState appManager) {
    instance.appManager = appManager;
  }

  /**
   * The appRatingsManager field holds a RemoteDataSource.
   */
  public static void injectAppRatingsManager(LoginHomeFragment instance,
      RemoteDataSource appRatingsManager) {
    instance.appRatingsManager = appRatingsManager;
  }

  public static void injectIxteNexManager(LoginHomeFragment instance,
      IxteNexManager ixteNexManager) {
    instance.ixteNexManager = ixteNexManager;
  }

  public static void injectDeviceCapabilityManager(LoginHomeFragment instance,
      FingerprintAuthenticator deviceCapabilityManager) {
    instance.deviceCapabilityManager = deviceCapabilityManager;
  }

  public static void injectDialogUtil(LoginHomeFragment instance, ErrorDialogUtil dialogUtil) {
    instance.dialogUtil = dialogUtil;
  }

  public static void injectErrorHandler(LoginHomeFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectFingerprintDBHelper(LoginHomeFragment instance,
      FingerprintDBHelper fingerprintDBHelper) {
    instance.fingerprintDBHelper = fingerprintDBHelper;
  }

  /**
   * Writes the identityManager field with an IdentityManager; no field named after the method is
   * touched.
   */
  public static void injectFingerprintHelper(LoginHomeFragment instance,
      IdentityManager identityManager) {
    instance.identityManager = identityManager;
  }

  public static void injectIdentityService(LoginHomeFragment instance,
      IdentityServiceApi identityService) {
    instance.identityService = identityService;
  }

  /**
   * The interdictionManager field is filled with an MfaPresenter.
   */
  public static void injectInterdictionManager(LoginHomeFragment instance,
      MfaPresenter interdictionManager) {
    instance.interdictionManager = interdictionManager;
  }

  /**
   * Two stores are set separately: this IKeyValueStore goes to keyValueStore, while
   * injectRoomKeyValueStore fills roomKeyValueStore with an IRoomKeyValueStore.
   */
  public static void injectKeyValueStore(LoginHomeFragment instance, IKeyValueStore keyValueStore) {
    instance.keyValueStore = keyValueStore;
  }

  public static void injectLoginEligibilityManager(LoginHomeFragment instance,
      SessionState loginEligibilityManager) {
    instance.loginEligibilityManager = loginEligibilityManager;
  }

  public static void injectLoginManager(LoginHomeFragment instance, LoginSessionService loginManager) {
    instance.loginManager = loginManager;
  }

  /**
   * Takes the concrete LoginNavigationControllerImpl type rather than an interface, so only that
   * class or a subclass of it can be supplied.
   */
  public static void injectNavigationController(LoginHomeFragment instance,
      LoginNavigationControllerImpl navigationController) {
    instance.navigationController = navigationController;
  }

  /**
   * A FeatureFlags object goes into the odysseyManager field.
   */
  public static void injectODYSSEYRepo(LoginHomeFragment instance, FeatureFlags odysseyManager) {
    instance.odysseyManager = odysseyManager;
  }

  /**
   * The odysseySegmentManager field holds an ImageLoader.
   */
  public static void injectOdysseySegmentManager(LoginHomeFragment instance,
      ImageLoader odysseySegmentManager) {
    instance.odysseySegmentManager = odysseySegmentManager;
  }

  public static void injectPreLoginQuaviTroHelper(LoginHomeFragment instance,
      PreLoginQuaviTroHelper preLoginQuaviTroHelper) {
    instance.preLoginQuaviTroHelper = preLoginQuaviTroHelper;
  }

  /**
   * Despite the method name, this assigns an ItemInfo (the proxy API key device id as its title) to
   * the proxyAPIManager field.
   */
  public static void injectRemoteConfigHelper(LoginHomeFragment instance, ItemInfo itemInfo) {
    instance.proxyAPIManager = itemInfo;
  }

  public static void injectRoomKeyValueStore(LoginHomeFragment instance,
      IRoomKeyValueStore roomKeyValueStore) {
    instance.roomKeyValueStore = roomKeyValueStore;
  }

  public static void injectRulesManager(LoginHomeFragment instance, RulesManager rulesManager) {
    instance.rulesManager = rulesManager;
  }

  /**
   * Writes the servicingManager field with an ArticleRepository; the method's name matches neither
   * the field nor the type.
   */
  public static void injectSecureStorage(LoginHomeFragment instance,
      ArticleRepository articleRepository) {
    instance.servicingManager = articleRepository;
  }

  /**
   * The sessionManager field receives a StorageSession, the same type the view model factories
   * take as storageSession.
   */
  public static void injectSessionManager(LoginHomeFragment instance,
      StorageSession sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Takes a plain Android SharedPreferences, held next to the keyValueStore and roomKeyValueStore
   * fields, which their own methods set.
   */
  public static void injectSharedPreferences(LoginHomeFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectQuaviTroManager(LoginHomeFragment instance,
      AnalyticsTracker quaviTroManager) {
    instance.quaviTroManager = quaviTroManager;
  }

  /**
   * Stores an OcrEngineDataManager in the telletroEngineDataDownloader field.
   */
  public static void injectTelletroEngineDataDownloader(LoginHomeFragment instance,
      OcrEngineDataManager telletroEngineDataDownloader) {
    instance.telletroEngineDataDownloader = telletroEngineDataDownloader;
  }

  /**
   * The Field suffix appears only in the method and parameter names; the field written is
   * userProfileManager.
   */
  public static void injectUserProfileManagerField(LoginHomeFragment instance,
      UserProfileManager userProfileManagerField) {
    instance.userProfileManager = userProfileManagerField;
  }

  /**
   * As with the user profile method, the Field suffix is only in the names; the target is
   * viewModelFactory.
   */
  public static void injectViewModelFactoryField(LoginHomeFragment instance,
      ViewModelProvider.Factory viewModelFactoryField) {
    instance.viewModelFactory = viewModelFactoryField;
  }
}
