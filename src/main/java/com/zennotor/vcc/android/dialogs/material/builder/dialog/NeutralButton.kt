/*
 * Optional colours, label and click handler for the neutral button, all null by default; the
 * handler receives the dialog.
 */
package com.zennotor.vcc.android.dialogs.material.builder.dialog

import com.zennotor.vcc.android.dialogs.material.dialog.base.CitiBaseDialog

@DialogDsl
public class NeutralButton {
  public var backgroundColor: Int? = null
  public var text: String? = null
  public var textColor: Int? = null
  public var onClickListener: ((CitiBaseDialog) -> Unit)? = null
}
