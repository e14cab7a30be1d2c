/*
 * Builds LivebankPresentationChatInteractor objects from seven dependencies, each held as a
 * Provider. The constructor and create() only store the providers without calling them; get()
 * resolves all seven and passes them to newInstance(), which calls the interactor constructor with
 * the same argument order. newInstance() can also be called directly with ready-made dependencies,
 * skipping the providers.
 */
package com.zennotor.vcc.android.feature.interactionView.presentationchat.interactor;

import app.di8.Factory;

import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.chat.receiving.FilesReceivingComponent;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.selectiverecording.SelectiveRecordingComponent;
import com.zennotor.vcc.android.interaction.presentation.PresentationChatController;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.events.FileUploadEventsProvider;

import javax.inject.Provider;

public final class LivebankPresentationChatInteractor_Factory
    implements Factory<LivebankPresentationChatInteractor>
{
  /**
   * Provider fields are final and set once; none is null-checked, so a null provider surfaces as a
   * NullPointerException only when get() reaches it.
   */
  private final Provider<InteractionNavigatorProvider> interactionNavigatorProvider;

  /**
   * The field name differs from its type: it supplies the FileUploadEventsProvider passed as the
   * second argument.
   */
  private final Provider<FileUploadEventsProvider> filesUploadStreamProvider;

  private final Provider<PresentationChatController> presentationChatControllerProvider;

  private final Provider<ChatComponent> chatComponentProvider;

  private final Provider<FilesManager> filesManagerProvider;

  private final Provider<FilesReceivingComponent> filesReceivingComponentProvider;

  private final Provider<SelectiveRecordingComponent> selectiveRecordingComponentProvider;

  public LivebankPresentationChatInteractor_Factory(
      Provider<InteractionNavigatorProvider> interactionNavigatorProvider,
      Provider<FileUploadEventsProvider> filesUploadStreamProvider,
      Provider<PresentationChatController> presentationChatControllerProvider,
      Provider<ChatComponent> chatComponentProvider, Provider<FilesManager> filesManagerProvider,
      Provider<FilesReceivingComponent> filesReceivingComponentProvider,
      Provider<SelectiveRecordingComponent> selectiveRecordingComponentProvider) {
    this.interactionNavigatorProvider = interactionNavigatorProvider;
    this.filesUploadStreamProvider = filesUploadStreamProvider;
    this.presentationChatControllerProvider = presentationChatControllerProvider;
    this.chatComponentProvider = chatComponentProvider;
    this.filesManagerProvider = filesManagerProvider;
    this.filesReceivingComponentProvider = filesReceivingComponentProvider;
    this.selectiveRecordingComponentProvider = selectiveRecordingComponentProvider;
  }

  /**
   * Static entry point equivalent to the constructor; it creates a fresh factory on every call
   * rather than caching one.
   */
  public static LivebankPresentationChatInteractor_Factory create(
      Provider<InteractionNavigatorProvider> interactionNavigatorProvider,
      Provider<FileUploadEventsProvider> filesUploadStreamProvider,
      Provider<PresentationChatController> presentationChatControllerProvider,
      Provider<ChatComponent> chatComponentProvider, Provider<FilesManager> filesManagerProvider,
      Provider<FilesReceivingComponent> filesReceivingComponentProvider,
      Provider<SelectiveRecordingComponent> selectiveRecordingComponentProvider) {
    return new LivebankPresentationChatInteractor_Factory(interactionNavigatorProvider, filesUploadStreamProvider, presentationChatControllerProvider, chatComponentProvider, filesManagerProvider, filesReceivingComponentProvider, selectiveRecordingComponentProvider);
  }

  /**
   * Parameter order here fixes the order used by get(); since the seven types are all different, a
   * misordered argument in get() fails to compile instead of silently swapping dependencies.
   */
  public static LivebankPresentationChatInteractor newInstance(
      InteractionNavigatorProvider interactionNavigatorProvider,
      FileUploadEventsProvider filesUploadStreamProvider,
      PresentationChatController presentationChatController, ChatComponent chatComponent,
      FilesManager filesManager, FilesReceivingComponent filesReceivingComponent,
      SelectiveRecordingComponent selectiveRecordingComponent) {
    return new LivebankPresentationChatInteractor(interactionNavigatorProvider, filesUploadStreamProvider, presentationChatController, chatComponent, filesManager, filesReceivingComponent, selectiveRecordingComponent);
  }

  @Override
  public LivebankPresentationChatInteractor get() {
    // Java evaluates the arguments left to right, so providers are asked in field order, navigator
    // first and selective recording last; if one throws, the later ones are never asked and no
    // interactor is built. Each call yields a new interactor, while whether the dependencies are
    // shared depends on the providers.
    return newInstance(interactionNavigatorProvider.get(), filesUploadStreamProvider.get(), presentationChatControllerProvider.get(), chatComponentProvider.get(), filesManagerProvider.get(), filesReceivingComponentProvider.get(), selectiveRecordingComponentProvider.get());
  }
}
