/*
 * Fills the configuration-provider field of a DebugLogGestureListener. injectMembers reads one
 * value from the stored Provider and assigns it through a static helper, which can also be called
 * directly with a ready value. The field is written directly, so it must stay visible to this
 * package.
 */
package com.zennotor.vcc.android.view;

import Yn.b_2;

import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;

import javax.inject.Provider;

public final class DebugLogGestureListener_MembersInjector implements b_2<DebugLogGestureListener> {
  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider;

  public DebugLogGestureListener_MembersInjector(Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider) {
    this.applicationConfigurationProvider = applicationConfigurationProvider;
  }

  public static b_2<DebugLogGestureListener> create(Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider) {
    return new DebugLogGestureListener_MembersInjector(applicationConfigurationProvider);
  }

  @Override
  public void injectMembers(DebugLogGestureListener instance) {
    // get() runs on each injection, so whether instances are shared depends on the provider.
    injectApplicationConfigurationProvider(instance, applicationConfigurationProvider.get());
  }

  public static void injectApplicationConfigurationProvider(DebugLogGestureListener instance, IClientApplicationConfigurationProvider applicationConfigurationProvider) {
    instance.applicationConfigurationProvider = applicationConfigurationProvider;
  }
}
