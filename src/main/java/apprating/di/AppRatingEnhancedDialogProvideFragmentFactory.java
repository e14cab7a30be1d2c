/*
 * Static helper that gets the FRAGMENT factory from AppRatingEnhancedDialogModule for the given
 * view model, throwing a NullPointerException if the module returns null.
 */
package apprating.di;

import androidx.lifecycle.ViewModelProvider;

import app.apprating2.AppRatingViewModel;

public final class AppRatingEnhancedDialogProvideFragmentFactory implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideFragmentFactory(AppRatingEnhancedDialogModule instance,
                                               AppRatingViewModel dialog) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideFragmentFactory(dialog), "Cannot return null from a non-@Nullable @Provides method");
  }
}
