/*
 * Fills the injectable fields of a CitiInitializingActivity from 37 javax.inject Providers. The
 * constructor and create only store the Providers, and nothing is fetched until injectMembers
 * runs. injectMembers calls get() on each Provider once and hands each result to a setter: the
 * first 20 go through VccBaseActivity_MembersInjector, the next 12 through
 * BaseInteractionVccActivity_MembersInjector, and the last 5 through this class's own static
 * inject methods, which write the activity's fields directly. The injector keeps no state besides
 * its final Providers, so each call sees whatever each Provider returns at that moment.
 */
package com.zennotor.vcc.android.activities.initializing;

import Yn.b_2;

import android.hardware.SensorManager;

import com.zennotor.vcc.android.activities.BaseInteractionVccActivity_MembersInjector;
import com.zennotor.vcc.android.activities.VccBaseActivity_MembersInjector;
import com.zennotor.vcc.android.business.IMediaStateProvider;
import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi;
import com.zennotor.vcc.android.components.inactivity.UserGlobalInactivityMonitor;
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.components.interaction.InteractionComponent;
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.permissions.PermissionsComponent;
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent;
import com.zennotor.vcc.android.components.video.VideoComponent;
import com.zennotor.vcc.android.dialogs.DialogsManager;
import com.zennotor.vcc.android.events.ApplicationErrorEvent;
import com.zennotor.vcc.android.events.RemoteLoggerErrorActivityEvent;
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendKeepAliveEvent;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorSetter;
import com.zennotor.vcc.android.helpers.FlavorChecker;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.CallReasonRepository;
import com.zennotor.vcc.android.repository.CitiAliveSessionRepository;
import com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings;
import com.zennotor.vcc.android.webrtc.WebRtcObject;
import com.zennotor.vcc.android.widget.CitiThemeManager;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager;
import com.zennotor.vcc.shared.configuration.DeploymentSpecificSettingsProvider;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;
import com.zennotor.vcc.shared.logging.ILoggingManager;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;

import javax.inject.Provider;

import io.reactivex.Observable;

/**
 * Implements b_2 for CitiInitializingActivity, and injectMembers is the method it overrides. The
 * class is final and every field is final, so once an injector is built its set of Providers
 * cannot change.
 */
public final class CitiInitializingActivity_MembersInjector implements b_2<CitiInitializingActivity> {
  /**
   * Each field holds a Provider, not the dependency itself, so the object is obtained only when
   * injectMembers calls get(). Each field's name matches the constructor parameter it is copied
   * from.
   */
  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  private final Provider<Observable<ApplicationErrorEvent>> applicationErrorEventStreamProvider;

  private final Provider<Observable<RemoteLoggerErrorActivityEvent>> remoteLoggerErrorActivityEventStreamProvider;

  private final Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider;

  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider;

  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<UserInactivityMonitor> userInactivityMonitorProvider;

  private final Provider<UserGlobalInactivityMonitor> globalInactivityMonitorProvider;

  private final Provider<IStyleProvider> styleProvider;

  private final Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider;

  private final Provider<ClientWindowStateController> clientWindowStateControllerProvider;

  private final Provider<SensorManager> sensorManagerProvider;

  private final Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider;

  private final Provider<InteractionNavigatorProvider> navigatorProvider;

  private final Provider<ApplicationNavigatorSetter> applicationNavigatorSetterProvider;

  private final Provider<ExitActionsNavigator> exitActionsNavigatorProvider;

  private final Provider<FlavorChecker> flavorCheckerProvider;

  private final Provider<VideoComponent> videoComponentProvider;

  private final Provider<WebRtcObject> webRtcObjectProvider;

  private final Provider<InteractionComponent> interactionComponentProvider;

  /**
   * This has the same type as applicationConfigurationProvider but is a separate Provider.
   * injectMembers calls get() on each one, so the base setter and the interaction setter may
   * receive the same object or two different objects, depending on what the two Providers return.
   */
  private final Provider<IClientApplicationConfigurationProvider> clientAppConfigProvider;

  private final Provider<InteractionConfig> interactionConfigProvider;

