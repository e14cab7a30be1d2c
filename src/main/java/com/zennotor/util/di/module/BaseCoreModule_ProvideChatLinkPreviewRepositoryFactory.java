/*
 * Supplies a ChatLinkPreviewRepository by passing a HyperLinkWithImageOperationRepository and a
 * PreviewCacheManager, both resolved from Providers, to
 * BaseCoreModule.provideChatLinkPreviewRepository. Each get() resolves both dependencies and calls
 * the module again. The static helper does the same for callers that already hold the two objects.
 */
package com.zennotor.util.di.module;

import app.di8.d_2;
import app.di8.Preconditions;

import com.zennotor.vcc.android.components.chat.ChatLinkPreviewRepository;
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager;
import com.zennotor.vcc.android.repository.HyperLinkWithImageOperationRepository;

import javax.inject.Provider;

public final class BaseCoreModule_ProvideChatLinkPreviewRepositoryFactory implements d_2<ChatLinkPreviewRepository> {
  private final BaseCoreModule module;

  private final Provider<HyperLinkWithImageOperationRepository> hyperLinkWithImageOperationRepositoryProvider;

  /**
   * Both providers are held unresolved until get() runs.
   */
  private final Provider<PreviewCacheManager> previewCacheManagerProvider;

  public BaseCoreModule_ProvideChatLinkPreviewRepositoryFactory(BaseCoreModule module,
      Provider<HyperLinkWithImageOperationRepository> hyperLinkWithImageOperationRepositoryProvider,
      Provider<PreviewCacheManager> previewCacheManagerProvider) {
    this.module = module;
    this.hyperLinkWithImageOperationRepositoryProvider = hyperLinkWithImageOperationRepositoryProvider;
    this.previewCacheManagerProvider = previewCacheManagerProvider;
  }

  @Override
  public ChatLinkPreviewRepository get() {
    // The hyperlink repository is resolved before the cache manager, matching the module method's
    // parameter order. A failure in the first lookup skips the second.
    return provideChatLinkPreviewRepository(module, hyperLinkWithImageOperationRepositoryProvider.get(), previewCacheManagerProvider.get());
  }

  public static ChatLinkPreviewRepository provideChatLinkPreviewRepository(BaseCoreModule instance,
      HyperLinkWithImageOperationRepository hyperLinkWithImageOperationRepository, PreviewCacheManager previewCacheManager) {
    // The module's result passes through Preconditions.ensureNotNull, and both arguments are
    // forwarded unchanged.
    return Preconditions.ensureNotNull(instance.provideChatLinkPreviewRepository(hyperLinkWithImageOperationRepository, previewCacheManager));
  }

  public static BaseCoreModule_ProvideChatLinkPreviewRepositoryFactory create(BaseCoreModule module,
      Provider<HyperLinkWithImageOperationRepository> hyperLinkWithImageOperationRepositoryProvider,
      Provider<PreviewCacheManager> previewCacheManagerProvider) {
    // Static counterpart of the constructor, taking the same three arguments in the same order.
    return new BaseCoreModule_ProvideChatLinkPreviewRepositoryFactory(module, hyperLinkWithImageOperationRepositoryProvider, previewCacheManagerProvider);
  }
}
