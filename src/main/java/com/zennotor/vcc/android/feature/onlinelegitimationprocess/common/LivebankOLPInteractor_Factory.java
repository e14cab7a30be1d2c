/*
 * Builds LivebankOLPInteractor instances from eight injected providers. The constructor or the
 * static create method stores one Provider per dependency. Each later get() call asks every
 * provider for a value and hands the eight values, in a fixed order, to newInstance, which calls
 * the interactor's constructor. A caller that already holds the dependencies can call newInstance
 * directly and needs no providers.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common;

import app.di8.d_2;

import com.zennotor.vcc.android.components.video.VideoComponent;
import com.zennotor.vcc.android.feature.fileupload.FileUploader;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.ImageProcessor;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent;
import com.zennotor.vcc.android.repository.ClientOperationRepository;
import com.zennotor.vcc.android.repository.OnlineLegitimationRepository;
import com.zennotor.vcc.android.repository.TermsRepository;

import javax.inject.Provider;

/**
 * Keeps no built interactor between calls, so repeated get() calls return separate interactor
 * objects, even when the providers hand back shared dependencies.
 */
public final class LivebankOLPInteractor_Factory implements d_2<LivebankOLPInteractor> {
  /**
   * The eight provider fields are final and set once in the constructor. None is checked for null,
   * so a null provider shows up only later, as a NullPointerException from get().
   */
  private final Provider<InteractionNavigatorProvider> navigatorProvider;

  private final Provider<OnlineLegitimationRepository> onlineLegitimationRepositoryProvider;

  private final Provider<TermsRepository> termsRepositoryProvider;

  private final Provider<FileUploader> fileUploaderProvider;

  private final Provider<ImageProcessor> imageProcessorProvider;

  private final Provider<ClientOperationRepository> clientOperationRepositoryProvider;

  private final Provider<OLPComponent> olpComponentProvider;

  private final Provider<VideoComponent> videoComponentProvider;

  public LivebankOLPInteractor_Factory(Provider<InteractionNavigatorProvider> navigatorProvider,
      Provider<OnlineLegitimationRepository> onlineLegitimationRepositoryProvider,
      Provider<TermsRepository> termsRepositoryProvider,
      Provider<FileUploader> fileUploaderProvider, Provider<ImageProcessor> imageProcessorProvider,
      Provider<ClientOperationRepository> clientOperationRepositoryProvider,
      Provider<OLPComponent> olpComponentProvider,
      Provider<VideoComponent> videoComponentProvider) {
    this.navigatorProvider = navigatorProvider;
    this.onlineLegitimationRepositoryProvider = onlineLegitimationRepositoryProvider;
    this.termsRepositoryProvider = termsRepositoryProvider;
    this.fileUploaderProvider = fileUploaderProvider;
    this.imageProcessorProvider = imageProcessorProvider;
    this.clientOperationRepositoryProvider = clientOperationRepositoryProvider;
    this.olpComponentProvider = olpComponentProvider;
    this.videoComponentProvider = videoComponentProvider;
  }

  /**
   * Does the same as the constructor. The order of parameters here, in the constructor, in
   * newInstance and in the interactor constructor must stay aligned, because get() and newInstance
   * pass every value by position.
   */
  public static LivebankOLPInteractor_Factory create(
      Provider<InteractionNavigatorProvider> navigatorProvider,
      Provider<OnlineLegitimationRepository> onlineLegitimationRepositoryProvider,
      Provider<TermsRepository> termsRepositoryProvider,
      Provider<FileUploader> fileUploaderProvider, Provider<ImageProcessor> imageProcessorProvider,
      Provider<ClientOperationRepository> clientOperationRepositoryProvider,
      Provider<OLPComponent> olpComponentProvider,
      Provider<VideoComponent> videoComponentProvider) {
    return new LivebankOLPInteractor_Factory(navigatorProvider, onlineLegitimationRepositoryProvider, termsRepositoryProvider, fileUploaderProvider, imageProcessorProvider, clientOperationRepositoryProvider, olpComponentProvider, videoComponentProvider);
  }

  /**
   * Passes its arguments straight to the interactor constructor without checks, so null values
   * reach the interactor as they are.
   */
  public static LivebankOLPInteractor newInstance(InteractionNavigatorProvider navigator,
      OnlineLegitimationRepository onlineLegitimationRepository,
      TermsRepository termsRepository, FileUploader fileUploader,
      ImageProcessor imageProcessor, ClientOperationRepository clientOperationRepository,
      OLPComponent olpComponent, VideoComponent videoComponent) {
    return new LivebankOLPInteractor(navigator, onlineLegitimationRepository, termsRepository, fileUploader, imageProcessor, clientOperationRepository, olpComponent, videoComponent);
  }

  @Override
  public LivebankOLPInteractor get() {
    // Java evaluates these arguments left to right, so each provider is asked once per call in
    // field order, the navigator first and the video component last. If one provider throws, the
    // later ones are not called and no interactor is built.
    return newInstance(navigatorProvider.get(), onlineLegitimationRepositoryProvider.get(), termsRepositoryProvider.get(), fileUploaderProvider.get(), imageProcessorProvider.get(), clientOperationRepositoryProvider.get(), olpComponentProvider.get(), videoComponentProvider.get());
  }
}
