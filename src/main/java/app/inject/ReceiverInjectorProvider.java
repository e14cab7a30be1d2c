package app.inject;

import android.content.BroadcastReceiver;

import dagger.android.AndroidInjector;

/**
 * Marker {@link android.app.Application} interface that provides a preconfigured
 * {@link AndroidInjector} for any {@link BroadcastReceiver} that needs injection.
 */
public interface ReceiverInjectorProvider {

  /**
   * Returns an {@link AndroidInjector} for our {@link BroadcastReceiver}s.
   *
   * @return An {@link AndroidInjector}.
   * @see AndroidInjector#inject(Object)
   */
  AndroidInjector<BroadcastReceiver> receiverInjector();
}
