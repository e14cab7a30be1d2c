/*
 * Supplies LivebankScreenDebugManager instances for dependency injection. It wires in the
 * Observable stream of OnScreenDebugEvent values that the manager is constructed with.
 */
package com.zennotor.vcc.business.onscreendebug;

import app.di8.Factory;

import com.zennotor.vcc.android.events.av.OnScreenDebugEvent;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class LivebankScreenDebugManager_Factory implements Factory<LivebankScreenDebugManager> {
  private final Provider<Observable<OnScreenDebugEvent>> onScreenDebugEventStreamProvider;

  public LivebankScreenDebugManager_Factory(
      Provider<Observable<OnScreenDebugEvent>> onScreenDebugEventStreamProvider) {
    this.onScreenDebugEventStreamProvider = onScreenDebugEventStreamProvider;
  }

  @Override
  public LivebankScreenDebugManager get() {
    // Each call resolves the stream from its Provider and builds a new manager around it through
    // newInstance. create and newInstance offer the same wiring without calling get().
    return newInstance(onScreenDebugEventStreamProvider.get());
  }

  public static LivebankScreenDebugManager_Factory create(
      Provider<Observable<OnScreenDebugEvent>> onScreenDebugEventStreamProvider) {
    return new LivebankScreenDebugManager_Factory(onScreenDebugEventStreamProvider);
  }

  public static LivebankScreenDebugManager newInstance(
      Observable<OnScreenDebugEvent> onScreenDebugEventStream) {
    return new LivebankScreenDebugManager(onScreenDebugEventStream);
  }
}
