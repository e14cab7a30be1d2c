/*
 * Creates PKSIPReviewConfirmViewModel instances from ten providers. get() unwraps nine of them and
 * passes them positionally to the view model constructor, in field declaration order. The
 * StorageSession from injector is then given to ViewModelInjector.inject on the finished object,
 * which is returned. create mirrors the constructor argument for argument.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.sip;

import app.session.ViewModelInjector;

import app.mfa.MfaPresenter;

import app.di.factory.SipTransferPreProcessor;

import app.di8.d_2;

import com.renvetro.mobile.paymentkit.domain.usecase.api.sip.ConfirmationUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.api.sip.PreProcessUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm.ReviewConfirmRules;
import com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm.SIPReviewConfirmUseCase;

import app.tagging.ScanPayTagBuilder;

import app.payment.mapper.SipBundleMapper;

import app.bridge.StorageSession;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings("unused")
public final class SIPReviewConfirmViewModelFactory implements d_2<PKSIPReviewConfirmViewModel> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<SIPReviewConfirmUseCase> sipReviewConfirmUseCase;

  /**
   * Supplies SipTransferPreProcessor, the third view model constructor argument.
   */
  private final Provider<SipTransferPreProcessor> sipUseCaseProvider;

  /**
   * Supplies PreProcessUseCase from the sip package, not the paynow one with the same simple name;
   * it is the fourth constructor argument.
   */
  private final Provider<PreProcessUseCase> sipResourceProvider;

  /**
   * Supplies ConfirmationUseCase from the sip package, the fifth constructor argument.
   */
  private final Provider<ConfirmationUseCase> confirmationUseCase;

  private final Provider<ReviewConfirmRules> reviewConfirmUseCase;

  /**
   * Supplies SipBundleMapper, the seventh constructor argument.
   */
  private final Provider<SipBundleMapper> resourceProvider;

  /**
   * Supplies MfaPresenter, the eighth constructor argument.
   */
  private final Provider<MfaPresenter> errorHelper;

  /**
   * Supplies ScanPayTagBuilder, the ninth and last constructor argument.
   */
  private final Provider<ScanPayTagBuilder> analytics;

  /**
   * The only provider kept out of the constructor call; it is read after the view model is built.
   */
  private final Provider<StorageSession> injector;

  public SIPReviewConfirmViewModelFactory(
          Provider<CoroutineDispatcher> dispatcher,
          Provider<SIPReviewConfirmUseCase> sipReviewConfirmUseCase,
          Provider<SipTransferPreProcessor> sipUseCaseProvider,
          Provider<PreProcessUseCase> sipResourceProvider,
          Provider<ConfirmationUseCase> confirmationUseCase,
          Provider<ReviewConfirmRules> reviewConfirmUseCase,
          Provider<SipBundleMapper> resourceProvider,
          Provider<MfaPresenter> errorHelper,
          Provider<ScanPayTagBuilder> analytics,
          Provider<StorageSession> injector
  ) {
    // Stored without checks; a null provider surfaces as a NullPointerException only when get()
    // runs.
    this.dispatcher = dispatcher;
    this.sipReviewConfirmUseCase = sipReviewConfirmUseCase;
    this.sipUseCaseProvider = sipUseCaseProvider;
    this.sipResourceProvider = sipResourceProvider;
    this.confirmationUseCase = confirmationUseCase;
    this.reviewConfirmUseCase = reviewConfirmUseCase;
    this.resourceProvider = resourceProvider;
    this.errorHelper = errorHelper;
    this.analytics = analytics;
    this.injector = injector;
  }

  public static SIPReviewConfirmViewModelFactory create(
      Provider<CoroutineDispatcher> dispatcher,
      Provider<SIPReviewConfirmUseCase> sipReviewConfirmUseCase,
      Provider<SipTransferPreProcessor> sipUseCaseProvider,
      Provider<PreProcessUseCase> sipResourceProvider,
      Provider<ConfirmationUseCase> confirmationUseCase,
      Provider<ReviewConfirmRules> reviewConfirmUseCase,
      Provider<SipBundleMapper> resourceProvider,
      Provider<MfaPresenter> errorHelper,
      Provider<ScanPayTagBuilder> analytics,
      Provider<StorageSession> injector
  ) {
    // The ten provider types are all distinct, so a misordered argument list is a compile error
    // rather than a silent swap.
    return new SIPReviewConfirmViewModelFactory(dispatcher, sipReviewConfirmUseCase,sipUseCaseProvider,sipResourceProvider, confirmationUseCase, reviewConfirmUseCase, resourceProvider,
        errorHelper,
        analytics, injector);
  }

  @Override
  public PKSIPReviewConfirmViewModel get() {
    // Each call requests fresh values from all nine constructor providers; sharing, if any, is
    // decided by the providers themselves.
    PKSIPReviewConfirmViewModel result = new PKSIPReviewConfirmViewModel(
        dispatcher.get(), sipReviewConfirmUseCase.get(),sipUseCaseProvider.get(),sipResourceProvider.get(), confirmationUseCase.get(), reviewConfirmUseCase.get(), resourceProvider.get(),
        errorHelper.get(),
        analytics.get());
    // This happens after construction, so its effects are not available inside the view model's
    // constructor.
    ViewModelInjector.inject(result, injector.get());
    return result;
  }
}
