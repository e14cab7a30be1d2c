/*
 * Declares the injector for OdysseyLoginCFCABottomSheet: a subcomponent whose Builder, typed to
 * that sheet, is bound as its AndroidInjector.Factory.
 */
package com.renvetro.mobile.pt3.starter.cfca.di;

import com.renvetro.mobile.pt3.starter.cfca.view.OdysseyLoginCFCABottomSheet;

import dagger.android.AndroidInjector;

public abstract class OdysseyLoginCFCABottomSheetModule_OdysseyLoginCFCABottomSheetProvider_ProvideOdysseyLoginCFCABottomSheet {
  private OdysseyLoginCFCABottomSheetModule_OdysseyLoginCFCABottomSheetProvider_ProvideOdysseyLoginCFCABottomSheet() {}

  /**
   * The builder is returned as the factory because dagger.android's AndroidInjector.Builder
   * implements AndroidInjector.Factory.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OdysseyLoginCFCABottomSheetSubcomponent.Builder builder);

  public interface OdysseyLoginCFCABottomSheetSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    abstract class Builder extends AndroidInjector.Builder<OdysseyLoginCFCABottomSheet> {
    }
  }
}
