/*
 * Fills the style provider and resource provider fields of an existing CitiPopupRenderingComponent
 * by direct assignment rather than through a constructor. injectMembers resolves both providers
 * and calls the two static inject methods. Those methods write the instance's fields directly, so
 * the fields must be visible from this package.
 */
package com.zennotor.vcc.android.components.popup;

import dagger.MembersInjector;

import com.zennotor.vcc.shared.configuration.IResourceProvider;
import com.zennotor.vcc.shared.configuration.IStyleProvider;

import javax.inject.Provider;

public final class CitiPopupRenderingComponent_MembersInjector implements MembersInjector<CitiPopupRenderingComponent> {
  private final Provider<IStyleProvider> styleProvider;

  private final Provider<IResourceProvider> resourceProvider;

  public CitiPopupRenderingComponent_MembersInjector(Provider<IStyleProvider> styleProvider,
      Provider<IResourceProvider> resourceProvider) {
    this.styleProvider = styleProvider;
    this.resourceProvider = resourceProvider;
  }

  public static MembersInjector<CitiPopupRenderingComponent> create(
      Provider<IStyleProvider> styleProvider, Provider<IResourceProvider> resourceProvider) {
    return new CitiPopupRenderingComponent_MembersInjector(styleProvider, resourceProvider);
  }

  /**
   * Assigns without any check, so a null argument leaves the field null. It can also be called on
   * its own to set just this one field.
   */
  public static void injectResourceProvider(CitiPopupRenderingComponent instance,
      IResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectStyleProvider(CitiPopupRenderingComponent instance,
      IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  @Override
  public void injectMembers(CitiPopupRenderingComponent instance) {
    // The style provider is set before the resource provider. Each provider is called once per
    // injectMembers call, so injecting the same instance twice replaces both fields.
    injectStyleProvider(instance, styleProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
  }
}
