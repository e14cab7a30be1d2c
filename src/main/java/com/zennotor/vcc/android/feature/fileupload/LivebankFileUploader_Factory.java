/*
 * Supplies LivebankFileUploader instances built from a file transmission configuration and a
 * FileUploadServiceWrapper. Both values are pulled from the stored providers each time get() runs.
 * newInstance builds an uploader directly from values the caller already holds.
 */
package com.zennotor.vcc.android.feature.fileupload;

import app.di8.Factory;

import com.zennotor.vcc.shared.business.file.IFileTransmissionConfiguration;

import javax.inject.Provider;

public final class LivebankFileUploader_Factory implements Factory<LivebankFileUploader> {
  private final Provider<IFileTransmissionConfiguration> configProvider;

  private final Provider<FileUploadServiceWrapper> fileUploadServiceProvider;

  public LivebankFileUploader_Factory(
      Provider<IFileTransmissionConfiguration> configProvider,
      Provider<FileUploadServiceWrapper> fileUploadServiceProvider) {
    this.configProvider = configProvider;
    this.fileUploadServiceProvider = fileUploadServiceProvider;
  }

  public static LivebankFileUploader_Factory create(
      Provider<IFileTransmissionConfiguration> configProvider,
      Provider<FileUploadServiceWrapper> fileUploadServiceProvider) {
    return new LivebankFileUploader_Factory(configProvider, fileUploadServiceProvider);
  }

  public static LivebankFileUploader newInstance(IFileTransmissionConfiguration config,
      FileUploadServiceWrapper fileUploadService) {
    return new LivebankFileUploader(config, fileUploadService);
  }

  /**
   * The configuration is resolved before the wrapper, and a new uploader is built on every call,
   * with no caching here.
   */
  @Override
  public LivebankFileUploader get() {
    return newInstance(configProvider.get(), fileUploadServiceProvider.get());
  }
}
