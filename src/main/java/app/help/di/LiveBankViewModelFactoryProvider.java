package app.help.di;

import androidx.lifecycle.ViewModelProvider;
import app.di8.d_2;
import app.di8.Preconditions;
import app.help.ChatBotViewModel;

public final class LiveBankViewModelFactoryProvider implements d_2<ViewModelProvider.Factory> {

  /**
   * Passes the module's factory, built from the given ChatBotViewModel, and a null-return message
   * to Preconditions.checkNotNull.
   */
  public static ViewModelProvider.Factory provideLiveBankViewModelFactory(
      HelpSupportLiveBankModule instance, ChatBotViewModel viewModel) {
    return Preconditions.checkNotNull(instance.provideLiveBankViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