  private final Provider<PopupRenderingComponent> popupRenderingComponentProvider;

  private final Provider<DialogsManager> dialogsManagerProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider;

  private final Provider<PermissionsComponent> permissionsComponentProvider;

  private final Provider<VccMediaServicesController> mediaServicesControllerProvider;

  private final Provider<IMediaStateProvider> mediaStateProvider;

  private final Provider<FileDownloadManager> fileDownloadManagerProvider;

  private final Provider<ILoggingManager> loggingManagerProvider;

  private final Provider<CitiAliveSessionRepository> citiAliveSessionRepositoryProvider;

  /**
   * The value handed to the activity is the settings provider itself, typed to
   * CitiDeploymentSpecificClientSettings, not a settings object read from it.
   */
  private final Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>> citiSpecificSettingsProvider;

  /**
   * This supplies the Observable itself. Nothing in this class subscribes to it, so any
   * subscription happens in the activity after injection.
   */
  private final Provider<Observable<ExtendKeepAliveEvent>> extendKeepAliveEventStreamProvider;

  private final Provider<CitiThemeManager> themeManagerProvider;

  private final Provider<CallReasonRepository> callReasonRepositoryProvider;

  /**
   * Copies each Provider into its field without calling get() or checking for null. A null
   * Provider is therefore noticed only when injectMembers dereferences it and throws
   * NullPointerException. Parameters are matched by position, so their order must agree with
   * create and with every caller.
   */
  public CitiInitializingActivity_MembersInjector(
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
      Provider<InteractionComponent> interactionComponentProvider,
      Provider<IClientApplicationConfigurationProvider> clientAppConfigProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<PopupRenderingComponent> popupRenderingComponentProvider,
      Provider<DialogsManager> dialogsManagerProvider, Provider<SessionProvider> sessionProvider,
      Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider,
      Provider<PermissionsComponent> permissionsComponentProvider,
      Provider<VccMediaServicesController> mediaServicesControllerProvider,
      Provider<IMediaStateProvider> mediaStateProvider,
      Provider<FileDownloadManager> fileDownloadManagerProvider,
      Provider<ILoggingManager> loggingManagerProvider,
      Provider<CitiAliveSessionRepository> citiAliveSessionRepositoryProvider,
      Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>> citiSpecificSettingsProvider,
      Provider<Observable<ExtendKeepAliveEvent>> extendKeepAliveEventStreamProvider,
      Provider<CitiThemeManager> themeManagerProvider,
      Provider<CallReasonRepository> callReasonRepositoryProvider) {
    // These are plain field copies, and their order has no effect because no Provider is used
    // until injectMembers runs.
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
    this.interactionComponentProvider = interactionComponentProvider;
    this.clientAppConfigProvider = clientAppConfigProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.popupRenderingComponentProvider = popupRenderingComponentProvider;
    this.dialogsManagerProvider = dialogsManagerProvider;
    this.sessionProvider = sessionProvider;
    this.channelsReconnectEventsProvider = channelsReconnectEventsProvider;
    this.permissionsComponentProvider = permissionsComponentProvider;
    this.mediaServicesControllerProvider = mediaServicesControllerProvider;
    this.mediaStateProvider = mediaStateProvider;
    this.fileDownloadManagerProvider = fileDownloadManagerProvider;
    this.loggingManagerProvider = loggingManagerProvider;
    this.citiAliveSessionRepositoryProvider = citiAliveSessionRepositoryProvider;
    this.citiSpecificSettingsProvider = citiSpecificSettingsProvider;
    this.extendKeepAliveEventStreamProvider = extendKeepAliveEventStreamProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.callReasonRepositoryProvider = callReasonRepositoryProvider;
  }

