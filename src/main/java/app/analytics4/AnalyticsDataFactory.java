/*
 * Provides FeatureToggleChecker objects to the injection graph, taking a RulesManager from the
 * provider on each get call, so each checker receives whatever instance the provider returns at
 * that moment.
 */
package app.analytics4;

import javax.inject.Provider;

import app.di8.Factory;

import rules.RulesManager;

/**
 * Despite its name, this factory produces the FeatureToggleChecker built from a rules manager.
 */
public final class AnalyticsDataFactory implements Factory<FeatureToggleChecker> {
  private final Provider<RulesManager> rulesManagerProvider;

  public AnalyticsDataFactory(Provider<RulesManager> rulesManagerProvider) {
    this.rulesManagerProvider = rulesManagerProvider;
  }

  @Override
  public FeatureToggleChecker get() {
    return new FeatureToggleChecker(rulesManagerProvider.get());
  }

  /**
   * Static creation entry point that only wraps the constructor.
   */
  public static AnalyticsDataFactory create(Provider<RulesManager> rulesManagerProvider) {
    return new AnalyticsDataFactory(rulesManagerProvider);
  }
}
