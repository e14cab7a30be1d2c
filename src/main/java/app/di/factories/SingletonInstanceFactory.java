/*
 * Hands out one shared factory through getInstance; the factory holds no state, yet each get still
 * constructs a new HostOverrideInterceptor.
 */
package app.di.factories;

import app.di8.d_2;

public final class SingletonInstanceFactory implements d_2<HostOverrideInterceptor> {

  private static final SingletonInstanceFactory INSTANCE = new SingletonInstanceFactory();

  public static SingletonInstanceFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public HostOverrideInterceptor get() {
    return new HostOverrideInterceptor();
  }
}
