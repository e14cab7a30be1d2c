/*
 * Builds LivebankVideoInteractor objects from fifteen dependencies covering navigation, chat,
 * audio, video, conference, avatars, uploads, files, screen sharing, recording and the interaction
 * object itself, each held as a Provider. The constructor and create() only store the providers;
 * get() resolves all fifteen and passes them to newInstance(), which forwards them to the
 * interactor constructor in the same order. No state is kept between calls apart from the stored
 * providers, so each get() builds a new interactor.
 */
package com.zennotor.vcc.android.feature.interactionView.video.interactor;

import app.di8.Factory;

import com.zennotor.vcc.android.components.audio.AudioComponent;
import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.chat.receiving.FilesReceivingComponent;
import com.zennotor.vcc.android.components.conference.ConferenceComponent;
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.video.VideoComponent;
import com.zennotor.vcc.android.feature.interactionView.UploadListenerProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent;
import com.zennotor.vcc.android.feature.screensharing.ScreenSharingComponent;
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingComponent;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;

import javax.inject.Provider;

public final class LivebankVideoInteractor_Factory implements Factory<LivebankVideoInteractor> {
  private final Provider<InteractionNavigatorProvider> interactionNavigatorProvider;

  private final Provider<UserInteractorProvider> userInteractorProvider;

  private final Provider<ChatComponent> chatComponentProvider;

  private final Provider<AudioComponent> audioComponentProvider;

  private final Provider<VideoComponent> videoComponentProvider;

  private final Provider<ConferenceComponent> conferenceComponentProvider;

  private final Provider<AvatarProvider> avatarProvider;

  /**
   * Supplies an UploadListenerProvider, passed eighth, between the avatar provider and the
   * OLPComponent.
   */
  private final Provider<UploadListenerProvider> uploadProvider;

  private final Provider<OLPComponent> olpComponentProvider;

  /**
   * The interaction object is requested through a provider like the components, so which object a
   * new interactor receives depends on what the provider returns at the moment get() runs.
   */
  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<ExitActionsNavigator> exitActionsNavigatorProvider;

  private final Provider<FilesManager> filesManagerProvider;

  private final Provider<ScreenSharingComponent> screenSharingComponentProvider;

  private final Provider<FilesReceivingComponent> filesReceivingComponentProvider;

  private final Provider<SelectiveRecordingComponent> selectiveRecordingComponentProvider;

  /**
   * All fifteen providers are stored without a null check or a call; a null one is noticed only
   * when get() dereferences it, raising a NullPointerException after any earlier providers have
   * already been asked.
   */
  public LivebankVideoInteractor_Factory(
      Provider<InteractionNavigatorProvider> interactionNavigatorProvider,
      Provider<UserInteractorProvider> userInteractorProvider,
      Provider<ChatComponent> chatComponentProvider,
      Provider<AudioComponent> audioComponentProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<ConferenceComponent> conferenceComponentProvider,
      Provider<AvatarProvider> avatarProvider, Provider<UploadListenerProvider> uploadProvider,
      Provider<OLPComponent> olpComponentProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider,
      Provider<FilesManager> filesManagerProvider,
      Provider<ScreenSharingComponent> screenSharingComponentProvider,
      Provider<FilesReceivingComponent> filesReceivingComponentProvider,
      Provider<SelectiveRecordingComponent> selectiveRecordingComponentProvider) {
    // Assignments follow parameter order; since each field has a distinct Provider type, assigning
    // one parameter to the wrong field would not compile.
    this.interactionNavigatorProvider = interactionNavigatorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.chatComponentProvider = chatComponentProvider;
    this.audioComponentProvider = audioComponentProvider;
    this.videoComponentProvider = videoComponentProvider;
    this.conferenceComponentProvider = conferenceComponentProvider;
    this.avatarProvider = avatarProvider;
    this.uploadProvider = uploadProvider;
    this.olpComponentProvider = olpComponentProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.exitActionsNavigatorProvider = exitActionsNavigatorProvider;
    this.filesManagerProvider = filesManagerProvider;
    this.screenSharingComponentProvider = screenSharingComponentProvider;
    this.filesReceivingComponentProvider = filesReceivingComponentProvider;
    this.selectiveRecordingComponentProvider = selectiveRecordingComponentProvider;
  }

