/*
 * Static helper that calls CRBCrossBorderModule.provideTopEnterAmountViewModelFactory, the
 * "FRAGMENTCROSSENTER" binding, and returns what Preconditions.checkNotNull gives back, with a
 * message from StringIndexer.
 */
package app.address.inject;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.transfer.crbadhoc.InternationalAdhocViewModel;
import kdkj.strings.StringIndexer;

public final class CRBCrossBorderTopEnterAmountViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {
    public static ViewModelProvider.Factory provideTopEnterAmountViewModelFactory(CRBCrossBorderModule instance, InternationalAdhocViewModel viewModel) {
        return Preconditions.checkNotNull(
                instance.provideTopEnterAmountViewModelFactory(viewModel), StringIndexer._getString("1073"));
    }
}
