/*
 * Builds accessibility provider instances from a provider of an Android Context and a provider of
 * text resources. get() asks each provider once per call and passes the Context first and the text
 * resources second to newInstance. create wraps the constructor, and newInstance builds directly
 * from ready dependencies.
 */
package com.zennotor.vcc.shared.configuration;

import android.content.Context;

import app.di8.Factory;

import javax.inject.Provider;

public final class AccessibilityProvider_Factory implements Factory<AccessibilityProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<ITextResourcesProvider> textResourcesProvider;

  public AccessibilityProvider_Factory(Provider<Context> contextProvider,
      Provider<ITextResourcesProvider> textResourcesProvider) {
    this.contextProvider = contextProvider;
    this.textResourcesProvider = textResourcesProvider;
  }

  /**
   * A new accessibility provider is built on every call.
   */
  @Override
  public AccessibilityProvider get() {
    return newInstance(contextProvider.get(), textResourcesProvider.get());
  }

  public static AccessibilityProvider_Factory create(Provider<Context> contextProvider,
      Provider<ITextResourcesProvider> textResourcesProvider) {
    return new AccessibilityProvider_Factory(contextProvider, textResourcesProvider);
  }

  public static AccessibilityProvider newInstance(Context context,
      ITextResourcesProvider textResourcesProvider) {
    return new AccessibilityProvider(context, textResourcesProvider);
  }
}
