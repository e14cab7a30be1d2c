/*
 * Builds chat interactor objects from twenty-one dependency providers. Construction, either
 * directly or through the static create method, only stores the providers. Each get() resolves all
 * of them in field order and forwards the results to newInstance, which passes them on in the same
 * order to the interactor's constructor. Two of the providers have the same type,
 * FileDownloadManager, so their position and not their type decides which argument each one fills.
 * newInstance can be used on its own with dependencies that are already built when no providers
 * are wanted.
 */
package com.zennotor.vcc.android.feature.interactionView.chat;

import app.di8.Factory;

import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi;
import com.zennotor.vcc.android.components.conference.ConferenceComponent;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent;
import com.zennotor.vcc.android.feature.interactionView.UploadListenerProvider;
import com.zennotor.vcc.android.feature.interactionView.chat.interactor.ChatMessagesInteractor;
import com.zennotor.vcc.android.feature.interactionView.chat.sendIcon.SendMessageEnabler;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.interaction.presentation.PresentationChatController;
import com.zennotor.vcc.android.interaction.presentation.PresentationController;
import com.zennotor.vcc.android.interaction.transfer.TransferController;
import com.zennotor.vcc.android.repository.AgentInfoRepository;
import com.zennotor.vcc.shared.business.disclaimer.DisclaimerManager;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;

import javax.inject.Provider;

public final class CitiChatInteractor_Factory implements Factory<CitiChatInteractor> {
  private final Provider<InteractionNavigatorProvider> navigatorProvider;

  /**
   * One of two fields of type Provider<FileDownloadManager>. This one feeds the second constructor
   * argument and vccFileDownloadManagerProvider feeds the eighteenth, so swapping them would still
   * compile.
   */
  private final Provider<FileDownloadManager> downloadManagerProvider;

  private final Provider<FilesManager> filesManagerProvider;

  private final Provider<UploadListenerProvider> uploadProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<ChatMessagesInteractor> chatMessagesInteractorProvider;

  private final Provider<ConferenceComponent> conferenceComponentProvider;

  /**
   * Like avatarProvider, channelsReconnectEventsProvider and navigatorProvider, this wraps a type
   * that is itself a provider. get() yields that provider object, and the interactor receives it
   * as is rather than whatever it in turn supplies.
   */
  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<TransferController> transferControllerProvider;

  private final Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider;

  private final Provider<PresentationController> presentationControllerProvider;

  private final Provider<PresentationChatController> presentationChatControllerProvider;

  private final Provider<AgentInfoRepository> agentInfoRepositoryProvider;

  private final Provider<AvatarProvider> avatarProvider;

  private final Provider<ChatSurveyComponent> chatSurveyComponentProvider;

  private final Provider<ExitActionsNavigator> exitActionsNavigatorProvider;

  /**
   * Same type as downloadManagerProvider, and the two are told apart only by position. They may
   * resolve to the same object or to different ones, depending on how each is bound.
   */
  private final Provider<FileDownloadManager> vccFileDownloadManagerProvider;

  private final Provider<SendMessageEnabler> sendMessageEnablerProvider;

  private final Provider<DisclaimerManager> disclaimerManagerProvider;

  private final Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider;

  /**
   * Only stores the twenty-one providers. None is resolved here and none is checked for null, so
   * both the cost of building dependencies and any failure from a null provider move to get().
   */
  public CitiChatInteractor_Factory(Provider<InteractionNavigatorProvider> navigatorProvider,
      Provider<FileDownloadManager> downloadManagerProvider,
      Provider<FilesManager> filesManagerProvider, Provider<UploadListenerProvider> uploadProvider,
      Provider<SessionProvider> sessionProvider, Provider<IInteractionObject> interactionObjectProvider,
      Provider<ChatMessagesInteractor> chatMessagesInteractorProvider,
      Provider<ConferenceComponent> conferenceComponentProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<TransferController> transferControllerProvider,
      Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider,
      Provider<PresentationController> presentationControllerProvider,
      Provider<PresentationChatController> presentationChatControllerProvider,
      Provider<AgentInfoRepository> agentInfoRepositoryProvider, Provider<AvatarProvider> avatarProvider,
      Provider<ChatSurveyComponent> chatSurveyComponentProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider,
      Provider<FileDownloadManager> vccFileDownloadManagerProvider,
      Provider<SendMessageEnabler> sendMessageEnablerProvider,
      Provider<DisclaimerManager> disclaimerManagerProvider,
      Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider) {
    this.navigatorProvider = navigatorProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.filesManagerProvider = filesManagerProvider;
    this.uploadProvider = uploadProvider;
    this.sessionProvider = sessionProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.chatMessagesInteractorProvider = chatMessagesInteractorProvider;
    this.conferenceComponentProvider = conferenceComponentProvider;
    this.textResourcesProvider = textResourcesProvider;
    this.transferControllerProvider = transferControllerProvider;
    this.channelsReconnectEventsProvider = channelsReconnectEventsProvider;
    this.presentationControllerProvider = presentationControllerProvider;
    this.presentationChatControllerProvider = presentationChatControllerProvider;
    this.agentInfoRepositoryProvider = agentInfoRepositoryProvider;
    this.avatarProvider = avatarProvider;
    this.chatSurveyComponentProvider = chatSurveyComponentProvider;
    this.exitActionsNavigatorProvider = exitActionsNavigatorProvider;
    this.vccFileDownloadManagerProvider = vccFileDownloadManagerProvider;
    this.sendMessageEnablerProvider = sendMessageEnablerProvider;
    this.disclaimerManagerProvider = disclaimerManagerProvider;
    this.externalAppCommunicationApiProvider = externalAppCommunicationApiProvider;
  }

