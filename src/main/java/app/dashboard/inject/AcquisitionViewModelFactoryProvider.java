/*
 * Produces a ViewModelProvider.Factory for CardDashboardViewModel by asking
 * AppDashboardModule.provideAppDashboardFragmentViewModel to wrap the given view model, then
 * passing the result through Preconditions.checkNotNull with a StringIndexer message.
 */
package app.dashboard.inject;

import app.di8.Factory;
import app.di8.Preconditions;

import app.dashboard.CardDashboardViewModel;

import kdkj.strings.StringIndexer;

public final class AcquisitionViewModelFactoryProvider implements Factory<androidx.lifecycle.ViewModelProvider.Factory> {
    public static androidx.lifecycle.ViewModelProvider.Factory provideFactory(AppDashboardModule appDashboardModule, CardDashboardViewModel cardDashboardViewModel) {
        return Preconditions.checkNotNull(appDashboardModule.provideAppDashboardFragmentViewModel(cardDashboardViewModel), StringIndexer._getString("5629"));
    }
}
