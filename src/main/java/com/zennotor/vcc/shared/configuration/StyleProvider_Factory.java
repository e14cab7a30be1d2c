/*
 * Builds style provider instances from a provider of an Android Context and a provider of the fast
 * customization config. get() asks each provider once per call and passes the Context first, then
 * the config, to newInstance. create wraps the constructor, while newInstance builds directly from
 * ready dependencies.
 */
package com.zennotor.vcc.shared.configuration;

import android.content.Context;

import app.di8.Factory;

import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig;

import javax.inject.Provider;

public final class StyleProvider_Factory implements Factory<StyleProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<FastCustomizationConfig> fastCustomizationConfigProvider;

  public StyleProvider_Factory(Provider<Context> contextProvider,
      Provider<FastCustomizationConfig> fastCustomizationConfigProvider) {
    this.contextProvider = contextProvider;
    this.fastCustomizationConfigProvider = fastCustomizationConfigProvider;
  }

  /**
   * The config is fetched on every call, so each new style provider sees whatever the config
   * provider returns at that moment.
   */
  @Override
  public StyleProvider get() {
    return newInstance(contextProvider.get(), fastCustomizationConfigProvider.get());
  }

  public static StyleProvider_Factory create(Provider<Context> contextProvider,
      Provider<FastCustomizationConfig> fastCustomizationConfigProvider) {
    return new StyleProvider_Factory(contextProvider, fastCustomizationConfigProvider);
  }

  public static StyleProvider newInstance(Context context,
      FastCustomizationConfig fastCustomizationConfig) {
    return new StyleProvider(context, fastCustomizationConfig);
  }
}
