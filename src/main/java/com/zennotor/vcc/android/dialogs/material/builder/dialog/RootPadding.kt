/*
 * Padding for each of the four sides; null marks a side left unset.
 */
package com.zennotor.vcc.android.dialogs.material.builder.dialog

@DialogDsl
public class RootPadding(
  public var left: Int? = null,
  public var top: Int? = null,
  public var right: Int? = null,
  public var bottom: Int? = null
)
