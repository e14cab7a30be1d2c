package app.cookie2

/**
 * Holds one string that starts empty and, once set, stays non-empty.
 */
class ValueHolder {

    // Empty values are ignored, so a set value is never overwritten with ""
    var value: String = ""
        set(value) {
            if (value.isEmpty()) {
                return
            }
            field = value
        }

    fun clear() {
        value = ""
    }
}
