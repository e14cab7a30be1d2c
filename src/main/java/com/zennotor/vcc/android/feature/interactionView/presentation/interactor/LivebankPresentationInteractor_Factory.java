/*
 * Builds LivebankPresentationInteractor objects from ten dependencies. Construction only stores
 * the ten providers. Each get() call resolves all of them and passes the results to newInstance,
 * which calls the interactor's constructor. A caller that already holds the ten objects can use
 * newInstance directly and skip the providers.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation.interactor;

import app.di8.d_2;

import com.zennotor.vcc.android.components.audio.AudioComponent;
import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.chat.receiving.FilesReceivingComponent;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingComponent;
import com.zennotor.vcc.android.interaction.presentation.PresentationController;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.events.FileUploadEventsProvider;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

import javax.inject.Provider;

public final class LivebankPresentationInteractor_Factory implements d_2<LivebankPresentationInteractor> {
  private final Provider<InteractionNavigatorProvider> interactionNavigatorProvider;

  private final Provider<ChatComponent> chatComponentProvider;

  private final Provider<AudioComponent> audioComponentProvider;

  /**
   * The field name differs from its type: this provider supplies FileUploadEventsProvider values,
   * which newInstance passes on as the filesUploadStream argument.
   */
  private final Provider<FileUploadEventsProvider> filesUploadStreamProvider;

  /**
   * Supplies the IInteractionObject given to the interactor. It is asked on every get() call, so
   * whether successive interactors share one interaction object depends on what this provider
   * returns.
   */
  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<ExitActionsNavigator> exitActionsNavigatorProvider;

  private final Provider<FilesManager> filesManagerProvider;

  private final Provider<FilesReceivingComponent> filesReceivingComponentProvider;

  private final Provider<PresentationController> presentationControllerProvider;

  private final Provider<SelectiveRecordingComponent> selectiveRecordingComponentProvider;

  /**
   * Parameters come in the same order as the fields and as the interactor's constructor. Changing
   * one list means changing the constructor, create, newInstance and get together.
   */
  public LivebankPresentationInteractor_Factory(
      Provider<InteractionNavigatorProvider> interactionNavigatorProvider,
      Provider<ChatComponent> chatComponentProvider, Provider<AudioComponent> audioComponentProvider,
      Provider<FileUploadEventsProvider> filesUploadStreamProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider,
      Provider<FilesManager> filesManagerProvider,
      Provider<FilesReceivingComponent> filesReceivingComponentProvider,
      Provider<PresentationController> presentationControllerProvider,
      Provider<SelectiveRecordingComponent> selectiveRecordingComponentProvider) {
    // These lines only assign; no provider is called or checked for null, so a null provider
    // surfaces as a NullPointerException when get() reaches it.
    this.interactionNavigatorProvider = interactionNavigatorProvider;
    this.chatComponentProvider = chatComponentProvider;
    this.audioComponentProvider = audioComponentProvider;
    this.filesUploadStreamProvider = filesUploadStreamProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.exitActionsNavigatorProvider = exitActionsNavigatorProvider;
    this.filesManagerProvider = filesManagerProvider;
    this.filesReceivingComponentProvider = filesReceivingComponentProvider;
    this.presentationControllerProvider = presentationControllerProvider;
    this.selectiveRecordingComponentProvider = selectiveRecordingComponentProvider;
  }

  /**
   * Static counterpart to the constructor with an identical parameter list; it keeps no cache, so
   * each call returns a separate factory.
   */
  public static LivebankPresentationInteractor_Factory create(
      Provider<InteractionNavigatorProvider> interactionNavigatorProvider,
      Provider<ChatComponent> chatComponentProvider, Provider<AudioComponent> audioComponentProvider,
      Provider<FileUploadEventsProvider> filesUploadStreamProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<ExitActionsNavigator> exitActionsNavigatorProvider,
      Provider<FilesManager> filesManagerProvider,
      Provider<FilesReceivingComponent> filesReceivingComponentProvider,
      Provider<PresentationController> presentationControllerProvider,
      Provider<SelectiveRecordingComponent> selectiveRecordingComponentProvider) {
    return new LivebankPresentationInteractor_Factory(interactionNavigatorProvider, chatComponentProvider, audioComponentProvider, filesUploadStreamProvider, interactionObjectProvider, exitActionsNavigatorProvider, filesManagerProvider, filesReceivingComponentProvider, presentationControllerProvider, selectiveRecordingComponentProvider);
  }

  public static LivebankPresentationInteractor newInstance(
      InteractionNavigatorProvider interactionNavigatorProvider, ChatComponent chatComponent,
      AudioComponent audioComponent, FileUploadEventsProvider filesUploadStream,
      IInteractionObject interactionObject, ExitActionsNavigator exitActionsNavigator,
      FilesManager filesManager, FilesReceivingComponent filesReceivingComponent,
      PresentationController presentationController,
      SelectiveRecordingComponent selectiveRecordingComponent) {
    // The ten values reach the interactor's constructor by position. newInstance's ten parameter
    // types all differ, so a caller that passes them in the wrong order fails to compile.
    return new LivebankPresentationInteractor(interactionNavigatorProvider, chatComponent, audioComponent, filesUploadStream, interactionObject, exitActionsNavigator, filesManager, filesReceivingComponent, presentationController, selectiveRecordingComponent);
  }

  @Override
  public LivebankPresentationInteractor get() {
    // Java evaluates the ten get() calls left to right, from the navigator provider to the
    // selective recording component. If any of them throws, the providers after it are not asked
    // and no interactor is created. A successful call always returns a newly constructed
    // interactor.
    return newInstance(interactionNavigatorProvider.get(), chatComponentProvider.get(), audioComponentProvider.get(), filesUploadStreamProvider.get(), interactionObjectProvider.get(), exitActionsNavigatorProvider.get(), filesManagerProvider.get(), filesReceivingComponentProvider.get(), presentationControllerProvider.get(), selectiveRecordingComponentProvider.get());
  }
}
