/*
 * Holds the header part of a chat message row: timestamp, separator, consultant name and avatar.
 * Two flags, consultantVisible and timeCollapsed, record the current state, and the setters keep
 * the views' visibility in step with them. The separator shows only when the consultant is visible
 * and the time is expanded. setDynamicStyle colors the three text views from the fast
 * customization config, and LinkViewHolder builds on this class for link rows.
 */
package com.zennotor.vcc.android.view.chat.delegates

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.shared.configuration.CitiStyleProviderExtension
import com.zennotor.vcc.shared.configuration.IStyleProvider

open class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val messageTime = itemView.findViewById<TextView>(ResourceIds.ViewIds.message_time)
    private val headerSeparator = itemView.findViewById<TextView>(ResourceIds.ViewIds.message_header_separator)
    private val consultantName = itemView.findViewById<TextView>(ResourceIds.ViewIds.message_consultant_name)
    private val avatar = itemView.findViewById<ImageView>(ResourceIds.ViewIds.message_avatar)
    /**
     * Starts true, so a new holder shows the avatar and name until setConsultantVisible(false) is
     * called.
     */
    private var consultantVisible = true
    /**
     * Starts true, so the time stays hidden until setTimeCollapsed(false) is called.
     */
    private var timeCollapsed = true

    /**
     * Example: consultant visible and time expanded gives VISIBLE; collapsing the time or hiding
     * the consultant gives GONE.
     */
    private fun setSeparatorVisibility() {
        if (consultantVisible) {
            headerSeparator.visibility = if (!timeCollapsed) View.VISIBLE else View.GONE
        } else {
            headerSeparator.visibility = View.GONE
        }
    }

    fun setAvatar(bitmap: Bitmap?) {
        avatar.setImageBitmap(bitmap)
    }

    fun setConsultantName(author: String?) {
        consultantName.text = author
    }

    /**
     * This does not refresh the separator; the separator only catches up on the next setTime or
     * setTimeCollapsed call, so call this one before those.
     */
    fun setConsultantVisible(value: Boolean) {
        consultantVisible = value
        avatar.visibility = if (value) View.VISIBLE else View.GONE
        consultantName.visibility = if (consultantVisible) View.VISIBLE else View.GONE
    }

    open fun setDynamicStyle(styleProvider: IStyleProvider) {
        // Timestamp
        val config = CitiStyleProviderExtension.getCitiFastCustomizationConfig(styleProvider)

        // Timestamp, separator and consultant name all use the same agent message information
        // color.
        styleProvider.setTextViewTextColor(messageTime, config.agentMessageInformationColor)

        // Separator
        styleProvider.setTextViewTextColor(headerSeparator, config.agentMessageInformationColor)

        // Consultant Name
        styleProvider.setTextViewTextColor(consultantName, config.agentMessageInformationColor)
    }

    /**
     * Setting the text also reapplies the collapsed flag, so a reused holder shows or hides the
     * time by its current state.
     */
    fun setTime(time: String) {
        messageTime.text = time
        messageTime.visibility = if (timeCollapsed) View.GONE else View.VISIBLE
        setSeparatorVisibility()
    }

    fun setTimeCollapsed(value: Boolean) {
        timeCollapsed = value
        messageTime.visibility = if (value) View.GONE else View.VISIBLE
        setSeparatorVisibility()
    }

    val isConsultantVisible: Boolean
        get() = consultantVisible

    val isTimeCollapsed: Boolean
        get() = timeCollapsed
}
