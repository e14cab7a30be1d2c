/*
 * Sets the avatar provider field on an existing LivebankChatSendingComponent. A MembersInjector
 * instance resolves the value from its provider on each injectMembers call. The static
 * injectAvatarProvider is also called by the component's factory right after construction.
 */
package com.zennotor.vcc.android.components.chat.sending;

import dagger.MembersInjector;

import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;

import javax.inject.Provider;

public final class LivebankChatSendingComponent_MembersInjector implements MembersInjector<LivebankChatSendingComponent> {
  private final Provider<AvatarProvider> avatarProvider;

  public LivebankChatSendingComponent_MembersInjector(Provider<AvatarProvider> avatarProvider) {
    this.avatarProvider = avatarProvider;
  }

  @Override
  public void injectMembers(LivebankChatSendingComponent instance) {
    injectAvatarProvider(instance, avatarProvider.get());
  }

  public static MembersInjector<LivebankChatSendingComponent> create(
      Provider<AvatarProvider> avatarProvider) {
    return new LivebankChatSendingComponent_MembersInjector(avatarProvider);
  }

  public static void injectAvatarProvider(LivebankChatSendingComponent instance,
      AvatarProvider avatarProvider) {
    // Direct field write from another class, so the field cannot be private.
    instance.avatarProvider = avatarProvider;
  }
}
