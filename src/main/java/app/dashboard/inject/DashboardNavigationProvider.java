/*
 * Exposes a navigation.DashboardNavigator under the navigation2.DashboardNavigator type. An
 * instance keeps the module and a Provider; get() fetches a navigator from the Provider on each
 * call and passes it through the static provideDashboardNavigation, which lets the module return
 * it unchanged and then applies Preconditions.checkNotNull with a StringIndexer message.
 */
package app.dashboard.inject;

import javax.inject.Provider;

import app.di8.Factory;
import app.di8.Preconditions;


import navigation.DashboardNavigator;

import kdkj.strings.StringIndexer;

public final class DashboardNavigationProvider implements Factory<navigation2.DashboardNavigator> {
    private final DashboardTabbarModule module;
    private final Provider<DashboardNavigator> dashboardTabbarProvider;

    public DashboardNavigationProvider(DashboardTabbarModule dashboardTabbarModule, Provider<DashboardNavigator> provider) {
        this.module = dashboardTabbarModule;
        this.dashboardTabbarProvider = provider;
    }

    public static DashboardNavigationProvider create(DashboardTabbarModule dashboardTabbarModule, Provider<DashboardNavigator> provider) {
        return new DashboardNavigationProvider(dashboardTabbarModule, provider);
    }

    /**
     * Because the module returns its argument as is, the caller gets back the same object it
     * passed, only seen through the navigation2 type.
     */
    public static navigation2.DashboardNavigator provideDashboardNavigation(DashboardTabbarModule dashboardTabbarModule, DashboardNavigator dashboardNavigator) {
        return Preconditions.checkNotNull(dashboardTabbarModule.provideDashboardNavigation(dashboardNavigator), StringIndexer._getString("6598"));
    }

    @Override
    public navigation2.DashboardNavigator get() {
        return provideDashboardNavigation(this.module, this.dashboardTabbarProvider.get());
    }
}
