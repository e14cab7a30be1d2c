/*
 * Fills the ten injected fields of VccService. The two declared on BaseVccService go through that
 * class's injector, and the other eight go through the static setters declared here.
 * CitiVccService_MembersInjector also calls these eight setters, so its subclass gets the same
 * fields filled without repeating the assignments. Providers are kept from construction, and
 * injectMembers calls get() on each exactly once per call.
 */
package com.zennotor.vcc.android.service;

import dagger.MembersInjector;

import com.zennotor.vcc.android.ICleanupManager;
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.components.interaction.InteractionComponent;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.permissions.PermissionsComponent;
import com.zennotor.vcc.android.notifications.NotificationMetadataProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.interaction.InteractionObjectState;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class VccService_MembersInjector implements MembersInjector<VccService> {
  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<NotificationMetadataProvider> metadataProvider;

  private final Provider<ICleanupManager> cleanupManagerProvider;

  private final Provider<InteractionComponent> interactionComponentProvider;

  private final Provider<ExitActionsNavigator> exitActionsNavigatorProvider;

  private final Provider<UserInactivityMonitor> userInactivityMonitorProvider;

  private final Provider<SessionProvider> sessionProvider;

  /**
   * Yields a whole Observable stream of InteractionObjectState values, not one state. The stream
   * reference is what gets stored as interactionClosingEvent.
   */
  private final Provider<Observable<InteractionObjectState>> interactionClosingEventProvider;

  private final Provider<ClientWindowStateController> clientWindowStateControllerProvider;

  private final Provider<PermissionsComponent> permissionsComponentProvider;

  /**
   * Every provider has a distinct type argument, so a swapped argument fails to compile instead of
   * wiring the wrong dependency. Nothing is fetched here, so a null provider only fails later in
   * injectMembers.
   */
  public VccService_MembersInjector(Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<NotificationMetadataProvider> metadataProvider,
      Provider<ICleanupManager> cleanupManagerProvider,
      Provider<InteractionComponent> interactionComponentProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider,
      Provider<UserInactivityMonitor> userInactivityMonitorProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<Observable<InteractionObjectState>> interactionClosingEventProvider,
      Provider<ClientWindowStateController> clientWindowStateControllerProvider,
      Provider<PermissionsComponent> permissionsComponentProvider) {
    this.textResourcesProvider = textResourcesProvider;
    this.metadataProvider = metadataProvider;
    this.cleanupManagerProvider = cleanupManagerProvider;
    this.interactionComponentProvider = interactionComponentProvider;
    this.exitActionsNavigatorProvider = exitActionsNavigatorProvider;
    this.userInactivityMonitorProvider = userInactivityMonitorProvider;
    this.sessionProvider = sessionProvider;
    this.interactionClosingEventProvider = interactionClosingEventProvider;
    this.clientWindowStateControllerProvider = clientWindowStateControllerProvider;
    this.permissionsComponentProvider = permissionsComponentProvider;
  }

  /**
   * Forwards the ten providers to the constructor in the same positional order and returns the
   * result as the MembersInjector interface type.
   */
  public static MembersInjector<VccService> create(
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<NotificationMetadataProvider> metadataProvider,
      Provider<ICleanupManager> cleanupManagerProvider,
      Provider<InteractionComponent> interactionComponentProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider,
      Provider<UserInactivityMonitor> userInactivityMonitorProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<Observable<InteractionObjectState>> interactionClosingEventProvider,
      Provider<ClientWindowStateController> clientWindowStateControllerProvider,
      Provider<PermissionsComponent> permissionsComponentProvider) {
    return new VccService_MembersInjector(textResourcesProvider, metadataProvider, cleanupManagerProvider, interactionComponentProvider, exitActionsNavigatorProvider, userInactivityMonitorProvider, sessionProvider, interactionClosingEventProvider, clientWindowStateControllerProvider, permissionsComponentProvider);
  }

  @Override
  public void injectMembers(VccService instance) {
    // The inherited BaseVccService fields are set first, then this class's eight fields. The
    // writes do not depend on one another, so the order only decides which get() runs first.
    BaseVccService_MembersInjector.injectTextResourcesProvider(instance, textResourcesProvider.get());
    BaseVccService_MembersInjector.injectMetadataProvider(instance, metadataProvider.get());
    // These eight setters are the single place that writes VccService's own fields, for VccService
    // itself and for CitiVccService.
    injectCleanupManager(instance, cleanupManagerProvider.get());
    injectInteractionComponent(instance, interactionComponentProvider.get());
    injectExitActionsNavigator(instance, exitActionsNavigatorProvider.get());
    injectUserInactivityMonitor(instance, userInactivityMonitorProvider.get());
    injectSessionProvider(instance, sessionProvider.get());
    injectInteractionClosingEvent(instance, interactionClosingEventProvider.get());
    injectClientWindowStateController(instance, clientWindowStateControllerProvider.get());
    injectPermissionsComponent(instance, permissionsComponentProvider.get());
  }

  /**
   * Direct field write with no null check: a null is stored as is, and calling again replaces the
   * earlier value.
   */
  public static void injectCleanupManager(VccService instance, ICleanupManager cleanupManager) {
    instance.cleanupManager = cleanupManager;
  }

  public static void injectInteractionComponent(VccService instance,
      InteractionComponent interactionComponent) {
    instance.interactionComponent = interactionComponent;
  }

  public static void injectExitActionsNavigator(VccService instance,
      ExitActionsNavigator exitActionsNavigator) {
    instance.exitActionsNavigator = exitActionsNavigator;
  }

  public static void injectUserInactivityMonitor(VccService instance,
      UserInactivityMonitor userInactivityMonitor) {
    instance.userInactivityMonitor = userInactivityMonitor;
  }

  /**
   * The value is a SessionProvider object, not a javax.inject.Provider. This class's own
   * sessionProvider field is the javax Provider that wraps it.
   */
  public static void injectSessionProvider(VccService instance, SessionProvider sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }

  /**
   * Stores the stream reference itself. Subscribing to it is left to the service.
   */
  public static void injectInteractionClosingEvent(VccService instance,
      Observable<InteractionObjectState> interactionClosingEvent) {
    instance.interactionClosingEvent = interactionClosingEvent;
  }

  public static void injectClientWindowStateController(VccService instance,
      ClientWindowStateController clientWindowStateController) {
    instance.clientWindowStateController = clientWindowStateController;
  }

  public static void injectPermissionsComponent(VccService instance,
      PermissionsComponent permissionsComponent) {
    instance.permissionsComponent = permissionsComponent;
  }
}
