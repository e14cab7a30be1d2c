package app.telletro.di;

import androidx.lifecycle.N_2;

import app.telletro.viewmodel.TelletroFlowViewModel;

public final class ProvidesBindingFactoryE implements bo.d_2<N_2.b_2> {
  public static N_2.b_2 provideInstance(SelfieModule module,
      TelletroFlowViewModel viewmodel) {
    return bo.f_2.c(module.provideSuccessFactory(viewmodel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
