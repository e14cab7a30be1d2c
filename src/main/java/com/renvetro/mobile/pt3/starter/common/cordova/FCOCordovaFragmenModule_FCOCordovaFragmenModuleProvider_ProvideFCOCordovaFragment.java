/*
 * Declares FCOCordovaFragment's injector subcomponent and an abstract binding from its Builder to
 * an AndroidInjector factory. The private constructor keeps the class itself from being created.
 */
package com.renvetro.mobile.pt3.starter.common.cordova;

import dagger.android.AndroidInjector;

public abstract class FCOCordovaFragmenModule_FCOCordovaFragmenModuleProvider_ProvideFCOCordovaFragment {
  private FCOCordovaFragmenModule_FCOCordovaFragmenModuleProvider_ProvideFCOCordovaFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FCOCordovaFragmentSubcomponent.Builder builder);

  public interface FCOCordovaFragmentSubcomponent extends AndroidInjector<FCOCordovaFragment> {
    abstract class Builder extends AndroidInjector.Builder<FCOCordovaFragment> {}
  }
}
