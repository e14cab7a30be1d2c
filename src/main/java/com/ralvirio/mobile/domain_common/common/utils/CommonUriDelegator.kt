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
                    useCustomTabs -> launchCustomTab(
                        context = context,
                        uri = uri
                    )

                    else -> launch(
                        context = context,
                        intent = uri.toWebBrowserIntent()
                    )
                }
            }

            "tel" -> launch(
                context = context,
                intent = uri.toPhoneIntent()
            )

            else -> when {
                MailTo.isMailTo(uri) -> launch(
                    context = context,
                    intent = uri.toEmailIntent()
                )

                else -> false
            }
        }
    }
}
