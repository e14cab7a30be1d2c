/*
 * Supplies a P2PPayeeService by resolving a Retrofit instance from its provider on every get()
 * call and passing it to AppModule.provideP2pPayeeService. The static provideP2pPayeeService does
 * the delegation and rejects a null result, so it can be called directly with a Retrofit. Nothing
 * is kept between calls.
 */
package app.di7;

import com.renvetro.mobile.payment.transfer.p2p.data.service.P2PPayeeService;

import app.di8.Factory;
import app.di8.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class P2pPayeeServiceFactory implements Factory<P2PPayeeService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public P2pPayeeServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public P2PPayeeService get() {
    return provideP2pPayeeService(module, retrofitProvider.get());
  }

  public static P2pPayeeServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new P2pPayeeServiceFactory(module, retrofitProvider);
  }

  public static P2PPayeeService provideP2pPayeeService(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideP2pPayeeService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
