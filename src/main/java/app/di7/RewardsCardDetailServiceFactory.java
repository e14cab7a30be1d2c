/*
 * Supplies RewardsCardDetailService by passing a Retrofit instance to
 * AppModule.provideRewardsCardDetailService. get() resolves the Retrofit provider each time and
 * forwards to the static provide method, which returns the module's result after checkNotNull.
 * RewardsUseCaseFactory takes this same service type as the second argument to
 * provideRewardsCardRepository.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.rewards.data.service.RewardsCardDetailService;

import app.di8.Factory;
import static app.di8.Preconditions.checkNotNull;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class RewardsCardDetailServiceFactory implements Factory<RewardsCardDetailService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RewardsCardDetailServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static RewardsCardDetailServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RewardsCardDetailServiceFactory(module, retrofitProvider);
  }

  public static RewardsCardDetailService provideRewardsCardDetailService(AppModule module,
      Retrofit retrofit) {
    return checkNotNull(module.provideRewardsCardDetailService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RewardsCardDetailService get() {
    // No instance is stored, so every call goes through the module again.
    return provideRewardsCardDetailService(module, retrofitProvider.get());
  }
}
