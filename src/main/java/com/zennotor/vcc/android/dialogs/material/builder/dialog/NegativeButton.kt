/*
 * Optional colours, label and click handler for the negative button; the handler takes the dialog
 * as its argument.
 */
package com.zennotor.vcc.android.dialogs.material.builder.dialog

import com.zennotor.vcc.android.dialogs.material.dialog.base.CitiBaseDialog

@DialogDsl
public class NegativeButton {
  public var backgroundColor: Int? = null
  public var text: String? = null
  public var textColor: Int? = null
  public var onClickListener: ((CitiBaseDialog) -> Unit)? = null
}
