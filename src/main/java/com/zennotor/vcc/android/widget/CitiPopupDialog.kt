/*
 * A non-cancelable dialog with a message, an optional title, an accept button and an optional
 * decline button. newInstance packs the texts into a Bundle held in arguments. onCreate then
 * inflates the layout, and setupViews reads the Bundle to fill the views and show or hide them, so
 * arguments must be set before the dialog is shown. Both buttons call their optional listener with
 * the dialog and then dismiss it.
 */
package com.zennotor.vcc.android.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.android.ResourceIds.ViewIds
import com.zennotor.vcc.android.util.debounce

class CitiPopupDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    companion object {
        private const val MESSAGE_KEY = "message_key"
        private const val TITLE_KEY = "title_key"
        private const val ACCEPT_BUTTON_KEY = "accept_button_key"
        private const val DECLINE_BUTTON_KEY = "decline_button_key"

        fun newInstance(
            context: Context,
            message: CharSequence?,
            title: CharSequence?,
            acceptButtonText: CharSequence,
            denyButtonText: CharSequence? = null
        ): CitiPopupDialog {
            val bundle = Bundle().apply {
                putCharSequence(MESSAGE_KEY, message)
                putCharSequence(TITLE_KEY, title)
                putCharSequence(ACCEPT_BUTTON_KEY, acceptButtonText)
                putCharSequence(DECLINE_BUTTON_KEY, denyButtonText)
            }

            // arguments is private and set only here, so a dialog built directly through the
            // constructor would make setupViews throw on the uninitialized lateinit.
            return CitiPopupDialog(context, ResourceIds.style.Theme_CitiVccDialog).apply { arguments = bundle }
        }
    }

    var onAcceptButtonClickListener: ((CitiPopupDialog) -> Unit)? = null
    var onDeclineButtonClickListener: ((CitiPopupDialog) -> Unit)? = null

    private lateinit var arguments: Bundle

    private fun setupViews() {
        val messageTextView = findViewById<TextView>(ViewIds.dialog_message)
        val titleTextView = findViewById<TextView>(ViewIds.dialog_title)
        val acceptButton = findViewById<Button>(ViewIds.dialog_accept_button)
        val denayButton = findViewById<Button>(ViewIds.dialog_decline_button)
        messageTextView.text = arguments.getCharSequence(MESSAGE_KEY)
        titleTextView.text = arguments.getCharSequence(TITLE_KEY)
        // The title is hidden when it is null or empty: ?.isEmpty() yields null for a null title,
        // and null != false is true.
        titleTextView.visibility = if (arguments.getCharSequence(TITLE_KEY)?.isEmpty() != false) View.GONE else View.VISIBLE
        acceptButton.text = arguments.getCharSequence(ACCEPT_BUTTON_KEY)

        // Only the accept click is wrapped by debounce, with 1000 as its argument; the decline
        // click calls its listener directly.
        val onAcceptClickListener = debounce<View?>(1000) {
            onAcceptButtonClickListener?.invoke(this)
            dismiss()
        }
        acceptButton.setOnClickListener(onAcceptClickListener)

        // Unlike the title, an empty but non-null decline text still shows the button; only null
        // hides it.
        denayButton.visibility = if (arguments.getCharSequence(DECLINE_BUTTON_KEY) == null) View.GONE else View.VISIBLE
        denayButton.text = arguments.getCharSequence(DECLINE_BUTTON_KEY)
        denayButton.setOnClickListener {
            onDeclineButtonClickListener?.invoke(this)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setContentView(ResourceIds.layout.citi_popup_dialog_layout)
        setupViews()
    }
}
