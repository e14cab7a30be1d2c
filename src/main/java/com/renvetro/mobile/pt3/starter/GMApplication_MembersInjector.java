/*
 * Assigns dependencies into a GMApplication instance, with one static method per field. Each
 * method writes its argument straight into that field, without checks. The methods share no state
 * and can run in any order. onCreate reads these fields right after component.inject(this), so any
 * field not set here stays null there; only sessionTracker and lifecycleHandler are checked for
 * null.
 */
package com.renvetro.mobile.pt3.starter;

import rules.RulesManager;

import inject.InstanceInjector;

import android.app.Activity;
import android.app.Service;

import app.welteren.AccountRepository;
import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.context2.LoggerSink;
import app.identity.IdentityServiceApi;
import app.elvolor.ElvoLorStarter;
import app.screenlock.LockScreenController;

import dismiss.Dismissable;

import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;

import dagger.android.DispatchingAndroidInjector;

import glassbox.GlassboxManager;

import app.ecid.EcidRefresher;

public final class GMApplication_MembersInjector implements InstanceInjector<GMApplication> {
    /**
     * This value is what GMApplication.activityInjector() returns to Dagger Android.
     */
    public static void injectActivityInjector(GMApplication instance, DispatchingAndroidInjector<Activity> activityInjector) {
        instance.activityInjector = activityInjector;
    }

    /**
     * This value is what GMApplication.serviceInjector() returns to Dagger Android.
     */
    public static void injectServiceInjector(GMApplication instance, DispatchingAndroidInjector<Service> serviceInjector) {
        instance.serviceInjector = serviceInjector;
    }

    public static void injectKeyValueStore(GMApplication instance, IKeyValueStore keyValueStore) {
        instance.keyValueStore = keyValueStore;
    }

    public static void injectStartupTracker(GMApplication instance, ElvoLorStarter startupTracker) {
        instance.startupTracker = startupTracker;
    }

    /**
     * perfReporter must be non-null for setupFeatureFlags and every flow-logging callback in
     * GMApplication.
     */
    public static void injectPerfReporter(GMApplication instance, LoggerSink perfReporter) {
        instance.perfReporter = perfReporter;
    }

    public static void injectLifecycleHandler(GMApplication instance, AccountRepository lifecycleHandler) {
        instance.lifecycleHandler = lifecycleHandler;
    }

    /**
     * Writes a protected field, so subclasses see the same instance that onCreate resets.
     */
    public static void injectBootstrapper(GMApplication instance, LockScreenController bootstrapper) {
        instance.bootstrapper = bootstrapper;
    }

    public static void injectStartupHelper(GMApplication instance, Dismissable startupHelper) {
        instance.startupHelper = startupHelper;
    }
    public static void injectSessionTracker(GMApplication instance, EcidRefresher sessionTracker) {
        // If this is null, onCreate replaces it with EcidReporter.instance.
        instance.sessionTracker = sessionTracker;
    }
    /**
     * onCreate sets the E2E headers on this object after certConfig's identifiers are assigned.
     */
    public static void injectCertificateManager(GMApplication instance, ServiceApi certificateManager){
        instance.certificateManager = certificateManager;
    }

    public static void injectFileUtils(GMApplication instance, FileUtils fileUtils){
        instance.fileUtils = fileUtils;
    }

    public static void injectGlassboxTracker(GMApplication instance, GlassboxManager glassboxTracker){
        instance.glassboxTracker = glassboxTracker;
    }

    public static void injectInitializer(GMApplication instance, IdentityServiceApi initializer){
        instance.initializer = initializer;
    }

    /**
     * onCreate reads configStore for several rule lookups and also passes it to CommonRuleHelper
     * and SecurityManager.
     */
    public static void injectConfigStore(GMApplication instance, RulesManager configStore){
        instance.configStore = configStore;
    }

    public static void injectPreferenceProvider(GMApplication instance, StorageSession preferenceProvider){
        instance.preferenceProvider = preferenceProvider;
    }

    public static void injectCertConfig(GMApplication instance, CertConfig certConfig){
        instance.certConfig=certConfig;
    }


}
