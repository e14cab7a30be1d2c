/*
 * Produces the fragment ViewModelProvider.Factory for DashboardViewModel8 via
 * DashboardOverviewModule's FRAGMENT factory method, returning it after Preconditions.checkNotNull
 * with a message that StringIndexer looks up.
 */
package app.dashboard.inject;

import app.dashboard.DashboardViewModel8;

import app.di8.Factory;
import app.di8.Preconditions;

import kdkj.strings.StringIndexer;

public final class DashboardOverviewViewModelProvider implements Factory<androidx.lifecycle.ViewModelProvider.Factory> {
    public static androidx.lifecycle.ViewModelProvider.Factory provideFactory(DashboardOverviewModule dashboardOverviewModule, DashboardViewModel8 dashboardOverviewViewModel) {
        return Preconditions.checkNotNull(dashboardOverviewModule.provideFragmentViewModelFactory(dashboardOverviewViewModel), StringIndexer._getString("5855"));
    }
}
