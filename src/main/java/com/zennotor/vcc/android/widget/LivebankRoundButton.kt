/*
 * Image button that can draw a filled notification circle in its top-right corner and can recolour
 * its state-list background. The circle's paint takes its colour from a styled attribute, with a
 * colour resource as fallback. showNotification toggles a flag and updates the accessibility
 * content description. onDraw reads that flag on every redraw, so the setters that affect the
 * circle request an invalidate.
 */
package com.zennotor.vcc.android.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.zennotor.util.extensions.addKeyboardFocusHighlight
import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

/**
 * Round button with possibility of a notification sign.
 */
public class LivebankRoundButton @JvmOverloads public constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * Attributes are read once, during construction, to seed the paint colour.
     */
    private val arr: TypedArray = context.obtainStyledAttributes(attrs, ResourceIds.styleable.AilleronLivebankRoundButton)
    private val notificationPaint: Paint = Paint().apply {
        isAntiAlias = true
        // Falls back to the colour resource when the attribute is not set in XML.
        color = arr.getColor(ResourceIds.styleable.AilleronLivebankRoundButton_ailleron_notification_color, ContextCompat.getColor(context,ResourceIds.color.verification_progress_bar_color))
        style = Paint.Style.FILL
    }
    /**
     * Used both as the circle radius and as its offset from the top and right edges.
     */
    private val radius by lazy { resources.getDimension(ResourceIds.dimen.round_button_notification_size) }
    private var notificationVisible = false

    init{
        addKeyboardFocusHighlight()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if(notificationVisible) {
            // Centre at (width − radius, radius) makes the circle touch the top and right edges;
            // e.g. width 100, radius 8 gives centre (92, 8).
            canvas.drawCircle(width - radius, radius, radius, notificationPaint)
        }
    }

    fun setBackgroundDrawableColor(unselectedBackgroundColor: Int, selectedBackgroundColor: Int,
                                   unselectedStrokeColor: Int, selectedStrokeColor: Int) {
        // mutate keeps the recolouring from reaching other views that share this drawable's
        // constant state; the cast requires a StateListDrawable background.
        val drawable: StateListDrawable = background.mutate() as StateListDrawable
        val drawableContainerState: DrawableContainer.DrawableContainerState? = (drawable.constantState as DrawableContainer.DrawableContainerState?)

        // Requires a non-null container state holding at least two GradientDrawable children,
        // otherwise the casts or indexing below throw.
        val children: Array<Drawable> = drawableContainerState?.children as Array<Drawable>

        // The first child gets the selected colours and the second the unselected ones, each with
        // a 1 px stroke.
        val enabledState: GradientDrawable = children[0] as GradientDrawable
        val disabledState: GradientDrawable = children[1] as GradientDrawable
        enabledState.run {
            setColor(selectedBackgroundColor)
            setStroke(1, selectedStrokeColor)
        }
        disabledState.run {
            setColor(unselectedBackgroundColor)
            setStroke(1, unselectedStrokeColor)
        }
    }

    fun setNotificationColor(color: Int){
        notificationPaint.color = color
        // Redraws only when the circle is visible, since otherwise the new colour isn't drawn;
        // postInvalidate may be called off the main thread.
        if(notificationVisible) postInvalidate()
    }

    /**
     * This method shows, or hides a notification sign on Livebank Round Button.
     * @param show A flag determining whether there should be a
     * notification shown or not.
     */
    fun showNotification(show: Boolean, label: String, textResourcesProvider: ITextResourcesProvider) {
        if (show)
            // When shown, the new-messages text is prefixed to the label, joined by ". ".
            this.contentDescription = textResourcesProvider.getText(ApplicationTextResourcesKey.WcagMobileNewMessagesDeliveredChatButtonLabel) + ". " + label
        else
            this.contentDescription = label
        this.notificationVisible = show
        postInvalidate()
    }
}
