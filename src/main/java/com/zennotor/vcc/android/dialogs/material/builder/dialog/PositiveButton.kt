/*
 * Optional colours, label and click handler for the positive button; the handler is passed the
 * dialog it belongs to.
 */
package com.zennotor.vcc.android.dialogs.material.builder.dialog

import com.zennotor.vcc.android.dialogs.material.dialog.base.CitiBaseDialog

@DialogDsl
public class PositiveButton {
  public var backgroundColor: Int? = null
  public var text: String? = null
  public var textColor: Int? = null
  public var onClickListener: ((CitiBaseDialog) -> Unit)? = null
}
