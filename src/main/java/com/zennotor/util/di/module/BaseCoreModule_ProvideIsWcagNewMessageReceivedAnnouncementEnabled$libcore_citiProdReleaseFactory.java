/*
 * Supplies the Boolean from
 * BaseCoreModule.provideIsWcagNewMessageReceivedAnnouncementEnabled$libcore_citiProdRelease on
 * demand. create and the constructor only record the module and the BaseCoreFactory provider. Each
 * get() resolves the factory and passes both to the static helper, which returns the module's
 * boolean untouched.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;

import com.zennotor.util.di.factory.BaseCoreFactory;

import javax.inject.Provider;

public final class BaseCoreModule_ProvideIsWcagNewMessageReceivedAnnouncementEnabled$libcore_citiProdReleaseFactory implements d_2<Boolean> {
  private final BaseCoreModule module;

  /**
   * This provider is queried only inside get(), so a BaseCoreFactory does not have to exist when
   * this wrapper is constructed.
   */
  private final Provider<BaseCoreFactory> coreFactoryProvider;

  public BaseCoreModule_ProvideIsWcagNewMessageReceivedAnnouncementEnabled$libcore_citiProdReleaseFactory(
      BaseCoreModule module, Provider<BaseCoreFactory> coreFactoryProvider) {
    this.module = module;
    this.coreFactoryProvider = coreFactoryProvider;
  }

  public static BaseCoreModule_ProvideIsWcagNewMessageReceivedAnnouncementEnabled$libcore_citiProdReleaseFactory create(
      BaseCoreModule module, Provider<BaseCoreFactory> coreFactoryProvider) {
    return new BaseCoreModule_ProvideIsWcagNewMessageReceivedAnnouncementEnabled$libcore_citiProdReleaseFactory(module, coreFactoryProvider);
  }

  public static boolean provideIsWcagNewMessageReceivedAnnouncementEnabled$libcore_citiProdRelease(
      BaseCoreModule instance, BaseCoreFactory coreFactory) {
    return instance.provideIsWcagNewMessageReceivedAnnouncementEnabled$libcore_citiProdRelease(coreFactory);
  }

  @Override
  public Boolean get() {
    return provideIsWcagNewMessageReceivedAnnouncementEnabled$libcore_citiProdRelease(module, coreFactoryProvider.get());
  }
}
