/*
 * Supplies CitiAudioInteractor instances to the injection graph. The factory stores fourteen
 * providers, one per interactor dependency. get() resolves each of them and passes the results
 * positionally through newInstance to the interactor constructor. create is the static way to
 * obtain a factory from providers. newInstance serves callers that already hold every dependency.
 * The factory holds only final providers and builds a fresh interactor per get(), so sharing
 * depends on how each provider is scoped.
 */
package com.zennotor.vcc.android.feature.interactionView.audio;

import app.di8.Factory;

import com.zennotor.vcc.android.components.audio.AudioComponent;
import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.chat.receiving.FilesReceivingComponent;
import com.zennotor.vcc.android.components.conference.ConferenceComponent;
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.video.VideoComponent;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingComponent;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.events.FileUploadEventsProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;

import javax.inject.Provider;

public final class CitiAudioInteractor_Factory implements Factory<CitiAudioInteractor> {
  /**
   * This is a Provider of an InteractionNavigatorProvider object. get() resolves it one level and
   * passes that object to the interactor, not this provider.
   */
  private final Provider<InteractionNavigatorProvider> interactionNavigatorProvider;

  private final Provider<ExitActionsNavigator> exitActionsNavigatorProvider;

  /**
   * Like avatarProvider and textResourcesProvider, this field supplies a type whose name also ends
   * in Provider, and get() unwraps only the outer javax.inject layer.
   */
  private final Provider<UserInteractorProvider> userInteractorProvider;

  private final Provider<AudioComponent> audioComponentProvider;

  private final Provider<VideoComponent> videoComponentProvider;

  /**
   * Supplies a FileUploadEventsProvider, which newInstance receives under the name
   * filesUploadStream.
   */
  private final Provider<FileUploadEventsProvider> filesUploadStreamProvider;

  private final Provider<AvatarProvider> avatarProvider;

  private final Provider<ChatComponent> chatComponentProvider;

  private final Provider<ConferenceComponent> conferenceComponentProvider;

  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<FilesManager> filesManagerProvider;

  private final Provider<FilesReceivingComponent> filesReceivingComponentProvider;

  private final Provider<SelectiveRecordingComponent> selectiveRecordingComponentProvider;

  /**
   * Stores all fourteen providers in parameter order without checking them, so a null one fails
   * only when get() reaches it.
   */
  public CitiAudioInteractor_Factory(
      Provider<InteractionNavigatorProvider> interactionNavigatorProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider,
      Provider<UserInteractorProvider> userInteractorProvider,
      Provider<AudioComponent> audioComponentProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<FileUploadEventsProvider> filesUploadStreamProvider,
      Provider<AvatarProvider> avatarProvider, Provider<ChatComponent> chatComponentProvider,
      Provider<ConferenceComponent> conferenceComponentProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<FilesManager> filesManagerProvider,
      Provider<FilesReceivingComponent> filesReceivingComponentProvider,
      Provider<SelectiveRecordingComponent> selectiveRecordingComponentProvider) {
    this.interactionNavigatorProvider = interactionNavigatorProvider;
    this.exitActionsNavigatorProvider = exitActionsNavigatorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.audioComponentProvider = audioComponentProvider;
    this.videoComponentProvider = videoComponentProvider;
    this.filesUploadStreamProvider = filesUploadStreamProvider;
    this.avatarProvider = avatarProvider;
    this.chatComponentProvider = chatComponentProvider;
    this.conferenceComponentProvider = conferenceComponentProvider;
    this.textResourcesProvider = textResourcesProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.filesManagerProvider = filesManagerProvider;
    this.filesReceivingComponentProvider = filesReceivingComponentProvider;
    this.selectiveRecordingComponentProvider = selectiveRecordingComponentProvider;
  }

  /**
   * Takes its arguments in the same order as the constructor. Adding or removing a dependency
   * means changing the fields, the constructor, create, newInstance and get together.
   */
  public static CitiAudioInteractor_Factory create(
      Provider<InteractionNavigatorProvider> interactionNavigatorProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider,
      Provider<UserInteractorProvider> userInteractorProvider,
      Provider<AudioComponent> audioComponentProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<FileUploadEventsProvider> filesUploadStreamProvider,
      Provider<AvatarProvider> avatarProvider, Provider<ChatComponent> chatComponentProvider,
      Provider<ConferenceComponent> conferenceComponentProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<FilesManager> filesManagerProvider,
      Provider<FilesReceivingComponent> filesReceivingComponentProvider,
      Provider<SelectiveRecordingComponent> selectiveRecordingComponentProvider) {
    return new CitiAudioInteractor_Factory(interactionNavigatorProvider, exitActionsNavigatorProvider, userInteractorProvider, audioComponentProvider, videoComponentProvider, filesUploadStreamProvider, avatarProvider, chatComponentProvider, conferenceComponentProvider, textResourcesProvider, interactionObjectProvider, filesManagerProvider, filesReceivingComponentProvider, selectiveRecordingComponentProvider);
  }

  /**
   * Arguments are forwarded positionally in the interactor constructor's order, from the navigator
   * provider through the selective recording component.
   */
  public static CitiAudioInteractor newInstance(
      InteractionNavigatorProvider interactionNavigatorProvider,
      ExitActionsNavigator exitActionsNavigator, UserInteractorProvider userInteractorProvider,
      AudioComponent audioComponent, VideoComponent videoComponent,
      FileUploadEventsProvider filesUploadStream, AvatarProvider avatarProvider,
      ChatComponent chatComponent, ConferenceComponent conferenceComponent,
      ITextResourcesProvider textResourcesProvider, IInteractionObject interactionObject,
      FilesManager filesManager, FilesReceivingComponent filesReceivingComponent,
      SelectiveRecordingComponent selectiveRecordingComponent) {
    return new CitiAudioInteractor(interactionNavigatorProvider, exitActionsNavigator, userInteractorProvider, audioComponent, videoComponent, filesUploadStream, avatarProvider, chatComponent, conferenceComponent, textResourcesProvider, interactionObject, filesManager, filesReceivingComponent, selectiveRecordingComponent);
  }

  /**
   * All fourteen providers are queried left to right before the interactor is built. If one of
   * them throws, the later ones are never queried and no interactor is created.
   */
  @Override
  public CitiAudioInteractor get() {
    return newInstance(interactionNavigatorProvider.get(), exitActionsNavigatorProvider.get(), userInteractorProvider.get(), audioComponentProvider.get(), videoComponentProvider.get(), filesUploadStreamProvider.get(), avatarProvider.get(), chatComponentProvider.get(), conferenceComponentProvider.get(), textResourcesProvider.get(), interactionObjectProvider.get(), filesManagerProvider.get(), filesReceivingComponentProvider.get(), selectiveRecordingComponentProvider.get());
  }
}
