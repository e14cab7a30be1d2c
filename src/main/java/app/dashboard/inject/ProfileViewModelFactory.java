/*
 * Static path to the profile screen's ViewModelProvider.Factory: ProfileModule2 wraps the given
 * DashboardViewModel, and a null result is rejected.
 */
package app.dashboard.inject;

import app.dashboard.DashboardViewModel;
import kdkj.strings.StringIndexer;

public final class ProfileViewModelFactory implements bo.d_2<androidx.lifecycle.ViewModelProvider.Factory> {

    /**
     * Wraps the given DashboardViewModel via ProfileModule2.provideProfileFragmentViewModel, then
     * returns dagger.internal.Preconditions.checkNotNull's result.
     */
    public static androidx.lifecycle.ViewModelProvider.Factory create(ProfileModule2 module, DashboardViewModel presenter) {
        // A null from provideProfileFragmentViewModel raises NullPointerException carrying the
        // indexed message.
        return dagger.internal.Preconditions.checkNotNull(module.provideProfileFragmentViewModel(presenter), StringIndexer._getString("5832"));
    }
}
