/*
 * Declares the styling operations that paint the branding onto Android views, drawables and
 * spannables. Colours arrive as strings, and getColor maps such a string to an Int. Gradients and
 * images come from FastCustomizationConfig. Many methods are overloaded, differing in nullability,
 * in a colour given as a string or an int, and in an optional stroke width in pixels.
 */
package com.zennotor.vcc.shared.configuration

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.Spannable
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import com.zennotor.libraries.borderframelayout.view.BorderFrameLayout
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig

/**
 * Applies the bank's branding (colours, gradients, images from the fast customization config) to
 * views and drawables.
 */
interface IStyleProvider {
    /**
     * Declared var, so callers may assign a new config after construction, and the interface sets
     * no limit on when.
     */
    var fastCustomizationConfig: FastCustomizationConfig

    /**
     * Returns a ColorStateList keyed on the checked state; both colours are nullable, so the
     * result for null is up to the implementation.
     */
    fun getCheckedColorStateList(checkedColor: String?, notCheckedColor: String?): ColorStateList

    fun getColor(hexColor: String?): Int

    fun getEnabledDisabledColorStateList(enabledColor: String, disabledColor: String): ColorStateList

    /**
     * Because disabledStrokeColor has a default of null, Kotlin callers may pass four arguments.
     * Java callers must pass all five, since no JvmOverloads is declared.
     */
    fun mutateDrawableEnabledDisabledStates(drawable: Drawable, enabledBgColor: String, enabledStrokeColor: String?, disabledBgColor: String, disabledStrokeColor: String? = null): StateListDrawable

    fun setApplicationViewBackground(view: View?)

    fun setBorderFrameLayoutBorderColor(view: BorderFrameLayout?, leftBorderColor: String?, topBorderColor: String?, rightBorderColor: String?, bottomBorderColor: String?)

    /**
     * Takes one gradient per state, while setButtonGradientBackground takes a single gradient for
     * all states.
     */
    fun setButtonActiveInactiveGradientBackground(view: View?, activeBackground: FastCustomizationConfig.GradientBackground?, inactiveBackground: FastCustomizationConfig.GradientBackground?)

    fun setButtonBackgroundColor(view: Button?, color: String?)

    fun setButtonBackgroundTintColor(view: Button?, color: String?)

    fun setButtonEnabledColor(view: ImageView?, color: String?)

    fun setButtonFontColor(button: Button?, color: String?)

    fun setButtonGradientBackground(view: View?, gradientBackground: FastCustomizationConfig.GradientBackground?)

    fun setButtonIconColor(view: ImageView?, activeColor: String?, inactiveColor: String?)

    fun setButtonStrokeColor(view: Button?, color: String?)

    fun setCompoundButtonColor(compoundButton: CompoundButton, color: String?)

    fun setDrawableBackgroundColor(background: Drawable?, color: String?)

    fun setDrawableBackgroundStroke(background: Drawable?, color: String?)

    /**
     * This overload adds strokePx, a width in pixels; the two-argument form leaves the width to
     * the implementation.
     */
    fun setDrawableBackgroundStroke(background: Drawable?, color: String?, strokePx: Int)

    /**
     * Takes a nullable colour and no width. The next overload needs a non-null colour together
     * with strokeWidthPx.
     */
    fun setDrawableStrokeColor(drawable: Drawable, color: String?)

    fun setDrawableStrokeColor(drawable: Drawable, color: String, strokeWidthPx: Int)

    fun setEnabledDisabledOvalBackground(view: ImageView, enabledColor: String, disabledColor: String)

    fun setImageViewBackgroundTintColor(view: ImageButton?, color: String?)

    fun setImageViewColor(imageView: ImageView, color: String?)

    fun setImageViewImage(imageView: ImageView?, image: String?)

    fun setLayoutBackgroundImage(view: View, image: String?)

    fun setProgressBarBackgroundColorAndStroke(progressBar: ProgressBar, backgroundColor: String?, progressDrawableColor: String?)

    fun setProgressBarColor(progressBar: ProgressBar, color: String)

    fun setProgressBarProgressColor(progressBar: ProgressBar?, color: String?)

    fun setRatingBarColor(ratingBar: RatingBar, color: String?)

    /**
     * Takes an already resolved colour int and a non-null spannable. The next overload takes a
     * colour string, and both arguments may be null.
     */
    fun setSpannableColor(spannable: Spannable, colorInt: Int)

    fun setSpannableColor(spannable: Spannable?, color: String?)

    fun setTextViewLinkTextColor(view: TextView?, color: String?)

    fun setTextViewTextColor(view: TextView?, color: String?)

    fun setViewBackgroundColor(view: View?, color: String?)

    /**
     * A single colour is given here. The overloads below separate background from stroke, and the
     * last adds strokePx and requires non-null colours.
     */
    fun setViewBackgroundColorAndStroke(view: View, color: String?)

    fun setViewBackgroundColorAndStroke(view: View, backgroundColor: String?, strokeColor: String?)

    fun setViewBackgroundColorAndStroke(view: View, backgroundColor: String, strokeColor: String, strokePx: Int)

    fun setViewBackgroundResource(view: View?, resId: Int)

    fun setViewBackgroundStroke(view: View, color: String?)

    /**
     * Here the view may be null but the colour may not. The overload above is the reverse: a
     * non-null view and a nullable colour.
     */
    fun setViewBackgroundStroke(view: View?, color: String, strokePx: Int)
}
