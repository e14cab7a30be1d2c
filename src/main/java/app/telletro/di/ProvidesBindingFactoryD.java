package app.telletro.di;

import androidx.lifecycle.ViewModelProvider;

import app.telletro.viewmodel.EnrollmentCheckViewModel;

public final class ProvidesBindingFactoryD implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideInstance(SelfieModule module,
      EnrollmentCheckViewModel viewmodel) {
    return bo.f_2.c(module.provideSelfieFactory(viewmodel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
