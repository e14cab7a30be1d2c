/*
 * Declares a dagger.android injector for DashboardTabbarActivity, with a nested Builder typed to
 * the same activity.
 */
package app.di7;

import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;

import dagger.android.AndroidInjector;

public interface DashboardTabbarActivitySubcomponent extends AndroidInjector<DashboardTabbarActivity> {

    abstract class Builder extends AndroidInjector.Builder<DashboardTabbarActivity> {}
}
