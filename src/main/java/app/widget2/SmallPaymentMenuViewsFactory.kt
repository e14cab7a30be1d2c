/*
 * Supplies the rows of the small-size payment menu home-screen widget from the "layout_small"
 * entries of the bundled menu JSON. The list is read once in onCreate, and onDataSetChanged leaves
 * it unchanged. Each row uses the small list-item layout, shows an entry's title and icon, and
 * attaches a fill-in intent carrying the entry's URL as both an extra and the intent data.
 */
package app.widget2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.widget.LayoutConfigReader
import com.renvetro.mobile.framework.ui.resmapper.AppResource
import com.renvetro.mobile.pt3.R

class SmallPaymentMenuViewsFactory(private val context: Context, intent: Intent) : RemoteViewsService.RemoteViewsFactory {

    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    private var items: List<LayoutConfigReader.LayoutType>? = null

    init {
        // An empty list keeps getCount non-null until onCreate replaces it with the entries read
        // from the JSON.
        items = ArrayList()
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
    }

    override fun onCreate() {
        items = LayoutConfigReader().readLayouts(context, "menuItem/paymentMenuItem.json", "layout_small");
    }

    override fun onDataSetChanged() {
    }

    override fun onDestroy() {
    }

    override fun getCount(): Int {
        return items?.size!!
    }

    override fun getViewAt(position: Int): RemoteViews {

        val remoteViews = RemoteViews(context.packageName, R.layout.widget2_payment_menu_list_item_small_size)
        remoteViews.setTextViewText(R.id.payment_menu_action_title, items?.get(position)?.title)
        remoteViews.setImageViewResource(R.id.payment_menu_action_icon, AppResource.getInstance(context).getDrawableId(items?.get(position)?.icon))

        val fillInIntent = Intent()
        val extras = Bundle()
        extras.putString("com.renvetro.mobile.pt3.appwidget.EXTRA_ITEM", items?.get(position)?.ixtenexAbsolutURL)
        fillInIntent.putExtras(extras)
        // Uri.parse throws on a null string, so every entry read for this size needs a URL.
        fillInIntent.setData(Uri.parse(items?.get(position)?.ixtenexAbsolutURL))
        remoteViews.setOnClickFillInIntent(R.id.payment_menu_action_layout, fillInIntent)

        return remoteViews
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getItemId(position: Int): Long {
        // The item's hashCode serves as the row id, and hasStableIds declares these ids stable
        // across refreshes.
        return items?.get(position)?.hashCode()!!.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }
}
