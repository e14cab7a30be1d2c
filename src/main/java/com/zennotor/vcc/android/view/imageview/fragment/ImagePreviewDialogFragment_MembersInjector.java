/*
 * Fills four dependency fields of an ImagePreviewDialogFragment from javax.inject Provider
 * objects. The constructor, or the static create factory, stores one Provider per dependency.
 * Later, injectMembers calls get() on each one and passes the result to a static inject method,
 * which assigns the matching field on the fragment directly. Each static inject method can also be
 * called on its own to set a single field.
 */
package com.zennotor.vcc.android.view.imageview.fragment;

import Yn.b_2;

import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

import javax.inject.Provider;

/**
 * The only state is the four final providers, so one injector can serve any number of fragments
 * and never keeps a reference to them.
 */
public final class ImagePreviewDialogFragment_MembersInjector implements b_2<ImagePreviewDialogFragment> {
  private final Provider<FilesManager> filesManagerProvider;

  private final Provider<IStyleProvider> styleProvider;

  private final Provider<PreviewCacheManager> previewCacheManagerProvider;

  private final Provider<ITextResourcesProvider> textResourcesProvider;

  /**
   * The providers are stored unchecked. A null provider only fails later, with a
   * NullPointerException when injectMembers calls get() on it.
   */
  public ImagePreviewDialogFragment_MembersInjector(
      Provider<FilesManager> filesManagerProvider, Provider<IStyleProvider> styleProvider,
      Provider<PreviewCacheManager> previewCacheManagerProvider,
      Provider<ITextResourcesProvider> textResourcesProvider) {
    this.filesManagerProvider = filesManagerProvider;
    this.styleProvider = styleProvider;
    this.previewCacheManagerProvider = previewCacheManagerProvider;
    this.textResourcesProvider = textResourcesProvider;
  }

  public static b_2<ImagePreviewDialogFragment> create(
      Provider<FilesManager> filesManagerProvider, Provider<IStyleProvider> styleProvider,
      Provider<PreviewCacheManager> previewCacheManagerProvider,
      Provider<ITextResourcesProvider> textResourcesProvider) {
    return new ImagePreviewDialogFragment_MembersInjector(filesManagerProvider, styleProvider, previewCacheManagerProvider, textResourcesProvider);
  }

  /**
   * This writes the field directly, so the fragment's field must be visible from this package.
   * There is no null check, so a null argument is stored as it is and replaces any earlier value.
   */
  public static void injectFilesManager(ImagePreviewDialogFragment instance,
      FilesManager filesManager) {
    instance.filesManager = filesManager;
  }

  public static void injectPreviewCacheManager(ImagePreviewDialogFragment instance,
      PreviewCacheManager previewCacheManager) {
    instance.previewCacheManager = previewCacheManager;
  }

  public static void injectStyleProvider(ImagePreviewDialogFragment instance,
      IStyleProvider styleProvider) {
    instance.styleProvider = styleProvider;
  }

  public static void injectTextResourcesProvider(ImagePreviewDialogFragment instance,
      ITextResourcesProvider textResourcesProvider) {
    instance.textResourcesProvider = textResourcesProvider;
  }

  @Override
  public void injectMembers(ImagePreviewDialogFragment instance) {
    injectFilesManager(instance, filesManagerProvider.get());
    injectStyleProvider(instance, styleProvider.get());
    injectPreviewCacheManager(instance, previewCacheManagerProvider.get());
    injectTextResourcesProvider(instance, textResourcesProvider.get());
  }
}
