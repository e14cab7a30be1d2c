/*
 * Builds audio interactor objects from thirteen dependency providers. The constructor and the
 * static create method only store the providers. Each get() call resolves all thirteen in field
 * order and hands the results to newInstance, which passes them unchanged and in the same order to
 * the interactor's constructor. newInstance can also be called on its own with dependencies that
 * already exist, skipping the providers entirely. The stored providers are final and never
 * reassigned, so the factory's wiring is fixed once it is built and get() may be called any number
 * of times.
 */
package com.zennotor.vcc.android.feature.interactionView.audio.interactor;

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
import com.zennotor.vcc.shared.events.FileUploadEventsProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;

import javax.inject.Provider;

public final class LivebankAudioInteractor_Factory implements Factory<LivebankAudioInteractor> {
  private final Provider<InteractionNavigatorProvider> interactionNavigatorProvider;

  private final Provider<UserInteractorProvider> userInteractorProvider;

  private final Provider<AudioComponent> audioComponentProvider;

  private final Provider<VideoComponent> videoComponentProvider;

  /**
   * Holds a provider of FileUploadEventsProvider and fills the fifth argument position of
   * newInstance and of the interactor's constructor.
   */
  private final Provider<FileUploadEventsProvider> filesUploadStreamProvider;

  private final Provider<AvatarProvider> avatarProvider;

  private final Provider<ChatComponent> chatComponentProvider;

  private final Provider<ConferenceComponent> conferenceComponentProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<ExitActionsNavigator> exitActionsNavigatorProvider;

  private final Provider<FilesManager> filesManagerProvider;

  private final Provider<FilesReceivingComponent> filesReceivingComponentProvider;

  private final Provider<SelectiveRecordingComponent> selectiveRecordingComponentProvider;

  /**
   * Stores each provider without calling get() on it, so no dependency is built until get() runs.
   * Nothing is checked for null here, so a null provider shows up only as a NullPointerException
   * at the first get() call.
   */
  public LivebankAudioInteractor_Factory(
      Provider<InteractionNavigatorProvider> interactionNavigatorProvider,
      Provider<UserInteractorProvider> userInteractorProvider,
      Provider<AudioComponent> audioComponentProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<FileUploadEventsProvider> filesUploadStreamProvider,
      Provider<AvatarProvider> avatarProvider,
      Provider<ChatComponent> chatComponentProvider,
      Provider<ConferenceComponent> conferenceComponentProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider,
      Provider<FilesManager> filesManagerProvider,
      Provider<FilesReceivingComponent> filesReceivingComponentProvider,
      Provider<SelectiveRecordingComponent> selectiveRecordingComponentProvider) {
    this.interactionNavigatorProvider = interactionNavigatorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.audioComponentProvider = audioComponentProvider;
    this.videoComponentProvider = videoComponentProvider;
    this.filesUploadStreamProvider = filesUploadStreamProvider;
    this.avatarProvider = avatarProvider;
    this.chatComponentProvider = chatComponentProvider;
    this.conferenceComponentProvider = conferenceComponentProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.exitActionsNavigatorProvider = exitActionsNavigatorProvider;
    this.filesManagerProvider = filesManagerProvider;
    this.filesReceivingComponentProvider = filesReceivingComponentProvider;
    this.selectiveRecordingComponentProvider = selectiveRecordingComponentProvider;
  }

  /**
   * Each call returns a new interactor, because newInstance always uses new, even when the
   * providers hand back shared dependencies.
   */
  @Override
  public LivebankAudioInteractor get() {
    // Java evaluates these arguments left to right, so the providers are resolved in exactly this
    // order on every call. For example, if conferenceComponentProvider.get() throws, the seven
    // providers before it have already run, the five after it have not, and no interactor is
    // built. Whether two calls share dependency instances depends on how each provider is bound,
    // not on this factory.
    return newInstance(interactionNavigatorProvider.get(), userInteractorProvider.get(), audioComponentProvider.get(), videoComponentProvider.get(), filesUploadStreamProvider.get(), avatarProvider.get(), chatComponentProvider.get(), conferenceComponentProvider.get(), interactionObjectProvider.get(), exitActionsNavigatorProvider.get(), filesManagerProvider.get(), filesReceivingComponentProvider.get(), selectiveRecordingComponentProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same thirteen providers in the same order and
   * returning a new factory that holds them.
   */
  public static LivebankAudioInteractor_Factory create(
      Provider<InteractionNavigatorProvider> interactionNavigatorProvider,
      Provider<UserInteractorProvider> userInteractorProvider,
      Provider<AudioComponent> audioComponentProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<FileUploadEventsProvider> filesUploadStreamProvider,
      Provider<AvatarProvider> avatarProvider,
      Provider<ChatComponent> chatComponentProvider,
      Provider<ConferenceComponent> conferenceComponentProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider,
      Provider<FilesManager> filesManagerProvider,
      Provider<FilesReceivingComponent> filesReceivingComponentProvider,
      Provider<SelectiveRecordingComponent> selectiveRecordingComponentProvider) {
    return new LivebankAudioInteractor_Factory(interactionNavigatorProvider, userInteractorProvider, audioComponentProvider, videoComponentProvider, filesUploadStreamProvider, avatarProvider, chatComponentProvider, conferenceComponentProvider, interactionObjectProvider, exitActionsNavigatorProvider, filesManagerProvider, filesReceivingComponentProvider, selectiveRecordingComponentProvider);
  }

  /**
   * Builds an interactor directly from resolved dependencies, and get() goes through here. Any
   * change to the interactor's constructor signature therefore needs matching changes in this
   * parameter list, in the get() call, in create, in the constructor and in the fields.
   */
  public static LivebankAudioInteractor newInstance(
      InteractionNavigatorProvider interactionNavigatorProvider,
      UserInteractorProvider userInteractorProvider, AudioComponent audioComponent,
      VideoComponent videoComponent, FileUploadEventsProvider filesUploadStreamProvider,
      AvatarProvider avatarProvider, ChatComponent chatComponent,
      ConferenceComponent conferenceComponent, IInteractionObject interactionObject,
      ExitActionsNavigator exitActionsNavigator, FilesManager filesManager,
      FilesReceivingComponent filesReceivingComponent,
      SelectiveRecordingComponent selectiveRecordingComponent) {
    // Arguments go through unchanged and in parameter order. Nothing here checks for null, so
    // whatever a provider returned, null included, reaches the constructor as is.
    return new LivebankAudioInteractor(interactionNavigatorProvider, userInteractorProvider, audioComponent, videoComponent, filesUploadStreamProvider, avatarProvider, chatComponent, conferenceComponent, interactionObject, exitActionsNavigator, filesManager, filesReceivingComponent, selectiveRecordingComponent);
  }
}
