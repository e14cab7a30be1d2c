/*
 * Settings for a searchable picker: its texts, items, optional preselection, search input type
 * (numeric by default) and selection callback.
 */
package picker

import android.text.InputType

data class PickerConfig(
    val header: String,
    val btnCancel: String,
    val btnConfirm: String,
    val searchLabel: String,
    val selectionViewList: List<String>,
    val defaultSelectedItem: String?,
    val searchInputType: Int = InputType.TYPE_CLASS_NUMBER,
    val onDone: (String) -> Unit
)
