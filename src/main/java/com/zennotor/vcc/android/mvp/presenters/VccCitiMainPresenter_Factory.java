/*
 * Builds VccCitiMainPresenter instances from five Providers: a session repository, two
 * session-event Observables, an inactivity monitor and an exit-actions navigator. The constructor
 * only stores the Providers. get() resolves all five in constructor order and passes them to the
 * static newInstance, which calls the presenter's constructor. create is a static wrapper around
 * the constructor. No presenter is cached, so each get() returns a new object.
 */
package com.zennotor.vcc.android.mvp.presenters;

import app.di8.d_2;

import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendKeepAliveEvent;
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendSessionEvent;
import com.zennotor.vcc.android.repository.CitiAliveSessionRepository;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class VccCitiMainPresenter_Factory
    implements d_2<VccCitiMainPresenter> {
  private final Provider<CitiAliveSessionRepository> citiAliveSessionRepositoryProvider;

  /**
   * The two Observable providers differ only in their event type argument. That type keeps the
   * ExtendSessionEvent and ExtendKeepAliveEvent streams from being passed in each other's place.
   */
  private final Provider<Observable<ExtendSessionEvent>> extendSessionEventStreamProvider;

  private final Provider<Observable<ExtendKeepAliveEvent>> extendKeepAliveEventStreamProvider;

  private final Provider<UserInactivityMonitor> userInactivityMonitorProvider;

  private final Provider<ExitActionsNavigator> exitActionsNavigatorProvider;

  /**
   * Stores the Providers without calling any of them, so resolution is deferred to get().
   */
  public VccCitiMainPresenter_Factory(
      Provider<CitiAliveSessionRepository> citiAliveSessionRepositoryProvider, 
      Provider<Observable<ExtendSessionEvent>> extendSessionEventStreamProvider, 
      Provider<Observable<ExtendKeepAliveEvent>> extendKeepAliveEventStreamProvider, 
      Provider<UserInactivityMonitor> userInactivityMonitorProvider, 
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider) {
    this.citiAliveSessionRepositoryProvider = citiAliveSessionRepositoryProvider;
    this.extendSessionEventStreamProvider = extendSessionEventStreamProvider;
    this.extendKeepAliveEventStreamProvider = extendKeepAliveEventStreamProvider;
    this.userInactivityMonitorProvider = userInactivityMonitorProvider;
    this.exitActionsNavigatorProvider = exitActionsNavigatorProvider;
  }

  @Override
  public VccCitiMainPresenter get() {
    // Resolution happens on every call, so each presenter receives whatever the Providers return
    // at that moment. An exception from any Provider stops construction before the presenter
    // exists.
    return newInstance(
        citiAliveSessionRepositoryProvider.get(),
        extendSessionEventStreamProvider.get(),
        extendKeepAliveEventStreamProvider.get(),
        userInactivityMonitorProvider.get(),
        exitActionsNavigatorProvider.get());
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns a new factory each
   * time.
   */
  public static VccCitiMainPresenter_Factory create(
      Provider<CitiAliveSessionRepository> citiAliveSessionRepositoryProvider, 
      Provider<Observable<ExtendSessionEvent>> extendSessionEventStreamProvider, 
      Provider<Observable<ExtendKeepAliveEvent>> extendKeepAliveEventStreamProvider, 
      Provider<UserInactivityMonitor> userInactivityMonitorProvider, 
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider) {
    return new VccCitiMainPresenter_Factory(citiAliveSessionRepositoryProvider, extendSessionEventStreamProvider, extendKeepAliveEventStreamProvider, userInactivityMonitorProvider, exitActionsNavigatorProvider);
  }

  /**
   * Lets callers build a presenter from values that are already resolved, without any Provider.
   * get() routes through here, so both paths create the presenter identically, and the argument
   * order mirrors the presenter's constructor.
   */
  public static VccCitiMainPresenter newInstance(
      CitiAliveSessionRepository citiAliveSessionRepository, Observable<ExtendSessionEvent> extendSessionEventStream, Observable<ExtendKeepAliveEvent> extendKeepAliveEventStream, UserInactivityMonitor userInactivityMonitor, ExitActionsNavigator exitActionsNavigator) {
    return new VccCitiMainPresenter(citiAliveSessionRepository, extendSessionEventStream, extendKeepAliveEventStream, userInactivityMonitor, exitActionsNavigator);
  }
}