  /**
   * Static counterpart of the constructor with the same parameter order; it builds a fresh factory
   * each time rather than reusing one.
   */
  public static LivebankVideoInteractor_Factory create(
      Provider<InteractionNavigatorProvider> interactionNavigatorProvider,
      Provider<UserInteractorProvider> userInteractorProvider,
      Provider<ChatComponent> chatComponentProvider,
      Provider<AudioComponent> audioComponentProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<ConferenceComponent> conferenceComponentProvider,
      Provider<AvatarProvider> avatarProvider, Provider<UploadListenerProvider> uploadProvider,
      Provider<OLPComponent> olpComponentProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider,
      Provider<FilesManager> filesManagerProvider,
      Provider<ScreenSharingComponent> screenSharingComponentProvider,
      Provider<FilesReceivingComponent> filesReceivingComponentProvider,
      Provider<SelectiveRecordingComponent> selectiveRecordingComponentProvider) {
    return new LivebankVideoInteractor_Factory(interactionNavigatorProvider, userInteractorProvider, chatComponentProvider, audioComponentProvider, videoComponentProvider, conferenceComponentProvider, avatarProvider, uploadProvider, olpComponentProvider, interactionObjectProvider, exitActionsNavigatorProvider, filesManagerProvider, screenSharingComponentProvider, filesReceivingComponentProvider, selectiveRecordingComponentProvider);
  }

  /**
   * The fifteen parameter types are all distinct, so passing dependencies out of order in get() or
   * any other caller is a compile error rather than a silent swap; adding a dependency means
   * extending the field list, the constructor, create(), this method and get() together.
   */
  public static LivebankVideoInteractor newInstance(
      InteractionNavigatorProvider interactionNavigatorProvider,
      UserInteractorProvider userInteractorProvider, ChatComponent chatComponent,
      AudioComponent audioComponent, VideoComponent videoComponent,
      ConferenceComponent conferenceComponent, AvatarProvider avatarProvider,
      UploadListenerProvider uploadProvider, OLPComponent olpComponent,
      IInteractionObject interactionObject, ExitActionsNavigator exitActionsNavigator,
      FilesManager filesManager, ScreenSharingComponent screenSharingComponent,
      FilesReceivingComponent filesReceivingComponent,
      SelectiveRecordingComponent selectiveRecordingComponent) {
    return new LivebankVideoInteractor(interactionNavigatorProvider, userInteractorProvider, chatComponent, audioComponent, videoComponent, conferenceComponent, avatarProvider, uploadProvider, olpComponent, interactionObject, exitActionsNavigator, filesManager, screenSharingComponent, filesReceivingComponent, selectiveRecordingComponent);
  }

  @Override
  public LivebankVideoInteractor get() {
    // Arguments are evaluated left to right, so the providers are asked in field order, from the
    // interaction navigator to the selective recording component; for example, if the OLPComponent
    // provider (ninth) throws, the first eight have already been asked, the last six are never
    // asked, and no interactor is created. Whether two interactors share the same ChatComponent
    // depends solely on what chatComponentProvider returns, since this factory keeps nothing
    // between calls.
    return newInstance(interactionNavigatorProvider.get(), userInteractorProvider.get(), chatComponentProvider.get(), audioComponentProvider.get(), videoComponentProvider.get(), conferenceComponentProvider.get(), avatarProvider.get(), uploadProvider.get(), olpComponentProvider.get(), interactionObjectProvider.get(), exitActionsNavigatorProvider.get(), filesManagerProvider.get(), screenSharingComponentProvider.get(), filesReceivingComponentProvider.get(), selectiveRecordingComponentProvider.get());
  }
}
