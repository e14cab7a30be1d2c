/*
 * Builds and shows bottom sheets and dialogs for errors, alerts, questions, payee deletion,
 * loading and confirmation, all as extension functions. Several take a nullable receiver and do
 * nothing when it is null. Each sheet function creates a fresh CitiBottomSheet and fills it
 * through createBottomSheet with a type tag such as "ERROR" or "ALERT". It then wires the button
 * and dismiss listeners before show(), and every sheet button listener dismisses the sheet before
 * running the caller's callback. showErrorForCode sits on top, choosing a callback from
 * ErrorData.displayType and delegating to showErrorSheet.
 */
package com.renvetro.mobile.paymentkit.common.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog
import com.renvetro.mobile.framework.ui.views.CitiHeaderView
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.paymentkit.common.error.errorhandler.ErrorCallbacks
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.presentation.model.DeletePayeeData

/**
 * Shows a single-action error sheet, or does nothing for a null receiver. The message goes through
 * linkifyDialLinks together with errorContent.linkList.
 */
fun Context?.showErrorSheet(
  errorContent: ErrorData,
  imgDesc: String? = "",
  primaryAction: (() -> Unit)? = null,
  dismissAction: (() -> Unit)? = null
) {
  this?.let { context ->
    val bottomSheet = CitiBottomSheet(context)
    val icon = R.drawable.ic_error

    // The empty string fills the button slot before positiveButton, and only the secondary click
    // listener is set below, so the caller's primaryAction is reached through the secondary
    // button.
    bottomSheet.createBottomSheet(
      "ERROR",
      errorContent.title,
      linkifyDialLinks(context, errorContent.msg, errorContent.linkList),
      icon,
      "",
      errorContent.positiveButton
    )
    // One flag drives both back-press cancelling and outside-touch cancelling, so the two cannot
    // differ.
    bottomSheet.setCancelable(errorContent.isCancelableOutside)
    bottomSheet.setCanceledOnTouchOutside(errorContent.isCancelableOutside)
    bottomSheet.setdesc(imgDesc)
    bottomSheet.setSecondaryButtonClickListener {
      bottomSheet.dismiss()
      primaryAction?.invoke()
    }
    // This runs when the sheet is dismissed and hands control to the caller's dismissAction.
    bottomSheet.setOnDismissListener {
      bottomSheet.dismiss()
      dismissAction?.invoke()
    }
    bottomSheet.show()
  }
}

/**
 * Same setup as showErrorSheet, but it returns the sheet without showing it, so the caller must
 * call show(). It returns null for a null receiver, and its default imgDesc is null rather than
 * "".
 */
fun Context?.createErrorSheet(
  errorData: ErrorData,
  imgDesc: String? = null,
  primaryAction: (() -> Unit)? = null,
  dismissAction: (() -> Unit)? = null
): CitiBottomSheet? {
  return this?.let { context ->
    val bottomSheet = CitiBottomSheet(context)
    bottomSheet.createBottomSheet(
      "ERROR",
      errorData.title,
      linkifyDialLinks(context, errorData.msg, errorData.linkList),
      R.drawable.ic_error,
      "",
      errorData.positiveButton
    )
    bottomSheet.setCancelable(errorData.isCancelableOutside)
    bottomSheet.setCanceledOnTouchOutside(errorData.isCancelableOutside)
    bottomSheet.setdesc(imgDesc)
    bottomSheet.setSecondaryButtonClickListener {
      bottomSheet.dismiss()
      primaryAction?.invoke()
    }
    bottomSheet.setOnDismissListener {
      bottomSheet.dismiss()
      dismissAction?.invoke()
    }
    bottomSheet
  }
}

/**
 * Two-button variant in which isAlert only swaps the icon to the blue one, while the type tag
 * stays "ERROR".
 */
fun Context?.showErrorOrAlertSheet(
  errorContent: ErrorData,
  imgDesc: String? = "",
  isAlert: Boolean = false,
  primaryAction: (() -> Unit)? = null,
  secondaryAction: (() -> Unit)? = null,
  dismissAction: (() -> Unit)? = null
) {
  this?.let { context ->
    val bottomSheet = CitiBottomSheet(context)
    val icon = if (isAlert) R.drawable.ic_error_blue else R.drawable.ic_error

    // Both button labels are passed here, and both click listeners are set below, each with its
    // own callback.
    bottomSheet.createBottomSheet(
      "ERROR",
      errorContent.title,
      linkifyDialLinks(context, errorContent.msg, errorContent.linkList),
      icon,
      errorContent.positiveButton,
      errorContent.negativeButton
    )
    bottomSheet.setCancelable(errorContent.isCancelableOutside)
    bottomSheet.setCanceledOnTouchOutside(errorContent.isCancelableOutside)
    bottomSheet.setdesc(imgDesc)
    bottomSheet.setPrimaryButtonClickListener {
      bottomSheet.dismiss()
      primaryAction?.invoke()
    }
    bottomSheet.setSecondaryButtonClickListener {
      bottomSheet.dismiss()
      secondaryAction?.invoke()
    }
    bottomSheet.setOnDismissListener {
      bottomSheet.dismiss()
      dismissAction?.invoke()
    }
    bottomSheet.show()
  }
}

