package app.telletro.di;

import androidx.lifecycle.N_2;

import app.telletro.viewmodel.ContentViewModel;

public final class ProvidesBindingFactoryC implements bo.d_2<N_2.b_2> {
  public static N_2.b_2 provideInstance(SelfieModule module,
      ContentViewModel viewmodel) {
    return bo.f_2.c(module.provideSelfieCaptureFactory(viewmodel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
