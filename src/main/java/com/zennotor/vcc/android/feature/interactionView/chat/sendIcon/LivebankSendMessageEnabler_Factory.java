/*
 * Builds LivebankSendMessageEnabler objects from six providers held as fields. The providers are
 * stored at construction but not called. Each get() call asks every provider for its value and
 * passes the six results to newInstance, which calls the enabler's constructor. A caller that
 * already holds the six dependencies can call newInstance directly.
 */
package com.zennotor.vcc.android.feature.interactionView.chat.sendIcon;

import app.di8.d_2;

import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.components.initializing.startupmode.StartupModeProvider;
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider;

import javax.inject.Provider;

public final class LivebankSendMessageEnabler_Factory implements d_2<LivebankSendMessageEnabler> {
  /**
   * Each field keeps a javax.inject Provider rather than a value, so the dependency is looked up
   * only when get() runs, not when the factory is built.
   */
  private final Provider<ChatComponent> chatComponentProvider;

  private final Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider;

  private final Provider<ConnectivityProvider> connectivityProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider;

  private final Provider<StartupModeProvider> startupModeProvider;

  public LivebankSendMessageEnabler_Factory(Provider<ChatComponent> chatComponentProvider,
      Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider,
      Provider<ConnectivityProvider> connectivityProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<StartupModeProvider> startupModeProvider) {
    // No null check is made here; a null provider only shows up as a NullPointerException once
    // get() calls it.
    this.chatComponentProvider = chatComponentProvider;
    this.channelsReconnectEventsProvider = channelsReconnectEventsProvider;
    this.connectivityProvider = connectivityProvider;
    this.sessionProvider = sessionProvider;
    this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider;
    this.startupModeProvider = startupModeProvider;
  }

  /**
   * Static counterpart to the constructor with the same parameter order; nothing is cached, so two
   * calls give two separate factories.
   */
  public static LivebankSendMessageEnabler_Factory create(
      Provider<ChatComponent> chatComponentProvider,
      Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider,
      Provider<ConnectivityProvider> connectivityProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<IClientApplicationConfigurationProvider> clientApplicationConfigurationProvider,
      Provider<StartupModeProvider> startupModeProvider) {
    return new LivebankSendMessageEnabler_Factory(chatComponentProvider, channelsReconnectEventsProvider, connectivityProvider, sessionProvider, clientApplicationConfigurationProvider, startupModeProvider);
  }

  public static LivebankSendMessageEnabler newInstance(ChatComponent chatComponent,
      ChannelsReconnectEventsProvider channelsReconnectEventsProvider,
      ConnectivityProvider connectivityProvider, SessionProvider sessionProvider,
      IClientApplicationConfigurationProvider clientApplicationConfigurationProvider,
      StartupModeProvider startupModeProvider) {
    // Arguments reach the enabler's constructor in exactly this order, which has to match that
    // constructor's parameter list.
    return new LivebankSendMessageEnabler(chatComponent, channelsReconnectEventsProvider, connectivityProvider, sessionProvider, clientApplicationConfigurationProvider, startupModeProvider);
  }

  @Override
  public LivebankSendMessageEnabler get() {
    // Java evaluates these get() calls left to right, from the chat component to the startup mode
    // provider. If one throws, the later providers are not asked and no enabler is built;
    // otherwise a new enabler comes back from each call.
    return newInstance(chatComponentProvider.get(), channelsReconnectEventsProvider.get(), connectivityProvider.get(), sessionProvider.get(), clientApplicationConfigurationProvider.get(), startupModeProvider.get());
  }
}
