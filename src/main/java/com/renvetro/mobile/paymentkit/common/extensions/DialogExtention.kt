/*
 * Builds a full-screen confirmation dialog whose description can carry a bold highlighted phrase
 * and a tappable link, and whose two buttons close the dialog before running the caller's action.
 * When the timer config says the countdown is supported, both buttons start disabled. A shared
 * countdown timer then drives a collector that updates the seconds label and re-enables them once
 * it finishes.
 */
package com.renvetro.mobile.paymentkit.common.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.renvetro.mobile.framework.ui.views.CitiButton
import com.renvetro.mobile.framework.ui.views.CitiDialog
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.paymentkit.domain.model.data.PKCountDownFlowTimer
import com.renvetro.mobile.paymentkit.domain.model.data.TimerConfig
import kotlinx.coroutines.launch

fun fullScreenDialog(
    context: Context,
    title: String?,
    description: String?,
    subDescription: String?,
    linkMessage: String?,
    boldMessage: String?,
    primaryText: String?,
    secondaryText: String?,
    timerConfig: TimerConfig,
    lifecycleOwner: LifecycleOwner?,
    primaryAction: (() -> Unit)?,
    secondaryAction: (() -> Unit)?,
    linkAction: (() -> Unit)?
): CitiDialog {
    // The dialog has no title, ignores outside taps, and is sized full width by content height.
    val dialog = CitiDialog(context, R.style.citiBottomSheetTheme)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.kit_fullscreen_dialog)
    dialog.setCanceledOnTouchOutside(false)
    dialog.window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

    val titleTextView = dialog.findViewById<TextView>(R.id.dialogTitle)
    val descriptionTextView = dialog.findViewById<TextView>(R.id.dialogDescription)
    val descriptionTextTwoView = dialog.findViewById<TextView>(R.id.dialogDescriptionTwo)
    val primaryButton = dialog.findViewById<CitiButton>(R.id.dialogPrimaryButton)
    val secondaryButton = dialog.findViewById<CitiButton>(R.id.dialogSecondaryButton)

    // Replaces [TEXT_BOLD] in the description with boldMessage when one is given; otherwise the
    // description is used unchanged.
    val renderableString = boldMessage?.let { description?.replace("[TEXT_BOLD]", it) } ?: description
    // Fills [TEXT_HYPERLINK] with the link text only when linkMessage is given.
    val spannableString = if (linkMessage != null) {
        renderableString.toString().replace("[TEXT_HYPERLINK]", linkMessage)
    } else {
        null
    }

    // The result is used below as a Spannable; the lambda passed here only forwards to linkAction,
    // if set.
    val clickableString = makeClickableLink(context, spannableString.toString(), linkMessage){
       linkAction?.invoke()
    }

    // Only the first occurrence of the bold text gets the error colour and bold style. Example,
    // with a linkMessage supplied: description "Pay [TEXT_BOLD] now" with boldMessage "£10"
    // becomes "Pay £10 now", with spans from 4 to 7.
    if (boldMessage != null && clickableString.contains(boldMessage)) {
        val start = clickableString.indexOf(boldMessage)
        val end = start + boldMessage.length
        clickableString.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.citi_error_text_color, null)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        clickableString.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // Without LinkMovementMethod the clickable span would not respond to taps.
    descriptionTextView.movementMethod = LinkMovementMethod.getInstance()
    titleTextView.text = title
    descriptionTextView.text = clickableString
    primaryButton.text = primaryText
    secondaryButton.text = secondaryText
    descriptionTextTwoView.text = subDescription

    // Both buttons dismiss first and then run their optional action.
    primaryButton.setOnClickListener {
        dialog.dismiss()
        primaryAction?.invoke()
    }

    secondaryButton.setOnClickListener {
        dialog.dismiss()
        secondaryAction?.invoke()
    }

    if (timerConfig.isSupported) {
        val secondTxt = dialog.findViewById<TextView>(R.id.secondTxt)
        dialog.findViewById<ConstraintLayout>(R.id.timerLyt).visibility = View.VISIBLE

        // Buttons stay disabled until the collector sees the timer finish; if lifecycleOwner is
        // null no collection starts, so nothing in this function re-enables them.
        primaryButton.isEnabled = false
        secondaryButton.isEnabled = false

        if (lifecycleOwner != null) {
            // Ticks are collected in the owner's lifecycle scope, so collection is cancelled along
            // with that lifecycle.
            lifecycleOwner.lifecycleScope.launch {
                PKCountDownFlowTimer.ticks.collect(
                    TimerFlowCollector(primaryButton, secondaryButton, secondTxt, timerConfig)
                )
            }
            PKCountDownFlowTimer.start(
                lifecycleOwner.lifecycle.coroutineScope,
                timerConfig.timerDuration.toLong(),
                1000
            )
        }
    }
    return dialog
}
