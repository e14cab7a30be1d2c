/*
 * Builds a CitiMainPresenter on request from a CitiAliveSessionRepository, two Observable event
 * streams, a UserInactivityMonitor and an ExitActionsNavigator, each taken from its provider and
 * passed to CoreModule.provideCitiMainPresenter$libcore_citiProdRelease. The constructor and
 * create only store the module and the providers, so nothing is resolved until get(). get()
 * delegates to the static method of the same name, so callers with ready values and the provider
 * path reach the same module call and return check.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendKeepAliveEvent;
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendSessionEvent;
import com.zennotor.vcc.android.mvp.presenters.CitiMainPresenter;
import com.zennotor.vcc.android.repository.CitiAliveSessionRepository;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class CoreModule_ProvideCitiMainPresenter$libcore_citiProdReleaseFactory implements 
    d_2<CitiMainPresenter> {
  /**
   * Holds the instance method provideCitiMainPresenter$libcore_citiProdRelease, which does the
   * construction; this factory only supplies its arguments.
   */
  private final CoreModule module;

  /**
   * This field and the four provider fields below it are set only by the constructor and read only
   * in get(), once each per call.
   */
  private final Provider<CitiAliveSessionRepository> citiAliveSessionRepositoryProvider;

  /**
   * Yields the Observable object itself. The factory passes that stream to the module without
   * subscribing to it, so no ExtendSessionEvent is consumed here.
   */
  private final Provider<Observable<ExtendSessionEvent>> extendSessionEventStreamProvider;

  /**
   * Handled like the session stream: the Observable for ExtendKeepAliveEvent is forwarded as an
   * object and is never subscribed to here.
   */
  private final Provider<Observable<ExtendKeepAliveEvent>> extendKeepAliveEventStreamProvider;

  private final Provider<UserInactivityMonitor> userInactivityMonitorProvider;

  private final Provider<ExitActionsNavigator> exitActionsNavigatorProvider;

  public CoreModule_ProvideCitiMainPresenter$libcore_citiProdReleaseFactory(CoreModule module,
      Provider<CitiAliveSessionRepository> citiAliveSessionRepositoryProvider,
      Provider<Observable<ExtendSessionEvent>> extendSessionEventStreamProvider,
      Provider<Observable<ExtendKeepAliveEvent>> extendKeepAliveEventStreamProvider,
      Provider<UserInactivityMonitor> userInactivityMonitorProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider) {
    // Assignment only; no provider is called, so building this factory starts no stream and
    // creates no repository, monitor or navigator.
    this.module = module;
    this.citiAliveSessionRepositoryProvider = citiAliveSessionRepositoryProvider;
    this.extendSessionEventStreamProvider = extendSessionEventStreamProvider;
    this.extendKeepAliveEventStreamProvider = extendKeepAliveEventStreamProvider;
    this.userInactivityMonitorProvider = userInactivityMonitorProvider;
    this.exitActionsNavigatorProvider = exitActionsNavigatorProvider;
  }

  public static CoreModule_ProvideCitiMainPresenter$libcore_citiProdReleaseFactory create(
      CoreModule module, Provider<CitiAliveSessionRepository> citiAliveSessionRepositoryProvider,
      Provider<Observable<ExtendSessionEvent>> extendSessionEventStreamProvider,
      Provider<Observable<ExtendKeepAliveEvent>> extendKeepAliveEventStreamProvider,
      Provider<UserInactivityMonitor> userInactivityMonitorProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider) {
    // Static equivalent of the constructor, with all six arguments passed through in the same
    // order.
    return new CoreModule_ProvideCitiMainPresenter$libcore_citiProdReleaseFactory(module, citiAliveSessionRepositoryProvider, extendSessionEventStreamProvider, extendKeepAliveEventStreamProvider, userInactivityMonitorProvider, exitActionsNavigatorProvider);
  }

  /**
   * Lets callers that already hold the repository, both streams, the monitor and the navigator
   * build the presenter without providers. The module's result passes through Preconditions.ensureNotNull before it is
   * returned.
   */
  public static CitiMainPresenter provideCitiMainPresenter$libcore_citiProdRelease(CoreModule instance, CitiAliveSessionRepository citiAliveSessionRepository, Observable<ExtendSessionEvent> extendSessionEventStream, Observable<ExtendKeepAliveEvent> extendKeepAliveEventStream, UserInactivityMonitor userInactivityMonitor, ExitActionsNavigator exitActionsNavigator) {
    // Forwards the repository, the session stream, the keep-alive stream, the monitor and the
    // navigator in exactly this order; the wrapper builds nothing itself.
    return Preconditions.ensureNotNull(instance.provideCitiMainPresenter$libcore_citiProdRelease(citiAliveSessionRepository, extendSessionEventStream, extendKeepAliveEventStream, userInactivityMonitor, exitActionsNavigator));
  }

  @Override
  public CitiMainPresenter get() {
    // Every call asks each of the five providers again, left to right, and nothing is cached here.
    // Whether repeated calls share a presenter, stream or monitor is decided by the module and the
    // providers.
    return provideCitiMainPresenter$libcore_citiProdRelease(module, citiAliveSessionRepositoryProvider.get(), extendSessionEventStreamProvider.get(), extendKeepAliveEventStreamProvider.get(), userInactivityMonitorProvider.get(), exitActionsNavigatorProvider.get());
  }
}
