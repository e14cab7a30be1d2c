package app.help.di;

import androidx.lifecycle.ViewModelProvider;
import app.di8.d_2;
import app.di8.Preconditions;
import app.help.HelpQuestionsViewModel;

public final class HelpSupportAnswerViewModelFactoryProvider implements d_2<ViewModelProvider.Factory> {

  /**
   * Passes the module's factory for the given view model and a null-return message to Preconditions.checkNotNull.
   */
  public static ViewModelProvider.Factory provideAnswerViewModelFactory(HelpSupportAnswerModule instance,
      HelpQuestionsViewModel help) {
    return Preconditions.checkNotNull(instance.provideAnswerViewModelFactory(help), "Cannot return null from a non-@Nullable @Provides method");
  }
}
