/*
 * Supplies the rows of the medium-size payment menu home-screen widget. Rows are read once in
 * onCreate from the "layout_medium" entries of the bundled menu JSON. Each row shows an entry's
 * title and icon and carries a fill-in intent with the entry's URL, which Android merges into the
 * click template set on the widget's collection view.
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

class MediumPaymentMenuViewsFactory(private val context: Context, intent: Intent) : RemoteViewsService.RemoteViewsFactory {

    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    private var items: List<LayoutConfigReader.LayoutType>? = null

    init {
        // Starts as an empty list, so the factory holds a non-null list before onCreate loads the
        // real one.
        items = ArrayList()
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
    }

    override fun onCreate() {
        items = LayoutConfigReader().readLayouts(context, "menuItem/paymentMenuItem.json", "layout_medium");
    }

    override fun onDataSetChanged() {
    }

    override fun onDestroy() {
    }

    override fun getCount(): Int {
        return items?.size!!
    }

    override fun getViewAt(position: Int): RemoteViews {

        val remoteViews = RemoteViews(context.packageName, R.layout.widget2_payment_menu_list_item_medium_size)
        remoteViews.setTextViewText(R.id.payment_menu_action_title, items?.get(position)?.title)
        remoteViews.setImageViewResource(R.id.payment_menu_action_icon, AppResource.getInstance(context).getDrawableId(items?.get(position)?.icon))

        val fillInIntent = Intent()
        val extras = Bundle()
        extras.putString("com.renvetro.mobile.pt3.appwidget.EXTRA_ITEM", items?.get(position)?.ixtenexAbsolutURL)
        fillInIntent.putExtras(extras)
        // The URL goes into both the extra and the intent data; Uri.parse throws on a null string,
        // so each entry needs a URL.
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
        // The row id is the item's hashCode; since hasStableIds returns true, Android treats rows
        // with equal ids as the same row across refreshes.
        return items?.get(position)?.hashCode()!!.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }
}
