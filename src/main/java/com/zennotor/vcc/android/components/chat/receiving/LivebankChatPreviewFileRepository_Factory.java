/*
 * Assembles LivebankChatPreviewFileRepository objects from three collaborators: a preview cache
 * manager, a customer file download repository and a client operation repository. The constructor
 * and create() only keep the three providers, and nothing is resolved until get(). get() asks each
 * provider in turn and hands the results to newInstance. Because newInstance is a plain
 * constructor call, every get() returns a new repository, while the collaborators may be shared or
 * fresh depending on their own bindings.
 */
package com.zennotor.vcc.android.components.chat.receiving;

import app.di8.Factory;

import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager;
import com.zennotor.vcc.android.repository.ClientOperationRepository;
import com.zennotor.vcc.android.repository.CustomerFileDownloadRepository;

import javax.inject.Provider;

public final class LivebankChatPreviewFileRepository_Factory implements Factory<LivebankChatPreviewFileRepository> {
  private final Provider<PreviewCacheManager> previewCacheManagerProvider;

  private final Provider<CustomerFileDownloadRepository> customerFileDownloadRepositoryProvider;

  private final Provider<ClientOperationRepository> clientOperationRepositoryProvider;

  public LivebankChatPreviewFileRepository_Factory(
      Provider<PreviewCacheManager> previewCacheManagerProvider,
      Provider<CustomerFileDownloadRepository> customerFileDownloadRepositoryProvider,
      Provider<ClientOperationRepository> clientOperationRepositoryProvider) {
    this.previewCacheManagerProvider = previewCacheManagerProvider;
    this.customerFileDownloadRepositoryProvider = customerFileDownloadRepositoryProvider;
    this.clientOperationRepositoryProvider = clientOperationRepositoryProvider;
  }

  @Override
  public LivebankChatPreviewFileRepository get() {
    // Arguments are evaluated left to right, so the cache manager is obtained first. If any
    // provider throws, the providers after it are never asked and no repository is built.
    return newInstance(previewCacheManagerProvider.get(), customerFileDownloadRepositoryProvider.get(), clientOperationRepositoryProvider.get());
  }

  public static LivebankChatPreviewFileRepository_Factory create(
      Provider<PreviewCacheManager> previewCacheManagerProvider,
      Provider<CustomerFileDownloadRepository> customerFileDownloadRepositoryProvider,
      Provider<ClientOperationRepository> clientOperationRepositoryProvider) {
    return new LivebankChatPreviewFileRepository_Factory(previewCacheManagerProvider, customerFileDownloadRepositoryProvider, clientOperationRepositoryProvider);
  }

  /**
   * The parameter order here must match the repository constructor. The three types differ, so a
   * misordered call does not compile.
   */
  public static LivebankChatPreviewFileRepository newInstance(
      PreviewCacheManager previewCacheManager,
      CustomerFileDownloadRepository customerFileDownloadRepository,
      ClientOperationRepository clientOperationRepository) {
    return new LivebankChatPreviewFileRepository(previewCacheManager, customerFileDownloadRepository, clientOperationRepository);
  }
}
