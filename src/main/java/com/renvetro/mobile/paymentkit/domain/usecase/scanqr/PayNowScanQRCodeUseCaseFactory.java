/*
 * Builds a PayNowScanQRCodeUseCase from ten providers. They cover content, model configuration, a
 * PayNow QR parser, the PayNow list use case, scan and PayNow mappers, app settings, account
 * selection, error handling and flow logging. The constructor and the static create method only
 * store the providers. get resolves all ten at call time, in field order, and passes them
 * positionally to the use case constructor.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.scanqr;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler;
import com.renvetro.mobile.paymentkit.domain.usecase.accountselection.AccountSelector;
import com.renvetro.mobile.paymentkit.domain.usecase.paynow.PayNowListUseCase;

import app.config.AppSettings;
import app.config.ModelProvider;
import app.di8.Factory;
import app.payment.mapper.PayNowModelMapper;
import app.perflog.factory.AppFlowLogger;
import app.providers2.ScanQrMapper;
import app.qr.parser2.PayNowQrParser;

import javax.inject.Provider;

public final class PayNowScanQRCodeUseCaseFactory implements Factory<PayNowScanQRCodeUseCase> {
  private final Provider<ContentHelper> contentHelperProvider;

  private final Provider<ModelProvider> paymentConfigProvider;

  private final Provider<PayNowQrParser> qrParserProvider;

  /**
   * Supplies another use case, PayNowListUseCase, so building this one also fetches that one on
   * every get call.
   */
  private final Provider<PayNowListUseCase> payNowListProvider;

  private final Provider<ScanQrMapper> qrCodeProvider;

  /**
   * Holds the PayNowModelMapper provider. It goes sixth into the use case, between ScanQrMapper
   * and AppSettings.
   */
  private final Provider<PayNowModelMapper> cameraProvider;

  private final Provider<AppSettings> configProvider;

  private final Provider<AccountSelector> accountSelectorProvider;

  private final Provider<GenericErrorHandler> errorHandlerProvider;

  private final Provider<AppFlowLogger> resourceProvider;

  public PayNowScanQRCodeUseCaseFactory(Provider<ContentHelper> contentHelperProvider,
      Provider<ModelProvider> paymentConfigProvider, Provider<PayNowQrParser> qrParserProvider,
      Provider<PayNowListUseCase> payNowListProvider, Provider<ScanQrMapper> qrCodeProvider,
      Provider<PayNowModelMapper> cameraProvider, Provider<AppSettings> configProvider,
      Provider<AccountSelector> accountSelectorProvider,
      Provider<GenericErrorHandler> errorHandlerProvider,
      Provider<AppFlowLogger> resourceProvider) {
    this.contentHelperProvider = contentHelperProvider;
    this.paymentConfigProvider = paymentConfigProvider;
    this.qrParserProvider = qrParserProvider;
    this.payNowListProvider = payNowListProvider;
    this.qrCodeProvider = qrCodeProvider;
    this.cameraProvider = cameraProvider;
    this.configProvider = configProvider;
    this.accountSelectorProvider = accountSelectorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public PayNowScanQRCodeUseCase get() {
    // Every call resolves all ten providers anew. Each returned use case therefore gets whatever
    // instances the bindings yield at that moment, including its own PayNowListUseCase when that
    // binding is unscoped.
    return new PayNowScanQRCodeUseCase(contentHelperProvider.get(), paymentConfigProvider.get(), qrParserProvider.get(), payNowListProvider.get(), qrCodeProvider.get(), cameraProvider.get(), configProvider.get(), accountSelectorProvider.get(), errorHandlerProvider.get(), resourceProvider.get());
  }

  public static PayNowScanQRCodeUseCaseFactory create(
      Provider<ContentHelper> contentHelperProvider,
      Provider<ModelProvider> paymentConfigProvider, Provider<PayNowQrParser> qrParserProvider,
      Provider<PayNowListUseCase> payNowListProvider, Provider<ScanQrMapper> qrCodeProvider,
      Provider<PayNowModelMapper> cameraProvider, Provider<AppSettings> configProvider,
      Provider<AccountSelector> accountSelectorProvider,
      Provider<GenericErrorHandler> errorHandlerProvider,
      Provider<AppFlowLogger> resourceProvider) {
    // Only wraps the constructor, with identical argument order.
    return new PayNowScanQRCodeUseCaseFactory(contentHelperProvider, paymentConfigProvider, qrParserProvider, payNowListProvider, qrCodeProvider, cameraProvider, configProvider, accountSelectorProvider, errorHandlerProvider, resourceProvider);
  }
}
