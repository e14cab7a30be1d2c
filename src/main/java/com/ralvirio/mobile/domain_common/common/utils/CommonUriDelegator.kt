package com.ralvirio.mobile.domain_common.common.utils

import android.content.Context
import android.net.Uri
import androidx.core.net.MailTo

/**
 * CommonUriDelegator decides by the URI scheme how to handle a URI
 *
 * @param useCustomTabs launches http and https URIs in Custom Tabs
 */
class CommonUriDelegator(private val useCustomTabs: Boolean = false) : UriDelegator {

    override fun delegate(
        uri: Uri,
        context: Context
    ): Boolean {
        // Scheme matching is case-sensitive, so a scheme like "HTTP" falls through to the mailto
        // check. A false result means the URI was not handled.
        return when (uri.scheme) {
            "http", "https" -> {
                when {
                    useCustomTabs -> context.launchCustomTab(uri)

                    else -> context.launch(uri.toWebBrowserIntent())
                }
            }

            "tel" -> context.launch(uri.toPhoneIntent())

            else -> when {
                MailTo.isMailTo(uri) -> context.launch(uri.toEmailIntent())

                else -> false
            }
        }
    }
}