  /**
   * Static factory that returns the injector typed as b_2, taking the same 37 parameters in the
   * same order as the constructor. Most parameters have distinct generic types, so a misplaced
   * argument usually fails to compile. The 6th (applicationConfigurationProvider) and the 22nd
   * (clientAppConfigProvider) are both Provider<IClientApplicationConfigurationProvider>, so
   * swapping them still compiles and silently sends each Provider's object to the other setter.
   */
  public static b_2<CitiInitializingActivity> create(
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
      Provider<InteractionComponent> interactionComponentProvider,
      Provider<IClientApplicationConfigurationProvider> clientAppConfigProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<PopupRenderingComponent> popupRenderingComponentProvider,
      Provider<DialogsManager> dialogsManagerProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider,
      Provider<PermissionsComponent> permissionsComponentProvider,
      Provider<VccMediaServicesController> mediaServicesControllerProvider,
      Provider<IMediaStateProvider> mediaStateProvider,
      Provider<FileDownloadManager> fileDownloadManagerProvider,
      Provider<ILoggingManager> loggingManagerProvider,
      Provider<CitiAliveSessionRepository> citiAliveSessionRepositoryProvider,
      Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>> citiSpecificSettingsProvider,
      Provider<Observable<ExtendKeepAliveEvent>> extendKeepAliveEventStreamProvider,
      Provider<CitiThemeManager> themeManagerProvider,
      Provider<CallReasonRepository> callReasonRepositoryProvider) {
    // Passes the arguments through in declaration order. The position of each parameter in the
    // constructor is the only thing that ties it to a field.
    return new CitiInitializingActivity_MembersInjector(interactionObjectProvider, interactionEventAggregatorProvider, applicationErrorEventStreamProvider, remoteLoggerErrorActivityEventStreamProvider, vccStatisticsAggregatorProvider, applicationConfigurationProvider, textResourcesProvider, userInactivityMonitorProvider, globalInactivityMonitorProvider, styleProvider, lifecycleAppStateComponentProvider, clientWindowStateControllerProvider, sensorManagerProvider, externalAppCommunicationApiProvider, navigatorProvider, applicationNavigatorSetterProvider, exitActionsNavigatorProvider, flavorCheckerProvider, videoComponentProvider, webRtcObjectProvider, interactionComponentProvider, clientAppConfigProvider, interactionConfigProvider, popupRenderingComponentProvider, dialogsManagerProvider, sessionProvider, channelsReconnectEventsProvider, permissionsComponentProvider, mediaServicesControllerProvider, mediaStateProvider, fileDownloadManagerProvider, loggingManagerProvider, citiAliveSessionRepositoryProvider, citiSpecificSettingsProvider, extendKeepAliveEventStreamProvider, themeManagerProvider, callReasonRepositoryProvider);
  }

