/*
 * Fills twelve fields of an already built CitiChatView2, ranging from its ChatPresenter to its
 * FileDownloadManager. The constructor and create only store one javax.inject Provider per field.
 * injectMembers later calls each Provider's get() and passes the value to a static inject method,
 * which writes the matching view field directly. Because those methods are static and need no
 * Provider, any single field can also be set by hand with a ready value. The injector keeps no
 * state besides the twelve Providers, so one injector can fill many views, each getting whatever
 * its Providers return at that moment.
 */
package com.zennotor.vcc.android.view.chat;

import Yn.b_2;

import com.zennotor.vcc.android.components.chat.list.ChatMessagesList;
import com.zennotor.vcc.android.components.conference.ConferenceComponent;
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent;
import com.zennotor.vcc.android.feature.interactionView.chat.presenter.ChatPresenter;
import com.zennotor.vcc.android.widget.chat.input.typing.TypingTextWatcher;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager;
import com.zennotor.vcc.shared.configuration.IResourceProvider;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;

import javax.inject.Provider;

public final class CitiChatView2_MembersInjector implements b_2<CitiChatView2> {
  private final Provider<ChatPresenter> presenterProvider;

  /**
   * Field names here mirror the view's fields, but this one holds the Provider while the view's
   * textResourcesProvider field holds the ITextResourcesProvider it returns; the same split holds
   * for avatarProvider and resourceProvider.
   */
  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<AvatarProvider> avatarProvider;

  private final Provider<IStyleProvider> styleProvider;

  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider;

  private final Provider<FilesManager> filesManagerProvider;

  private final Provider<TypingTextWatcher> typingTextWatcherProvider;

  /**
   * Named for the provider, yet its value goes through injectChatMessages into the view's
   * chatMessages field.
   */
  private final Provider<ChatMessagesList> chatMessagesProvider;

  private final Provider<PopupRenderingComponent> popupRenderingComponentProvider;

  private final Provider<ConferenceComponent> conferenceComponentProvider;

  /**
   * Supplies IResourceProvider, a different type from the ITextResourcesProvider above, and the
   * two end up in separate view fields.
   */
  private final Provider<IResourceProvider> resourceProvider;

  private final Provider<FileDownloadManager> fileDownloadManagerProvider;

  /**
   * Stores all twelve Providers unchecked, so a null one only surfaces when injectMembers calls
   * its get(). Every type argument differs, so two Providers passed in swapped order fail to
   * compile instead of wiring a wrong field.
   */
  public CitiChatView2_MembersInjector(Provider<ChatPresenter> presenterProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<AvatarProvider> avatarProvider, Provider<IStyleProvider> styleProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<FilesManager> filesManagerProvider,
      Provider<TypingTextWatcher> typingTextWatcherProvider,
      Provider<ChatMessagesList> chatMessagesProvider,
      Provider<PopupRenderingComponent> popupRenderingComponentProvider,
      Provider<ConferenceComponent> conferenceComponentProvider,
      Provider<IResourceProvider> resourceProvider,
      Provider<FileDownloadManager> fileDownloadManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.textResourcesProvider = textResourcesProvider;
    this.avatarProvider = avatarProvider;
    this.styleProvider = styleProvider;
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.filesManagerProvider = filesManagerProvider;
    this.typingTextWatcherProvider = typingTextWatcherProvider;
    this.chatMessagesProvider = chatMessagesProvider;
    this.popupRenderingComponentProvider = popupRenderingComponentProvider;
    this.conferenceComponentProvider = conferenceComponentProvider;
    this.resourceProvider = resourceProvider;
    this.fileDownloadManagerProvider = fileDownloadManagerProvider;
  }

