/*
 * Optional message text and vertical padding, each null until assigned.
 */
package com.zennotor.vcc.android.dialogs.material.builder.dialog

@DialogDsl
public class MessageCustomization(
  public var text: String? = null,
  public var paddingTop: Int? = null,
  public var paddingBottom: Int? = null
)
