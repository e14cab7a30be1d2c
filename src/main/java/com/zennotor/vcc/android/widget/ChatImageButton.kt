/*
 * Decodes the chat icon as a mutable bitmap and, when visible is true, paints a filled dot near
 * its top-right corner before setting it on the button. The icon is decoded afresh on each call,
 * so passing false sets a copy without the dot. If decoding returns null, the button is left
 * unchanged.
 */
package com.zennotor.vcc.android.widget

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import androidx.appcompat.widget.AppCompatImageButton
import com.zennotor.util.extensions.px
import com.zennotor.vcc.android.ResourceIds

fun AppCompatImageButton.setNotificationVisible(visible: Boolean) {
    val options = BitmapFactory.Options().apply { inMutable = true }
    BitmapFactory.decodeResource(resources, ResourceIds.drawable.ic_citi_chat, options)
        ?.let { bitmap ->
            if (visible) {
                val canvas = Canvas(bitmap)
                val paint = Paint().apply {
                    isAntiAlias = true
                    color = CitiThemeManager.getColorFromAttr(context, ResourceIds.attr.ailleron_theme_notification_color)
                    style = Paint.Style.FILL
                }

                val radius = 4.px.toFloat()
                val margin = 2.px
                // The centre sits margin + radius in from the right edge and radius down from the
                // top, so the circle touches the top edge.
                canvas.drawCircle(bitmap.width - (margin + radius), radius, radius, paint)
            }

            setImageBitmap(bitmap)
        }
}
