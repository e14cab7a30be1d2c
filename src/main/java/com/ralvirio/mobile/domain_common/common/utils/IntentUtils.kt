/*
 * Builds an ACTION_SEND email intent from EmailParams and can attach a file through a FileProvider
 * URI. It then opens a share chooser, or shows a Snackbar when no installed app can handle the
 * intent.
 */
package com.ralvirio.mobile.domain_common.common.utils

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import androidx.core.content.FileProvider
import com.ralvirio.mobile.domain_common.AppResources
import com.google.android.material.snackbar.Snackbar
import java.io.File

object IntentUtils {

    fun sendEmail(params: EmailParams, shareChooserTitle: String, context: Context, errorMessageView: View) {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = params.type
        emailIntent.putExtra(Intent.EXTRA_EMAIL, params.to)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, params.subject)
        // Only the exact type "text/html" has its body converted from HTML markup; any other type
        // sends the text as it is.
        if (params.type == "text/html") {
            emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(params.text))
        } else {
            emailIntent.putExtra(Intent.EXTRA_TEXT, params.text)
        }

        if (null != params.attachment) {
            // The authority is the APPLICATION_ID build field plus ".fileprovider", so a provider
            // with that authority must be declared for the lookup to succeed.
            val uri = FileProvider.getUriForFile(
                context, BuildConfigHelper.getCGWBuildConfigFields("APPLICATION_ID") as String + ".fileprovider",
                params.attachment
            )
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri)
        }
        if (emailIntent.resolveActivity(context.packageManager) != null) {
            // NEW_TASK lets the chooser start from a context that is not an activity.
            context.startActivity((Intent.createChooser(emailIntent, shareChooserTitle)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            Snackbar.make(errorMessageView, context.getString(AppResources.string.no_application_to_share), Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * By default there is one empty recipient and the "message/rfc822" type; subject and text must
     * always be given.
     */
    class EmailParams(
        val to: Array<String> = arrayOf(""), val type: String = "message/rfc822", val subject: String,
        val text: String, val attachment: File? = null
    )

}
