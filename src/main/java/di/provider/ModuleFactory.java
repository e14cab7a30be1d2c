/*
 * Hands out one shared factory instance whose get builds a new BillerInfoService on every call, so
 * no service is cached.
 */
package di.provider;

import app.di8.Factory;

public final class ModuleFactory implements Factory<BillerInfoService> {

  private static final ModuleFactory INSTANCE = new ModuleFactory();

  public static ModuleFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public BillerInfoService get() {
    return new BillerInfoService();
  }
}
