/*
 * Holds seven default dialog colors as strings, supplied by subclasses such as the demo palette.
 */
package com.zennotor.vcc.android.dialogs.material.theme

open class DefaultDialogColors(
        val defaultTextColor: String,
        val defaultLinksColor: String,
        val defaultBackgroundColor: String,
        val defaultPositiveFontColor: String,
        val defaultNegativeFontColor: String,
        val defaultIconColor: String,
        val defaultHighlightColor: String)
