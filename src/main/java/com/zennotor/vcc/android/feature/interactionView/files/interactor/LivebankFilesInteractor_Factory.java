/*
 * Builds LivebankFilesInteractor objects. Four providers kept from construction are resolved on
 * each get() call and handed to newInstance, which invokes the interactor's constructor.
 * newInstance can also be called directly with ready-made dependencies, skipping the providers.
 */
package com.zennotor.vcc.android.feature.interactionView.files.interactor;

import app.di8.d_2;

import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager;
import com.zennotor.vcc.shared.events.FileTransmissionEventsProvider;

import javax.inject.Provider;

public final class LivebankFilesInteractor_Factory implements d_2<LivebankFilesInteractor> {
  /**
   * Providers are held instead of resolved values, so the navigator provider, files manager,
   * download manager and transmission events are fetched only when get() runs.
   */
  private final Provider<InteractionNavigatorProvider> interactionNavigatorProvider;

  private final Provider<FilesManager> filesManagerProvider;

  private final Provider<FileDownloadManager> downloadManagerProvider;

  private final Provider<FileTransmissionEventsProvider> fileTransmissionEventsProvider;

  public LivebankFilesInteractor_Factory(
      Provider<InteractionNavigatorProvider> interactionNavigatorProvider,
      Provider<FilesManager> filesManagerProvider,
      Provider<FileDownloadManager> downloadManagerProvider,
      Provider<FileTransmissionEventsProvider> fileTransmissionEventsProvider) {
    this.interactionNavigatorProvider = interactionNavigatorProvider;
    this.filesManagerProvider = filesManagerProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.fileTransmissionEventsProvider = fileTransmissionEventsProvider;
  }

  /**
   * Equivalent to calling the constructor; each call yields a distinct factory that shares the
   * given providers.
   */
  public static LivebankFilesInteractor_Factory create(
      Provider<InteractionNavigatorProvider> interactionNavigatorProvider,
      Provider<FilesManager> filesManagerProvider,
      Provider<FileDownloadManager> downloadManagerProvider,
      Provider<FileTransmissionEventsProvider> fileTransmissionEventsProvider) {
    return new LivebankFilesInteractor_Factory(interactionNavigatorProvider, filesManagerProvider, downloadManagerProvider, fileTransmissionEventsProvider);
  }

  public static LivebankFilesInteractor newInstance(
      InteractionNavigatorProvider interactionNavigatorProvider, FilesManager filesManager,
      FileDownloadManager downloadManager,
      FileTransmissionEventsProvider fileTransmissionEventsProvider) {
    // The download manager fills the interactor's third parameter and the transmission events its
    // fourth; this order must stay in step with that constructor.
    return new LivebankFilesInteractor(interactionNavigatorProvider, filesManager, downloadManager, fileTransmissionEventsProvider);
  }

  @Override
  public LivebankFilesInteractor get() {
    // Providers are asked left to right; a failure in one stops the rest and no interactor is
    // produced. Every successful call returns a new interactor.
    return newInstance(interactionNavigatorProvider.get(), filesManagerProvider.get(), downloadManagerProvider.get(), fileTransmissionEventsProvider.get());
  }
}
