/*
 * Produces the ViewModelProvider.Factory for DashboardViewModel2 by asking LoginModule for it and
 * refusing a null result.
 */
package app.dashboard.inject;

import app.dashboard.DashboardViewModel2;
import kdkj.strings.StringIndexer;

public final class DashboardViewModelKeyFactory implements bo.d_2<androidx.lifecycle.ViewModelProvider.Factory> {

    /**
     * Wraps LoginModule.provideLoginFragmentFactory's result for the given DashboardViewModel2,
     * then returns dagger.internal.Preconditions.checkNotNull's result.
     */
    public static androidx.lifecycle.ViewModelProvider.Factory create(LoginModule module, DashboardViewModel2 presenter) {
        // Because of the explicit cast, a non-Factory object fails with ClassCastException before
        // the null check runs. A null passes the cast and then fails in checkNotNull.
        return dagger.internal.Preconditions.checkNotNull((androidx.lifecycle.ViewModelProvider.Factory) module.provideLoginFragmentFactory(presenter), StringIndexer._getString("5478"));
    }
}
