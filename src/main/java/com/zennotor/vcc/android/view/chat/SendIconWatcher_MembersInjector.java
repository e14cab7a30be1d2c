/*
 * Sets four fields of an already built SendIconWatcher: its ChatComponent,
 * ChannelsReconnectEventsProvider, ConnectivityProvider and SessionProvider. The injector stores
 * one javax.inject Provider per field when it is built through the constructor or create.
 * injectMembers then calls each Provider's get() and hands the value to a static method that
 * writes the watcher's field directly. These static methods can also set a single field with a
 * ready value and no Provider.
 */
package com.zennotor.vcc.android.view.chat;

import Yn.b_2;

import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider;
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider;

import javax.inject.Provider;

public final class SendIconWatcher_MembersInjector implements b_2<SendIconWatcher> {
  private final Provider<ChatComponent> chatComponentProvider;

  private final Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider;

  private final Provider<ConnectivityProvider> connectivityProvider;

  private final Provider<SessionProvider> sessionProvider;

  /**
   * No Provider is checked for null here; a null one fails with a NullPointerException only when
   * injectMembers calls its get().
   */
  public SendIconWatcher_MembersInjector(Provider<ChatComponent> chatComponentProvider,
      Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider,
      Provider<ConnectivityProvider> connectivityProvider,
      Provider<SessionProvider> sessionProvider) {
    this.chatComponentProvider = chatComponentProvider;
    this.channelsReconnectEventsProvider = channelsReconnectEventsProvider;
    this.connectivityProvider = connectivityProvider;
    this.sessionProvider = sessionProvider;
  }

  public static b_2<SendIconWatcher> create(
      Provider<ChatComponent> chatComponentProvider,
      Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider,
      Provider<ConnectivityProvider> connectivityProvider,
      Provider<SessionProvider> sessionProvider) {
    return new SendIconWatcher_MembersInjector(chatComponentProvider, channelsReconnectEventsProvider, connectivityProvider, sessionProvider);
  }

  /**
   * Fills chat component, reconnect events, connectivity, then session. If one get() throws, the
   * fields before it are set and the later ones keep their previous values.
   */
  @Override
  public void injectMembers(SendIconWatcher instance) {
    injectChatComponent(instance, chatComponentProvider.get());
    injectChannelsReconnectEventsProvider(instance, channelsReconnectEventsProvider.get());
    injectConnectivityProvider(instance, connectivityProvider.get());
    injectSessionProvider(instance, sessionProvider.get());
  }

  public static void injectChatComponent(SendIconWatcher instance, ChatComponent chatComponent) {
    instance.chatComponent = chatComponent;
  }

  public static void injectChannelsReconnectEventsProvider(SendIconWatcher instance,
      ChannelsReconnectEventsProvider channelsReconnectEventsProvider) {
    instance.channelsReconnectEventsProvider = channelsReconnectEventsProvider;
  }

  public static void injectConnectivityProvider(SendIconWatcher instance,
      ConnectivityProvider connectivityProvider) {
    instance.connectivityProvider = connectivityProvider;
  }

  /**
   * Runs last in injectMembers, so the session field stays unchanged if any earlier get() fails;
   * passing null leaves it null.
   */
  public static void injectSessionProvider(SendIconWatcher instance,
      SessionProvider sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }
}
