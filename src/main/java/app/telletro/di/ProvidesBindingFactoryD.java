/*
 * Static provider that builds a ViewModelProvider.Factory from an EnrollmentCheckViewModel through
 * SelfieModule.provideSelfieFactory, and throws NullPointerException rather than returning null.
 */
package app.telletro.di;

import androidx.lifecycle.ViewModelProvider;

import app.telletro.viewmodel.EnrollmentCheckViewModel;

public final class ProvidesBindingFactoryD implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideInstance(SelfieModule module,
      EnrollmentCheckViewModel viewmodel) {
    return dagger.internal.Preconditions.checkNotNull(module.provideSelfieFactory(viewmodel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
