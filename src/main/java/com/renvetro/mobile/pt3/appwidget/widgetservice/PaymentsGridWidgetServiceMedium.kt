package com.renvetro.mobile.pt3.appwidget.widgetservice

import android.content.Intent
import android.widget.RemoteViewsService
import app.widget2.MediumPaymentMenuViewsFactory

/**
 * Feeds the medium payment widget's grid: each widget gets a factory that lists the payment
 * menu items of the medium layout.
 */
class PaymentsGridWidgetServiceMedium : RemoteViewsService() {

  override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
    return MediumPaymentMenuViewsFactory(applicationContext, intent)
  }
}
