/*
 * Fills the dependency fields of an existing CitiDisconnectionActivity from twenty-three
 * javax.inject Provider objects, through Dagger's MembersInjector contract. The constructor and
 * the static create factory only store the providers, so nothing is resolved until injectMembers
 * runs. That method first resolves the twenty providers behind the base activity's fields and
 * hands each value to the matching static helper of VccBaseActivity_MembersInjector. It then sets
 * the activity's own three fields through the static inject methods declared here. No state is
 * shared between calls except the stored providers, so one injector can serve many activity
 * instances.
 */
package com.zennotor.vcc.android.activities.disconnect;

import dagger.MembersInjector;

import android.hardware.SensorManager;

import com.zennotor.vcc.android.ICleanupManager;
import com.zennotor.vcc.android.activities.VccBaseActivity_MembersInjector;
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi;
import com.zennotor.vcc.android.components.inactivity.UserGlobalInactivityMonitor;
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor;
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.video.VideoComponent;
import com.zennotor.vcc.android.events.ApplicationErrorEvent;
import com.zennotor.vcc.android.events.RemoteLoggerErrorActivityEvent;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorSetter;
import com.zennotor.vcc.android.helpers.FlavorChecker;
import com.zennotor.vcc.android.webrtc.WebRtcObject;
import com.zennotor.vcc.android.widget.CitiThemeManager;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;

import javax.inject.Provider;

import io.reactivex.Observable;

/**
 * Members injection writes into an object that someone else has already built, which fits an
 * activity because the Android framework, not this code, calls its constructor.
 */
