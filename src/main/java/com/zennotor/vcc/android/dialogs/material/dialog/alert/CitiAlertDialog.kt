/*
 * Defines an alert dialog that passes every setting it receives (theme, title, message, flags,
 * image, the three buttons and padding) on to CitiBaseDialog. It fills in the two hooks that
 * CitiBaseDialog exposes, and both do nothing. As a result it adds no content view of its own and
 * applies no content theme. What the dialog shows comes only from how CitiBaseDialog uses the
 * forwarded values.
 */
package com.zennotor.vcc.android.dialogs.material.dialog.alert

import android.content.Context
import android.widget.FrameLayout

import com.zennotor.vcc.android.dialogs.material.builder.dialog.MessageCustomization
import com.zennotor.vcc.android.dialogs.material.builder.dialog.NegativeButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.NeutralButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.PositiveButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.RootPadding
import com.zennotor.vcc.android.dialogs.material.builder.dialog.TitleCustomization
import com.zennotor.vcc.android.dialogs.material.dialog.base.CitiBaseDialog
import com.zennotor.vcc.android.dialogs.material.theme.DialogTheme

class CitiAlertDialog(
    windowContext: Context,
    dialogTheme: DialogTheme?,
    titleCustomization: TitleCustomization?,
    messageCustomization: MessageCustomization?,
    autoDismiss: Boolean,
    isCancelable: Boolean,
    cancelOnTouchOutside: Boolean,
    showCloseButton: Boolean,
    imageInt: Int?,
    positiveButtonInfo: PositiveButton?,
    negativeButtonInfo: NegativeButton?,
    neutralButtonInfo: NeutralButton?,
    rootPadding: RootPadding?,
) : CitiBaseDialog(
    windowContext,
    dialogTheme,
    titleCustomization,
    messageCustomization,
    autoDismiss,
    isCancelable,
    showCloseButton,
    cancelOnTouchOutside,
    imageInt,
    positiveButtonInfo,
    negativeButtonInfo,
    neutralButtonInfo,
    rootPadding,
) {

    /**
     * Leaves the given FrameLayout as it is, so the content area stays empty.
     */
    override fun setupContentView(contentView: FrameLayout) {
        // nop
    }

    /**
     * Applies nothing, because this dialog sets up no content views to theme.
     */
    override fun setupContentTheme(dialogTheme: DialogTheme) {
        // nop
    }
}
