package apprating.di;

import androidx.lifecycle.N_2;

import app.apprating2.AppRatingViewModel;

public final class AppRatingDialogProvideFragmentFactory implements bo.d_2<N_2.b_2> {
  public static N_2.b_2 provideFragmentFactory(AppRatingDialogModule instance,
      AppRatingViewModel dialog) {
    // Same delegation for the "FRAGMENT" factory, with the same non-null message.
    return dagger.internal.Preconditions.checkNotNull(instance.provideFragmentFactory(dialog), "Cannot return null from a non-@Nullable @Provides method");
  }
}
