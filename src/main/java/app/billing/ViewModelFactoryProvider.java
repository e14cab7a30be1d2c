/*
 * Supplies the ViewModelProvider.Factory that FragmentModule.createFragmentBuilder builds from a
 * CheckDepositViewModel. It fails with the given message if that call returns null.
 */
package app.billing;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;

public final class ViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {

	public static ViewModelProvider.Factory provideViewModelFactory(FragmentModule instance,
			CheckDepositViewModel checkDepositViewModel) {
		return Preconditions.checkNotNull(instance.createFragmentBuilder(checkDepositViewModel), "Cannot return null from a non-@Nullable @Provides method");
	}
}
