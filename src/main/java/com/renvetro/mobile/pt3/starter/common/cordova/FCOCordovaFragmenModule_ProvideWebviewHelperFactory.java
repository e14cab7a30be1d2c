/*
 * Wraps FCOCordovaFragmenModule.provideWebviewHelper as a Factory, so each get() returns a new
 * WebviewHelper from the module.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import app.di8.Factory;
import app.di8.Preconditions;

/** This class creates the object by fetching the type and reference from the module. */
public final class FCOCordovaFragmenModule_ProvideWebviewHelperFactory
    implements Factory<WebviewHelper> {
  private final FCOCordovaFragmenModule module;

  public FCOCordovaFragmenModule_ProvideWebviewHelperFactory(FCOCordovaFragmenModule module) {
    this.module = module;
  }

  @Override
  public WebviewHelper get() {
    return proxyProvideWebviewHelper(module);
  }

  public static FCOCordovaFragmenModule_ProvideWebviewHelperFactory create(
      FCOCordovaFragmenModule module) {
    return new FCOCordovaFragmenModule_ProvideWebviewHelperFactory(module);
  }

  /**
   * Calls the module directly and passes its result through checkNotNull with a message forbidding
   * null. A null instance throws before the module method runs.
   */
  public static WebviewHelper proxyProvideWebviewHelper(FCOCordovaFragmenModule instance) {
    return Preconditions.checkNotNull(
        instance.provideWebviewHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
