/*
 * Provider for the small payments home-screen widget. On each update broadcast, the system passes
 * the widget IDs to redraw, and onUpdate hands each one to SmallPaymentsWidget.updateWidget with
 * the same context and manager.
 */
package com.renvetro.mobile.pt3.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import app.widget.SmallPaymentsWidget

class PaymentCollectionWidgetSmall : AppWidgetProvider() {

  companion object {}

  override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
    // Each ID is handled on its own, and an empty array updates nothing.
    for (appWidgetId in appWidgetIds) {
      SmallPaymentsWidget.updateWidget(context, appWidgetManager, appWidgetId)
    }
  }

  override fun onReceive(context: Context?, intent: Intent?) {
    val appWidgetManager = AppWidgetManager.getInstance(context)
    if (intent?.action == "com.renvetro.mobile.pt3.appwidget.TOAST_ACTION") {
      val viewIndex: Int? = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
    }
    // The base AppWidgetProvider dispatches update, enable and disable broadcasts to the overrides
    // here. Skipping this call would stop onUpdate from ever running.
    super.onReceive(context, intent)
  }

  override fun onEnabled(context: Context) {

  }

  override fun onDisabled(context: Context) {}
}
