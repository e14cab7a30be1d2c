/*
 * Creates the PreLoginContentViewModel through the module's provideNoScreenLockViewModel. A null
 * result is rejected with a NullPointerException rather than passed on.
 */
package app.odyssey.di;

import app.content.ContentApi;
import com.renvetro.mobile.pt3.odyssey.viewmodel.PreLoginContentViewModel;

public final class NoScreenLockViewModelProvider implements bo.d_2<PreLoginContentViewModel> {
  public static PreLoginContentViewModel provideNoScreenLockViewModel(NoScreenLockModule instance,
      ContentApi contentApi) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideNoScreenLockViewModel(contentApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
