/*
 * Shows an alert dialog built from an inflated layout with an icon, a colored top line, a title, a
 * message, up to two buttons and a close button. The primary constructor only inflates the layout
 * and attaches it. The secondary constructor fills the views from a DialogType and the texts, and
 * wires the buttons. The nested Builder collects each text as a String or a string resource and
 * resolves them in create(). It then passes everything to the secondary constructor. Every button
 * click dismisses the dialog before running its optional callback, and the close button reuses one
 * of those clicks.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvirio.mobile.domain_common.AppResources
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.ext.getStyleFromThemeAttr

internal class InViewAlertDialog(
  context: Context,
  themeResId: Int = 0
) : AppCompatDialog(context, themeResId) {

  /**
   * Inflated with no parent, so the layout's root layout params are not applied. It becomes the
   * content view in init.
   */
  private val dialogView =
    LayoutInflater.from(context).inflate(
      AppResources.layout.cgw_alert_dialog,
      null
    )

  /**
   * Every lookup uses !!, so a layout missing any of these ids fails at construction with a
   * NullPointerException.
   */
  private val topLineView = dialogView.findViewById<View>(AppResources.Ids.inviewAlertDialogTopLineV)!!
  private val dialogIcon = dialogView.findViewById<ImageView>(AppResources.Ids.inviewAlertDialogIconIv)!!

  private val titleTextView = dialogView.findViewById<TextView>(AppResources.Ids.inviewAlertDialogTitleTv)!!
  private val messageTextView = dialogView.findViewById<TextView>(AppResources.Ids.inviewAlertDialogTextTv)!!

  // Buttons
  private val primaryButton = dialogView.findViewById<Button>(AppResources.Ids.inviewAlertDialogPrimaryBtn)!!
  private val secondaryButton = dialogView.findViewById<Button>(AppResources.Ids.inviewAlertDialogSecondaryBtn)!!

  private val closeButton = dialogView.findViewById<ImageButton>(AppResources.Ids.inviewAlertDialogCloseImgBtn)!!

  /**
   * Runs after the property initializers, so dialogView is already inflated. The secondary
   * constructor's body runs after this.
   */
  init {
    setContentView(dialogView)
  }

  constructor(
    context: Context,
    themeResId: Int = 0,
    type: DialogType,
    title: String,
    text: String,
    primaryButtonText: String,
    primaryButtonClickListener: (() -> Unit)?,
    secondaryButtonText: String,
    secondaryButtonClickListener: (() -> Unit)?,
    cancelable: Boolean = true,
    contentRight: Boolean = false,
    isShowCloseButton: Boolean = true,
    titleTextSingleLine: Boolean = true
  ) : this(context, themeResId) {
    dialogIcon.setImageResource(type.dialogIcon)
    topLineView.setBackgroundColor(context.getColor(type.dialogMainColor))
    titleTextView.text = title
    titleTextView.isSingleLine = titleTextSingleLine
    messageTextView.text = text

    // Primary button
    primaryButton.text = primaryButtonText
    // Dismisses first, then runs the listener. A null listener makes the button only close the
    // dialog.
    primaryButton.setOnClickListener {
      this.dismiss()
      primaryButtonClickListener?.invoke()
    }

    // Secondary button
    if (secondaryButtonText.isNotEmpty()) {
      // With an empty secondary text this block is skipped entirely. The button keeps the layout's
      // visibility and gets no listener. Builder defaults produce that empty text.
      secondaryButton.visibility = View.VISIBLE
      secondaryButton.text = secondaryButtonText
      secondaryButton.setOnClickListener {
        this.dismiss()
        secondaryButtonClickListener?.invoke()
      }
    }

    // Close button
    closeButton.setOnClickListener {
      // If secondary button visible - simulate secondary button click,
      // otherwise simulate primary button click
      if (secondaryButton.visibility == View.VISIBLE) {
        // callOnClick runs the listener set above, so closing also dismisses and fires that
        // button's callback. Example: with no secondary text, close acts like tapping the primary
        // button.
        secondaryButton.callOnClick()
      } else {
        primaryButton.callOnClick()
      }
    }

    if (contentRight) {
      // Finds the message view again through the inner container with safe calls. If that
      // container is missing, the gravity is not changed.
      dialogView.findViewById<ConstraintLayout>(AppResources.Ids.alert_inner_con)?.findViewById<TextView>(AppResources.Ids.inviewAlertDialogTextTv)?.gravity =
        Gravity.RIGHT
    }

    // Show / hide close button
    closeButton.visibility =
      if (isShowCloseButton) {
        View.VISIBLE
      } else {
        // INVISIBLE keeps the close button's space in the layout, unlike GONE.
        View.INVISIBLE
      }

    // Set cancelable
    this.setCancelable(cancelable)
    // One flag governs both back-press cancelling and outside-touch cancelling.
    this.setCanceledOnTouchOutside(cancelable)
  }

  /**
   * Each text has a String field and a resource field. Each setter clears the other field, so the
   * last call wins and create() resolves whichever remains.
   */
  class Builder(
    private val context: Context
  ) {
    private var title: String? = null

    @StringRes
    private var titleStringRes: Int? = null
    private var text: String? = null

    @StringRes
    private var textStringRes: Int? = null
    private var primaryButtonText: String? = null

    /**
     * The primary button shows cgw_ok unless replaced. The other texts default to empty.
     */
    @StringRes
    private var primaryButtonStringRes: Int? = AppResources.string.cgw_ok
    private var secondaryButtonText: String? = null

    @StringRes
    private var secondaryButtonStringRes: Int? = null

    private var primaryButtonClickListener: (() -> Unit)? = null
    private var secondaryButtonClickListener: (() -> Unit)? = null

    /**
     * Info is used when setType is never called.
     */
    private var type: DialogType = Info

    private var cancelable: Boolean = true

    private var contentRight: Boolean = false

    private var isShowCloseButton: Boolean = true

    private var titleTextSingleLine: Boolean = true

    fun setTitle(dialogTitle: String): Builder {
      titleStringRes = null
      this.title = dialogTitle
      return this
    }

    fun setTitle(@StringRes stringResourceId: Int): Builder {
      title = null
      this.titleStringRes = stringResourceId
      return this
    }

    fun setText(dialogText: String): Builder {
      textStringRes = null
      this.text = dialogText
      return this
    }

    fun setText(@StringRes stringResourceId: Int): Builder {
      text = null
      this.textStringRes = stringResourceId
      return this
    }

    fun setPrimaryButtonText(buttonText: String): Builder {
      primaryButtonStringRes = null
      this.primaryButtonText = buttonText
      return this
    }

    fun setPrimaryButtonText(@StringRes stringResourceId: Int): Builder {
      primaryButtonText = null
      this.primaryButtonStringRes = stringResourceId
      return this
    }

    fun setSecondaryButtonText(buttonText: String): Builder {
      this.secondaryButtonText = buttonText
      secondaryButtonStringRes = null
      return this
    }

    fun setSecondaryButtonText(@StringRes stringResourceId: Int): Builder {
      secondaryButtonText = null
      this.secondaryButtonStringRes = stringResourceId
      return this
    }

    fun setPrimaryButtonClickListener(listener: () -> Unit): Builder {
      this.primaryButtonClickListener = listener
      return this
    }

    fun setSecondaryButtonClickListener(listener: () -> Unit): Builder {
      this.secondaryButtonClickListener = listener
      return this
    }

    fun setCancelable(cancelable: Boolean): Builder {
      this.cancelable = cancelable
      return this
    }

    fun setContentRight(mContentRight: Boolean): Builder {
      this.contentRight = mContentRight
      return this
    }

    /**
     * The theme comes from the inViewAlertDialogTheme attribute of the context's theme. Resource
     * texts are looked up here, at create time, with this context.
     */
    fun create(): Dialog {
      return InViewAlertDialog(
        context = context,
        themeResId = context.getStyleFromThemeAttr(AppResources.attr.inViewAlertDialogTheme),
        type = type,
        title = getText(title, titleStringRes),
        text = getText(text, textStringRes),
        primaryButtonText = getText(primaryButtonText, primaryButtonStringRes),
        primaryButtonClickListener = primaryButtonClickListener,
        secondaryButtonText = getText(secondaryButtonText, secondaryButtonStringRes),
        secondaryButtonClickListener = secondaryButtonClickListener,
        cancelable = cancelable,
        contentRight = contentRight,
        isShowCloseButton = isShowCloseButton,
        titleTextSingleLine = titleTextSingleLine
      )
    }

    fun isShowCloseButton(
      isShowCloseButton: Boolean
    ): Builder {
      this.isShowCloseButton = isShowCloseButton
      return this
    }

    fun setType(
      dialogType: DialogType
    ): Builder {
      this.type = dialogType
      return this
    }

    /**
     * Builds a new dialog on every call and keeps no reference to it.
     */
    fun show() {
      this.create().show()
    }

    /**
     * A set String wins over a resource id. With neither set, it returns an empty string, which
     * for the secondary text hides its setup entirely.
     */
    private fun getText(
      text: String?,
      stringResourceId: Int?
    ): String {
      return when {
        text != null -> text
        stringResourceId != null -> context.getString(stringResourceId)
        else -> ""
      }
    }

    fun titleSingleLine(singleLine: Boolean): Builder {
      this.titleTextSingleLine = singleLine
      return this
    }
  }
}
