/*
 * Supplies a kotlinx CoroutineDispatcher from DispatcherModule.provideDispatcher, which takes no
 * inputs, so this factory holds only the module; every get calls the module again.
 */
package app.payment.di;

import app.di8.Factory;
import app.di8.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherFactory implements Factory<CoroutineDispatcher> {
  private final DispatcherModule module;

  public DispatcherFactory(DispatcherModule module) {
    this.module = module;
  }

  public static DispatcherFactory create(DispatcherModule module) {
    return new DispatcherFactory(module);
  }

  public static CoroutineDispatcher proxyProvideDispatcher(DispatcherModule instance) {
    // The result goes through Preconditions.checkNotNull with a message forbidding null.
    return Preconditions.checkNotNull(instance.provideDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CoroutineDispatcher get() {
    return proxyProvideDispatcher(module);
  }
}