/**
 * Like showErrorOrAlertSheet with isAlert true, but tagged "ALERT", and the message is passed as
 * is, without linkifyDialLinks.
 */
fun Context?.showAlertSheet(
  errorContent: ErrorData,
  imgDesc: String? = "",
  primaryAction: (() -> Unit)? = null,
  secondaryAction: (() -> Unit)? = null,
  dismissAction: (() -> Unit)? = null
) {
  this?.let { context ->
    val bottomSheet = CitiBottomSheet(context)
    val icon = R.drawable.ic_error_blue

    bottomSheet.createBottomSheet(
      "ALERT",
      errorContent.title,
      errorContent.msg,
      icon,
      errorContent.positiveButton,
      errorContent.negativeButton
    )
    bottomSheet.setCancelable(errorContent.isCancelableOutside)
    bottomSheet.setCanceledOnTouchOutside(errorContent.isCancelableOutside)
    bottomSheet.setdesc(imgDesc)
    bottomSheet.setPrimaryButtonClickListener {
      bottomSheet.dismiss()
      primaryAction?.invoke()
    }
    bottomSheet.setSecondaryButtonClickListener {
      bottomSheet.dismiss()
      secondaryAction?.invoke()
    }
    bottomSheet.setOnDismissListener {
      bottomSheet.dismiss()
      dismissAction?.invoke()
    }
    bottomSheet.show()
  }
}

/**
 * The receiver is non-null here. No cancel flags are set, so the sheet keeps whatever
 * CitiBottomSheet defaults to, and the dismiss listener calls dismissAction without dismissing
 * again.
 */
fun Context.showQuestionSheet(
  errorContent: ErrorData,
  iconId: Int? = -1,
  imgDesc: String? = "",
  primaryAction: (() -> Unit)? = null,
  secondaryAction: (() -> Unit)? = null,
  dismissAction: (() -> Unit)? = null
) {
  this.let { context ->
    val bottomSheet = CitiBottomSheet(context)
    // A null iconId becomes -1, the same value as the default.
    val icon = iconId ?: -1

    bottomSheet.createBottomSheet(
      "QUESTION",
      errorContent.title,
      errorContent.msg,
      icon,
      errorContent.positiveButton,
      errorContent.negativeButton
    )
    bottomSheet.setPrimaryButtonClickListener {
      bottomSheet.dismiss()
      primaryAction?.invoke()
    }
    bottomSheet.setSecondaryButtonClickListener {
      bottomSheet.dismiss()
      secondaryAction?.invoke()
    }
    bottomSheet.setOnDismissListener {
      dismissAction?.invoke()
    }
    bottomSheet.show()
  }
}

/**
 * With a null data, every text passed to createBottomSheet is null and none of the button or
 * dismiss callbacks run.
 */
fun Context.showDeletePayeeSheet(
  data: DeletePayeeData?
) {
  this.let { context ->
    val bottomSheet = CitiBottomSheet(context)
    // This type tag takes label/value pairs for the name and the account info plus two button
    // labels, with no icon argument.
    bottomSheet.createBottomSheet(
        "DELETE_PAYEE",
        data?.nameLabel,
        data?.name,
        data?.accountInfoLabel,
        data?.accountInfo,
        data?.positiveButton,
        data?.negativeButton
    )
    bottomSheet.setPrimaryButtonClickListener {
      bottomSheet.dismiss()
        data?.positiveButtonAction?.invoke()
    }
    bottomSheet.setSecondaryButtonClickListener {
      bottomSheet.dismiss()
        data?.negativeButtonAction?.invoke()
    }
    bottomSheet.setOnDismissListener {
      bottomSheet.dismiss()
        data?.dismissionAction?.invoke()
    }
    // Only outside-touch cancelling is set here, and a null data or null flag gives false, so
    // touching outside does not close the sheet.
    bottomSheet.setCanceledOnTouchOutside(data?.isCancelableOutside ?: false)
    bottomSheet.show()
  }
}

