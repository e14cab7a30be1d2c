/*
 * Fills three fields of a ParentInteractionButton (its text, style and resource providers) from
 * javax.inject providers captured at construction. injectMembers draws one value from each
 * provider per call and writes it through a public static setter. Those setters let code assign
 * one field at a time without building an injector.
 */
package com.zennotor.vcc.android.widget;

import dagger.MembersInjector;

import com.zennotor.vcc.shared.configuration.IResourceProvider;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

import javax.inject.Provider;

public final class ParentInteractionButton_MembersInjector implements MembersInjector<ParentInteractionButton> {

  private final Provider<ITextResourcesProvider> textResourcesProvider;
  private final Provider<IStyleProvider> styleProvider;
  private final Provider<IResourceProvider> resourceProvider;

  public ParentInteractionButton_MembersInjector(
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<IStyleProvider> styleProvider,
      Provider<IResourceProvider> resourceProvider) {
    this.textResourcesProvider = textResourcesProvider;
    this.styleProvider = styleProvider;
    this.resourceProvider = resourceProvider;
  }

  public static MembersInjector<ParentInteractionButton> create(Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<IStyleProvider> styleProvider,
      Provider<IResourceProvider> resourceProvider) {
    return new ParentInteractionButton_MembersInjector(
        textResourcesProvider, styleProvider, resourceProvider);
  }

  public static void injectResourceProvider(ParentInteractionButton instance,
      IResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectStyleProvider(ParentInteractionButton instance,
      IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectTextResourcesProvider(ParentInteractionButton instance,
      ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }

  /**
   * Each call fetches fresh values via get(), so injecting the same button twice replaces all
   * three fields. If a provider throws, fields set earlier keep their new values and later ones
   * stay as they were.
   */
  @Override
  public void injectMembers(ParentInteractionButton instance) {
    injectTextResourcesProvider(instance, textResourcesProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
  }
}
