/*
 * Sets the avatar provider on an existing CitiChatSendingComponent by delegating to
 * LivebankChatSendingComponent_MembersInjector.injectAvatarProvider. This is the same step
 * CitiChatSendingComponent_Factory.get() performs right after construction.
 */
package com.zennotor.vcc.android.component.chat.sending;

import Yn.b_2;

import com.zennotor.vcc.android.components.chat.sending.LivebankChatSendingComponent_MembersInjector;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;

import javax.inject.Provider;

public final class CitiChatSendingComponent_MembersInjector implements b_2<CitiChatSendingComponent> {
  private final Provider<AvatarProvider> avatarProvider;

  public CitiChatSendingComponent_MembersInjector(Provider<AvatarProvider> avatarProvider) {
    this.avatarProvider = avatarProvider;
  }

  public static b_2<CitiChatSendingComponent> create(
      Provider<AvatarProvider> avatarProvider) {
    return new CitiChatSendingComponent_MembersInjector(avatarProvider);
  }

  /**
   * Calls the provider afresh on each invocation, so injecting the same instance twice hands it
   * whatever the provider yields at that time.
   */
  @Override
  public void injectMembers(CitiChatSendingComponent instance) {
    LivebankChatSendingComponent_MembersInjector.injectAvatarProvider(instance, avatarProvider.get());
  }
}
