/*
 * Assembles a LivebankKycInteractor from eight dependencies, each reached through its own
 * javax.inject Provider held in a final field. The constructor and create only store the
 * providers, and nothing is resolved until get(). That method pulls one value from every provider
 * and hands them to newInstance. newInstance is the one place that calls the LivebankKycInteractor
 * constructor, so callers that already hold the dependencies can skip the providers. Each get()
 * builds a new interactor; whether the dependencies themselves are shared depends on the providers
 * passed in.
 */
package com.zennotor.vcc.android.feature.kyc;

import app.di8.Factory;

import com.zennotor.vcc.android.components.video.VideoComponent;
import com.zennotor.vcc.android.feature.fileupload.FileUploader;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.kyc.component.KycComponent;
import com.zennotor.vcc.android.feature.kyc.mapping.KycEventToModelMapper;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.ImageProcessor;
import com.zennotor.vcc.android.repository.KnowYourCustomerRepository;
import com.zennotor.vcc.shared.configuration.IAccessibilityProvider;

import javax.inject.Provider;

public final class LivebankKycInteractor_Factory implements Factory<LivebankKycInteractor> {
  private final Provider<KycComponent> kycComponentProvider;

  private final Provider<VideoComponent> videoComponentProvider;

  /**
   * Yields an InteractionNavigatorProvider object, not a navigator, so get() passes that provider
   * object itself to the interactor.
   */
  private final Provider<InteractionNavigatorProvider> navigatorProvider;

  private final Provider<ImageProcessor> imageProcessorProvider;

  private final Provider<FileUploader> fileUploaderProvider;

  private final Provider<KycEventToModelMapper> kycEventToModelMapperProvider;

  /**
   * Despite the field name, this is a Provider whose get() returns an IAccessibilityProvider
   * instance, and that instance becomes the seventh constructor argument.
   */
  private final Provider<IAccessibilityProvider> accessibilityProvider;

  private final Provider<KnowYourCustomerRepository> knowYourCustomerRepositoryProvider;

  /**
   * No argument is checked for null, so a null provider is stored as it is and only fails with a
   * NullPointerException when get() calls it.
   */
  public LivebankKycInteractor_Factory(Provider<KycComponent> kycComponentProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<InteractionNavigatorProvider> navigatorProvider,
      Provider<ImageProcessor> imageProcessorProvider, Provider<FileUploader> fileUploaderProvider,
      Provider<KycEventToModelMapper> kycEventToModelMapperProvider,
      Provider<IAccessibilityProvider> accessibilityProvider,
      Provider<KnowYourCustomerRepository> knowYourCustomerRepositoryProvider) {
    this.kycComponentProvider = kycComponentProvider;
    this.videoComponentProvider = videoComponentProvider;
    this.navigatorProvider = navigatorProvider;
    this.imageProcessorProvider = imageProcessorProvider;
    this.fileUploaderProvider = fileUploaderProvider;
    this.kycEventToModelMapperProvider = kycEventToModelMapperProvider;
    this.accessibilityProvider = accessibilityProvider;
    this.knowYourCustomerRepositoryProvider = knowYourCustomerRepositoryProvider;
  }

  public static LivebankKycInteractor_Factory create(Provider<KycComponent> kycComponentProvider,
      Provider<VideoComponent> videoComponentProvider,
      Provider<InteractionNavigatorProvider> navigatorProvider,
      Provider<ImageProcessor> imageProcessorProvider, Provider<FileUploader> fileUploaderProvider,
      Provider<KycEventToModelMapper> kycEventToModelMapperProvider,
      Provider<IAccessibilityProvider> accessibilityProvider,
      Provider<KnowYourCustomerRepository> knowYourCustomerRepositoryProvider) {
    return new LivebankKycInteractor_Factory(kycComponentProvider, videoComponentProvider, 
        navigatorProvider, imageProcessorProvider, fileUploaderProvider, kycEventToModelMapperProvider, 
        accessibilityProvider, knowYourCustomerRepositoryProvider);
  }

  /**
   * Arguments go straight to the LivebankKycInteractor constructor in their declared order, with
   * no checks or defaults.
   */
  public static LivebankKycInteractor newInstance(KycComponent kycComponent,
      VideoComponent videoComponent, InteractionNavigatorProvider navigator,
      ImageProcessor imageProcessor, FileUploader fileUploader,
      KycEventToModelMapper kycEventToModelMapper, IAccessibilityProvider accessibilityProvider,
      KnowYourCustomerRepository knowYourCustomerRepository) {
    return new LivebankKycInteractor(kycComponent, videoComponent, 
        navigator, imageProcessor, fileUploader, kycEventToModelMapper, accessibilityProvider, 
        knowYourCustomerRepository);
  }

  @Override
  public LivebankKycInteractor get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order,
    // from kycComponentProvider first to knowYourCustomerRepositoryProvider last. If one provider
    // throws, the later ones are never called.
    return newInstance(kycComponentProvider.get(), videoComponentProvider.get(), 
        navigatorProvider.get(), imageProcessorProvider.get(), fileUploaderProvider.get(), 
        kycEventToModelMapperProvider.get(), accessibilityProvider.get(), 
        knowYourCustomerRepositoryProvider.get());
  }
}
