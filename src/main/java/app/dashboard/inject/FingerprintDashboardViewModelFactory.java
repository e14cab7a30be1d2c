package app.dashboard.inject;

import app.dashboard.SettingsHomeViewModel;
import kdkj.strings.StringIndexer;

public final class FingerprintDashboardViewModelFactory implements bo.d_2<androidx.lifecycle.ViewModelProvider.Factory> {

    /**
     * Wraps the given SettingsHomeViewModel via provideFingerprintDashboardViewModel, then returns
     * bo.f_2.c's result.
     */
    public static androidx.lifecycle.ViewModelProvider.Factory create(FingerprintDashboardModule module, SettingsHomeViewModel presenter) {
        return bo.f_2.c(module.provideFingerprintDashboardViewModel(presenter), StringIndexer._getString("5900"));
    }
}
