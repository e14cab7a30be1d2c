package app.help.di;

import androidx.lifecycle.ViewModelProvider;
import app.di8.d_2;
import app.di8.Preconditions;
import app.help.HelpPrivacyViewModel;

public final class HelpPrivacyDataViewModelFactoryProvider implements d_2<ViewModelProvider.Factory> {

  /**
   * Passes the module's factory for the given view model and a null-return message to Preconditions.checkNotNull.
   */
  public static ViewModelProvider.Factory providePrivacyDataViewModelFactory(HelpPrivacyDataModule instance,
      HelpPrivacyViewModel help) {
    return Preconditions.checkNotNull(instance.providePrivacyDataViewModelFactory(help), "Cannot return null from a non-@Nullable @Provides method");
  }
}
