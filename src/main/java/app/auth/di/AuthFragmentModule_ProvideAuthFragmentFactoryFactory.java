/*
 * Static helper that builds the "FRAGMENT" view-model factory through
 * AuthFragmentModule.provideAuthFragmentFactory and throws NullPointerException with a fixed
 * message if the module returns null.
 */
package app.auth.di;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.AuthenticationContentViewModel;

public final class AuthFragmentModule_ProvideAuthFragmentFactoryFactory implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideAuthFragmentFactory(AuthFragmentModule instance,
      AuthenticationContentViewModel service) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideAuthFragmentFactory(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
