/*
 * Builds VccFileDownloadManager objects from eleven dependencies: a Context, the interaction event
 * aggregator, a client application configuration provider, a client operation repository, a chat
 * component, an interaction config, SendFileStartedDtoEvent and UploadFileFinishedEvent streams,
 * playback rate events, a FilesManager and the customer file download repository. The constructor
 * or create stores eleven Providers. get() resolves every one and passes the values to
 * newInstance, which forwards them to the manager's constructor in the same order. Nothing is
 * cached here, so each get() yields a new manager with freshly resolved dependencies.
 */
package com.zennotor.vcc.shared.business.file;

import android.content.Context;

import app.di8.d_2;

import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent;
import com.zennotor.vcc.android.events.files.UploadFileFinishedEvent;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.repository.ClientOperationRepository;
import com.zennotor.vcc.android.repository.CustomerFileDownloadRepository;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.events.PlaybackRateEventsProvider;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class VccFileDownloadManager_Factory implements d_2<VccFileDownloadManager> {
  private final Provider<Context> contextProvider;

  private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

  /**
   * The field is named clientConfigurationProvider but holds a Provider of
   * IClientApplicationConfigurationProvider, so its get() yields that provider object, which the
   * manager receives.
   */
  private final Provider<IClientApplicationConfigurationProvider> clientConfigurationProvider;

  private final Provider<ClientOperationRepository> clientOperationRepositoryProvider;

  private final Provider<ChatComponent> chatComponentProvider;

  /**
   * InteractionConfig is also resolved on each get(), so each manager receives whatever object the
   * Provider returns at that moment.
   */
  private final Provider<InteractionConfig> interactionConfigProvider;

  /**
   * Both Observable fields supply whole streams, and the manager receives them as separate
   * arguments, seventh and eighth.
   */
  private final Provider<Observable<SendFileStartedDtoEvent>> addToDownloadQueueSendFileStartedDTOStreamProvider;

  private final Provider<Observable<UploadFileFinishedEvent>> addToDownloadQueueUploadFileFinishedEventStreamProvider;

  /**
   * Holds a Provider of PlaybackRateEventsProvider, and one object is fetched from it per get().
   */
  private final Provider<PlaybackRateEventsProvider> playbackRateEventsProvider;

  private final Provider<FilesManager> filesManagerProvider;

  /**
   * Supplies the last constructor argument, matching its position in newInstance.
   */
  private final Provider<CustomerFileDownloadRepository> customerFileDownloadRepositoryProvider;

  /**
   * Stores the eleven Providers without calling any of them, so building the factory resolves no
   * dependency.
   */
  public VccFileDownloadManager_Factory(Provider<Context> contextProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<IClientApplicationConfigurationProvider> clientConfigurationProvider,
      Provider<ClientOperationRepository> clientOperationRepositoryProvider,
      Provider<ChatComponent> chatComponentProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<Observable<SendFileStartedDtoEvent>> addToDownloadQueueSendFileStartedDTOStreamProvider,
      Provider<Observable<UploadFileFinishedEvent>> addToDownloadQueueUploadFileFinishedEventStreamProvider,
      Provider<PlaybackRateEventsProvider> playbackRateEventsProvider,
      Provider<FilesManager> filesManagerProvider,
      Provider<CustomerFileDownloadRepository> customerFileDownloadRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    this.clientConfigurationProvider = clientConfigurationProvider;
    this.clientOperationRepositoryProvider = clientOperationRepositoryProvider;
    this.chatComponentProvider = chatComponentProvider;
    this.interactionConfigProvider = interactionConfigProvider;
    this.addToDownloadQueueSendFileStartedDTOStreamProvider = addToDownloadQueueSendFileStartedDTOStreamProvider;
    this.addToDownloadQueueUploadFileFinishedEventStreamProvider = addToDownloadQueueUploadFileFinishedEventStreamProvider;
    this.playbackRateEventsProvider = playbackRateEventsProvider;
    this.filesManagerProvider = filesManagerProvider;
    this.customerFileDownloadRepositoryProvider = customerFileDownloadRepositoryProvider;
  }

  /**
   * Equivalent to the constructor; it forwards the eleven Providers in the same order.
   */
  public static VccFileDownloadManager_Factory create(Provider<Context> contextProvider,
      Provider<IInteractionEventAggregator> interactionEventAggregatorProvider,
      Provider<IClientApplicationConfigurationProvider> clientConfigurationProvider,
      Provider<ClientOperationRepository> clientOperationRepositoryProvider,
      Provider<ChatComponent> chatComponentProvider,
      Provider<InteractionConfig> interactionConfigProvider,
      Provider<Observable<SendFileStartedDtoEvent>> addToDownloadQueueSendFileStartedDTOStreamProvider,
      Provider<Observable<UploadFileFinishedEvent>> addToDownloadQueueUploadFileFinishedEventStreamProvider,
      Provider<PlaybackRateEventsProvider> playbackRateEventsProvider,
      Provider<FilesManager> filesManagerProvider,
      Provider<CustomerFileDownloadRepository> customerFileDownloadRepositoryProvider) {
    return new VccFileDownloadManager_Factory(
        contextProvider,
        interactionEventAggregatorProvider,
        clientConfigurationProvider,
        clientOperationRepositoryProvider,
        chatComponentProvider,
        interactionConfigProvider,
        addToDownloadQueueSendFileStartedDTOStreamProvider,
        addToDownloadQueueUploadFileFinishedEventStreamProvider,
        playbackRateEventsProvider,
        filesManagerProvider,
        customerFileDownloadRepositoryProvider);
  }

  /**
   * Lets callers that hold ready values build a manager without Providers; the eleven arguments
   * pass unchanged to the constructor, so their order follows its parameters.
   */
  public static VccFileDownloadManager newInstance(Context context,
      IInteractionEventAggregator interactionEventAggregator,
      IClientApplicationConfigurationProvider clientConfiguration,
      ClientOperationRepository clientOperationRepository, ChatComponent chatComponent,
      InteractionConfig interactionConfig,
      Observable<SendFileStartedDtoEvent> addToDownloadQueueSendFileStartedDTOStream,
      Observable<UploadFileFinishedEvent> addToDownloadQueueUploadFileFinishedEventStream,
      PlaybackRateEventsProvider playbackRateEventsProvider, FilesManager filesManager,
      CustomerFileDownloadRepository customerFileDownloadRepository) {
    return new VccFileDownloadManager(
        context,
        interactionEventAggregator,
        clientConfiguration,
        clientOperationRepository,
        chatComponent,
        interactionConfig,
        addToDownloadQueueSendFileStartedDTOStream,
        addToDownloadQueueUploadFileFinishedEventStream,
        playbackRateEventsProvider,
        filesManager,
        customerFileDownloadRepository);
  }

  @Override
  public VccFileDownloadManager get() {
    // Arguments are evaluated left to right, so the Providers are queried in field order, each
    // exactly once per call; if one throws, the later ones are not queried and no manager is
    // built.
    return newInstance(
        contextProvider.get(),
        interactionEventAggregatorProvider.get(),
        clientConfigurationProvider.get(),
        clientOperationRepositoryProvider.get(),
        chatComponentProvider.get(),
        interactionConfigProvider.get(),
        addToDownloadQueueSendFileStartedDTOStreamProvider.get(),
        addToDownloadQueueUploadFileFinishedEventStreamProvider.get(),
        playbackRateEventsProvider.get(),
        filesManagerProvider.get(),
        customerFileDownloadRepositoryProvider.get());
  }
}
