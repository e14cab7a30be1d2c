/*
 * Creates PKPayNowReviewConfirmViewModel instances from thirteen providers. In get(), twelve of
 * them are unwrapped and passed positionally to the view model constructor, in the same order as
 * the fields are declared. The thirteenth, injector, yields a StorageSession that
 * ViewModelInjector.inject applies to the built object before it is returned. create and the
 * constructor take the same arguments in the same order.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow;

import app.mfa.MfaPresenter;

import settings.HrtSettings;

import app.di.factory.PayNowPreProcessor;

import app.di8.d_2;

import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.ConfirmationUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.PreProcessUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.SaveToFavoritePayeeUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.UpdateDefaultSourceAccountUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm.PayNowReviewConfirmUseCase;
import com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm.ReviewConfirmRules;

import app.payment.mapper.PayNowModelMapper;

import app.tagging.ScanPayTagBuilder;

import app.bridge.StorageSession;

import app.session.ViewModelInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings("unused")
public final class PayNowReviewConfirmViewModelFactory implements d_2<PKPayNowReviewConfirmViewModel> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<PayNowReviewConfirmUseCase> payNowReviewConfirmUseCase;

  /**
   * Supplies PayNowPreProcessor, the third view model constructor argument.
   */
  private final Provider<PayNowPreProcessor> confirmationHelper;

  /**
   * Supplies PreProcessUseCase from the paynow package, the fourth constructor argument.
   */
  private final Provider<PreProcessUseCase> paymentUseCase;

  private final Provider<ConfirmationUseCase> confirmationUseCase;

  /**
   * Supplies ReviewConfirmRules, the sixth constructor argument.
   */
  private final Provider<ReviewConfirmRules> reviewConfirmUseCase;

  /**
   * Supplies UpdateDefaultSourceAccountUseCase, the seventh constructor argument.
   */
  private final Provider<UpdateDefaultSourceAccountUseCase> infoUseCase;

  /**
   * Supplies SaveToFavoritePayeeUseCase, the eighth constructor argument.
   */
  private final Provider<SaveToFavoritePayeeUseCase> submitUseCase;

  /**
   * Supplies MfaPresenter, the ninth constructor argument.
   */
  private final Provider<MfaPresenter> errorHelper;

  /**
   * Supplies HrtSettings, the tenth constructor argument.
   */
  private final Provider<HrtSettings> analytics;

  /**
   * Supplies PayNowModelMapper, the eleventh constructor argument.
   */
  private final Provider<PayNowModelMapper> resourceProvider;

  /**
   * Supplies ScanPayTagBuilder, the twelfth and last constructor argument.
   */
  private final Provider<ScanPayTagBuilder> sessionManager;

  /**
   * The only provider not passed to the constructor; its StorageSession is used after
   * construction.
   */
  private final Provider<StorageSession> injector;

  public PayNowReviewConfirmViewModelFactory(
      Provider<CoroutineDispatcher> dispatcher,
      Provider<PayNowReviewConfirmUseCase> payNowReviewConfirmUseCase,
      Provider<PayNowPreProcessor> confirmationHelper,
      Provider<PreProcessUseCase> paymentUseCase,
      Provider<ConfirmationUseCase> confirmationUseCase,
      Provider<ReviewConfirmRules> reviewConfirmUseCase,
      Provider<UpdateDefaultSourceAccountUseCase> infoUseCase,
      Provider<SaveToFavoritePayeeUseCase> submitUseCase,
      Provider<MfaPresenter> errorHelper,
      Provider<HrtSettings> analytics,
      Provider<PayNowModelMapper> resourceProvider,
      Provider<ScanPayTagBuilder> sessionManager,
      Provider<StorageSession> injector
  ) {
    // Fields are assigned without checks, so a null provider fails only later, with a
    // NullPointerException inside get().
    this.dispatcher = dispatcher;
    this.payNowReviewConfirmUseCase = payNowReviewConfirmUseCase;
    this.confirmationHelper = confirmationHelper;
    this.paymentUseCase = paymentUseCase;
    this.confirmationUseCase = confirmationUseCase;
    this.reviewConfirmUseCase = reviewConfirmUseCase;
   this.infoUseCase = infoUseCase;
    this.submitUseCase = submitUseCase;
    this.errorHelper = errorHelper;
    this.analytics = analytics;
    this.resourceProvider = resourceProvider;
    this.sessionManager = sessionManager;
    this.injector = injector;
  }

  public static PayNowReviewConfirmViewModelFactory create(
      Provider<CoroutineDispatcher> dispatcher,
      Provider<PayNowReviewConfirmUseCase> payNowReviewConfirmUseCase,
      Provider<PayNowPreProcessor> confirmationHelper,
      Provider<PreProcessUseCase> paymentUseCase,
      Provider<ConfirmationUseCase> confirmationUseCase,
      Provider<ReviewConfirmRules> reviewConfirmUseCase,
      Provider<UpdateDefaultSourceAccountUseCase> infoUseCase,
      Provider<SaveToFavoritePayeeUseCase> submitUseCase,
      Provider<MfaPresenter> errorHelper,
      Provider<HrtSettings> analytics,
      Provider<PayNowModelMapper> resourceProvider,
      Provider<ScanPayTagBuilder> sessionManager,
      Provider<StorageSession> injector
  ) {
    // All thirteen provider types differ, so passing two arguments in the wrong order fails to
    // compile instead of silently swapping dependencies.
    return new PayNowReviewConfirmViewModelFactory(dispatcher, payNowReviewConfirmUseCase, confirmationHelper, paymentUseCase,
         confirmationUseCase,reviewConfirmUseCase,infoUseCase,submitUseCase, errorHelper,
        analytics,
        resourceProvider,
        sessionManager, injector);
  }

  @Override
  public PKPayNowReviewConfirmViewModel get() {
    // Each call asks all twelve constructor providers for a value again; whether those values are
    // shared or new depends on each provider.
    PKPayNowReviewConfirmViewModel result = new PKPayNowReviewConfirmViewModel(
        dispatcher.get(), payNowReviewConfirmUseCase.get(), confirmationHelper.get(), paymentUseCase.get(),
        confirmationUseCase.get(),reviewConfirmUseCase.get(),infoUseCase.get(),submitUseCase.get(), errorHelper.get(),
        analytics.get(),
        resourceProvider.get(),
        sessionManager.get());
    // This runs only once the constructor has returned, so the view model cannot see its effects
    // during construction.
    ViewModelInjector.inject(result, injector.get());
    return result;
  }
}
