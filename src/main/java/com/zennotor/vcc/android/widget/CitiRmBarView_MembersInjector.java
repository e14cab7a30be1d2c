/*
 * Fills the two injectable fields of a CitiRmBarView, its style provider and its deployment
 * settings provider, from a pair of javax.inject providers held since construction. injectMembers
 * asks each provider for a value with get() on every call, in a fixed order, and hands it to a
 * static setter that writes the view's field directly. The static setters can also be called on
 * their own to set one field without touching the other.
 */
package com.zennotor.vcc.android.widget;

import dagger.MembersInjector;

import com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings;
import com.zennotor.vcc.shared.configuration.DeploymentSpecificSettingsProvider;
import com.zennotor.vcc.shared.configuration.IStyleProvider;

import javax.inject.Provider;

public final class CitiRmBarView_MembersInjector implements MembersInjector<CitiRmBarView> {

  private final Provider<IStyleProvider> styleProvider;
  private final Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>>
      citiSpecificSettingsProvider;

  public CitiRmBarView_MembersInjector(Provider<IStyleProvider> styleProvider,
      Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>>
          citiSpecificSettingsProvider) {
    this.styleProvider = styleProvider;
    this.citiSpecificSettingsProvider = citiSpecificSettingsProvider;
  }

  public static MembersInjector<CitiRmBarView> create(Provider<IStyleProvider> styleProvider,
      Provider<DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>>
          citiSpecificSettingsProvider) {
    return new CitiRmBarView_MembersInjector(styleProvider, citiSpecificSettingsProvider);
  }

  public static void injectCitiSpecificSettingsProvider(CitiRmBarView instance,
      DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>
          citiSpecificSettingsProvider) {
    instance.citiSpecificSettingsProvider = citiSpecificSettingsProvider;
  }

  public static void injectStyleProvider(CitiRmBarView instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  /**
   * Style is written before the settings provider. Both get() calls run on every injection, so a
   * provider that builds new objects yields fresh ones for each view.
   */
  @Override
  public void injectMembers(CitiRmBarView instance) {
    injectStyleProvider(instance, styleProvider.get());
    injectCitiSpecificSettingsProvider(instance, citiSpecificSettingsProvider.get());
  }
}
