/*
 * Fills the nine dependency fields of a CitiFilesDialog that has already been constructed. create
 * stores one Provider per dependency, and injectMembers asks each Provider for a value and passes
 * it to the matching static inject method, which writes it straight into the dialog's field. The
 * static inject methods can also be called one at a time to set a single field without any
 * Provider. Fields are set in a fixed order, so if a Provider throws, the fields before it are
 * already set and the ones after it are not.
 */
package com.zennotor.vcc.android.dialogs.files;

import dagger.MembersInjector;

import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent;
import com.zennotor.vcc.android.helpers.PdfHelper;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager;
import com.zennotor.vcc.shared.configuration.IResourceProvider;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

import javax.inject.Provider;

/**
 * Keeps only the Providers, never the values, so the values are fetched again on each
 * injectMembers call; whether two dialogs get the same object depends on the Providers.
 */
public final class CitiFilesDialog_MembersInjector implements MembersInjector<CitiFilesDialog> {
  /**
   * Each Provider field pairs with one inject method below and with one field of CitiFilesDialog
   * of the same type.
   */
  private final Provider<PopupRenderingComponent> popupRenderingComponentProvider;

  private final Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider;

  private final Provider<FilesManager> filesManagerProvider;

  private final Provider<PdfHelper> pdfHelperProvider;

  private final Provider<ChatComponent> chatComponentProvider;

  private final Provider<FileDownloadManager> downloadManagerProvider;

  private final Provider<ITextResourcesProvider> textResourcesProvider;

  private final Provider<IStyleProvider> styleProvider;

  private final Provider<IResourceProvider> resourceProvider;

  /**
   * Stores the Providers without checking them, so a null Provider shows up only later, as a
   * NullPointerException when injectMembers calls get on it.
   */
  public CitiFilesDialog_MembersInjector(
      Provider<PopupRenderingComponent> popupRenderingComponentProvider,
      Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      Provider<FilesManager> filesManagerProvider, Provider<PdfHelper> pdfHelperProvider,
      Provider<ChatComponent> chatComponentProvider,
      Provider<FileDownloadManager> downloadManagerProvider,
      Provider<ITextResourcesProvider> textResourcesProvider,
      Provider<IStyleProvider> styleProvider, Provider<IResourceProvider> resourceProvider) {
    this.popupRenderingComponentProvider = popupRenderingComponentProvider;
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.filesManagerProvider = filesManagerProvider;
    this.pdfHelperProvider = pdfHelperProvider;
    this.chatComponentProvider = chatComponentProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.textResourcesProvider = textResourcesProvider;
    this.styleProvider = styleProvider;
    this.resourceProvider = resourceProvider;
  }

  /**
   * Builds a new injector on each call and returns it as the MembersInjector interface. Callers
   * depend only on injectMembers, not on this class.
   */
  public static MembersInjector<CitiFilesDialog> create(
      javax.inject.Provider<PopupRenderingComponent> popupRenderingComponentProvider,
      javax.inject.Provider<IClientApplicationConfigurationProvider> applicationConfigurationProvider,
      javax.inject.Provider<FilesManager> filesManagerProvider,
      javax.inject.Provider<PdfHelper> pdfHelperProvider,
      javax.inject.Provider<ChatComponent> chatComponentProvider,
      javax.inject.Provider<FileDownloadManager> downloadManagerProvider,
      javax.inject.Provider<ITextResourcesProvider> textResourcesProvider,
      javax.inject.Provider<IStyleProvider> styleProvider,
      javax.inject.Provider<IResourceProvider> resourceProvider) {
    return new CitiFilesDialog_MembersInjector(popupRenderingComponentProvider, applicationConfigurationProvider, filesManagerProvider, pdfHelperProvider, chatComponentProvider, downloadManagerProvider, textResourcesProvider, styleProvider, resourceProvider);
  }

  /**
   * instance must be non-null and already constructed. Each Provider's get is called exactly once
   * per call, in the order below. Calling this twice on one dialog overwrites all nine fields with
   * freshly fetched values.
   */
  @Override
  public void injectMembers(CitiFilesDialog instance) {
    // Nothing here reads a field set by an earlier line, so the order only decides which fields
    // are already set if a later get throws.
    injectPopupRenderingComponent(instance, popupRenderingComponentProvider.get());
    injectApplicationConfigurationProvider(instance, applicationConfigurationProvider.get());
    injectFilesManager(instance, filesManagerProvider.get());
    injectPdfHelper(instance, pdfHelperProvider.get());
    injectChatComponent(instance, chatComponentProvider.get());
    injectDownloadManager(instance, downloadManagerProvider.get());
    injectTextResourcesProvider(instance, textResourcesProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
  }

  /**
   * Each static inject method assigns its value directly with no checks, so a null value is stored
   * as is and replaces whatever the field held before. The dialog's fields therefore have to be
   * visible from this package.
   */
  public static void injectPopupRenderingComponent(CitiFilesDialog instance,
      PopupRenderingComponent popupRenderingComponent) {
    instance.popupRenderingComponent = popupRenderingComponent;
  }

  public static void injectApplicationConfigurationProvider(CitiFilesDialog instance,
      IClientApplicationConfigurationProvider applicationConfigurationProvider) {
    instance.applicationConfigurationProvider = applicationConfigurationProvider;
  }

  public static void injectFilesManager(CitiFilesDialog instance, FilesManager filesManager) {
    instance.filesManager = filesManager;
  }

  public static void injectPdfHelper(CitiFilesDialog instance, PdfHelper pdfHelper) {
    instance.pdfHelper = pdfHelper;
  }

  public static void injectChatComponent(CitiFilesDialog instance, ChatComponent chatComponent) {
    instance.chatComponent = chatComponent;
  }

  public static void injectDownloadManager(CitiFilesDialog instance,
      FileDownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }

  public static void injectTextResourcesProvider(CitiFilesDialog instance,
      ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }

  public static void injectStyleProvider(CitiFilesDialog instance, IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectResourceProvider(CitiFilesDialog instance,
      IResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }
}
