/*
 * Shows a bottom-sheet dialog built on one shared layout, filling its title, message, image, close
 * icon and up to three buttons from nullable customization objects passed to the constructor.
 * onCreate injects the default theme, installs the layout, applies cancel rules and root padding,
 * and defers coloring to a show listener. onStart then fills the views on every start. A button
 * click runs the caller's callback and then dismissListener, which is set only when autoDismiss is
 * true. Subclasses supply the extra content view and its theming.
 */
package com.zennotor.vcc.android.dialogs.material.dialog.base

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.onClick
import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.android.dialogs.material.builder.dialog.MessageCustomization
import com.zennotor.vcc.android.dialogs.material.builder.dialog.NegativeButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.NeutralButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.PositiveButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.RootPadding
import com.zennotor.vcc.android.dialogs.material.builder.dialog.TitleCustomization
import com.zennotor.vcc.android.dialogs.material.theme.DialogTheme
import app.di11.LivebankSdkBootstrap
import javax.inject.Inject

/**
 * A null customization argument hides its view or falls back to a default; a null dialogTheme
 * falls back to the injected defaultTheme.
 */
abstract class CitiBaseDialog(
    windowContext: Context,
    protected val dialogTheme: DialogTheme?,
    private val titleCustomization: TitleCustomization?,
    private val messageCustomization: MessageCustomization?,
    private val autoDismiss: Boolean,
    private val isCancelable: Boolean,
    private val closeButtonVisibility: Boolean,
    private val cancelOnTouchOutside: Boolean,
    private val imageInt: Int?,
    private val positiveButtonInfo: PositiveButton?,
    private val negativeButtonInfo: NegativeButton?,
    private val neutralButtonInfo: NeutralButton? = null,
    private val rootPadding: RootPadding?
) : BottomSheetDialog(windowContext, ResourceIds.style.CitiBottomSheetDialog) {

    /**
     * Set by the injection call in onCreate; as a lateinit property, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var defaultTheme: DialogTheme

    /**
     * Inflated when the object is constructed, with no parent, and installed as the dialog content
     * in onCreate.
     */
    internal val view = layoutInflater.inflate(ResourceIds.layout.citi_dialog_layout, null, false) as ConstraintLayout
    val positiveButton: Button by bindView(ResourceIds.ViewIds.dialog_positive_button)
    val negativeButton: TextView by bindView(ResourceIds.ViewIds.dialog_negative_button)
    val neutralButton: Button by bindView(ResourceIds.ViewIds.dialog_neutral_button)
    private val image: ImageView by bindView(ResourceIds.ViewIds.dialog_image)
    private val title: TextView by bindView(ResourceIds.ViewIds.dialog_title)
    private val message: TextView by bindView(ResourceIds.ViewIds.dialog_message)
    private val close: ImageView by bindView(ResourceIds.ViewIds.dialog_close)
    private val dialog : ConstraintLayout by bindView(ResourceIds.ViewIds.dialog_content)
    private val dialogContent: FrameLayout by bindView(ResourceIds.ViewIds.dialog_additional_content)
    /**
     * Stays null unless autoDismiss is true or a subclass assigns it. When null, button clicks
     * leave the dialog open.
     */
    protected var dismissListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the show listener below, which reads defaultTheme.
        LivebankSdkBootstrap.getComponent().inject(this)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)
        setCanceledOnTouchOutside(cancelOnTouchOutside)
        setCancelable(isCancelable)
        // Coloring waits until the dialog is shown. The same resolved theme goes to both the base
        // views and the subclass content.
        setOnShowListener {
            setupDialogTheme(dialogTheme ?: defaultTheme)
            setupContentTheme(dialogTheme ?: defaultTheme)
        }
        close.onClick {
            dismiss()
        }
        // Runs once per onCreate, unlike the onStart steps, which run again each time the dialog
        // starts.
        setupDialogPadding()
    }

    override fun onStart() {
        super.onStart()
        setAutoDismissListener()
        setupCloseButton()
        setupImage(imageInt)
        setupTitle()
        setupMessage()
        setupContentView(dialogContent)
        setupDialogButtons()
    }

    private fun setAutoDismissListener() {
        if (autoDismiss) {
            dismissListener = { dismiss() }
        }
    }

    private fun setupCloseButton(){
        close.visibility = if (closeButtonVisibility) View.VISIBLE else View.GONE
    }

    /**
     * The button area depends only on the positive and negative entries. For example, with only
     * neutralButtonInfo set, shouldBeButtonLayoutVisible() is false and the else branch hides all
     * three buttons, neutral included.
     */
    private fun setupDialogButtons() {
        when {
            shouldBeButtonLayoutVisible() -> {
                if (positiveButtonInfo != null) {
                    positiveButton.text = positiveButtonInfo.text
                    positiveButton.visibility = View.VISIBLE
                    positiveButton.setOnClickListener { positiveButtonClick() }
                } else {
                    positiveButton.visibility = View.GONE
                }
                if (neutralButtonInfo != null) {
                    neutralButton.text = neutralButtonInfo.text
                    neutralButton.visibility = View.VISIBLE
                    neutralButton.setOnClickListener { neutralButtonClick() }
                } else {
                    neutralButton.visibility = View.GONE
                }
                if (negativeButtonInfo != null) {
                    negativeButton.text = negativeButtonInfo.text
                    negativeButton.visibility = View.VISIBLE
                    negativeButton.setOnClickListener { negativeButtonClick() }
                } else {
                    negativeButton.visibility = View.GONE
                }
            }
            else -> {
                positiveButton.visibility = View.GONE
                negativeButton.visibility = View.GONE
                neutralButton.visibility = View.GONE
            }
        }
        // Colors are applied even to hidden buttons. A null color leaves the layout's own styling
        // in place.
        positiveButtonInfo?.backgroundColor?.let { ViewCompat.setBackgroundTintList(positiveButton, ColorStateList.valueOf(it)) }
        positiveButtonInfo?.textColor?.let { positiveButton.setTextColor(it) }
        neutralButtonInfo?.backgroundColor?.let { ViewCompat.setBackgroundTintList(neutralButton, ColorStateList.valueOf(it)) }
        neutralButtonInfo?.textColor?.let { neutralButton.setTextColor(it) }
        negativeButtonInfo?.backgroundColor?.let { ViewCompat.setBackgroundTintList(negativeButton, ColorStateList.valueOf(it)) }
        negativeButtonInfo?.textColor?.let { negativeButton.setTextColor(it) }
    }

    private fun setupDialogPadding(){
        // Whenever the left-hand value resolves to null, for example when rootPadding itself is
        // null, that side falls back to the padding of the inflated root. The four values are then
        // applied to the inner content container, not to the root.
        val paddingStart = rootPadding?.left ?: view.paddingStart
        val paddingTop = rootPadding?.top ?: view.paddingTop
        val paddingRight = rootPadding?.right ?: view.paddingRight
        val paddingBottom = rootPadding?.bottom ?: view.paddingBottom
        dialog.setPadding(paddingStart, paddingTop, paddingRight, paddingBottom)
    }

    private fun setupDialogTheme(theme: DialogTheme) {
        // mutate() gives this drawable its own state, so the color filter does not alter other
        // drawables loaded from the same resource. SRC_IN keeps the drawable's shape and alpha but
        // replaces its color with backgroundColor.
        val background = dialog.background.mutate()
        background.setColorFilter(theme.backgroundColor, PorterDuff.Mode.SRC_IN)
        title.setTextColor(theme.titleColor)
        message.setTextColor(theme.messageColor)
    }

    /**
     * A null resource id hides the image. Otherwise the image is shown with that resource.
     */
    private fun setupImage(resId: Int?) {
        resId?.let {
            image.visibility = View.VISIBLE
            image.setImageResource(it)
        } ?: run {
            image.visibility = View.GONE
        }
    }

    private fun setupMessage(){
        val text= messageCustomization?.text
        message.text = text
        // Null or blank text hides the message. Vertical padding defaults to 0, and horizontal
        // padding is always reset to 0, overriding any layout value.
        message.isVisible = !text.isNullOrBlank()
        val paddingTop = messageCustomization?.paddingTop ?: 0
        val paddingBottom = messageCustomization?.paddingBottom ?: 0
        message.setPadding(0, paddingTop, 0, paddingBottom)
    }

    private fun setupTitle(){
        title.text = titleCustomization?.text
        title.isVisible = !titleCustomization?.text.isNullOrBlank()
        // The value is treated as sp and defaults to 21 sp. For example, a textSize of 18 becomes
        // 18f sp.
        val textSize = titleCustomization?.textSize?.toFloat() ?: 21f
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP , textSize)
        val paddingTop = titleCustomization?.paddingTop ?: 0
        val paddingBottom = titleCustomization?.paddingBottom ?: 0
        title.setPadding(0, paddingTop, 0, paddingBottom)
    }

    /**
     * Ignores neutralButtonInfo, which is why a lone neutral button never appears.
     */
    private fun shouldBeButtonLayoutVisible() = positiveButtonInfo != null || negativeButtonInfo != null

    /**
     * The caller's callback runs before dismissListener, so it sees the dialog still open.
     * Overrides that skip the super call also skip auto-dismiss.
     */
    protected open fun positiveButtonClick() {
        positiveButtonInfo?.onClickListener?.invoke(this)
        dismissListener?.invoke()
    }

    /**
     * Same order as the positive click: the callback first, then the optional dismiss.
     */
    protected open fun neutralButtonClick() {
        neutralButtonInfo?.onClickListener?.invoke(this)
        dismissListener?.invoke()
    }

    /**
     * Same order as the positive click. This runs from the negative view's click, not from
     * back-press or outside-touch cancels.
     */
    protected open fun negativeButtonClick() {
        negativeButtonInfo?.onClickListener?.invoke(this)
        dismissListener?.invoke()
    }

    /**
     * Called from every onStart, so it can run more than once for one dialog instance with the
     * same container.
     */
    abstract fun setupContentView(contentView: FrameLayout)

    /**
     * Called from the show listener with dialogTheme or, when that is null, the injected
     * defaultTheme.
     */
    abstract fun setupContentTheme(dialogTheme: DialogTheme)

}
