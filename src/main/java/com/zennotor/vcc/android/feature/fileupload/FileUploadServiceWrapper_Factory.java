/*
 * Supplies FileUploadServiceWrapper instances to the injection graph. Each wrapper is built from a
 * FileUploadRepository that is pulled from the stored provider when get() runs. newInstance builds
 * a wrapper directly when a repository is already at hand.
 */
package com.zennotor.vcc.android.feature.fileupload;

import app.di8.Factory;

import com.zennotor.vcc.android.repository.FileUploadRepository;

import javax.inject.Provider;

public final class FileUploadServiceWrapper_Factory implements Factory<FileUploadServiceWrapper> {
  private final Provider<FileUploadRepository> fileUploadRepositoryProvider;

  public FileUploadServiceWrapper_Factory(
      Provider<FileUploadRepository> fileUploadRepositoryProvider) {
    this.fileUploadRepositoryProvider = fileUploadRepositoryProvider;
  }

  public static FileUploadServiceWrapper_Factory create(
      Provider<FileUploadRepository> fileUploadRepositoryProvider) {
    return new FileUploadServiceWrapper_Factory(fileUploadRepositoryProvider);
  }

  public static FileUploadServiceWrapper newInstance(
      FileUploadRepository fileUploadRepository) {
    return new FileUploadServiceWrapper(fileUploadRepository);
  }

  /**
   * A new wrapper is built on every call; whether the repository is shared depends on the
   * provider's scope.
   */
  @Override
  public FileUploadServiceWrapper get() {
    return newInstance(fileUploadRepositoryProvider.get());
  }
}
