package com.zennotor.vcc.business.onscreendebug;

import app.di8.Factory;

import com.zennotor.vcc.android.events.av.OnScreenDebugEvent;

import javax.inject.Provider;

import jo.q_2;

/**
 * Builds a LivebankScreenDebugManager from the OnScreenDebugEvent stream provider.
 */
public final class LivebankScreenDebugManager_Factory implements Factory<LivebankScreenDebugManager> {
  private final Provider<q_2<OnScreenDebugEvent>> onScreenDebugEventStreamProvider;

  public LivebankScreenDebugManager_Factory(
      Provider<q_2<OnScreenDebugEvent>> onScreenDebugEventStreamProvider) {
    this.onScreenDebugEventStreamProvider = onScreenDebugEventStreamProvider;
  }

  @Override
  public LivebankScreenDebugManager get() {
    // The stream is fetched again on each call. Managers share one stream only if the provider
    // returns the same one.
    return newInstance(onScreenDebugEventStreamProvider.get());
  }

  public static LivebankScreenDebugManager_Factory create(
      Provider<q_2<OnScreenDebugEvent>> onScreenDebugEventStreamProvider) {
    return new LivebankScreenDebugManager_Factory(onScreenDebugEventStreamProvider);
  }

  public static LivebankScreenDebugManager newInstance(
      q_2<OnScreenDebugEvent> onScreenDebugEventStream) {
    return new LivebankScreenDebugManager(onScreenDebugEventStream);
  }
}
