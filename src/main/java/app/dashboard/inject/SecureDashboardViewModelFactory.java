/*
 * Static path to the secure dashboard's ViewModelProvider.Factory: SecureDashboardModule wraps the
 * given DashboardViewModel4, and a null result is rejected.
 */
package app.dashboard.inject;

import app.dashboard.DashboardViewModel4;
import kdkj.strings.StringIndexer;

public final class SecureDashboardViewModelFactory implements bo.d_2<androidx.lifecycle.ViewModelProvider.Factory> {

    /**
     * Wraps the given DashboardViewModel4 via provideSecureDashboardViewModel, then returns
     * dagger.internal.Preconditions.checkNotNull's result.
     */
    public static androidx.lifecycle.ViewModelProvider.Factory create(SecureDashboardModule module, DashboardViewModel4 presenter) {
        // A null from provideSecureDashboardViewModel raises NullPointerException carrying the
        // indexed message.
        return dagger.internal.Preconditions.checkNotNull(module.provideSecureDashboardViewModel(presenter), StringIndexer._getString("5669"));
    }
}
