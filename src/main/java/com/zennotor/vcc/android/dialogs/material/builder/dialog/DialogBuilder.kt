/*
 * Holds the mutable settings that a concrete subclass turns into a dialog when create is called.
 * Optional sections and the image start as null. Flags start false except autoDismiss. rootPadding
 * starts as an object with all four sides null.
 */
package com.zennotor.vcc.android.dialogs.material.builder.dialog

import android.content.Context
import com.zennotor.vcc.android.dialogs.material.dialog.base.CitiBaseDialog
import com.zennotor.vcc.android.dialogs.material.theme.DialogTheme

@DialogDsl
public abstract class DialogBuilder(
  public val context: Context
) {
  public var titleCustomization: TitleCustomization? = null
  public var messageCustomization: MessageCustomization? = null
  public var negativeButton: NegativeButton? = null
  public var neutralButton: NeutralButton? = null
  public var positiveButton: PositiveButton? = null
  public var imageInt: Int? = null
  public var dialogTheme: DialogTheme? = null
  public var showCloseButton: Boolean = false
  public var isCancelable: Boolean = false
  public var cancelOnTouchOutside: Boolean = false
  public var rootPadding: RootPadding = RootPadding()
  public var autoDismiss: Boolean = true

  /**
   * Reads whatever fields are set at call time; nothing in this class checks which ones were
   * filled in.
   */
  public abstract fun create(): CitiBaseDialog
}
