package com.renvetro.mobile.paymentkit.common.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the URL with an ACTION_VIEW intent; startActivity throws if no installed app can handle
 * it.
 */
fun Context.openUrl(url: String) {
    val intent: Intent = Intent(Intent.ACTION_VIEW).apply {
        setData(Uri.parse(url))
    }
    this.startActivity(intent)

}
