/*
 * Shows a notification badge: a compound view that inflates a layout holding a button for the icon
 * and a text view for the badge text. The icon and text come from the badge_icon and badge_text
 * XML attributes and are applied during construction, then applied again in onFinishInflate.
 * Callers can later replace the icon with setBadgeIcon or the text with setBadgeText, and
 * setBadgeText also shows or hides the text.
 */
package com.renvetro.mobile.framework.ui.views.notifications

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renvetro.mobile.framework.ui.AppResources

class CUNotificationBadgeView : RelativeLayout {

    /**
     * Drawable resource id read from badge_icon; -1 means no icon was given, and both init and
     * onFinishInflate then leave the button background alone.
     */
    var itemImage = -1
    lateinit var itemText: String
    lateinit var item_description: TextView
    lateinit var notifcationIcon: Button

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(AppResources.layout.notifcation_layout, this)

        notifcationIcon = findViewById(AppResources.ViewIds.chatBtn)
        item_description = findViewById(AppResources.ViewIds.badge_notification)

        // With null attrs (the one-argument constructor) no values are found, so itemImage stays
        // -1 and itemText falls back to an empty string.
        val sa = context.obtainStyledAttributes(attrs, AppResources.styleable.notificationBadge)
        itemImage = sa.getResourceId(AppResources.styleable.notificationBadge_badge_icon, -1)
        itemText = sa.getString(AppResources.styleable.notificationBadge_badge_text) ?: ""
        // The typed array goes back to the pool once both values are copied out, so it must not be
        // read after this line.
        sa.recycle()
        if (itemImage != -1) {
            notifcationIcon.background = ContextCompat.getDrawable(context, itemImage)
        }

        // For empty text the description keeps whatever visibility the layout gives it.
        if (itemText.isNotEmpty()) {
            item_description.text = itemText
            item_description.visibility = View.VISIBLE
        }
    }

    /**
     * Applies the stored icon a second time; it sets the text even when it is empty but never
     * changes the description's visibility.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (itemImage != -1) {
            notifcationIcon.background = ContextCompat.getDrawable(context, itemImage)
        }
        item_description.text = itemText
    }

    fun setBadgeIcon(itemImage: Drawable) {
        notifcationIcon.background = itemImage
    }

    // Registers the listener; it runs when the badge is tapped
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
    }

    /**
     * Empty text hides the description with GONE so it takes no space; any other text is set and
     * made visible.
     */
    fun setBadgeText(text: String) {
        if (text.isEmpty()) {
            item_description.visibility = View.GONE
        } else {
            item_description.text = text
            item_description.visibility = View.VISIBLE
        }
    }
}
