/*
 * Fills the two injected fields declared on BaseVccService, textResourcesProvider and
 * metadataProvider. It reads one value from each stored Provider whenever injectMembers runs. The
 * injectors for VccService, CitiVccService and VccInitializationService call the two public static
 * setters here for these inherited fields.
 */
package com.zennotor.vcc.android.service;

import dagger.MembersInjector;

import com.zennotor.vcc.android.notifications.NotificationMetadataProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

import javax.inject.Provider;

public final class BaseVccService_MembersInjector implements MembersInjector<BaseVccService> {
  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<NotificationMetadataProvider> metadataProvider;

  /**
   * Only stores the providers and fetches nothing yet, so a null provider shows up as a
   * NullPointerException in injectMembers, not here.
   */
  public BaseVccService_MembersInjector(Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<NotificationMetadataProvider> metadataProvider) {
    this.textResourcesProvider = textResourcesProvider;
    this.metadataProvider = metadataProvider;
  }

  public static MembersInjector<BaseVccService> create(
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<NotificationMetadataProvider> metadataProvider) {
    return new BaseVccService_MembersInjector(textResourcesProvider, metadataProvider);
  }

  @Override
  public void injectMembers(BaseVccService instance) {
    // Both providers are asked again on every call, so injecting the same instance twice
    // overwrites both fields with whatever get() returns the second time.
    injectTextResourcesProvider(instance, textResourcesProvider.get());
    injectMetadataProvider(instance, metadataProvider.get());
  }

  public static void injectTextResourcesProvider(BaseVccService instance,
      ITextResourcesProvider textResourcesProvider) {
    // Writes straight into the field with no null check, so a null value is stored as is.
    instance.textResourcesProvider = textResourcesProvider;
  }

  public static void injectMetadataProvider(BaseVccService instance,
      NotificationMetadataProvider metadataProvider) {
    instance.metadataProvider = metadataProvider;
  }
}
