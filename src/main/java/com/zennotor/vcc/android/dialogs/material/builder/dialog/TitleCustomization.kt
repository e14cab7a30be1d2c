/*
 * Optional title text, text size and vertical padding, each null until the block assigns it.
 */
package com.zennotor.vcc.android.dialogs.material.builder.dialog

@DialogDsl
public class TitleCustomization(
  public var text: String? = null,
  public var textSize: Int? = null,
  public var paddingTop: Int? = null,
  public var paddingBottom: Int? = null
)
