package app.dashboard.inject;

import app.dashboard.DashboardViewModel4;
import kdkj.strings.StringIndexer;

public final class SecureDashboardViewModelFactory implements bo.d_2<androidx.lifecycle.N_2.b_2> {

    /**
     * Wraps the given DashboardViewModel4 via provideSecureDashboardViewModel, then returns
     * bo.f_2.c's result.
     */
    public static androidx.lifecycle.N_2.b_2 create(SecureDashboardModule module, DashboardViewModel4 presenter) {
        return bo.f_2.c(module.provideSecureDashboardViewModel(presenter), StringIndexer._getString("5669"));
    }
}
