/*
 * Creates LivebankClientWindowStateController objects from four dependencies: a client operation
 * repository, the interaction object, the lifecycle app state component and an RxJava Scheduler.
 * The four providers are kept as fields. get() resolves them in that order and passes the values
 * through newInstance to the controller constructor, producing a new controller on each call.
 */
package com.zennotor.vcc.shared.interaction.clientWindowState;

import app.di8.d_2;

import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent;
import com.zennotor.vcc.android.repository.ClientOperationRepository;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class LivebankClientWindowStateController_Factory implements d_2<LivebankClientWindowStateController> {
  private final Provider<ClientOperationRepository> clientOperationRepositoryProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider;

  /**
   * A plain Scheduler binding, so the scheduler the controller receives depends entirely on what
   * the injection setup binds to this type.
   */
  private final Provider<Scheduler> schedulerProvider;

  public LivebankClientWindowStateController_Factory(
      Provider<ClientOperationRepository> clientOperationRepositoryProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider,
      Provider<Scheduler> schedulerProvider) {
    this.clientOperationRepositoryProvider = clientOperationRepositoryProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.lifecycleAppStateComponentProvider = lifecycleAppStateComponentProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static LivebankClientWindowStateController_Factory create(
      Provider<ClientOperationRepository> clientOperationRepositoryProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider,
      Provider<Scheduler> schedulerProvider) {
    return new LivebankClientWindowStateController_Factory(clientOperationRepositoryProvider, interactionObjectProvider, lifecycleAppStateComponentProvider, schedulerProvider);
  }

  /**
   * Constructs the controller from resolved values. The parameter order is the same order in which
   * get() resolves its providers.
   */
  public static LivebankClientWindowStateController newInstance(
      ClientOperationRepository clientOperationRepository,
      IInteractionObject interactionObject,
      LifecycleAppStateComponent lifecycleAppStateComponent, Scheduler scheduler) {
    return new LivebankClientWindowStateController(clientOperationRepository, interactionObject, lifecycleAppStateComponent, scheduler);
  }

  /**
   * Nothing is memoized: two calls produce two controllers, although they may share dependencies
   * if the providers return shared instances.
   */
  @Override
  public LivebankClientWindowStateController get() {
    return newInstance(clientOperationRepositoryProvider.get(), interactionObjectProvider.get(), lifecycleAppStateComponentProvider.get(), schedulerProvider.get());
  }
}
