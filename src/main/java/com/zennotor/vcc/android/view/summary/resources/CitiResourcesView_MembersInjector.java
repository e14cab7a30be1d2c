/*
 * Hands a resources view eight collaborators, covering file handling, text, style and resource
 * lookup, chat and popup rendering, summary downloads and application configuration. The
 * constructor, or create, captures one Provider per collaborator. injectMembers then calls get()
 * on each Provider and passes the result to a matching static setter, in the same order the
 * constructor takes them. No code here sets these fields earlier, so the view must not rely on
 * them before injection.
 */
package com.zennotor.vcc.android.view.summary.resources;

import dagger.MembersInjector;

import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.business.file.summary.ChatSummaryDownloader;
import com.zennotor.vcc.shared.configuration.IResourceProvider;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

import javax.inject.Provider;

public final class CitiResourcesView_MembersInjector implements MembersInjector<CitiResourcesView> {
  /**
   * Held as a Provider rather than as a value, so get() is deferred until injectMembers and runs
   * once for each injected view.
   */
  private final Provider<FilesManager> filesManagerProvider;

  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<IStyleProvider> styleProvider;

  private final Provider<IResourceProvider> resourceProvider;

  private final Provider<ChatComponent> chatComponentProvider;

  private final Provider<PopupRenderingComponent> popupRenderingComponentProvider;

  private final Provider<ChatSummaryDownloader> chatSummaryDownloaderProvider;

  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider;

  /**
   * Only stores the Providers and never calls them, so building the injector creates none of the
   * dependencies.
   */
  public CitiResourcesView_MembersInjector(Provider<FilesManager> filesManagerProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<IStyleProvider> styleProvider,
      Provider<IResourceProvider> resourceProvider,
      Provider<ChatComponent> chatComponentProvider,
      Provider<PopupRenderingComponent> popupRenderingComponentProvider,
      Provider<ChatSummaryDownloader> chatSummaryDownloaderProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider) {
    this.filesManagerProvider = filesManagerProvider;
    this.textResourcesProvider = textResourcesProvider;
    this.styleProvider = styleProvider;
    this.resourceProvider = resourceProvider;
    this.chatComponentProvider = chatComponentProvider;
    this.popupRenderingComponentProvider = popupRenderingComponentProvider;
    this.chatSummaryDownloaderProvider = chatSummaryDownloaderProvider;
    this.applicationConfigurationProvider = applicationConfigurationProvider;
  }

  /**
   * Only forwards to the constructor, and returns the MembersInjector interface type rather than
   * this class.
   */
  public static MembersInjector<CitiResourcesView> create(
      Provider<FilesManager> filesManagerProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<IStyleProvider> styleProvider,
      Provider<IResourceProvider> resourceProvider,
      Provider<ChatComponent> chatComponentProvider,
      Provider<PopupRenderingComponent> popupRenderingComponentProvider,
      Provider<ChatSummaryDownloader> chatSummaryDownloaderProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider) {
    return new CitiResourcesView_MembersInjector(filesManagerProvider, textResourcesProvider, styleProvider, resourceProvider, chatComponentProvider, popupRenderingComponentProvider, chatSummaryDownloaderProvider, applicationConfigurationProvider);
  }

  /**
   * Each static setter assigns exactly one field and does nothing else, so a caller can set a
   * single field on its own without the other seven.
   */
  public static void injectFilesManager(CitiResourcesView instance,
      FilesManager filesManager) {
    instance.filesManager = filesManager;
  }

  public static void injectTextResourcesProvider(CitiResourcesView instance,
      ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }

  public static void injectStyleProvider(CitiResourcesView instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectResourceProvider(CitiResourcesView instance,
      IResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectChatComponent(CitiResourcesView instance,
      ChatComponent chatComponent) {
    instance.chatComponent = chatComponent;
  }

  public static void injectPopupRenderingComponent(CitiResourcesView instance,
      PopupRenderingComponent popupRenderingComponent) {
    instance.popupRenderingComponent = popupRenderingComponent;
  }

  public static void injectChatSummaryDownloader(CitiResourcesView instance,
      ChatSummaryDownloader chatSummaryDownloader) {
    instance.chatSummaryDownloader = chatSummaryDownloader;
  }

  public static void injectApplicationConfigurationProvider(CitiResourcesView instance,
      IClientApplicationConfigurationProvider applicationConfigurationProvider) {
    instance.applicationConfigurationProvider = applicationConfigurationProvider;
  }

  /**
   * Calls each Provider once per instance, in constructor order. If a get() throws, the fields
   * assigned before it keep their new values and the rest stay as they were.
   */
  @Override
  public void injectMembers(CitiResourcesView instance) {
    injectFilesManager(instance, filesManagerProvider.get());
    injectTextResourcesProvider(instance, textResourcesProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
    injectChatComponent(instance, chatComponentProvider.get());
    injectPopupRenderingComponent(instance, popupRenderingComponentProvider.get());
    injectChatSummaryDownloader(instance, chatSummaryDownloaderProvider.get());
    // Configuration comes last, and no setter here reads another field, so the order matters only
    // for side effects inside the Providers themselves.
    injectApplicationConfigurationProvider(instance, applicationConfigurationProvider.get());
  }
}
