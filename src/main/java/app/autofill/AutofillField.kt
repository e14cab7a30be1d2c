/*
 * Models one autofill-eligible field, its accepted autofill types, optional bounding rectangle and
 * optional text callback, with equality over all three; the opt-in lets the file use Compose APIs
 * marked ExperimentalComposeUiApi.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package app.autofill

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.geometry.Rect as Rect2

/**
 * Represents a single autofill-eligible field.
 */
class AutofillField(
    val autofillTypes: List<AutofillType>,
    val nodeInfo: Rect2?,
    val onValueChanged: ((String) -> Unit)?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutofillField) return false
        if (autofillTypes != other.autofillTypes) return false
        if (nodeInfo != other.nodeInfo) return false
        // Callbacks use their own equals, which is identity for an ordinary lambda, so two fields
        // built with separately created lambdas are unequal.
        if (onValueChanged != other.onValueChanged) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with multiplier 31, counting nulls as 0; with both nullable fields
        // null the result is 961 times the list's hash.
        var result = autofillTypes.hashCode()
        result = 31 * result + (nodeInfo?.hashCode() ?: 0)
        result = 31 * result + (onValueChanged?.hashCode() ?: 0)
        return result
    }

    companion object

}
