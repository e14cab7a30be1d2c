/*
 * Derives a DashboardView from a DashboardNavigator by calling
 * DashboardTabbarModule.provideDashboardView. The navigator arrives through a Provider and is
 * fetched only when get() runs. The static method skips the provider when the caller already has a
 * navigator.
 */
package app.dashboard.inject;

import navigation2.DashboardView;
import navigation.DashboardNavigator;

import javax.inject.Provider;

import kdkj.strings.StringIndexer;

public final class GetMoreServiceFactory implements bo.d_2<DashboardView> {
  private final DashboardTabbarModule component;

  private final Provider<DashboardNavigator> serviceProvider;

  public GetMoreServiceFactory(DashboardTabbarModule component,
      Provider<DashboardNavigator> serviceProvider) {
    this.component = component;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DashboardView get() {
    // Every get() calls serviceProvider.get() again, so the navigator used is whatever that
    // provider yields at that moment.
    return provideGetMoreService(component, serviceProvider.get());
  }

  public static GetMoreServiceFactory create(DashboardTabbarModule component,
      Provider<DashboardNavigator> serviceProvider) {
    return new GetMoreServiceFactory(component, serviceProvider);
  }

  /**
   * The module's result is passed through dagger.internal.Preconditions.checkNotNull with an indexed string, and that return value
   * is what callers get.
   */
  public static DashboardView provideGetMoreService(DashboardTabbarModule component,
      DashboardNavigator service) {
    return dagger.internal.Preconditions.checkNotNull(component.provideDashboardView(service), StringIndexer._getString("5977"));
  }
}
