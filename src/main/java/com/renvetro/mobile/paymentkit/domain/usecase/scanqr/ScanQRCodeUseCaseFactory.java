/*
 * Produces ScanQRCodeUseCase instances. The constructor or create captures the providers, and each
 * get call resolves them in declaration order and passes the results straight to the use case
 * constructor. contentHelperProvider and contentHelperProvider2 have the same type, so only their
 * position tells the use case which is which. The QR-related dependencies arrive as three separate
 * providers (validator, LorviLin parser, Jetco parser), followed by a request factory for proxy
 * resolution.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.scanqr;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler;
import com.renvetro.mobile.paymentkit.domain.usecase.accountselection.AccountSelector;

import app.config.AppSettings;
import app.config.FeatureRuleManager;
import app.config.ModelProvider;
import app.di8.Factory;
import app.payment.mapper.PaymentBundleMapper;
import app.perflog.factory.AppFlowLogger;
import app.providers2.ScanQrMapper;
import app.qr.parser2.JetcoQrParser;
import app.qr.parser2.LorviLinQrParser;
import app.qr.parser2.QrCodeValidator;

import javax.inject.Provider;

/**
 * Builds ScanQRCodeUseCase from fourteen providers, stored without checks. They include
 * QrCodeValidator, LorviLinQrParser, JetcoQrParser and the ProxyResolutionRequestFactory type
 * that ScanQRHelperFactory produces.
 */
public final class ScanQRCodeUseCaseFactory implements Factory<ScanQRCodeUseCase> {
  private final Provider<ContentHelper> contentHelperProvider;

  /**
   * Same type as contentHelperProvider and passed as the second constructor argument. Swapping the
   * two still compiles.
   */
  private final Provider<ContentHelper> contentHelperProvider2;

  private final Provider<ModelProvider> paymentConfigProvider;

  /**
   * Provides the FeatureRuleManager, which is passed fourth to the use case, right after the model
   * configuration.
   */
  private final Provider<FeatureRuleManager> sessionProvider;

  private final Provider<QrCodeValidator> qrParserProvider;

  /**
   * Holds LorviLinQrParser. Likewise qrParserProvider holds QrCodeValidator, configProvider
   * JetcoQrParser and resourceProvider AppSettings, so follow the types when editing.
   */
  private final Provider<LorviLinQrParser> cameraProvider;

  private final Provider<JetcoQrParser> configProvider;

  /**
   * If this is backed by ScanQRHelperFactory, every get here yields a new
   * ProxyResolutionRequestFactory, since that factory constructs one per call.
   */
  private final Provider<ProxyResolutionRequestFactory> helperProvider;

  private final Provider<ScanQrMapper> qrCodeProvider;

  /**
   * Holds the PaymentBundleMapper provider, which is tenth in the constructor call.
   */
  private final Provider<PaymentBundleMapper> scanStoreProvider;

  private final Provider<AppSettings> resourceProvider;

  private final Provider<AccountSelector> accountSelectorProvider;

  private final Provider<GenericErrorHandler> errorHandlerProvider;

  /**
   * Holds the AppFlowLogger provider, which is the last of the fourteen arguments.
   */
  private final Provider<AppFlowLogger> loggerProvider;

  public ScanQRCodeUseCaseFactory(Provider<ContentHelper> contentHelperProvider,
      Provider<ContentHelper> contentHelperProvider2,
      Provider<ModelProvider> paymentConfigProvider,
      Provider<FeatureRuleManager> sessionProvider,
      Provider<QrCodeValidator> qrParserProvider,
      Provider<LorviLinQrParser> cameraProvider,
      Provider<JetcoQrParser> configProvider,
      Provider<ProxyResolutionRequestFactory> helperProvider,
      Provider<ScanQrMapper> qrCodeProvider,
      Provider<PaymentBundleMapper> scanStoreProvider,
      Provider<AppSettings> resourceProvider,
      Provider<AccountSelector> accountSelectorProvider,
      Provider<GenericErrorHandler> errorHandlerProvider,
      Provider<AppFlowLogger> loggerProvider) {
    this.contentHelperProvider = contentHelperProvider;
    this.contentHelperProvider2 = contentHelperProvider2;
    this.paymentConfigProvider = paymentConfigProvider;
    this.sessionProvider = sessionProvider;
    this.qrParserProvider = qrParserProvider;
    this.cameraProvider = cameraProvider;
    this.configProvider = configProvider;
    this.helperProvider = helperProvider;
    this.qrCodeProvider = qrCodeProvider;
    this.scanStoreProvider = scanStoreProvider;
    this.resourceProvider = resourceProvider;
    this.accountSelectorProvider = accountSelectorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ScanQRCodeUseCase get() {
    // All fourteen providers are resolved on each call, in the same order as the constructor
    // parameters. The positions matter most for the two ContentHelper values, which the compiler
    // cannot tell apart.
    return new ScanQRCodeUseCase(contentHelperProvider.get(), contentHelperProvider2.get(), paymentConfigProvider.get(), sessionProvider.get(), qrParserProvider.get(), cameraProvider.get(), configProvider.get(), helperProvider.get(), qrCodeProvider.get(), scanStoreProvider.get(), resourceProvider.get(), accountSelectorProvider.get(), errorHandlerProvider.get(), loggerProvider.get());
  }

  public static ScanQRCodeUseCaseFactory create(Provider<ContentHelper> contentHelperProvider,
      Provider<ContentHelper> contentHelperProvider2,
      Provider<ModelProvider> paymentConfigProvider,
      Provider<FeatureRuleManager> sessionProvider,
      Provider<QrCodeValidator> qrParserProvider,
      Provider<LorviLinQrParser> cameraProvider,
      Provider<JetcoQrParser> configProvider,
      Provider<ProxyResolutionRequestFactory> helperProvider,
      Provider<ScanQrMapper> qrCodeProvider,
      Provider<PaymentBundleMapper> scanStoreProvider,
      Provider<AppSettings> resourceProvider,
      Provider<AccountSelector> accountSelectorProvider,
      Provider<GenericErrorHandler> errorHandlerProvider,
      Provider<AppFlowLogger> loggerProvider) {
    // Thin static wrapper over the constructor, with the identical fourteen-argument order.
    return new ScanQRCodeUseCaseFactory(contentHelperProvider, contentHelperProvider2, paymentConfigProvider, sessionProvider, qrParserProvider, cameraProvider, configProvider, helperProvider, qrCodeProvider, scanStoreProvider, resourceProvider, accountSelectorProvider, errorHandlerProvider, loggerProvider);
  }
}
