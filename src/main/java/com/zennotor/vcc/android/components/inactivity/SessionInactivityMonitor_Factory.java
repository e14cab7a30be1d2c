/*
 * Builds SessionInactivityMonitor instances from four injected providers: a lifecycle component, a
 * session object, an interaction event aggregator and an Observable stream of
 * InitializationStateProvider.InitializationStep values. get() resolves the four providers in
 * parameter order and passes the results to newInstance(), which calls the
 * SessionInactivityMonitor constructor in that same order. create() is a static equivalent of the
 * public constructor, and newInstance() can be used alone when the four instances are already at
 * hand.
 */
package com.zennotor.vcc.android.components.inactivity;

import app.di8.d_2;

import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider;
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.ISessionObject;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class SessionInactivityMonitor_Factory implements d_2<SessionInactivityMonitor> {
  private final Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider;

  private final Provider<ISessionObject> sessionObjectProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  /**
   * Supplies the Observable itself; this factory neither subscribes to it nor reads any step, it
   * only forwards the stream to the monitor.
   */
  private final Provider<Observable<InitializationStateProvider.InitializationStep>> initializationStepStreamProvider;

  public SessionInactivityMonitor_Factory(
      Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<Observable<InitializationStateProvider.InitializationStep>> initializationStepStreamProvider) {
    this.lifecycleAppStateComponentProvider = lifecycleAppStateComponentProvider;
    this.sessionObjectProvider = sessionObjectProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.initializationStepStreamProvider = initializationStepStreamProvider;
  }

  @Override
  public SessionInactivityMonitor get() {
    // Arguments resolve left to right, so if sessionObjectProvider throws,
    // lifecycleAppStateComponentProvider has already been called and the last two have not. Each
    // get() call resolves all four providers again.
    return newInstance(lifecycleAppStateComponentProvider.get(), sessionObjectProvider.get(), interactionEventAggregatorProvider.get(), initializationStepStreamProvider.get());
  }

  public static SessionInactivityMonitor_Factory create(
      Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider,
      Provider<ISessionObject> sessionObjectProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<Observable<InitializationStateProvider.InitializationStep>> initializationStepStreamProvider) {
    // A null provider passed here is stored without checks and only fails when get() calls it.
    return new SessionInactivityMonitor_Factory(lifecycleAppStateComponentProvider, sessionObjectProvider, interactionEventAggregatorProvider, initializationStepStreamProvider);
  }

  public static SessionInactivityMonitor newInstance(
      LifecycleAppStateComponent lifecycleAppStateComponent, ISessionObject sessionObject,
      IInteractionEventAggregator interactionEventAggregator,
      Observable<InitializationStateProvider.InitializationStep> initializationStepStream) {
    return new SessionInactivityMonitor(lifecycleAppStateComponent, sessionObject, interactionEventAggregator, initializationStepStream);
  }
}
