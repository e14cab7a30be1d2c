package app.telletro.di;

import androidx.lifecycle.N_2;

import app.telletro.viewmodel.EnrollmentCheckViewModel;

public final class ProvidesBindingFactoryD implements bo.d_2<N_2.b_2> {
  public static N_2.b_2 provideInstance(SelfieModule module,
      EnrollmentCheckViewModel viewmodel) {
    return bo.f_2.c(module.provideSelfieFactory(viewmodel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