  /**
   * Each call returns a new interactor, because newInstance always uses new, even when the
   * providers hand back shared dependencies.
   */
  @Override
  public CitiChatInteractor get() {
    // Arguments are evaluated left to right, so each call resolves the providers in this order.
    // For example, if transferControllerProvider.get() throws, the nine providers before it have
    // already run, the eleven after it have not, and no interactor is returned. Any caching of the
    // resolved objects is up to each provider's binding, since this factory keeps none of them.
    return newInstance(navigatorProvider.get(), downloadManagerProvider.get(), filesManagerProvider.get(), uploadProvider.get(), sessionProvider.get(), interactionObjectProvider.get(), chatMessagesInteractorProvider.get(), conferenceComponentProvider.get(), textResourcesProvider.get(), transferControllerProvider.get(), channelsReconnectEventsProvider.get(), presentationControllerProvider.get(), presentationChatControllerProvider.get(), agentInfoRepositoryProvider.get(), avatarProvider.get(), chatSurveyComponentProvider.get(), exitActionsNavigatorProvider.get(), vccFileDownloadManagerProvider.get(), sendMessageEnablerProvider.get(), disclaimerManagerProvider.get(), externalAppCommunicationApiProvider.get());
  }

  /**
   * Static counterpart of the constructor with an identical parameter list; it does nothing beyond
   * returning the new factory.
   */
  public static CitiChatInteractor_Factory create(
      Provider<InteractionNavigatorProvider> navigatorProvider,
      Provider<FileDownloadManager> downloadManagerProvider,
      Provider<FilesManager> filesManagerProvider, Provider<UploadListenerProvider> uploadProvider,
      Provider<SessionProvider> sessionProvider, Provider<IInteractionObject> interactionObjectProvider,
      Provider<ChatMessagesInteractor> chatMessagesInteractorProvider,
      Provider<ConferenceComponent> conferenceComponentProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<TransferController> transferControllerProvider,
      Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProvider,
      Provider<PresentationController> presentationControllerProvider,
      Provider<PresentationChatController> presentationChatControllerProvider,
      Provider<AgentInfoRepository> agentInfoRepositoryProvider,
      Provider<AvatarProvider> avatarProvider,
      Provider<ChatSurveyComponent> chatSurveyComponentProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider,
      Provider<FileDownloadManager> vccFileDownloadManagerProvider,
      Provider<SendMessageEnabler> sendMessageEnablerProvider,
      Provider<DisclaimerManager> disclaimerManagerProvider,
      Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider) {
    return new CitiChatInteractor_Factory(navigatorProvider, downloadManagerProvider, filesManagerProvider, uploadProvider, sessionProvider, interactionObjectProvider, chatMessagesInteractorProvider, conferenceComponentProvider, textResourcesProvider, transferControllerProvider, channelsReconnectEventsProvider, presentationControllerProvider, presentationChatControllerProvider, agentInfoRepositoryProvider, avatarProvider, chatSurveyComponentProvider, exitActionsNavigatorProvider, vccFileDownloadManagerProvider, sendMessageEnablerProvider, disclaimerManagerProvider, externalAppCommunicationApiProvider);
  }

  /**
   * Builds the interactor straight from resolved objects and is the single path get() goes
   * through. Adding or reordering a constructor parameter of the interactor therefore means
   * editing this list, the get() call, create, the constructor and the fields together.
   */
  public static CitiChatInteractor newInstance(InteractionNavigatorProvider navigatorProvider,
      FileDownloadManager downloadManager, FilesManager filesManager,
      UploadListenerProvider uploadProvider, SessionProvider sessionProvider,
      IInteractionObject interactionObject, ChatMessagesInteractor chatMessagesInteractor,
      ConferenceComponent conferenceComponent, ITextResourcesProvider textResourcesProvider,
      TransferController transferController,
      ChannelsReconnectEventsProvider channelsReconnectEventsProvider,
      PresentationController presentationController,
      PresentationChatController presentationChatController,
      AgentInfoRepository agentInfoRepository, AvatarProvider avatarProvider,
      ChatSurveyComponent chatSurveyComponent, ExitActionsNavigator exitActionsNavigator,
      FileDownloadManager vccFileDownloadManager, SendMessageEnabler sendMessageEnabler,
      DisclaimerManager disclaimerManager, ExternalAppCommunicationApi externalAppCommunicationApi) {
    // Both FileDownloadManager values travel by position, downloadManager second and
    // vccFileDownloadManager eighteenth, matching the parameter list above. Nothing here checks
    // for null, so a null from any provider reaches the constructor unchanged.
    return new CitiChatInteractor(navigatorProvider, downloadManager, filesManager, uploadProvider, sessionProvider, interactionObject, chatMessagesInteractor, conferenceComponent, textResourcesProvider, transferController, channelsReconnectEventsProvider, presentationController, presentationChatController, agentInfoRepository, avatarProvider, chatSurveyComponent, exitActionsNavigator, vccFileDownloadManager, sendMessageEnabler, disclaimerManager, externalAppCommunicationApi);
  }
}