  /**
   * Takes the same twelve arguments in the same order as the constructor and returns the injector
   * typed as b_2<CitiChatView2>.
   */
  public static b_2<CitiChatView2> create(Provider<ChatPresenter> presenterProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<AvatarProvider> avatarProvider, Provider<IStyleProvider> styleProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<FilesManager> filesManagerProvider,
      Provider<TypingTextWatcher> typingTextWatcherProvider,
      Provider<ChatMessagesList> chatMessagesProvider,
      Provider<PopupRenderingComponent> popupRenderingComponentProvider,
      Provider<ConferenceComponent> conferenceComponentProvider,
      Provider<IResourceProvider> resourceProvider,
      Provider<FileDownloadManager> fileDownloadManagerProvider) {
    return new CitiChatView2_MembersInjector(presenterProvider, textResourcesProvider, avatarProvider, styleProvider, applicationConfigurationProvider, filesManagerProvider, typingTextWatcherProvider, chatMessagesProvider, popupRenderingComponentProvider, conferenceComponentProvider, resourceProvider, fileDownloadManagerProvider);
  }

  /**
   * Makes twelve get() calls in field order, each one just before its own write. If, say, the
   * FilesManager Provider throws, the first five fields are already set and the last seven keep
   * their previous values. A null instance throws only after the presenter's get() has run.
   */
  @Override
  public void injectMembers(CitiChatView2 instance) {
    injectPresenter(instance, presenterProvider.get());
    injectTextResourcesProvider(instance, textResourcesProvider.get());
    injectAvatarProvider(instance, avatarProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectApplicationConfigurationProvider(instance, applicationConfigurationProvider.get());
    injectFilesManager(instance, filesManagerProvider.get());
    injectTypingTextWatcher(instance, typingTextWatcherProvider.get());
    injectChatMessages(instance, chatMessagesProvider.get());
    injectPopupRenderingComponent(instance, popupRenderingComponentProvider.get());
    injectConferenceComponent(instance, conferenceComponentProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
    injectFileDownloadManager(instance, fileDownloadManagerProvider.get());
  }

  /**
   * Like every inject method below, assigns with no checks, so passing null leaves the field null.
   */
  public static void injectPresenter(CitiChatView2 instance, ChatPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTextResourcesProvider(CitiChatView2 instance,
      ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }

  public static void injectAvatarProvider(CitiChatView2 instance,
      AvatarProvider avatarProvider) {
    instance.avatarProvider = avatarProvider;
  }

  public static void injectStyleProvider(CitiChatView2 instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectApplicationConfigurationProvider(CitiChatView2 instance,
      IClientApplicationConfigurationProvider applicationConfigurationProvider) {
    instance.applicationConfigurationProvider = applicationConfigurationProvider;
  }

  public static void injectFilesManager(CitiChatView2 instance, FilesManager filesManager) {
    instance.filesManager = filesManager;
  }

  public static void injectTypingTextWatcher(CitiChatView2 instance,
      TypingTextWatcher typingTextWatcher) {
    instance.typingTextWatcher = typingTextWatcher;
  }

  /**
   * The parameter is named chatMessages like the view field, not like the injector's
   * chatMessagesProvider field.
   */
  public static void injectChatMessages(CitiChatView2 instance, ChatMessagesList chatMessages) {
    instance.chatMessages = chatMessages;
  }

  public static void injectPopupRenderingComponent(CitiChatView2 instance,
      PopupRenderingComponent popupRenderingComponent) {
    instance.popupRenderingComponent = popupRenderingComponent;
  }

  public static void injectConferenceComponent(CitiChatView2 instance,
      ConferenceComponent conferenceComponent) {
    instance.conferenceComponent = conferenceComponent;
  }

  public static void injectResourceProvider(CitiChatView2 instance, IResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  /**
   * Last step of injectMembers, so this field stays unchanged whenever any earlier get() fails.
   */
  public static void injectFileDownloadManager(CitiChatView2 instance,
      FileDownloadManager fileDownloadManager) {
    instance.fileDownloadManager = fileDownloadManager;
  }
}
