/*
 * Keeps fields by integer id and hands a filled value to that field's callback, returning null
 * when the id or callback is missing.
 */
package app.autofill

class AutofillRegistry {

    val fields: MutableMap<Int, AutofillField> = mutableMapOf()

    fun dispatchValue(id: Int, value: String): Unit? {
        return fields[id]?.onValueChanged?.invoke(value)
    }
}
