/*
 * Fills the two injectable fields of a LogFilesDialog that already exists. The constructor stores
 * one Provider per field, and injectMembers pulls a value from each and hands it to the matching
 * static setter. The static setters write straight into the dialog's fields, so those fields must
 * stay visible from this package.
 */
package com.zennotor.vcc.android.activities.widgets.dialogs;

import Yn.b_2;

import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

import javax.inject.Provider;

public final class LogFilesDialog_MembersInjector implements b_2<LogFilesDialog> {
  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<IClientApplicationConfigurationProvider> clientAppConfigProvider;

  public LogFilesDialog_MembersInjector(Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<IClientApplicationConfigurationProvider> clientAppConfigProvider) {
    this.textResourcesProvider = textResourcesProvider;
    this.clientAppConfigProvider = clientAppConfigProvider;
  }

  public static b_2<LogFilesDialog> create(
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<IClientApplicationConfigurationProvider> clientAppConfigProvider) {
    return new LogFilesDialog_MembersInjector(textResourcesProvider, clientAppConfigProvider);
  }

  public static void injectClientAppConfig(LogFilesDialog instance,
      IClientApplicationConfigurationProvider clientAppConfig) {
    instance.clientAppConfig = clientAppConfig;
  }

  public static void injectTextResourcesProvider(LogFilesDialog instance,
      ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }

  @Override
  public void injectMembers(LogFilesDialog instance) {
    // Text resources are fetched and stored before the configuration. If the second get() throws,
    // the dialog keeps the first value and the config field stays unset. A null instance fails
    // with NullPointerException once the first field is written.
    injectTextResourcesProvider(instance, textResourcesProvider.get());
    injectClientAppConfig(instance, clientAppConfigProvider.get());
  }
}
