/*
 * Fills the screenSharingComponent field of a ClientScreenSharingBroadcastReceiver that has
 * already been constructed. injectMembers takes a ScreenSharingComponent from the stored Provider
 * at the moment of the call and passes it to the static injectScreenSharingComponent, which does
 * the assignment. Callers that already hold a component can call the static method directly.
 */
package com.zennotor.vcc.android.receivers;

import Yn.b_2;

import com.zennotor.vcc.android.feature.screensharing.ScreenSharingComponent;

import javax.inject.Provider;

public final class ClientScreenSharingBroadcastReceiver_MembersInjector implements b_2<ClientScreenSharingBroadcastReceiver> {
  private final Provider<ScreenSharingComponent> screenSharingComponentProvider;

  public ClientScreenSharingBroadcastReceiver_MembersInjector(
      Provider<ScreenSharingComponent> screenSharingComponentProvider) {
    this.screenSharingComponentProvider = screenSharingComponentProvider;
  }

  public static b_2<ClientScreenSharingBroadcastReceiver> create(
      Provider<ScreenSharingComponent> screenSharingComponentProvider) {
    return new ClientScreenSharingBroadcastReceiver_MembersInjector(screenSharingComponentProvider);
  }

  @Override
  public void injectMembers(ClientScreenSharingBroadcastReceiver instance) {
    injectScreenSharingComponent(instance, screenSharingComponentProvider.get());
  }

  public static void injectScreenSharingComponent(ClientScreenSharingBroadcastReceiver instance,
      ScreenSharingComponent screenSharingComponent) {
    // The field is assigned directly, so it cannot be private on the receiver, and any earlier
    // value is overwritten.
    instance.screenSharingComponent = screenSharingComponent;
  }
}
