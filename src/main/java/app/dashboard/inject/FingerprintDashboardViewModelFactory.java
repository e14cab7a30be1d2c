/*
 * Static path to the fingerprint dashboard's ViewModelProvider.Factory: the module wraps the given
 * SettingsHomeViewModel, and a null result is rejected.
 */
package app.dashboard.inject;

import app.dashboard.SettingsHomeViewModel;
import kdkj.strings.StringIndexer;

public final class FingerprintDashboardViewModelFactory implements bo.d_2<androidx.lifecycle.ViewModelProvider.Factory> {

    /**
     * Wraps the given SettingsHomeViewModel via provideFingerprintDashboardViewModel, then returns
     * dagger.internal.Preconditions.checkNotNull's result.
     */
    public static androidx.lifecycle.ViewModelProvider.Factory create(FingerprintDashboardModule module, SettingsHomeViewModel presenter) {
        // A null from provideFingerprintDashboardViewModel raises NullPointerException carrying
        // the indexed message.
        return dagger.internal.Preconditions.checkNotNull(module.provideFingerprintDashboardViewModel(presenter), StringIndexer._getString("5900"));
    }
}
