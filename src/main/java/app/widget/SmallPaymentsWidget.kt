/*
 * Builds and pushes the RemoteViews for one small favourite-payments widget. It uses the same
 * steps as the medium variant, but with the small layout and PaymentsGridWidgetServiceSmall as the
 * data source for the grid.
 */
package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews

import com.renvetro.mobile.pt3.appwidget.R
import com.renvetro.mobile.pt3.appwidget.widgetservice.PaymentsGridWidgetServiceSmall
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity

object SmallPaymentsWidget {

    @JvmStatic
    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {

        val serviceIntent = Intent(context, PaymentsGridWidgetServiceSmall::class.java)
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // The data URI is made from the intent after the id extra is added, so each widget id
        // yields a distinct intent and gets its own grid factory.
        serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)))
        val views = RemoteViews(context.packageName, R.layout.favourite_payment_widget_small)
        views.setRemoteAdapter(com.renvetro.mobile.pt3.appwidget.R.id.gvFavouritePayments, serviceIntent)
        // The emptyView is shown in place of the grid whenever the service supplies no items.
        views.setEmptyView(com.renvetro.mobile.pt3.appwidget.R.id.gvFavouritePayments, com.renvetro.mobile.pt3.appwidget.R.id.emptyView)

        val appPendingIntent = Intent(context, LoginActivity::class.java)
        // Grid item clicks fill in this template and launch LoginActivity; the flag depends on
        // whether the API level is below 31.
        val appPendingIntentWrapper = PendingIntent.getActivity(context, 0, appPendingIntent, if (Build.VERSION.SDK_INT < 31) 134217728 else 167772160)
        views.setPendingIntentTemplate(com.renvetro.mobile.pt3.appwidget.R.id.gvFavouritePayments, appPendingIntentWrapper)
        // This is the only step that sends the configured views to the widget host.
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
