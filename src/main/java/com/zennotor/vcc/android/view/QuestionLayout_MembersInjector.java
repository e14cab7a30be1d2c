/*
 * Fills the style-provider and text-resources fields of a QuestionLayout. injectMembers takes one
 * value from each Provider and assigns them, style first, through static helpers. Those helpers
 * can also be called directly with ready values. The fields are written directly, so they must
 * stay visible to this package.
 */
package com.zennotor.vcc.android.view;

import Yn.b_2;

import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

import javax.inject.Provider;

public final class QuestionLayout_MembersInjector implements b_2<QuestionLayout> {
  private final Provider<IStyleProvider> styleProvider;
  private final Provider<ITextResourcesProvider> textResourcesProvider;

  public QuestionLayout_MembersInjector(Provider<IStyleProvider> styleProvider, Provider<ITextResourcesProvider> textResourcesProvider) {
    this.styleProvider = styleProvider;
    this.textResourcesProvider = textResourcesProvider;
  }

  /**
   * Static factory; it gives the same result as calling the constructor.
   */
  public static b_2<QuestionLayout> create(Provider<IStyleProvider> styleProvider, Provider<ITextResourcesProvider> textResourcesProvider) {
    return new QuestionLayout_MembersInjector(styleProvider, textResourcesProvider);
  }

  @Override
  public void injectMembers(QuestionLayout instance) {
    // get() is called on every injection, so whether instances are shared depends on each
    // provider.
    injectStyleProvider(instance, styleProvider.get());
    injectTextResourcesProvider(instance, textResourcesProvider.get());
  }

  public static void injectStyleProvider(QuestionLayout instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectTextResourcesProvider(QuestionLayout instance, ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }
}
