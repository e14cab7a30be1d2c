@file:JvmName("UriDelegatorKt")

package com.ralvirio.mobile.domain_common.common.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.MailTo
import androidx.core.net.ParseException
import app.logging2.Logger2

/**
 * Launch an [Intent] with supplied [Context]
 * @return true if a handler was found, false if not
 */
fun Context.launch(intent: Intent): Boolean {
    return try {
        startActivity(intent)
        true
    } catch (exception: ActivityNotFoundException) {
        Logger2.error("No Activity found to handle " + intent.data)
        false
    }
}

/**
 * Launch a CustomTab with supplied [Context] and [Uri]
 * @return true if a handler was found, false if not
 */
fun Context.launchCustomTab(uri: Uri): Boolean {
    return try {
        val intent = CustomTabsIntent.Builder()
            .build()
        intent.launchUrl(this, uri)
        true
    } catch (exception: Exception) {
        Logger2.error("Unable to launch custom tab: ${exception.localizedMessage}")
        false
    }
}

/**
 * Launch a share sheet of [String] path with supplied [Context] and [String]
 * @return true if a handler was found, false if not
 */
fun Context.launchShareSheet(content: String, title: String? = null): Boolean {
    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, content)
        if (title != null) {
            putExtra(Intent.EXTRA_TITLE, title)
        }
        type = "text/plain"
    }

    return try {
        // A null title is passed to the chooser as well, which then shows its default heading.
        startActivity(Intent.createChooser(sendIntent, title))
        true
    } catch (exception: ActivityNotFoundException) {
        exception.printStackTrace()
        Logger2.error("No Activity found to handle sharing of this data.")
        false
    }
}

/**
 * Attempts to parse this [Uri] as an email mailto uri in order to populate an instance of [Intent.ACTION_SENDTO]
 * @see MailTo
 */
fun Uri.toEmailIntent(): Intent {
    val emailIntent = Intent(Intent.ACTION_SENDTO)
    // ACTION_SENDTO with a bare "mailto:" data uri limits the handlers to email apps. Recipients,
    // subject and body go in extras, not in the uri.
    emailIntent.data = Uri.parse("mailto:")

    try {
        val emailParser = MailTo.parse(this)
        emailParser.to?.apply {
            emailIntent.putExtra(Intent.EXTRA_EMAIL, split(", ").toTypedArray())
        }
        emailParser.subject?.apply {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, this)
        }
        emailParser.body?.apply {
            emailIntent.putExtra(Intent.EXTRA_TEXT, this)
        }
    } catch (exception: ParseException) {
        // On a parse failure the intent is still returned, with the bare "mailto:" data and only
        // the extras added before the failure.
        Logger2.error("$this is not a proper email uri.")
    }

    // NEW_TASK lets the intent be started from a non-Activity context such as the application
    // context.
    emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    return emailIntent
}

/**
 * Converts this uri into a Intent.ACTION_DIAL intent for a phone number. This Uri needs to follow the tel: scheme
 */
fun Uri.toPhoneIntent(): Intent {
    val intent = Intent(Intent.ACTION_DIAL, this)

    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    return intent
}

/**
 * Converts this uri into a Intent.ACTION_VIEW intent for a general access web url
 */
fun Uri.toWebBrowserIntent(): Intent {
    val intent = Intent(Intent.ACTION_VIEW, this)

    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    return intent
}
