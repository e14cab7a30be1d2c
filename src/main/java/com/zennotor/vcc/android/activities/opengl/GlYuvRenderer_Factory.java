/*
 * Builds GlYuvRenderer instances in two steps. newInstance calls the constructor with a Context,
 * then get fills the vccStatisticsAggregator field through GlYuvRenderer_MembersInjector, because
 * that dependency is injected into a field rather than passed to the constructor.
 */
package com.zennotor.vcc.android.activities.opengl;

import android.content.Context;

import app.di8.Factory;

import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;

import javax.inject.Provider;

public final class GlYuvRenderer_Factory implements Factory<GlYuvRenderer> {
  private final Provider<Context> contextProvider;

  private final Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider;

  public GlYuvRenderer_Factory(Provider<Context> contextProvider,
      Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider) {
    this.contextProvider = contextProvider;
    this.vccStatisticsAggregatorProvider = vccStatisticsAggregatorProvider;
  }

  public static GlYuvRenderer_Factory create(Provider<Context> contextProvider,
      Provider<IVccStatisticsAggregator> vccStatisticsAggregatorProvider) {
    return new GlYuvRenderer_Factory(contextProvider, vccStatisticsAggregatorProvider);
  }

  public static GlYuvRenderer newInstance(Context context) {
    return new GlYuvRenderer(context);
  }

  @Override
  public GlYuvRenderer get() {
    GlYuvRenderer instance = newInstance(contextProvider.get());
    // This must follow construction and come before any drawing, because onDrawFrameImpl calls the
    // aggregator after each valid frame; newInstance alone leaves the field null.
    GlYuvRenderer_MembersInjector.injectVccStatisticsAggregator(instance, vccStatisticsAggregatorProvider.get());
    return instance;
  }
}
