/*
 * Builds LiveBankFilesSendingComponent instances from two dependencies: a source of file upload
 * events and a cobrowsing file upload manager. The constructor and create only store the
 * providers. Each get call resolves both at that moment and passes them to newInstance, which
 * calls the component constructor.
 */
package com.zennotor.vcc.android.components.chat.sending;

import app.di8.Factory;

import com.zennotor.vcc.shared.business.file.VccCobrowsingFileUploadManager;
import com.zennotor.vcc.shared.events.FileUploadEventsProvider;

import javax.inject.Provider;

public final class LiveBankFilesSendingComponent_Factory implements Factory<LiveBankFilesSendingComponent> {
  private final Provider<FileUploadEventsProvider> fileUploadEventsProvider;

  private final Provider<VccCobrowsingFileUploadManager> uploadManagerProvider;

  public LiveBankFilesSendingComponent_Factory(
      Provider<FileUploadEventsProvider> fileUploadEventsProvider,
      Provider<VccCobrowsingFileUploadManager> uploadManagerProvider) {
    this.fileUploadEventsProvider = fileUploadEventsProvider;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  @Override
  public LiveBankFilesSendingComponent get() {
    // Arguments are evaluated left to right, so the events provider is asked before the upload
    // manager, and a failure in the first stops the second from being queried.
    return newInstance(fileUploadEventsProvider.get(), uploadManagerProvider.get());
  }

  public static LiveBankFilesSendingComponent_Factory create(
      Provider<FileUploadEventsProvider> fileUploadEventsProvider,
      Provider<VccCobrowsingFileUploadManager> uploadManagerProvider) {
    return new LiveBankFilesSendingComponent_Factory(fileUploadEventsProvider, uploadManagerProvider);
  }

  public static LiveBankFilesSendingComponent newInstance(
      FileUploadEventsProvider fileUploadEventsProvider, VccCobrowsingFileUploadManager uploadManager) {
    return new LiveBankFilesSendingComponent(fileUploadEventsProvider, uploadManager);
  }
}
