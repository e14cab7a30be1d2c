/*
 * Creates LiveBankFilesReceivingComponent objects wired to a FileDownloadEventsProvider. Only the
 * Provider is stored. get() resolves it and calls newInstance, so each get() yields a new
 * component, and any sharing of the events source comes from that provider's binding.
 */
package com.zennotor.vcc.android.components.chat.receiving;

import app.di8.Factory;

import com.zennotor.vcc.shared.events.FileDownloadEventsProvider;

import javax.inject.Provider;

public final class LiveBankFilesReceivingComponent_Factory implements Factory<LiveBankFilesReceivingComponent> {
  private final Provider<FileDownloadEventsProvider> fileDownloadEventsProvider;

  public LiveBankFilesReceivingComponent_Factory(
      Provider<FileDownloadEventsProvider> fileDownloadEventsProvider) {
    this.fileDownloadEventsProvider = fileDownloadEventsProvider;
  }

  @Override
  public LiveBankFilesReceivingComponent get() {
    return newInstance(fileDownloadEventsProvider.get());
  }

  public static LiveBankFilesReceivingComponent_Factory create(
      Provider<FileDownloadEventsProvider> fileDownloadEventsProvider) {
    return new LiveBankFilesReceivingComponent_Factory(fileDownloadEventsProvider);
  }

  /**
   * A plain constructor call with no checks, which get() also uses. It is the way to build a
   * component from an events source obtained some other way.
   */
  public static LiveBankFilesReceivingComponent newInstance(
      FileDownloadEventsProvider fileDownloadEventsProvider) {
    return new LiveBankFilesReceivingComponent(fileDownloadEventsProvider);
  }
}
