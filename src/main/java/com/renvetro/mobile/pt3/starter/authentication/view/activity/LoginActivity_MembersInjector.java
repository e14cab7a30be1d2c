/*
 * Sets the dependencies of a LoginActivity, each through its own static method that assigns one
 * argument straight to one activity field. The methods neither read nor check their arguments, so
 * a null argument becomes a null field, and none depends on another, so they may run in any order.
 * Because they write the fields directly from this package, those fields in LoginActivity cannot
 * be private. Several method names differ from the field they fill, so a maintainer renaming a
 * field must follow the assignment, not the method name.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.activity;

import features.FeatureFlags;
import features.FlashManager;
import managers.HandiCapManager;

import Yn.b_2;

import app.analytics2.AnalyticsTracker;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.profile.UserProfileManager;

import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.CitiDbProvider;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.DbProfileSelectionStore;
import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService;
import com.renvetro.mobile.pt3.starter.common.utils.DeviceDetailsBuilder;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;
import com.google.gson.GsonBuilder;

import app.config4.ConfigStore;

import connectivity.ConnectivityChecker;

import app.content.ContentApi;

import dagger.android.DispatchingAndroidInjector;

import deeplink.DeepDropManager;
import deeplink.DeepLinkParserContract;

import guard.FragmentStateGuard;

import helpers.SessionHelper;

import app.identity.IdentityServiceApi;

import app.deeplink.DeepLinkParser;

import app.context2.LoggerSink;

import loginflow.LoginFlowHandler;

import app.mfa.MfaService;

import app.login3.LoginNavigationControllerImpl;

import rules.RulesManager;
import rules.RulesStore;

import app.api.ServiceApi;

import app.bridge.StorageSession;

public final class LoginActivity_MembersInjector implements b_2<LoginActivity> {
   public static void injectSessionHelper(LoginActivity instance, SessionHelper sessionHelper) {
      instance.sessionHelper = sessionHelper;
   }

   public static void injectPartnerAuthService(LoginActivity instance, PartnerAuthService partnerAuthService) {
      instance.partnerAuthService = partnerAuthService;
   }

   /**
    * Despite its name this fills analyticsTracker with an AnalyticsTracker; no field named
    * loginHelper is written.
    */
   public static void injectLoginHelper(LoginActivity instance, AnalyticsTracker analyticsTracker) {
      instance.analyticsTracker = analyticsTracker;
   }

   public static void injectConnectivityChecker(LoginActivity instance, ConnectivityChecker connectivityChecker) {
      instance.connectivityChecker = connectivityChecker;
   }

   public static void injectUserProfileManager(LoginActivity instance, UserProfileManager userProfileManager) {
      instance.userProfileManager = userProfileManager;
   }

   public static void injectRulesStore(LoginActivity instance, RulesStore rulesStore) {
      instance.rulesStore = rulesStore;
   }

   public static void injectProfileSelectionStore(LoginActivity instance, DbProfileSelectionStore profileSelectionStore) {
      instance.profileSelectionStore = profileSelectionStore;
   }

   public static void injectDbProvider(LoginActivity instance, CitiDbProvider dbProvider) {
      instance.dbProvider = dbProvider;
   }

   /**
    * The field receives the dagger.Lazy object as passed, not a DeviceDetailsBuilder. The same holds
    * for errorHandler, storageUtils and gsonBuilder.
    */
   public static void injectDeviceDetailsBuilder(LoginActivity instance, dagger.Lazy<DeviceDetailsBuilder> deviceDetailsBuilder) {
      // The Lazy defers building the DeviceDetailsBuilder until its first get, so injection itself
      // constructs nothing for this field.
      instance.deviceDetailsBuilder = deviceDetailsBuilder;
   }

   /**
    * Stores the dagger.android dispatcher that looks up injectors for Fragment instances by their
    * class.
    */
   public static void injectFragmentInjector(LoginActivity instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
      instance.fragmentInjector = fragmentInjector;
   }

   public static void injectLoginFlowHandler(LoginActivity instance, LoginFlowHandler loginFlowHandler) {
      instance.loginFlowHandler = loginFlowHandler;
   }

   public static void injectContentApi(LoginActivity instance, ContentApi contentApi) {
      instance.contentApi = contentApi;
   }

   public static void injectFragmentStateGuard(LoginActivity instance, FragmentStateGuard fragmentStateGuard) {
      instance.fragmentStateGuard = fragmentStateGuard;
   }

   /**
    * Assigns a DeepDropManager to the field ixteNexManager; the field name follows the method
    * name, not the type.
    */
   public static void injectIxteNexManager(LoginActivity instance, DeepDropManager ixteNexManager) {
      instance.ixteNexManager = ixteNexManager;
   }

   public static void injectDeepLinkParserContract(LoginActivity instance, DeepLinkParserContract deepLinkParserContract) {
      instance.deepLinkParserContract = deepLinkParserContract;
   }

   public static void injectDeepLinkParser(LoginActivity instance, DeepLinkParser deepLinkParser) {
      instance.deepLinkParser = deepLinkParser;
   }

   public static void injectServiceApi(LoginActivity instance, ServiceApi serviceApi) {
      instance.serviceApi = serviceApi;
   }

   /**
    * The activity obtains the handler by calling get on the Lazy, which builds it on the first
    * call and returns that same instance on each later call.
    */
   public static void injectErrorHandler(LoginActivity instance, dagger.Lazy<ErrorHandler> errorHandler) {
      instance.errorHandler = errorHandler;
   }

   public static void injectFlashManager(LoginActivity instance, FlashManager flashManager) {
      instance.flashManager = flashManager;
   }

   public static void injectStorageUtils(LoginActivity instance, dagger.Lazy<GmAndM63StorageUtils> storageUtils) {
      instance.storageUtils = storageUtils;
   }

   /**
    * Since every get on this Lazy returns the one shared GsonBuilder, settings one caller adds to
    * it carry over to later callers.
    */
   public static void injectGsonBuilder(LoginActivity instance, dagger.Lazy<GsonBuilder> gsonBuilder) {
      instance.gsonBuilder = gsonBuilder;
   }

   public static void injectHandiCapManager(LoginActivity instance, HandiCapManager handiCapManager) {
      instance.handiCapManager = handiCapManager;
   }

   public static void injectIdentityServiceApi(LoginActivity instance, IdentityServiceApi identityServiceApi) {
      instance.identityServiceApi = identityServiceApi;
   }

   public static void injectConfigStore(LoginActivity instance, ConfigStore configStore) {
      instance.configStore = configStore;
   }

   public static void injectLoggerSink(LoginActivity instance, LoggerSink loggerSink) {
      instance.loggerSink = loggerSink;
   }

   /**
    * Takes the concrete LoginNavigationControllerImpl rather than an interface, so any replacement
    * must be that class or a subclass of it.
    */
   public static void injectLoginNavigationController(LoginActivity instance, LoginNavigationControllerImpl loginNavigationController) {
      instance.loginNavigationController = loginNavigationController;
   }

   public static void injectFeatureFlags(LoginActivity instance, FeatureFlags featureFlags) {
      instance.featureFlags = featureFlags;
   }

   public static void injectRulesManager(LoginActivity instance, RulesManager rulesManager) {
      instance.rulesManager = rulesManager;
   }

   /**
    * The sessionManager argument lands in the field storageSession, the same StorageSession type
    * from which KeyBoardMangerImpl reads its sign_on_loaded setting.
    */
   public static void injectSessionManager(LoginActivity instance, StorageSession sessionManager) {
      instance.storageSession = sessionManager;
   }

   /**
    * Stores the ViewModelProvider.Factory that the activity can hand to a ViewModelProvider to
    * build its view models.
    */
   public static void injectViewModelFactory(LoginActivity instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }

   public static void injectMfaService(LoginActivity instance, MfaService mfaService) {
      instance.mfaService = mfaService;
   }
}
