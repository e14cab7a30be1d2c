/*
 * Fills the two dependency fields of a CitiToolbar. injectMembers takes one value from each
 * Provider and assigns them, interaction config first, through static helpers. Those helpers can
 * also be called directly with ready values. The fields are written directly, so they must stay
 * visible to this package.
 */
package com.zennotor.vcc.android.view;

import Yn.b_2;

import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.widget.CitiThemeManager;

import javax.inject.Provider;

public final class CitiToolbar_MembersInjector implements b_2<CitiToolbar> {
  private final Provider<InteractionConfig> interactionConfigProvider;
  private final Provider<CitiThemeManager> themeManagerProvider;

  public CitiToolbar_MembersInjector(Provider<InteractionConfig> interactionConfigProvider, Provider<CitiThemeManager> themeManagerProvider) {
    this.interactionConfigProvider = interactionConfigProvider;
    this.themeManagerProvider = themeManagerProvider;
  }

  /**
   * Static factory; it gives the same result as calling the constructor.
   */
  public static b_2<CitiToolbar> create(Provider<InteractionConfig> interactionConfigProvider, Provider<CitiThemeManager> themeManagerProvider) {
    return new CitiToolbar_MembersInjector(interactionConfigProvider, themeManagerProvider);
  }

  @Override
  public void injectMembers(CitiToolbar instance) {
    // get() is called on every injection, so whether instances are shared depends on each
    // provider.
    injectInteractionConfig(instance, interactionConfigProvider.get());
    injectThemeManager(instance, themeManagerProvider.get());
  }

  public static void injectInteractionConfig(CitiToolbar instance, InteractionConfig interactionConfig) {
    instance.interactionConfig = interactionConfig;
  }

  public static void injectThemeManager(CitiToolbar instance, CitiThemeManager themeManager) {
    instance.themeManager = themeManager;
  }
}
