package com.ralvirio.mobile.domain_common.common.utils.fileviewer

import android.view.View
import java.io.Serializable

/**
 * Data class that contains all the needed properties to build a button in the Pdf fragment.
 *
 * @param btnText the text of the button.
 * @param btnRole to make the button accessible.
 * @param onClickListener that will be called when clicking on the button.
 */
data class PdfButtonProperties(
    val btnText: String = "",
    val btnRole: String = "Button",
    val onClickListener: View.OnClickListener? = null
) : Serializable