public final class CitiDisconnectionActivity_MembersInjector
    implements MembersInjector<CitiDisconnectionActivity> {
  /**
   * The fields from here through webRtcObjectProvider feed the base class fields, in the same
   * order that injectMembers uses them.
   */
  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  /**
   * Each get() returns an Observable object that is stored as is; this class never subscribes to
   * it.
   */
  private final Provider<Observable<ApplicationErrorEvent>> applicationErrorEventStreamProvider;

  private final Provider<Observable<RemoteLoggerErrorActivityEvent>> remoteLoggerErrorActivityEventStreamProvider;

  private final Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider;

  /**
   * This field is a Provider whose value is itself a configuration-provider interface, so get()
   * yields that interface and not a configuration.
   */
  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider;

  /**
   * It is resolved for the base class field, while textResourceProvider further down has the same
   * type but fills the subclass field, so the two are never interchangeable here.
   */
  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<UserInactivityMonitor> userInactivityMonitorProvider;

  private final Provider<UserGlobalInactivityMonitor> globalInactivityMonitorProvider;

  private final Provider<IStyleProvider> styleProvider;

  private final Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider;

  private final Provider<ClientWindowStateController> clientWindowStateControllerProvider;

  private final Provider<SensorManager> sensorManagerProvider;

  private final Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider;

  /**
   * The same naming applies as for applicationConfigurationProvider: get() returns an
   * InteractionNavigatorProvider instance.
   */
  private final Provider<InteractionNavigatorProvider> navigatorProvider;

  private final Provider<ApplicationNavigatorSetter> applicationNavigatorSetterProvider;

  private final Provider<ExitActionsNavigator> exitActionsNavigatorProvider;

  private final Provider<FlavorChecker> flavorCheckerProvider;

  private final Provider<VideoComponent> videoComponentProvider;

  private final Provider<WebRtcObject> webRtcObjectProvider;

  /**
   * The last three fields serve the subclass's own members and are consumed only by the three
   * static inject methods of this class.
   */
  private final Provider<CitiThemeManager> citiThemeManagerProvider;

  /**
   * It differs from textResourcesProvider by one letter and shares its type, so a mix-up between
   * the two compiles without error and only changes which activity field gets which instance.
   */
  private final Provider<ITextResourcesProvider> textResourceProvider;

  private final Provider<ICleanupManager> cleanupManagerProvider;

  /**
   * The constructor only assigns and neither checks for null nor calls get(), so a null provider
   * shows up later, as a NullPointerException inside injectMembers.
   */
  public CitiDisconnectionActivity_MembersInjector(
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<Observable<ApplicationErrorEvent>> applicationErrorEventStreamProvider,
      Provider<Observable<RemoteLoggerErrorActivityEvent>> remoteLoggerErrorActivityEventStreamProvider,
      Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<UserInactivityMonitor> userInactivityMonitorProvider,
      Provider<UserGlobalInactivityMonitor> globalInactivityMonitorProvider,
      Provider<IStyleProvider> styleProvider,
      Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider,
      Provider<ClientWindowStateController> clientWindowStateControllerProvider,
      Provider<SensorManager> sensorManagerProvider,
      Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider,
      Provider<InteractionNavigatorProvider> navigatorProvider,
      Provider<ApplicationNavigatorSetter> applicationNavigatorSetterProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider,
      Provider<FlavorChecker> flavorCheckerProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<WebRtcObject> webRtcObjectProvider,
      Provider<CitiThemeManager> citiThemeManagerProvider,
      Provider<ITextResourcesProvider> textResourceProvider,
      Provider<ICleanupManager> cleanupManagerProvider) {
    this.interactionObjectProvider = interactionObjectProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.applicationErrorEventStreamProvider = applicationErrorEventStreamProvider;
    this.remoteLoggerErrorActivityEventStreamProvider = remoteLoggerErrorActivityEventStreamProvider;
    this.vccStatisticsAggregatorProvider = vccStatisticsAggregatorProvider;
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.textResourcesProvider = textResourcesProvider;
    this.userInactivityMonitorProvider = userInactivityMonitorProvider;
    this.globalInactivityMonitorProvider = globalInactivityMonitorProvider;
    this.styleProvider = styleProvider;
    this.lifecycleAppStateComponentProvider = lifecycleAppStateComponentProvider;
    this.clientWindowStateControllerProvider = clientWindowStateControllerProvider;
    this.sensorManagerProvider = sensorManagerProvider;
    this.externalAppCommunicationApiProvider = externalAppCommunicationApiProvider;
    this.navigatorProvider = navigatorProvider;
    this.applicationNavigatorSetterProvider = applicationNavigatorSetterProvider;
    this.exitActionsNavigatorProvider = exitActionsNavigatorProvider;
    this.flavorCheckerProvider = flavorCheckerProvider;
    this.videoComponentProvider = videoComponentProvider;
    this.webRtcObjectProvider = webRtcObjectProvider;
    this.citiThemeManagerProvider = citiThemeManagerProvider;
    this.textResourceProvider = textResourceProvider;
    this.cleanupManagerProvider = cleanupManagerProvider;
  }

  /**
   * The factory passes its arguments through unchanged; every argument is a positional Provider,
   * and two share the type Provider<ITextResourcesProvider>, so callers must keep exactly this
   * parameter order.
   */
  public static MembersInjector<CitiDisconnectionActivity> create(
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<Observable<ApplicationErrorEvent>> applicationErrorEventStreamProvider,
      Provider<Observable<RemoteLoggerErrorActivityEvent>> remoteLoggerErrorActivityEventStreamProvider,
      Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<UserInactivityMonitor> userInactivityMonitorProvider,
      Provider<UserGlobalInactivityMonitor> globalInactivityMonitorProvider,
      Provider<IStyleProvider> styleProvider,
      Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider,
      Provider<ClientWindowStateController> clientWindowStateControllerProvider,
      Provider<SensorManager> sensorManagerProvider,
      Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider,
      Provider<InteractionNavigatorProvider> navigatorProvider,
      Provider<ApplicationNavigatorSetter> applicationNavigatorSetterProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider,
      Provider<FlavorChecker> flavorCheckerProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<WebRtcObject> webRtcObjectProvider,
      Provider<CitiThemeManager> citiThemeManagerProvider,
      Provider<ITextResourcesProvider> textResourceProvider,
      Provider<ICleanupManager> cleanupManagerProvider) {
    // The argument order here must mirror the constructor's parameter list one for one, since
    // several adjacent parameters would still type-check if swapped.
    return new CitiDisconnectionActivity_MembersInjector(interactionObjectProvider, interactionEventAggregatorProvider, applicationErrorEventStreamProvider, remoteLoggerErrorActivityEventStreamProvider, vccStatisticsAggregatorProvider, applicationConfigurationProvider, textResourcesProvider, userInactivityMonitorProvider, globalInactivityMonitorProvider, styleProvider, lifecycleAppStateComponentProvider, clientWindowStateControllerProvider, sensorManagerProvider, externalAppCommunicationApiProvider, navigatorProvider, applicationNavigatorSetterProvider, exitActionsNavigatorProvider, flavorCheckerProvider, videoComponentProvider, webRtcObjectProvider, citiThemeManagerProvider, textResourceProvider, cleanupManagerProvider);
  }

  /**
   * The helper writes the field directly, which requires citiThemeManager on the activity to be
   * visible from this package; it can also be called alone to set one field with a hand-made
   * value.
   */
  public static void injectCitiThemeManager(CitiDisconnectionActivity instance,
      CitiThemeManager citiThemeManager) {
    instance.citiThemeManager = citiThemeManager;
  }

  /**
   * Like the other static helpers, it overwrites whatever the field held before, including a value
   * from an earlier injection.
   */
  public static void injectCleanupManager(CitiDisconnectionActivity instance,
      ICleanupManager cleanupManager) {
    instance.cleanupManager = cleanupManager;
  }

  /**
   * It targets the subclass field textResourceProvider, not the base field that
   * injectTextResourcesProvider on VccBaseActivity_MembersInjector fills.
   */
  public static void injectTextResourceProvider(CitiDisconnectionActivity instance,
      ITextResourcesProvider textResourceProvider) {
    instance.textResourceProvider = textResourceProvider;
  }

  /**
   * It calls get() once per provider on every call, so injecting two activities makes 2 × 23 = 46
   * get() calls, and whether those return shared or fresh objects depends on each binding. If any
   * get() throws, the fields set before it stay set and the rest keep their old values; for
   * example, a failure at sensorManagerProvider leaves twelve fields filled and eleven untouched.
   */
  @Override
  public void injectMembers(CitiDisconnectionActivity instance) {
    // Base class fields are filled first, through the base injector's static helpers, so that the
    // subclass fields are set after all inherited ones.
    VccBaseActivity_MembersInjector.injectInteractionObject(instance, interactionObjectProvider.get());
    VccBaseActivity_MembersInjector.injectInteractionEventAggregator(instance, interactionEventAggregatorProvider.get());
    VccBaseActivity_MembersInjector.injectApplicationErrorEventStream(instance, applicationErrorEventStreamProvider.get());
    VccBaseActivity_MembersInjector.injectRemoteLoggerErrorActivityEventStream(instance, remoteLoggerErrorActivityEventStreamProvider.get());
    VccBaseActivity_MembersInjector.injectVccStatisticsAggregator(instance, vccStatisticsAggregatorProvider.get());
    VccBaseActivity_MembersInjector.injectApplicationConfigurationProvider(instance, applicationConfigurationProvider.get());
    VccBaseActivity_MembersInjector.injectTextResourcesProvider(instance, textResourcesProvider.get());
    VccBaseActivity_MembersInjector.injectUserInactivityMonitor(instance, userInactivityMonitorProvider.get());
    VccBaseActivity_MembersInjector.injectGlobalInactivityMonitor(instance, globalInactivityMonitorProvider.get());
    VccBaseActivity_MembersInjector.injectStyleProvider(instance, styleProvider.get());
    VccBaseActivity_MembersInjector.injectLifecycleAppStateComponent(instance, lifecycleAppStateComponentProvider.get());
    VccBaseActivity_MembersInjector.injectClientWindowStateController(instance, clientWindowStateControllerProvider.get());
    // SensorManager is an Android system service type; the value is whatever the binding supplies,
    // and it is stored without any check.
    VccBaseActivity_MembersInjector.injectSensorManager(instance, sensorManagerProvider.get());
    VccBaseActivity_MembersInjector.injectExternalAppCommunicationApi(instance, externalAppCommunicationApiProvider.get());
    VccBaseActivity_MembersInjector.injectNavigatorProvider(instance, navigatorProvider.get());
    VccBaseActivity_MembersInjector.injectApplicationNavigatorSetter(instance, applicationNavigatorSetterProvider.get());
    VccBaseActivity_MembersInjector.injectExitActionsNavigator(instance, exitActionsNavigatorProvider.get());
    VccBaseActivity_MembersInjector.injectFlavorChecker(instance, flavorCheckerProvider.get());
    VccBaseActivity_MembersInjector.injectVideoComponent(instance, videoComponentProvider.get());
    VccBaseActivity_MembersInjector.injectWebRtcObject(instance, webRtcObjectProvider.get());
    // The three subclass fields are set in the order theme, text resources, cleanup, which differs
    // from their field order; none of these assignments reads another field, so the order carries
    // no dependency.
    injectCitiThemeManager(instance, citiThemeManagerProvider.get());
    injectTextResourceProvider(instance, textResourceProvider.get());
    // The cleanup manager is the last value assigned, so once this line returns, every one of the
    // twenty-three fields holds a freshly resolved value.
    injectCleanupManager(instance, cleanupManagerProvider.get());
  }
}
