package com.renvetro.mobile.pt3.appwidget.widgetservice

import android.content.Intent
import android.widget.RemoteViewsService
import app.widget2.SmallPaymentMenuViewsFactory

/**
 * Feeds the small payment widget's grid: each widget gets a factory that lists the payment
 * menu items of the small layout.
 */
class PaymentsGridWidgetServiceSmall : RemoteViewsService() {

  override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
    return SmallPaymentMenuViewsFactory(applicationContext, intent)
  }
}
