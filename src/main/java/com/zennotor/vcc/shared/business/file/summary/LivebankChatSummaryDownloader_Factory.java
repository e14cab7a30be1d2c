/*
 * Builds a LivebankChatSummaryDownloader from four injected dependencies, a summary repository, an
 * interaction object, a files manager and a summary directory, and exposes it through get() to
 * satisfy d_2. The providers are stored at construction and are only resolved when get() runs, so
 * building the factory fetches nothing.
 */
package com.zennotor.vcc.shared.business.file.summary;

import app.di8.d_2;

import com.zennotor.vcc.android.repository.InteractionSummaryRepository;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import java.io.File;

import javax.inject.Provider;

public final class LivebankChatSummaryDownloader_Factory implements d_2<LivebankChatSummaryDownloader> {
  private final Provider<InteractionSummaryRepository> interactionSummaryRepositoryProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<FilesManager> filesManagerProvider;

  private final Provider<File> summaryDirProvider;

  public LivebankChatSummaryDownloader_Factory(
      Provider<InteractionSummaryRepository> interactionSummaryRepositoryProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<FilesManager> filesManagerProvider,
      Provider<File> summaryDirProvider) {
    this.interactionSummaryRepositoryProvider = interactionSummaryRepositoryProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.filesManagerProvider = filesManagerProvider;
    this.summaryDirProvider = summaryDirProvider;
  }

  @Override
  public LivebankChatSummaryDownloader get() {
    // Resolves each provider again on every call, in constructor-argument order, and passes the
    // results to newInstance, so the providers decide whether the dependencies are shared or
    // fresh.
    return newInstance(interactionSummaryRepositoryProvider.get(), interactionObjectProvider.get(), filesManagerProvider.get(), summaryDirProvider.get());
  }

  /**
   * Wraps the providers without resolving them, matching the constructor.
   */
  public static LivebankChatSummaryDownloader_Factory create(
      Provider<InteractionSummaryRepository> interactionSummaryRepositoryProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<FilesManager> filesManagerProvider,
      Provider<File> summaryDirProvider) {
    return new LivebankChatSummaryDownloader_Factory(interactionSummaryRepositoryProvider, interactionObjectProvider, filesManagerProvider, summaryDirProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build the downloader directly,
   * bypassing the providers.
   */
  public static LivebankChatSummaryDownloader newInstance(
      InteractionSummaryRepository interactionSummaryRepository,
      IInteractionObject interactionObject, FilesManager filesManager, File summaryDir) {
    return new LivebankChatSummaryDownloader(interactionSummaryRepository, interactionObject, filesManager, summaryDir);
  }
}
