/*
 * Fills all thirteen injected fields of CitiVccService: two inherited from BaseVccService, eight
 * inherited from VccService, and three declared on CitiVccService itself. injectMembers pulls one
 * value from each stored Provider in a fixed order. It passes the inherited ones to the static
 * setters of BaseVccService_MembersInjector and VccService_MembersInjector, so those assignments
 * live only in those classes. Only the last three fields are written by the setters declared here.
 * A CitiVccService is passed where both a VccService and a BaseVccService are expected, so it must
 * be a subtype of both.
 */
package com.zennotor.vcc.android.service;

import dagger.MembersInjector;

import com.zennotor.vcc.android.ICleanupManager;
import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.components.interaction.InteractionComponent;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.permissions.PermissionsComponent;
import com.zennotor.vcc.android.notifications.NotificationMetadataProvider;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.InteractionObjectState;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class CitiVccService_MembersInjector implements MembersInjector<CitiVccService> {
  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<NotificationMetadataProvider> metadataProvider;

  private final Provider<ICleanupManager> cleanupManagerProvider;

  private final Provider<InteractionComponent> interactionComponentProvider;

  private final Provider<ExitActionsNavigator> exitActionsNavigatorProvider;

  private final Provider<UserInactivityMonitor> userInactivityMonitorProvider;

  private final Provider<SessionProvider> sessionProvider;

  /**
   * This provider yields a whole Observable stream of InteractionObjectState values rather than a
   * single state, and the stream object itself is what ends up in the interactionClosingEvent
   * field.
   */
  private final Provider<Observable<InteractionObjectState>> interactionClosingEventProvider;

  private final Provider<ClientWindowStateController> clientWindowStateControllerProvider;

  private final Provider<PermissionsComponent> permissionsComponentProvider;

  private final Provider<ChatComponent> chatComponentProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientConfigurationProvider;

  /**
   * Each of the thirteen providers has a distinct type argument, so a misordered argument list
   * fails to compile rather than wiring the wrong dependency. The constructor only stores the
   * providers and calls none of them.
   */
  public CitiVccService_MembersInjector(Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<NotificationMetadataProvider> metadataProvider,
      Provider<ICleanupManager> cleanupManagerProvider,
      Provider<InteractionComponent> interactionComponentProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider,
      Provider<UserInactivityMonitor> userInactivityMonitorProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<Observable<InteractionObjectState>> interactionClosingEventProvider,
      Provider<ClientWindowStateController> clientWindowStateControllerProvider,
      Provider<PermissionsComponent> permissionsComponentProvider,
      Provider<ChatComponent> chatComponentProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IClientApplicationConfigurationProvider> clientConfigurationProvider) {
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
    this.chatComponentProvider = chatComponentProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.clientConfigurationProvider = clientConfigurationProvider;
  }

  /**
   * Static factory that forwards the thirteen providers to the constructor in the same positional
   * order and hands the result back as the MembersInjector interface type.
   */
  public static MembersInjector<CitiVccService> create(
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<NotificationMetadataProvider> metadataProvider,
      Provider<ICleanupManager> cleanupManagerProvider,
      Provider<InteractionComponent> interactionComponentProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider,
      Provider<UserInactivityMonitor> userInactivityMonitorProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<Observable<InteractionObjectState>> interactionClosingEventProvider,
      Provider<ClientWindowStateController> clientWindowStateControllerProvider,
      Provider<PermissionsComponent> permissionsComponentProvider,
      Provider<ChatComponent> chatComponentProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<IClientApplicationConfigurationProvider> clientConfigurationProvider) {
    return new CitiVccService_MembersInjector(textResourcesProvider, metadataProvider, cleanupManagerProvider, interactionComponentProvider, exitActionsNavigatorProvider, userInactivityMonitorProvider, sessionProvider, interactionClosingEventProvider, clientWindowStateControllerProvider, permissionsComponentProvider, chatComponentProvider, interactionObjectProvider, clientConfigurationProvider);
  }

  @Override
  public void injectMembers(CitiVccService instance) {
    // The two BaseVccService fields are set first, then the eight VccService fields, then the
    // three CitiVccService fields. Each step is an independent field write, so the order only
    // decides which provider's get() runs first.
    BaseVccService_MembersInjector.injectTextResourcesProvider(instance, textResourcesProvider.get());
    BaseVccService_MembersInjector.injectMetadataProvider(instance, metadataProvider.get());
    // These eight fields are declared on VccService, so they go through
    // VccService_MembersInjector's setters. This class declares no setters of its own for them.
    VccService_MembersInjector.injectCleanupManager(instance, cleanupManagerProvider.get());
    VccService_MembersInjector.injectInteractionComponent(instance, interactionComponentProvider.get());
    VccService_MembersInjector.injectExitActionsNavigator(instance, exitActionsNavigatorProvider.get());
    VccService_MembersInjector.injectUserInactivityMonitor(instance, userInactivityMonitorProvider.get());
    VccService_MembersInjector.injectSessionProvider(instance, sessionProvider.get());
    VccService_MembersInjector.injectInteractionClosingEvent(instance, interactionClosingEventProvider.get());
    VccService_MembersInjector.injectClientWindowStateController(instance, clientWindowStateControllerProvider.get());
    VccService_MembersInjector.injectPermissionsComponent(instance, permissionsComponentProvider.get());
    // Only these last three fields belong to CitiVccService itself and use the setters below.
    injectChatComponent(instance, chatComponentProvider.get());
    injectInteractionObject(instance, interactionObjectProvider.get());
    injectClientConfigurationProvider(instance, clientConfigurationProvider.get());
  }

  /**
   * Direct field write with no null check: a null from the provider is stored as is, and a later
   * call overwrites the previous value.
   */
  public static void injectChatComponent(CitiVccService instance, ChatComponent chatComponent) {
    instance.chatComponent = chatComponent;
  }

  public static void injectInteractionObject(CitiVccService instance,
      IInteractionObject interactionObject) {
    instance.interactionObject = interactionObject;
  }

  /**
   * Despite the parameter name, this is an IClientApplicationConfigurationProvider object, not a
   * javax.inject.Provider. This class's own field of the same name is the Provider that wraps it.
   */
  public static void injectClientConfigurationProvider(CitiVccService instance,
      IClientApplicationConfigurationProvider clientConfigurationProvider) {
    instance.clientConfigurationProvider = clientConfigurationProvider;
  }
}
