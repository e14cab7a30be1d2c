/*
 * Static setters copy each dependency of a LoginFragment into its own field by plain assignment,
 * with no null check, copy or return value. Every setter writes a different field, so they can run
 * in any order and none overwrites another's result; calling one twice replaces the earlier value.
 * Many fields share an argument type with another field, so the type alone does not identify the
 * target, and the letter-coded method names do not match the field names. The fields are written
 * directly from this class, so they must stay non-private and in this package.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsTracker;

import app.analytics4.PreLoginQuaviTroHelper;

import app.article.ArticleRepository;

import app.auth.api.AuthSessionState;

import app.auth.fingerprint.FingerprintAuthenticator;

import app.welteren.AccountRepository;

import app.api.ServiceApi;

import app.bridge.StorageSession;

import app.common.model.ItemInfo;

import app.config4.ConfigStore;

import ixtenex.IxteNexManager;

import app.di.MembersInjector;

import events.EventBus;

import features.FeatureFlags;

import flash.FlashManager;

import managers.HandiCapManager;

import glassbox.GlassboxManager;

import app.identity.IdentityServiceApi;

import app.identity2.IdentityCache;


import app.login3.LoginNavigationControllerImpl;

import app.mfa.MfaPresenter;

import app.ocr.OcrEngineDataManager;

import app.remote.Readiness;

import rules.RulesManager;

import sqr.SqrManager;

import auth.api.SessionState;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.utils.keyboardUtil.KeyBoardManager;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorDialogUtil;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.gson.Gson;

public final class LoginFragmentMembersInjector implements MembersInjector<LoginFragment> {
  /**
   * remoteConfig is typed to take a RulesManager. Nothing here checks for null, so a missing
   * dependency leaves the field null rather than failing at this point.
   */
  public static void injectDependencyA(LoginFragment instance, RulesManager remoteConfig2) {
    instance.remoteConfig = remoteConfig2;
  }

  /**
   * injectDependencyB writes eventBus, while the navigator is written by injectDependencyB2
   * further down; the letter suffixes do not follow the field names.
   */
  public static void injectDependencyB(LoginFragment instance, EventBus eventBus2) {
    instance.eventBus = eventBus2;
  }

  public static void injectSecurityManager(LoginFragment instance,
      SecurityManager securityManager2) {
    instance.securityManager = securityManager2;
  }

  /**
   * dataStore is filled from a StorageSession, the same type other fragments here store under
   * names such as sessionManager, sessionStore or storage.
   */
  public static void injectDependencyD(LoginFragment instance, StorageSession dataStore2) {
    instance.dataStore = dataStore2;
  }

  /**
   * analytics takes an AnalyticsTracker. The analytics2 field is filled separately by
   * injectDependencyJ with a IxteNexManager.
   */
  public static void injectDependencyE(LoginFragment instance, AnalyticsTracker analytics2) {
    instance.analytics = analytics2;
  }

  public static void injectDependencyR(LoginFragment instance, SqrManager sqrManager2) {
    instance.sqrManager = sqrManager2;
  }

  /**
   * The method name says TextFieldMaskUtils, but the field it writes is maskUtils.
   */
  public static void injectTextFieldMaskUtils(LoginFragment instance,
      TextFieldMaskUtils textFieldMaskUtils) {
    instance.maskUtils = textFieldMaskUtils;
  }

  /**
   * The parameter type is written in full because the features.FeatureFlags import already claims
   * the simple name. accountService therefore holds an app.imageloader.FeatureFlags, a different
   * type from the one the other FeatureFlags setters take.
   */
  public static void injectDependencyQ(LoginFragment instance,
      app.imageloader.FeatureFlags accountService2) {
    instance.accountService = accountService2;
  }

  public static void injectViewModelFactory(LoginFragment instance,
      ViewModelProvider.Factory viewModelFactory2) {
    instance.viewModelFactory = viewModelFactory2;
  }

  /**
   * biometricManager is one of six fields fed a features.FeatureFlags, along with
   * deviceCapabilities, featureFlags, featureToggle, marketFeatures and promptEligibility. The
   * type alone does not tell these setters apart, so each must be wired by its method, not by its
   * parameter type.
   */
  public static void injectDependencyB7(LoginFragment instance,
      FeatureFlags biometricManager2) {
    instance.biometricManager = biometricManager2;
  }

  public static void injectSecureStorageManager(LoginFragment instance,
      SecureStorageManager secureStorage2) {
    instance.secureStorage = secureStorage2;
  }

  public static void injectDependencyZ0(LoginFragment instance,
      ArticleRepository otpRepository2) {
    instance.otpRepository = otpRepository2;
  }

  /**
   * cardHelper and ocrEngineDataManager, set by injectOcrEngineDataManager, are two separate
   * fields of the same OcrEngineDataManager type.
   */
  public static void injectDependencyX(LoginFragment instance, OcrEngineDataManager cardHelper2) {
    instance.cardHelper = cardHelper2;
  }

  /**
   * injectPerfLogger writes perfLogger2, while injectScreenPerfLogger writes perfLogger, so the
   * names are crossed. injectAppFlowPerfLogger fills a third field, appFlowPerfLogger, with the
   * same AppFlowPerfLogger type.
   */
  public static void injectPerfLogger(LoginFragment instance, AppFlowPerfLogger perfLogger2) {
    instance.perfLogger2 = perfLogger2;
  }

  public static void injectKeyBoardManager(LoginFragment instance,
      KeyBoardManager keyBoardManager2) {
    instance.keyBoardManager = keyBoardManager2;
  }

  public static void injectDependencyY(LoginFragment instance, AccountRepository dataHelper2) {
    instance.dataHelper = dataHelper2;
  }

  /**
   * Writes perfLogger, not perfLogger2; see injectPerfLogger above.
   */
  public static void injectScreenPerfLogger(LoginFragment instance, AppFlowPerfLogger perfLogger2) {
    instance.perfLogger = perfLogger2;
  }

  /**
   * screenLockChecker takes an AuthSessionState from app.auth.api. That is a different import from
   * the auth.api.SessionState stored in analyticsTracker and sessionState.
   */
  public static void injectDependencyY0(LoginFragment instance, AuthSessionState screenLockChecker2) {
    instance.screenLockChecker = screenLockChecker2;
  }

  /**
   * The argument is a IxteNexManager, stored in analytics2 next to the AnalyticsTracker held in
   * analytics.
   */
  public static void injectDependencyJ(LoginFragment instance, IxteNexManager analytics22) {
    instance.analytics2 = analytics22;
  }

  /**
   * deviceSettings and fingerprintAuthenticator each hold a FingerprintAuthenticator in a separate
   * field, so setting one does not set the other.
   */
  public static void injectDependencyE1(LoginFragment instance,
      FingerprintAuthenticator deviceSettings2) {
    instance.deviceSettings = deviceSettings2;
  }

  public static void injectErrorDialogUtil(LoginFragment instance,
      ErrorDialogUtil errorDialogUtil2) {
    instance.errorDialogUtil = errorDialogUtil2;
  }

  /**
   * analyticsManager is typed for a ServiceApi; injectServiceApi fills serviceApi with the same
   * type on its own.
   */
  public static void injectDependencyS(LoginFragment instance, ServiceApi analyticsManager2) {
    instance.analyticsManager = analyticsManager2;
  }

  public static void injectErrorHandler(LoginFragment instance, ErrorHandler errorHandler2) {
    instance.errorHandler = errorHandler2;
  }

  /**
   * configProvider holds a FlashManager, the same type injectFlashManager puts in flashManager.
   */
  public static void injectDependencyC2(LoginFragment instance, FlashManager configProvider2) {
    instance.configProvider = configProvider2;
  }

  /**
   * glassboxLogger and glassboxManager, the latter set by injectGlassboxManager at the end, both
   * take a GlassboxManager.
   */
  public static void injectDependencyZ(LoginFragment instance, GlassboxManager glassboxLogger2) {
    instance.glassboxLogger = glassboxLogger2;
  }

  public static void injectGson(LoginFragment instance, Gson gson2) {
    instance.gson = gson2;
  }

  /**
   * configService takes a HandiCapManager, which is also the type of handiCapManager.
   */
  public static void injectDependencyN8(LoginFragment instance, HandiCapManager configService2) {
    instance.configService = configService2;
  }

  /**
   * keyValueStore holds the IKeyValueStore, while injectRoomKeyValueStore fills keyValueStore2
   * with an IRoomKeyValueStore.
   */
  public static void injectKeyValueStore(LoginFragment instance, IKeyValueStore keyValueStore2) {
    instance.keyValueStore = keyValueStore2;
  }

  /**
   * biometricProvider is filled from a ConfigStore, and so is configStore, through
   * injectConfigStore.
   */
  public static void injectDependencyM8(LoginFragment instance, ConfigStore biometricProvider2) {
    instance.biometricProvider = biometricProvider2;
  }

  /**
   * appConfig takes an IdentityServiceApi and identityService, below, an IdentityCache; the field
   * names do not follow the argument types.
   */
  public static void injectDependencyX2(LoginFragment instance, IdentityServiceApi appConfig2) {
    instance.appConfig = appConfig2;
  }

  public static void injectDependencyV(LoginFragment instance, IdentityCache identityService2) {
    instance.identityService = identityService2;
  }

  /**
   * Stores the MfaPresenter in the fragment's mfaPresenter field.
   */
  public static void injectDependencyY2(LoginFragment instance, MfaPresenter loginTracker22) {
    instance.mfaPresenter = loginTracker22;
  }

  /**
   * analyticsTracker receives an auth.api.SessionState, the same type injectSessionState stores in
   * sessionState.
   */
  public static void injectDependencyM(LoginFragment instance, SessionState analyticsTracker2) {
    instance.analyticsTracker = analyticsTracker2;
  }

  public static void injectDependencyB2(LoginFragment instance,
      LoginNavigationControllerImpl navigator2) {
    instance.navigator = navigator2;
  }

  /**
   * eventTracker takes a Readiness, the same type injectReadiness stores in readiness.
   */
  public static void injectDependencyC8(LoginFragment instance, Readiness eventTracker2) {
    instance.eventTracker = eventTracker2;
  }

  public static void injectPreLoginFlashErrorHandler(LoginFragment instance,
      PreLoginFlashErrorHandler flashErrorHandler2) {
    instance.flashErrorHandler = flashErrorHandler2;
  }

  public static void injectDependencyW(LoginFragment instance,
      PreLoginQuaviTroHelper analyticsEvents2) {
    instance.analyticsEvents = analyticsEvents2;
  }

  /**
   * deviceIdProvider is typed to take an ItemInfo from app.common.model.
   */
  public static void injectDependencyX0(LoginFragment instance, ItemInfo deviceIdProvider2) {
    instance.deviceIdProvider = deviceIdProvider2;
  }

  public static void injectRoomKeyValueStore(LoginFragment instance,
      IRoomKeyValueStore keyValueStore2) {
    instance.keyValueStore2 = keyValueStore2;
  }

  public static void injectAppFlowPerfLogger(LoginFragment instance, AppFlowPerfLogger appFlowPerfLogger) {
    instance.appFlowPerfLogger = appFlowPerfLogger;
  }

  /**
   * From here on, several setters take types from packages not imported above, such as
   * app.config.AppSettings and auth.AuthSession, so those types are named in full.
   */
  public static void injectAppSettings(LoginFragment instance, app.config.AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectAuthSession(LoginFragment instance, auth.AuthSession authSession) {
    instance.authSession = authSession;
  }

  public static void injectConfigStore(LoginFragment instance, ConfigStore configStore) {
    instance.configStore = configStore;
  }

  public static void injectCoprFlowManager(LoginFragment instance, copr.CoprFlowManager coprFlowManager) {
    instance.coprFlowManager = coprFlowManager;
  }

  public static void injectDeviceCapabilities(LoginFragment instance, FeatureFlags deviceCapabilities) {
    instance.deviceCapabilities = deviceCapabilities;
  }

  public static void injectErrorStateManager(LoginFragment instance, errors.ErrorStateManager errorStateManager) {
    instance.errorStateManager = errorStateManager;
  }

  public static void injectFeatureFlags(LoginFragment instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectFeatureToggle(LoginFragment instance, FeatureFlags featureToggle) {
    instance.featureToggle = featureToggle;
  }

  public static void injectFingerprintAuthenticator(LoginFragment instance, FingerprintAuthenticator fingerprintAuthenticator) {
    instance.fingerprintAuthenticator = fingerprintAuthenticator;
  }

  public static void injectFlashManager(LoginFragment instance, FlashManager flashManager) {
    instance.flashManager = flashManager;
  }

  public static void injectHandiCapManager(LoginFragment instance, HandiCapManager handiCapManager) {
    instance.handiCapManager = handiCapManager;
  }

  /**
   * ixteNexManager and analytics2 are distinct fields, and both are typed for an IxteNexManager.
   */
  public static void injectIxteNexManager(LoginFragment instance, IxteNexManager ixteNexManager) {
    instance.ixteNexManager = ixteNexManager;
  }

  public static void injectLoginConfig(LoginFragment instance, config.LoginConfig loginConfig) {
    instance.loginConfig = loginConfig;
  }

  public static void injectLoginService(LoginFragment instance, login.service.LoginService loginService) {
    instance.loginService = loginService;
  }

  public static void injectMarketFeatures(LoginFragment instance, FeatureFlags marketFeatures) {
    instance.marketFeatures = marketFeatures;
  }

  public static void injectOcrEngineDataManager(LoginFragment instance, OcrEngineDataManager ocrEngineDataManager) {
    instance.ocrEngineDataManager = ocrEngineDataManager;
  }

  public static void injectPromptEligibility(LoginFragment instance, FeatureFlags promptEligibility) {
    instance.promptEligibility = promptEligibility;
  }

  public static void injectReadiness(LoginFragment instance, Readiness readiness) {
    instance.readiness = readiness;
  }

  public static void injectServiceApi(LoginFragment instance, ServiceApi serviceApi) {
    instance.serviceApi = serviceApi;
  }

  public static void injectSessionManager(LoginFragment instance, session.SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectSessionState(LoginFragment instance, SessionState sessionState) {
    instance.sessionState = sessionState;
  }

  public static void injectTrackingInfo(LoginFragment instance, tracking.TrackingInfo trackingInfo) {
    instance.trackingInfo = trackingInfo;
  }

  public static void injectUserCache(LoginFragment instance, cache.UserCache userCache) {
    instance.userCache = userCache;
  }

  public static void injectUserDataManager(LoginFragment instance, userdata.UserDataManager userDataManager) {
    instance.userDataManager = userDataManager;
  }

  public static void injectGlassboxManager(LoginFragment instance, GlassboxManager glassboxManager) {
    instance.glassboxManager = glassboxManager;
  }
}
