/*
 * Static helper that calls CRBCrossBorderModule.provideViewModelFactory, the "FRAGMENT" binding
 * for CrbAmountViewModel, and returns what Preconditions.checkNotNull gives back.
 */
package app.address.inject;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import crb.viewmodel.CrbAmountViewModel;
import kdkj.strings.StringIndexer;

public final class CRBCrossBorderViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {
    public static ViewModelProvider.Factory provideViewModelFactory(CRBCrossBorderModule instance, CrbAmountViewModel viewModel) {
        return Preconditions.checkNotNull(
                instance.provideViewModelFactory(viewModel), StringIndexer._getString("943"));
    }
}
