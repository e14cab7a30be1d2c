/*
 * Static entry point that has DashboardTabbarModule build a new ContentViewModel from the content
 * API and analytics tracker and returns it after Preconditions.checkNotNull with a StringIndexer
 * message; ContentViewModel is also an argument of
 * DashboardTabbarModule.provideDashboardTabbarViewModel.
 */
package app.dashboard.inject;

import app.content.ContentApi;

import app.content3.ContentViewModel;
import app.analytics2.AnalyticsTracker;

import app.di8.Factory;
import app.di8.Preconditions;

import kdkj.strings.StringIndexer;

public final class ContentViewModelProvider implements Factory<ContentViewModel> {
    public static ContentViewModel provideContentViewModel(DashboardTabbarModule dashboardTabbarModule, ContentApi contentApi, AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNull(dashboardTabbarModule.provideContentViewModel(contentApi, analyticsTracker), StringIndexer._getString("6516"));
    }
}