  /**
   * Calls get() on every Provider exactly once per call, in field order, and stores each result.
   * Nothing is cached between calls, so injecting two activities asks each Provider twice. The
   * statements run in sequence, so if a get() or a setter throws, the fields set before the
   * failure stay set and the later ones stay unassigned.
   */
  @Override
  public void injectMembers(CitiInitializingActivity instance) {
    // The first 20 values go through the static setters of VccBaseActivity_MembersInjector.
    // Because those methods are called by name, any change to their names or parameter types must
    // be mirrored here.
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
    VccBaseActivity_MembersInjector.injectSensorManager(instance, sensorManagerProvider.get());
    VccBaseActivity_MembersInjector.injectExternalAppCommunicationApi(instance, externalAppCommunicationApiProvider.get());
    VccBaseActivity_MembersInjector.injectNavigatorProvider(instance, navigatorProvider.get());
    VccBaseActivity_MembersInjector.injectApplicationNavigatorSetter(instance, applicationNavigatorSetterProvider.get());
    VccBaseActivity_MembersInjector.injectExitActionsNavigator(instance, exitActionsNavigatorProvider.get());
    VccBaseActivity_MembersInjector.injectFlavorChecker(instance, flavorCheckerProvider.get());
    VccBaseActivity_MembersInjector.injectVideoComponent(instance, videoComponentProvider.get());
    VccBaseActivity_MembersInjector.injectWebRtcObject(instance, webRtcObjectProvider.get());
    // The next 12 values go through BaseInteractionVccActivity_MembersInjector in the same way,
    // after all 20 values above have been assigned.
    BaseInteractionVccActivity_MembersInjector.injectInteractionComponent(instance, interactionComponentProvider.get());
    // This reads clientAppConfigProvider, not applicationConfigurationProvider, which feeds
    // injectApplicationConfigurationProvider. The two are different Providers of the same type.
    BaseInteractionVccActivity_MembersInjector.injectClientAppConfig(instance, clientAppConfigProvider.get());
    BaseInteractionVccActivity_MembersInjector.injectInteractionConfig(instance, interactionConfigProvider.get());
    BaseInteractionVccActivity_MembersInjector.injectPopupRenderingComponent(instance, popupRenderingComponentProvider.get());
    BaseInteractionVccActivity_MembersInjector.injectDialogsManager(instance, dialogsManagerProvider.get());
    BaseInteractionVccActivity_MembersInjector.injectSessionProvider(instance, sessionProvider.get());
    BaseInteractionVccActivity_MembersInjector.injectChannelsReconnectEventsProvider(instance, channelsReconnectEventsProvider.get());
    BaseInteractionVccActivity_MembersInjector.injectPermissionsComponent(instance, permissionsComponentProvider.get());
    BaseInteractionVccActivity_MembersInjector.injectMediaServicesController(instance, mediaServicesControllerProvider.get());
    BaseInteractionVccActivity_MembersInjector.injectMediaStateProvider(instance, mediaStateProvider.get());
    BaseInteractionVccActivity_MembersInjector.injectFileDownloadManager(instance, fileDownloadManagerProvider.get());
    BaseInteractionVccActivity_MembersInjector.injectLoggingManager(instance, loggingManagerProvider.get());
    // The last 5 values go to this class's own static setters, which assign
    // CitiInitializingActivity's fields directly. They run after every base setter, so by then all
    // 32 values above are already present on the instance.
    injectCitiAliveSessionRepository(instance, citiAliveSessionRepositoryProvider.get());
    injectCitiSpecificSettingsProvider(instance, citiSpecificSettingsProvider.get());
    injectExtendKeepAliveEventStream(instance, extendKeepAliveEventStreamProvider.get());
    injectThemeManager(instance, themeManagerProvider.get());
    // When this returns normally, all 37 fields have been assigned. Any of them may be null if its
    // Provider returned null, because no setter checks.
    injectCallReasonRepository(instance, callReasonRepositoryProvider.get());
  }

  /**
   * Assigns straight to the field, so the field cannot be private; both classes are in
   * com.zennotor.vcc.android.activities.initializing. The value is stored exactly as passed, null
   * included, and replaces any earlier value.
   */
  public static void injectCitiAliveSessionRepository(
      CitiInitializingActivity instance, CitiAliveSessionRepository citiAliveSessionRepository) {
    instance.citiAliveSessionRepository = citiAliveSessionRepository;
  }

  /**
   * Stores the settings provider exactly as passed and replaces any earlier value. Like the other
   * setters here it is public static, so it can be called without an injector instance, and it
   * writes the field directly.
   */
  public static void injectCitiSpecificSettingsProvider(
      CitiInitializingActivity instance,
      DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings> citiSpecificSettingsProvider) {
    instance.citiSpecificSettingsProvider = citiSpecificSettingsProvider;
  }

  /**
   * Stores only the Observable reference, with no subscription made. Replacing it later does not
   * affect any subscription the activity already holds on the earlier stream.
   */
  public static void injectExtendKeepAliveEventStream(
      CitiInitializingActivity instance,
      Observable<ExtendKeepAliveEvent> extendKeepAliveEventStream) {
    instance.extendKeepAliveEventStream = extendKeepAliveEventStream;
  }

  /**
   * Writes the activity's themeManager field. CitiInteractionInitializationView_MembersInjector
   * fills a field of the same type from its own Provider, and whether the two end up sharing one
   * object depends on what those Providers return.
   */
  public static void injectThemeManager(CitiInitializingActivity instance,
      CitiThemeManager themeManager) {
    instance.themeManager = themeManager;
  }

  /**
   * This is the last setter injectMembers calls. It assigns the value unchanged, with no null
   * check.
   */
  public static void injectCallReasonRepository(CitiInitializingActivity instance,
      CallReasonRepository callReasonRepository) {
    instance.callReasonRepository = callReasonRepository;
  }
}
