/*
 * Creates LivebankInteractionComponent instances wired to the initializing component, a user
 * interactor provider and the notification displaying logic. The three providers are kept as
 * fields and resolved lazily in get, which passes their results in a fixed order to newInstance
 * and so to the component constructor. create and the public constructor are interchangeable ways
 * to build the factory.
 */
package com.zennotor.vcc.android.components.interaction;

import app.di8.d_2;

import com.zennotor.vcc.android.components.initializing.InitializingComponent;
import com.zennotor.vcc.android.components.interaction.notificationstate.NotificationDisplayingLogic;
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider;

import javax.inject.Provider;

public final class LivebankInteractionComponent_Factory implements d_2<LivebankInteractionComponent> {
  private final Provider<InitializingComponent> initializingComponentProvider;

  /**
   * Its value is a Provider of UserInteractorProvider, so get hands the inner
   * UserInteractorProvider object to the component, under the parameter name
   * userInteractorProvider.
   */
  private final Provider<UserInteractorProvider> userInteractorProvider;

  private final Provider<NotificationDisplayingLogic> notificationDisplayingLogicProvider;

  public LivebankInteractionComponent_Factory(
      Provider<InitializingComponent> initializingComponentProvider,
      Provider<UserInteractorProvider> userInteractorProvider,
      Provider<NotificationDisplayingLogic> notificationDisplayingLogicProvider) {
    this.initializingComponentProvider = initializingComponentProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.notificationDisplayingLogicProvider = notificationDisplayingLogicProvider;
  }

  @Override
  public LivebankInteractionComponent get() {
    // A new component is built on every call. Whether its three dependencies are shared between
    // calls depends on how the providers are bound.
    return newInstance(
        initializingComponentProvider.get(), userInteractorProvider.get(), notificationDisplayingLogicProvider.get());
  }

  public static LivebankInteractionComponent_Factory create(
      Provider<InitializingComponent> initializingComponentProvider,
      Provider<UserInteractorProvider> userInteractorProvider,
      Provider<NotificationDisplayingLogic> notificationDisplayingLogicProvider) {
    return new LivebankInteractionComponent_Factory(initializingComponentProvider, userInteractorProvider, notificationDisplayingLogicProvider);
  }

  public static LivebankInteractionComponent newInstance(
      InitializingComponent initializingComponent, UserInteractorProvider userInteractorProvider,
      NotificationDisplayingLogic notificationDisplayingLogic) {
    // Argument order follows the newInstance parameters one to one. Each of the three parameters
    // has a distinct type, so a swapped pair would fail to compile.
    return new LivebankInteractionComponent(initializingComponent, userInteractorProvider, notificationDisplayingLogic);
  }
}
