/*
 * Produces the fragment ViewModelProvider.Factory for the privileges view model through
 * GoldPrivilegesModule's FRAGMENT method and returns it after Preconditions.checkNotNull with a
 * StringIndexer message.
 */
package app.dashboard.inject;

import app.dashboard.CitiGoldPrivilegesViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import kdkj.strings.StringIndexer;

public final class GoldPrivilegesViewModelProvider implements Factory<androidx.lifecycle.ViewModelProvider.Factory> {
    public static androidx.lifecycle.ViewModelProvider.Factory provideFactory(GoldPrivilegesModule goldPrivilegesModule, CitiGoldPrivilegesViewModel goldPrivilegesViewModel) {
        return Preconditions.checkNotNull(goldPrivilegesModule.provideFragmentViewModelFactory(goldPrivilegesViewModel), StringIndexer._getString("6933"));
    }
}
