/*
 * Writes the vccStatisticsAggregator field of an existing GlYuvRenderer. The factory calls the
 * static injectVccStatisticsAggregator right after construction, and injectMembers does the same
 * for a renderer built elsewhere, taking one aggregator from the provider per call.
 */
package com.zennotor.vcc.android.activities.opengl;

import dagger.MembersInjector;

import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;

import javax.inject.Provider;

public final class GlYuvRenderer_MembersInjector implements MembersInjector<GlYuvRenderer> {
  private final Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider;

  public GlYuvRenderer_MembersInjector(
      Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider) {
    this.vccStatisticsAggregatorProvider = vccStatisticsAggregatorProvider;
  }

  public static MembersInjector<GlYuvRenderer> create(
      Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider) {
    return new GlYuvRenderer_MembersInjector(vccStatisticsAggregatorProvider);
  }

  public static void injectVccStatisticsAggregator(GlYuvRenderer instance,
      IVccStatisticsAggregator vccStatisticsAggregator) {
    // This writes directly into a package-visible field and replaces any aggregator already set.
    instance.vccStatisticsAggregator = vccStatisticsAggregator;
  }

  @Override
  public void injectMembers(GlYuvRenderer instance) {
    injectVccStatisticsAggregator(instance, vccStatisticsAggregatorProvider.get());
  }
}
