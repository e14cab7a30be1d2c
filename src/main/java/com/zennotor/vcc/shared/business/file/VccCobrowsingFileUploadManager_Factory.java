/*
 * Builds VccCobrowsingFileUploadManager objects from six dependencies: the application external
 * files directory, an interaction event aggregator, playback rate events, a stream of interaction
 * closing events, and the file upload and online legitimation repositories. The constructor or
 * create stores six Providers. get() passes the directory Provider through c_2.b and resolves the
 * other five itself, then calls newInstance. Every get() builds a new manager.
 */
package com.zennotor.vcc.shared.business.file;

import dagger.Lazy;

import app.di8.c_2;
import app.di8.d_2;

import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent;
import com.zennotor.vcc.android.repository.FileUploadRepository;
import com.zennotor.vcc.android.repository.OnlineLegitimationRepository;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.events.PlaybackRateEventsProvider;

import java.io.File;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class VccCobrowsingFileUploadManager_Factory implements d_2<VccCobrowsingFileUploadManager> {
  /**
   * The constructor receives this directory as a Lazy<File>, not as a File.
   */
  private final Provider<File> applicationExternalFilesDirectoryProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  /**
   * Despite its name, this field is a Provider of a PlaybackRateEventsProvider, and get() fetches
   * one object from it per call.
   */
  private final Provider<PlaybackRateEventsProvider> playbackRateEventsProvider;

  /**
   * The whole Observable of InteractionClosingEvent is injected, so the manager gets the stream
   * rather than single events.
   */
  private final Provider<Observable<InteractionClosingEvent>> interactionClosingEventStreamProvider;

  private final Provider<FileUploadRepository> fileUploadRepositoryProvider;

  private final Provider<OnlineLegitimationRepository> onlineLegitimationRepositoryProvider;

  /**
   * None of the Providers is called here; they are only stored, so constructing the factory
   * resolves no dependency.
   */
  public VccCobrowsingFileUploadManager_Factory(
      Provider<File> applicationExternalFilesDirectoryProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<PlaybackRateEventsProvider> playbackRateEventsProvider,
      Provider<Observable<InteractionClosingEvent>> interactionClosingEventStreamProvider,
      Provider<FileUploadRepository> fileUploadRepositoryProvider,
      Provider<OnlineLegitimationRepository> onlineLegitimationRepositoryProvider) {
    this.applicationExternalFilesDirectoryProvider = applicationExternalFilesDirectoryProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.playbackRateEventsProvider = playbackRateEventsProvider;
    this.interactionClosingEventStreamProvider = interactionClosingEventStreamProvider;
    this.fileUploadRepositoryProvider = fileUploadRepositoryProvider;
    this.onlineLegitimationRepositoryProvider = onlineLegitimationRepositoryProvider;
  }

  /**
   * Equivalent to the constructor; it forwards the six Providers unchanged.
   */
  public static VccCobrowsingFileUploadManager_Factory create(
      Provider<File> applicationExternalFilesDirectoryProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<PlaybackRateEventsProvider> playbackRateEventsProvider,
      Provider<Observable<InteractionClosingEvent>> interactionClosingEventStreamProvider,
      Provider<FileUploadRepository> fileUploadRepositoryProvider,
      Provider<OnlineLegitimationRepository> onlineLegitimationRepositoryProvider) {
    return new VccCobrowsingFileUploadManager_Factory(
        applicationExternalFilesDirectoryProvider,
        interactionEventAggregatorProvider,
        playbackRateEventsProvider,
        interactionClosingEventStreamProvider,
        fileUploadRepositoryProvider,
        onlineLegitimationRepositoryProvider);
  }

  /**
   * Takes Lazy<File> while the factory stores Provider<File>, so direct callers must supply the
   * wrapped form; the other five arguments are plain values.
   */
  public static VccCobrowsingFileUploadManager newInstance(
      Lazy<File> applicationExternalFilesDirectory,
      IInteractionEventAggregator interactionEventAggregator,
      PlaybackRateEventsProvider playbackRateEventsProvider,
      Observable<InteractionClosingEvent> interactionClosingEventStream,
      FileUploadRepository fileUploadRepository,
      OnlineLegitimationRepository onlineLegitimationRepository) {
    // The six values reach the manager's constructor unchanged and in the same order.
    return new VccCobrowsingFileUploadManager(applicationExternalFilesDirectory, interactionEventAggregator, playbackRateEventsProvider, interactionClosingEventStream, fileUploadRepository, onlineLegitimationRepository);
  }

  @Override
  public VccCobrowsingFileUploadManager get() {
    // Only the directory Provider goes through c_2.b, whose result fills the Lazy<File> parameter;
    // the other five Providers are resolved with get() here, left to right, once per call.
    return newInstance(
        c_2.b(applicationExternalFilesDirectoryProvider), interactionEventAggregatorProvider.get(), playbackRateEventsProvider.get(), interactionClosingEventStreamProvider.get(), fileUploadRepositoryProvider.get(), onlineLegitimationRepositoryProvider.get());
  }
}
