package views

import android.view.View
import android.widget.EditText

/**
 * Message field editability: editable when [isEditable]; otherwise read-only and shown only while
 * it holds text.
 */
fun EditText.hideWithTextIfAvailable(isEditable: Boolean) {
    isEnabled = isEditable
    visibility = if (isEditable || !text.isNullOrEmpty()) View.VISIBLE else View.GONE
}
