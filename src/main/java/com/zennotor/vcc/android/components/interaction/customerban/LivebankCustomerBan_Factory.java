/*
 * Builds LivebankCustomerBan objects from four injected providers: shared preferences, a client
 * ban repository, a client operation repository and an observable stream of CustomerBanEvent
 * values. The factory only stores the providers. Each get() call pulls one value from every
 * provider and hands them to newInstance, the one place that calls the LivebankCustomerBan
 * constructor. Dependencies are therefore resolved at each request, not when the factory is made.
 */
package com.zennotor.vcc.android.components.interaction.customerban;

import app.di8.d_2;

import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerBanEvent;
import com.zennotor.vcc.android.helpers.sharedpref.SharedPrefsProvider;
import com.zennotor.vcc.android.repository.ClientBanRepository;
import com.zennotor.vcc.android.repository.ClientOperationRepository;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class LivebankCustomerBan_Factory implements d_2<LivebankCustomerBan> {
  private final Provider<SharedPrefsProvider> sharedPrefsProvider;

  private final Provider<ClientBanRepository> clientBanRepositoryProvider;

  private final Provider<ClientOperationRepository> clientOperationRepositoryProvider;

  /**
   * The event stream is held behind a provider like the other dependencies, so which Observable a
   * new instance receives depends on how that provider is bound, not on this factory.
   */
  private final Provider<Observable<CustomerBanEvent>> customerBanEventStreamProvider;

  public LivebankCustomerBan_Factory(Provider<SharedPrefsProvider> sharedPrefsProvider,
      Provider<ClientBanRepository> clientBanRepositoryProvider,
      Provider<ClientOperationRepository> clientOperationRepositoryProvider,
      Provider<Observable<CustomerBanEvent>> customerBanEventStreamProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.clientBanRepositoryProvider = clientBanRepositoryProvider;
    this.clientOperationRepositoryProvider = clientOperationRepositoryProvider;
    this.customerBanEventStreamProvider = customerBanEventStreamProvider;
  }

  @Override
  public LivebankCustomerBan get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order. If
    // one throws, the later ones are not called and no LivebankCustomerBan is built. Every
    // successful call returns a new object.
    return newInstance(sharedPrefsProvider.get(), clientBanRepositoryProvider.get(), clientOperationRepositoryProvider.get(), customerBanEventStreamProvider.get());
  }

  /**
   * Wraps the four providers without calling any of them.
   */
  public static LivebankCustomerBan_Factory create(
      Provider<SharedPrefsProvider> sharedPrefsProvider,
      Provider<ClientBanRepository> clientBanRepositoryProvider,
      Provider<ClientOperationRepository> clientOperationRepositoryProvider,
      Provider<Observable<CustomerBanEvent>> customerBanEventStreamProvider) {
    return new LivebankCustomerBan_Factory(sharedPrefsProvider, clientBanRepositoryProvider, clientOperationRepositoryProvider, customerBanEventStreamProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build an instance without going through
   * providers. The arguments go to the constructor in the same order.
   */
  public static LivebankCustomerBan newInstance(SharedPrefsProvider sharedPrefsProvider,
      ClientBanRepository clientBanRepository, ClientOperationRepository clientOperationRepository,
      Observable<CustomerBanEvent> customerBanEventStream) {
    return new LivebankCustomerBan(sharedPrefsProvider, clientBanRepository, clientOperationRepository, customerBanEventStream);
  }
}
