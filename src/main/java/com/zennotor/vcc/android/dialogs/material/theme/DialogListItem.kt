/*
 * Describes one dialog list entry with a label, optional id, icon and click or check listeners,
 * plus mutable checked and obligatory flags.
 */
package com.zennotor.vcc.android.dialogs.material.theme

/**
 * Only label and isObligatory have no defaults, so every caller must pass them.
 */
open class DialogListItem(
        val id: Int? = null,
        val label: String?,
        val dataLabel: String? = null,
        val icon: Int? = null,
        val onClickListener: (() -> Unit)? = null,
        val onCheckedListener: ((Boolean) -> Unit)? = null,
        val highlighted: Boolean? = null,
        var isChecked: Boolean = false,
        var isObligatory: Boolean) {

    /**
     * Each parameter defaults to the current value, so callers name only the fields that change;
     * listeners are passed on by reference.
     */
    fun copy(
            id: Int? = this.id,
            label: String? = this.label,
            dataLabel: String? = this.dataLabel,
            icon: Int? = this.icon,
            onClickListener: (() -> Unit)? = this.onClickListener,
            onCheckedListener: ((Boolean) -> Unit)? = this.onCheckedListener,
            highlighted: Boolean? = this.highlighted,
            isChecked: Boolean = this.isChecked,
            isObligatory: Boolean = this.isObligatory
    ): DialogListItem {
        return DialogListItem(id, label, dataLabel, icon, onClickListener, onCheckedListener, highlighted,
                isChecked, isObligatory)
    }
}
