/*
 * Fills the exitActionsNavigator field of a TerminateBroadcastReceiver after it has been
 * constructed. injectMembers takes an ExitActionsNavigator from the stored Provider at call time
 * and passes it to the static injectExitActionsNavigator for the assignment. The static method can
 * also be used on its own when a navigator is already at hand.
 */
package com.zennotor.vcc.android.receivers;

import Yn.b_2;

import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;

import javax.inject.Provider;

public final class TerminateBroadcastReceiver_MembersInjector implements b_2<TerminateBroadcastReceiver> {
  private final Provider<ExitActionsNavigator> exitActionsNavigatorProvider;

  public TerminateBroadcastReceiver_MembersInjector(
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider) {
    this.exitActionsNavigatorProvider = exitActionsNavigatorProvider;
  }

  public static b_2<TerminateBroadcastReceiver> create(
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider) {
    return new TerminateBroadcastReceiver_MembersInjector(exitActionsNavigatorProvider);
  }

  @Override
  public void injectMembers(TerminateBroadcastReceiver instance) {
    injectExitActionsNavigator(instance, exitActionsNavigatorProvider.get());
  }

  public static void injectExitActionsNavigator(TerminateBroadcastReceiver instance,
      ExitActionsNavigator exitActionsNavigator) {
    // Direct field write, so the field must be visible within this package, and it replaces
    // whatever was there.
    instance.exitActionsNavigator = exitActionsNavigator;
  }
}
