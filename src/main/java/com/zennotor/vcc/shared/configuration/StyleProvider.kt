/*
 * Applies runtime colors, gradients, strokes and Base64 images from hex strings and a
 * FastCustomizationConfig to Android views and drawables. Most setters turn strings into ints
 * through getColor, where null or an unparsable value becomes 0. Some setters call
 * Color.parseColor directly instead, so bad input throws there unless a surrounding try catches
 * it. Background recoloring goes through setDrawableBackgroundColor and
 * setDrawableBackgroundStroke, which branch on the drawable type. For state lists they walk the
 * DrawableContainerState children, either all of them or specific ones by index, so layouts must
 * supply drawables with children in the expected order.
 */
package com.zennotor.vcc.shared.configuration

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.NinePatchDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.OvalShape
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.widget.CompoundButtonCompat

import com.zennotor.libraries.borderframelayout.drawable.BorderDrawable
import com.zennotor.libraries.borderframelayout.view.BorderFrameLayout
import com.zennotor.vcc.android.helpers.BitmapHelper
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * Styling is read from fastCustomizationConfig when each method is called, not cached. Because the
 * property is a var, a replacement config takes effect on the next call.
 */
@Singleton
class StyleProvider @Inject constructor(
    private val context: Context,
    override var fastCustomizationConfig: FastCustomizationConfig
) : IStyleProvider {

    /**
     * Turns the drawable into a two-stop gradient with a border. If no end color is given, start
     * is used for both stops, so the fill is flat.
     */
    private fun setButtonGradientDrawable(
        drawable: GradientDrawable,
        gradientBackground: FastCustomizationConfig.GradientBackground,
        dm: DisplayMetrics
    ) {
        val colorStart = getColor(gradientBackground.clientButtonBackgroundStart)
        val colorEnd =
            if (gradientBackground.clientButtonBackgroundEnd != null)
                getColor(gradientBackground.clientButtonBackgroundEnd)
            else colorStart
        val colorBorder = getColor(gradientBackground.clientButtonBorder)

        drawable.colors = intArrayOf(colorStart, colorEnd)
        // The 1 dp stroke is converted to pixels and truncated by toInt(). For example, a density
        // of 2.625 gives 2.625 px, which becomes a 2 px stroke.
        drawable.setStroke(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_STROKE_WIDTH_DP_MIN_ONE.toFloat(),
                dm
            ).toInt(), colorBorder
        )
    }

    /**
     * ColorStateList uses the first state spec that matches. The empty spec matches every state,
     * so it must come last. A checked view fails the -state_checked spec and falls through to
     * checkedColor.
     */
    override fun getCheckedColorStateList(checkedColor: String?, notCheckedColor: String?): ColorStateList {
        val colors = intArrayOf(getColor(notCheckedColor), getColor(checkedColor))

        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf())

        return ColorStateList(states, colors)
    }

    /**
     * Returns 0 (fully transparent) for null input and for any string Color.parseColor rejects.
     * Callers therefore never see an exception from it, but a typo silently becomes transparent.
     */
    override fun getColor(hexColor: String?): Int {
        return try {
            hexColor?.let { Color.parseColor(it) } ?: 0
        } catch (e: Exception) {
            Timber.w("Parsing color error:{}", hexColor)
            0
        }
    }

    /**
     * Works like getCheckedColorStateList, but keyed on enabled: a disabled view matches the first
     * spec, and anything else gets enabledColor.
     */
    override fun getEnabledDisabledColorStateList(enabledColor: String, disabledColor: String): ColorStateList {
        val colors =
            intArrayOf(getColor(disabledColor), getColor(enabledColor))

        val states = arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf())

        return ColorStateList(states, colors)
    }

    /**
     * Builds two independent copies of the drawable through constantState.newDrawable().mutate(),
     * so recoloring them does not touch the original. The cast throws if the drawable is not a
     * GradientDrawable or has no constant state.
     */
    override fun mutateDrawableEnabledDisabledStates(
        drawable: Drawable,
        enabledBgColor: String,
        enabledStrokeColor: String?,
        disabledBgColor: String,
        disabledStrokeColor: String?
    ): StateListDrawable {
        val normalBgColorInt = getColor(enabledBgColor)
        // A null stroke color falls back to the fill color, so the 4 px border blends into the
        // background.
        val normalStrokeColorInt =
            if (enabledStrokeColor != null) getColor(enabledStrokeColor) else normalBgColorInt

        val normalDrawable = drawable.constantState?.newDrawable()?.mutate() as GradientDrawable
        normalDrawable.setColor(normalBgColorInt)
        normalDrawable.setStroke(4, normalStrokeColorInt)

        val disabledBgColorInt = getColor(disabledBgColor)
        val disabledStrokeColorInt =
            if (disabledStrokeColor != null) getColor(disabledStrokeColor) else disabledBgColorInt

        val disabledDrawable = drawable.constantState?.newDrawable()?.mutate() as GradientDrawable
        disabledDrawable.setColor(disabledBgColorInt)
        disabledDrawable.setStroke(4, disabledStrokeColorInt)

        // The disabled state is added first because the empty state spec added after it matches
        // everything.
        val listDrawable = StateListDrawable()
        listDrawable.addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable)
        listDrawable.addState(intArrayOf(), normalDrawable)

        return listDrawable
    }

    /**
     * Picks one source in priority order. The client image is used only when
     * isClientBackgroundChoose is set and the image is non-null. Otherwise a non-empty client
     * color is used, else hardClientBackgroundColorBlank. A null view does nothing.
     */
    override fun setApplicationViewBackground(view: View?) {
        view?.let {
            Timber.d(
                "setApplicationViewBackground, view: $it, " +
                        "isClientBackgroundChoose: ${fastCustomizationConfig.isClientBackgroundChoose}, " +
                        "clientBackgroundImage: ${fastCustomizationConfig.clientBackgroundImage != null}"
            )
            if (fastCustomizationConfig.isClientBackgroundChoose &&
                fastCustomizationConfig.clientBackgroundImage != null
            )
                setLayoutBackgroundImage(
                    it,
                    fastCustomizationConfig.clientBackgroundImage
                )
            else if (!fastCustomizationConfig.clientBackgroundColor.isNullOrEmpty())
                setViewBackgroundColor(
                    it,
                    fastCustomizationConfig.clientBackgroundColor
                )
            else
                setViewBackgroundColor(
                    it,
                    fastCustomizationConfig.hardClientBackgroundColorBlank
                )
        }
    }

    /**
     * The view's background must already be a BorderDrawable or the cast throws. A null side color
     * falls back to hardTransparentColor. Color.parseColor is called without a catch, so an
     * invalid string throws to the caller.
     */
    override fun setBorderFrameLayoutBorderColor(
        view: BorderFrameLayout?,
        leftBorderColor: String?,
        topBorderColor: String?,
        rightBorderColor: String?,
        bottomBorderColor: String?
    ) {
        view?.let { borderFrameLayout ->
            val borderDrawable = borderFrameLayout.background as BorderDrawable
            borderDrawable.setLeftBorderColor(
                Color.parseColor(leftBorderColor ?: fastCustomizationConfig.hardTransparentColor)
            )
            borderDrawable.setTopBorderColor(
                Color.parseColor(topBorderColor ?: fastCustomizationConfig.hardTransparentColor)
            )
            borderDrawable.setRightBorderColor(
                Color.parseColor(rightBorderColor ?: fastCustomizationConfig.hardTransparentColor)
            )
            borderDrawable.setBottomBorderColor(
                Color.parseColor(bottomBorderColor ?: fastCustomizationConfig.hardTransparentColor)
            )
            // Assigns the same, already edited drawable back as the background.
            borderFrameLayout.background = borderDrawable
        }
    }

    /**
     * Runs only when the view and both gradients are non-null, and only when the background is a
     * StateListDrawable. Child 0 gets the active gradient and child 1 the inactive one, edited in
     * place without mutate().
     */
    override fun setButtonActiveInactiveGradientBackground(
        view: View?,
        activeBackground: FastCustomizationConfig.GradientBackground?,
        inactiveBackground: FastCustomizationConfig.GradientBackground?
    ) {
        if (view != null && activeBackground != null && inactiveBackground != null) {
            val background = view.background
            if (background is StateListDrawable) {
                // The state of a StateListDrawable is a DrawableContainerState, so the cast holds
                // whenever the is-check above passed.
                val state = background.constantState as DrawableContainer.DrawableContainerState

                val activeBkg = state.children[0]
                val inactiveBkg = state.children[1]

                if (activeBkg is GradientDrawable)
                    setButtonGradientDrawable(
                        activeBkg,
                        activeBackground,
                        view.resources.displayMetrics
                    )

                if (inactiveBkg is GradientDrawable)
                    setButtonGradientDrawable(
                        inactiveBkg,
                        inactiveBackground,
                        view.resources.displayMetrics
                    )
            }
        }
    }

    /**
     * mutate() is called before the cast, so the color change is kept off the drawable's shared
     * state. A background that is not a GradientDrawable fails the cast, and the failure is caught
     * and logged.
     */
    override fun setButtonBackgroundColor(view: Button?, color: String?) {
        if (view != null && color != null) {
            try {
                val background = view.background.mutate() as GradientDrawable
                background.setColor(Color.parseColor(color))
            } catch (e: Exception) {
                Timber.w(e, "Setting button background color error")
            }
        }
    }

    /**
     * Color.parseColor is not guarded here, so an invalid string throws.
     */
    override fun setButtonBackgroundTintColor(view: Button?, color: String?) {
        if (view != null && color != null) {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(Color.parseColor(color)))
        }

    }

    /**
     * Recolors only one nested layer: child 0 of the state list, then layer 0 of that child, and
     * only when these are a LayerDrawable and a GradientDrawable. Any other structure is left
     * unchanged.
     */
    override fun setButtonEnabledColor(view: ImageView?, color: String?) {
        if (view != null && color != null) {
            val background = view.background
            if (background is StateListDrawable) {
                val state = background.constantState as DrawableContainer.DrawableContainerState

                val child = state.getChild(0)

                if (child is LayerDrawable) {
                    val layerDrawable = child.getDrawable(0)
                    if (layerDrawable is GradientDrawable)
                        layerDrawable.setColor(getColor(color))
                }
            }
        }
    }

    override fun setButtonFontColor(button: Button?, color: String?) {
        if (button != null && color != null) {
            try {
                button.setTextColor(getColor(color))
            } catch (e: Exception) {
                Timber.w(e, "Setting button text color error")
            }
        }
    }

    /**
     * For a state list, only child index 1 is recolored and child 0 is left as it is. A plain
     * GradientDrawable background is recolored directly. Any other background type is ignored.
     */
    override fun setButtonGradientBackground(
        view: View?,
        gradientBackground: FastCustomizationConfig.GradientBackground?
    ) {
        if (view != null && gradientBackground != null) {
            val background = view.background
            if (background is StateListDrawable) {
                val state = background.constantState as DrawableContainer.DrawableContainerState

                val bkg2 = state.children[1]
                if (bkg2 is GradientDrawable)
                    setButtonGradientDrawable(bkg2, gradientBackground, view.resources.displayMetrics)
            } else if (background is GradientDrawable) {
                setButtonGradientDrawable(background, gradientBackground, view.resources.displayMetrics)
            }
        }
    }

    /**
     * The image drawable is mutated and then, if it is a container, child 0 is tinted active and
     * child 1 inactive. SRC_IN keeps each icon's alpha shape and replaces its color.
     */
    override fun setButtonIconColor(view: ImageView?, activeColor: String?, inactiveColor: String?) {
        if (view != null && activeColor != null && inactiveColor != null) {
            val colorInt = getColor(activeColor)
            val inactiveColorInt = getColor(inactiveColor)

            val imageDrawable = view.drawable.mutate()
            val state = imageDrawable.constantState
            if (state is DrawableContainer.DrawableContainerState) {
                state.children[0].setColorFilter(colorInt, PorterDuff.Mode.SRC_IN)
                state.children[1].setColorFilter(inactiveColorInt, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    /**
     * Sets a fixed 2 px stroke. Non-gradient backgrounds fail the cast, which is caught and
     * logged.
     */
    override fun setButtonStrokeColor(view: Button?, color: String?) {
        if (view != null && color != null) {
            try {
                val background = view.background.mutate() as GradientDrawable
                background.setStroke(2, Color.parseColor(color))
            } catch (e: Exception) {
                Timber.w(e, "Setting button stroke color error")
            }
        }
    }

    /**
     * A null color leaves the tint untouched. An invalid string throws from Color.parseColor.
     */
    override fun setCompoundButtonColor(compoundButton: CompoundButton, color: String?) {
        if (color != null) {
            CompoundButtonCompat.setButtonTintList(
                compoundButton,
                ColorStateList.valueOf(Color.parseColor(color))
            )
        }
    }

    /**
     * The order of checks decides the branch. StateListDrawable is tested first and is delegated
     * child by child. Any type not listed is left unchanged. The SRC color filter on bitmap, layer
     * and nine-patch drawables paints the whole drawable with the color.
     */
    override fun setDrawableBackgroundColor(background: Drawable?, color: String?) {
        if (background != null && color != null) {
            background.mutate()
            try {
                if (background is StateListDrawable) {
                    Timber.d("BackgroundDrawable drawable is StateListDrawable")
                    setStateListBackgroundColor(background, color)
                } else if (background is GradientDrawable) {
                    Timber.d("BackgroundDrawable drawable is GradientDrawable")
                    background.setColor(getColor(color))
                } else if (background is ColorDrawable) {
                    Timber.d("BackgroundDrawable drawable is ColorDrawable")
                    background.color = getColor(color)
                } else if (background is BitmapDrawable) {
                    Timber.d("BackgroundDrawable drawable is BitmapDrawable")
                    background.setColorFilter(getColor(color), PorterDuff.Mode.SRC)
                } else if (background is LayerDrawable) {
                    Timber.d("BackgroundDrawable drawable is LayerDrawable")
                    background.setColorFilter(getColor(color), PorterDuff.Mode.SRC)
                } else if (DeviceInfoHelper.isSdkMin(21) && background is RippleDrawable) {
                    Timber.d("BackgroundDrawable drawable is RippleDrawable")
                    background.setColorFilter(getColor(color), PorterDuff.Mode.SRC)
                } else if (background is NinePatchDrawable) {
                    Timber.d("BackgroundDrawable drawable is NinePatchDrawable")
                    background.setColorFilter(getColor(color), PorterDuff.Mode.SRC)
                }
            } catch (e: Exception) {
                Timber.w(e, "Setting view background color error")
            }
        }
    }

    /**
     * Uses a 2 px stroke by default.
     */
    override fun setDrawableBackgroundStroke(background: Drawable?, color: String?) {
        if (background != null && color != null) {
            setDrawableBackgroundStroke(background, color, 2)
        }
    }

    /**
     * Only GradientDrawable can take a stroke. A state list has every non-bitmap child stroked,
     * and nested containers are handled through recursion. Types that are not listed fall through
     * the when and are left as they are.
     */
    override fun setDrawableBackgroundStroke(background: Drawable?, color: String?, strokePx: Int) {
        if (background != null && color != null) {
            try {
                when (background) {
                    is StateListDrawable -> {
                        val state =
                            background.constantState as DrawableContainer.DrawableContainerState

                        // The children array of a container state can hold null slots, and
                        // filterNotNull drops them.
                        state.children.filterNotNull().forEach {
                            if (it is BitmapDrawable) {
                                // bitmap children get no stroke
                            } else if (it is GradientDrawable) {
                                it.setStroke(strokePx, getColor(color))
                            } else {
                                Timber.d("BackgroundDrawable StateListDrawable drawable is undefined. run method on child")
                                setDrawableBackgroundStroke(it, color, strokePx)
                            }
                        }
                    }
                    is GradientDrawable -> {
                        background.setStroke(strokePx, getColor(color))
                    }
                    is ColorDrawable -> {
                        // no stroke for this drawable type
                    }
                    is NinePatchDrawable -> {
                        // no stroke for this drawable type
                    }
                }
            } catch (e: Exception) {
                Timber.w(e, "Setting view background stroke error")
            }
        }
    }

    /**
     * Uses a 2 px width by default and skips a null color.
     */
    override fun setDrawableStrokeColor(drawable: Drawable, color: String?) {
        if (color != null) {
            setDrawableStrokeColor(drawable, color, 2)
        }
    }

    /**
     * Only a GradientDrawable gets the stroke, applied to a mutated copy. Other drawable types are
     * ignored without a log.
     */
    override fun setDrawableStrokeColor(drawable: Drawable, color: String, strokeWidthPx: Int) {
        when (drawable) {
            is GradientDrawable -> {
                val mDrawable = drawable.mutate() as GradientDrawable
                mDrawable.setStroke(strokeWidthPx, getColor(color))
            }
        }
    }

    /**
     * Replaces any existing background with a new state list of two oval ShapeDrawables. SRC_IN
     * colors each oval's fill, because the oval's own paint only supplies its shape.
     */
    override fun setEnabledDisabledOvalBackground(view: ImageView, enabledColor: String, disabledColor: String) {
        val colorInt = getColor(enabledColor)
        val inactiveColorInt = getColor(disabledColor)

        val bgDrawable = StateListDrawable()

        // The disabled entry must be added before the empty, catch-all entry, or it would never
        // match.
        var drawable = ShapeDrawable(OvalShape())
        drawable.setColorFilter(inactiveColorInt, PorterDuff.Mode.SRC_IN)
        bgDrawable.addState(intArrayOf(-android.R.attr.state_enabled), drawable)

        drawable = ShapeDrawable(OvalShape())
        drawable.setColorFilter(colorInt, PorterDuff.Mode.SRC_IN)
        bgDrawable.addState(intArrayOf(), drawable)

        view.background = bgDrawable
    }

    override fun setImageViewBackgroundTintColor(view: ImageButton?, color: String?) {
        if (view != null && color != null) {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(Color.parseColor(color)))
        }
    }

    /**
     * LightingColorFilter computes each RGB channel as source times multiply over 255, plus add,
     * clamped to 255; alpha is not changed. With #808080, a black pixel becomes 128 and a white
     * pixel 255 per channel.
     */
    override fun setImageViewColor(imageView: ImageView, color: String?) {
        if (color != null) {
            val filter = LightingColorFilter(getColor(color), getColor(color))
            val drawable = imageView.drawable.mutate()
            drawable.colorFilter = filter
        }
    }

    /**
     * Decodes the Base64 string and passes the bytes to BitmapHelper.getBitmap. Decode and bitmap
     * errors are caught and logged. A null or empty string only logs a warning and leaves the
     * image unchanged.
     */
    override fun setImageViewImage(imageView: ImageView?, image: String?) {
        if (imageView != null) {
            if (!image.isNullOrEmpty()) {
                try {
                    val decoded = Base64.decode(image, Base64.DEFAULT)
                    imageView.setImageBitmap(
                        BitmapHelper.getBitmap(context, decoded, BitmapHelper.BitmapScaleType.ScreenSizeImage, true)
                    )
                } catch (e: Exception) {
                    Timber.w(e, "Setting image view image error")
                }
            } else {
                Timber.w("setImageViewImage image is NULL:{}", image)
            }
        }
    }

    /**
     * The decoded bitmap is tiled in both directions with REPEAT, so a small image fills a larger
     * view. Failures are logged, and the previous background is kept.
     */
    override fun setLayoutBackgroundImage(view: View, image: String?) {
        if (!image.isNullOrEmpty()) {
            try {
                val decoded = Base64.decode(image, Base64.DEFAULT)
                val bm = BitmapHelper.getBitmap(context, decoded, BitmapHelper.BitmapScaleType.ScreenSizeImage, true)
                val bitmapDrawable = BitmapDrawable(view.resources, bm)
                bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                view.background = bitmapDrawable
            } catch (e: Exception) {
                Timber.w(e, "Setting layout background image error")
            }
        } else {
            Timber.w("setLayoutBackgroundImage image is NULL:{}", image)
        }
    }

    /**
     * Colors the background and the progress drawable only when both colors are non-null. Despite
     * the name, no stroke is applied here.
     */
    override fun setProgressBarBackgroundColorAndStroke(
        progressBar: ProgressBar,
        backgroundColor: String?,
        progressDrawableColor: String?
    ) {
        if (backgroundColor != null && progressDrawableColor != null) {
            val background = progressBar.background
            val progressDrawable = progressBar.progressDrawable
            setDrawableBackgroundColor(background, backgroundColor)
            setDrawableBackgroundColor(progressDrawable, progressDrawableColor)
        }
    }

    /**
     * SRC_ATOP paints the color over the spinner's visible pixels and keeps its alpha.
     */
    override fun setProgressBarColor(progressBar: ProgressBar, color: String) {
        // changes spinner color
        progressBar.indeterminateDrawable.setColorFilter(
            getColor(color),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    /**
     * The progress drawable must be a LayerDrawable, or the cast throws. Only layer index 1 is
     * tinted, so layer 0 keeps its color.
     */
    override fun setProgressBarProgressColor(progressBar: ProgressBar?, color: String?) {
        if (color != null && progressBar != null) {
            val layer = progressBar.progressDrawable as LayerDrawable
            if (layer.getDrawable(1) != null)
                layer.getDrawable(1).setColorFilter(getColor(color), PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * The whole progress drawable is tinted, which includes every layer.
     */
    override fun setRatingBarColor(ratingBar: RatingBar, color: String?) {
        if (color != null) {
            ratingBar.progressDrawable.setColorFilter(getColor(color), PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * The span covers the full text. INCLUSIVE_EXCLUSIVE means text inserted at the start takes
     * the color, and text appended at the end does not.
     */
    override fun setSpannableColor(spannable: Spannable, colorInt: Int) {
        spannable.setSpan(ForegroundColorSpan(colorInt), 0, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    /**
     * Does the same as the Int overload after converting through getColor, so an unparsable string
     * gives a transparent color.
     */
    override fun setSpannableColor(spannable: Spannable?, color: String?) {
        if (spannable != null && color != null) {
            spannable.setSpan(
                ForegroundColorSpan(getColor(color)),
                0,
                spannable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun setTextViewLinkTextColor(view: TextView?, color: String?) {
        if (view != null && color != null) {
            view.setLinkTextColor(getColor(color))
        }
    }

    override fun setTextViewTextColor(view: TextView?, color: String?) {
        if (view != null && color != null) {
            view.setTextColor(getColor(color))
        }
    }

    /**
     * If a background exists, it is recolored in place, which keeps its shape and stroke. Only a
     * view with no background gets a plain color fill.
     */
    override fun setViewBackgroundColor(view: View?, color: String?) {
        if (view != null && color != null) {
            try {
                val background = view.background
                if (background != null) {
                    setDrawableBackgroundColor(background, color)
                } else view.setBackgroundColor(getColor(color))
            } catch (e: Exception) {
                Timber.w(e, "Setting view background color error")
            }
        }
    }

    /**
     * Fill and 2 px stroke use the same color. A null color skips both.
     */
    override fun setViewBackgroundColorAndStroke(view: View, color: String?) {
        if (color != null) {
            setViewBackgroundColor(view, color)
            setViewBackgroundStroke(view, color)
        }
    }

    /**
     * Each part is skipped on its own when its color is null, because both callees check for null.
     */
    override fun setViewBackgroundColorAndStroke(view: View, backgroundColor: String?, strokeColor: String?) {
        setViewBackgroundColor(view, backgroundColor)
        setViewBackgroundStroke(view, strokeColor)
    }

    /**
     * Non-null colors with an explicit stroke width in pixels.
     */
    override fun setViewBackgroundColorAndStroke(
        view: View,
        backgroundColor: String,
        strokeColor: String,
        strokePx: Int
    ) {
        setViewBackgroundColor(view, backgroundColor)
        setViewBackgroundStroke(view, strokeColor, strokePx)
    }

    /**
     * Exceptions from loading the resource, such as an unknown id, are caught and logged.
     */
    override fun setViewBackgroundResource(view: View?, resId: Int) {
        if (view != null) {
            try {
                view.setBackgroundResource(resId)
            } catch (e: Exception) {
                Timber.w(e, "Setting view background resource error")
            }
        }
    }

    /**
     * Uses a 2 px stroke by default.
     */
    override fun setViewBackgroundStroke(view: View, color: String?) {
        if (color != null) {
            setViewBackgroundStroke(view, color, 2)
        }
    }

    /**
     * A view with a null background passes through, because setDrawableBackgroundStroke ignores
     * null.
     */
    override fun setViewBackgroundStroke(view: View?, color: String, strokePx: Int) {
        if (view != null) {
            try {
                val background = view.background
                setDrawableBackgroundStroke(background, color, strokePx)
            } catch (e: Exception) {
                Timber.w(e, "Setting view background stroke error")
            }
        }
    }

    /**
     * Recolors every non-null child. Bitmaps use an SRC filter, gradient and color drawables get
     * their color set, and other types such as nested containers go back through
     * setDrawableBackgroundColor.
     */
    private fun setStateListBackgroundColor(background: StateListDrawable, color: String?) {
        val state = background.constantState as DrawableContainer.DrawableContainerState

        state.children.filterNotNull().forEach {
            if (it is BitmapDrawable) {
                Timber.d("BackgroundDrawable StateListDrawable drawable is BitmapDrawable")
                it.setColorFilter(getColor(color), PorterDuff.Mode.SRC)
            } else if (it is GradientDrawable) {
                Timber.d("BackgroundDrawable StateListDrawable drawable is GradientDrawable")
                it.setColor(getColor(color))
            } else if (it is ColorDrawable) {
                Timber.d("BackgroundDrawable StateListDrawable drawable is ColorDrawable")
                it.color = getColor(color)
            } else {
                Timber.d("BackgroundDrawable StateListDrawable drawable is undefined. run method on child")
                setDrawableBackgroundColor(it, color)
            }
        }
    }

    companion object {
        /**
         * Stroke width in dp used by setButtonGradientDrawable before it is converted to pixels.
         */
        private const val DEFAULT_STROKE_WIDTH_DP_MIN_ONE = 1
    }
}
