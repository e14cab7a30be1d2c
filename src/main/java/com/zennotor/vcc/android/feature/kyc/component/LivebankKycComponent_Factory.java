/*
 * Builds a LivebankKycComponent from a KnowYourCustomerEvent stream, a KycListenerHandler, a
 * KnowYourCustomerRepository, an InteractionNavigatorProvider and a Gson instance. The five
 * providers are stored at construction. Each get() resolves them in that order and passes the
 * results to newInstance, which calls the component constructor. No component is kept between
 * calls, so every get() yields a new object.
 */
package com.zennotor.vcc.android.feature.kyc.component;

import app.di8.Factory;

import com.google.gson.Gson;
import com.zennotor.vcc.android.events.kyc.KnowYourCustomerEvent;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.kyc.listener.KycListenerHandler;
import com.zennotor.vcc.android.repository.KnowYourCustomerRepository;

import javax.inject.Provider;

import io.reactivex.Observable;

/**
 * The stream provider is typed with the full generic type Observable<KnowYourCustomerEvent>. A Observable of
 * another event type cannot be supplied in its place without a compile error.
 */
public final class LivebankKycComponent_Factory implements Factory<LivebankKycComponent> {
  /**
   * get() asks this provider for the stream on every call, so whether each component receives the
   * same Observable or a new one depends on the provider supplied.
   */
  private final Provider<Observable<KnowYourCustomerEvent>> kycEventStreamProvider;

  private final Provider<KycListenerHandler> listenersHandlerProvider;

  private final Provider<KnowYourCustomerRepository> knowYourCustomerRepositoryProvider;

  /**
   * Returns an InteractionNavigatorProvider object rather than a navigator; newInstance names it
   * interactionNavigator but receives that provider object.
   */
  private final Provider<InteractionNavigatorProvider> interactionNavigatorProvider;

  /**
   * Gson is not created here; the instance comes from this provider.
   */
  private final Provider<Gson> gsonProvider;

  public LivebankKycComponent_Factory(
      Provider<Observable<KnowYourCustomerEvent>> kycEventStreamProvider,
      Provider<KycListenerHandler> listenersHandlerProvider,
      Provider<KnowYourCustomerRepository> knowYourCustomerRepositoryProvider,
      Provider<InteractionNavigatorProvider> interactionNavigatorProvider,
      Provider<Gson> gsonProvider) {
    this.kycEventStreamProvider = kycEventStreamProvider;
    this.listenersHandlerProvider = listenersHandlerProvider;
    this.knowYourCustomerRepositoryProvider = knowYourCustomerRepositoryProvider;
    this.interactionNavigatorProvider = interactionNavigatorProvider;
    this.gsonProvider = gsonProvider;
  }

  public static LivebankKycComponent_Factory create(
      Provider<Observable<KnowYourCustomerEvent>> kycEventStreamProvider,
      Provider<KycListenerHandler> listenersHandlerProvider,
      Provider<KnowYourCustomerRepository> knowYourCustomerRepositoryProvider,
      Provider<InteractionNavigatorProvider> interactionNavigatorProvider,
      Provider<Gson> gsonProvider) {
    return new LivebankKycComponent_Factory(kycEventStreamProvider, listenersHandlerProvider, 
        knowYourCustomerRepositoryProvider, interactionNavigatorProvider, gsonProvider);
  }

  /**
   * Lets callers that already hold all five dependencies build a component without any Provider.
   * The arguments go to the constructor unchanged and in the same order.
   */
  public static LivebankKycComponent newInstance(
      Observable<KnowYourCustomerEvent> kycEventStream, KycListenerHandler listenersHandler,
      KnowYourCustomerRepository knowYourCustomerRepository,
      InteractionNavigatorProvider interactionNavigator, Gson gson) {
    return new LivebankKycComponent(kycEventStream, listenersHandler, knowYourCustomerRepository, 
        interactionNavigator, gson);
  }

  @Override
  public LivebankKycComponent get() {
    return newInstance(kycEventStreamProvider.get(), listenersHandlerProvider.get(), 
        knowYourCustomerRepositoryProvider.get(), interactionNavigatorProvider.get(), 
        gsonProvider.get());
  }
}
