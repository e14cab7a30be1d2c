/*
 * Creates a PaymentCollectionWidgetSmall instance through Robolectric's ShadowAppWidgetManager.
 * That runs the provider's onUpdate and applies its RemoteViews to a host view. The test then
 * inspects that view: it must come from the small layout, the grid must use emptyView as its empty
 * view, and the grid's tag must hold a PendingIntent that starts LoginActivity.
 */
package com.renvetro.mobile.pt3.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.GridView;

import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** D12: the launcher's update of the small payment widget shows the payments grid, with its empty view, and a tap opens LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class PaymentWidgetTest {

    @Test
    public void updateShowsGridWhoseTapOpensLogin() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
        // createWidget inflates the host's placeholder, then has the provider's onUpdate apply its RemoteViews.
        int id = widgets.createWidget(PaymentCollectionWidgetSmall.class, R.layout.favourite_payment_widget_medium);

        View shown = widgets.getViewFor(id);
        assertEquals(R.layout.favourite_payment_widget_small, shown.getSourceLayoutResId());
        GridView grid = shown.findViewById(R.id.gvFavouritePayments);
        assertSame(shown.findViewById(R.id.emptyView), grid.getEmptyView());
        // The test reads the grid's item-click template from the view's tag, and the template must
        // be a PendingIntent.
        assertTrue("no click template on the grid", grid.getTag() instanceof PendingIntent);
        PendingIntent tap = (PendingIntent) grid.getTag();
        assertTrue(Shadows.shadowOf(tap).isActivityIntent());
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(tap).getSavedIntent().getComponent().getClassName());
    }
}
