/*
 * Adds lambda-taking setters to DialogBuilder; each block runs against a freshly built section
 * object. Every call replaces the stored object, so a second call to the same setter discards the
 * first block's values instead of merging them.
 */
@file:JvmName("DialogBuilderKt")

package com.zennotor.vcc.android.dialogs.material.builder.dialog

public fun DialogBuilder.titleCustomization(
  block: TitleCustomization.() -> Unit
) {
  this.titleCustomization = TitleCustomization().apply(block)
}

public fun DialogBuilder.messageCustomization(
  block: MessageCustomization.() -> Unit
) {
  this.messageCustomization = MessageCustomization().apply(block)
}

public fun DialogBuilder.positiveButton(
  block: PositiveButton.() -> Unit
) {
  this.positiveButton = PositiveButton().apply(block)
}

public fun DialogBuilder.negativeButton(
  block: NegativeButton.() -> Unit
) {
  this.negativeButton = NegativeButton().apply(block)
}

public fun DialogBuilder.neutralButton(
  block: NeutralButton.() -> Unit
) {
  this.neutralButton = NeutralButton().apply(block)
}

public fun DialogBuilder.rootPadding(
  block: RootPadding.() -> Unit
) {
  // Swaps out the default padding object, so any side the block leaves alone ends up null.
  this.rootPadding = RootPadding().apply(block)
}
