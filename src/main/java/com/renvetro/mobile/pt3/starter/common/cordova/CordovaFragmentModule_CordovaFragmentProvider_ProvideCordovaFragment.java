/*
 * Declares CordovaFragment's injector subcomponent and an abstract method that maps the
 * subcomponent's Builder to an AndroidInjector factory.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import dagger.android.AndroidInjector;

public abstract class CordovaFragmentModule_CordovaFragmentProvider_ProvideCordovaFragment {
  /**
   * The private constructor and the abstract modifier keep the class from being instantiated or
   * subclassed elsewhere.
   */
  private CordovaFragmentModule_CordovaFragmentProvider_ProvideCordovaFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CordovaFragmentSubcomponent.Builder builder);

  public interface CordovaFragmentSubcomponent extends AndroidInjector<CordovaFragment> {
    abstract class Builder extends AndroidInjector.Builder<CordovaFragment> {}
  }
}