/**
 * Forwards to showLoadingWithTextAndDescription with false as its last argument, and a null loader
 * does nothing.
 */
fun CitiFullScreenLoaderDialog?.showLoadingDialog(
  message: String?,
  size: Float,
  description: String?,
  progressColor: Int
) {
  this?.let { loader ->
    loader.showLoadingWithTextAndDescription(
      message,
      size,
      description,
      progressColor,
      false
    )
  }
}


/**
 * Does nothing unless the Activity is a FragmentActivity, since the dialog is attached through its
 * supportFragmentManager.
 */
fun Activity.showConfirmationDialog(
    isSuccess: Boolean,
    title: String?,
    description: String?,
    rightActionText: String?,
    onRightActionListener: (() -> Unit)?
) {
  if (this is FragmentActivity) {
    // Inflated with no parent, this one view is handed to the dialog and later searched for the
    // header and confirmation views.
    val view = this.layoutInflater.inflate(R.layout.layout_paynow_delete_favorite_payee, null)
    // show() is called here, before the header and confirmation texts are set below.
    val citiDialogFragment = CitiDialogFragment().apply {
      setContentView(this@showConfirmationDialog.supportFragmentManager, view)
      setWindowStyleAnimation(R.style.AnimationShowUPCloseDOWN)
      setBackgroudColor(ColorDrawable(Color.WHITE))
      show()
    }

    val citiHeaderView: CitiHeaderView =
        view.findViewById(R.id.citi_header_paynow_delete_favorite_payee)
    val confirmationView: CitiConfirmationView =
        view.findViewById(R.id.deleteFavoritePayeeConfirmationView)

    citiHeaderView.setHeaderRightActionText(rightActionText)
    confirmationView.setTitleText(title)
    // On success only the title is recoloured, so the description argument is not used in this
    // branch.
    if (isSuccess) {
      // success
      confirmationView.setTitleColor(
          ContextCompat.getColor(this, R.color.blueTextColor))
    } else {
      // On failure the tick backgrounds and image are swapped for error drawables, and the body
      // text is set from description.
      confirmationView.apply {
        tickOverlayView.setBackgroundResource(R.drawable.confirmation_tick_selector_redpacket)
        tickLayout.setBackgroundResource(R.drawable.confirmation_tick_selector_redpacket)
        tickimg.setImageDrawable(ContextCompat.getDrawable(this@showConfirmationDialog, R.drawable.error_icon))
        // getDimension gives pixels as a float, and toInt truncates them; the same value is used
        // for width and height, so the image is square.
        val tickWidth = this@showConfirmationDialog.resources.getDimension(R.dimen.size40dp).toInt()
        tickimg.layoutParams.width = tickWidth
        tickimg.layoutParams.height = tickWidth
        tickimg.requestLayout()
        confirmationView.setBodyText(description)
      }
    }

    // onRightActionListener runs only on success, while the dialog is dismissed in both cases.
    citiHeaderView.setRightTextOnClickListener {
      if (isSuccess) {
        onRightActionListener?.invoke()
      }
      citiDialogFragment.dismiss()
    }
  }
}

// Shows an error sheet whose button action is chosen by the error's display type.
fun Context?.showErrorForCode(
    errorData: ErrorData,
    imgDesc: String? = null,
    param: ErrorCallbacks,
    dismissAction: (() -> Unit)? = null
) {
  // A null displayType, or one that matches no branch below, shows nothing.
  errorData.displayType?.let {
    // Each display type sends the sheet's single action to a different ErrorCallbacks method:
    // "dailyLimitAlert" runs onRetry, while "oneButtonAlert" runs onDismiss.
    when (it) {
      "fxExpiredAlert" -> showErrorSheet(
          errorContent = errorData,
          imgDesc = imgDesc,
          primaryAction = { param.onSecondaryAction() },
          dismissAction = dismissAction
      )

      "dailyLimitAlert" -> showErrorSheet(
          errorContent = errorData,
          imgDesc = imgDesc,
          primaryAction = { param.onRetry() },
          dismissAction = dismissAction
      )

      "manageLimitAlert" -> showErrorSheet(
          errorContent = errorData,
          imgDesc = imgDesc,
          primaryAction = { param.onPrimaryAction() },
          dismissAction = dismissAction
      )

      "oneButtonAlert" -> showErrorSheet(
          errorContent = errorData,
          imgDesc = imgDesc,
          primaryAction = { param.onDismiss() },
          dismissAction = dismissAction
      )
    }
  }
}
