/*
 * Creates a LivebankKycPresenter from a KycInteractor and a KycModelToStateMapper, each taken from
 * a Provider when get() runs. The constructor and create only store the providers, and every get()
 * builds a new presenter through newInstance.
 */
package com.zennotor.vcc.android.feature.kyc;

import app.di8.Factory;

import com.zennotor.vcc.android.feature.kyc.mapping.KycModelToStateMapper;

import javax.inject.Provider;

public final class LivebankKycPresenter_Factory implements Factory<LivebankKycPresenter> {
  /**
   * This provider is typed by KycInteractor rather than LivebankKycInteractor, so whichever
   * binding supplies that type decides which interactor the presenter gets.
   */
  private final Provider<KycInteractor> interactorProvider;

  private final Provider<KycModelToStateMapper> modelToStateMapperProvider;

  public LivebankKycPresenter_Factory(Provider<KycInteractor> interactorProvider,
      Provider<KycModelToStateMapper> modelToStateMapperProvider) {
    this.interactorProvider = interactorProvider;
    this.modelToStateMapperProvider = modelToStateMapperProvider;
  }

  public static LivebankKycPresenter_Factory create(Provider<KycInteractor> interactorProvider,
      Provider<KycModelToStateMapper> modelToStateMapperProvider) {
    return new LivebankKycPresenter_Factory(interactorProvider, modelToStateMapperProvider);
  }

  public static LivebankKycPresenter newInstance(KycInteractor interactor,
      KycModelToStateMapper modelToStateMapper) {
    return new LivebankKycPresenter(interactor, modelToStateMapper);
  }

  @Override
  public LivebankKycPresenter get() {
    return newInstance(interactorProvider.get(), modelToStateMapperProvider.get());
  }
}
