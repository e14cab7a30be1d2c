package com.ralvirio.mobile.domain_common.common.utils.fileviewer

import android.view.View
import java.io.Serializable

/**
 * Data class that contains all the needed properties to build a button in the Pdf fragment.
 *
 * @param btnText the text of the button.
 * @param btnRole to make the button accessible.
 * @param onClickListener that will be called when clicking on the button. It is transient (a
 * listener cannot be serialized), so properties restored after process death have none.
 */
data class PdfButtonProperties(
    val btnText: String = "",
    val btnRole: String = "Button",
    @Transient val onClickListener: View.OnClickListener? = null
) : Serializable
