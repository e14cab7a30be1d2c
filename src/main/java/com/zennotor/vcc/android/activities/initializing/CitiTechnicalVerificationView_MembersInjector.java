/*
 * Fills the single textResourcesProvider field of a CitiTechnicalVerificationView: the Provider is
 * stored at construction, and its get() result is assigned on each injectMembers call.
 */
package com.zennotor.vcc.android.activities.initializing;

import Yn.b_2;

import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

import javax.inject.Provider;

public final class CitiTechnicalVerificationView_MembersInjector implements b_2<CitiTechnicalVerificationView> {
  private final Provider<ITextResourcesProvider> textResourcesProvider;

  public CitiTechnicalVerificationView_MembersInjector(
      Provider<ITextResourcesProvider> textResourcesProvider) {
    this.textResourcesProvider = textResourcesProvider;
  }

  public static b_2<CitiTechnicalVerificationView> create(
      Provider<ITextResourcesProvider> textResourcesProvider) {
    return new CitiTechnicalVerificationView_MembersInjector(textResourcesProvider);
  }

  /**
   * Calls get() once per call and overwrites the field, null included, because the setter does not
   * check.
   */
  @Override
  public void injectMembers(CitiTechnicalVerificationView instance) {
    injectTextResourcesProvider(instance, textResourcesProvider.get());
  }

  public static void injectTextResourcesProvider(CitiTechnicalVerificationView instance,
      ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }
}
